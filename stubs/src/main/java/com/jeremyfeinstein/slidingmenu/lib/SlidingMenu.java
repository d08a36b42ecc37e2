// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (SlidingMenu is not served by a registry).
// A menu pane behind the content, as wide as the screen less behindOffset; showing the menu moves the content
// aside by the pane's width.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private OnClosedListener closedListener;
    private int behindOffset;
    private boolean fadeEnabled;
    private float fadeDegree;
    private float behindScrollScale;
    private int touchModeAbove;
    private boolean slidingEnabled = true;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        behind.setVisibility(View.INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view, ViewGroup.LayoutParams params) {
        behind.removeAllViews();
        behind.addView(view, params != null ? params
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view, ViewGroup.LayoutParams params) {
        above.removeAllViews();
        above.addView(view, params != null ? params
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
        behind.setPadding(0, 0, offset, 0);
        if (menuShowing) {
            above.setTranslationX(getWidth() - behindOffset);
        }
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
    }

    /**
     * Stored only: this view handles no touches, so a swipe never opens the menu as it does in the
     * library.
     */
    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /**
     * The content jumps aside at once, with no animation or behind scroll scale; the library
     * slides it.
     */
    public void showMenu() {
        menuShowing = true;
        behind.setVisibility(View.VISIBLE);
        above.setTranslationX(getWidth() - behindOffset);
        if (fadeEnabled) {
            above.setAlpha(1f - fadeDegree);
        }
    }

    public void showContent() {
        boolean wasShowing = menuShowing;
        menuShowing = false;
        above.setTranslationX(0);
        above.setAlpha(1f);
        behind.setVisibility(View.INVISIBLE);
        if (wasShowing && closedListener != null) {
            closedListener.onClosed();
        }
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }
}
