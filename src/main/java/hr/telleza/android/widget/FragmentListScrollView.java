package hr.telleza.android.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scrollview for containing fragmentlistlayouts.
 */
public class FragmentListScrollView extends ScrollView {

    /**
     * Zero means no list layout to forward touches to.
     */
    private int listLayoutId = 0;

    private FragmentListLayout listLayout;

    public FragmentListScrollView(Context context, AttributeSet attrs){
        super(context,attrs);
        // configure OverScroll mode on API level 9+
        configureOverScroll();
    }

    public FragmentListScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        // configure OverScroll mode on API level 9+
        configureOverScroll();
    }
    
    private void configureOverScroll() {
    	final int SDK_INT = Build.VERSION.SDK_INT;
        if(SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public final void setListLayoutId(int id){
        listLayoutId = id;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // handle the drag with scrolling if possible
        if(listLayout == null && listLayoutId != 0){
            listLayout = (FragmentListLayout) findViewById(listLayoutId);
        }

        boolean result = false;
        if(listLayout != null){
            /*
            * Create a copy and pass it to the child view
             * so the event can be handled as usual but with
             * scrolllocation in mind
            */
            MotionEvent eventCopy = MotionEvent.obtain(event);
            // Converts to the list layout's content coordinates. For scrollY 500, a layout top of
            // 20 and a touch at y 100, the copy lands at 580.
            eventCopy.offsetLocation(getScrollX() - listLayout.getLeft(),
                    getScrollY() - listLayout.getTop());
            result = listLayout.onTouchEvent(eventCopy);
        }

        // When the list layout consumes the event, the short-circuit skips super, so the view does
        // not scroll during a drag.
        return result || super.onTouchEvent(event);
    }

}
