package layoutinfo

/** A window's layout: its display features (folds, hinges); equal when they are. */
data class LayoutInfo(val displayFeatures: List<Any>)
