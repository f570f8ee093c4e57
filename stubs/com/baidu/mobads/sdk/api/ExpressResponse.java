// Stand-in for the Baidu ad SDK's express ad response: the host builds it with an ECPM level and an
// action type, and fires SDK events on the listeners the adapter registered.
package com.baidu.mobads.sdk.api;

import android.view.View;

public class ExpressResponse {
    private final String ecpmLevel;
    private final int adActionType;
    public ExpressInteractionListener interactionListener;
    public ExpressDislikeListener dislikeListener;

    public ExpressResponse(String ecpmLevel, int adActionType) {
        this.ecpmLevel = ecpmLevel;
        this.adActionType = adActionType;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public int getAdActionType() {
        return adActionType;
    }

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
