/*
 * View holder for StandingOrderItem rows: initView() caches the title TextView from the inflated
 * layout, and bindItem() writes the item's title into it. initView() must therefore run before
 * bindItem().
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

final class StandingOrderItemBinder implements ItemViewHolder{

    /**
     * Item given at creation; bindItem() uses its own argument instead of this field.
     */
    final StandingOrderItem item;

    private TextView titleView;

    StandingOrderItemBinder(StandingOrderItem standingOrderItem){
        item = standingOrderItem;
    }

    @Override
    public final void initView(View v){
     
        titleView = (TextView) v.findViewById(R.id.list_item_simple_item_title);

    }
    
    @Override
    public final void bindItem(InflatingItem customItem){
        // The cast assumes only StandingOrderItem instances are bound through this holder.
        final StandingOrderItem i = (StandingOrderItem) customItem;
           titleView.setText(i.title);
    }
}
