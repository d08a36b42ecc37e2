/*
 * Group item whose matches method decides whether it passes a filter text.
 */
package hr.telleza.android.list.adapter;

import java.util.List;

/**
 * Filterable group item
 */
public abstract class ChildItem extends GroupItem {

    public abstract boolean matches(CharSequence chars, List parent);
}
