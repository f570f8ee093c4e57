// Stand-in for the Flutter host activity: no Dart runs here. onCreate creates the engine and hands it to
// configureFlutterEngine, as the real host does, so the app's plugins and channels are installed.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    public RenderMode getRenderMode() {
        // Always surface here, while Flutter's own activity gives texture when its background mode
        // is transparent.
        return RenderMode.surface;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
