/*
 * Starts a Baidu reward-video load: a null context is reported as error 80001; otherwise the
 * config and a new function from createFunction are stored in fields, and a RewardVideoLoader
 * built with this source loads with the application context.
 */
package ads.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoRewardInfo;
import com.bykv.vk.openvk.api.proto.ValueSet;

import G1.AdRequestConfig;

import java.util.function.Function;

public final class BaiduRewardVideoSource extends BaseAdSource {
    public AdRequestConfig adSlot;
    public Function slotFunction;
    public RewardVideoRewardInfo rewardInfo;

    @Override
    public final void loadAd(AdRequestConfig adRequestConfig, Context context) {
        if (context == null) {
            reportError(80001, "context is null or adSlotValueSet is null");
            return;
        }
        this.adSlot = adRequestConfig;
        this.slotFunction = createFunction();
        new RewardVideoLoader(this).load(context.getApplicationContext());
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
