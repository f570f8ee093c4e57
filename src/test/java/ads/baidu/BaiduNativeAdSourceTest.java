/*
 * Checks how the native ad source drives BaiduNativeManager. loadAd picks the feed or express path
 * from originType and bidding and reuses one manager. It turns each non-null response into an
 * AdHandle and reports failures in errorCode and errorMessage. Each load takes one response list
 * from BaiduNativeManager.queued. The manager records its last load call, request and settings.
 * Each AdHandle's received list keeps the parameter map and the events passed on, and params and
 * the assertions read that list.
 */
package ads.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import E1.AdLoadCallback.AdHandle;
import G1.AdRequestConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BaiduNativeAdSourceTest {
    /**
     * The fixed close reason carried by both dislike events, whatever item text was clicked.
     */
    private static final String NO_CLOSE_REASON = "百度智能优选dislike接口无关闭原因";
    private final Context context = RuntimeEnvironment.getApplication();
    private final BaiduNativeAdSource source = new BaiduNativeAdSource();
    private final AdRequestConfig config = new AdRequestConfig();

    @Before
    public void setUp() {
        // queued is static and shared by all tests, so lists left over from one test would feed
        // another test's loads.
        BaiduNativeManager.queued.clear();
        source.slotId = "slot-1";
        config.appId = "app-1";
        config.appSid = "sid-1";
        config.cacheVideoOnlyWifi = true;
        config.width = 640;
        config.height = 100;
    }

    /**
     * Gives the first parameter map that ad number ad received, in its string form.
     */
    private String params(int ad) {
        return ((AdHandle) source.loadedAds.get(ad)).received.get(0).toString();
    }

    @Test
    public void loadAdPicksFeedOrExpressByOriginTypeAndKeepsOneManager() {
        config.originType = 1;
        // Without a context, loadAd stops before creating a manager and sets no error.
        source.loadAd(config, null);
        assertNull(source.nativeManager);
        assertNull(source.errorCode);

        // The request extras carry the config's width and height, the slot id and ecpmDouble.
        source.loadAd(config, context);
        BaiduNativeManager manager = source.nativeManager;
        assertEquals("app-1", manager.appId);
        assertSame(context, manager.context);
        assertEquals("loadFeedAd", manager.lastLoad);
        assertEquals("{width=640, height=100, slotId=slot-1, ecpmDouble=false}", manager.request.getExtras().toString());

        // originType 2 also loads feed ads on the same manager, and each load refreshes the
        // manager's appSid and cacheVideoOnlyWifi from the config.
        config.originType = 2;
        config.appSid = "sid-2";
        config.cacheVideoOnlyWifi = false;
        source.loadAd(config, context);
        assertSame(manager, source.nativeManager);
        assertEquals("loadFeedAd", manager.lastLoad);
        assertEquals("sid-2", manager.appSid);
        assertFalse(manager.cacheVideoOnlyWifi);

        // originType 3 switches to express ads, with the same extras and no bid token.
        config.originType = 3;
        source.loadAd(config, context);
        assertEquals("loadExpressAd", manager.lastLoad);
        assertEquals("{width=640, height=100, slotId=slot-1, ecpmDouble=false}", manager.request.getExtras().toString());
        assertNull(manager.bidToken);

        // Any other originType, here 4, ends in error 80001 instead of a load.
        config.originType = 4;
        source.loadAd(config, context);
        assertEquals(80001, (int) source.errorCode);
        assertEquals("originType 类型不正确", source.errorMessage);
    }

    @Test
    public void biddingLoadsUseTheBidTokenInsteadOfARequest() {
        // With bidding on, the bid token goes to the bid-specific load method and no
        // RequestParameters are built, so request stays null.
        source.bidding = true;
        source.bidToken = "token-1";
        config.originType = 1;
        source.loadAd(config, context);
        assertEquals("loadBidAdForFeed", source.nativeManager.lastLoad);
        assertEquals("token-1", source.nativeManager.bidToken);
        assertNull(source.nativeManager.request);

        config.originType = 3;
        source.loadAd(config, context);
        assertEquals("loadBidAdForExpress", source.nativeManager.lastLoad);
        assertEquals("token-1", source.nativeManager.bidToken);
    }

    @Test
    public void handleCallGivesTheFeedTokenOfTheRequestElseDefaults() {
        // Call 8139 reads the context from key 8009, the app id from 8007 and the request from
        // 8044. It returns the manager's feed bidding token for that request and leaves
        // source.nativeManager set.
        RequestParameters request = new RequestParameters();
        request.addExtra("slotId", "slot-1");
        SparseArray<Object> args = new SparseArray<>();
        args.put(8009, context);
        args.put(8007, "app-1");
        args.put(8044, request);
        Object token = source.handleCall(8139, args, String.class);
        assertEquals(source.nativeManager.getFeedBiddingToken(request), token);
        // A value under 8044 that is not a RequestParameters counts as no request, so the call
        // returns the token for null.
        args.put(8044, "not a request");
        Object tokenWithoutRequest = source.handleCall(8139, args, String.class);
        assertEquals(source.nativeManager.getFeedBiddingToken(null), tokenWithoutRequest);
        assertNotEquals(token, tokenWithoutRequest);

        // An unknown call id returns the default of the requested type: 0, false or null.
        assertEquals(0, source.handleCall(1, args, Integer.class));
        assertEquals(false, source.handleCall(1, args, Boolean.class));
        assertNull(source.handleCall(1, args, String.class));
    }

    @Test
    public void expressResultsCarryEcpmAndActionTypeParams() {
        // ecpmDouble puts the eCPM under 8016 as a double. ecpmText, used below, puts its text
        // under 8058 instead.
        config.originType = 3;
        source.ecpmDouble = true;
        // The null entry gives no ad, so four responses yield three AdHandles. "12.5" becomes
        // 12.5, while "-5" and "n/a" both become 0.0. A second argument of 2 sets 8055 true and
        // 8059 to 4, 1 gives false and 3, and 9 gives 8059 as -1. 8033 is true for every ad.
        BaiduNativeManager.queued.add(Arrays.asList(new ExpressResponse("12.5", 2), null,
                new ExpressResponse("-5", 1), new ExpressResponse("n/a", 9)));
        source.loadAd(config, context);
        assertEquals(3, source.loadedAds.size());
        assertEquals("{8016=12.5, 8033=true, 8055=true, 8059=4}", params(0));
        assertEquals("{8016=0.0, 8033=true, 8055=false, 8059=3}", params(1));
        assertEquals("{8016=0.0, 8033=true, 8055=false, 8059=-1}", params(2));

        source.ecpmDouble = false;
        source.ecpmText = true;
        BaiduNativeManager.queued.add(Collections.singletonList(new ExpressResponse("12.5", 2)));
        source.loadAd(config, context);
        assertEquals("{8033=true, 8055=true, 8058=12.5, 8059=4}", params(0));
    }

    @Test
    public void expressFailuresReportTheSdkError() {
        config.originType = 3;
        // An empty list is a successful request with no usable ad, and it reports 80001 with that
        // message.
        BaiduNativeManager.queued.add(Collections.emptyList());
        source.loadAd(config, context);
        assertEquals(80001, (int) source.errorCode);
        assertEquals("请求成功，但无广告可用", source.errorMessage);

        // With nothing queued, the manager reports its own no-ad code and message, and the source
        // passes them on unchanged.
        source.loadAd(config, context);
        assertEquals(BaiduNativeManager.NO_AD_CODE, (int) source.errorCode);
        assertEquals("no ad", source.errorMessage);

        // The listener's failure callback writes the given code and message straight into the
        // source.
        new BaiduExpressAdListener(source, context).onNativeFail(3, "network", null);
        assertEquals(3, (int) source.errorCode);
        assertEquals("network", source.errorMessage);
    }

    @Test
    public void expressInteractionsAndDislikeReachTheMediation() {
        config.originType = 3;
        ExpressResponse response = new ExpressResponse("1", 1);
        BaiduNativeManager.queued.add(Collections.singletonList(response));
        source.loadAd(config, context);
        // Each callback appends an event map keyed from 0. Exposure adds 1, a click adds 2 and a
        // render adds 3 with width and height. A render failure adds 4, with the code before the
        // message. One dislike click adds two events, 5 and 6, and both carry NO_CLOSE_REASON
        // rather than the clicked item text.
        response.interactionListener.onAdExposed();
        response.interactionListener.onAdClick();
        response.interactionListener.onAdRenderSuccess(null, 320f, 50f);
        response.interactionListener.onAdRenderFail(null, "bad size", 7);
        response.dislikeListener.onDislikeItemClick("not interested");
        assertEquals("[{8033=true, 8055=false, 8059=3}, {0=1}, {0=2}, {0=3, 1=320.0, 2=50.0}, {0=4, 1=7, 2=bad size}, "
                + "{0=5, 1=" + NO_CLOSE_REASON + ", 2=null}, {0=6, 1=" + NO_CLOSE_REASON + "}]",
                ((AdHandle) source.loadedAds.get(0)).received.toString());
    }

    @Test
    public void feedResultsCarryTheSameParamsAndErrors() {
        config.originType = 1;
        source.ecpmDouble = true;
        // Feed responses use the same mapping. "8.5" with 2 gives 8.5, true and 4, the null entry
        // is skipped, and "x" with 1 gives 0.0, false and 3.
        BaiduNativeManager.queued.add(Arrays.asList(new NativeResponse("8.5", 2), null, new NativeResponse("x", 1)));
        source.loadAd(config, context);
        assertEquals(2, source.loadedAds.size());
        assertEquals("{8016=8.5, 8033=true, 8055=true, 8059=4}", params(0));
        assertEquals("{8016=0.0, 8033=true, 8055=false, 8059=3}", params(1));

        source.ecpmDouble = false;
        source.ecpmText = true;
        // In ecpmText mode a feed ad carries the text 8.5 under 8058 and has no 8016 entry.
        BaiduNativeManager.queued.add(Collections.singletonList(new NativeResponse("8.5", 1)));
        source.loadAd(config, context);
        assertEquals("{8033=true, 8055=false, 8058=8.5, 8059=3}", params(0));

        // Feed failures follow the express ones: an empty list reports 80001, and then an empty
        // queue reports the manager's no-ad code.
        BaiduNativeManager.queued.add(Collections.emptyList());
        source.loadAd(config, context);
        assertEquals(80001, (int) source.errorCode);
        assertEquals("请求成功，但无广告可用", source.errorMessage);
        source.loadAd(config, context);
        assertEquals(BaiduNativeManager.NO_AD_CODE, (int) source.errorCode);
    }
}
