/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the process-wide render and scaling
 * settings players read.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /** Scaling: fit the video in the view keeping its aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;

    /** Rendering through a TextureView. */
    public static final int TEXTURE = 0;

    private static int renderType = TEXTURE;
    private static int showType = SCREEN_TYPE_DEFAULT;

    public static int getRenderType() {
        return renderType;
    }

    public static void setRenderType(int type) {
        renderType = type;
    }

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
