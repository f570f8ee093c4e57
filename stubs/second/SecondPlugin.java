// Stand-in for a Flutter plugin that the host registers; it does nothing when attached here.
package second;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class SecondPlugin implements FlutterPlugin {
}
