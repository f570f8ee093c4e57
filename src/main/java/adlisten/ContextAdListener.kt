package adlisten

import adcallback.AdCallback

/** Ad callback for the loaders given a context first (ApplicationAdLoader, WeakContextAdLoader). */
interface ContextAdListener : AdCallback
