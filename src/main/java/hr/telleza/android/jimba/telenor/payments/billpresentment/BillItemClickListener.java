/*
 * Opens the invoice details screen for a tapped bill row and passes that row's bill under
 * "EXTRA_SELECTED_BILL".
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class BillItemClickListener implements AdapterView.OnItemClickListener {
    final BillPresentmentListFragment listFragment;

    BillItemClickListener(BillPresentmentListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The cast needs every adapter row to be a BillPresentmentItem, which is all
        // BillPresentmentListFragment.onResult adds.
        BillPresentmentItem item = (BillPresentmentItem) adapterView.getAdapter().getItem(position);
        Intent intent = new Intent(listFragment.getActivity(), InvoiceDetailsActivity.class);
        intent.putExtra("EXTRA_SELECTED_BILL", item.getBill());
        // The fragment starts the screen, not its activity, with request code 1, which
        // BillPresentmentListFragment.onActivityResult checks before it reloads.
        listFragment.startActivityForResult(intent, 1);
    }
}
