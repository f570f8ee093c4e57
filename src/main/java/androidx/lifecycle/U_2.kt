package androidx.lifecycle

object U_2 {
    /** Extras key under which the model's store key is passed to the factory. */
    const val b = "androidx.lifecycle.key"
}
