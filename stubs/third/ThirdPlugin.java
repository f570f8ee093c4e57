// Stand-in for a Flutter plugin that the host registers; it does nothing when attached here.
package third;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ThirdPlugin implements FlutterPlugin {
}
