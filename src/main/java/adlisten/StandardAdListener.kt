package adlisten

import adcallback.AdCallback

/** Ad callback for StandardAdLoader. */
interface StandardAdListener : AdCallback
