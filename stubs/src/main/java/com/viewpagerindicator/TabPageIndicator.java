// Stand-in for com.viewpagerindicator.TabPageIndicator (Android-ViewPagerIndicator is served only as an apklib).
// One tab per page of the bound ViewPager, titled with the adapter's page title; a tap selects the page.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabPageIndicator extends HorizontalScrollView implements PageIndicator, View.OnClickListener {

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private OnTabReselectedListener tabReselectedListener;
    private int selectedTabIndex;
    private boolean allCaps = true;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    /**
     * The library's tab style attribute is not read; each tab's look is built in code.
     */
    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        tabReselectedListener = listener;
    }

    /**
     * Whether tab titles are shown in capitals.
     */
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            // Only titles are shown; the library's tabs can also show icons that the adapter
            // supplies.
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setAllCaps(allCaps);
            tab.setSingleLine();
            tab.setGravity(Gravity.CENTER);
            int pad = Math.round(12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            tab.setTag(i);
            tab.setFocusable(true);
            tab.setOnClickListener(this);
            tab.setSingleLine();
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setBackground(tabBackground());
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        if (selectedTabIndex >= count) {
            selectedTabIndex = Math.max(0, count - 1);
        }
        setCurrentItem(selectedTabIndex);
        requestLayout();
    }

    /**
     * As the library's: the tabs share the indicator's width when it has a fixed one, and scroll
     * when wider.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setFillViewport(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY);
        // No cap on tab width is set here, whereas the library limits each tab to a share of the
        // width when there is more than one tab.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The chosen tab is underlined in the theme's accent colour, as the library's tab style marks it. */
    private Drawable tabBackground() {
        TypedValue accent = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        LayerDrawable underline = new LayerDrawable(new Drawable[]{new ColorDrawable(accent.data)});
        underline.setLayerGravity(0, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        underline.setLayerHeight(0, (int) (3 * getResources().getDisplayMetrics().density));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, underline);
        return states;
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // The strip is not scrolled to the chosen tab; the library's indicator animates it into
        // view.
        selectedTabIndex = item;
        viewPager.setCurrentItem(item);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int oldSelected = viewPager.getCurrentItem();
        int newSelected = (Integer) view.getTag();
        viewPager.setCurrentItem(newSelected);
        if (oldSelected == newSelected && tabReselectedListener != null) {
            tabReselectedListener.onTabReselected(newSelected);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
