/*
 * Relays Baidu express-ad interaction callbacks to the owning ExpressAdHandler, which holds all
 * state; exposure, click and render results are passed on, while union clicks are dropped.
 */
package ads.baidu;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;

public final class ExpressInteractionForwarder implements ExpressResponse.ExpressInteractionListener {
    public final ExpressAdHandler owner;

    public ExpressInteractionForwarder(ExpressAdHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAdExposed() {
        this.owner.handleAdExposed();
    }

    @Override
    public void onAdClick() {
        this.owner.handleAdClick();
    }

    @Override
    public void onAdUnionClick() {
    }

    @Override
    public void onAdRenderSuccess(View view, float width, float height) {
        this.owner.handleAdRenderSuccess(width, height);
    }

    @Override
    public void onAdRenderFail(View view, String message, int code) {
        // The handler takes the code before the message, the reverse of the SDK callback's order.
        this.owner.handleAdRenderFail(view, code, message);
    }
}
