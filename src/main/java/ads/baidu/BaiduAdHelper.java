/*
 * Stateless helpers for the Baidu sources: they map Baidu's ad action type to the mediation's
 * interaction type and turn a mediation size request into Baidu request parameters.
 */
package ads.baidu;

import com.baidu.mobads.sdk.api.RequestParameters;

import G1.AdRequestConfig;

public final class BaiduAdHelper {
    // Mediation interaction type for a Baidu action type it has no match for.
    public static final int defaultType = -1;

    /**
     * The class has no instances, because all its members are static.
     */
    private BaiduAdHelper() {
    }

    // Baidu action type 1 opens a landing page (mediation type 3), 2 downloads an app (type 4).
    public static int mapActionType(int actionType) {
        switch (actionType) {
            case 1:
                return 3;
            case 2:
                return 4;
            default:
                // Any other value, for example 0 or 3, gives -1.
                return defaultType;
        }
    }

    // The ad size the mediation asked for goes on the Baidu request.
    public static RequestParameters buildRequestParameters(AdRequestConfig adRequestConfig) {
        RequestParameters requestParameters = new RequestParameters();
        // Sizes are sent as decimal strings, so a width of 320 becomes "320".
        requestParameters.addExtra("width", String.valueOf(adRequestConfig.getWidth()));
        requestParameters.addExtra("height", String.valueOf(adRequestConfig.getHeight()));
        return requestParameters;
    }
}
