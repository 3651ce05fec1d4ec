/*
 * Footer for the SmartRefreshLayout pull-up-to-load gesture that shows one status line in a
 * TextView inflated from footer_load_layout. The layout calls onStateChanged, onFinish and
 * setNoMoreData, and each of them swaps in one of the public text fields. Once mNoMoreData is set,
 * it takes priority: state changes leave noMoreText in place and onFinish skips its result text.
 * Every status string except noMoreText currently holds the same value.
 */
package com.library.common.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.library.common.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class ClassicsFooter extends SimpleComponent implements RefreshFooter {

    public String initialText = "Loading…";//"上拉加载更多";
    public String loadingText = "Loading…";//"正在加载...";
    public String refreshingText = "Loading…";//"正在刷新...";
    public String finishText = "Loading…";//"加载完成";
    public String failedText = "Loading…";//"加载失败";
    public String noMoreText = "No more";//"没有更多数据";
    /**
     * Shared by setNoMoreData, onFinish and onStateChanged; while true it locks the text to
     * noMoreText.
     */
    public boolean mNoMoreData = false;
    public TextView textView;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context,AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.footer_load_layout,this);

        textView = findViewById(R.id.tv_loading);
        ProgressBar progressBar = findViewById(R.id.progressBar);

        textView.setText(isInEditMode() ? loadingText : initialText);

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Text is only touched on an actual change, so repeated calls with the same flag do not
        // overwrite a finish or failure message.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;

            if (noMoreData) {
                textView.setText(noMoreText);
            } else {
                textView.setText(loadingText);
            }

        }
        // Returning true tells the layout that this footer handles the no-more-data state itself.
        return true;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        // Zero means the footer retracts without delay once all data is loaded; otherwise the
        // result text stays visible for the 100 ms returned below.
        if (mNoMoreData)return 0;//全部加载结束
        textView.setText(success?finishText:failedText);
        return 100;//延迟100毫秒之后再弹回
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        // States not listed here, such as load finished, leave the current text alone, so the
        // result text from onFinish survives until the next drag.
        if (!mNoMoreData) {
            switch (newState) {
                case None:
                case PullUpToLoad:
                    textView.setText(loadingText);
                    break;
                case Loading:
                case LoadReleased:
                    textView.setText(loadingText);
                     break;
                case ReleaseToLoad:
                    textView.setText(loadingText);
                    break;
                case Refreshing:
                    textView.setText(refreshingText);
                     break;
            }
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colors are forwarded only when the footer sits fixed behind the content; in other
        // spinner styles the theme colors are ignored.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {

            super.setPrimaryColors(colors);
        }
    }
}
