package text;

import kotlin.text.StringsKt;

public final class StringConversions {
    private StringConversions() {
    }

    /** Equal ignoring case; two nulls are equal. */
    public static boolean sameText(String text, String other) {
        return StringsKt.equals(text, other, true);
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
