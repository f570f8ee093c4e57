package adlisten

import adcallback.AdCallback

/** Ad callback for AppSlotAdLoader (loads with the application context). */
interface AppSlotAdListener : AdCallback
