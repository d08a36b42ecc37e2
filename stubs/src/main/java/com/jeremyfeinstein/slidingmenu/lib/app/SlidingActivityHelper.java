// Stand-in for com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper (SlidingMenu is not served by a registry).
// Puts the activity's content above a SlidingMenu whose menu pane is the behind view.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {

    private static final String KEY_MENU_SHOWING = "SlidingActivityHelper.open";

    private final Activity activity;
    private SlidingMenu slidingMenu;
    private View viewAbove;
    private ViewGroup.LayoutParams aboveParams;
    private View viewBehind;

    public SlidingActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        slidingMenu = new SlidingMenu(activity);
    }

    /**
     * Moves the registered content view into the sliding menu, which then becomes the content.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        if (viewBehind == null || viewAbove == null) {
            throw new IllegalStateException("Both setBehindContentView and setContentView must be called "
                    + "in onCreate in addition to the helper's onCreate.");
        }
        ViewGroup parent = (ViewGroup) viewAbove.getParent();
        if (parent != null) {
            parent.removeView(viewAbove);
        }
        slidingMenu.setContent(viewAbove, aboveParams);
        // The menu always goes under the activity's content view, below the action bar; the
        // library can also wrap the whole window.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        root.addView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_MENU_SHOWING)) {
            slidingMenu.showMenu();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_MENU_SHOWING, slidingMenu.isMenuShowing());
    }

    public void registerAboveContentView(View view, ViewGroup.LayoutParams params) {
        viewAbove = view;
        aboveParams = params;
    }

    public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
        viewBehind = view;
        slidingMenu.setMenu(view, params);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public View findViewById(int id) {
        return slidingMenu != null ? slidingMenu.findViewById(id) : null;
    }

    public void toggle() {
        slidingMenu.toggle();
    }

    /**
     * Back closes a showing menu.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
            return true;
        }
        return false;
    }
}
