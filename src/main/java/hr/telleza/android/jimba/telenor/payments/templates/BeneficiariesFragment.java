/*
 * Shows one list of beneficiaries, public or the customer's own, chosen by the fragment's
 * arguments. bindViews wires the list and its empty view, then starts loadBeneficiaries. The
 * request's answer arrives in one of the two loaded callbacks, and both go through
 * showBeneficiaries. That method builds the adapter and applies the activity's current search
 * text. TemplatesActivity later calls filterList on each keystroke and loadBeneficiaries after a
 * details change. A tap either returns the beneficiary to the picker or opens its details.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.payments.BeneficiaryListItem;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PublicBeneficiariesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PublicBeneficiariesResultHandler;

/**
 * A beneficiaries tab of TemplatesActivity: the bank's public beneficiaries (argument
 * "rs.brarilor.IS_PUBLIC_BENEFICIARY") or the customer's own, filtered by the screen's search text.
 * Picking for a form hands the tapped beneficiary back; otherwise a tap opens its details
 * (BeneficiaryDetailsActivity: pay, and for the customer's own, edit and delete).
 */
public class BeneficiariesFragment extends TelenorFragment implements AdapterView.OnItemClickListener,
        PublicBeneficiariesResultHandler, PersonalBeneficiariesResultHandler {

    private ListView listView;
    private TextView emptyView;
    private FilterableAdapter adapter;

    /**
     * False when there are no arguments or the flag is absent, so the "my beneficiaries" tab,
     * built with an empty Bundle, loads the personal list.
     */
    private boolean isPublic() {
        return getArguments() != null && getArguments().getBoolean("rs.brarilor.IS_PUBLIC_BENEFICIARY", false);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.templates_fragment;
    }

    @Override
    protected void bindViews(View view) {
        emptyView = (TextView) view.findViewById(R.id.empty_view_2);
        listView = (ListView) view.findViewById(R.id.list_view_2);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(emptyView);
        // Loading starts only after listView is assigned, because the result handler calls
        // listView.setAdapter.
        loadBeneficiaries();
    }

    /** Requests the list; its answer comes back to this tab by its tag. */
    final void loadBeneficiaries() {
        if (isPublic()) {
            PublicBeneficiariesRequest request = new PublicBeneficiariesRequest();
            request.setParameters("", "", Integer.valueOf(50), Integer.valueOf(1), "", "");
            // The public request carries the tag in its arguments under this key, while the
            // personal request passes it through setResultHandlerKey.
            request.getArguments().putString("resultHanlder", getTag());
            request.execute(getFragmentManager());
        } else {
            new PersonalBeneficiariesRequest().setParameters("", "", Integer.valueOf(50), Integer.valueOf(1), "", "")
                    .setResultHandlerKey(getTag()).execute(getFragmentManager());
        }
    }

    final void filterList(CharSequence text) {
        // adapter stays null until the first result arrives, so text typed earlier is not lost
        // here: showBeneficiaries applies it when the list loads. isAdded skips tabs that are not
        // attached.
        if (isAdded() && adapter != null) {
            adapter.getFilter().filter(text);
        }
    }

    @Override
    public final void onPublicBeneficiariesLoaded(ResultHolderTN result) {
        showBeneficiaries(result);
    }

    @Override
    public final void onPersonalBeneficiariesLoaded(ResultHolderTN result) {
        showBeneficiaries(result);
    }

    /**
     * Every result builds a new adapter that replaces the old one, so a reload does not duplicate
     * rows. A null result gives an empty list, and the empty view shows.
     */
    private void showBeneficiaries(ResultHolderTN result) {
        ItemAdapter items = new ItemAdapter(getActivity());
        if (result != null) {
            for (BeneficiaryTN beneficiary : TelenorUtils.<BeneficiaryTN>toArrayList(result.getItems())) {
                items.addItem(new BeneficiaryListItem(beneficiary));
            }
        }
        adapter = new FilterableAdapter(items);
        // Applies whatever search text was typed while the request was in flight.
        adapter.getFilter().filter(((TemplatesActivity) getActivity()).getSearchText());
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent, so the position maps into the filtered adapter that
        // is currently shown.
        BeneficiaryTN beneficiary = ((BeneficiaryListItem) parent.getItemAtPosition(position)).getBeneficiary();
        TemplatesActivity activity = (TemplatesActivity) getActivity();
        // In picker mode, onResult sets the result and finishes the screen, so no details screen
        // opens.
        if (activity.finishWhenPicked()) {
            activity.onResult(beneficiary);
            return;
        }
        // A change made there (RESULT_OK) reloads the screen's lists.
        activity.startActivityForResult(new Intent(activity, BeneficiaryDetailsActivity.class)
                .putExtra("rs.brarilor.PickedItem", beneficiary)
                .putExtra("rs.brarilor.IS_PUBLIC_BENEFICIARY", isPublic()), 1);
    }
}
