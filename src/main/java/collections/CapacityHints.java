package collections;

import java.util.Collection;

public final class CapacityHints {
    private CapacityHints() {
    }

    /** The collection's size, or 10 for an iterable of unknown size. */
    public static int sizeHint(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
