/*
 * Shows a one-button alert that names an order's currency. The static show() puts the currency
 * code into the fragment's arguments, and onCreateDialog reads it back from there, so the text
 * survives the fragment being recreated.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;

/**
 * The info dialog behind the currency field's info button: it names the currency the order is
 * paid in.
 */
public final class CurrencyInfoDialog extends DialogFragment {

    /**
     * Call this with the currency code to name. The dialog is added under the fixed tag
     * "CurrencyInfoDialog".
     */
    static void show(FragmentManager fragmentManager, String currencyCode, String listenerTag) {
        CurrencyInfoDialog dialog = new CurrencyInfoDialog();
        Bundle arguments = new Bundle();
        arguments.putString("currency", currencyCode);
        arguments.putString("listenerTag", listenerTag);
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, "CurrencyInfoDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has no listener, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.info)
                .setMessage(getString(R.string.currency_info_message, getArguments().getString("currency")))
                .setPositiveButton(R.string.ok_button, null)
                .create();
    }
}
