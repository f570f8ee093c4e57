package adlisten

import adcallback.AdCallback

/** Ad callback for GuardedAdLoader (the load that tolerates a null context). */
interface GuardedAdListener : AdCallback
