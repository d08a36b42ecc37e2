/*
 * Shows the summary of a savings withdrawal and, once the user confirms, submits it as a balance
 * transfer. onCreate reads the currency, amount and fee from the fragment arguments, and bindViews
 * then turns them, with the withdrawn and primary accounts, into summary rows, so the arguments
 * must be set before the fragment is created. The confirm button opens a yes/no dialog. Its yes id
 * 1 makes onReplacementRequested start BalanceTransferLoader2, whose transfer id reaches onResult,
 * which shows a done dialog that leads to onChoice. The cancel button finishes the activity
 * without setting a result.
 */
package hr.telleza.android.jimba.telenor.savings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.jimba.telenor.myaccounts.items.GroupLabelRow;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositRedemptionCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferLoader2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferResultListener;

import java.util.Calendar;
import java.util.UUID;

public final class WithdrawalConfirmFragment extends SavingsBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ButtonListener,
        ChoiceListener, TransferResultListener {

    private Button cancelButton;
    private Button confirmButton;
    private DepositRedemptionCalculationTN fee;
    private FragmentSelectionListener listener;
    private AccountTN account;
    private PartyProfileArrangementInfoTN arrangement;
    private String amount;
    private String currency;
    private ListView listView;
    private ItemAdapter adapter;

    @Override
    public final int getDetailsType() {
        return 3;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.withdrawal_confirm_fragment;
    }

    @Override
    protected final void bindViews(View view) {
        String fragmentTag = "WithdrawalConfirmFragment";
        listener = (FragmentSelectionListener) TelenorUtils.findFragmentOfType(fragmentTag, this, FragmentSelectionListener.class);
        if (listener != null) {
            listener.onFragmentSelected(fragmentTag);
        }
        listView = (ListView) view.findViewById(R.id.list_view_2);
        listView.setOnItemClickListener(this);
        adapter = new ItemAdapter(getActivity());
        // The cancel button is found under this id, and onClick switches on the same id to finish
        // the activity.
        cancelButton = (Button) view.findViewById(R.id.account_number_fragment_view);
        cancelButton.setOnClickListener(this);
        confirmButton = (Button) view.findViewById(R.id.confirm_button_2);
        confirmButton.setOnClickListener(this);

        account = getAccount();
        // The arrangement, looked up by the withdrawn account's number, supplies the nickname on
        // the first row.
        arrangement = AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());
        // The primary account comes from the current session; its number and its arrangement's
        // nickname fill the fifth row.
        AccountTN primaryAccount = UserSession.requireSession().getPrimaryAccount();
        PartyProfileArrangementInfoTN primaryArrangement =
                AccountHelper.findArrangementByAccountNumber(primaryAccount.getAccountNumber());

        adapter.addItem(new BaseRow(R.string.withdrawal_confirm_fragment_text_6, arrangement.getNickname(), "", 1));
        // The amount arrives as a string and is parsed with Double.valueOf, so it must be a
        // decimal number such as "150.00"; anything else throws NumberFormatException here and
        // again when the transfer is built.
        adapter.addItem(new BaseRow(R.string.withdrawal_confirm_fragment_text_5,
                FormatHelper.formatCurrency(new CurrencyTN(currency, Double.valueOf(amount))), "", 1));
        // Both fee rows use the fee's own currency, not the withdrawal currency: one shows its
        // total interest, the next its amount.
        adapter.addItem(new BaseRow(R.string.withdrawal_confirm_fragment_text_9, FormatHelper.formatCurrency(new CurrencyTN(fee.getCurrency(),
                fee.getTotalInterest())), "", 1));
        adapter.addItem(new BaseRow(R.string.withdrawal_confirm_fragment_text,
                FormatHelper.formatCurrency(new CurrencyTN(fee.getCurrency(), fee.getAmount())), "", 1));
        adapter.addItem(new BaseRow(getString(R.string.withdrawal_confirm_fragment_text_3, new Object[]{primaryAccount.getAccountNumber()}),
                R.string.withdrawal_confirm_fragment_text_4, primaryArrangement.getNickname(), 1));
        adapter.addItem(new GroupLabelRow(R.string.withdrawal_confirm_fragment_text_8));
        int i = R.string.withdrawal_confirm_fragment_text_7;
        int j = R.drawable.savings_overview_fragment_drawable;
        adapter.addItem(new BaseRow(i, j, 30));
        listView.setAdapter(adapter);
    }

    @Override
    public final void onChoice(int i) {
        // The done dialog's button ends the withdrawal, as EnvelopeClosedFragment ends a closure.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public final void onReplacementRequested(int choiceId) {
        // Yes (1) sends the amount from the withdrawn account to the primary account, as a transfer
        // between own accounts (InternalClientTransferActivity) does.
        if (choiceId == 1) {
            // Each confirmation gets a fresh random UUID as transfer id, and both account numbers
            // are sent with their dashes stripped; the amount and currency are the same values
            // shown in the summary.
            new BalanceTransferLoader2().setTransferParams(UUID.randomUUID().toString(),
                    AccountHelper.stripDashes(UserSession.requireSession().getPrimaryAccount().getAccountNumber()), null,
                    AccountHelper.stripDashes(account.getAccountNumber()), null, "balance", "Withdrawal", "220",
                    new CurrencyTN(currency, Double.valueOf(amount)), Calendar.getInstance(), "", null,
                    new GeolocationTN(null, null, null)).execute(getChildFragmentManager());
        }
    }

    @Override
    public final void onResult(String transferId) {
        // Button id 1 and this fragment's tag are given to the dialog, and onChoice ends the
        // activity with RESULT_OK whatever id it receives.
        MessageDialog.show(getChildFragmentManager(), getString(R.string.title_withdraw_assets),
                getString(R.string.withdrawal_sent), getString(R.string.btn_ok), 1, getTag());
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_number_fragment_view:
                // Cancel finishes without calling setResult, so the caller gets the default
                // canceled result.
                getActivity().finish();
                break;
            case R.id.confirm_button_2:
                // Yes carries id 1, the only id onReplacementRequested acts on; no carries -1,
                // which sends nothing.
                MessageChoiceDialog.show(getChildFragmentManager(), getString(R.string.permission_title), getString(R.string.withdrawal_confirm_fragment_text_2), getString(R.string.btn_yes), 1, getString(R.string.btn_no), -1, "WithdrawalConfirmFragment");
                break;
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        adapterView.getItemAtPosition(position);
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments the currency, amount and fee stay null.
        if (arguments != null) {
            currency = arguments.getString("currency");
            amount = arguments.getString("amount");
            fee = (DepositRedemptionCalculationTN) arguments.getParcelable("fee");
        }
    }
}
