/*
 * Stand-in for the hjq ShapeView library (com.hjq.shape), which no registry serves: the builder
 * for a shape text view's text colour.
 */
package com.hjq.shape.builder;

import android.widget.TextView;

public class TextColorBuilder {

    private final TextView textView;
    private int textColor;

    public TextColorBuilder(TextView textView) {
        this.textView = textView;
        this.textColor = textView.getCurrentTextColor();
    }

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { textColor = color; }

    /** Applies the colour to the view's text. */
    public void intoTextColor() {
        textView.setTextColor(textColor);
    }
}
