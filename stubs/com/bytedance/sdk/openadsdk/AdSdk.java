// Stand-in for the ad mediation SDK's entry point: init with a privacy config, then updates of it. It reads
// the config's answers when given one and keeps them, so the host can see what the SDK was told.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public final class AdSdk {
    public static boolean limitPersonalAds;
    public static boolean programmaticRecommend;
    public static boolean canUseOaid;

    private AdSdk() {
    }

    public static void init(Context context, MediationPrivacyConfig config) {
        updatePrivacyConfig(config);
    }

    public static void updatePrivacyConfig(MediationPrivacyConfig config) {
        boolean limit = config.isLimitPersonalAds();
        boolean recommend = config.isProgrammaticRecommend();
        boolean oaid = config.isCanUseOaid();
        limitPersonalAds = limit;
        programmaticRecommend = recommend;
        canUseOaid = oaid;
    }
}
