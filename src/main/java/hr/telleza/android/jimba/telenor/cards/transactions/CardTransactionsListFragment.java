/*
 * Lists the reservations of one card, grouped under date headers, with a text search. onAttach
 * reads the card from the arguments and starts a CardReservationsRequest for its number. onResult
 * turns the reply into header and row items and wraps them in a FilterableAdapter. Each text
 * change in the search field runs that adapter's filter. Until onResult has built the adapter,
 * typing filters nothing. bindViews sets the empty view with its label and registers this fragment
 * as the search field's text listener.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.transactions.TransactionsFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardReservationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardReservationsRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardReservationsResultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CardTransactionsListFragment extends TelenorFragment implements TextWatcher, CardReservationsResultHandler {
    private CardTN card;

    private ListView listView;
    private TextView emptyView;

    private TextView searchField;
    private FilterableAdapter filterAdapter;


    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_card_transactions;
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.card = (CardTN) getArguments().getParcelable("rs.brarilor.EXTRA_FRAGMENT_ARGS");

        ArrayList statusCodes = new ArrayList<>();

        CardReservationsRequest request = new CardReservationsRequest().setRequestParams
                (
                        card.getNumber(),
                        null,
                        null,
                        statusCodes,
                        Integer.MAX_VALUE - 1,
                        1,
                        "",
                        "");
        // The result handler is given as this fragment's tag, not as a reference to the fragment.
        request.setResultHandler(this.getTag()).execute(getFragmentManager());
    }


    @Override
    protected final void bindViews(View view) {
        this.listView = view.findViewById(R.id.list);
        this.emptyView = view.findViewById(R.id.empty_view);
        this.emptyView.setText(this.getString(R.string.labels_no_card_transactions, "pending"));
        this.listView.setEmptyView(this.emptyView);
        this.searchField = view.findViewById(R.id.search_field);
        this.searchField.addTextChangedListener(this);
    }

    @Override
    public final void onResult(ResultHolderTN resultHolder) {
        List<CardReservationTN> cardReservationTNList = TelenorUtils.toArrayList(resultHolder.getItems());

        // group reservations by formatted date, keeping the order in which they arrive
        Map<String, List<TransactionItem>> transactionList = new LinkedHashMap<>();
        for (CardReservationTN transaction : cardReservationTNList) {

            // Reservations with no validity period or no start date are dropped, because both the
            // group key and the row's date text come from that start date.
            if (transaction.getValidityPeriod() == null || transaction.getValidityPeriod().getStartDate() == null) {
                continue;
            }
            // Example: reservations A on day 1, B on day 2 and C on day 1, arriving in that order,
            // give a day 1 group holding A and C, then a day 2 group holding B.
            String key = TransactionsFragment.formatDate(getActivity(), transaction.getValidityPeriod().getStartDate());

            if (transactionList.containsKey(key)) {
                transactionList.get(key).add(new TransactionItem(this, transaction));
            } else {
                // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList.
                // Without the copy, the add above would throw for the second reservation of a
                // date.
                transactionList.put(key, new ArrayList<>(Arrays.asList(new TransactionItem(this, transaction))));
            }
        }

        ItemAdapter transactionsAdapter = new ItemAdapter(getActivity());
        // Each header is added right before its own items, and the dates appear in the order they
        // were first seen.
        for (String mapKey : transactionList.keySet()) {
            transactionsAdapter.addItem(new TransactionGroupItem(this, mapKey));
            transactionsAdapter.addItems(transactionList.get(mapKey));
        }

        filterAdapter = new FilterableAdapter(transactionsAdapter);
        listView.setAdapter(filterAdapter);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes that arrive after the fragment is detached are ignored.
        if (!isAdded()) {
            return;
        }
        // filterAdapter stays null until the first onResult.
        if (filterAdapter != null) {
            filterAdapter.getFilter().filter(s);
        }
    }
}
