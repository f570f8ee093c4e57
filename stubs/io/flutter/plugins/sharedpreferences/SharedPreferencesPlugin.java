// Stand-in for a Flutter plugin that the host registers; it does nothing when attached here.
package io.flutter.plugins.sharedpreferences;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class SharedPreferencesPlugin implements FlutterPlugin {
}
