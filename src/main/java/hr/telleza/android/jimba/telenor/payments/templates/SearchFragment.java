/*
 * onCreateDialog wraps a single-line EditText in an AlertDialog. Only the positive button is wired
 * to onClick, and Cancel just dismisses. onClick trims the text and forwards it to the listener.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

/**
 * The save-template dialog: one name field. A non-empty name on save goes to the SearchListener
 * found through TelenorUtils.findFragmentOfType (the hosting screen).
 */
public class SearchFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private EditText nameInput;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        nameInput = new EditText(getActivity());
        // An id is needed for Android to save and restore the typed text when the dialog is
        // recreated.
        nameInput.setId(R.id.template_name_input);
        nameInput.setSingleLine(true);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.save_template_title)
                .setView(nameInput)
                .setPositiveButton(R.string.save_template_button, this)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming means a name of only spaces counts as empty and is dropped.
        String name = nameInput.getText().toString().trim();
        // The button index is not checked because this listener is attached to the positive button
        // only.
        SearchListener listener = TelenorUtils.findFragmentOfType(null, this, SearchListener.class);
        if (listener != null && name.length() > 0) {
            listener.onValueSubmitted(name);
        }
    }
}
