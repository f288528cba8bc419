/*
 * The bar's split point is width × progress / max, and the percentage text starts at that split.
 * The setters check their values and call invalidate so that onDraw repaints. onDraw reads the
 * public fields directly on each pass.
 */
package com.veldatia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.web.DimensionUtils;

/**
 * A thin horizontal progress bar: the reached part is drawn with the gradient drawable (or the
 * reached colour), the rest with the unreached colour, and the percentage text when visible.
 */
public class NumberProgressBar extends View {

    public static final int TEXT_VISIBLE = 0;
    public static final int TEXT_INVISIBLE = 1;

    public int max = 100;
    public int progress;
    public int textVisibility = TEXT_VISIBLE;
    public int reachedBarColor = Color.parseColor("#2E7BFF");
    public int unreachedBarColor = Color.parseColor("#CCCCCC");
    public Drawable gradientDrawable;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is set once here, 10dp converted to pixels. None of the setters change it.
        paint.setTextSize(DimensionUtils.dp2px(10.0F));
    }

    public void setMax(int max) {
        // A zero or negative max is ignored, which keeps max nonzero for the divisions in onDraw.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getMax() {
        return max;
    }

    /**
     * Values outside 0..max are ignored.
     */
    public void setProgress(int progress) {
        // The check uses the current max, so raise max before progress. With max 100,
        // setProgress(150) is dropped.
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    /**
     * TEXT_VISIBLE (0) or TEXT_INVISIBLE (1).
     */
    public void setProgressTextVisibility(int visibility) {
        this.textVisibility = visibility;
        invalidate();
    }

    public void setGradientDrawable(Drawable drawable) {
        this.gradientDrawable = drawable;
        invalidate();
    }

    public void setReachedBarColor(int color) {
        this.reachedBarColor = color;
        invalidate();
    }

    public void setUnreachedBarColor(int color) {
        this.unreachedBarColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Widening to long before multiplying keeps width × progress from overflowing an int. For
        // example, width 300, progress 40 and max 100 give 120 reached pixels.
        int reached = (int) ((long) width * progress / max);
        if (gradientDrawable != null) {
            // The gradient is stretched over the reached part only, so its colours span 0..reached
            // rather than the whole width.
            gradientDrawable.setBounds(0, 0, reached, height);
            gradientDrawable.draw(canvas);
        } else {
            paint.setColor(reachedBarColor);
            canvas.drawRect(0, 0, reached, height, paint);
        }
        paint.setColor(unreachedBarColor);
        canvas.drawRect(reached, 0, width, height, paint);
        if (textVisibility == TEXT_VISIBLE) {
            paint.setColor(reachedBarColor);
            // The percentage is an integer, so progress 1 of max 3 shows 33%. The text starts at
            // the reached edge with its baseline on the bar's bottom edge.
            canvas.drawText(progress * 100 / max + "%", reached, height, paint);
        }
    }
}
