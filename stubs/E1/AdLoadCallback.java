// Stand-in for the ad mediation SDK's side of a custom loader: the host sets what it asks for and
// reads back what the adapter reported.
package E1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public abstract class AdLoadCallback {
    public boolean ecpmDouble, ecpmText, bidding;
    public String bidToken, slotId;
    public Integer errorCode;
    public String errorMessage;
    public List<?> loadedAds;

    public void reportError(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public void onAdsLoaded(List<?> ads) {
        loadedAds = ads;
    }

    public Function<Object, Object> createFunction() {
        return new AdHandle();
    }

    public boolean isEcpmDouble() {
        return ecpmDouble;
    }

    public boolean isEcpmText() {
        return ecpmText;
    }

    public boolean isBidding() {
        return bidding;
    }

    public String getBidToken() {
        return bidToken;
    }

    public String getSlotId() {
        return slotId;
    }

    /** The mediation's handle for one loaded ad: it keeps every params set and event handed to it. */
    public static class AdHandle implements Function<Object, Object> {
        public final List<Object> received = new ArrayList<>();

        @Override
        public Object apply(Object value) {
            received.add(value);
            return null;
        }
    }
}
