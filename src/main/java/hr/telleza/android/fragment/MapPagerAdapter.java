package hr.telleza.android.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.a.o;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.am;
import androidx.fragment.app.q;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over page items with no separate title list. It also records a value from each
 * created fragment per position in savedStates.
 */
public final class MapPagerAdapter extends am {
    private FragmentActivity activity;
    private List items;
    private o savedStates;

    public MapPagerAdapter(FragmentActivity context, q fm) {
        super(fm);
        this.activity = context;
        this.items = new ArrayList();
        this.savedStates = new o();
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final Fragment a(int position) {
        PageItem item = (PageItem)this.items.get(position);
        return item != null?Fragment.a(this.activity, item.fragmentClass.getName(), item.arguments):null;
    }

    public final MapPagerAdapter addTab(String title, Class fragmentClass,
            Bundle arguments) {
        // The page is stored with a null title, so page titles read back as null.
        this.items.add(new PageItem((String)null, fragmentClass, arguments, (Marker)null));
        this.b();
        return this;
    }

    @Override
    public final Object a(ViewGroup group, int i) {
        Fragment fragment = (Fragment)super.a(group, i);
        // The index check covers positions outside the list. Arguments are merged only when both
        // exist, and item values replace equal keys.
        if(i < this.items.size()) {
            Bundle bundle = fragment.p();
            PageItem item = (PageItem)this.items.get(i);
            if(bundle != null && item.arguments != null) {
                bundle.putAll(item.arguments);
            }
        }

        // Runs for every position, including positions beyond the item list.
        this.savedStates.c(i, fragment.o());
        return fragment;
    }

    @Override
    public final CharSequence b(int position) {
        PageItem item = (PageItem)this.items.get(position);
        return item != null?item.title:null;
    }
}
