/*
 * Material-style pull-down header: a circular progress spinner that slides down from above the top
 * edge, with an optional Bezier wave painted behind it. The refresh layout drives it in order.
 * onMoving turns the drag offset into the spinner's arrow, trim, rotation, position and alpha, and
 * onReleased starts spinning. onFinish stops and shrinks the circle, and onStateChanged resets it
 * when the next pull begins. The fields state and isFinished carry that phase between the
 * callbacks, and headerOffset and waveHeight carry the wave shape into dispatchDraw.
 */
package com.library.common.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.library.common.R;
import com.scwang.smart.refresh.header.material.CircleImageView;
import com.scwang.smart.refresh.header.material.MaterialProgressDrawable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class MaterialHeader extends SimpleComponent implements RefreshHeader {

    /**
     * Height of the flat part of the wave, at most the header height; in the wave path it is the y
     * coordinate of both edges.
     */
    public int headerOffset;//头部偏移量
    /**
     * Extra pull beyond the header height; it deepens the curve's middle.
     */
    public int waveHeight;//波浪的高度
    public Paint paint;//贝塞尔绘画器
    public MaterialProgressDrawable progressDrawable;//进度条画笔
    public Path wavePath;//贝塞尔路径
    public CircleImageView circleView;//进度条画布
    public RefreshState state;//当前刷新状态
    /**
     * Set by onFinish and cleared on the next pull-down, so onMoving does not redraw the spinner
     * while the header retracts.
     */
    public boolean isFinished;//完成动画
    /**
     * Circle diameter in pixels: 40 dp, so 120 px at density 3.
     */
    public int circleSize;//尺寸

    /**
     * 下拉时是否显示贝塞尔波浪
     */
    public boolean showBezierWave = false;
    /**
     * 刷新时，是否可以拖动
     */
    public boolean scrollableWhenRefreshing = true;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 默认样式
        this.mSpinnerStyle = SpinnerStyle.MatchLayout;

        setMinimumHeight(SmartUtil.dp2px(100));

        progressDrawable = new MaterialProgressDrawable(this);//进度条画笔
        int[] colors = new int[]{
                0xFF0099CC,//蓝色
                0xFFFF4444,//红色
                0xFF669900,//绿色
                0xFFAA66CC,//紫色
                0xFFFF8800//橙色
        };
        progressDrawable.setColorSchemeColors(colors);//进度条的颜色
        circleView = new CircleImageView(context, 0xFFFAFAFA);
        circleView.setImageDrawable(progressDrawable);
        // Starts invisible; onMoving fades it in as the drag grows.
        circleView.setAlpha(0);
        addView(circleView);
        circleSize = (int) (40 * getResources().getDisplayMetrics().density);

        wavePath = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaterialHeader);
        showBezierWave = ta.getBoolean(R.styleable.MaterialHeader_srlShowBezierWave, showBezierWave);
        scrollableWhenRefreshing = ta.getBoolean(R.styleable.MaterialHeader_srlScrollableWhenRefreshing, scrollableWhenRefreshing);

        // srl-prefixed attributes are read first; mh-prefixed ones below override them only when
        // present.
        paint.setColor(ta.getColor(R.styleable.MaterialHeader_srlPrimaryColor, 0xFF11BBFF));
        int index = R.styleable.MaterialHeader_srlShadowRadius;
        if (ta.hasValue(index)) {
            int shadowRadiusValue = ta.getDimensionPixelOffset(index, 0);
            int shadowColorValue = ta.getColor(R.styleable.MaterialHeader_mhShadowColor, 0xFF000000);
            paint.setShadowLayer(shadowRadiusValue, 0, 0, shadowColorValue);
            // Software rendering is needed so the shadow layer on the filled path is drawn.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        showBezierWave = ta.getBoolean(R.styleable.MaterialHeader_mhShowBezierWave, showBezierWave);
        scrollableWhenRefreshing = ta.getBoolean(R.styleable.MaterialHeader_mhScrollableWhenRefreshing, scrollableWhenRefreshing);
        index = R.styleable.MaterialHeader_mhPrimaryColor;
        if (ta.hasValue(index)) {
            paint.setColor(ta.getColor(index, 0xFF11BBFF));
        }
        index = R.styleable.MaterialHeader_mhShadowRadius;
        if (ta.hasValue(index)) {
            int shadowRadiusValue = ta.getDimensionPixelOffset(index, 0);
            int shadowColorValue = ta.getColor(R.styleable.MaterialHeader_mhShadowColor, 0xFF000000);
            paint.setShadowLayer(shadowRadiusValue, 0, 0, shadowColorValue);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        ta.recycle();
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        if (!showBezierWave) {
            // 不显示波浪时，默认不让内容跟随头部平移
            kernel.requestDefaultTranslationContentFor(this, false);
        }

        if (isInEditMode()) {
            // Gives the layout editor a half-open wave and spinner to preview.
            headerOffset = height / 2;
            waveHeight = headerOffset;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (showBezierWave) {
            // Path runs from the top-left corner down to headerOffset, curves to the right edge,
            // then goes back up; filling closes it. With headerOffset 200 and waveHeight 100, the
            // control point is at y 390.
            wavePath.reset();
            wavePath.lineTo(0, headerOffset);
            wavePath.quadTo(getMeasuredWidth() / 2f, headerOffset + waveHeight * 1.9f, getMeasuredWidth(), headerOffset);
            wavePath.lineTo(getMeasuredWidth(), 0);
            canvas.drawPath(wavePath, paint);
        }
        // Children are drawn after the wave so the circle stays on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        //刷新完毕后停止动画
        progressDrawable.stop();
        // Shrinks the circle with an animation; the zero return lets the layout retract
        // immediately.
        circleView.animate().scaleX(0).scaleY(0);
        isFinished = true;
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View circleView = this.circleView;
        state = newState;
        switch (newState) {
            // Only the start of a new pull resets the circle; every other state is just recorded
            // for onMoving.
            case PullDownToRefresh:
                isFinished = false;
                circleView.setVisibility(VISIBLE);
                circleView.setTranslationY(0);
                circleView.setScaleX(1f);
                circleView.setScaleY(1f);
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        if (count == 0) {
            return;
        }
        View circleView = this.circleView;
        int width = getMeasuredWidth();
        int circleWidth = circleView.getMeasuredWidth();
        int circleHeight = circleView.getMeasuredHeight();
        if (isInEditMode() && headerOffset > 0) {
            int top2 = headerOffset - circleHeight / 2;
            int left2 = width / 2 - circleWidth / 2;
            circleView.layout(left2, top2, width / 2 + circleWidth / 2, top2 + circleHeight);
            progressDrawable.showArrow(true);
            progressDrawable.setStartEndTrim(0, 0.8f);
            progressDrawable.setArrowScale(1);
            circleView.setAlpha(1f);
            circleView.setVisibility(VISIBLE);
        } else {
            // At rest the circle sits just above the top edge, bottom at 0; onMoving's
            // translationY brings it into view.
            circleView.layout(width / 2 - circleWidth / 2, -circleHeight, width / 2 + circleWidth / 2, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec sizes whatever the mode, so the header fills the space the layout gives
        // it.
        super.setMeasuredDimension(width, height);

        final View circleView = this.circleView;

        circleView.measure(MeasureSpec.makeMeasureSpec(circleSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(circleSize, MeasureSpec.EXACTLY));
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // During a refresh the spinner is left alone so the rebound does not disturb it.
        if (state == RefreshState.Refreshing) {
            return;
        }
        final View circleView = this.circleView;
        if (showBezierWave) {
            // Offset 300 with height 200 gives headerOffset 200 and waveHeight 100.
            headerOffset = Math.min(offset, height);
            waveHeight = Math.max(0, offset - height);
            postInvalidate();
        }
        // Updates while the finger is down, and during rebound only while the spinner is idle and
        // no finish has happened.
        if (isDragging || (!progressDrawable.isRunning() && !isFinished)) {
            if (state != RefreshState.Refreshing) {
                float originalDragPercent = 1f * offset / height;

                // The arrow only starts growing past 40% of the header height and is full at 100%;
                // offset 150 with height 200 gives 0.75, which becomes 0.583.
                float tensionPercent = (float) Math.max(Math.min(1f, Math.abs(originalDragPercent)) - 0.4, 0.0) * 5 / 3;

                // The portion of the pull beyond the header height, capped at twice the height and
                // quartered, adds extra spin. Offset 400 with height 200 gives 0.25, so offsetTo
                // is (0.25 - 0.0625) * 2 = 0.375.
                float tensionSlingshotPercent = Math.max(0f, Math.min(Math.abs(offset) - height, height * 2.0f) / height) / 4f;
                float offsetTo = (float) (tensionSlingshotPercent - Math.pow(tensionSlingshotPercent, 2)) * 2f;

                float strokeA = tensionPercent * 0.8f;
                progressDrawable.showArrow(true);
                progressDrawable.setStartEndTrim(0, Math.min(0.8f, strokeA));
                progressDrawable.setArrowScale(Math.min(1f, tensionPercent));
                progressDrawable.setProgressRotation((-0.25f + 0.4f * tensionPercent + offsetTo * 2f) * 0.5f);
            }
            // The circle moves down at half the drag speed, offset by its radius. With offset 150
            // and a 120 px circle, that is min(150, 135) = 135.
            circleView.setTranslationY(Math.min(offset, offset / 2f + circleSize / 2f));
            // Fully opaque once the drag reaches a quarter of the circle size.
            circleView.setAlpha(Math.min(1f, offset * 4f / circleSize));
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        progressDrawable.start();
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            // Only the first color is used, for the wave paint; an empty array leaves the paint
            // unchanged.
            paint.setColor(colors[0]);
        }
    }

}
