package androidx.lifecycle

import extras.Extras

/** View model factory. */
interface ViewModelFactory {
    /** Creates the model with its no-argument constructor. */
    fun create(modelClass: Class<ViewModel>): ViewModel = modelClass.getDeclaredConstructor().newInstance()

    /** Creates the model given creation extras; a factory that ignores them creates without them. */
    fun create(modelClass: Class<ViewModel>, extras: Extras): ViewModel = create(modelClass)
}
