/*
 * A list entry that shows a string resource as a plain text label and carries an integer code that
 * callers read through getCode.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

final class PaymentMenuLabelAdapter implements ListItem {
    final PaymentMenuActivity activity;
    private int code;
    private int textRes;

    public PaymentMenuLabelAdapter(PaymentMenuActivity activity, int textRes, int code) {
        this.activity = activity;
        this.textRes = textRes;
        this.code = code;
    }

    @Override
    public final View bindView(Context context, View view, ViewGroup parent) {
        // Reuses the given view when there is one, otherwise inflates the label layout. That
        // layout's root must be a TextView for the cast below.
        View actualView = view;
        if (actualView == null) {
            actualView = LayoutInflater.from(context).inflate(R.layout.payment_menu_label_adapter, parent, false);
        }
        ((TextView) actualView).setText(this.textRes);
        return actualView;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public final int getCode() {
        return this.code;
    }
}
