// Stand-in for a Flutter plugin that the host registers; it does nothing when attached here.
package io.flutter.plugins.imagepicker;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ImagePickerPlugin implements FlutterPlugin {
}
