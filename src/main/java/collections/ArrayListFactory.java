package collections;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ArrayListFactory {
    private ArrayListFactory() {
    }

    public static <T> ArrayList<T> arrayListOf(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
