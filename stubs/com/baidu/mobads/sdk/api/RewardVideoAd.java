// Stand-in for the Baidu ad SDK's reward video ad: a load takes the next reward the host queued
// (nothing queued -> onAdFailed); show() plays the loaded ad and verifies that reward.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Deque;

public class RewardVideoAd {
    public static final int NO_AD_CODE = 204;
    public static final Deque<RewardVideoRewardInfo> queued = new ArrayDeque<>();
    /** The last ad that loaded, for the host to show. */
    public static RewardVideoAd loaded;

    public final String adPlaceId;
    public String appSid, bidToken;
    private final RewardVideoAdListener listener;
    private RewardVideoRewardInfo reward;

    /**
     * The context is not kept.
     */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        reward = queued.poll();
        if (reward == null) {
            listener.onAdFailed(NO_AD_CODE, "no ad");
        } else {
            loaded = this;
            listener.onAdLoaded();
        }
    }

    public void loadBiddingAd(String token) {
        bidToken = token;
        load();
    }

    /**
     * Hands the loaded reward straight to onRewardVerify; the Baidu SDK first plays the video full
     * screen.
     */
    public void show() {
        listener.onRewardVerify(reward);
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(int code, String message);

        void onRewardVerify(RewardVideoRewardInfo info);
    }
}
