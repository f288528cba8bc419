/*
 * Draws two coloured circles on the view's horizontal centre line that swap sides while pulsing in
 * size, either as an endless looping animation or as a still pose chosen by a 0–1 progress value.
 * init builds both BallState holders and one AnimatorSet whose four animators write radius and x
 * into them, and onDraw reads that shared state. centerX and centerY come from the size callbacks,
 * so positions only make sense once the view has been measured. setProgress is ignored while the
 * animation is running.
 */
package com.veldatia.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.web.DimensionUtils;

public class TwoBallView extends View {
    /**
     * Length of one full cycle in milliseconds; createAnimators gives this constant to the whole
     * set, so each of the four keyframe segments lasts a quarter of it, 300 ms under the linear
     * interpolator.
     */
    public static final int DURATION = 1200;
    public static final float DEFAULT_RADIUS = DimensionUtils.dp2px(10.0F) / 2.0F;
    public static final float DEFAULT_DISTANCE = DimensionUtils.dp2px(10.0F);
    public static final int COLOR_FIRST = Color.parseColor("#FE445F");
    public static final int COLOR_SECOND = Color.parseColor("#FC4DA5");
    public float centerX;
    public float centerY;
    /**
     * Per-ball radius, colour and x, written by the animators or setProgress and read by onDraw.
     */
    public BallState firstBall;
    public BallState secondBall;
    public Paint paint;
    public AnimatorSet animatorSet;
    public float baseRadius = DEFAULT_RADIUS;
    public float distance = DEFAULT_DISTANCE;
    public long duration = DURATION;

    public TwoBallView(Context context) {
        this(context, null);
    }

    public TwoBallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static float getDistance(TwoBallView view) {
        return view.distance;
    }

    public static float getCenterX(TwoBallView view) {
        return view.centerX;
    }

    public static BallState getFirstBall(TwoBallView view) {
        return view.firstBall;
    }

    public static BallState getSecondBall(TwoBallView view) {
        return view.secondBall;
    }

    public final void init(Context context) {
        firstBall = new BallState();
        secondBall = new BallState();

        firstBall.setColor(COLOR_FIRST);
        secondBall.setColor(COLOR_SECOND);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        createAnimators();
    }

    /**
     * With r = baseRadius, the first ball's radius runs r, 1.2r, r, 0.7r, r in one cycle while the
     * second runs r, 0.7r, r, 1.2r, r, so one grows exactly as the other shrinks.
     */
    public final void createAnimators() {
        float radiusBig = baseRadius * 1.2f;
        float radiusSmall = baseRadius * 0.7f;
        // 第一个球
        ValueAnimator animatorRadius1 = ObjectAnimator.ofFloat(firstBall, "radius",
                baseRadius, radiusBig, baseRadius, radiusSmall, baseRadius
        );
        // ObjectAnimator finds the property by the name "radius" and calls BallState.setRadius
        // each frame; every animator here repeats forever, so the set runs until it is ended.
        animatorRadius1.setRepeatCount(ValueAnimator.INFINITE);

        // The animated value is a multiple of distance from centerX: the first ball goes from the
        // left extreme through the centre to the right extreme and back, e.g. value 1 puts it at
        // centerX + distance.
        ValueAnimator animatorX1 = ValueAnimator.ofFloat(-1, 0, 1, 0, -1);
        animatorX1.setRepeatCount(ValueAnimator.INFINITE);
        animatorX1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (float) animator.getAnimatedValue();
                float x = getCenterX(TwoBallView.this) + getDistance(TwoBallView.this) * value;
                getFirstBall(TwoBallView.this).setX(x);
                // The second ball's listener does not invalidate, so its new x shows on the redraw
                // requested here, as both animators update on the same frames.
                invalidate();
            }
        });

        // 第二个球
        ValueAnimator animatorRadius2 = ObjectAnimator.ofFloat(secondBall, "radius",
                baseRadius, radiusSmall, baseRadius, radiusBig, baseRadius
        );
        animatorRadius2.setRepeatCount(ValueAnimator.INFINITE);

        // Mirror of the first ball's path, starting on the right, so the balls cross at the centre
        // twice per cycle.
        ValueAnimator animatorX2 = ValueAnimator.ofFloat(1, 0, -1, 0, 1);
        animatorX2.setRepeatCount(ValueAnimator.INFINITE);
        animatorX2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (float) animator.getAnimatedValue();
                float x = getCenterX(TwoBallView.this) + getDistance(TwoBallView.this) * value;
                getSecondBall(TwoBallView.this).setX(x);
            }
        });
        animatorSet = new AnimatorSet();
        // The set's duration and interpolator apply to all four children, keeping them in phase.
        animatorSet.playTogether(animatorRadius1, animatorX1, animatorRadius2, animatorX2);
        animatorSet.setDuration(DURATION);
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    /**
     * 设置小球的移动 进度
     *
     * @param progress 进度值，取值 0~1
     */
    public void setProgress(float progress) {
        if (progress > 1) {
            return;
        }

        if (progress < 0) {
            return;
        }

        if (animatorSet.isRunning()) {
            return;
        }
        // Maps progress 0..1 to x in -1..1. Example: progress 0.75 gives x = 0.5, so the first
        // ball sits at centerX - 0.5·distance and the second at centerX + 0.5·distance, with radii
        // 0.6 and 0.75 of baseRadius.
        float x = 2 * (progress - 0.5f);
        firstBall.setX(centerX - distance * x);
        secondBall.setX(centerX + distance * x);

        firstBall.setRadius(baseRadius * (0.8f * x + 0.2f));
        secondBall.setRadius(baseRadius * (x * 0.5f + 0.5f));

        if (progress >= 1) {
            firstBall.setRadius(baseRadius);
            secondBall.setRadius(baseRadius);
        }
        invalidate();
    }

    /**
     * Starts only when visible and not already running, so repeated calls don't restart the cycle.
     */
    public void startAnimation() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        if (animatorSet.isRunning()) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    /**
     * Once ended the set no longer reports running, so setProgress is accepted again.
     */
    public void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.end();
        }
    }

    /**
     * Both circles share centerY and differ only in x, radius and colour; the single Paint is
     * recoloured before each draw. With equal radii the second ball is drawn last and covers the
     * first.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 小的绘制在下面
        if (firstBall.getRadius() > secondBall.getRadius()) {
            paint.setColor(secondBall.getColor());
            canvas.drawCircle(secondBall.getX(), centerY, secondBall.getRadius(), paint);

            paint.setColor(firstBall.getColor());
            canvas.drawCircle(firstBall.getX(), centerY, firstBall.getRadius(), paint);
        } else {
            paint.setColor(firstBall.getColor());
            canvas.drawCircle(firstBall.getX(), centerY, firstBall.getRadius(), paint);

            paint.setColor(secondBall.getColor());
            canvas.drawCircle(secondBall.getX(), centerY, secondBall.getRadius(), paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
    }

    /**
     * 设置两个球的相同颜色
     *
     * @param color the fill color for the ball, as a packed 32 bit integer.
     */
    public void setBallColor(int color) {
        firstBall.setColor(color);
        secondBall.setColor(color);
    }

    public TwoBallView setFirstBallColor(int color) {
        firstBall.setColor(color);
        return this;
    }

    public TwoBallView setSecondBallColor(int color) {
        secondBall.setColor(color);
        return this;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (animatorSet != null) {
            animatorSet.setDuration(duration);
        }
    }

    /**
     * Plain mutable holder; its radius setter is the target the ObjectAnimators reach by property
     * name.
     */
    public class BallState {
        public float radius;
        public int color;
        public float x;

        public float getX() {
            return x;
        }

        public int getColor() {
            return color;
        }

        public float getRadius() {
            return radius;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
