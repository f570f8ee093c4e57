// Stand-in for the Baidu ad SDK's reward verification result.
package com.baidu.mobads.sdk.api;

public class RewardVideoRewardInfo {
    public final boolean verified;

    public RewardVideoRewardInfo(boolean verified) {
        this.verified = verified;
    }
}
