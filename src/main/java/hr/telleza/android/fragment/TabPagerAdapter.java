/*
 * Feeds a ViewPager with fragments built from TabItem entries, and keeps a titles list in step
 * with them so a page can be found by its title. addTab appends to both lists, so a title's index
 * is its page position. getItem instantiates a fragment only when the manager has none for a
 * position. instantiateItem merges the item's arguments into that fragment's bundle when both
 * exist.
 */
package hr.telleza.android.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    private FragmentActivity activity;
    private List items;
    private ArrayList titles;

    public TabPagerAdapter(FragmentActivity context, FragmentManager fm) {
        super(fm);
        this.activity = context;
        this.items = new ArrayList(16);
        this.titles = new ArrayList(16);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    /**
     * A null title yields 0, the first page. Otherwise hyphens are removed from the query only, so
     * "my-tab" finds a page stored as "mytab"; the result is -1 when no title matches.
     */
    public final int indexOfTitle(String title) {
        return title == null ? 0 : this.titles.indexOf(title.replace("-", ""));
    }

    @Override
    public final Fragment getItem(int position) {
        TabItem item = (TabItem) this.items.get(position);
        return item != null ? Fragment.instantiate(this.activity, item.fragmentClass.getName(), item.arguments) : null;
    }

    /**
     * title2 is the value indexOfTitle searches; it is added at the same index as the new item.
     */
    public final TabPagerAdapter addTab(String title, Class fragmentClass,
            String title2, Bundle arguments) {
        this.items.add(new TabItem((String) null, fragmentClass, arguments, (Sentinel)null));
        this.titles.add(title2);
        this.notifyDataSetChanged();
        return this;
    }

    @Override
    public final Object instantiateItem(ViewGroup group, int i) {
        Fragment fragment = (Fragment)super.instantiateItem(group, i);
        if(i < this.items.size()) {
            Bundle bundle = fragment.getArguments();
            TabItem item = (TabItem)this.items.get(i);
            if(bundle != null && item.arguments != null) {
                bundle.putAll(item.arguments);
            }
        }

        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        TabItem item = (TabItem)this.items.get(position);
        return item != null?item.title:null;
    }
}
