// Stand-in for the Flutter engine's render mode: how the host draws Flutter's frames.
package io.flutter.embedding.android;

/**
 * Lacks Flutter's image mode.
 */
public enum RenderMode {
    surface,
    texture
}
