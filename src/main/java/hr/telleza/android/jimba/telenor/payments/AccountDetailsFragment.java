/*
 * Shows one account as a card in a payment or exchange screen. The card holds a title, a display
 * name, the account number, a picture, and a spinner of the account's currencies that shows the
 * balance of the chosen one. bindViews reads every setting from the fragment arguments, fills the
 * spinner through setupCurrencies and restores the earlier choice. The spinner listener then
 * writes the chosen position back into those same arguments. When the host activity implements
 * ValueSelectionCallback, it is told the selected currency and whether this is the from-account
 * card, both on each selection and when the fragment becomes visible.
 */
package hr.telleza.android.jimba.telenor.payments;

import hr.telleza.android.jimba.telenor.R;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.ImageLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AccountDetailsFragment extends TelenorFragment {
    private Drawable background;
    protected AccountTN account;
    protected PiwikEventTN piwikEvent;
    protected int titleRes;
    /**
     * True for the from-account card. It picks the background and the title padding, and it is
     * passed with every selection callback. bindViews overwrites it from the arguments.
     */
    protected boolean fromAccount = true;
    protected Spinner currencySpinner;
    protected ArrayAdapter currencyAdapter;
    public TextView balanceText;
    protected View imageView;
    protected int backgroundRes;
    /**
     * Assigned in onAttach only when the activity implements ValueSelectionCallback; otherwise
     * notifyOnSelect is cleared there. The .ARGUMENT_SET_LISTENER argument can later override that
     * flag in bindViews.
     */
    public ValueSelectionCallback listener;
    public boolean notifyOnSelect = true;
    protected boolean clickable = true;
    /**
     * Raised in onAttach and cleared at the end of bindViews. Because of this, only the first bind
     * after attaching loads the picture through ImageLoader, and later binds reuse the cached
     * bitmap.
     */
    protected boolean pendingImage = false;
    /**
     * Both this flag and hideRsd come from the arguments, and together they limit which codes
     * setupCurrencies offers.
     */
    protected boolean fromExchange = false;
    protected boolean hideRsd = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (ValueSelectionCallback) activity;
        } catch (ClassCastException e) {
            this.notifyOnSelect = false;
        }
        this.pendingImage = true;
    }

    /**
     * Fills the spinner with the distinct currency codes of a BalanceTN list, in list order. The
     * adapter wraps arrayList before it is filled, so codes added afterwards appear in the
     * spinner. If .ARGUMENT_IS_FROM_PRENESI is set, only RSD is offered and the list is ignored.
     * getArguments must not be null.
     */
    protected final void setupCurrencies(Spinner spinner, List list) {
        List arrayList = new ArrayList();
        this.currencyAdapter = new ArrayAdapter(getActivity(), R.layout.account_details_fragment_2, arrayList);
        this.currencyAdapter.setDropDownViewResource(R.layout.account_details_fragment);
        if (Objects.requireNonNull(getArguments()).getBoolean(".ARGUMENT_IS_FROM_PRENESI")) {
            arrayList.add("RSD");
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Outside an exchange, every new code is added. In an exchange, hideRsd keeps only
                // non-RSD codes and a false hideRsd keeps only RSD; fromAccount changes nothing. A
                // list holding a single RSD balance always yields RSD. Example: an exchange with
                // hideRsd and balances EUR, RSD, EUR gives [EUR], and without hideRsd gives [RSD].
                if (!arrayList.contains(((BalanceTN) list.get(i)).getCurrency().getCode()) && (!fromExchange || ((hideRsd && fromAccount && !"RSD".equals(((BalanceTN) list.get(i)).getCurrency().getCode())) || ((hideRsd && !fromAccount && !"RSD".equals(((BalanceTN) list.get(i)).getCurrency().getCode())) || ((!hideRsd && fromAccount && "RSD".equals(((BalanceTN) list.get(i)).getCurrency().getCode())) || ((!hideRsd && !fromAccount && "RSD".equals(((BalanceTN) list.get(i)).getCurrency().getCode())) || list.size() == 1 && "RSD".equals(((BalanceTN) list.get(i)).getCurrency().getCode()))))))) {
                    arrayList.add(((BalanceTN) list.get(i)).getCurrency().getCode());
                }
            }
        }
        spinner.setAdapter(this.currencyAdapter);
    }

    @Override
    protected void bindViews(View view) {
        // The arguments must hold .ARGUMENT_ACCOUNT. Each optional key replaces a field default
        // only when it is present.
        this.account = (AccountTN) getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        this.titleRes = R.string.account_details_fragment_text_24;
        this.fromAccount = getArguments().getBoolean(".ARGUMENT_IS_FROM_ACCOUNT");
        if (getArguments().containsKey(".ARGUMENT_WHERE")) {
            this.titleRes = getArguments().getInt(".ARGUMENT_WHERE");
        }
        if (getArguments().containsKey(".ARGUMENT_SET_LISTENER")) {
            this.notifyOnSelect = getArguments().getBoolean(".ARGUMENT_SET_LISTENER");
        }
        if (getArguments().containsKey(".ARGUMENT_SET_CLICKABLE")) {
            this.clickable = getArguments().getBoolean(".ARGUMENT_SET_CLICKABLE");
        }
        if (getArguments().containsKey(".ARGUMENT_FROM_EXCHANGE")) {
            this.fromExchange = getArguments().getBoolean(".ARGUMENT_FROM_EXCHANGE");
        }
        if (getArguments().containsKey(".ARGUMENT_HIDER_RSD")) {
            this.hideRsd = getArguments().getBoolean(".ARGUMENT_HIDER_RSD");
        }
        this.backgroundRes = this.fromAccount ? R.drawable.account_details_fragment_drawable_2 : R.drawable.account_details_fragment_drawable;
        this.imageView = view.findViewById(R.id.itemIcon);
        view.setBackgroundResource(this.backgroundRes);
        TextView accountType = view.findViewById(R.id.accountType);
        accountType.setText(this.titleRes);
        if (!this.fromAccount) {
            // Padding is in pixels and gives the to-account title a small top offset.
            accountType.setPadding(0, 6, 0, 0);
        }
        // Passes the arrangement found for this account number, together with a default string
        // resource, to build the displayed name.
        PartyProfileArrangementInfoTN arrangement = AccountHelper.findArrangementByAccountNumber(this.account.getAccountNumber());
        ((TextView) view.findViewById(R.id.primaryIdentifier)).setText(AccountHelper.getArrangementDisplayNameWithDefault(arrangement, getActivity(), R.string.account_details_fragment_text));
        ((TextView) view.findViewById(R.id.secondaryIdentifier)).setText(this.account.getAccountNumber());
        this.balanceText = view.findViewById(R.id.balanceText);
        this.currencySpinner = view.findViewById(R.id.balanceSpinner);
        this.background = this.currencySpinner.getBackground();
        if (this.account.getKind().equals(AccountKind.DEPOSIT.getValue())) {
            ((TextView) view.findViewById(R.id.isFixed)).setText(getString(R.string.account_details_fragment_text_23));
        }
        // The kind is matched here against the enum name, ignoring case, while the deposit checks
        // compare getValue exactly. Current accounts show all balances, or none when the account
        // has no balances, and use CurrencySelectionListener. Other kinds use
        // BalanceSelectionListener over balances filtered by type: ledger for deposits, available
        // otherwise.
        if (AccountKind.CURRENT_ACCOUNT.toString().equalsIgnoreCase(this.account.getKind())) {
            this.currencySpinner.setOnItemSelectedListener(new CurrencySelectionListener(this));
            setupCurrencies(this.currencySpinner, this.account.getBalances() != null ? this.account.getBalances().getBalances() : new ArrayList());
        } else {
            BalanceType balanceType;
            List balances = this.account.getBalances() != null ? this.account.getBalances().getBalances() : null;
            if (this.account.getKind().equals(AccountKind.DEPOSIT.getValue())) {
                balanceType = BalanceType.LEDGER_BALANCE;
            } else {
                balanceType = BalanceType.AVAILABLE_BALANCE;
            }
            List filterBalancesByCurrency = TelenorUtils.filterBalancesByCurrency(balances, balanceType.toString());
            this.currencySpinner.setOnItemSelectedListener(new BalanceSelectionListener(this, filterBalancesByCurrency));
            setupCurrencies(this.currencySpinner, filterBalancesByCurrency);
        }
        // Restores the position saved by BalanceSelectionListener, or the first entry when none
        // was saved.
        this.currencySpinner.setSelection(getArguments().getInt(".ARGUMENT_SELECTED_CURRENCY", 0));
        // Both branches key the picture by the normalized account number. The first fills itemIcon
        // through ImageLoader; the second puts a cached bitmap on itemImage.
        if (this.pendingImage) {
            ImageLoader.load(AccountHelper.normalizeAccountNumber(this.account.getAccountNumber()), null, this.imageView, getActivity());
        } else {
            ((ImageView) view.findViewById(R.id.itemImage)).setImageBitmap(AccountHelper.loadCachedBitmap(getActivity(), AccountHelper.normalizeAccountNumber(this.account.getAccountNumber())));
        }
        this.pendingImage = false;
    }

    /**
     * Does nothing before bindViews has created the adapter and the spinner, or when the code is
     * not among the offered ones.
     */
    public final void selectCurrency(String currency) {
        if (!(this.currencyAdapter == null || this.currencySpinner == null || this.currencyAdapter.getPosition(currency) == -1)) {
            this.currencySpinner.setSelection(this.currencyAdapter.getPosition(currency));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_details_fragment2;
    }

    @Override
    public final void setUserVisibleHint(boolean available) {
        super.setUserVisibleHint(available);
        // Once the views exist, becoming visible reports the current selection again, so the host
        // learns this card's currency without a new pick.
        if (available && this.currencySpinner != null && this.notifyOnSelect) {
            this.listener.onValueSelected((String) this.currencySpinner.getSelectedItem(), this.fromAccount);
        }
    }
}
