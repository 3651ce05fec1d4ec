package video;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * The player's event callbacks with empty defaults, so a listener overrides only the events it
 * handles. Each gets the source URL, then the title and the player view. Declared in Java so that
 * Kotlin listeners may take the arguments as nullable or not.
 */
public interface VideoCallback extends VideoAllCallBack {

    @Override
    default void onPrepared(String url, Object... objects) {}

    @Override
    default void onClickResume(String url, Object... objects) {}

    @Override
    default void onComplete(String url, Object... objects) {}

    @Override
    default void onPlayError(String url, Object... objects) {}

    @Override
    default void onEnterFullscreen(String url, Object... objects) {}

    default void onStartPrepared(String url, Object... objects) {}

    default void onAutoComplete(String url, Object... objects) {}

    default void onQuitFullscreen(String url, Object... objects) {}

    default void onQuitSmallWidget(String url, Object... objects) {}

    default void onEnterSmallWidget(String url, Object... objects) {}

    default void onTouchScreenSeekVolume(String url, Object... objects) {}

    default void onTouchScreenSeekPosition(String url, Object... objects) {}

    default void onTouchScreenSeekLight(String url, Object... objects) {}

    default void onClickStartIcon(String url, Object... objects) {}

    default void onClickStartError(String url, Object... objects) {}

    default void onClickStop(String url, Object... objects) {}

    default void onClickStopFullscreen(String url, Object... objects) {}

    default void onClickResumeFullscreen(String url, Object... objects) {}

    default void onClickSeekbar(String url, Object... objects) {}

    default void onClickSeekbarFullscreen(String url, Object... objects) {}

    default void onClickStartThumb(String url, Object... objects) {}

    default void onClickBlank(String url, Object... objects) {}

    default void onClickBlankFullscreen(String url, Object... objects) {}
}
