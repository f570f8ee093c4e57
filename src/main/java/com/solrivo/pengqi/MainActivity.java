/*
 * Builds the Flutter host screen: it registers the app's plugins on the engine, opens four method
 * channels, and collects a map of device details that decides video rendering workarounds.
 * configureFlutterEngine first adds plugins one at a time, each guarded so that one failure does
 * not stop the rest. It then hands the lazily created now-playing bridge its channel before
 * installing that channel's handler. buildDeviceInfo reads system properties, installer data,
 * process cgroup text and hardware names through small static helpers. It then folds them into
 * boolean flags, which it returns together with the raw values.
 */
package com.solrivo.pengqi;

import bridge.ActivityCallHandler;
import bridge.ActivityLambda;
import bridge.AdPrivacyCallHandler;
import bridge.NowPlayingBridge;

import eighth.EighthPlugin;
import eleventh.EleventhPlugin;
import fifth.FifthPlugin;
import first.FirstPlugin;
import fourth.FourthPlugin;
import ninth.NinthPlugin;
import second.SecondPlugin;
import seventh.SeventhPlugin;
import sixth.SixthPlugin;
import tenth.TenthPlugin;
import third.ThirdPlugin;

import android.app.ActivityManager;
import android.content.pm.InstallSourceInfo;
import android.os.Build;

import app.widget.ContextHolder;

import com.pichillilorenzo.flutter_inappwebview_android.InAppWebViewFlutterPlugin;
import com.tencent.vod.flutter.SuperPlayerPlugin;

import handlers.IndexedCallHandler;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.flutter_plugin_android_lifecycle.FlutterAndroidLifecyclePlugin;
import io.flutter.plugins.imagepicker.ImagePickerPlugin;
import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin;
import io.flutter.plugins.urllauncher.UrlLauncherPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * A Flutter activity that renders into a texture, owns the engine's plugin set-up, and keeps the
 * video player plugin and now-playing bridge as instance state.
 */
public final class MainActivity extends FlutterActivity {
    public static final int ZERO = 0;
    /**
     * Built on first getValue(), which happens inside configureFlutterEngine; the value is cast to
     * NowPlayingBridge there.
     */
    public final Lazy nowPlayingBridge;
    public boolean initialized;
    public SuperPlayerPlugin superPlayerPlugin;

    public MainActivity() {
        this.nowPlayingBridge = LazyKt.lazy(new ActivityLambda(0, this));
    }

    @Override
    public final RenderMode getRenderMode() {
        // Texture mode makes Flutter draw into a texture instead of a SurfaceView.
        return RenderMode.texture;
    }

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Each plugin goes through registerPlugin, so an exception from one add is swallowed and
        // the following registrations still run.
        registerPlugin(flutterEngine, new FirstPlugin());
        registerPlugin(flutterEngine, new SecondPlugin());
        registerPlugin(flutterEngine, new ThirdPlugin());
        registerPlugin(flutterEngine, new FourthPlugin());
        registerPlugin(flutterEngine, new FifthPlugin());
        registerPlugin(flutterEngine, new InAppWebViewFlutterPlugin());
        registerPlugin(flutterEngine, new FlutterAndroidLifecyclePlugin());
        registerPlugin(flutterEngine, new SixthPlugin());
        registerPlugin(flutterEngine, new SeventhPlugin());
        registerPlugin(flutterEngine, new EighthPlugin());
        registerPlugin(flutterEngine, new ImagePickerPlugin());
        registerPlugin(flutterEngine, new NinthPlugin());

        // Plugins that may be absent are loaded reflectively
        for (String className : CollectionsKt.listOf(new String[]{"com.github.dart_lang.jni.JniPlugin", "com.github.dart_lang.jni_flutter.JniFlutterPlugin", "io.flutter.plugins.pathprovider.PathProviderPlugin"})) {
            // Each class name is tried on its own; a class that cannot be loaded or constructed is
            // caught below and skipped, so the remaining names are still tried.
            try {
                Class<?> pluginClass = Class.forName(className);
                Object newInstance = pluginClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                // An instance that does not implement FlutterPlugin becomes null and is skipped
                // without being added.
                FlutterPlugin flutterPlugin = newInstance instanceof FlutterPlugin ? (FlutterPlugin) newInstance : null;
                if (flutterPlugin == null) {
                    continue;
                } else {
                    flutterEngine.getPlugins().add(flutterPlugin);
                }
            } catch (Throwable th) {
                // The failure result is built and discarded, so a missing optional plugin has no
                // further effect.
                ResultKt.createFailure(th);
            }
        }

        registerPlugin(flutterEngine, new SharedPreferencesPlugin());
        registerPlugin(flutterEngine, new TenthPlugin());
        registerPlugin(flutterEngine, new EleventhPlugin());
        registerPlugin(flutterEngine, new UrlLauncherPlugin());
        // The player plugin instance is kept in a field before registration, so this activity
        // holds the same object the engine uses.
        SuperPlayerPlugin superPlayerPlugin = new SuperPlayerPlugin();
        this.superPlayerPlugin = superPlayerPlugin;
        registerPlugin(flutterEngine, superPlayerPlugin);
        // Reading the lazy value here creates the bridge on first use.
        NowPlayingBridge nowPlayingBridge = (NowPlayingBridge) this.nowPlayingBridge.getValue();
        BinaryMessenger binaryMessenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        MethodChannel methodChannel = new MethodChannel(binaryMessenger, "app.novel_listen/now_playing");
        // The bridge gets its channel before the handler is installed, so the bridge already has a
        // channel when the first call from Dart is handled.
        nowPlayingBridge.channel = methodChannel;
        methodChannel.setMethodCallHandler(new IndexedCallHandler(1, nowPlayingBridge));
        // The cleanup, ad privacy and compatibility channels each get a fresh MethodChannel on the
        // same binary messenger; the ad privacy handler also receives the engine.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "app/tencent_player_cleanup").setMethodCallHandler(new ActivityCallHandler(this, 0));
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "app/ad_privacy").setMethodCallHandler(new AdPrivacyCallHandler(13, this, flutterEngine));
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "app.device_info/compatibility").setMethodCallHandler(new ActivityCallHandler(this, 1));
    }

    /**
     * Any Throwable from add is caught and turned into a discarded failure result, so callers
     * never see registration errors.
     */
    public static void registerPlugin(FlutterEngine flutterEngine, FlutterPlugin flutterPlugin) {
        try {
            flutterEngine.getPlugins().add(flutterPlugin);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    /**
     * android.os.SystemProperties is reached by reflection and its static get(String) is invoked
     * with a null receiver.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // A non-String result or any reflective failure yields null, so callers must handle
            // null for missing properties.
            Object invoke = cls.getMethod("get", String.class).invoke(null, key);
            if (invoke instanceof String) {
                return (String) invoke;
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Reads four version properties and then Build.VERSION.INCREMENTAL, in that order; callers
     * rely on the order because firstOrNull picks the first entry that survives.
     */
    public static ArrayList getMiuiVersionStrings() {
        ArrayList values = CollectionsKt.arrayListOf(new String[]{getSystemProperty("ro.mi.os.version.name"), getSystemProperty("ro.mi.os.version.incremental"), getSystemProperty("ro.mi.os.version.code"), getSystemProperty("ro.miui.ui.version.name"), Build.VERSION.INCREMENTAL});
        // Each candidate is trimmed into a list sized to the input.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        Iterator it = values.iterator();
        while (it.hasNext()) {
            arrayList.add(StringsKt.trim((String) it.next()).toString());
        }
        // Values that are empty after trimming are dropped, so a property holding only spaces
        // never reaches the version parsers.
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (((String) obj).length() > 0) {
                arrayList2.add(obj);
            }
        }
        return arrayList2;
    }

    /**
     * Returns true when the trimmed, root-locale-lowercased name contains any of six fixed
     * substrings; null, empty or whitespace-only input returns false.
     */
    public static boolean isSuspiciousContainerName(String name) {
        String trimmed;
        String lowerCase;
        if (name != null && (trimmed = StringsKt.trim(name).toString()) != null) {
            lowerCase = trimmed.toLowerCase(Locale.ROOT);
        } else {
            lowerCase = null;
        }
        // The search strings are all lowercase and the input is lowercased first, so matching
        // ignores case; for example "/iSulad/abc" becomes "/isulad/abc" and returns true.
        return lowerCase != null && lowerCase.length() != 0 && (StringsKt.contains(lowerCase, "isulad", false) || StringsKt.contains(lowerCase, "zhuoyitong", false)
                || StringsKt.contains(lowerCase, "zhuoyi", false) || StringsKt.contains(lowerCase, "droitong", false) || StringsKt.contains(lowerCase, "zytcn", false)
                || StringsKt.contains(lowerCase, "com.droi.sys", false));
    }

    /**
     * Null or blank text returns null without running the pattern.
     */
    public static Integer parseLeadingNumber(String text) {
        if (text != null && !StringsKt.isBlank(text)) {
            // Finds the first run of digits preceded by start-of-text or a non-digit; for "4.2.0"
            // the pattern captures "4", and for "version 12" it captures "12".
            Matcher matcher = Pattern.compile("(?:^|[^0-9])([0-9]+)(?:\\.|[^0-9]|$)").matcher(text);
            ContextHolder match = matcher.find(0) ? new ContextHolder(matcher, (CharSequence) text) : null;
            if (match != null) {
                // The last item of the match holder is parsed with toIntOrNull, so a digit run too
                // large for an int, such as eleven nines, gives null instead of throwing.
                String group = (String) CollectionsKt.lastOrNull(match.getItems());
                if (group != null) {
                    return StringsKt.toIntOrNull(group);
                }
            }
        }
        return null;
    }

    // Collects OS, installer and container details plus video rendering workarounds for the device
    public final Map buildDeviceInfo() {
        // The vendor OS brand comes from a reflective static call; a missing class or method, or a
        // non-String result, leaves osBrand null.
        String osBrand;
        try {
            Object invoke = Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand", new Class[0]).invoke(null, new Object[0]);
            osBrand = invoke instanceof String ? (String) invoke : null;
        } catch (Throwable unused) {
            osBrand = null;
        }
        // harmonyVersion is the first non-blank value among these four properties, in this order,
        // or null when all are missing or blank.
        String[] harmonyCandidates = {getSystemProperty("hw_sc.build.platform.version"), getSystemProperty("hw_sc.build.os.version"), getSystemProperty("ro.build.version.harmony"), getSystemProperty("ro.harmony.version")};
        String harmonyVersion = null;
        for (String candidate : harmonyCandidates) {
            if (candidate != null && !StringsKt.isBlank(candidate)) {
                harmonyVersion = candidate;
                break;
            }
        }
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        String brand = Build.BRAND;
        if (brand == null) {
            brand = "";
        }
        String characteristics = getSystemProperty("ro.build.characteristics");
        String legacyInstaller = null;
        // The installer lookup may throw, for example when the package is not found;
        // legacyInstaller then stays null.
        try {
            legacyInstaller = getPackageManager().getInstallerPackageName(getPackageName());
        } catch (Throwable unused) {
        }
        Map installSources;
        // Below API 30 only the legacy installer name is available, so it fills both
        // installingPackageName and legacyInstallerPackageName, and the other two keys are null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            installSources = MapsKt.mapOf(new Pair[]{new Pair("installingPackageName", legacyInstaller), new Pair("originatingPackageName", null), new Pair("initiatingPackageName", null), new Pair("legacyInstallerPackageName", legacyInstaller)});
        } else {
            InstallSourceInfo installSourceInfo = null;
            try {
                installSourceInfo = getPackageManager().getInstallSourceInfo(getPackageName());
            } catch (Throwable unused) {
            }
            // From API 30 a failed getInstallSourceInfo leaves all three newer fields null, while
            // the legacy name is still reported.
            installSources = MapsKt.mapOf(new Pair[]{new Pair("installingPackageName", installSourceInfo != null ? installSourceInfo.getInstallingPackageName() : null), new Pair("originatingPackageName", installSourceInfo != null ? installSourceInfo.getOriginatingPackageName() : null), new Pair("initiatingPackageName", installSourceInfo != null ? installSourceInfo.getInitiatingPackageName() : null), new Pair("legacyInstallerPackageName", legacyInstaller)});
        }
        String cgroup = null;
        try {
            // The whole cgroup file is read as UTF-8; if it cannot be read, cgroup stays null, and
            // isSuspiciousContainerName treats null as no match.
            cgroup = FilesKt.readText(new File("/proc/self/cgroup"), Charsets.UTF_8);
        } catch (Throwable unused) {
        }
        boolean lowRamDevice;
        try {
            // A missing service or a thrown error is treated as not low-RAM.
            Object systemService = getSystemService(ACTIVITY_SERVICE);
            // A service object that is not an ActivityManager is treated as absent.
            ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
            lowRamDevice = activityManager != null && activityManager.isLowRamDevice();
        } catch (Throwable unused) {
            lowRamDevice = false;
        }
        boolean hasHuaweiCompatSettings = false;
        try {
            // Only the ability to load the class is tested; no method on it is called.
            Class.forName("com.huawei.android.compat.Settings");
            hasHuaweiCompatSettings = true;
        } catch (Throwable unused) {
        }
        boolean hasZytContainerManager = false;
        try {
            Class.forName("com.zytcn.container.ContainerManager");
            hasZytContainerManager = true;
        } catch (Throwable unused) {
        }
        boolean droiTongRuntime = false;
        // Finding either container class is enough to set droiTongRuntime; otherwise every
        // installer value, the build characteristics and the cgroup text are scanned.
        if (!hasHuaweiCompatSettings && !hasZytContainerManager) {
            // The list can hold nulls, for example the originating and initiating names below API
            // 30; isSuspiciousContainerName returns false for those.
            List candidates = CollectionsKt.plus(installSources.values(), CollectionsKt.listOf(new String[]{characteristics, cgroup}));
            for (Object candidate : candidates) {
                if (isSuspiciousContainerName((String) candidate)) {
                    droiTongRuntime = true;
                    break;
                }
            }
        } else {
            droiTongRuntime = true;
        }
        // Matches the manufacturer or brand against two vendor words without regard to case.
        boolean huaweiOrHonor = StringsKt.contains(manufacturer, "huawei", true) || StringsKt.contains(manufacturer, "honor", true)
                || StringsKt.contains(brand, "huawei", true) || StringsKt.contains(brand, "honor", true);
        // hasHarmony is true when osBrand equals "harmony" ignoring case, or when any of the
        // version properties was non-blank.
        boolean hasHarmony = StringsKt.equals(osBrand, "harmony", true) || (harmonyVersion != null && !StringsKt.isBlank(harmonyVersion));
        Integer harmonyMajor = parseLeadingNumber(harmonyVersion);
        Integer harmonyMajorCheck;
        // True only when hasHarmony holds and the leading number of harmonyVersion is exactly 4;
        // for example "4.2.0" gives true and "3.0.0" gives false.
        boolean harmonyOs4x = (StringsKt.equals(osBrand, "harmony", true) || harmonyVersion != null && !StringsKt.isBlank(harmonyVersion))
                && (harmonyMajorCheck = parseLeadingNumber(harmonyVersion)) != null && harmonyMajorCheck.intValue() == 4;
        // Operator precedence makes this (hasHarmony and major at least 5) or droiTongRuntime, so
        // a detected container sets it even without any version.
        boolean pureHarmonyOs5OrLater = hasHarmony && harmonyMajor != null && harmonyMajor.intValue() >= 5 || droiTongRuntime;
        int sdkInt = Build.VERSION.SDK_INT;
        // Low-RAM devices, MediaTek chips up to API 30 and some Redmi 9 models get the platform view workaround
        boolean weakVideoDevice;
        if (lowRamDevice) {
            weakVideoDevice = true;
        } else {
            String model = Build.MODEL;
            String product = Build.PRODUCT;
            String device = Build.DEVICE;
            String board = Build.BOARD;
            String hardware = Build.HARDWARE;
            // Collects manufacturer, brand, model identifiers and four chip properties; null Build
            // fields become "" and null properties are dropped below.
            Iterable hardwareNames = CollectionsKt.listOf(new String[]{manufacturer, brand, model == null ? "" : model, product == null ? "" : product, device == null ? "" : device, board == null ? "" : board, hardware == null ? "" : hardware, getSystemProperty("ro.hardware"), getSystemProperty("ro.board.platform"), getSystemProperty("ro.soc.model"), getSystemProperty("ro.mediatek.platform")});
            ArrayList tokens = new ArrayList();
            for (String name : (Iterable<String>) hardwareNames) {
                String trimmed;
                String lowerCase;
                // Each name is trimmed and lowercased with Locale.ROOT, so matching does not
                // depend on the device language.
                if (name != null && (trimmed = StringsKt.trim(name).toString()) != null) {
                    lowerCase = trimmed.toLowerCase(Locale.ROOT);
                } else {
                    lowerCase = null;
                }
                if (lowerCase != null) {
                    tokens.add(lowerCase);
                }
            }
            weakVideoDevice = false;
            // The first token that names the chip family stops the scan; the flag is set only when
            // the SDK is API 30 or lower.
            for (Object item : tokens) {
                String token = (String) item;
                // The pattern needs "mt" followed by four or more digits at the start or after a
                // non-alphanumeric character; "mt6765" and "soc-mt6833" match, but "smt6765" does
                // not.
                if (!StringsKt.contains(token, "mediatek", false) && !StringsKt.contains(token, "mtk", false)) {
                    Pattern pattern = Pattern.compile("(?:^|[^a-z0-9])mt[0-9]{4,}");
                    if (!pattern.matcher(token).find()) {
                        continue;
                    }
                }
                if (sdkInt <= Build.VERSION_CODES.R) {
                    weakVideoDevice = true;
                }
                // The scan stops even when the SDK is above API 30, so later chip tokens are never
                // checked and the model-name check below still runs.
                break;
            }
            // Model-name matching is a separate fallback, used only when the chip rule did not
            // already set the flag.
            if (!weakVideoDevice) {
                for (Object item : tokens) {
                    String token = (String) item;
                    if (StringsKt.contains(token, "redmi 9", false) || StringsKt.contains(token, "lancelot", false)
                            || StringsKt.contains(token, "dandelion", false) || StringsKt.contains(token, "angelica", false)) {
                        weakVideoDevice = true;
                        break;
                    }
                }
            }
        }
        // Reported as-is: the first non-empty trimmed version string, which may be
        // Build.VERSION.INCREMENTAL when no version property is set.
        String xiaomiHyperOsVersion = (String) CollectionsKt.firstOrNull(getMiuiVersionStrings());
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        String device = Build.DEVICE;
        // Null Build fields become "", so the trim and lowercase below never see null.
        List identityNames = CollectionsKt.listOf(new String[]{manufacturer, brand, model == null ? "" : model, product == null ? "" : product, device == null ? "" : device});
        // Xiaomi devices running HyperOS 3 or later
        boolean hyperOsRisk = false;
        // Only the first identity name that contains one of the three vendor words triggers the
        // version check; the outer break after it means later names are never examined.
        for (Object item : identityNames) {
            String lowerCase = StringsKt.trim((String) item).toString().toLowerCase(Locale.ROOT);
            if (!StringsKt.contains(lowerCase, "xiaomi", false) && !StringsKt.contains(lowerCase, "redmi", false) && !StringsKt.contains(lowerCase, "poco", false)) {
                continue;
            }
            // Each version string is parsed in turn, and the first one whose major number is 3 or
            // more sets the risk flag.
            ArrayList versions = getMiuiVersionStrings();
            for (Object versionItem : versions) {
                String version = (String) versionItem;
                Integer major = null;
                if (version != null && !StringsKt.isBlank(version)) {
                    String lowerVersion = StringsKt.trim(version).toString().toLowerCase(Locale.ROOT);
                    // First looks for "hyperos" or "os" followed by optional spaces and digits;
                    // for "os2.0.5" the captured number is 2.
                    Matcher matcher = Pattern.compile("(?:hyperos|os)\\s*([0-9]+)").matcher(lowerVersion);
                    ContextHolder match = matcher.find(0) ? new ContextHolder(matcher, (CharSequence) lowerVersion) : null;
                    if (match != null) {
                        String group = (String) CollectionsKt.lastOrNull(match.getItems());
                        major = group != null ? StringsKt.toIntOrNull(group) : null;
                    } else {
                        // Fallback for strings that begin with digits, such as "3.0.5", which
                        // gives 3; a string like "v816.0.5" matches neither pattern and gives no
                        // major number.
                        Matcher numberMatcher = Pattern.compile("^([0-9]+)(?:\\.|$)").matcher(lowerVersion);
                        ContextHolder numberMatch = numberMatcher.find(0) ? new ContextHolder(numberMatcher, (CharSequence) lowerVersion) : null;
                        if (numberMatch != null) {
                            String group = (String) CollectionsKt.lastOrNull(numberMatch.getItems());
                            if (group != null) {
                                major = StringsKt.toIntOrNull(group);
                            }
                        }
                    }
                }
                if (major != null && major.intValue() >= 3) {
                    hyperOsRisk = true;
                    break;
                }
            }
            // Breaks after the first vendor match whether or not the risk flag was set.
            break;
        }
        // Huawei/Honor devices on HarmonyOS 4.0 or 4.2
        boolean harmony40Or42 = false;
        // Requires both the vendor-name match and hasHarmony; a non-blank harmonyVersion alone is
        // not enough without the vendor match.
        if (huaweiOrHonor && hasHarmony) {
            if (harmonyVersion != null && !StringsKt.isBlank(harmonyVersion)) {
                // Matches 4.0 or 4.2 when the 4 is not preceded by another digit; "4.2.0" and
                // "4.0" match, but "14.2" and "4.1" do not.
                Pattern pattern = Pattern.compile("(?:^|[^0-9])4\\.(0|2)(?:\\.|[^0-9]|$)");
                harmony40Or42 = pattern.matcher(harmonyVersion).find();
            }
        }
        // The 4.0/4.2 case overrides the platform-view choice; for example, a device with both
        // hyperOsRisk and harmony40Or42 true gets false here but true for disableHardwareDecode.
        boolean usePlatformView = !harmony40Or42 && (weakVideoDevice || hyperOsRisk);
        boolean disableHardwareDecode = harmony40Or42 || hyperOsRisk;
        // A low-RAM device always sets avoidInactivePreview, because lowRamDevice also forces
        // weakVideoDevice and appears directly in this expression.
        boolean avoidInactivePreview = lowRamDevice || harmony40Or42 || usePlatformView;
        // hyperOsRisk fills two keys, and cgroupContainsIsulad is true when the cgroup text
        // contains any of the six substrings isSuspiciousContainerName checks.
        return MapsKt.mapOf(new Pair[]{new Pair("manufacturer", manufacturer), new Pair("brand", brand), new Pair("sdkInt", Integer.valueOf(Build.VERSION.SDK_INT)), new Pair("osBrand", osBrand), new Pair("harmonyVersion", harmonyVersion), new Pair("xiaomiHyperOsVersion", xiaomiHyperOsVersion), new Pair("buildCharacteristics", characteristics), new Pair("installingPackageName", installSources.get("installingPackageName")), new Pair("originatingPackageName", installSources.get("originatingPackageName")), new Pair("initiatingPackageName", installSources.get("initiatingPackageName")), new Pair("legacyInstallerPackageName", installSources.get("legacyInstallerPackageName")), new Pair("cgroupContainsIsulad", Boolean.valueOf(isSuspiciousContainerName(cgroup))), new Pair("hasHuaweiCompatSettings", Boolean.valueOf(hasHuaweiCompatSettings)), new Pair("hasZytContainerManager", Boolean.valueOf(hasZytContainerManager)), new Pair("isDroiTongRuntime", Boolean.valueOf(droiTongRuntime)), new Pair("isLowRamDevice", Boolean.valueOf(lowRamDevice)), new Pair("isPureHarmonyOs5OrLater", Boolean.valueOf(pureHarmonyOs5OrLater)), new Pair("isHarmonyOs4x", Boolean.valueOf(harmonyOs4x)), new Pair("avoidInactiveVideoPreview", Boolean.valueOf(avoidInactivePreview)), new Pair("usePlatformViewForVideo", Boolean.valueOf(usePlatformView)), new Pair("useHybridSurfaceViewForVideo", Boolean.valueOf(hyperOsRisk)), new Pair("isXiaomiHyperOsVideoSurfaceRisk", Boolean.valueOf(hyperOsRisk)), new Pair("disableHardwareDecodeForVideo", Boolean.valueOf(disableHardwareDecode))});
    }
}
