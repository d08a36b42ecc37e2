/*
 * Shows the envelope's nickname, owner, available and ledger balances and authorized persons as
 * step 1 of closing it, all read from the host activity's intent. The continue button moves on to
 * EnvelopeClosedFragment under its TAG, and that fragment sends the close request. The close
 * button finishes the activity.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.view.View;
import android.widget.Button;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.BaseFragment;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

import java.util.ArrayList;

/**
 * Safe delete envelope summary screen UI fragment.
 */
public final class EnvelopeSummaryFragment
        extends BaseFragment
        implements View.OnClickListener {

    private Button continueButton;
    private Button closeButton;

    @Override
    protected final void bindViews(final View root) {
        final AccountTN account = getActivity().getIntent().getParcelableExtra("rs.brarilor.ENVELOPE");
        final PartyProfileArrangementInfoTN arrangementInfo = AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());
        // Both extras must be present; toString is called on the "AuthorizedPersons" text set by
        // EnvelopeDetailsFragment.
        final CharSequence authorizedPersons = getActivity().getIntent().getCharSequenceExtra("AuthorizedPersons");

        ((FontTextView) root.findViewById(R.id.name)).setText(arrangementInfo.getNickname());
        ((FontTextView) root.findViewById(R.id.title)).setText(arrangementInfo.getOwner());

        final ArrayList<BalanceTN> balances = account.getBalances().getBalances();
        String availableBalanceFormatted = "";
        String ledgerBalanceFormatted = "";

        // The matching works as in EnvelopeClosedFragment: the last balance of each kind wins, and
        // a kind with no match leaves empty text.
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

        ((FontTextView) root.findViewById(R.id.available_balance)).setText(availableBalanceFormatted);
        ((FontTextView) root.findViewById(R.id.current_balance)).setText(ledgerBalanceFormatted);
        ((FontTextView) root.findViewById(R.id.authorized_person)).setText(authorizedPersons.toString());

        closeButton = (Button) root.findViewById(R.id.close_btn);
        continueButton = (Button) root.findViewById(R.id.continue_btn);
        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public final int getStepNumber() {
        // Step 1, followed by EnvelopeClosedFragment's step 2.
        return 1;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_safe_delete_envelope_2;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.close_btn: {
                // Leaving here finishes the activity without a result and without any close
                // request.
                getActivity().finish();
            } break;
            case R.id.continue_btn: {
                // Only moves to the next step; EnvelopeClosedFragment sends the close request
                // itself.
                navigateTo(new EnvelopeClosedFragment(), EnvelopeClosedFragment.TAG);
            } break;
            default: break;
        }
    }
}
