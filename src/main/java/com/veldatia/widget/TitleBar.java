/*
 * A RelativeLayout title bar that builds its own back button and a centred single-line title from
 * XML attributes. It picks the icon, text colour and background by mode and can draw a thin
 * divider along its bottom edge. init reads the attributes, adds the back button, calls the
 * initExtraViews hook, then creates and adds titleView, so a subclass's extra views are added
 * while titleView is still null. Every child, including those from XML, passes through the addView
 * override, which turns ImageViews into ripple icon slots and other TextViews into small action
 * labels. The title and back button both send clicks to onBackClick, which calls onBackPressed on
 * an Activity context.
 */
package com.veldatia.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.veldatia.R;

import app.web.DimensionUtils;

/**
 * 自定义标题栏
 */
public class TitleBar extends RelativeLayout {
    public static final String TAG = "TitleBar";
    /**
     * 标题白色背景
     */
    public static final int MODE_WHITE = 0;
    /**
     * 标题蓝色背景：白色标题
     */
    public static final int MODE_BLUE = 1;
    /**
     * 标题黑色背景：白色标题
     */
    public static final int MODE_BLACK = 2;
    public static final int ICON_WIDTH = DimensionUtils.dp(40.0F);
    public static final int ICON_HEIGHT = DimensionUtils.dp(40.0F);
    public static final int BAR_HEIGHT = DimensionUtils.dp(48.0F);
    public Context context;
    public int titleMode;
    public boolean showLine;
    public Paint linePaint;
    public int lineHeight;
    public ImageView backButton;
    public boolean paintInitialized;
    public TextView titleView;
    public CharSequence titleText;
    public boolean titleBold;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Hook called from the constructor before titleView exists and before any subclass field
     * initialisers run; overrides may use context and backButton but not titleView.
     */
    public void initExtraViews() {
    }

    public final void init(Context context, AttributeSet attrs) {
        // With a null context nothing is built, and the view and listener fields stay null.
        if (context == null) {
            return;
        }
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // A missing titleMode gives MODE_WHITE; titleText may be null, which shows an empty title.
        titleMode = typedArray.getInt(R.styleable.TitleBar_titleMode, MODE_WHITE);
        titleText = typedArray.getText(R.styleable.TitleBar_titleText);
        showLine = typedArray.getBoolean(R.styleable.TitleBar_titleLine, false);
        titleBold = typedArray.getBoolean(R.styleable.TitleBar_titleBold, false);

        Drawable background = typedArray.getDrawable(R.styleable.TitleBar_titleBackground);
        // The background drawable is read before recycle, because the TypedArray must not be used
        // after it is recycled.
        typedArray.recycle();
        if (showLine) {
            initLinePaint();
        }

        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(this.context);
        RelativeLayout.LayoutParams backIconParams = new RelativeLayout.LayoutParams(ICON_WIDTH, ICON_HEIGHT);
        backIconParams.setMargins(DimensionUtils.dp(5.0F), 0, 0, 0);
        backIconParams.addRule(CENTER_VERTICAL);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        // The addView below runs through the override, which sets a new PressedRippleDrawable and
        // the icon size again, replacing these.
        ViewCompat.setBackground(backButton, new PressedRippleDrawable());
        addView(backButton, backIconParams);

        initExtraViews();

        titleView = new TextView(this.context);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // A null family combined with a style yields the default typeface in bold or normal.
        titleView.setTypeface(Typeface.create((Typeface) null, titleBold ? Typeface.BOLD : Typeface.NORMAL));
        RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, BAR_HEIGHT);
        // Any mode other than MODE_WHITE, unknown values included, gets the white back icon and
        // white title text.
        if (titleMode == MODE_WHITE) {
            backButton.setImageResource(R.drawable.titlebar_back);
            titleView.setTextColor(getResources().getColor(R.color.color_text1));
        } else {
            backButton.setImageResource(R.drawable.titlebar_back_white);
            titleView.setTextColor(getResources().getColor(R.color.white));
        }
        // An explicit titleBackground attribute wins over the mode colour; otherwise MODE_BLUE and
        // any unrecognised mode fall through to main_blue.
        if (background != null) {
            ViewCompat.setBackground(this, background);
        } else if (titleMode == MODE_WHITE) {
            this.setBackgroundResource(R.color.white);
        } else if (titleMode == MODE_BLACK) {
            this.setBackgroundResource(R.color.black);
        } else {
            this.setBackgroundResource(R.color.main_blue);
        }
        titleView.setText(titleText);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleViewParams.addRule(CENTER_IN_PARENT);
        // titleView is assigned before this addView, so the override recognises it and leaves its
        // 17sp style and centring untouched.
        addView(titleView, titleViewParams);
        // One listener serves both views, so tapping the title also goes back until
        // setOnTitleClickListener replaces it.
        OnClickListener onClickListener = v -> onBackClick(v);
        titleView.setOnClickListener(onClickListener);
        backButton.setOnClickListener(onClickListener);
    }

    public final void initLinePaint() {
        // The guard makes the paint and line height get created only once, however often
        // setShowLine toggles.
        if (paintInitialized) {
            return;
        }
        paintInitialized = true;
        // ViewGroups skip onDraw by default; clearing willNotDraw is what lets the divider drawn
        // in onDraw appear.
        setWillNotDraw(false);
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_default_screen_bg));
        lineHeight = DimensionUtils.dp(0.5f);
    }

    public void setShowLine(boolean showLine) {
        if (this.showLine == showLine) {
            return;
        }
        this.showLine = showLine;
        if (showLine) {
            initLinePaint();
        }
        // postInvalidate schedules a redraw and may be called off the UI thread. Turning the line
        // off keeps the paint for later reuse.
        postInvalidate();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int title) {
        titleView.setText(title);
    }

    public final void onBackClick(View view) {
        // Only a context that is itself an Activity matches; a wrapper around one, such as a
        // ContextThemeWrapper, makes the click do nothing.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Without params the child is added as is, skipping all the restyling below.
        if (params == null) {
            super.addView(child, index, null);
            return;
        }
        // Every ImageView child is forced to the icon size, with centred scaling and its own
        // ripple background, replacing whatever size the caller asked for.
        if (child instanceof ImageView) {
            params.width = ICON_WIDTH;
            params.height = ICON_HEIGHT;
            ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER);
            ViewCompat.setBackground(child, new PressedRippleDrawable());
        } else if (child instanceof TextView) {
            // Other TextViews become full-height action labels. Their text colour follows the mode
            // at the time they are added, so setTitleMode does not recolour them.
            if (child != titleView) {
                TextView tv = (TextView) child;
                tv.setBackgroundResource(R.drawable.applist_item_background);
                params.height = BAR_HEIGHT;
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setClickable(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setPadding(DimensionUtils.dp(10.0F), 0, DimensionUtils.dp(10.0F), 0);
                if (titleMode == MODE_WHITE) {
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                } else {
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
            }
        }
        super.addView(child, index, params);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showLine) {
            // The divider fills the bottom lineHeight pixels across the full width; e.g. a
            // measured height of 144 with lineHeight 2 gives a rect from y 142 to 144.
            canvas.drawRect(0, getMeasuredHeight() - lineHeight, getMeasuredWidth(), getMeasuredHeight(), linePaint);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Negative heights are MATCH_PARENT and WRAP_CONTENT, and both become BAR_HEIGHT, while
        // positive fixed heights are kept. The caller's params object itself is changed.
        if (params != null && params.height < 0) {
            params.height = BAR_HEIGHT;
        }
        super.setLayoutParams(params);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        // Replaces only the back button's handler; the title keeps calling onBackClick.
        backButton.setOnClickListener(listener);
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setTitleMode(int titleMode) {
        // Selecting the current mode again does nothing, even if the background came from the
        // titleBackground attribute.
        if (titleMode == this.titleMode) {
            return;
        }
        // Values outside the three modes match no branch and leave mode, colours and background
        // unchanged. Each branch replaces any attribute background with the mode colour.
        if (titleMode == MODE_WHITE) {
            this.titleMode = titleMode;
            backButton.setImageResource(R.drawable.titlebar_back);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text1));
            super.setBackgroundResource(R.color.white);
        } else if (titleMode == MODE_BLUE) {
            this.titleMode = titleMode;
            backButton.setImageResource(R.drawable.titlebar_back_white);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            super.setBackgroundResource(R.color.main_blue);
        } else if (titleMode == MODE_BLACK) {
            this.titleMode = titleMode;
            backButton.setImageResource(R.drawable.titlebar_back_white);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            super.setBackgroundResource(R.color.black);
        }
    }
}
