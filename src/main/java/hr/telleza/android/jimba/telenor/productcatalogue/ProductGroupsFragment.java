/*
 * Shows the list of product groups and opens a ProductCatalogueFragment for the group the user
 * taps. bindViews reads campaign, product and login state from the arguments, then starts a
 * ProductGroupsController request on the child fragment manager; onResult turns the returned items
 * into ProductGroupListItems and installs the adapter. The groups list filled in onResult is later
 * handed whole to the catalogue screen with the tapped position, and a tap can only reach
 * onItemClick once the adapter, and with it groups, has been set.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ReducedResultHolderExtendedTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.TelenorProductGroupInfoTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.ProductGroupsController;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.ProductGroupsErrorHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.ProductGroupsListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;

import java.util.ArrayList;

/**
 * Acts as its own item-click listener and as listener and error handler for the product groups
 * request.
 */
public final class ProductGroupsFragment extends TelenorFragment implements AdapterView.OnItemClickListener,
        ProductGroupsErrorHandler, ProductGroupsListener {

    /**
     * Product groups list view.
     */
    private ListView listView;
    /**
     * List adapter.
     */
    private ItemAdapter adapter;
    /**
     * ProductGroup associated with clicked item.
     */
    private ProductGroupListItem selectedGroup;
    /**
     * Current logged in state.
     */
    private boolean loggedIn;
    /**
     * Product data from arguments.
     */
    private ProductMatchingProductInfoTN product;
    /**
     * Campaign data from arguments.
     */
    private CampaignOfferInfoTN campaign;

    /**
     * Campaign id for offers
     */
    private String campaignId = "";

    private ArrayList groups;

    @Override
    public final void onResult(ReducedResultHolderExtendedTN reducedResultHolderExtendedTN) {
        // A null result leaves the list without an adapter, so there are no items to tap.
        if (reducedResultHolderExtendedTN != null) {
            groups = TelenorUtils.toArrayList(reducedResultHolderExtendedTN.getItems());

            adapter = new ItemAdapter(getActivity());
            for (TelenorProductGroupInfoTN item : (ArrayList<TelenorProductGroupInfoTN>) groups) {
                // Each group's image is decoded through loadScaledBitmap with 200 as its size
                // argument, synchronously, before the adapter is attached.
                adapter.addItem(new ProductGroupListItem(this, item, TelenorUtils.loadScaledBitmap(item.getImage(), 200)));
            }

            listView.setAdapter(adapter);
        }
    }

    @Override
    protected final void bindViews(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            campaign = arguments.getParcelable("campaign");
            product = arguments.getParcelable("EXTRA_PRODUCT");
            loggedIn = arguments.getBoolean("logged_in", false);
        }

        // campaignId becomes the stored customer id only for an initialized session; otherwise it
        // keeps its field initializer and is sent as it is.
        if (UserSession.requireSession().isInitialized()) {
            campaignId = AppPreferences.getCustomerId(getActivity());
        }

        listView = (ListView) view.findViewById(R.id.product_groups_list);
        listView.setOnItemClickListener(this);
        // The request is issued on each bindViews call, using the current report language.
        new ProductGroupsController().setParameters("", campaignId, TelenorUtils.getReportLanguage(getActivity()), "mobile", 50, 1, "Desc", "ProductCode").execute(getChildFragmentManager());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_product_groups;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        selectedGroup = (ProductGroupListItem) parent.getItemAtPosition(position);

        if (null != selectedGroup) {
            ProductCatalogueFragment fragment = new ProductCatalogueFragment();
            Bundle details = new Bundle();

            if (null != campaign) {
                details.putParcelable("campaign", campaign);
            }
            if (null != product) {
                details.putParcelable("EXTRA_PRODUCT", product);
            }
            details.putBoolean("logged_in", loggedIn);
            details.putString("rs.brarilorGROUP_CODE", selectedGroup.getGroup().getProductCode());
            // The whole groups list and the tapped position go along, so the next screen gets
            // every group, not only the selected one; putParcelableArrayList needs groups to hold
            // Parcelable elements.
            details.putParcelableArrayList("rs.brarilorGROUPS", groups);
            details.putInt("rs.brarilorSELECTED_GROUP", position);
            fragment.setArguments(details);

            // Using add rather than replace keeps this fragment beneath the new one, and the back
            // stack entry lets Back remove the catalogue and return here.
            getFragmentManager().beginTransaction().addToBackStack(null).add(R.id.content_frame, fragment, "ProductsListFragment").commit();
        }
    }
}
