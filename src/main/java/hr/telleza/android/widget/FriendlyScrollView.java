/*
 * Scroll view that passes each scroll position change to an optional LayoutChangeListener once the
 * base class has handled it. The listener receives this view, the new offsets l and t, and the old
 * offsets oldl and oldt. Setting a null listener stops the callbacks.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class FriendlyScrollView extends ScrollView  {
	
	private LayoutChangeListener scrollListener;

	public FriendlyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FriendlyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void setScrollListener(LayoutChangeListener listener) {
		this.scrollListener = listener;
	}

	@Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		
        super.onScrollChanged(l, t, oldl, oldt);
        
        if (this.scrollListener != null) {
        	this.scrollListener.onLayoutChange(this, l, t, oldl, oldt);
        }
    }

}
