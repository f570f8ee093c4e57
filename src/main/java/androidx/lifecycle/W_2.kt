package androidx.lifecycle

import extras.Extras

/** View model factory. */
interface W_2 {
    /** Creates the model with its no-argument constructor. */
    fun a(modelClass: Class<T_2>): T_2 = modelClass.getDeclaredConstructor().newInstance()

    /** Creates the model given creation extras; a factory that ignores them creates through a. */
    fun b(modelClass: Class<T_2>, extras: Extras): T_2 = a(modelClass)
}
