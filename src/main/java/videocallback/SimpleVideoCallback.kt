package videocallback

import video.VideoCallback

/**
 * A player listener that ignores every event; subclasses override the ones they handle.
 */
open class SimpleVideoCallback : VideoCallback
