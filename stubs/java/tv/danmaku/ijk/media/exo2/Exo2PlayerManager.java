/*
 * Stand-in for GSYVideoPlayer's ExoPlayer2 backend (tv.danmaku.ijk.media.exo2), which no registry
 * serves. The app only names this class to pick the player engine; the stand-in players
 * (com.shuyu.gsyvideoplayer) run without an engine, so it holds nothing.
 */
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
