/*
 * A WebView that stops outer scrolling containers from taking its touches, records touch positions
 * and vertical drag distance, and tells registered listeners about scroll changes. It caches its
 * chrome and view clients for the getters, detaches from its parent before being destroyed, and
 * places a list of extra child views from per-tag coordinates during measure and layout. Every
 * constructor turns the scroll bars off.
 */
package com.veldatia.jsbridge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBridgeWebView extends WebView {
    public static final String TAG = "MyBridgeWebView";

    /**
     * Screen coordinates of the latest event that reached onTouchEvent.
     */
    public float rawX = 0, rawY = 0;

    public long downTime;
    public float touchDownY;
    /**
     * Down-to-up vertical distance, positive when the finger moved down. For example, down at
     * y=300 and up at y=180 gives -120.
     */
    public float scrollDistance;

    public boolean isMoved, hasBackground = false;
    public float downX, downY;
    /**
     * In pixels, since it is compared with deltas from MotionEvent.getX and getY.
     */
    public static final int TOUCH_SLOP = 10;

    public WebChromeClient chromeClient;
    public WebViewClient viewClient;


    public boolean destroyed = false;

    public boolean reserved = false;
    /**
     * Extra children placed by onMeasure and onLayout. Each visible one needs a String tag with
     * entries in childLeftByTag and childTopByTag.
     */
    public List<View> layoutChildren = new ArrayList<>();
    public HashMap<String, Integer> childLeftByTag = new HashMap<>(), childTopByTag = new HashMap<>(),
            childRightByTag = new HashMap<>(), childBottomByTag = new HashMap<>();
    public int childLeft, childTop, childRight, childBottom;
    public List<OnWebViewScrollChanged> scrollListeners;

    public MyBridgeWebView(Context context) {
        super(context);
        disableScrollBars();
    }

    public MyBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableScrollBars();
    }

    public MyBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableScrollBars();
    }

    /**
     * The list is created on first use; null and duplicate listeners are ignored.
     */
    public void addScrollListener(OnWebViewScrollChanged listener) {
        if (scrollListeners == null) scrollListeners = new ArrayList<>();
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Walks up the parents and returns the first ViewPager, AbsListView, ScrollView or
     * HorizontalScrollView. If none is found, it returns the first parent that is not a View, and
     * null when the chain ends with no parent at all.
     */
    public final ViewParent getScrollParent(View child) {
        if (child == null || child.getParent() == null) return null;

        ViewParent parent = child.getParent();
        if (parent instanceof ViewPager ||
                parent instanceof AbsListView ||
                parent instanceof ScrollView ||
                parent instanceof HorizontalScrollView) {
            return parent;
        }

        if (parent instanceof View) {
            return getScrollParent((View) parent);
        }


        return parent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        ViewParent scrollParent = getScrollParent(this);
        if (scrollParent != null) {
            // A single-finger down asks that parent not to intercept, so it cannot take over drags
            // inside the page; the request is lifted on up or cancel.
            if (event.getAction() == MotionEvent.ACTION_DOWN && MotionEventCompat.getPointerCount(event) == 1) {
                scrollParent.requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                scrollParent.requestDisallowInterceptTouchEvent(false);
            }

        }


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                scrollDistance = event.getY() - touchDownY;
                break;
        }

        rawX = event.getRawX();
        rawY = event.getRawY();
        // Takes focus on touch. An exception from WebView's own handling is printed, and the event
        // is reported as consumed.
        try {
            if (!isFocused()) {
                this.requestFocus();
            }
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Latches: once the root view has a background, it is no longer checked on later draws.
        if (!hasBackground) {
            View rootView = getRootView();
            Drawable background = rootView.getBackground();
            if (background != null) {
                hasBackground = true;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a down, onInterceptTouchEvent runs first and records the down point. Unless it
        // intercepts, onTouchEvent is also called directly before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !onInterceptTouchEvent(ev)) {
            onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoved = false;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getX() - downX;
                float deltaY = ev.getY() - downY;

                // Either axis past the slop sets isMoved. For example, down at (100,100) then a
                // move to (105,112) gives deltaY 12 > 10, so events are intercepted until the next
                // down or up. Cancel does not reset it.
                isMoved = Math.abs(deltaX) > TOUCH_SLOP ||
                        Math.abs(deltaY) > TOUCH_SLOP;
                break;
            case MotionEvent.ACTION_UP:
                isMoved = false;
                break;

        }
        if (isMoved) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        this.chromeClient = client;
        super.setWebChromeClient(client);
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        // Returns the cached client, which is null until setWebChromeClient has been called.
        return this.chromeClient;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.viewClient = client;
        super.setWebViewClient(client);
    }

    @Override
    public WebViewClient getWebViewClient() {
        return this.viewClient;
    }

    @Override
    public void destroy() {
        // Detaches from the parent first, which must be a ViewGroup for the cast. destroyed turns
        // true only after super.destroy returns.
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(this);
        }

        super.destroy();
        this.destroyed = true;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListeners != null && !scrollListeners.isEmpty()) {
            // A copy, so a listener may add or remove listeners from its callback.
            for (OnWebViewScrollChanged listener : new ArrayList<>(scrollListeners)) {
                if (listener != null) listener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Each visible extra child is re-measured at exactly its current measured size, so its
        // size stays fixed after the WebView's own measure.
        if (layoutChildren != null) {
            for (View child : layoutChildren) {
                if (child.getVisibility() == View.VISIBLE) {
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                }
            }
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


        if (layoutChildren != null) {
            for (View child : layoutChildren) {
                if (child.getVisibility() == View.VISIBLE) {
                    String tag = (String) child.getTag();
                    // A tag missing from either map unboxes null and throws NullPointerException.
                    // Width and height come from the measured size, and the right and bottom maps
                    // are not read here.
                    childLeft = childLeftByTag.get(tag);
                    childTop = childTopByTag.get(tag);

                    child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                }
            }
        }

    }

    public final void disableScrollBars() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    public void removeScrollListener(OnWebViewScrollChanged listener) {
        // Does nothing for null, for a listener that is not registered, or when no list exists
        // yet.
        if (listener != null && scrollListeners != null && !scrollListeners.isEmpty() && scrollListeners.contains(listener)) {
            scrollListeners.remove(listener);
        }
    }

    public interface OnWebViewScrollChanged {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
