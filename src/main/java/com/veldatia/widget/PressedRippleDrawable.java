/*
 * Draws a filled circle at half the bounds' width and height while the host view is pressed,
 * growing its radius from 0 to MAX_RADIUS over DURATION ms. onStateChange spots state_pressed and
 * starts radiusAnimator, which calls setRadiusRatio on every frame. Each new ratio invalidates the
 * drawable, and draw multiplies baseRadius by it. setBounds must run before the first draw, since
 * it sets the centre and baseRadius.
 */
package com.veldatia.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.veldatia.R;

import app.web.DimensionUtils;

import com.velrobex.pro.MainApplication;

public class PressedRippleDrawable extends Drawable {

    public static final String RADIUS_RATIO = "radiusRatio";
    public static final float MAX_RADIUS = DimensionUtils.dp(20.0F);
    public static final int DURATION = 50;

    public Paint paint;
    public boolean pressed;
    /**
     * True from animator start to animator end, so the circle stays drawn after a release that
     * arrives mid-animation.
     */
    public boolean animating;
    public float baseRadius, centerX, centerY;
    public float radiusRatio;
    public ObjectAnimator radiusAnimator;
    /**
     * Set true in init; when false, a press shows the full circle at once instead of animating it.
     */
    public boolean hasAnimator;

    public PressedRippleDrawable() {
        super();
        init();
    }

    @SuppressLint("NewApi")
    public final void init() {
        hasAnimator = true;
        // ObjectAnimator looks up the public setRadiusRatio by reflection from this property name,
        // so the constant and the setter name must stay in step. @Keep stops the setter from being
        // stripped or renamed.
        radiusAnimator = ObjectAnimator.ofFloat(this, RADIUS_RATIO, 0, 1);
        radiusAnimator.setDuration(DURATION);
        radiusAnimator.setInterpolator(new LinearInterpolator());
        radiusAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // A single Paint is shared by draw, setAlpha and setColorFilter, so later alpha or filter
        // calls change how this same fill is drawn.
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(MainApplication.getContext(), R.color.pressed_ripple));
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the circle covers only part of the bounds, so whatever lies below
        // must still be drawn.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework pass the view's state set to onStateChange; without
        // it the circle never reacts to presses.
        return true;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onStateChange(int[] states) {
        boolean statePressed = false;
        // The whole state set is scanned, since state_pressed can sit anywhere among other states
        // such as enabled or focused.
        for (int i : states) {
            if (i == android.R.attr.state_pressed) {
                statePressed = true;
            }
        }

        // Each press restarts the animator from ratio 0. A release only clears pressed and
        // redraws, with no shrinking animation.
        if (statePressed) {
            pressed = true;
            if (hasAnimator) {
                radiusAnimator.start();
            } else {
                radiusRatio = 1;
                invalidateSelf();
            }
        } else {
            pressed = false;
            invalidateSelf();
        }
        // Drawable's base onStateChange returns false, so redraws come from invalidateSelf and the
        // animator, not from this return value.
        return super.onStateChange(states);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (pressed || animating) {
            // For example, bounds (0,0,100,40) give centre (50,20), and halfway through the
            // animation the ratio is 0.5, so the radius is half of MAX_RADIUS.
            canvas.drawCircle(centerX, centerY, baseRadius * radiusRatio, paint);
        }
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        centerX = (right - left) / 2.0f;
        centerY = (bottom - top) / 2.0f;
        // baseRadius ignores the bounds' size, so the full circle is MAX_RADIUS whatever size the
        // view has.
        baseRadius = MAX_RADIUS;
    }

    @Keep
    public void setRadiusRatio(float radiusRatio) {
        // Equal values are skipped so that a repeated animator value does not trigger a redundant
        // invalidation.
        if (this.radiusRatio != radiusRatio) {
            this.radiusRatio = radiusRatio;
            invalidateSelf();
        }
    }
}
