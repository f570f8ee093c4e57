package core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Runs its function on the first getValue call and keeps the result.
 */
public final class LazyValue {
    private final Lazy<Object> lazy;

    public LazyValue(Function0<Object> function) {
        this.lazy = LazyKt.lazy(function);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
