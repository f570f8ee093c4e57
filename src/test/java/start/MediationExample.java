/*
 * Drives BaiduNativeAdSource as a mediation host would: it queues two ExpressResponse objects,
 * loads with an AdRequestConfig, fires an exposure and a dislike on the first response, and prints
 * each loaded ad's received list. A second load meets an empty queue and prints the error the
 * adapter reported.
 */
package start;

import ads.baidu.BaiduNativeAdSource;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import E1.AdLoadCallback.AdHandle;
import G1.AdRequestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Plays the mediation host: asks the Baidu adapter for express ads and prints what came back. */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {
    @Test
    public void run() {
        BaiduNativeAdSource source = new BaiduNativeAdSource();
        source.slotId = "example-slot";
        source.ecpmDouble = true;
        AdRequestConfig request = new AdRequestConfig();
        request.originType = 3;
        request.appId = "example-app";
        request.appSid = "example-sid";
        request.width = 640;
        request.height = 360;
        ExpressResponse first = new ExpressResponse("12.5", 2);
        // queued is static and each load polls one list, so these two responses serve only the
        // first loadAd.
        BaiduNativeManager.queued.add(Arrays.asList(first, new ExpressResponse("3", 1)));

        source.loadAd(request, RuntimeEnvironment.getApplication());
        System.out.println("Baidu request: " + source.nativeManager.request.getExtras());
        // These listener fields are null until something registers them through the response's
        // setters, so they are fired only after loadAd.
        first.interactionListener.onAdExposed();
        first.dislikeListener.onDislikeItemClick("not interested");
        for (Object ad : source.loadedAds) {
            System.out.println("ad (params, then events): " + ((AdHandle) ad).received);
        }

        source.loadAd(request, RuntimeEnvironment.getApplication());
        System.out.println("next load, nothing queued: error " + source.errorCode + " " + source.errorMessage);
    }
}
