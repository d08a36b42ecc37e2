/*
 * Shows a CustomVirtualKeypad in a focusable PopupWindow instead of the soft keyboard, and
 * forwards each pressed key to a View.OnKeyListener as an ACTION_DOWN KeyEvent. show hides the
 * keyboard, lets the subclass build its keys, shows the popup over the first child of the anchor's
 * root view and posts run after 100 ms. run then moves that content up by as much as the popup
 * would cover the anchor. dismiss cancels a pending run, moves the content back and drops the
 * layout listener. Below Honeycomb MR1 the shift uses offsetTopAndBottom, which onGlobalLayout
 * applies again after a relayout.
 */
package hr.telleza.android.jimba.telenor.common.keypad;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.CustomVirtualKeypad;
import hr.telleza.android.widget.KeySelectedListener;

public abstract class KeypadPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener, KeySelectedListener, Runnable {
  
  private static final boolean animationSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
  
  private boolean built = false;
  
  private int maxHeight;
  
  /**
   * The shift currently applied to rootView: negative when the content is moved up, 0 when there
   * is none. dismiss uses it to move the content back.
   */
  private int scrollOffset = 0;
  
  private CustomVirtualKeypad keypad;
  
  private View anchorView;
  
  private View rootView;
  
  private View.OnKeyListener keyListener;
  
  private Handler handler;
  
  private final int margin;
  
  protected abstract void buildKeys(CustomVirtualKeypad keypad);
  
  public KeypadPopup(CustomVirtualKeypad keypad, int height) {
    super(keypad, -1, height, true);
    this.keypad = keypad;
    this.maxHeight = height;
    keypad.setKeySelectedListener(this);
    setBackgroundDrawable(new ColorDrawable(0));
    setOutsideTouchable(true);
    float density = keypad.getResources().getDisplayMetrics().density;
    int fit = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? (int)keypad.getResources().getDimension(R.dimen.keypad_popup_margin) : 0;
    // For example, at density 2.0 the base gap is 8 px, with keypad_popup_margin added above
    // Android P.
    margin = ((int)(density * 4.0F)) + fit;
  }
  
  // Shifts the content up when the popup would cover the focused view.
  private void adjustForKeyboard() {
    if (maxHeight != -1) {
       if (anchorView != null && rootView != null) {
        int[] pos = new int[2];
        anchorView.getLocationInWindow(pos);
        // Example: a height of 600, a root 1800 tall, and an anchor at y 1300 that is 100 tall,
        // with margin 8, give 208, so the content moves up 208 px. An anchor at y 800 gives -292,
        // and then there is no shift.
        int diff = maxHeight - rootView.getHeight() + pos[1] + anchorView.getHeight() + margin;
        int delta = Math.max(0, diff);
        if (delta > 0) {
          animateOffset(rootView, -delta, 0, 100L);
          scrollOffset = (-delta);
        }
      }
    }
    anchorView.requestFocus();
  }
  
  private static void animateOffset(View view, int offset, int restore, long length) {
    if (animationSupported) {
      view.animate().translationY(offset).setDuration(100L);
    } else {
      // An offset of 0 means restore: the view moves back by the earlier shift, so a shift of -208
      // is undone by +208.
      view.offsetTopAndBottom(offset == 0 ? -restore : offset);
      view.invalidate();
    }
  }
  
  @Override
  public void onKeySelected(int key) {
    if (!animationSupported) {
      ViewTreeObserver observerEarly = rootView.getViewTreeObserver();
      observerEarly.addOnGlobalLayoutListener(this);
    }
    switch (key) {
      case -1: 
      case -2: 
        // keyListener is set by show, so keys must not arrive before show has run.
        keyListener.onKey(keypad, key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        dismiss();
        break;
      default: 
        keyListener.onKey(keypad, key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }
  }
  
  public final void show(View anchor, View.OnKeyListener listener) {
    TelenorUtils.hideKeyboard(anchor.getContext(), anchor);
    if (!built) {
      buildKeys(keypad);
    }
    keyListener = listener;
    anchorView = anchor;
    rootView = anchorView.getRootView();
    // The popup is attached to the root's first child, and that child is the view that is later
    // shifted.
    if (rootView instanceof ViewGroup) {
      ViewGroup parent = (ViewGroup)rootView;
      if (parent.getChildCount() > 0) {
        View child = parent.getChildAt(0);
        rootView = child;
      }
    }
    showAtLocation(rootView, 80, 0, 0);
    if (handler == null) {
      handler = new Handler();
    }
    // Posted rather than run at once; dismiss removes it if the popup closes within the 100 ms.
    handler.postDelayed(this, 100L);
  }
  
  @Override
  public void dismiss() {
    if (handler != null) {
      handler.removeCallbacks(this);
    }
    if (rootView != null) {
      if (scrollOffset != 0) {
        animateOffset(rootView, 0, scrollOffset, 100L);
        scrollOffset = 0;
      }
      ViewTreeObserver observer = rootView.getViewTreeObserver();
      ActivityNavigator.removeOnGlobalLayoutListener(observer, this);
      rootView = null;
    }
    super.dismiss();
  }
  
  @Override
  public void onGlobalLayout() {
    if (rootView != null) {
      ViewTreeObserver observer = rootView.getViewTreeObserver();
      ActivityNavigator.removeOnGlobalLayoutListener(observer, this);
      // A top of 0 together with a recorded shift means a relayout has undone offsetTopAndBottom,
      // so the shift is computed again.
      if (rootView.getTop() == 0 && scrollOffset != 0) {
        adjustForKeyboard();
      }
    }
  }
  
  @Override
  public void run() {
    adjustForKeyboard();
    if (!animationSupported) {
      ViewTreeObserver observerEarly = rootView.getViewTreeObserver();
      observerEarly.addOnGlobalLayoutListener(this);
    }
  }
}
