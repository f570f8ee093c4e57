// Stand-in for a Flutter plugin that the host registers; it does nothing when attached here.
package com.pichillilorenzo.flutter_inappwebview_android;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class InAppWebViewFlutterPlugin implements FlutterPlugin {
}
