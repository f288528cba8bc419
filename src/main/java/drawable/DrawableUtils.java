/*
 * build turns the Builder's colours into one rounded rectangle per state and places them in a
 * StateListDrawable. Only one colour source is used, checked in the order gradient, stroke, solid.
 * Corner radius and stroke width are shared by all states. setBackground does nothing when the
 * view is null.
 */
package drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.web.DimensionUtils;

/**
 * Builds rounded state backgrounds (normal, pressed, disabled) for buttons.
 */
public class DrawableUtils {

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            ViewCompat.setBackground(view, drawable);
        }
    }

    /**
     * Colours are given per state in the order normal, pressed, disabled; a state without colours
     * is left out and falls back to normal.
     */
    public static class Builder {
        private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
        /**
         * The negated attribute matches views that are not enabled.
         */
        private static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
        /**
         * An empty state set matches every state, so it must be added after the others.
         */
        private static final int[] STATE_NORMAL = {};

        private float cornerRadius;
        private int strokeWidth;
        private int[] solidColors;
        private int[] strokeColors;
        private int[] gradientColors;

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setStrokeWidth(int strokeWidthPx) {
            this.strokeWidth = strokeWidthPx;
            return this;
        }

        public Builder setStrokeWidthDp(int strokeWidthDp) {
            this.strokeWidth = DimensionUtils.dp2px(strokeWidthDp);
            return this;
        }

        /**
         * Fill colour per state: normal, pressed, disabled.
         */
        public Builder setSolidColors(int... colors) {
            this.solidColors = colors;
            return this;
        }

        /**
         * Pairs of stroke and fill colour per state: normal stroke, normal fill, pressed stroke,
         * pressed fill, disabled stroke, disabled fill.
         */
        public Builder setStrokeColors(int... colors) {
            this.strokeColors = colors;
            return this;
        }

        /**
         * Left-to-right gradients: normal start, normal end, pressed start, pressed end, then one
         * solid disabled colour.
         */
        public Builder setGradientColors(int... colors) {
            this.gradientColors = colors;
            return this;
        }

        public StateListDrawable build() {
            StateListDrawable drawable = new StateListDrawable();
            // StateListDrawable uses the first entry whose states match, so the pressed and
            // disabled entries go before the catch-all normal entry.
            add(drawable, STATE_PRESSED, 1);
            add(drawable, STATE_DISABLED, 2);
            add(drawable, STATE_NORMAL, 0);
            return drawable;
        }

        private void add(StateListDrawable drawable, int[] state, int index) {
            GradientDrawable shape = createShape(index);
            // When even the normal state has no shape, no entry matches a plain view and nothing
            // is drawn.
            if (shape != null) {
                drawable.addState(state, shape);
            }
        }

        private GradientDrawable createShape(int index) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            // cornerRadius is 0 unless set, which gives square corners.
            shape.setCornerRadius(cornerRadius);
            if (gradientColors != null) {
                // Index 0 reads elements 0 and 1, and index 1 reads elements 2 and 3. With four
                // colours the disabled state is skipped, and with only two the pressed state is
                // skipped as well.
                if (index < 2 && gradientColors.length >= index * 2 + 2) {
                    shape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    shape.setColors(new int[]{gradientColors[index * 2], gradientColors[index * 2 + 1]});
                } else if (index == 2 && gradientColors.length > 4) {
                    // The disabled state uses element 4 as one flat colour; any elements after it
                    // are ignored.
                    shape.setColor(gradientColors[4]);
                } else {
                    return null;
                }
            } else if (strokeColors != null) {
                // Each state needs a full pair. With five colours, index 2 needs six and is
                // skipped.
                if (strokeColors.length < index * 2 + 2) {
                    return null;
                }
                // strokeWidth is shared by all states and stays 0 if never set.
                shape.setStroke(strokeWidth, strokeColors[index * 2]);
                shape.setColor(strokeColors[index * 2 + 1]);
            } else if (solidColors != null) {
                // With colours {a, b}, normal gets a, pressed gets b, and disabled is skipped.
                if (solidColors.length <= index) {
                    return null;
                }
                shape.setColor(solidColors[index]);
            } else {
                return null;
            }
            return shape;
        }
    }
}
