/*
 * Bridges one Baidu express ad to the mediation: every ad event becomes a SparseArray passed to
 * the Function, with the event id first and the event's values after it. response must be set
 * before applyParams, which binds the dislike forwarder and then hands the load params over.
 */
package ads.baidu;

import android.util.SparseArray;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;

import E1.AdLoadCallback;

import java.util.function.Function;

/**
 * One loaded express ad on the mediation side: its params and events go through the ad's Function.
 * An event is a SparseArray holding the event id under key 0 and its values under keys 1, 2, ...
 */
public final class ExpressAdHandler {
    /**
     * These event ids are written under key 0, and the receiving Function tells events apart by
     * that id alone.
     */
    public static final int EXPOSED = 1, CLICKED = 2, RENDER_SUCCESS = 3, RENDER_FAIL = 4, CLOSED = 5,
            CLOSE_REASON = 6;

    public final Function function;
    public boolean interactive;
    public ExpressResponse response;

    /**
     * The callback argument is not kept: after the load everything goes through the Function.
     */
    public ExpressAdHandler(AdLoadCallback adLoadCallback, Function function) {
        this.function = function;
    }

    // The response is set before its params go out, so the dislike forwarder is bound here.
    public void applyParams(SparseArray params) {
        // This throws NullPointerException if response was not set first.
        response.setAdDislikeListener(new ExpressDislikeForwarder(this));
        function.apply(params);
    }

    public void handleAdExposed() {
        report(EXPOSED);
    }

    public void handleAdClick() {
        report(CLICKED);
    }

    public void handleAdRenderSuccess(float width, float height) {
        report(RENDER_SUCCESS, width, height);
    }

    public void handleAdRenderFail(View view, int code, String message) {
        // The view is dropped; only the code and message follow the event id.
        report(RENDER_FAIL, code, message);
    }

    public void closeAd(String reason, Object extra) {
        report(CLOSED, reason, extra);
    }

    public void reportCloseReason(String reason) {
        report(CLOSE_REASON, reason);
    }

    private void report(int event, Object... values) {
        SparseArray<Object> call = new SparseArray<>();
        call.put(0, event);
        for (int i = 0; i < values.length; i++) {
            // Values are shifted by one because key 0 holds the event id. For example,
            // handleAdRenderFail(view, 5, "x") sends {0: 4, 1: 5, 2: "x"}.
            call.put(i + 1, values[i]);
        }
        function.apply(call);
    }
}
