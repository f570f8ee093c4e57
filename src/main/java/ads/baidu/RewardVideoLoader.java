/*
 * Runs one Baidu reward video load for a BaiduRewardVideoSource and routes the SDK's callbacks
 * back to it, so that success, failure and reward verification each notify or update that source.
 */
package ads.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoRewardInfo;

import java.util.Collections;

/**
 * Loads the Baidu reward video for a source's slot and reports the outcome to that source.
 */
public final class RewardVideoLoader implements RewardVideoAd.RewardVideoAdListener {
    public final BaiduRewardVideoSource source;

    public RewardVideoLoader(BaiduRewardVideoSource source) {
        this.source = source;
    }

    public void load(Context context) {
        // This object is the ad's listener, so the callbacks below come from this load.
        RewardVideoAd rewardVideoAd = new RewardVideoAd(context, source.getSlotId(), this);
        rewardVideoAd.setAppSid(source.adSlot.getAppSid());
        // Bidding loads use the bid token the mediation won with.
        if (source.isBidding()) {
            rewardVideoAd.loadBiddingAd(source.getBidToken());
        } else {
            rewardVideoAd.load();
        }
    }

    @Override
    public void onAdLoaded() {
        // Success always reports the source's own slotFunction as a one-item list.
        source.onAdsLoaded(Collections.singletonList(source.slotFunction));
    }

    @Override
    public void onAdFailed(int code, String message) {
        source.reportError(code, message);
    }

    @Override
    public void onRewardVerify(RewardVideoRewardInfo info) {
        // The reward info is only stored on the source; nothing is reported here.
        source.rewardInfo = info;
    }
}
