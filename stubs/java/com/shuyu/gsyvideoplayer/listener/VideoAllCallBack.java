/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the player's
 * event callbacks. Each gets the source URL, then the title and the player view.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** The source is ready to play. */
    void onPrepared(String url, Object... objects);

    /** The start button resumed a paused video. */
    void onClickResume(String url, Object... objects);

    /** A playing or paused video was released before its end. */
    void onComplete(String url, Object... objects);

    /** The source cannot be played (no URL). */
    void onPlayError(String url, Object... objects);

    /** A full-screen copy of the player was opened. */
    void onEnterFullscreen(String url, Object... objects);
}
