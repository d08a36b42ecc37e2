/*
 * Shows the envelope's nickname and balances as the second step of closing it, then asks the
 * server to close it on confirmation. bindViews reads the envelope from the host activity's intent
 * and wires both buttons to onClick. The continue button starts a TransactionalEnvelopeLoader with
 * this fragment's tag and the envelope's account number. A successful result reaches handleResult,
 * which shows a success dialog. Its button callback, onChoice, then finishes the activity with
 * RESULT_OK, and server errors are reported through handleError.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.BaseFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeleteTransactionalEnvelopeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionalEnvelopeLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionalEnvelopeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

import java.util.ArrayList;

/**
 * Safe delete envelope closing screen UI fragment.
 */
public class EnvelopeClosedFragment
        extends BaseFragment
        implements View.OnClickListener,
                   ButtonListener,
                   DeleteTransactionalEnvelopeErrorHandler,
                   TransactionalEnvelopeResultHandler {

    /**
     * EnvelopeSummaryFragment passes this value as the tag to navigateTo when it shows this
     * fragment.
     */
    public static final String TAG = EnvelopeClosedFragment.class.getSimpleName();

    private Button continueButton;
    private Button closeButton;

    /**
     * The envelope being closed, set in bindViews; onClick reads its account number, so the
     * continue button depends on bindViews having run first.
     */
    private AccountTN account;

    @Override
    public final void handleResult(final AccountTN envelope) {
        // The dialog gets the id 1 and this fragment's tag. onChoice handles its button press
        // without looking at the choice value.
        MessageDialog.show(getActivity().getSupportFragmentManager(),
                getString(R.string.title_account_close_success),
                "Transaction envelope is CLOSED. Authorization and debit cards are deactivated. All assests have been transferred to your current account.",
                getString(R.string.btn_ok), 1, getTag());
    }

    @Override
    public final boolean handleError(final ClientException exception) {
        // Only server error codes are shown, in a dialog, and reported as handled; every other
        // code returns false, so this fragment does not claim it.
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(getFragmentManager(), getString(R.string.service_error_title), getString(R.string.mandates_loading_error));
            return true;
        }
        return false;
    }

    @Override
    protected final void bindViews(final View root) {
        // The envelope comes from the "rs.brarilor.ENVELOPE" intent extra, the same key
        // EnvelopeDetailsFragment uses when it starts the close flow. The arrangement lookup that
        // supplies the nickname needs its account number.
        account = getActivity().getIntent().getParcelableExtra("rs.brarilor.ENVELOPE");
        final PartyProfileArrangementInfoTN arrInfo = AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());

        ((FontTextView) root.findViewById(R.id.name)).setText(arrInfo.getNickname());

        final ArrayList<BalanceTN> balances = account.getBalances().getBalances();
        String availableBalanceFormatted = "";
        String ledgerBalanceFormatted = "";

        // Each balance is matched by kind against the available and ledger balance types, and a
        // later match overwrites an earlier one. With null balances or no match, the text stays
        // empty. For example, a ledger entry whose currency code is RSD shows as the amount's
        // text, a space, then RSD.
        if (balances != null) {
            for (int i = 0; i < balances.size(); i++) {
                if (balances.get(i).getKind().contentEquals(BalanceType.AVAILABLE_BALANCE.toString())) {
                    availableBalanceFormatted = balances.get(i).getCurrency()
                                                        .getAmount().toString() + " " +
                                                balances.get(i).getCurrency().getCode();
                }
                if (balances.get(i).getKind().contentEquals(BalanceType.LEDGER_BALANCE.toString())) {
                    ledgerBalanceFormatted = balances.get(i).getCurrency()
                                                     .getAmount().toString() + " " +
                                             balances.get(i).getCurrency().getCode();
                }
            }
        }

        ((FontTextView) root.findViewById(R.id.closing_available_balance)).setText(availableBalanceFormatted);
        ((FontTextView) root.findViewById(R.id.closing_current_balance)).setText(ledgerBalanceFormatted);
        ((FontTextView) root.findViewById(R.id.funds)).setText("300,00 RSD");

        // Both buttons share this fragment as listener; onClick tells them apart by view id.
        closeButton = (Button) root.findViewById(R.id.close_btn);
        continueButton = (Button) root.findViewById(R.id.continue_btn);
        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public final int getStepNumber() {
        return 2;
    }

    @Override
    public final void onChoice(final int choice) {
        // Any button of the success dialog ends the flow, returning RESULT_OK to the activity that
        // started this one for a result.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_safe_delete_envelope_3;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Leaving here finishes the activity without setting a result and without sending the
            // close request.
            case R.id.close_btn: {
                getActivity().finish();
            } break;
            case R.id.continue_btn: {
                // The loader gets this fragment's tag under the "resultHanlder" key and the
                // envelope's account number under "transactional_account", then runs on this
                // fragment's fragment manager.
                TransactionalEnvelopeLoader closeTask = new TransactionalEnvelopeLoader();
                closeTask.getArguments().putString("resultHanlder", getTag());
                String accountnu = account.getAccountNumber();
                closeTask.getArguments().putString("transactional_account", accountnu);
                closeTask.execute(getFragmentManager());
            } break;
            default: break;
        }
    }
}
