/*
 * Shows ATMs and branches as a searchable list and opens a details screen for the tapped entry.
 * The lists arrive through setData or from saved state. bindViews builds an ItemAdapter wrapped in
 * a FilterableAdapter and fills it once both lists are known, so setData works before or after the
 * views exist. Each edit of the search field re-runs the wrapper's filter, and every reload
 * re-applies the current text. Both lists are saved and read back under the same keys.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOI;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ATMTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BranchTN;

import java.util.ArrayList;

public final class AtmListFragment extends TelenorFragment implements TextWatcher,
        AdapterView.OnItemClickListener {

    /**
     * Raw list of ATMTN objects; populateList casts each element, so any other element type throws
     * ClassCastException.
     */
    private ArrayList atms;
    /**
     * Raw list of BranchTN objects, cast the same way in populateList.
     */
    private ArrayList branches;
    private TextView searchField;
    private ListView listView;
    private FilterableAdapter filterAdapter;
    /**
     * Holds all loaded items; filterAdapter wraps it and exposes only the entries that match the
     * search text.
     */
    private ItemAdapter dataSource;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_atm_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment restores the lists; a fresh one waits for setData.
        if (savedInstanceState != null) {
            this.atms = savedInstanceState.getParcelableArrayList("atms");
            this.branches = savedInstanceState.getParcelableArrayList("branches");
        }
    }

    /**
     * Sets the data used by this Fragment.
     *
     * @param atms     the list of ATMs that should be displayed as POIS
     * @param branches the list of banks that should be displayed as POIs
     */
    public void setData(ArrayList atms, ArrayList branches) {
        this.atms = atms;
        this.branches = branches;

        // dataSource is only created in bindViews, so before that the lists are just stored and
        // bindViews fills the list later.
        if (this.dataSource != null) {
            this.populateList();
        }
    }

    private void populateList() {

        // With change notifications off, the clear and the adds below run as one batch instead of
        // causing a refresh per item.
        this.dataSource.setNotifyOnChange(false);
        this.dataSource.clear();

        // Precondition: atms and branches are both non-null, since a null list throws here. ATMs
        // are added before branches.
        for (final Object anAtmList : atms) {
            final TelenorPOI telenorPOI = new TelenorPOI((ATMTN) anAtmList);
            // POIs without an address are skipped, because PoiListItem matching and PoiViewHolder
            // binding both read the address.
            if (telenorPOI.getAddress() != null) {
                this.dataSource.addItem(new PoiListItem(R.drawable.ik_atm_tele_circle, telenorPOI));
            }
        }

        for (final Object aBranchList : branches) {
            final TelenorPOI telenorPOI = new TelenorPOI((BranchTN) aBranchList);
            if (telenorPOI.getAddress() != null) {
                this.dataSource.addItem(new PoiListItem(R.drawable.ik_banka_tele_circle, telenorPOI));
            }
        }
        // Re-running the filter with the current text lets the wrapper pick up the new items, so a
        // search typed before the reload still applies to them.
        this.filterAdapter.getFilter().filter(this.searchField.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        final CharSequence searchCriterion = this.searchField.getText();
        // The text can change after the fragment is detached or before bindViews has created the
        // adapter; both cases are ignored.
        if (isAdded() && this.filterAdapter != null) {
            this.filterAdapter.getFilter().filter(searchCriterion);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("atms", this.atms);
        outState.putParcelableArrayList("branches", this.branches);
    }

    @Override
    protected void bindViews(View view) {
        this.listView = view.findViewById(R.id.atm_list);
        this.searchField = view.findViewById(R.id.atm_list_filter);
        this.searchField.addTextChangedListener(this);
        this.dataSource = new ItemAdapter(getActivity());
        this.filterAdapter = new FilterableAdapter(this.dataSource);
        this.listView.setAdapter(this.filterAdapter);
        // Applies whatever text the field already holds, before any items exist.
        this.filterAdapter.getFilter().filter(searchField.getText());
        this.listView.setOnItemClickListener(this);

        // Covers lists given through setData before the views existed, or restored in onCreate.
        if (this.atms != null && this.branches != null) {
            populateList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position refers to the filtered wrapper, so the item is looked up through the parent
        // rather than in dataSource.
        final PoiListItem listItem = (PoiListItem) parent.getItemAtPosition(position);
        Intent nextIntent = new Intent(getActivity(), AtmListDetailsActivity.class);
        // Only the POI is passed on, under the "poi" extra.
        nextIntent.putExtra("poi", listItem.poi);
        startActivity(nextIntent);
    }

}
