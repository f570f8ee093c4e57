/*
 * Receives express-ad callbacks from the Baidu native manager and passes them to the owning
 * BaiduNativeAdSource, keeping only that source and not the Context given to the constructor.
 * Failures and no-fill go to reportError with the SDK code and message. A successful load wraps
 * each non-null response in an ExpressAdHandler, fills a SparseArray from its ECPM and action
 * type, attaches an interaction forwarder, and hands all collected functions to onAdsLoaded in a
 * single call.
 */
package ads.baidu;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import E1.AdLoadCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public final class BaiduExpressAdListener implements BaiduNativeManager.ExpressAdListener {
    public final BaiduNativeAdSource adLoader;

    public BaiduExpressAdListener(BaiduNativeAdSource baiduNativeAdSource, Context context) {
        this.adLoader = baiduNativeAdSource;
    }

    @Override
    public final void onLpClosed() {
    }

    @Override
    public final void onNativeFail(int code, String message, ExpressResponse expressResponse) {
        this.adLoader.reportError(code, message);
    }

    @Override
    public final void onNativeLoad(List list) {
        AdLoadCallback adLoadCallback = this.adLoader;
        // A null or empty list is reported as error 80001 and returns early, so onAdsLoaded never
        // receives an empty list for this case.
        if (list == null || list.size() <= 0) {
            adLoadCallback.reportError(80001, "请求成功，但无广告可用");
            return;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ExpressResponse expressResponse = (ExpressResponse) it.next();
            // Null entries are skipped, so the list given to onAdsLoaded can be shorter than the
            // input, or empty if every entry was null.
            if (expressResponse != null) {
                // Each response gets its own function from createFunction; the same object goes
                // into the handler and into the result list, so each returned entry belongs to
                // exactly one handler.
                Function createFunction = adLoadCallback.createFunction();
                ExpressAdHandler expressAdHandler = new ExpressAdHandler(adLoadCallback, createFunction);
                boolean isDownload = false;
                expressAdHandler.interactive = false;
                expressAdHandler.response = expressResponse;
                SparseArray sparseArray = new SparseArray();
                // ECPM is stored either as a number under 8016 or as raw text under 8058, never
                // both, and the numeric form is checked first.
                if (adLoadCallback.isEcpmDouble()) {
                    double ecpm = 0.0d;
                    // Text that fails to parse leaves ecpm at 0.0, and Math.max clamps negatives,
                    // so "12.5" stores 12.5 while "-3" stores 0.0.
                    try {
                        ecpm = Double.valueOf(expressResponse.getECPMLevel()).doubleValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sparseArray.put(8016, Double.valueOf(Math.max(ecpm, 0.0d)));
                } else if (adLoadCallback.isEcpmText()) {
                    sparseArray.put(8058, expressResponse.getECPMLevel());
                }
                // Only action type 2 sets the download flag under 8055; the mapped action type is
                // stored separately under 8059.
                if (expressResponse.getAdActionType() == 2) {
                    isDownload = true;
                }
                sparseArray.put(8055, Boolean.valueOf(isDownload));
                sparseArray.put(8059, BaiduAdHelper.mapActionType(expressResponse.getAdActionType()));
                sparseArray.put(8033, Boolean.TRUE);
                expressAdHandler.applyParams(sparseArray);
                expressResponse.setInteractionListener(new ExpressInteractionForwarder(expressAdHandler));
                arrayList.add(createFunction);
            }
        }
        adLoadCallback.onAdsLoaded(arrayList);
    }

    @Override
    public final void onNoAd(int code, String message, ExpressResponse expressResponse) {
        this.adLoader.reportError(code, message);
    }

    @Override
    public final void onVideoDownloadFailed() {
    }

    @Override
    public final void onVideoDownloadSuccess() {
    }
}
