/*
 * First step of picking a bill issuer: it loads one page of issuers, lists each with its logo or
 * initials, narrows the list as the user types and opens the details fragment for a tapped row.
 * The issuer list is kept on the fragment, so a rebuilt view reuses it instead of loading again,
 * and the filter adapter exists only once a list has been built.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.standingorders.NewStandingOrderVariableRSD;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillIssuerTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentIssuerTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillIssuersListListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillIssuersListLoader;

import java.util.ArrayList;

public final class IssuerSearchFragment extends BillPresentmentBaseFragment implements
        TextWatcher, AdapterView.OnItemClickListener, BillIssuersListListener
{
    private TextView searchInput;
    private ListView issuerList;
    /**
     * Null until the first loader result; after that bindViews never reloads.
     */
    private ArrayList<BillIssuerTN> issuers;
    private FilterableAdapter filterAdapter;

    /**
     * Wraps the items in a FilterableAdapter and applies the current search text at once, so text
     * typed before the result arrived filters the new list.
     */
    private void populateList() {
        ItemAdapter adapter = new ItemAdapter(getActivity());
        for (BillIssuerTN issuer : issuers) {
            BillPresentmentIssuerTN issuerInfo = issuer.getIssuer();
            Object logo = BillPresentmentItem.getProfileImageOrInitials(
                issuerInfo.getPicture(), issuerInfo.getName());
            adapter.addItem(new IssuerListItem(this, issuer, logo));
        }

        filterAdapter = new FilterableAdapter(adapter);
        issuerList.setAdapter(filterAdapter);
        filterAdapter.getFilter().filter(searchInput.getText());
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        CharSequence p = searchInput.getText();
        // Skips filtering while no list exists yet or the fragment is not added; populateList
        // applies the text later.
        if (isAdded() && filterAdapter != null) {
            filterAdapter.getFilter().filter(p);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int i, int j, int k) {
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos counts rows of the filtered list, so the item is read through the view's adapter
        // rather than from issuers.
        IssuerListItem item = (IssuerListItem)parent.getAdapter().getItem(pos);
        BillIssuerDetailsFragment frag = new BillIssuerDetailsFragment();
        frag.setBillIssuer(item.issuer);
        replaceFragment(frag, "NewBillStep2Fragment");
    }

    @Override
    public final void onResult(ResultHolderTN result) {
        // A null result becomes an empty list, so the list is still built and the filter adapter
        // created.
        issuers = (result != null)
            ? TelenorUtils.toArrayList(result.getItems())
            : new ArrayList<BillIssuerTN>();
        populateList();
    }

    @Override
    protected final void bindViews(View rootView) {
        if (getActivity() instanceof NewStandingOrderVariableRSD) {
            rootView.findViewById(R.id.step_view).setVisibility(View.GONE);
        }

        issuerList = (ListView)rootView.findViewById(R.id.list);
        searchInput = (TextView)rootView.findViewById(R.id.search_view);
        searchInput.addTextChangedListener(this);
        issuerList.setOnItemClickListener(this);

        if (issuers == null) {
            BillIssuersListLoader loader = new BillIssuersListLoader();
            // Only a result handler is named, with this fragment's tag; a single request is sent,
            // for page 1 with a page size of 50.
            loader.getArguments().putString("resultHanlder", getTag());
            loader.getArguments().putString("search_param", "");
            loader.getArguments().putString("search_type", "");
            loader.getArguments().putSerializable("page_size", 50);
            loader.getArguments().putSerializable("page_number", 1);
            loader.getArguments().putString("sort_order", "");
            loader.getArguments().putString("sort_type", "");
            loader.execute(getFragmentManager());
        } else {
            populateList();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.issuer_search_fragment;
    }

    @Override
    public final int getStepCount() {
        // The first step; the details fragment reports 2.
        return 1;
    }
}
