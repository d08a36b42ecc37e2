/*
 * Shows the contract-condition rows in a RecyclerView, starting from an empty list that the
 * activity fills with addItem before it attaches the adapter. Each row is bound from a
 * ContractCondition: level 0 items render as a heading, and any other level renders as a
 * description row whose icon gets a click listener.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp.acceptContractConditions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.ItemListAdapter;

import java.util.ArrayList;

final class ContractConditionsAdapter extends ItemListAdapter {

    ContractConditionsAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    // The view type is the layout to inflate
    @Override
    public final int getItemViewType(int position) {
        return R.layout.contract_conditions_list_item;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because getItemViewType returns the layout id, viewType can be inflated directly;
        // attachToRoot is false so that the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ConditionViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ConditionViewHolder holder = (ConditionViewHolder) viewHolder;
        ContractCondition item = (ContractCondition) getItem(holder.getAdapterPosition());
        // Branches on the condition's own level, not on its list index; in the activity's list the
        // first item has level 0 and becomes a heading, and the other two have level 1.
        if (item.getPosition() == 0) {
            holder.layout.setVisibility(View.GONE);

            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.getName());
        } else {
            holder.layout.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
            holder.descriptionView.setText(item.getName());
            // A new listener holding this adapter and the holder is set on every bind, replacing
            // the one left from the holder's previous item.
            holder.iconView.setOnClickListener(new ConditionClickListener(this, holder));
        }
    }
}
