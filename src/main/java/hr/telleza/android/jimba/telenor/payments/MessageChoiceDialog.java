/*
 * A dialog that asks for an alias type and value, resolves them through AliasResolveLoader, and
 * hands the result to a listener fragment found by tag. showDialog sets the tag and message as
 * plain fields before showing the dialog. Only the tag survives recreation, through
 * onSaveInstanceState and onCreate. Approving checks the input and starts the loader on the child
 * fragment manager. The result returns through handleResult, which closes the dialog only when a
 * result is delivered.
 */
package hr.telleza.android.jimba.telenor.payments;

import hr.telleza.android.jimba.telenor.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.FontEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResolvedAliasesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasResolveLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasResolveResultHandler;

public final class MessageChoiceDialog extends TelenorDialogFragment implements View.OnClickListener, AliasResolveResultHandler {
    private FontEditText aliasInput;
    private String listenerTag;
    private String message;
    private Spinner typeSpinner;
    private ArrayAdapter typeAdapter;

    public static void showDialog(FragmentManager manager, String message, String tag) {
        MessageChoiceDialog dialog = new MessageChoiceDialog();
        dialog.listenerTag = tag;
        dialog.message = message;
        dialog.show(manager, "MessageChoiceDialog");
    }

    @Override
    public final void handleResult(ResolvedAliasesTN resolved) {
        // Looks up the fragment with listenerTag that implements AliasResultListener. If there is
        // no such fragment or the result is null, nothing is delivered and the dialog stays open.
        AliasResultListener listener = (AliasResultListener) TelenorUtils.findFragmentOfType(this.listenerTag, this, AliasResultListener.class);
        if (listener != null) {
            if (resolved != null) {
                listener.onResolved(resolved);
                dismiss();
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.message_choice_dialog;
    }

    @Override
    protected final void bindViews(View view) {
        // Set contents
        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.dialogContent);
        // The shared dialog frame supplies the title and buttons. The alias form is inflated into
        // its dialogContent area, and the alias field is looked up there.
        getActivity().getLayoutInflater().inflate(R.layout.message_choice_dialog_3, container);
        aliasInput = container.findViewById(R.id.header);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(R.string.message_choice_dialog_text_4);
        ((TextView) view.findViewById(R.id.dialogCancel)).setOnClickListener(this);
        TextView button = view.findViewById(R.id.dialogApprove);
        button.setText(R.string.message_choice_dialog_text);
        button.setOnClickListener(this);
        typeSpinner = view.findViewById(R.id.resolveType);
        // Position 0 is a prompt string. The other two entries are passed verbatim as the resolve
        // type.
        typeAdapter = new ArrayAdapter<>(getActivity(), R.layout.account_number_fragment_2, new String[]{getString(R.string.message_choice_dialog_text_3), "mobile-phone", "email-address"});
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        setCancelable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.listenerTag = savedInstanceState.getString("listenerTag");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("listenerTag", this.listenerTag);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialogApprove:
                // Position 0 (the prompt) and no selection (-1) are both rejected with a toast;
                // duration 1 is Toast.LENGTH_LONG.
                if (typeSpinner.getSelectedItemPosition() <= 0) {
                    Toast.makeText(getActivity(), "You have to select type!", 1).show();
                    return;
                } else if (aliasInput.getText().toString().isEmpty()) {
                    aliasInput.setError(getString(R.string.message_choice_dialog_text_2));
                    return;
                } else {
                    AliasResolveLoader loader = new AliasResolveLoader();
                    loader.withResolveParams(typeSpinner.getSelectedItem().toString(), aliasInput.getText().toString());
                    // The dialog stays open while resolving, because the outcome arrives later in
                    // handleResult rather than here.
                    loader.execute(getChildFragmentManager());
                    return;
                }
            case R.id.dialogCancel:
                dismiss();
                return;
        }
    }
}
