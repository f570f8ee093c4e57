/*
 * Checks that the reward video source builds a RewardVideoAd for its slot and reports failures.
 * RewardVideoAd.loaded is the last ad built, and queued holds the rewards that shown ads hand
 * back. show passes the reward on, and the source keeps it in rewardInfo.
 */
package ads.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoRewardInfo;

import G1.AdRequestConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BaiduRewardVideoSourceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BaiduRewardVideoSource source = new BaiduRewardVideoSource();
    private final AdRequestConfig config = new AdRequestConfig();

    @Before
    public void setUp() {
        // queued is static, so it is cleared before each test.
        RewardVideoAd.queued.clear();
        source.slotId = "reward-slot";
        config.appSid = "sid-1";
    }

    @Test
    public void rewardVideoLoadsTheSlotAndKeepsTheVerifiedReward() {
        RewardVideoRewardInfo reward = new RewardVideoRewardInfo(true);
        RewardVideoAd.queued.add(reward);
        source.loadAd(config, context);
        // A successful load lists slotFunction as the only loaded ad.
        assertEquals(Collections.singletonList(source.slotFunction), source.loadedAds);
        RewardVideoAd ad = RewardVideoAd.loaded;
        assertEquals("reward-slot", ad.adPlaceId);
        assertEquals("sid-1", ad.appSid);
        assertNull(ad.bidToken);
        // Showing the ad delivers the queued reward, and the source keeps that same instance.
        ad.show();
        assertSame(reward, source.rewardInfo);

        // With bidding on, the token reaches the ad built by the next load.
        source.bidding = true;
        source.bidToken = "token-1";
        RewardVideoAd.queued.add(reward);
        source.loadAd(config, context);
        assertEquals("token-1", RewardVideoAd.loaded.bidToken);
    }

    @Test
    public void rewardVideoFailuresReportErrors() {
        // A null context fails with 80001 before any ad is built.
        source.loadAd(config, null);
        assertEquals(80001, (int) source.errorCode);
        assertEquals("context is null or adSlotValueSet is null", source.errorMessage);

        // With nothing queued, the load fails with the ad's own no-ad code and message, and
        // loadedAds stays null.
        source.loadAd(config, context);
        assertEquals(RewardVideoAd.NO_AD_CODE, (int) source.errorCode);
        assertEquals("no ad", source.errorMessage);
        assertNull(source.loadedAds);
    }
}
