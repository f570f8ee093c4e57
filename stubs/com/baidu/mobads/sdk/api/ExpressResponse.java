// Stand-in for the Baidu ad SDK's express ad response: a response (ECPM level, action type) on whose
// registered listeners the host fires the SDK's events.
package com.baidu.mobads.sdk.api;

import android.view.View;

public class ExpressResponse extends NativeResponse {
    public ExpressInteractionListener interactionListener;
    public ExpressDislikeListener dislikeListener;

    public ExpressResponse(String ecpmLevel, int adActionType) {
        super(ecpmLevel, adActionType);
    }

    /**
     * Only stored, never fired here; the Baidu SDK fires them as the ad shows and is clicked.
     */
    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    public interface ExpressInteractionListener {
        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String message, int code);
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String message);

        void onDislikeWindowClose();
    }
}
