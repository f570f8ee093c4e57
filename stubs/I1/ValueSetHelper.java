// Stand-in for the ad mediation SDK's value helpers: typed lookups with a fallback.
package I1;

import kotlin.jvm.JvmClassMappingKt;

public final class ValueSetHelper {
    private ValueSetHelper() {
    }

    public static Object getTyped(Object value, Class type, Object fallback) {
        return type.isInstance(value) ? value : fallback;
    }

    /** 0, 0.0 or false for a primitive type or its box, else null. */
    public static Object defaultValue(Class type) {
        for (Object zero : new Object[] {0, 0L, 0.0, 0f, (short) 0, (byte) 0, '\0', false}) {
            Class box = zero.getClass();
            if (type == box || type == JvmClassMappingKt.getJavaPrimitiveType(JvmClassMappingKt.getKotlinClass(box))) {
                return zero;
            }
        }
        return null;
    }
}
