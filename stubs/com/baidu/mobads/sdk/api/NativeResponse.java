// Stand-in for the Baidu ad SDK's feed ad response: the host builds it with an ECPM level and an
// action type.
package com.baidu.mobads.sdk.api;

public class NativeResponse {
    private final String ecpmLevel;
    private final int adActionType;

    public NativeResponse(String ecpmLevel, int adActionType) {
        this.ecpmLevel = ecpmLevel;
        this.adActionType = adActionType;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public int getAdActionType() {
        return adActionType;
    }
}
