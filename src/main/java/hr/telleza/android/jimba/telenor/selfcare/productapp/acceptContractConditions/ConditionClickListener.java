/*
 * Forwards a click on a condition row to the adapter's listener, passing the holder's current
 * adapter position, and does nothing while the adapter has no listener.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp.acceptContractConditions;

import android.view.View;

final class ConditionClickListener implements View.OnClickListener {
  final ContractConditionsAdapter adapter;

  final ConditionViewHolder holder;

  ConditionClickListener(ContractConditionsAdapter contractdapter,
      ConditionViewHolder holder) {
    this.adapter = contractdapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    if (adapter.listener != null) {
      adapter.listener
          .onItemClick(holder.getAdapterPosition());
    }
  }
}
