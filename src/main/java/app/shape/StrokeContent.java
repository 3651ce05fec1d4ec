/*
 * Draws a Lottie shape stroke with an animated color. The constructor builds the base stroke from
 * the model's cap, join and other values, then registers a color keyframe animation on the layer
 * and listens to it. Each draw sets the paint to the current color, applies a color filter if one
 * was set through a value callback, and hands the drawing to BaseStrokeContent. Value callbacks
 * for COLOR go to the color animation, and those for COLOR_FILTER create or clear a
 * callback-driven animation.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;

import lottie.LottieDrawable;
import lottie.LottieProperty;
import value.LottieValueCallback;
import keyframe.ColorKeyframeAnimation;
import keyframe.ValueCallbackKeyframeAnimation;

public final class StrokeContent extends BaseStrokeContent {

    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final ColorKeyframeAnimation colorAnimation;
    /**
     * Null until a color filter callback is set, and null again once that callback is cleared.
     */
    @Nullable
    public ValueCallbackKeyframeAnimation colorFilterAnimation;

    /**
     * Ordinal 0 maps to BUTT and MITER and ordinal 1 to ROUND; beyond that, a cap of 2 or more
     * gives SQUARE, a join of 2 gives BEVEL, and a join of 3 or more gives null.
     */
    public StrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeStroke stroke) {
        // cap and join types are mapped onto Paint's by their ordinal
        super(lottieDrawable, layer,
                stroke.capType.ordinal() != 0
                        ? stroke.capType.ordinal() != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND
                        : Paint.Cap.BUTT,
                stroke.joinType.ordinal() != 0
                        ? stroke.joinType.ordinal() != 1
                                ? stroke.joinType.ordinal() != 2 ? null : Paint.Join.BEVEL
                                : Paint.Join.ROUND
                        : Paint.Join.MITER,
                stroke.i, stroke.e, stroke.f,
                stroke.c, stroke.b);

        this.layer = layer;
        name = stroke.name;
        hidden = stroke.hidden;

        // The cast requires the stroke's color model to yield a ColorKeyframeAnimation.
        colorAnimation = (ColorKeyframeAnimation) stroke.color.createAnimation();
        // Listening routes color changes to this content's update handling, and adding the
        // animation to the layer ties it to that layer's animations.
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public final void addValueCallback(@Nullable LottieValueCallback callback, Object property) {
        // The base class handles its own properties first; this method adds only COLOR and
        // COLOR_FILTER.
        super.addValueCallback(callback, property);

        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // Any earlier filter animation is detached from the layer before being replaced or
            // cleared.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback, null);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorAnimation);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke skips both the color update and the base drawing.
        if (hidden) {
            return;
        }

        final int color = colorAnimation.l(colorAnimation.b(), colorAnimation.d());

        paint.setColor(color);
        // When no filter animation is set, the paint keeps whatever filter it already had.
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final String getName() {
        return name;
    }
}
