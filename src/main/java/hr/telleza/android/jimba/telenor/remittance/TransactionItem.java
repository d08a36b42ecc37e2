/*
 * List row for one income, showing the debtor's name, a status text and colour, a comment icon and
 * an edit button that is enabled by status.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FCYIncomeTN;

final class TransactionItem implements ListItem {

    FCYIncomeTN income;

    public TransactionItem(FCYIncomeTN income) {
        this.income = income;
    }

    @Override
    public final View bindView(Context context, View convertView, ViewGroup parent) {
        // A recycled convertView is reused instead of inflating a new row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_transaction, parent, false);
        }
        if (this.income == null) {
            return convertView;
        } else {
            ((TextView) convertView.findViewById(R.id.tvCreditor)).setText(this.income.getDebtor().getName());
            TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            tvStatus.setText(RemittanceStatus.getIncomeStatusResId(this.income));
            int resColor = R.color.textSecondary;

            // The status string is already set above, so this branch only repeats it and switches
            // the colour from textSecondary to status_almostComplete.
            if (RemittanceStatus.DOCUMENT_NEEDED.toString().equalsIgnoreCase(this.income.getStatus())) {
                tvStatus.setText(R.string.remittance_waiting_for_documents);
                resColor = R.color.status_almostComplete;
            }

            tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context, resColor));

            // The icon is cleared in the else branch because a reused view may still show the
            // previous row's icon.
            if (this.income.getHasComment()) {
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_message, 0);
            } else {
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            View editButton = convertView.findViewById(R.id.ibPencil);
            // This check is case-sensitive while the status text lookup ignores case, so a status
            // of "credited" shows the done text but leaves the edit button disabled.
            editButton.setEnabled(RemittanceStatus.COMPLETED.toString().equals(this.income.getStatus()));

            return convertView;
        }
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
