package androidx.lifecycle

/** View model store: models by key. */
class Y_2 {
    @JvmField
    val a = HashMap<String, T_2>()
}
