/*
 * Caches the four views of one condition row, found by id once when the holder is built, together
 * with the adapter that owns it, so binding code can reach them without repeated lookups.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp.acceptContractConditions;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.FontTextView;

final class ConditionViewHolder extends RecyclerView.ViewHolder {
    final ContractConditionsAdapter adapter;
    RelativeLayout layout;
    FontTextView titleView;
    FontTextView descriptionView;
    ImageView iconView;

    public ConditionViewHolder(ContractConditionsAdapter contractdapter, View view) {
        super(view);
        adapter = contractdapter;
        // findViewById returns null for an id the row layout lacks, so any of these fields can end
        // up null rather than failing here.
        layout = (RelativeLayout) view.findViewById(R.id.main_layout);
        titleView = (FontTextView) view.findViewById(R.id.title);
        descriptionView = (FontTextView) view.findViewById(R.id.description);
        iconView = (ImageView) view.findViewById(R.id.drawable_container);
    }
}
