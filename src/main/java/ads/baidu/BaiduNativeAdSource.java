/*
 * Loads Baidu native ads as feed or express ads depending on the request's origin type, and
 * answers bidding-token requests through handleCall. One BaiduNativeManager is created lazily and
 * kept in nativeManager, then reused by later calls, so its context and app id come from whichever
 * call created it. Each loadAd sets the app sid and caching mode, picks a FeedAdListener or
 * BaiduExpressAdListener, and either loads a bid ad with the stored bid token or builds
 * RequestParameters and loads normally. Results and errors return through those listeners.
 */
package ads.baidu;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bykv.vk.openvk.api.proto.ValueSet;

import G1.AdRequestConfig;
import I1.ValueSetHelper;

import java.util.HashMap;

public final class BaiduNativeAdSource extends BaseAdSource {
    /**
     * Shared by handleCall and loadAd; whichever runs first decides the context and app id.
     */
    public BaiduNativeManager nativeManager;
    public HashMap paramMap;

    @Override
    public final Object handleCall(int id, SparseArray params, Class cls) {
        // 8139: request a feed bidding token
        if (id == 8139) {
            Context context = (Context) ValueSetHelper.getTyped(params.get(8009), Context.class, null);
            String appId = (String) ValueSetHelper.getTyped(params.get(8007), String.class, null);
            Object typed = ValueSetHelper.getTyped(params.get(8044), Object.class, null);
            // When a manager already exists, the context and app id read above go unused.
            if (this.nativeManager == null) {
                this.nativeManager = new BaiduNativeManager(context, appId);
            }
            // The 8044 value is used only if it is RequestParameters; any other value, or none,
            // asks for a token with null parameters.
            if (typed instanceof RequestParameters) {
                return String.valueOf(this.nativeManager.getFeedBiddingToken((RequestParameters) typed));
            }
            return String.valueOf(this.nativeManager.getFeedBiddingToken(null));
        }
        // Any other id returns ValueSetHelper.defaultValue for the requested class.
        return ValueSetHelper.defaultValue(cls);
    }

    @Override
    public final void loadAd(AdRequestConfig adRequestConfig, Context context) {
        // A null context returns without calling reportError, so no listener is told.
        if (context == null) {
            return;
        }
        // Origin types 1 and 2 take the feed path, 3 the express path, and anything else is
        // reported as error 80001.
        if (adRequestConfig.getOriginType() == 1 || adRequestConfig.getOriginType() == 2) {
            Context applicationContext = context.getApplicationContext();
            if (this.nativeManager == null) {
                this.nativeManager = new BaiduNativeManager(applicationContext, adRequestConfig.getAppId());
            }
            // Set on every load, even when the manager is reused, so they follow the latest
            // config.
            this.nativeManager.setAppSid(adRequestConfig.getAppSid());
            this.nativeManager.setCacheVideoOnlyWifi(adRequestConfig.isCacheVideoOnlyWifi());
            FeedAdListener feedAdListener = new FeedAdListener(this, applicationContext);
            // The bidding path loads with the stored bid token and builds no RequestParameters.
            if (isBidding()) {
                this.nativeManager.loadBidAdForFeed(getBidToken(), feedAdListener);
                return;
            }
            RequestParameters requestParameters = BaiduAdHelper.buildRequestParameters(adRequestConfig);
            configureRequest(getSlotId(), isEcpmDouble(), requestParameters);
            this.nativeManager.loadFeedAd(requestParameters, feedAdListener);
            return;
        }
        if (adRequestConfig.getOriginType() != 3) {
            reportError(80001, "originType 类型不正确");
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (this.nativeManager == null) {
            this.nativeManager = new BaiduNativeManager(applicationContext, adRequestConfig.getAppId());
        }
        this.nativeManager.setAppSid(adRequestConfig.getAppSid());
        this.nativeManager.setCacheVideoOnlyWifi(adRequestConfig.isCacheVideoOnlyWifi());
        BaiduExpressAdListener baiduExpressAdListener = new BaiduExpressAdListener(this, applicationContext);
        if (isBidding()) {
            this.nativeManager.loadBidAdForExpress(getBidToken(), baiduExpressAdListener);
            return;
        }
        RequestParameters requestParameters = BaiduAdHelper.buildRequestParameters(adRequestConfig);
        configureRequest(getSlotId(), isEcpmDouble(), requestParameters);
        this.nativeManager.loadExpressAd(requestParameters, baiduExpressAdListener);
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
