package adlisten

import adcallback.AdCallback

/** Ad callback for SlotAdLoader. */
interface SlotAdListener : AdCallback
