/*
 * Holds the start, end and offset animations of a Lottie trim path and passes any change in them
 * on to its own listeners. The constructor registers all three animations on the layer and
 * subscribes to them, so a change in any one triggers onValueChanged, which notifies the
 * registered listeners in the order they were added.
 */
package app.shape;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.FloatKeyframeAnimation;

public final class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {

    public final ShapeTrimPath.Type type;
    public final boolean hidden;

    /**
     * Filled by addUpdateListener; duplicates are allowed, and each entry is notified once.
     */
    public final ArrayList listeners = new ArrayList();
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {

        hidden = trimPath.hidden;
        type = trimPath.type;

        start = (FloatKeyframeAnimation) trimPath.b.createAnimation();
        end = (FloatKeyframeAnimation) trimPath.c.createAnimation();
        offset = (FloatKeyframeAnimation) trimPath.d.createAnimation();

        layer.addAnimation(start);
        layer.addAnimation(end);
        layer.addAnimation(offset);

        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // Walks the list by index in insertion order; size is read on every pass, so a listener
        // added during notification is reached too.
        for (int i = 0; i < listeners.size(); i++) {
            ((BaseKeyframeAnimation.AnimationListener) listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    public final void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }
}
