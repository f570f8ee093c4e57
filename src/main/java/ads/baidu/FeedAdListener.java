/*
 * Converts one Baidu feed-ad reply for a BaiduNativeAdSource. Each non-null NativeResponse gets a
 * fresh Function from the source, loaded with its ECPM and action-type params, and all of them go
 * back in a single onAdsLoaded call. Failures and no-ad replies pass Baidu's code and message
 * straight to reportError.
 */
package ads.baidu;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Receives feed ad results and hands each usable response, with the same params as an express ad,
 * back to the source that started the request.
 */
public final class FeedAdListener implements BaiduNativeManager.FeedAdListener {
    public final BaiduNativeAdSource adLoader;

    /**
     * The context argument is not kept.
     */
    public FeedAdListener(BaiduNativeAdSource baiduNativeAdSource, Context context) {
        this.adLoader = baiduNativeAdSource;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        if (list == null || list.isEmpty()) {
            // A null or empty list is reported as error 80001, not as an empty success.
            adLoader.reportError(80001, "请求成功，但无广告可用");
            return;
        }
        List<Function> ads = new ArrayList<>();
        for (NativeResponse response : list) {
            if (response == null) {
                // Null entries are skipped, so if every entry is null, onAdsLoaded receives an
                // empty list.
                continue;
            }
            SparseArray<Object> params = new SparseArray<>();
            // ecpmDouble is checked first, so at most one of 8016 and 8058 is set.
            if (adLoader.isEcpmDouble()) {
                // An unparsable or negative ECPM level counts as 0.
                double ecpm = 0.0d;
                try {
                    ecpm = Double.parseDouble(response.getECPMLevel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A level of "12.5" gives 12.5 and "-3" gives 0.0. A null or "abc" level makes
                // parseDouble throw, which leaves 0.0.
                params.put(8016, Math.max(ecpm, 0.0d));
            } else if (adLoader.isEcpmText()) {
                params.put(8058, response.getECPMLevel());
            }
            // This is true only for action type 2, the type that BaiduAdHelper maps to 4.
            params.put(8055, response.getAdActionType() == 2);
            params.put(8059, BaiduAdHelper.mapActionType(response.getAdActionType()));
            params.put(8033, Boolean.TRUE);
            Function function = adLoader.createFunction();
            function.apply(params);
            ads.add(function);
        }
        adLoader.onAdsLoaded(ads);
    }

    @Override
    public void onNativeFail(int code, String message, NativeResponse response) {
        adLoader.reportError(code, message);
    }

    @Override
    public void onNoAd(int code, String message, NativeResponse response) {
        adLoader.reportError(code, message);
    }
}
