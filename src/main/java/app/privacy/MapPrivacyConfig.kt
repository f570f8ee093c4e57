/*
 * Answers the ad SDK's privacy queries by reading Boolean flags from a supplied settings map.
 */
package app.privacy

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig

class MapPrivacyConfig(private val settings: Map<String, Any>) : MediationPrivacyConfig() {

    override fun isLimitPersonalAds(): Boolean {
        // Each key must be present and hold a Boolean, or the cast throws.
        return settings["isLimitPersonalAds"] as Boolean
    }

    override fun isProgrammaticRecommend(): Boolean {
        return settings["isProgrammaticRecommend"] as Boolean
    }

    // OAID use is governed by the phone-state setting.
    override fun isCanUseOaid(): Boolean {
        return settings["isCanUsePhoneState"] as Boolean
    }
}
