/*
 * Lists the customer's mandates loaded from the service and handles the edits and removals started
 * from the rows. On attach, a loader starts when no mandates are held, and its result fills the
 * adapter with one approved item per mandate. A row sets pendingItem before opening an edit or
 * removal dialog. The matching callback, rename for request 3 or removal for request 2, then
 * applies the change to that item and refreshes the list. Clicking a row opens the details screen
 * for approved mandates and the request screen otherwise.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.ResultListener;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandatesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MandatesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MandatesResultListener;

public final class AuthorizedPersonsFragment extends TelenorFragment implements AdapterView.OnItemClickListener, ResultListener, ChoiceListener, MandatesResultListener {

    private ItemAdapter adapter;

    /**
     * The row whose dialog is open. MandateItem writes it, both dialog callbacks read it, and only
     * a removal clears it.
     */
    ListItem pendingItem;

    /**
     * Null until the loader's first result; once set, it keeps a later attach from loading again.
     */
    private MandatesTN mandates;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected final void bindViews(View rootView) {
        // Filled with the bank's mandates in onResult.
        if (adapter == null) {
            // Created only once, so a rebuilt view keeps the rows already loaded.
            adapter = new ItemAdapter(getActivity());
        }

        ListView listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MandateItem item = (MandateItem) parent.getItemAtPosition(position);
        TelenorFragment fragment;
        String tag;
        // Items made in onResult are all approved, so those rows always lead to the details
        // screen.
        if (item.mandate.approved) {
            fragment = new AuthorizedPersonDetailsFragment();
            tag = "AuthorizedPersonDetailsFragment";
        } else {
            fragment = new AuthorizationRequestFragment();
            tag = "AuthorizationRequestFragment";
        }
        // The back-stack entry lets Back return to this list.
        getFragmentManager().beginTransaction()
                .replace(R.id.host_fragment_content, fragment, tag)
                .addToBackStack((String) null)
                .commit();
    }

    @Override
    public final void onResult(int requestId, String result) {
        // 3: new alias entered in the edit dialog
        if (requestId == 3) {
            if (pendingItem != null) {
                ((MandateItem) pendingItem).mandate.name = result;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A load starts only while no mandates are held. No arrangement number asks for the
        // mandates on all of the customer's accounts.
        if (mandates == null) {
            MandatesLoader mandatesLoader = new MandatesLoader();
            mandatesLoader.setArrangementNumber(null);
            mandatesLoader.execute(getChildFragmentManager());
        }
    }

    @Override
    public final void onResult(MandatesTN mandates) {
        // Stored before the rows are built, so a later attach does not start another load.
        this.mandates = mandates;
        // The bank lists the mandates in force, so each one shows as approved.
        for (MandateTN mandate : TelenorUtils.<MandateTN>toArrayList(mandates.getItems())) {
            adapter.addItem(new MandateItem(this, new Mandate(mandate.getNickname(),
                    FormatHelper.formatBelgradeDate(mandate.getEffectivePeriodStartDate()), mandate.getArrangementNumber(), true)));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onReplacementRequested(int requestId) {
        // 2: removal confirmed in the choice dialog
        if (requestId == 2) {
            if (pendingItem != null) {
                // Clearing pendingItem after the removal means a repeated callback does nothing.
                adapter.removeItem(pendingItem);
                pendingItem = null;
            }
        }
    }
}
