// Stand-in for the Baidu ad SDK's native ad manager: each load delivers the next response list the
// host queued; nothing queued -> onNoAd. It keeps the settings and the last load it was asked for.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class BaiduNativeManager {
    public static final int NO_AD_CODE = 204;
    public static final Deque<List<?>> queued = new ArrayDeque<>();

    public final Context context;
    public final String appId;
    public String appSid, lastLoad, bidToken;
    public boolean cacheVideoOnlyWifi;
    public RequestParameters request;

    public BaiduNativeManager(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Builds the token from appId and the extras, where the Baidu SDK hands back its own bidding
     * token.
     */
    public String getFeedBiddingToken(RequestParameters parameters) {
        return "feed:" + appId + ":" + (parameters == null ? "{}" : parameters.getExtras());
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setCacheVideoOnlyWifi(boolean cacheVideoOnlyWifi) {
        this.cacheVideoOnlyWifi = cacheVideoOnlyWifi;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        deliver(take("loadFeedAd", parameters, null), listener);
    }

    public void loadBidAdForFeed(String token, FeedAdListener listener) {
        deliver(take("loadBidAdForFeed", null, token), listener);
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        deliver(take("loadExpressAd", parameters, null), listener);
    }

    public void loadBidAdForExpress(String token, ExpressAdListener listener) {
        deliver(take("loadBidAdForExpress", null, token), listener);
    }

    /**
     * Every load is answered at once on the caller's thread from the static queue, with no network
     * request as in the Baidu SDK.
     */
    private List take(String load, RequestParameters parameters, String token) {
        lastLoad = load;
        request = parameters;
        bidToken = token;
        return queued.poll();
    }

    private static void deliver(List list, FeedAdListener listener) {
        if (list == null) {
            listener.onNoAd(NO_AD_CODE, "no ad", null);
        } else {
            listener.onNativeLoad(list);
        }
    }

    private static void deliver(List list, ExpressAdListener listener) {
        if (list == null) {
            listener.onNoAd(NO_AD_CODE, "no ad", null);
        } else {
            listener.onNativeLoad(list);
        }
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message, NativeResponse response);

        void onNoAd(int code, String message, NativeResponse response);
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onLpClosed();

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }
}
