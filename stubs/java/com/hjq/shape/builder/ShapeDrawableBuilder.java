/*
 * Stand-in for the hjq ShapeView library (com.hjq.shape), which no registry serves: the builder
 * behind a shape view's background. It keeps the fill, gradient, corner radius and stroke the
 * app's code sets and builds a GradientDrawable from them.
 */
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {

    private final View view;
    private int solidColor;
    private int[] solidGradientColors;
    private int gradientAngle;
    private float radius;
    private int strokeColor;
    private int[] strokeGradientColors;
    private int strokeWidth;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public int getSolidColor() { return solidColor; }

    public void setSolidColor(int color) { solidColor = color; }

    public int[] getSolidGradientColors() { return solidGradientColors; }

    /** Gradient fill; null means the solid colour fills the shape. */
    public void setSolidGradientColors(int[] colors) { solidGradientColors = colors; }

    public int getGradientAngle() { return gradientAngle; }

    /** Direction of the gradient fill in degrees, a multiple of 45 (0 runs left to right). */
    public void setGradientAngle(int angle) { gradientAngle = angle; }

    public float getRadius() { return radius; }

    public void setRadius(float radius) { this.radius = radius; }

    public int getStrokeColor() { return strokeColor; }

    public void setStrokeColor(int color) { strokeColor = color; }

    public int[] getStrokeGradientColors() { return strokeGradientColors; }

    /** A GradientDrawable strokes in one colour: the first of these, when set, wins. */
    public void setStrokeGradientColors(int[] colors) { strokeGradientColors = colors; }

    public int getStrokeWidth() { return strokeWidth; }

    public void setStrokeWidth(int width) { strokeWidth = width; }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (solidGradientColors != null && solidGradientColors.length > 1) {
            drawable.setOrientation(orientation(gradientAngle));
            drawable.setColors(solidGradientColors);
        } else if (solidGradientColors != null && solidGradientColors.length == 1) {
            drawable.setColor(solidGradientColors[0]);
        } else {
            drawable.setColor(solidColor);
        }
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            int color = strokeGradientColors != null && strokeGradientColors.length > 0
                    ? strokeGradientColors[0] : strokeColor;
            drawable.setStroke(strokeWidth, color);
        }
        return drawable;
    }

    /** Sets the built drawable as the view's background. */
    public void intoBackground() {
        view.setBackground(build());
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch (((angle % 360) + 360) % 360) {
            case 45: return GradientDrawable.Orientation.BL_TR;
            case 90: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135: return GradientDrawable.Orientation.BR_TL;
            case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225: return GradientDrawable.Orientation.TR_BL;
            case 270: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
