// Stand-in for the Agora RTC SDK, which no registry serves: which view shows which user's video,
// and how (render mode 1 = hidden/crop, 2 = fit).
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
