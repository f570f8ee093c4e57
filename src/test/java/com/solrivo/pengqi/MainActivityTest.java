/*
 * Robolectric tests that set up MainActivity and talk to it as Dart would, by sending MethodCalls
 * through its Flutter engine's binary messenger and reading the reply's kind and value. Device
 * flags are checked by changing Build fields and system properties with Robolectric shadows and
 * then calling buildDeviceInfo directly. Because launch runs before every test, each test starts
 * from a fresh activity and messenger.
 */
package com.solrivo.pengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Looper;

import bridge.NowPlayingBridge;

import com.bytedance.sdk.openadsdk.AdSdk;
import com.tencent.vod.flutter.SuperPlayerPlugin;

import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private BinaryMessenger messenger;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so the Flutter engine and
        // its channels exist before any test reads them; the messenger comes from that engine, so
        // sends reach the handlers MainActivity registered.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /**
     * The Reply's kind is what the tests compare with success, error or notImplemented.
     */
    private BinaryMessenger.Reply send(String channel, String method, Object arguments) {
        return messenger.send(channel, new MethodCall(method, arguments));
    }

    /**
     * Pairs the varargs as key, value, key, value in insertion order, e.g. map("title", "Chapter
     * 1", "playing", true) gives {title=Chapter 1, playing=true}; an odd count throws
     * ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void launchRegistersPluginsAndChannels() {
        List<String> plugins = activity.getFlutterEngine().getPlugins().added.stream()
                .map(plugin -> plugin.getClass().getSimpleName()).collect(Collectors.toList());
        // The whole list is compared, so both which plugins were added and the order they were
        // added in must match.
        assertEquals(Arrays.asList("FirstPlugin", "SecondPlugin", "ThirdPlugin", "FourthPlugin", "FifthPlugin",
                "InAppWebViewFlutterPlugin", "FlutterAndroidLifecyclePlugin", "SixthPlugin", "SeventhPlugin", "EighthPlugin",
                "ImagePickerPlugin", "NinthPlugin", "SharedPreferencesPlugin", "TenthPlugin", "EleventhPlugin",
                "UrlLauncherPlugin", "SuperPlayerPlugin"), plugins);
        // The names come from the handlers' key set in its iteration order, so this also checks
        // the order in which the four handlers were set.
        assertEquals(Arrays.asList("app.novel_listen/now_playing", "app/tencent_player_cleanup", "app/ad_privacy",
                "app.device_info/compatibility"), Arrays.asList(messenger.handlers.keySet().toArray()));
        assertEquals(RenderMode.texture, activity.getRenderMode());

        // A plugin that throws while attached does not stop the next registration.
        FlutterEngine engine = new FlutterEngine(activity);
        MainActivity.registerPlugin(engine, new FlutterPlugin() {
            @Override
            public void onAttachedToEngine(FlutterPluginBinding binding) {
                throw new IllegalStateException("broken plugin");
            }
        });
        MainActivity.registerPlugin(engine, new SuperPlayerPlugin());
        // Exactly one of the two registrations on this new engine ends up in added.
        assertEquals(1, engine.getPlugins().added.size());
    }

    @Test
    public void deviceInfoAnswersWithTheDeviceMap() {
        BinaryMessenger.Reply reply = send("app.device_info/compatibility", "getDeviceInfo", null);
        Map<?, ?> info = (Map<?, ?>) reply.value;
        assertEquals("success", reply.kind);
        // The map holds 23 entries; sdkInt is the SDK_INT this run reports, and low RAM stays
        // false until a test sets it on the ActivityManager shadow.
        assertEquals(23, info.size());
        assertEquals(35, info.get("sdkInt"));
        assertEquals(false, info.get("isLowRamDevice"));
        // Any method other than getDeviceInfo on this channel gets notImplemented.
        assertEquals("notImplemented", send("app.device_info/compatibility", "other", null).kind);
    }

    @Test
    public void harmonyAndHyperOsVersionsSetTheVideoWorkarounds() {
        // The HUAWEI manufacturer together with the hw_sc.build.platform.version property drives
        // the Harmony flags; 4.2.0 counts as 4.x, turns hardware decoding off and leaves
        // usePlatformViewForVideo false.
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowSystemProperties.override("hw_sc.build.platform.version", "4.2.0");
        Map<?, ?> info = activity.buildDeviceInfo();
        assertEquals("4.2.0", info.get("harmonyVersion"));
        assertEquals(true, info.get("isHarmonyOs4x"));
        assertEquals(true, info.get("disableHardwareDecodeForVideo"));
        assertEquals(false, info.get("usePlatformViewForVideo"));
        for (String version : new String[]{"4.0.0", "4.1", "14.0"}) {
            ShadowSystemProperties.override("hw_sc.build.platform.version", version);
            // The first argument is only the failure message; true is expected for 4.0.0 alone, so
            // 4.1 and 14.0 leave hardware decoding on.
            assertEquals(version, version.equals("4.0.0"), activity.buildDeviceInfo().get("disableHardwareDecodeForVideo"));
        }
        // The property still holds 14.0 from the loop, which does not count as 4.x.
        assertEquals(false, activity.buildDeviceInfo().get("isHarmonyOs4x"));

        // Manufacturer and Harmony version are cleared so the Xiaomi flags below can only come
        // from the brand and the HyperOS property.
        ShadowBuild.setManufacturer("robolectric");
        ShadowSystemProperties.override("hw_sc.build.platform.version", "");
        ShadowBuild.setBrand("Xiaomi");
        ShadowSystemProperties.override("ro.mi.os.version.name", "OS2.0.1");
        // OS2.0.1 carries no surface risk, while OS3.0.1 does and also turns hardware decoding
        // off.
        assertEquals(false, activity.buildDeviceInfo().get("isXiaomiHyperOsVideoSurfaceRisk"));
        ShadowSystemProperties.override("ro.mi.os.version.name", "OS3.0.1");
        info = activity.buildDeviceInfo();
        assertEquals("OS3.0.1", info.get("xiaomiHyperOsVersion"));
        assertEquals(true, info.get("isXiaomiHyperOsVideoSurfaceRisk"));
        assertEquals(true, info.get("disableHardwareDecodeForVideo"));
    }

    @Test
    public void weakDevicesUseThePlatformView() {
        // The mt6765 hardware picks the platform view at SDK 30 but not at 31; SDK_INT goes back
        // to 35 afterwards so the low-RAM case runs at the level the other tests see.
        ShadowBuild.setHardware("mt6765");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        assertEquals(true, activity.buildDeviceInfo().get("usePlatformViewForVideo"));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 31);
        assertEquals(false, activity.buildDeviceInfo().get("usePlatformViewForVideo"));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);

        // At SDK 35 mt6765 alone gave false, so here low RAM is what turns on the platform view
        // and the inactive-preview avoidance.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
        Map<?, ?> info = activity.buildDeviceInfo();
        assertEquals(true, info.get("isLowRamDevice"));
        assertEquals(true, info.get("usePlatformViewForVideo"));
        assertEquals(true, info.get("avoidInactiveVideoPreview"));
    }

    @Test
    public void containerNamesAreMatchedTrimmedAndIgnoringCase() {
        // Matching trims the input and ignores case, so "  /docker/IsulaD-1 " still counts; blank
        // or null input gives false, as does an ordinary store package.
        assertTrue(MainActivity.isSuspiciousContainerName("  /docker/IsulaD-1 "));
        assertTrue(MainActivity.isSuspiciousContainerName("com.droi.sys.launcher"));
        assertFalse(MainActivity.isSuspiciousContainerName("   "));
        assertFalse(MainActivity.isSuspiciousContainerName(null));
        assertFalse(MainActivity.isSuspiciousContainerName("com.android.vending"));
        // A container runtime alone also reports pure HarmonyOS 5 or later.
        ShadowSystemProperties.override("ro.build.characteristics", "zytcn");
        Map<?, ?> info = activity.buildDeviceInfo();
        assertEquals(true, info.get("isDroiTongRuntime"));
        assertEquals(true, info.get("isPureHarmonyOs5OrLater"));
    }

    @Test
    public void nowPlayingKeepsTheItemInTheMediaSession() {
        String channel = "app.novel_listen/now_playing";
        // durationMs and positionMs go in as Integer and come back from the session as long
        // values, 60000L and 1500L.
        BinaryMessenger.Reply reply = send(channel, "update",
                map("title", "Chapter 1", "artist", "Narrator", "durationMs", 60000, "positionMs", 1500, "playing", true));
        assertEquals("success", reply.kind);
        NowPlayingBridge bridge = (NowPlayingBridge) activity.nowPlayingBridge.getValue();
        MediaMetadata metadata = bridge.metadata;
        assertEquals("Chapter 1", metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        assertEquals("Narrator", metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
        assertEquals(60000L, metadata.getLong(MediaMetadata.METADATA_KEY_DURATION));
        PlaybackState state = bridge.playbackState;
        assertEquals(PlaybackState.STATE_PLAYING, state.getState());
        assertEquals(1500L, state.getPosition());

        // The system reaches the session through its callback stub.
        Object callbackStub = ReflectionHelpers.getField(bridge.session, "mCbStub");
        // mCbStub is the callback binder inside the platform MediaSession; calling onPause and
        // onNext on it with a caller package, pid and uid acts like a system media controller.
        for (String action : new String[]{"onPause", "onNext"}) {
            ReflectionHelpers.callInstanceMethod(callbackStub, action, ClassParameter.from(String.class, "android"),
                    ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 1000));
        }
        // Idling the main looper runs the callbacks the session posted; without it nothing would
        // have reached sentToDart yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Each entry reads channel, method and argument, in the order the actions were sent.
        assertEquals(Arrays.asList(channel + " onAction pause", channel + " onAction next"), messenger.sentToDart);

        // An update without a title is answered with error.
        assertEquals("error", send(channel, "update", map("artist", "Narrator")).kind);
        assertEquals("success", send(channel, "clear", null).kind);
        // clear drops the session, leaving the bridge's session field null.
        assertNull(bridge.session);
    }

    @Test
    public void cleanupReleasesEveryPlayer() {
        SuperPlayerPlugin.Player first = new SuperPlayerPlugin.Player();
        SuperPlayerPlugin.Player second = new SuperPlayerPlugin.Player();
        // The players go straight into the plugin's list, without any channel call creating them.
        activity.superPlayerPlugin.players.addAll(Arrays.asList(first, second));
        assertEquals("success", send("app/tencent_player_cleanup", "cleanup", null).kind);
        assertTrue(first.released && second.released);
        assertTrue(activity.superPlayerPlugin.players.isEmpty());
    }

    @Test
    public void privacyConfigInitializesThenUpdatesTheAdSdk() {
        String channel = "app/ad_privacy";
        // isCanUsePhoneState sets AdSdk.canUseOaid; this first call also sets the activity's
        // initialized field.
        assertEquals("success", send(channel, "setPrivacyConfig",
                map("isLimitPersonalAds", true, "isProgrammaticRecommend", false, "isCanUsePhoneState", true)).kind);
        assertTrue(activity.initialized);
        assertTrue(AdSdk.limitPersonalAds && !AdSdk.programmaticRecommend && AdSdk.canUseOaid);
        assertEquals("success", send(channel, "setPrivacyConfig",
                map("isLimitPersonalAds", false, "isProgrammaticRecommend", true, "isCanUsePhoneState", false)).kind);
        assertTrue(!AdSdk.limitPersonalAds && AdSdk.programmaticRecommend && !AdSdk.canUseOaid);

        // A map missing two of the keys is answered with error and leaves limitPersonalAds false,
        // as the previous call set it.
        BinaryMessenger.Reply reply = send(channel, "setPrivacyConfig", map("isLimitPersonalAds", true));
        assertEquals("error", reply.kind);
        assertFalse(AdSdk.limitPersonalAds);
    }
}
