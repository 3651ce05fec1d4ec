package t8

import android.app.SharedElementCallback

/**
 * The exit shared-element callback of the match success page: the framework's default mapping of
 * the shared elements, so the page leaves with its plain window transition.
 */
class TransitionCallback : SharedElementCallback()
