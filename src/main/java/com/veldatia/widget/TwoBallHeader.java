/*
 * Pull-down refresh header implementing SmartRefreshLayout's RefreshHeader, with a TwoBallView
 * that follows the drag and animates while refreshing, plus a tips strip. The layout calls
 * onMoving while the user drags, which passes the drag percent to the ball view and hides the
 * tips. onStateChanged starts the ball animation on release into refresh, and it stops and hides
 * everything at finish. setColor themes the balls, tip text and tip background together.
 */
package com.veldatia.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.veldatia.R;

import app.web.DimensionUtils;

@SuppressLint("RestrictedApi")
public class TwoBallHeader extends FrameLayout implements RefreshHeader {
    public static final String TAG = "TwoBallHeader";
    public RefreshKernel kernel;
    public View headerView;
    public TwoBallView twoBallView;
    public RelativeLayout tipsLayout;
    public TextView tipsText;
    public View tipsBg;
    public static final int FINISH_DELAY_MS = 2000;

    public TwoBallHeader(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TwoBallHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TwoBallHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate adds the layout into this FrameLayout and returns this,
        // so the lookups below search this header.
        headerView = LayoutInflater.from(context).inflate(R.layout.news2345_two_ball_header, this, true);
        twoBallView = headerView.findViewById(R.id.two_ball);
        tipsLayout = headerView.findViewById(R.id.vg_tips);
        tipsText = headerView.findViewById(R.id.tv_tips);
        tipsBg = headerView.findViewById(R.id.view_tips_bg);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // Stores the kernel the layout hands over when it sets the header up.
        this.kernel = kernel;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Only user drags update the progress; the rebound after release, reported with isDragging
        // false, leaves the ball view as it is.
        if (isDragging) {
            twoBallView.setVisibility(VISIBLE);
            twoBallView.setProgress(percent);
            tipsLayout.setVisibility(GONE);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The layout reads the return value as the milliseconds to wait before closing the header,
        // so 0 retracts it at once.
        twoBallView.stopAnimation();
        twoBallView.setVisibility(GONE);
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // RefreshReleased marks the start of refreshing after the finger lifts, so the balls
        // animate for the whole refresh.
        if (newState == RefreshState.RefreshReleased) {
            twoBallView.startAnimation();
            tipsLayout.setVisibility(GONE);
        } else if (newState == RefreshState.RefreshFinish) {
            // Stopping here and again in onFinish keeps the balls hidden whichever call the layout
            // makes first.
            twoBallView.stopAnimation();
            twoBallView.setVisibility(GONE);
            tipsLayout.setVisibility(GONE);
        }
    }

    public void setColor(int color) {
        // The null checks let this run even when the inflated layout lacks one of the ids.
        if (twoBallView != null) {
            twoBallView.setBallColor(color);
        }
        if (tipsText != null) {
            tipsText.setTextColor(color);
        }
        if (tipsBg != null) {
            // The background takes the full colour, but showTips holds its view alpha at or below
            // 0.06, so it shows only as a faint tint.
            tipsBg.setBackgroundColor(color);
        }
    }

    private void showTips(String tips) {
        // Starting state for the animation, set before start because a value of exactly 0 matches
        // no branch below: text at 0.6 scale and background invisible.
        tipsText.setScaleX(0.6f);
        tipsText.setScaleY(0.6f);
        tipsText.setText(tips);
        tipsBg.setAlpha(0f);
        tipsLayout.setVisibility(VISIBLE);
        // Five evenly spaced keyframes make the value run from 0 to 4 along the interpolated
        // fraction. DecelerateInterpolator makes the early phases pass quickly.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f, 2f, 3f, 4f);
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float result = (float) animation.getAnimatedValue();
                // Phase one, 0 to 1: the text grows from 0.6 to 0.75 and the background fades in
                // to 0.06, with both side margins held at dp(35).
                if (result > 0 && result <= 1) {
                    float scale = 0.6f + 0.15f * result;
                    tipsText.setScaleX(scale);
                    tipsText.setScaleY(scale);
                    tipsBg.setAlpha(0.06f * result);
                    RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) tipsLayout.getLayoutParams();
                    layout.leftMargin = DimensionUtils.dp(35.0F);
                    layout.rightMargin = DimensionUtils.dp(35.0F);
                    tipsLayout.setLayoutParams(layout);
                } else if (result > 1 && result <= 3) {
                    tipsBg.setAlpha(0.06f);
                    RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) tipsLayout.getLayoutParams();
                    // Phase two, 1 to 3: margins shrink from dp(35) to dp(10) and the text grows
                    // from 0.75 to 1.06. At 2 the margin is dp(35) minus half of dp(25), truncated
                    // to int, and the scale is 0.905.
                    layout.leftMargin = (int) (DimensionUtils.dp(35.0F) - DimensionUtils.dp(25.0F) * (result - 1) / 2);
                    layout.rightMargin = (int) (DimensionUtils.dp(35.0F) - DimensionUtils.dp(25.0F) * (result - 1) / 2);
                    tipsLayout.setLayoutParams(layout);
                    float scale = 0.75f + 0.31f * (result - 1) / 2;
                    tipsText.setScaleX(scale);
                    tipsText.setScaleY(scale);
                } else if (result > 3 && result <= 4) {
                    RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) tipsLayout.getLayoutParams();
                    // Phase three, 3 to 4: margins drop from dp(10) to 0 and the text settles from
                    // 1.06 back to 1.0.
                    layout.leftMargin = (int) (DimensionUtils.dp(10.0F) - DimensionUtils.dp(10.0F) * (result - 3));
                    layout.rightMargin = (int) (DimensionUtils.dp(10.0F) - DimensionUtils.dp(10.0F) * (result - 3));
                    tipsLayout.setLayoutParams(layout);
                    float scale = 1.06f - 0.06f * (result - 3);
                    tipsText.setScaleX(scale);
                    tipsText.setScaleY(scale);
                }
            }
        });
        // The whole run from 0 to 4 lasts 244 ms and plays once.
        valueAnimator.setDuration(244);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
    }
}
