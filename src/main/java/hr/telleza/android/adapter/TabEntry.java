/*
 * Immutable record of one tab: the fragment class, its argument bundle, and the tag
 * FragmentTabAdapter shows as the title.
 */
package hr.telleza.android.adapter;

import android.os.Bundle;

public final class TabEntry {
    final Class fragmentClass;
    final Bundle arguments;
    final String tag;

    TabEntry(String tag, Class cls, Bundle args) {
        fragmentClass = cls;
        arguments = args;
        this.tag = tag;
    }
}
