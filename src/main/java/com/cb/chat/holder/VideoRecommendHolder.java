/*
 * Binds a recommended video entry to the cover-video player inside a list row. The constructor
 * looks up the player view once. onBind reconfigures this holder's single builder with the entry's
 * URL and list position, applies it to that player, and hides the player's title, back and
 * fullscreen controls. The callbacks turn muting off when the video is prepared and when it enters
 * or leaves fullscreen. On completion, trackEvent sends a "video_play_end" event with the entry's
 * ids and durations.
 */
package com.cb.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.base.adapter.SuperViewHolder;
import com.cb.chat.R;
import com.net.httpworker.entity.BlurMsgVideoEntity;
import com.ui.view.video.SampleCoverVideo;

import videocallback.SimpleVideoCallback;

import java.util.HashMap;
import java.util.Map;

import videomanager.VideoPlayerManager;

import videooption.VideoOptionBuilder;

import analytics2.AnalyticsTracker;

public class VideoRecommendHolder extends SuperViewHolder {
    public static final String TAG = "DiscoverHolder";

    private SampleCoverVideo gsyVideoPlayer;

    /**
     * One builder per holder, reused on every bind. onBind calls each setter again, so settings
     * from the previously bound item are overwritten.
     */
    private final VideoOptionBuilder gsyVideoOptionBuilder = new VideoOptionBuilder();

    private TextView tvPlayNum;
    private TextView tvLike;
    private TextView tvComment;
    private TextView tvShare;
    private ImageView ivLike;

    public VideoRecommendHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        gsyVideoPlayer = (SampleCoverVideo) getView(R.id.video_player);

    }

    public SampleCoverVideo getPlayer() {
        return gsyVideoPlayer;
    }


    public void onBind(int position, BlurMsgVideoEntity entity) {
        // The play position ties the player to this row's adapter index, and the URL comes from
        // the entity being bound.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(entity.getUrl())
                .setStartAfterPrepared(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new SimpleVideoCallback() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        VideoPlayerManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        VideoPlayerManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        // The entity captured here is the one that was bound when this callback
                        // was created.
                        trackEvent(entity, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        VideoPlayerManager.instance().setNeedMute(false);
                    }
                }).build(gsyVideoPlayer);

        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

    }

    private void trackEvent(BlurMsgVideoEntity entity, Object... objects){
        // Expects the player view at index 1 of the callback's extra arguments. A shorter array
        // throws ArrayIndexOutOfBoundsException, and an element of another type throws
        // ClassCastException.
        SampleCoverVideo player = (SampleCoverVideo) objects[1];
        Map<String, Object> trackMap = new HashMap<>();
        trackMap.put("anchor_id", entity.getAnchorId());
        trackMap.put("video_id", String.valueOf(entity.getId()));
        // Long division by 1000 truncates, so 45300 becomes 45. play_duration reads the current
        // position from the shared VideoPlayerManager instance, not from this player.
        trackMap.put("video_duration", player.getDuration() / 1000L);
        trackMap.put("play_duration", VideoPlayerManager.instance().getCurrentPosition() / 1000L);
        AnalyticsTracker.trackEvent("video_play_end", trackMap);

    }


}
