/*
 * Shows the first step of closing a savings account, a savings envelope or another account. It
 * shows the account's name, type and ledger balance, and asks the server for a termination
 * calculation. bindViews starts the DepositTerminationLoader, whose result arrives later in
 * onResult. The result is kept in calculation and fills in the closing message naming the account
 * that receives the funds. The balance button opens CloseAccountFragment with the chosen account
 * and that calculation. The cancel button asks for confirmation, and onReplacementRequested
 * finishes the activity on the confirmed answer.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.account.fields.ProductScope;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DepositTerminationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DepositTerminationCalculationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalancesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositTerminationCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositTerminationCalculationsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnvelopeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingsAccountTN;

/**
 * Fragment class used for closing savings account, savings account envelope,
 * prepaid envelope account
 */
public final class CloseSavingsAccountFragment extends CloseAccountBaseFragment
        implements View.OnClickListener, ChoiceListener, DepositTerminationCalculationResultHandler
{
    /**
     * Base-class arguments are copied here in bindViews; at most one of account and envelope is
     * expected to drive the display.
     */
    private AccountTN account;
    private SavingsAccountTN savingsAccount;
    private EnvelopeTN envelope;
    /**
     * Null until onResult runs, so a balance tap before the loader returns passes a null
     * calculation.
     */
    private DepositTerminationCalculationTN calculation;
    private TextView messageView;
    /**
     * Made visible only in onResult, and only when a savings account was supplied.
     */
    private View balanceLayout;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_close_savings_account;
    }

    @Override
    protected void bindViews(final View baseView)
    {
        account = getAccount();
        savingsAccount = getSavingsAccount();
        envelope = getEnvelope();

        // The termination calculation is always requested fresh, with the cache off, and arrives
        // in onResult. It uses the envelope's number when an envelope is being closed, else the
        // account's, or the savings account argument's when no account is set.
        DepositTerminationLoader depositTerminationLoader = new DepositTerminationLoader();
        String accountNumber = (envelope != null) ? envelope.getAccountNumber() : (account == null) ? getSavingsAccount().getAccountNumber() : account
                .getAccountNumber();
        depositTerminationLoader.getArguments().putString("arrangement_number", accountNumber);
        depositTerminationLoader.enablePrehandle(false);
        depositTerminationLoader.execute(getChildFragmentManager());

        TextView accountNameTv = (TextView) baseView.findViewById(R.id.account_name);
        final TextView accountTypeTv = (TextView) baseView.findViewById(R.id.account_type);
        messageView = (TextView) baseView.findViewById(R.id.dialog_message);
        balanceLayout = baseView.findViewById(R.id.button_layout);
        final TextView accountBalanceTv = (TextView) baseView.findViewById(R.id.account_balance);

        CurrencyTN currency;

        // With neither an account nor an envelope, only the savings account argument is shown. The
        // type header becomes the generic savings label and the type line shows the raw account
        // number.
        if (account == null && envelope == null)
        {
            SavingsAccountTN selectedAccount = getSavingsAccount();
            accountNameTv.setText(selectedAccount.getNickname());
            TextView tempView = (TextView) baseView.findViewById(R.id.account_type_header);
            tempView.setText(R.string.savings_account_general);

            accountTypeTv.setText(selectedAccount.getAccountNumber());
            currency =
                    TelenorUtils
                            .getCurrencyForBalance(selectedAccount.getBalances().getBalances(),
                                                   BalanceType.LEDGER_BALANCE.toString(),
                                                   null);
        }
        else
        {
            // The name line shows the arrangement name for the savings account, or for the related
            // account when no savings account was given.
            accountNameTv
                    .setText(AccountHelper
                                     .getArrangementDisplayName(AccountHelper
                                                                        .findArrangementByAccountNumber
                                                                                ((savingsAccount != null) ?
                                                                                         savingsAccount
                                                                                                 .getAccountNumber()
                                                                                         : getRelatedAccount()
                                                                                        .getAccountNumber()),
                                                                getActivity()));

            PartyProfileArrangementInfoTN arrangementInfo;
            BalancesTN bTn;
            // An envelope takes priority over the account for both the type line and the balance
            // source.
            if (envelope != null)
            {
                arrangementInfo = AccountHelper
                        .findArrangementByAccountNumber
                                (envelope.getAccountNumber());
                bTn = envelope.getBalances();
            }
            else
            {
                arrangementInfo = AccountHelper
                        .findArrangementByAccountNumber
                                (account.getAccountNumber());
                bTn = account.getBalances();
            }

            // The currency for the ledger balance entry is the amount formatted below.
            currency = TelenorUtils
                    .getCurrencyForBalance(bTn.getBalances(),
                                           BalanceType.LEDGER_BALANCE.toString(), null);

            accountTypeTv.setText(AccountHelper
                                          .getArrangementDisplayName(arrangementInfo,
                                                                     getActivity()));
        }
        String balance = FormatHelper.formatCurrency(currency).toString();
        accountBalanceTv.setText(balance);

        final View cancelDialog = baseView.findViewById(R.id.btnCancel);
        final View showBalance = baseView.findViewById(R.id.btnBalance);

        cancelDialog.setOnClickListener(this);
        showBalance.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId()
    {
        // Step 1 of the flow; the activity maps this to the first indicator.
        return 1;
    }

    @Override
    public void onReplacementRequested(final int action)
    {
        switch (action)
        {
            // -1 is the value this fragment passes to MessageChoiceDialog when asking to cancel;
            // any other action is ignored.
            case -1:
                getActivity().finish();
                break;
        }

    }

    @Override
    public void onClick(final View v)
    {
        switch (v.getId())
        {
            case R.id.btnBalance:
                CloseAccountFragment f = new CloseAccountFragment();
                Bundle args = new Bundle();
                // sending params
                args.putParcelable("ExtraAccount",
                                   ((envelope != null) ? envelope : (account != null) ? account :
                                           getSavingsAccount()));
                args.putParcelable("ExtraCalculation", calculation);
                f.setArguments(args);
                // The tag is the one the activity's step handling expects for step two.
                showFragment(f, "AccountBalanceFragment");
                break;

            case R.id.btnCancel:
                MessageChoiceDialog.show(getFragmentManager(), getString(R.string.cancel_dialog_question),
                                         getString(R.string.cancel_dialog_yes),
                                         getString(R.string.cancel_dialog_no), -1,
                                         getString(R.string.okay), 0, "CloseSavingsAccountFragment"
                );
                break;
        }

    }

    @Override
    public void onResult(DepositTerminationCalculationsTN result)
    {
        // Only the first calculation item is used; an empty list would throw here.
        calculation = (DepositTerminationCalculationTN) result.getCalculationItems().get(0);
        String accountNumber;
        final AccountTN acc = AccountHelper.getDefaultAccount();
        // The default account receives the funds when it has a non-empty number. Otherwise the
        // calculation's settlement account is used. For example, a default account with an empty
        // number falls back to the settlement account.
        if (acc != null && !acc.getAccountNumber().isEmpty())
        {
            accountNumber = acc.getAccountNumber();

        }
        else
        {
            accountNumber = calculation.getSettlementAccount();

        }
        if (savingsAccount != null)
        {
            String message;

            // The kind is compared case-insensitively with both enum names; savings and
            // term-deposit accounts get the _t1 wording.
            if (savingsAccount.getKind().equalsIgnoreCase(AccountKind.SAVINGS_ACCOUNT.toString()) ||
                    savingsAccount.getKind().equalsIgnoreCase(ProductScope.DEPOSIT_TERM.toString()))
            {
                message = getString(R.string.closing_account_dialog_message_t1, accountNumber);
                messageView.setText(message);
            }
            else
            {
                message = getString(R.string.closing_account_dialog_message, accountNumber);
                messageView.setText(message);
            }
            balanceLayout.setVisibility(View.VISIBLE);
        }
    }
}
