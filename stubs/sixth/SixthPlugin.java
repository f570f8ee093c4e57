// Stand-in for a Flutter plugin that the host registers; it does nothing when attached here.
package sixth;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class SixthPlugin implements FlutterPlugin {
}
