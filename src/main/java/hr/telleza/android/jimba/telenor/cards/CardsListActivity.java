/*
 * Shows the user's cards as a list and sends the user on to a card's details or to a new debit
 * card request. initViews attaches an ItemAdapter and calls refresh, which runs a CardListRequest.
 * onCardListLoaded then opens the only card directly, shows the empty state, or fills the list in
 * a fixed order by kind, primary flag, brand and status. onCardListError shows the empty state or
 * closes the screen. Screens started for a result report back through onActivityResult, and the
 * optionsEnabled flag set by showEmptyState decides whether the options menu appears.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.tipsandtricks.ScrollHideListener;
import hr.telleza.android.jimba.telenor.tipsandtricks.TipsAndTricksActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardListErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardListRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardListResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalancesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Screen (activity) for showing cards list.
 */
public class CardsListActivity extends TelenorMenuActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CardListErrorHandler, CardListResultHandler
{
    private ListView cardList;
    private FontTextView emptyView;
    /**
     * Read by onPrepareOptionsMenu, so the card request action starts hidden; only showEmptyState
     * sets it true, and nothing here sets it back.
     */
    private Boolean optionsEnabled = Boolean.FALSE;

    /**
     * Matches each profile arrangement's number against the card number and takes that
     * arrangement's nickname, falling back to the card brand. There is no break, so the last
     * matching arrangement wins, and a null nickname there also falls back to the brand. Example:
     * an arrangement 111 nicknamed "Salary" gives "Salary" for card 111, while card 333 with no
     * match gets its brand.
     */
    public static String getCardDisplayName(CardTN card){
        String tempStr = null;
        UserSession session = UserSession.requireSession();
        
        for(PartyProfileArrangementInfoTN item :(java.util.List<PartyProfileArrangementInfoTN>)  (java.util.List<PartyProfileArrangementInfoTN>) session.getProfile().getArrangements()){
            if(item.getArrangementNumber() != null && card.getNumber() != null)
                if(item.getArrangementNumber().equals(card.getNumber()))
                    tempStr = item.getNickname();
        }
        
        if(tempStr != null)
            return tempStr;
        
        return card.getBrand();
    }

    /**
     * Returns the names of the balances of the given type.
     */
    public static List getBalanceNames(BalancesTN balances, BalanceType balanceType, boolean ignoreDefaultBalances) {
        // Each entry is getCurrency() of a balance kept by TelenorUtils.filterBalancesByCurrency
        // for the string form of balanceType, in that order; a null balances argument returns an
        // empty list.
        ArrayList sameCurrencyBalances = new ArrayList();

        if (balances != null) {
            List<BalanceTN> balancesFilteredByCurrency = TelenorUtils.filterBalancesByCurrency(balances.getBalances(),
                    balanceType.toString());

            for (BalanceTN item : balancesFilteredByCurrency) {
                sameCurrencyBalances.add(item.getCurrency());
            }
        }

        return sameCurrencyBalances;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.common_list;
    }

    @Override
    protected final void onReset()
    {

    }

    @Override
    protected final void initViews(Bundle savedInstanceState)
    {
        // setup title
        setTitle(R.string.my_cards_title);

        cardList = (ListView) findViewById(R.id.list);
        emptyView = (FontTextView) findViewById(R.id.empty_view);

        // The adapter must be set before refresh, because onCardListLoaded casts getAdapter() to
        // ItemAdapter and clears it.
        cardList.setAdapter(new ItemAdapter(this));
        cardList.setOnItemClickListener(this);

        refresh();

        TelenorUtils.applyWindowInsets(findViewById(R.id.root), this);
    }

    final void refresh()
    {
        // A new request is built on every call; its outcome is handled by onCardListLoaded or
        // onCardListError, which this activity implements as the result and error handlers.
        CardListRequest cardListRequest = new CardListRequest();

        cardListRequest.setRequestParams(null, null, new ArrayList(), new ArrayList(), 50, 1, null, null).execute(getSupportFragmentManager());
    }

    /**
     * When the session allows card requests, optionsEnabled becomes true and invalidateOptionsMenu
     * makes Android call onPrepareOptionsMenu again, so the request action can appear.
     */
    private void showEmptyState()
    {
        cardList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        if (UserSession.requireSession().isCardRequestAllowed()) {
            optionsEnabled = Boolean.TRUE;
        }

        invalidateOptionsMenu();
    }

    @Override
    public final void onCardListLoaded(ResultHolderTN resultHolder)
    {
        ArrayList<CardTN> cards = TelenorUtils.toArrayList(resultHolder.getItems());

        // Optional semicolon-separated card numbers from the starting intent; without extras every
        // card is listed.
        String accountNumbers = null;
        if (getIntent().getExtras() != null) {
            accountNumbers = getIntent().getExtras().getString("rs.brarilor.EXTRA_CARDS_SERIAL_NUMBERS");
        }

        // The card count picks the screen: none shows the empty state, exactly one opens that
        // card, more than one shows the list with the add button. With zero cards, execution still
        // falls through and clears the adapter.
        if (cards.size() == 0) {
            // show empty state
            showEmptyState();
        }
        else if (cards.size() == 1) {
            // go to single card details
            Intent intent = new Intent(this, CardActivity.class);
            intent.putExtra("rs.brarilor.EXTRA_SELECTED_CARD", (Parcelable) cards.get(0));
            intent.putExtra("rs.brarilor.EXTRA_SHOW_TIPS_AND_TRICKS", true);

            startActivityForResult(intent, 10);

            // The return skips sorting, since this screen is closed and nothing here is displayed.
            finish();
            return;
        }
        else {
            findViewById(R.id.fab_add).setOnClickListener(this);
            cardList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            TipsAndTricksActivity.showOnce(this, 4);

            cardList.setOnScrollListener(new ScrollHideListener(R.id.fab_add));
        }

        ItemAdapter adapter = (ItemAdapter) cardList.getAdapter();
        adapter.clear();

        List list = null;

        // TextUtils.isEmpty treats null and "" alike, so list stays null unless numbers were
        // passed; "111;222" becomes [111, 222].
        if (!TextUtils.isEmpty(accountNumbers)) {
            // if serial numbers are given, show only those cards
            list = Arrays.asList(accountNumbers.split(";"));
        }

        // Sixteen passes each append one bucket in the original order, comparing brand and kind
        // without regard to case. Debit cards come before credit cards, primary cards before the
        // rest, MasterCard before DinaCard, and status "1" before any other status. Example: a
        // non-primary MasterCard debit card with status "1" follows every primary debit card but
        // precedes all credit cards.
        ArrayList<CardTN> sortedList = new ArrayList<>();

        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("MasterCard")
                    && card.getKind().equalsIgnoreCase("debit")
                    && card.getPrimary() && card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }

        }
        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("MasterCard")
                    && card.getKind().equalsIgnoreCase("debit")
                    && card.getPrimary() && !card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }

        }

        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("DinaCard")
                    && card.getKind().equalsIgnoreCase("debit")
                    && card.getPrimary() && card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }
        }
        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("DinaCard")
                    && card.getKind().equalsIgnoreCase("debit")
                    && card.getPrimary() && !card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }
        }

        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("MasterCard")
                    && card.getKind().equalsIgnoreCase("debit")
                    && !card.getPrimary() && card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }

        }
        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("MasterCard")
                    && card.getKind().equalsIgnoreCase("debit")
                    && !card.getPrimary() && !card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }

        }

        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("DinaCard")
                    && card.getKind().equalsIgnoreCase("debit")
                    && !card.getPrimary() && card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }
        }
        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("DinaCard")
                    && card.getKind().equalsIgnoreCase("debit")
                    && !card.getPrimary() && !card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }
        }
        //credit cards
        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("MasterCard")
                    && card.getKind().equalsIgnoreCase("credit")
                    && card.getPrimary() && card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }

        }
        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("MasterCard")
                    && card.getKind().equalsIgnoreCase("credit")
                    && card.getPrimary() && !card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }

        }

        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("MasterCard")
                    && card.getKind().equalsIgnoreCase("credit")
                    && !card.getPrimary() && card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }

        }
        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("MasterCard")
                    && card.getKind().equalsIgnoreCase("credit")
                    && !card.getPrimary() && !card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }

        }

        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("DinaCard")
                    && card.getKind().equalsIgnoreCase("credit")
                    && card.getPrimary() && card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }
        }
        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("DinaCard")
                    && card.getKind().equalsIgnoreCase("credit")
                    && card.getPrimary() && !card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }
        }
        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("DinaCard")
                    && card.getKind().equalsIgnoreCase("credit")
                    && !card.getPrimary() && card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }
        }
        for (CardTN card: cards) {
            if(card.getBrand().equalsIgnoreCase("DinaCard")
                    && card.getKind().equalsIgnoreCase("credit")
                    && !card.getPrimary() && !card.getStatus().equalsIgnoreCase("1")){
                sortedList.add(card);
            }
        }

        // Cards of any other brand go last, whatever their kind. A MasterCard or DinaCard card
        // whose kind is neither "debit" nor "credit" matches no pass and is not added.
        for (CardTN card: cards) {
            if(!card.getBrand().equalsIgnoreCase("MasterCard")
                    && !card.getBrand().equalsIgnoreCase("DinaCard")){
                sortedList.add(card);
            }
        }

        Iterator iterator = sortedList.iterator();
        while (iterator.hasNext()) {
            CardTN card = (CardTN) iterator.next();
            CardListItem cardListItem;

            // With filter numbers, a card is added only if getNumber() equals one of them exactly;
            // sorted order is kept either way.
            if (list != null && list.size() > 0) {
                // include only the listed cards
                if (list.contains(card.getNumber())) {
                    cardListItem = new CardListItem(card);
                }
                else {
                    // skip the card
                    continue;
                }
            }
            else {
                // if list size is zero, include all cards
                cardListItem = new CardListItem(card);
            }

            adapter.addItem(cardListItem);
        }
    }

    @Override
    public final boolean onCardListError(ClientException exception)
    {
        // A server error code keeps the user here with a dialog and the empty state; any other
        // error closes the screen.
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            // show information about cards not being available
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.information_title), getString(R.string.accounts_not_available));

            // .. and empty state
            showEmptyState();

            return true;
        }
        else {
            // close the screen on other errors
            finish();

            return true;
        }
    }

    @Override
    protected final MenuSection getCurrentSection()
    {
        return MenuSection.CARDS;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 10 comes from the card screen and 1 from the debit card request. Only
        // these, and only with RESULT_OK, are handled here. The tasks are posted to a Handler, so
        // they run after this callback returns.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                // reload the full list in a bit
                (new Handler()).post(new CardsListReloadTask(this));
            }
            else if (requestCode == 1) {
                // refresh the list in a bit
                (new Handler()).post(new CardsListRefreshTask(this));
            }
            else {
                // pass result to parent activity in case it needs to handle the result
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
        else {
            // pass result to parent activity in case it needs to handle the result
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v)
    {
        // The add button is registered only when several cards are listed; it opens the tips
        // screen with the same argument 4 given to showOnce.
        switch (v.getId()) {
            case R.id.fab_add:
                startActivity(TipsAndTricksActivity.createIntent(this, 4));
                break;
        }
    }

    /*
        Start of option menu code
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.icon_only_actions, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Items are the CardListItem objects added in onCardListLoaded; unlike the single-card
        // path, no tips flag is sent and this list stays open to receive the result.
        CardTN card = ((CardListItem) parent.getItemAtPosition(position)).card;
        // navigate to card screen
        Intent intent = new Intent(this, CardActivity.class);
        intent.putExtra("rs.brarilor.EXTRA_SELECTED_CARD", card);

        startActivityForResult(intent, 10);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Request code 1 makes a successful request refresh this list in onActivityResult.
        if (item.getItemId() == R.id.menu_item_action) {
            // start request to issue a new card
            Intent intent = new Intent(this, InitiateDebitCardRequestActivity.class);
            startActivityForResult(intent, 1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Returning false keeps the menu hidden until showEmptyState turns the flag on.
        return optionsEnabled;
    }

    @Override
    protected void onStart(){
        super.onStart();
        PiwikTracker.getInstance().trackActivity(getApplication(), this);

    }
}
