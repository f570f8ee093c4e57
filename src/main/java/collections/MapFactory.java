package collections;

import core.KeyValue;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactory {
    private MapFactory() {
    }

    /** The entries in their given order; a later entry replaces an earlier one with the same key. */
    public static Map<Object, Object> mapOf(KeyValue[] entries) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (KeyValue entry : entries) {
            map.put(entry.key, entry.value);
        }
        return map;
    }
}
