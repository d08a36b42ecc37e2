/*
 * Shows the detail screen for one card. A header carries the image, number, holder, nickname,
 * status and available balances, followed by rows for details, reservations, ledger balances and
 * limits per channel. Loading is a chain that onRefresh starts: card details arrive in
 * onResult(CardTN), which requests the ATM, POS and internet limits; onCardLimitsLoaded stores
 * those and requests reservations; onResult(ResultHolderTN) then builds the header and the list. A
 * limit toggle is tracked in pendingItem. onReplacementRequested sends the new limits on choice
 * 10, onResult(String) flips the item and shows a message, and onError or any other choice cancels
 * the toggle.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.loans.LoanAccountDetailsActivity;
import hr.telleza.android.jimba.telenor.myaccounts.AccountDetailsActivity;
import hr.telleza.android.jimba.telenor.tipsandtricks.ScrollHideListener;
import hr.telleza.android.jimba.telenor.tipsandtricks.TipsAndTricksActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardLimitsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardLimitsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardReservationsRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardReservationsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SetCardLimitsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SetCardLimitsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SetCardLimitsTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardReservationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RelatedAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardFragment extends TelenorFragment implements AdapterView.OnItemClickListener, Refreshable, ChoiceListener, ButtonListener, SetCardLimitsErrorHandler, SetCardLimitsResultHandler, AccountDetailsResultHandler, CardDetailsResultHandler, CardLimitsResultHandler, CardReservationsResultHandler {

    /**
     * The limit row whose toggle is waiting for confirmation or for a reply, or null when no
     * toggle is in progress. It is cleared by onResult(String), by onError and by a non-confirming
     * choice.
     */
    CardLimitItem pendingItem;
    private CardTN card;
    /**
     * Recomputed from the card's status code each time the header is built.
     */
    CardState cardStatus;
    private ImageView cardImage;
    private TextView cardNumberView;
    private TextView cardHolderView;
    private TextView cardNameView;
    private TextView availableBalanceView;
    private TextView statusView;
    private boolean showTipsAndTricks = false;

    private ListView listView;
    ItemAdapter listAdapter;

    /**
     * Raw limit items from the latest limits load. They are grouped by channel when the list is
     * built, so they must already be set when the reservations result arrives; the loading chain
     * ensures this.
     */
    private ArrayList limits;
    private RelatedAccountTN relatedAccount;

    /**
     * Sums the reserved amounts per currency code and writes one "amount code" line per currency.
     * For example, 10 EUR, 5.5 EUR and 20 USD give EUR 15.5 and USD 20 on two lines. Line order
     * follows HashMap key order, not the order of the input.
     */
    private String formatReservations(List list) {
        HashMap reservationsMap = new HashMap();

        // Sum the reserved amounts per currency
        for (CardReservationTN tn : (List<CardReservationTN>) list) {
            // Seeding zero means the addition below always finds a value to unbox.
            if (!reservationsMap.containsKey(tn.getAmount().getCode()))
                reservationsMap.put(tn.getAmount().getCode(), 0D);

            reservationsMap.put(tn.getAmount().getCode(), ((Double) reservationsMap.get(tn.getAmount().getCode()) + tn.getAmount().getAmount()));
        }

        StringBuilder reservationsText = new StringBuilder();

        int length = reservationsMap.keySet().size();
        String[] resultArray = new String[length];
        reservationsMap.keySet().toArray(resultArray);

        for (int i = 0; i < resultArray.length; i++) {
            String amount = FormatHelper.formatAmount((Number) reservationsMap.get(resultArray[i])).toString();
            reservationsText.append(amount).append(" ").append(resultArray[i]);

            // No newline is added after the last currency.
            if (i < resultArray.length - 1) {
                reservationsText.append("\n");
            }
        }

        // An empty list skips the loop, so the text is only the no-reservations string.
        if (length == 0)
            reservationsText.append(getString(R.string.no_reservations));

        return reservationsText.toString();
    }

    /**
     * Asks TelenorUtils for a fragment implementing ResultCallback, starting from this fragment.
     * If one is found, it calls onResult(false) on it; otherwise it does nothing.
     */
    private void dismissLoading() {
        ResultCallback callback = (ResultCallback) TelenorUtils.findFragmentOfType(
                null,
                CardFragment.this,
                ResultCallback.class);

        if (callback != null) {
            callback.onResult(false);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The card has to be read before onRefresh, which needs its number to start loading.
        card = (CardTN) getArguments().getParcelable("rs.brarilor.EXTRA_FRAGMENT_ARGS");
        showTipsAndTricks = getArguments().getBoolean("rs.brarilor.EXTRA_SHOW_TIPS_AND_TRICKS");

        // Starts the loading chain as soon as the fragment is attached.
        onRefresh();
    }

    @Override
    public final void handleResult(AccountTN account) {
        // Opens the loan account details screen for a loaded account, with request code 123.
        Intent intent = new Intent(getActivity(), LoanAccountDetailsActivity.class);
        intent.putExtra(".ARGUMENT_ACCOUNT", account);

        startActivityForResult(intent, 123);
    }

    @Override
    public final void onResult(CardTN card) {
        // Replaces the card taken from the arguments with the freshly loaded details, which the
        // later steps and the header read.
        this.card = card;

        // Requests limits only for the three channels that the list later shows as rows.
        new CardLimitsLoader().withArguments(
                this.card.getNumber(),
                new ArrayList(Arrays.asList(new String[]{LimitChannel.ATM.toString(),
                        LimitChannel.POS.toString(), LimitChannel.INTERNET.toString()})),
                new ArrayList()
        ).execute(getChildFragmentManager());
    }

    @Override
    public final void onCardLimitsLoaded(ResultHolderTN result) {
        // The limits are stored before reservations are requested, so they are in place when the
        // final result is handled.
        limits = TelenorUtils.toArrayList(result.getItems());

        // Requests the card's reservations as page 1 with a page size of 2147483646, so all
        // entries come back in one page. The result is routed back to this fragment by its tag.
        new CardReservationsRequest().setRequestParams(card.getNumber(), null, null, new ArrayList(),
                Integer.valueOf(2147483646), Integer.valueOf(1), "", "")
                .setResultHandler(getTag())
                .execute(getFragmentManager());
    }

    @Override
    public final boolean onError(ClientException exception) {
        // A server error only shows a dialog and leaves pendingItem and the loading state as they
        // are. Any other error cancels the pending toggle, redraws the list and dismisses loading.
        // Both paths return true.
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.server_error_title),
                    getString(R.string.server_error_message));

            return true;
        }

        pendingItem = null;

        listAdapter.notifyDataSetChanged();

        dismissLoading();

        return true;
    }

    @Override
    protected final void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.list_items);

        Drawable divider = getResources().getDrawable(R.color.list_divider);
        listView.setDivider(divider);

        // The tips button and its scroll-hiding are wired only when the arguments asked for tips.
        // showOnce receives the value 4, the same value CardTipsClickListener passes.
        if (showTipsAndTricks) {
            view.findViewById(R.id.tips_fab)
                    .setOnClickListener(new CardTipsClickListener(this));
            TipsAndTricksActivity.showOnce(getActivity(), 4);
            listView.setOnScrollListener(new ScrollHideListener(R.id.tips_fab));
        }

        View cardHeader = getActivity().getLayoutInflater().inflate(R.layout.fragment_card_details_header,
                listView, false);

        cardHeader.setBackgroundColor(getActivity().getResources().getColor(R.color.card_list_background));
        // The header takes list position 0, which is why onItemClick ignores that position.
        listView.addHeaderView(cardHeader);
        listView.setOnItemClickListener(this);

        cardImage = (ImageView) cardHeader.findViewById(R.id.card_image);
        cardNumberView = (TextView) cardHeader.findViewById(R.id.txt_card_number);
        statusView = (TextView) cardHeader.findViewById(R.id.txt_card_display_status);
        cardHolderView = (TextView) cardHeader.findViewById(R.id.txt_card_holder);
        cardNameView = (TextView) cardHeader.findViewById(R.id.txt_card_name);
        availableBalanceView = (TextView) cardHeader.findViewById(R.id.txt_card_balance);

        // The adapter is attached to the list only at the end of onResult(ResultHolderTN).
        listAdapter = new ItemAdapter(getActivity());
    }

    @Override
    public final void onResult(ResultHolderTN result) {
        // The header is filled whenever a card is known; the list below needs both a card and a
        // result.
        if (card != null) {
            String cardName = CardActivity.getCardDisplayName(card);

            getActivity().setTitle(card.getBrand());

            // The card kind is checked before the brand, so a credit card always gets the first
            // image even if its brand is DinaCard. Any brand other than DinaCard gets the last
            // image.
            if ("credit".equalsIgnoreCase(card.getKind())) {
                cardImage.setImageResource(R.drawable.ed_amex);
            } else if (card.getBrand().equalsIgnoreCase("DinaCard")) {
                cardImage.setImageResource(R.drawable.ed_dina);
            } else {
                cardImage.setImageResource(R.drawable.ed_diners);
            }

            cardNumberView.setText(cardName);
            cardHolderView.setText(card.getEmbossFirstLine());
            cardNameView.setText(card.getNickname());

            // Blocked shows red. Otherwise operational shows green, and any other state shows
            // orange.
            cardStatus = CardState.fromCode(card.getStatus());
            if (cardStatus.isBlocked()) {
                statusView.setTextColor(getResources().getColor(R.color.txt_red));
            } else if (cardStatus.isOperational()) {
                statusView.setTextColor(getResources().getColor(R.color.txt_dark_green));
            } else {
                statusView.setTextColor(getResources().getColor(R.color.txt_orange));
            }

            statusView.setText(cardStatus.getLabelResId());

            String formattedCurrency;
            // The view is cleared first because each balance is appended after a newline; as a
            // result the text starts with a line break.
            availableBalanceView.setText("");

            List<CurrencyTN> balanceNames = (List<CurrencyTN>) CardsListActivity.getBalanceNames(card.getBalances(), BalanceType.AVAILABLE_BALANCE, true);
            for (CurrencyTN currency : balanceNames) {
                formattedCurrency = FormatHelper.formatCurrency(currency).toString();

                availableBalanceView.append("\n" + formattedCurrency);
            }
        }

        ArrayList related;
        // The adapter is cleared on every result so a refresh does not duplicate rows; a null
        // result or card leaves the list empty.
        listAdapter.clear();

        // A null result or a missing card leaves the list empty.
        if (result != null && card != null) {
            // A card with no related accounts gets an empty list, and the account row then shows
            // an empty label.
            related = card.getRelatedAccounts() != null
                    ? TelenorUtils.toArrayList(card.getRelatedAccounts().getItems())
                    : new ArrayList();

            String accountName = "";
            if (related.size() > 0) {
                // Only the first related account is used, here and in onItemClick.
                relatedAccount = (RelatedAccountTN) related.get(0);

                // In demo mode the formatted number is written back into the card's own
                // related-account object, so later reads see the formatted form.
                if (AppPreferences.isInDemo(getActivity())) {
                    relatedAccount.setAccountNumber(FormatHelper.formatAccountNumber(getActivity(), relatedAccount.getAccountNumber()));
                }

                String accountNumber = relatedAccount.getAccountNumber();

                accountName = AccountHelper.getAccountLabelFromNumber(accountNumber, AccountKind.TRANSACTIONAL.toString(), getActivity());
            }

            // Each row gets a distinct last number from 1 to 9 in list order. onItemClick acts
            // only on items whose getDisplayMode is 4 or 5.
            listAdapter.addItem(new CardLimitItem(this, getString(R.string.card_type), card.getKind(), 0, 1));

            String date = FormatHelper.formatBelgradeDate(card.getExpiryDate());
            listAdapter.addItem(new CardLimitItem(this, getString(R.string.card_expires), date, 0, 2));
            String onlinePayments = getString(R.string.card_details_online_payments);
            // A null online-payments flag is shown as no.
            String label = getString(card.getOnlinePaymentsEnabled() != null && card.getOnlinePaymentsEnabled() ? R.string.yes : R.string.no);
            listAdapter.addItem(new CardLimitItem(this, onlinePayments, label, 0, 3));

            String relatedAccountLabel = getString(R.string.related_account).toUpperCase();
            listAdapter.addItem(new CardLimitItem(this, relatedAccountLabel,
                    accountName, 1, 4));

            List reservationsList = TelenorUtils.toArrayList(result.getItems());
            String reservationsLabel = getString(R.string.reservations);

            // The count is appended only when it is non-zero. For example, three reservations give
            // the label followed by " (3)".
            int reservationsCount = reservationsList.size();
            String reservationsWithCount = reservationsLabel
                    + (reservationsCount != 0
                    ? " (" + reservationsCount + ")"
                    : "");

            listAdapter.addItem(new CardLimitItem(this, reservationsWithCount,
                    formatReservations(reservationsList), 1, 5));

            // This row is given the list of ledger balances itself rather than a formatted string,
            // plus an extra true flag.
            listAdapter.addItem(new CardLimitItem(this, getString(R.string.balance_bottom),
                    CardsListActivity.getBalanceNames(card.getBalances(), BalanceType.LEDGER_BALANCE, false),
                    3, 6, true));

            // A channel with no limits gets no row, so the list holds between six and nine rows.
            Map groupedByChannel = CardLimitsFragment.groupByChannel(limits);
            if (groupedByChannel.get(LimitChannel.ATM.toString()) != null) {
                listAdapter.addItem(new CardLimitItem(this, getString(R.string.limit_title_atm),
                        (List) groupedByChannel.get(LimitChannel.ATM.toString()), 2, 7));
            }

            if (groupedByChannel.get(LimitChannel.POS.toString()) != null) {
                listAdapter.addItem(new CardLimitItem(this, getString(R.string.limit_title_pos),
                        (List) groupedByChannel.get(LimitChannel.POS.toString()), 2, 8));
            }

            if (groupedByChannel.get(LimitChannel.INTERNET.toString()) != null) {
                listAdapter.addItem(new CardLimitItem(this, getString(R.string.limit_title_internet),
                        (List) groupedByChannel.get(LimitChannel.INTERNET.toString()), 2, 9));
            }
        }

        // The adapter is set on every result, including an empty one, so the list always shows the
        // latest load.
        listView.setAdapter(listAdapter);
    }

    @Override
    public final void onResult(String title) {
        // When a toggle is pending, this flips the item's active flag and shows a message with the
        // new state using choice code 1 and this fragment's tag. It then clears the pending item.
        // With nothing pending, the call does nothing.
        if (pendingItem != null) {
            pendingItem.active = !pendingItem.active;

            if (!pendingItem.active) {
                MessageDialog.show(getChildFragmentManager(), getString(R.string.card_request_title), getString(R.string.online_limit_set_to_off), null, 1, getTag());
            } else {
                MessageDialog.show(getChildFragmentManager(), getString(R.string.card_request_title), getString(R.string.online_limit_set_to_on), null, 1, getTag());
            }

            pendingItem = null;
        }
    }

    @Override
    public final void onRefresh() {
        CardDetailsLoader cardDetailsLoader = new CardDetailsLoader();

        // Needs a non-null card. The result is routed back to this fragment by its tag.
        cardDetailsLoader.withArguments(card.getNumber(), new ArrayList(), new ArrayList());
        cardDetailsLoader.withResultHandler(getTag());
        cardDetailsLoader.execute(getFragmentManager());
    }

    @Override
    public final void onChoice(int choice) {
        // Any dialog choice simply dismisses loading.
        dismissLoading();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_card_details;
    }

    // Choice 10 confirms toggling the pending limit item; anything else cancels it
    @Override
    public final void onReplacementRequested(int choice) {
        if (choice != 10) {
            pendingItem = null;

            listAdapter.notifyDataSetChanged();
        } else if (pendingItem != null) {
            // The limits are built for the opposite of the item's current state. The item itself
            // is flipped only when onResult(String) arrives.
            ArrayList toOrderLimits = CardLimitsFragment.toOrderLimits(pendingItem.limits, !pendingItem.active);

            new SetCardLimitsTask().setCardLimitData(card.getNumber(), toOrderLimits).execute(getChildFragmentManager());
        }
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is the card header, not a CardLimitItem.
        if (position == 0) return;

        CardLimitItem item = (CardLimitItem) parent.getItemAtPosition(position);

        int displayMode = item.getDisplayMode();

        // Related-account row: a credit account is loaded first and ends up in handleResult, while
        // any other kind opens account details directly. If the account is not found by its
        // number, the click does nothing.
        if (displayMode == 4 && card.getRelatedAccounts() != null) {
            List result = TelenorUtils.toArrayList(card.getRelatedAccounts().getItems());

            if (result.size() > 0) {
                RelatedAccountTN relatedAccount = (RelatedAccountTN) result.get(0);

                if (relatedAccount != null) {
                    AccountTN account = AccountHelper.findAccountByNumber(relatedAccount.getAccountNumber());

                    if (account != null) {
                        if (account.getKind().equals("credit")) {
                            new AccountDetailsLoader()
                                    .setAccountQuery(account.getAccountNumber(),
                                            new ArrayList(),
                                            new ArrayList())
                                    .execute(getChildFragmentManager());
                        } else {
                            Intent intent = new Intent(getActivity(), AccountDetailsActivity.class);
                            intent.putExtra(".ARGUMENT_ACCOUNT", account);

                            startActivity(intent);
                        }
                    }
                }
            }
        } else if (displayMode == 5) {
            if (getActivity() instanceof CardActivity) {
                ((CardActivity) getActivity()).refreshTransactions();
            }
        }
    }
}
