/*
 * ViewPager adapter that makes one fragment per TabEntry, in the order the tabs were added, and
 * remembers each page's fragment tag. FragmentPagerAdapter calls getItem only when its manager
 * holds no fragment for a position, so a new instance is built there from the entry's class name
 * and arguments. instantiateItem receives either that new fragment or an existing one and records
 * its tag by position. getFragmentTag returns that tag to callers that need to look up the live
 * fragment.
 */
package hr.telleza.android.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import hr.telleza.android.AppConstants;

import java.util.ArrayList;
import java.util.List;

public final class FragmentTabAdapter extends FragmentPagerAdapter {
    private FragmentActivity activity;
    private List items;
    private SparseArrayCompat savedStates;

    public FragmentTabAdapter(FragmentActivity host) {
        super(host.getSupportFragmentManager());
        activity = host;
        items = new ArrayList<TabEntry>(16);
        savedStates = new SparseArrayCompat(16);
    }

    public FragmentTabAdapter(FragmentActivity host, FragmentManager manager) {
        super(manager);
        activity = host;
        items = new ArrayList<TabEntry>(16);
        savedStates = new SparseArrayCompat(16);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Fragment getItem(int index) {
        TabEntry entry = (TabEntry) items.get(index);
        if (entry != null) {
            if (AppConstants.DEBUG) {
                Log.d("FragmentTabAdapter",
                        "Fragment.instantiate " + entry.fragmentClass.getSimpleName());
            }
            return Fragment.instantiate(activity, entry.fragmentClass.getName(), entry.arguments);
        }
        return null;
    }

    public final FragmentTabAdapter addTab(
            String tag,
            Class cls,
            Bundle arguments) {
        items.add(new TabEntry(tag, cls, arguments));
        notifyDataSetChanged();
        return this;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (AppConstants.DEBUG) {
            Log.d("FragmentTabAdapter", "instantiateItem " + fragment.getClass().getSimpleName());
        }
        // The entry's arguments are merged into the fragment's own bundle, so a fragment the
        // manager found again gets the entry's current values for the same keys; a fragment with
        // no bundle gets nothing.
        if (position < items.size()) {
            Bundle arguments = fragment.getArguments();
            TabEntry entry = (TabEntry) items.get(position);
            if (arguments != null && entry.arguments != null) {
                arguments.putAll(entry.arguments);
            }
        }
        // The map lives only in this adapter, so it knows a position's tag only after that page
        // has been instantiated through it.
        savedStates.put(position, fragment.getTag());
        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        TabEntry entry = (TabEntry) items.get(position);
        // The tag given to addTab also serves as the page title.
        return entry != null ? entry.tag : null;
    }

    /**
     * Returns null for a position that has not been instantiated yet.
     */
    public final String getFragmentTag(int index) {
        return (String) savedStates.get(index);
    }
}
