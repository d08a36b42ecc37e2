/*
 * Feeds a ViewPager with fragments built from PageItem entries, in the order addTab appends them.
 * FragmentPagerAdapter asks getItem for a fragment only when its manager holds none for a
 * position, and getItem then instantiates one from the item's class name and arguments.
 * instantiateItem then merges the item's arguments into the fragment's bundle and records the
 * fragment's tag by position in savedStates. getPageTitle returns the item's title field.
 */
package hr.telleza.android.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class MapPagerAdapter extends FragmentPagerAdapter {
    private FragmentActivity activity;
    private List items;
    private SparseArrayCompat savedStates;

    public MapPagerAdapter(FragmentActivity context, FragmentManager fm) {
        super(fm);
        this.activity = context;
        this.items = new ArrayList();
        this.savedStates = new SparseArrayCompat();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Fragment getItem(int position) {
        PageItem item = (PageItem)this.items.get(position);
        return item != null?Fragment.instantiate(this.activity, item.fragmentClass.getName(), item.arguments):null;
    }

    public final MapPagerAdapter addTab(String title, Class fragmentClass,
            Bundle arguments) {
        this.items.add(new PageItem((String)null, fragmentClass, arguments, (Marker)null));
        this.notifyDataSetChanged();
        return this;
    }

    @Override
    public final Object instantiateItem(ViewGroup group, int i) {
        Fragment fragment = (Fragment)super.instantiateItem(group, i);
        // Merging happens only when both the fragment bundle and the item's arguments exist;
        // positions beyond the list are returned unchanged.
        if(i < this.items.size()) {
            Bundle bundle = fragment.getArguments();
            PageItem item = (PageItem)this.items.get(i);
            if(bundle != null && item.arguments != null) {
                bundle.putAll(item.arguments);
            }
        }

        this.savedStates.put(i, fragment.getTag());
        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        PageItem item = (PageItem)this.items.get(position);
        return item != null?item.title:null;
    }
}
