/*
 * List row for a standing order that holds a title and an index, inflates the simple-item layout
 * and binds through StandingOrderItemBinder. The binder reads the title straight from the
 * package-visible field, and every row reports itself enabled.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

public final class StandingOrderItem extends InflatingItem {

    /**
     * Package-visible so StandingOrderItemBinder can read it as the row text.
     */
    String title;

    /**
     * Set at construction and returned unchanged by getIndex(); the binder does not display it.
     */
    private int index;
    
    public StandingOrderItem(String title, int index) {
        this.title = title;
        this.index = index;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.list_item_simple_item;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new StandingOrderItemBinder(this);
    }
    
    public final int getIndex(){
        return index;
    }
}
