/*
 * Dialog fragment with a title, an optional message, one text field, and accept and cancel
 * buttons. The static show method fills its fields before the fragment is shown, and bindViews
 * copies them into the layout. On accept, the optional TextValidator must pass before the text and
 * acceptId are reported. Labels, ids and the listener tag survive recreation through
 * onSaveInstanceState and onCreate.
 */
package hr.telleza.android.jimba.telenor.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

/**
 * A dialog with one text input. Clicks report to the ResultListener found through
 * TelenorUtils.findFragmentOfType.
 */
public final class EditFieldDialog extends TelenorDialogFragment implements View.OnClickListener {

    protected int acceptId = -1;
    protected String acceptLabel;
    protected String cancelLabel;
    protected int cancelId = -1;
    protected int contentLayoutId = -1;
    private String initialText;
    protected String listenerTag;
    protected String message;
    protected String title;
    private TextView inputView;

    @Override
    protected final int getLayoutId() {
        return R.layout.edit_field_dialog;
    }

    @Override
    protected final void bindViews(View view) {
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(title);

        TextView et = (TextView) view.findViewById(R.id.dialogMessage);
        if (message != null) {
            // The message view is made visible only when there is a message; otherwise it keeps
            // the visibility set in the layout.
            et.setVisibility(View.VISIBLE);
            et.setText(message);
        }

        TextView cancelButton = (TextView) view.findViewById(R.id.dialogCancelButton);
        if (cancelLabel != null) {
            cancelButton.setText(cancelLabel);
        }
        cancelButton.setOnClickListener(this);

        TextView okButton = (TextView) view.findViewById(R.id.dialogAcceptButton);
        if (acceptLabel != null) {
            okButton.setText(acceptLabel);
        }
        okButton.setOnClickListener(this);
        // Cancelable by back press or outside touch only when no accept id was given (acceptId ==
        // -1).
        setCancelable(!(acceptId != -1));
        inputView = (TextView) view.findViewById(R.id.inputField);
        inputView.setText(initialText);
    }

    @Override
    public final void onClick(View v) {
        // Looked up with a null tag rather than listenerTag, once per click.
        ResultListener listener = (ResultListener) TelenorUtils.findFragmentOfType((String) null, this, ResultListener.class);
        switch (v.getId()) {
            case R.id.dialogAcceptButton:
                TextValidator validator = (TextValidator) TelenorUtils.findFragmentOfType((String) null, this, TextValidator.class);
                // The keyboard is hidden before validation, so it stays hidden even when invalid
                // input keeps the dialog open.
                TelenorUtils.hideKeyboard(getActivity(), inputView);
                // With no validator, any text, even empty text, is accepted.
                if (validator == null) {
                    listener.onResult(acceptId, inputView.getText().toString());
                    dismiss();
                    return;
                }
                // The validator sees the trimmed text, but the listener gets it untrimmed: '  ab '
                // is checked as 'ab' and reported as '  ab '. Whitespace-only input reaches the
                // validator as an empty string.
                if (validator.validate(inputView.getText().toString().trim())) {
                    listener.onResult(acceptId, inputView.getText().toString());
                    dismiss();
                    return;
                }
                // Invalid input leaves the dialog open so the user can edit and try again.
                Toast.makeText(getActivity(), R.string.field_cannot_be_empty, Toast.LENGTH_LONG).show();
                return;
            case R.id.dialogCancelButton:
                // Cancel reports null text along with cancelId.
                listener.onResult(cancelId, null);
                dismiss();
                return;
            default:
                // Any other clicked view reports -1 with null text.
                listener.onResult(-1, null);
                dismiss();
                return;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("message", message);
        outState.putString("buttonAcceptLabel", acceptLabel);
        outState.putInt("acceptID", acceptId);
        outState.putString("buttonCancelLabel", cancelLabel);
        outState.putInt("cancelID", cancelId);
        outState.putInt("contentLayout", contentLayoutId);
        outState.putString("listenerTag", listenerTag);
    }

    /**
     * Shown under the fragment tag 'EditFieldDialog'; contentLayoutId is not set here and stays
     * -1.
     */
    public static void show(androidx.fragment.app.FragmentManager fm, String title, String message, String acceptLabel, int acceptId, String cancelLabel, int cancelId, String listenerTag, String initialText) {
        EditFieldDialog dialog = new EditFieldDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.acceptLabel = acceptLabel;
        dialog.acceptId = acceptId;
        dialog.cancelLabel = cancelLabel;
        dialog.cancelId = cancelId;
        dialog.listenerTag = listenerTag;
        dialog.initialText = initialText;
        dialog.show(fm, "EditFieldDialog");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            acceptLabel = savedInstanceState.getString("buttonAcceptLabel");
            acceptId = savedInstanceState.getInt("acceptID");
            cancelLabel = savedInstanceState.getString("buttonCancelLabel");
            cancelId = savedInstanceState.getInt("cancelID");
            contentLayoutId = savedInstanceState.getInt("contentLayout");
            listenerTag = savedInstanceState.getString("listenerTag");
        }
    }
}
