package result;

import kotlin.ResultKt;

public final class ResultSupport {
    private ResultSupport() {
    }

    /** A Kotlin Result failure value wrapping the throwable. */
    public static Object createFailure(Throwable throwable) {
        return ResultKt.createFailure(throwable);
    }
}
