/*
 * Runs as a single Robolectric test whose printed output is the result; nothing is asserted.
 * Without the calls property it lists the engine's added plugins and the messenger's handler
 * channels. With it, each file line becomes a MethodCall whose JSON arguments toJava turns into
 * maps, lists and plain values, and the replies print in file order. Everything the app sent to
 * Dart over the whole run prints last.
 */
package start;

import com.solrivo.pengqi.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts MainActivity, and this plays the Dart side. With -Dcalls=FILE it sends each
 * line of FILE (channel, method, JSON arguments) to its channel and prints the reply, then what the app sent
 * to Dart; with no file it prints the registered plugins and channels.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();
        BinaryMessenger messenger = engine.getDartExecutor().getBinaryMessenger();
        String calls = System.getProperty("calls");
        if (calls == null) {
            engine.getPlugins().added.forEach(plugin -> System.out.println("plugin " + plugin.getClass().getName()));
            messenger.handlers.keySet().forEach(channel -> System.out.println("channel " + channel));
            return;
        }
        for (String line : Files.readAllLines(Paths.get(calls))) {
            // Splits on runs of whitespace into at most three parts, so spaces inside the JSON
            // stay in parts[2]; e.g. app/ad_privacy setPrivacyConfig {"isLimitPersonalAds": true}
            // gives the channel, the method and the whole object.
            String[] parts = line.trim().split("\\s+", 3);
            // Blank lines, which give one empty part, and lines starting with # are skipped.
            if (parts.length < 2 || parts[0].startsWith("#")) {
                continue;
            }
            // Only the first JSON value in the third part is parsed; bad JSON throws and ends the
            // run.
            Object arguments = parts.length > 2 ? toJava(new JSONTokener(parts[2]).nextValue()) : null;
            System.out.println(parts[0] + " " + parts[1] + " -> " + messenger.send(parts[0], new MethodCall(parts[1], arguments)));
        }
        messenger.sentToDart.forEach(sent -> System.out.println("to Dart: " + sent));
    }

    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null; strings, numbers and booleans pass through as parsed.
        return json == JSONObject.NULL ? null : json;
    }
}
