/*
 * Adds a close button beside the back button, hidden at first, that finishes the host Activity
 * instead of going back. TitleBar's constructor builds it through the initExtraViews hook, and
 * showCloseButton reveals it and wires its click handler.
 */
package com.veldatia.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.veldatia.R;

import app.web.DimensionUtils;

public class TitleBarWithClose extends TitleBar {
    /**
     * Assigned during the superclass constructor, so this field must keep no initialiser, or that
     * initialiser would run afterwards and reset it to null.
     */
    public ImageView closeButton;

    public TitleBarWithClose(Context context) {
        this(context, null);
    }

    public TitleBarWithClose(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(VISIBLE);
            // Once the close button shows, tapping the title no longer triggers back.
            titleView.setOnClickListener(null);
            closeButton.setOnClickListener(v -> onCloseClick(v));
        }
    }

    @Override
    public void initExtraViews() {
        closeButton = new ImageView(context);
        RelativeLayout.LayoutParams closeIconParams = new RelativeLayout.LayoutParams(ICON_WIDTH, ICON_HEIGHT);
        closeIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The back button has a 5 left margin and a 40 width, so it ends at 45, and a 48 margin
        // places the close button just to its right.
        closeIconParams.setMargins(DimensionUtils.dp(48.0F), 0, 0, 0);
        closeButton.setScaleType(ImageView.ScaleType.CENTER);
        ViewCompat.setBackground(closeButton, new PressedRippleDrawable());
        closeButton.setImageResource(R.drawable.titlebar_close);
        addView(closeButton, closeIconParams);
        // Its click handler is set only in showCloseButton, so the hidden button has none until
        // then.
        closeButton.setVisibility(GONE);
    }

    public final void onCloseClick(View view) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
