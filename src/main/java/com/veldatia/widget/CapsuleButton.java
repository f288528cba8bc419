/*
 * A TextView that draws a pill-shaped StateListDrawable background and a matching text color. Both
 * come either from a numeric style code or from colors and a border read from XML attributes.
 * onMeasure sets the corner radius to half the measured height and runs setStyle again whenever
 * that height changes, so the ends stay round after each resize. setStyle builds the drawable with
 * DrawableUtils.Builder and applies it with DrawableUtils.setBackground. The nested AnimHelper,
 * created lazily by getAnimHelper, plays scale animations on the button through a weak reference.
 */
package com.veldatia.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.veldatia.R;

import java.lang.ref.WeakReference;

import drawable.DrawableUtils;

/**
 * The constructor centers the text. The background and text color are set only by setStyle, which
 * runs from reapplyStyle on the first measure and again after any height change.
 */
@SuppressLint("AppCompatCustomView")
public class CapsuleButton extends TextView {

    /**
     * Null until getAnimHelper first runs, so callers should go through that method rather than
     * read the field.
     */
    public AnimHelper animHelper;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    // 按钮样式
    public static final int STYLE_BLUE_OUTLINE = 101; // 深蓝轮廓
    /**
     * With the other STYLE_ constants, these codes cover 101 through 115 with no gaps. Each value
     * is unique because setStyle matches them with ==. Any other value reaches setStyle's
     * attribute-driven fallback branches.
     */
    public static final int STYLE_TASK_GRADIENT = 102; // 深蓝填充
    public static final int STYLE_ORANGE_OUTLINE = 103; // 橙色轮廓
    public static final int STYLE_RANKING = 104;

    public static final int STYLE_TASK_TRY = 106;
    public static final int STYLE_TASK_DIALOG_ALT = 107;

    public static final int STYLE_TASK_BG_GRADIENT = 110;
    public static final int STYLE_GREY_OUTLINE = 111;
    public static final int STYLE_BLUE_GRADIENT = 112;
    public static final int STYLE_BLUE_GRADIENT_REVERSE = 113;
    public static final int STYLE_YELLOW_GRADIENT = 114;
    public static final int STYLE_THEATER_GRADIENT = 115;



    public static final int STYLE_GREY = 105;

    public static final int STYLE_WHITE_BLUE = 108;
    public static final int STYLE_WHITE_ORANGE = 109;



    /**
     * Kept for the ContextCompat color lookups in setStyle and setEnabled.
     */
    public Context context;

    /**
     * Read from XML attributes with defaults of black for normal, transparent for pressed and
     * normalColor for disabled. setStyle tests for the black and transparent pair to choose the
     * border-only fallback.
     */
    @ColorInt
    public int normalColor; // 正常状态颜色RGB
    @ColorInt
    public int pressedColor; // 按压状态颜色RGB
    public int disableColor; // 禁用状态颜色RGB

    public float borderWidth; // 边框宽度
    public int borderColor; // 边框颜色

    /**
     * Stays 0 until the first measure, so a setStyle call made before layout passes 0 to the
     * builder.
     */
    public float cornerRadius; // 圆角

    /**
     * Starts at 0, so the first measure that yields a nonzero height always triggers a restyle.
     */
    public int lastMeasuredHeight;

    //按钮样式，可在运行时调用 setStyle 进行切换
    public int capsuleStyle;

    public CapsuleButton(Context context) {
        this(context, null);
    }

    public CapsuleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapsuleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The TypedArray must be recycled after the reads, which the constructor does before
        // returning.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CapsuleButtonAttr);
        normalColor = array.getColor(R.styleable.CapsuleButtonAttr_normalColor, Color.BLACK);
        pressedColor = array.getColor(R.styleable.CapsuleButtonAttr_pressedColor, Color.TRANSPARENT);
        disableColor = array.getColor(R.styleable.CapsuleButtonAttr_disableColor, normalColor);
        borderColor = array.getColor(R.styleable.CapsuleButtonAttr_borderColor, Color.TRANSPARENT);
        borderWidth = array.getDimension(R.styleable.CapsuleButtonAttr_borderWidth3, 0);
        // Widths between 0 and 1 pixel are raised to 1 because setStyle casts borderWidth to int.
        // Without this, 0.5 would become a zero-width stroke.
        if (borderWidth > 0 && borderWidth < 1) borderWidth = 1;


        // The attribute is read as an integer through getColor. When it is absent the value is
        // Integer.MIN_VALUE, which is nonzero and matches no STYLE_ code, so reapplyStyle still
        // calls setStyle and lands in the fallback branches.
        capsuleStyle = array.getColor(R.styleable.CapsuleButtonAttr_capsuleStyle, Integer.MIN_VALUE);

        array.recycle();
        // Calls super directly, so gravity is set without going through any override in this
        // class.
        super.setGravity(Gravity.CENTER);
    }

    /**
     * Rebuilds the background with the current cornerRadius and does nothing only when
     * capsuleStyle is 0. onMeasure calls it after each height change.
     */
    public final void reapplyStyle(){
        if (capsuleStyle != 0) setStyle(capsuleStyle);
    }

    /**
     * Creates the helper on first use and returns the same instance afterward. There is no
     * locking, so it is meant to be called from the UI thread like other view methods.
     */
    public AnimHelper getAnimHelper() {
        if (animHelper == null) {
            animHelper = new AnimHelper(this);
        }
        return animHelper;
    }

    /**
     * Example: a measured height of 96 px gives cornerRadius 48. A later measure that again yields
     * 96 skips the rebuild. One that yields 120 sets the radius to 60 and restyles.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int currentHeight = getMeasuredHeight();
        if (lastMeasuredHeight != currentHeight) {
            lastMeasuredHeight = currentHeight;
            cornerRadius = (float) currentHeight / 2;
            reapplyStyle();
        }
    }

    /**
     * Only STYLE_BLUE_OUTLINE updates its text color here, switching between color_new_blue and
     * gray80. STYLE_WHITE_BLUE reads isEnabled only while setStyle runs.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (capsuleStyle == STYLE_BLUE_OUTLINE) {
            int finalTextColor = ContextCompat.getColor(context, enabled ? R.color.color_new_blue : R.color.gray80);
            super.setTextColor(finalTextColor);
        }
    }

    /**
     * Stores the style, then picks a drawable and a text color resource in a single if-else chain.
     * The text color starts as white, so branches that do not set it, such as STYLE_TASK_GRADIENT
     * and STYLE_RANKING, get white text. A value of -1 leaves the current text color untouched.
     */
    public void setStyle(int capsuleStyle) {
        this.capsuleStyle = capsuleStyle;
        DrawableUtils.Builder builder = new DrawableUtils.Builder();

        int backgroundColorResId;
        int textColorResId = android.R.color.white;
        StateListDrawable stateListDrawable;
        // Shared by the outline color arrays and the border-only fallback.
        int transparentColor = ContextCompat.getColor(context, android.R.color.transparent);

        if (capsuleStyle == STYLE_BLUE_OUTLINE) {
            backgroundColorResId = R.color.color_blue_border;
            int[] blueColors = {
                    ContextCompat.getColor(context, backgroundColorResId),
                    transparentColor,
                    ContextCompat.getColor(context, backgroundColorResId),
                    ContextCompat.getColor(context, R.color.color_blue_pressed),
                    ContextCompat.getColor(context, R.color.main_divide_color),
                    transparentColor
            };
            stateListDrawable = builder.setStrokeWidthDp(1).setCornerRadius(cornerRadius).setStrokeColors(blueColors).build();
            // Chosen from the enabled state at the moment of styling; setEnabled keeps it in step
            // afterward for this style only.
            textColorResId = super.isEnabled() ? R.color.color_new_blue : R.color.gray80;
        } else if (capsuleStyle == STYLE_TASK_GRADIENT) {
            stateListDrawable = builder.setCornerRadius(cornerRadius)
                    .setSolidColors(ContextCompat.getColor(context, R.color.color_new_blue), //正常状态背景色
                            ContextCompat.getColor(context, R.color.btn_diagnostic_pressed), //按下状态背景色
                            ContextCompat.getColor(context, R.color.main_divide_color)) //不可用状态背景色
                    .build();
        } else if (capsuleStyle == STYLE_ORANGE_OUTLINE) {
            backgroundColorResId = R.color.color_orange_border;
            int[] orangeColors = {
                    ContextCompat.getColor(context, backgroundColorResId),
                    transparentColor,
                    ContextCompat.getColor(context, backgroundColorResId),
                    ContextCompat.getColor(context, R.color.color_orange_pressed),
            };
            stateListDrawable = builder.setStrokeWidthDp(1).setCornerRadius(cornerRadius).setStrokeColors(orangeColors).build();
            textColorResId = R.color.color_new_orange;
        } else if (capsuleStyle == STYLE_RANKING) {
            stateListDrawable = builder.setCornerRadius(cornerRadius)
                    .setSolidColors(ContextCompat.getColor(context, R.color.ranking_down_color), //正常状态背景色
                            ContextCompat.getColor(context, R.color.recover_pressed), //按下状态背景色
                            ContextCompat.getColor(context, R.color.main_divide_color)) //不可用状态背景色
                    .build();
        } else if (capsuleStyle == STYLE_GREY) {
            int[] greyColors = {
                    ContextCompat.getColor(context, R.color.color_eeeeee),
                    ContextCompat.getColor(context, R.color.color_eeeeee),
                    ContextCompat.getColor(context, R.color.pressed_ripple),
                    ContextCompat.getColor(context, R.color.color_eeeeee)
            };
            stateListDrawable = builder.setStrokeWidthDp(1).setCornerRadius(cornerRadius).setStrokeColors(greyColors).build();
            textColorResId = R.color.color_text1;
        } else if (capsuleStyle == STYLE_TASK_TRY) {
            stateListDrawable = builder.setCornerRadius(cornerRadius)
                    .setSolidColors(ContextCompat.getColor(context, R.color.color_taskdialog_btn), //正常状态背景色
                            ContextCompat.getColor(context, R.color.color_taskdialog_btn_pre), //按下状态背景色
                            ContextCompat.getColor(context, R.color.main_divide_color)) //不可用状态背景色
                    .build();
        } else if (capsuleStyle == STYLE_TASK_DIALOG_ALT) {
            // Passes only two colors, unlike the other solid styles, which also pass a disabled
            // color.
            stateListDrawable = builder.setCornerRadius(cornerRadius)
                    .setSolidColors(ContextCompat.getColor(context, R.color.color_taskdialog_btn), //正常状态背景色
                            ContextCompat.getColor(context, R.color.color_try_download_pressed)) //按下状态背景色
                    .build();
        } else if (capsuleStyle == STYLE_WHITE_BLUE) {
            int[] whiteBlueColors = {
                    ContextCompat.getColor(context, R.color.white), //正常状态背景色
                    ContextCompat.getColor(context, R.color.color_banner_blue_pressed), //按下状态背景色
                    ContextCompat.getColor(context, R.color.white) //不可用状态背景色
            };
            stateListDrawable = builder.setCornerRadius(cornerRadius).setSolidColors(whiteBlueColors).build();
            textColorResId = super.isEnabled() ? R.color.color_new_blue : R.color.gray80;
        } else if (capsuleStyle == STYLE_WHITE_ORANGE) {
            int[] whiteOrangeColors = {
                    ContextCompat.getColor(context, R.color.white), //正常状态背景色
                    ContextCompat.getColor(context, R.color.color_banner_orange_pressed), //按下状态背景色
                    ContextCompat.getColor(context, R.color.white) //不可用状态背景色
            };
            stateListDrawable = builder.setCornerRadius(cornerRadius).setSolidColors(whiteOrangeColors).build();
            textColorResId = R.color.color_new_orange;
        } else if (capsuleStyle == STYLE_TASK_BG_GRADIENT) {
            // Every gradient branch passes five colors and ends with main_divide_color. The blue
            // variants repeat one start/end pair, and the reverse variant swaps that pair.
            int[] colors = {ContextCompat.getColor(context, R.color.color_task_btn_bg_normal_start),
                    ContextCompat.getColor(context, R.color.color_task_btn_bg_normal_end),
                    ContextCompat.getColor(context, R.color.color_task_btn_bg_press_start),
                    ContextCompat.getColor(context, R.color.color_task_btn_bg_press_end),
                    ContextCompat.getColor(context, R.color.main_divide_color)};

            stateListDrawable = builder.setCornerRadius(cornerRadius)
                    .setGradientColors(colors).build();
            textColorResId = R.color.white;
        } else if (capsuleStyle == STYLE_GREY_OUTLINE) {
            int[] greyColors = {
                    ContextCompat.getColor(context, R.color.main_divide_color),
                    transparentColor,
                    ContextCompat.getColor(context, R.color.main_divide_color),
                    ContextCompat.getColor(context, R.color.pressed_ripple),
                    ContextCompat.getColor(context, R.color.main_divide_color),
                    transparentColor
            };
            stateListDrawable = builder.setStrokeWidthDp(1).setCornerRadius(cornerRadius).setStrokeColors(greyColors).build();
            textColorResId = R.color.color_text5;
        } else if (capsuleStyle == STYLE_BLUE_GRADIENT) {
            int[] colors = {ContextCompat.getColor(context, R.color.color_blue_btn_bg_normal_start),
                    ContextCompat.getColor(context, R.color.color_blue_btn_bg_normal_end),
                    ContextCompat.getColor(context, R.color.color_blue_btn_bg_normal_start),
                    ContextCompat.getColor(context, R.color.color_blue_btn_bg_normal_end),
                    ContextCompat.getColor(context, R.color.main_divide_color)};

            stateListDrawable = builder.setCornerRadius(cornerRadius)
                    .setGradientColors(colors).build();
            textColorResId = R.color.white;
        } else if (capsuleStyle == STYLE_BLUE_GRADIENT_REVERSE) {
            int[] colorsReverse = {ContextCompat.getColor(context, R.color.color_blue_btn_bg_normal_end),
                    ContextCompat.getColor(context, R.color.color_blue_btn_bg_normal_start),
                    ContextCompat.getColor(context, R.color.color_blue_btn_bg_normal_end),
                    ContextCompat.getColor(context, R.color.color_blue_btn_bg_normal_start),
                    ContextCompat.getColor(context, R.color.main_divide_color)};

            stateListDrawable = builder.setCornerRadius(cornerRadius)
                    .setGradientColors(colorsReverse).build();
            textColorResId = R.color.white;
        } else if (capsuleStyle == STYLE_YELLOW_GRADIENT) {
            int[] colors = {ContextCompat.getColor(context, R.color.color_yellow_btn_bg_normal_start),
                    ContextCompat.getColor(context, R.color.color_yellow_btn_bg_normal_end),
                    ContextCompat.getColor(context, R.color.color_yellow_btn_bg_normal_start),
                    ContextCompat.getColor(context, R.color.color_yellow_btn_bg_normal_end),
                    ContextCompat.getColor(context, R.color.main_divide_color)};

            stateListDrawable = builder.setCornerRadius(cornerRadius)
                    .setGradientColors(colors).build();
            textColorResId = R.color.color_red_d33a29;
        } else if (capsuleStyle == STYLE_THEATER_GRADIENT) {
            int[] colors = {ContextCompat.getColor(context, R.color.color_theater_btn_bg_normal_start),
                    ContextCompat.getColor(context, R.color.color_theater_btn_bg_normal_end),
                    ContextCompat.getColor(context, R.color.color_theater_btn_bg_normal_start),
                    ContextCompat.getColor(context, R.color.color_theater_btn_bg_normal_end),
                    ContextCompat.getColor(context, R.color.main_divide_color)};

            stateListDrawable = builder.setCornerRadius(cornerRadius)
                    .setGradientColors(colors).build();
            textColorResId = R.color.white;
        } else if (normalColor == Color.BLACK && pressedColor == Color.TRANSPARENT) {
            if (borderColor == Color.TRANSPARENT || borderWidth == 0) {
                stateListDrawable = null;
            } else {
                stateListDrawable = builder.setCornerRadius(cornerRadius)
                        .setStrokeWidth((int) borderWidth)
                        .setStrokeColors(borderColor, transparentColor)
                        .build();
            }
            // -1 keeps whatever text color the view already has, such as one set in XML.
            textColorResId = -1;
        } else {
            // Any non-default normal or pressed attribute yields a solid fill from the three
            // attribute colors.
            stateListDrawable = builder.setCornerRadius(cornerRadius)
                    .setSolidColors(normalColor,
                            pressedColor,
                            disableColor)
                    .build();
            textColorResId = -1;
        }

        // A null drawable leaves the current background in place instead of clearing it.
        if (stateListDrawable != null) {
            DrawableUtils.setBackground(this, stateListDrawable);
        }
        if (textColorResId != -1) {
            int finalTextColor = ContextCompat.getColor(context, textColorResId);
            super.setTextColor(finalTextColor);
        }
    }

    /**
     * Holds the button only weakly, so once the view is collected, startAnimation returns without
     * doing anything.
     */
    public static class AnimHelper {
        public AnimatorSet animatorSet;
        public WeakReference<CapsuleButton> buttonRef;

        public AnimHelper(CapsuleButton button) {
            this.buttonRef = new WeakReference<>(button);
        }

        /**
         * The scale arrays are passed directly to ObjectAnimator.ofFloat as keyframe values, so
         * each one needs at least one entry.
         */
        public static class AnimParams {
            public long duration;
            public int repeatCount;
            public float[] scaleXValues;
            public float[] scaleYValues;

            public AnimParams(long duration, int repeatCount, float[] scaleXValues, float[] scaleYValues) {
                this.duration = duration;
                this.repeatCount = repeatCount;
                this.scaleXValues = scaleXValues;
                this.scaleYValues = scaleYValues;
            }
        }

        /**
         * Does nothing before the first animation. Otherwise it cancels the set and, if the button
         * still exists, restores both scales to 1 so a cancelled pulse does not leave the view
         * shrunk.
         */
        public void resetAnimation() {
            if (animatorSet != null) {
                animatorSet.cancel();
                if (buttonRef != null && buttonRef.get() != null) {
                    CapsuleButton button = buttonRef.get();
                    button.setScaleX(1f);
                    button.setScaleY(1f);
                }
            }
        }

        /**
         * With an infinite repeat count this stays true until resetAnimation cancels the set.
         */
        public boolean isAnimating() {
            return animatorSet != null && animatorSet.isRunning();
        }

        /**
         * Each cycle runs over 600 ms from full size to 95% and back, both axes together, and
         * repeats with no end.
         */
        public void startPulse() {
            float[] scaleX = new float[] {1.0f, 0.95f, 1.0f};
            float[] scaleY = new float[] {1.0f, 0.95f, 1.0f};
            startAnimation(new AnimParams(600, ValueAnimator.INFINITE, scaleX, scaleY));
        }

        /**
         * Resets any running set first so only one animation drives the scale at a time. The
         * repeat count goes on each ObjectAnimator because AnimatorSet has no repeat count of its
         * own, while setDuration on the set applies to both children. Any exception while building
         * or starting is swallowed and leaves the button unanimated.
         */
        public void startAnimation(AnimParams data) {
            if (data == null) return;
            if (buttonRef == null || buttonRef.get() == null) return;
            CapsuleButton button = buttonRef.get();
            try {
                resetAnimation();
                animatorSet = new AnimatorSet();

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(button, "scaleX", data.scaleXValues);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(button, "scaleY", data.scaleYValues);

                scaleX.setRepeatCount(data.repeatCount);
                scaleY.setRepeatCount(data.repeatCount);
                animatorSet.setInterpolator(new LinearInterpolator());

                animatorSet.setDuration(data.duration);
                animatorSet.playTogether(scaleX, scaleY);

                animatorSet.start();
            } catch (Exception ignored) {
            }
        }
    }
}
