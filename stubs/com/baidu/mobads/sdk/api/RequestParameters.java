// Stand-in for the Baidu ad SDK's request parameters: the extras the adapter puts on a request.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParameters {
    private final Map<String, String> extras = new LinkedHashMap<>();

    public void addExtra(String key, String value) {
        extras.put(key, value);
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
