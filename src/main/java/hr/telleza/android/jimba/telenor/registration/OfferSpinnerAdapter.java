/*
 * Feeds the offer names built by OfferContractFragment to its spinner.
 */
package hr.telleza.android.jimba.telenor.registration;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import hr.telleza.android.jimba.telenor.R;
import java.util.List;

// The first item is a hint that is hidden from the count and dropped once the drop-down opens
public final class OfferSpinnerAdapter extends ArrayAdapter {
    final OfferContractFragment owner;
    /**
     * Set on the first getDropDownView call and never cleared afterwards.
     */
    private boolean hintRemoved = false;

    public OfferSpinnerAdapter(OfferContractFragment owner, Activity activity, List<?> accounts) {
        super(activity, R.layout.account_number_fragment_2, accounts);
        this.owner = owner;
        this.setDropDownViewResource(17367049);
    }

    /**
     * With three offers the list holds four items. Before removal the count is 3 and position 0 is
     * the hint; after removal the count is still 3, now all offers.
     */
    public int getCount() {
        return this.hintRemoved ? super.getCount() : super.getCount() - 1;
    }

    public long getItemId(int position) {
        // After removal, ids add one so they still match positions in the list as first built: the
        // first offer keeps id 1.
        return this.hintRemoved ? (long)position + 1L : (long)position;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (!this.hintRemoved) {
            this.hintRemoved = true;
            // Notification is switched off so that removing the hint does not call
            // notifyDataSetChanged while the drop-down is being built.
            this.setNotifyOnChange(false);
            Object item = this.getItem(0);
            this.remove(item);
            this.setNotifyOnChange(true);
        }

        return super.getDropDownView(position, convertView, parent);
    }
}
