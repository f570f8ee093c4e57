/*
 * Abstract base that each Baidu source extends. Subclasses load with loadAd and expose their
 * values, and they may override handleCall for the call ids they answer and configureRequest for
 * what goes on a request.
 */
package ads.baidu;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bykv.vk.openvk.api.proto.ValueSet;

import E1.AdLoadCallback;
import G1.AdRequestConfig;
import I1.ValueSetHelper;

/**
 * What every Baidu source gives the mediation: a load entry, calls by id, and the request extras
 * that tie a Baidu request to the mediation slot.
 */
public abstract class BaseAdSource extends AdLoadCallback {
    public abstract void loadAd(AdRequestConfig adRequestConfig, Context context);

    public abstract ValueSet values();

    // A call id the source does not handle answers with the class's default value.
    public Object handleCall(int id, SparseArray params, Class cls) {
        return ValueSetHelper.defaultValue(cls);
    }

    public void configureRequest(String slotId, boolean ecpmDouble, RequestParameters requestParameters) {
        // The extras are added to the caller's parameters in place, so this must run before those
        // parameters go out on a Baidu request. ecpmDouble is sent as "true" or "false".
        requestParameters.addExtra("slotId", slotId);
        requestParameters.addExtra("ecpmDouble", String.valueOf(ecpmDouble));
    }
}
