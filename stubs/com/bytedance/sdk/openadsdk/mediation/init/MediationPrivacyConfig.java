// Stand-in for the ad mediation SDK's privacy config: the app answers these questions for the SDK.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {
    public abstract boolean isLimitPersonalAds();

    public abstract boolean isProgrammaticRecommend();

    public abstract boolean isCanUseOaid();
}
