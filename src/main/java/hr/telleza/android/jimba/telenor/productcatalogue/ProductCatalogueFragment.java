/*
 * Shows a product catalogue: a header with a group spinner and an optional savings-calculator
 * link, followed by product cards for the chosen group. bindViews reads the groups, initial group
 * and campaign from the arguments, resolves clientId and deviceId, and requests products; picking
 * another spinner entry requests again. The code "telco-service" goes through
 * ProductsPerGroupController and any other code through ProductsPerGroupRequest, while the two
 * list onResult overloads fill the list with ProductBitmapItem or ProductItem cards. Tapping a
 * card may first run a campaign capture or product matching request, and those callbacks rely on
 * selectedItem, set by the tap, to open the detail.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ReducedResultHolderExtendedTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.TelenorProductInfoTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.ProductsPerGroupController;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.ProductsPerGroupListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductsPerGroupErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductsPerGroupRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductsPerGroupResultHandler;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Displays the Product Catalogue.
 * The fragment is split into two areas:
 * - a spinner to select the product group category
 * - the product list for the selected group
 */
public final class ProductCatalogueFragment extends TelenorFragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        hr.fenlevik.mobile.smap.services.extended.client.android.request.ProductsPerGroupErrorHandler, ProductsPerGroupListener,
        CaptureCampaignResponseErrorHandler, CaptureCampaignResponseResultHandler,
        ProductMatchingResultHandler, ProductsPerGroupErrorHandler, ProductsPerGroupResultHandler {

    /**
     * Holds the products for the selected product group.
     */
    private ArrayList<ProductInfoTN> products = new ArrayList<>();
    /**
     * Cards of the latest extended result; replaced, not appended to, on each such result.
     */
    private ArrayList<TelenorProductInfoTN> telenorProducts = new ArrayList<>();
    private ListView listView;
    private ItemAdapter productAdapter;
    private ProductGroup groupMenu;
    /**
     * Raw list taken from the arguments and handed to ProductGroup.populateChildren to build the
     * spinner entries.
     */
    private ArrayList groups;
    private ArrayAdapter groupAdapter;
    private Spinner groupSpinner;
    /**
     * Group requested by bindViews; stays "" when the arguments carry no code.
     */
    private String groupCode = "";
    /**
     * Spinner position restored from the arguments; 0 when absent.
     */
    private int selectedGroup = 0;
    /**
     * Optional campaign from the arguments; when present, its code replaces the tapped item's own
     * campaign code in the capture request.
     */
    private CampaignOfferInfoTN campaignOffer;
    private boolean loggedIn;
    /**
     * Set by onItemClick before any request is sent and read later by the campaign and matching
     * callbacks, so those callbacks assume a tap came first.
     */
    private ProductItem selectedItem;
    /**
     * Filled only when a user session is initialized; otherwise it stays null and is still passed
     * to the requests.
     */
    private String clientId;
    /**
     * Filled from TelenorUtils.getReportLanguage in bindViews and sent with every product request.
     */
    private String deviceId;

    /**
     * Passes the product number, kind, image and campaign code of selectedItem as string
     * arguments. The detail is added over fragment_container, not replacing the catalogue, and put
     * on the back stack so Back returns here.
     */
    private void showProductDetail() {
        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_PRODUCT", selectedItem.getProductInfo().getProductNumber());
        arguments.putString("EXTRA_PRODUCT_KIND", selectedItem.getProductInfo().getKind());
        arguments.putString("EXTRA_PRODUCT_IMAGE", selectedItem.getProductInfo().getImage());
        arguments.putString("EXTRA_PRODUCT_CAMPAIGN_ID",
                selectedItem.getProductInfo().getCampaignCode());
        productDetailFragment.setArguments(arguments);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack((String) null)
                .add(R.id.fragment_container, productDetailFragment,
                        "ProductFragment").commit();
    }

    /**
     * The group code is compared ignoring case, so "TELCO-SERVICE" also takes the controller path,
     * which sends no group code; any other code, including the empty default, goes out with
     * ProductsPerGroupRequest. Both run on the child fragment manager with their dialog turned
     * off.
     */
    private void loadProductsForGroup(String selectedGroup) {
        if ("telco-service".equalsIgnoreCase(selectedGroup)) {
            ProductsPerGroupController productsPerGroupController =
                    new ProductsPerGroupController();
            productsPerGroupController.setParameters(this.clientId,
                                                deviceId, "mobile");
            productsPerGroupController.setShowsDialog(false);
            productsPerGroupController.execute(getChildFragmentManager());
        } else {
            ProductsPerGroupRequest productsPerGroupRequest = new ProductsPerGroupRequest();
            productsPerGroupRequest.setParameters(selectedGroup, this.clientId,
                    deviceId, "mobile", 50, 1,
                    "Desc", "ProductCode");
            productsPerGroupRequest.setShowsDialog(false);
            productsPerGroupRequest.execute(getChildFragmentManager());
        }
    }

    @Override
    public final boolean handleError(ClientException exception) {
        // Only server errors get a dialog and other errors show nothing here, yet true is returned
        // for every error.
        if (ErrorCodes.isServerError(exception.getErrorCode())) {

            MessageDialog.show(getChildFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));

        }
        return true;
    }

    @Override
    public final void onResult(ReducedResultHolderExtendedTN result) {
        // A null result keeps the current adapter and only shows a toast; a non-null one always
        // installs a new adapter, so the previous group's cards disappear even when the new list
        // is empty.
        if(result != null) {
            productAdapter = new ItemAdapter(getActivity());
            productAdapter.clear();
            productAdapter.notifyDataSetChanged();

            if(result.getItems().isEmpty()) {
                Toast.makeText(getActivity(), "Empty product list", Toast.LENGTH_SHORT).show();
                listView.setAdapter(productAdapter);

            } else {
                // The sanitized list is kept in telenorProducts, and each entry becomes a
                // ProductBitmapItem with its image loaded through loadScaledBitmap.
                telenorProducts = TelenorUtils.sanitizeList(result.getItems());
                for (TelenorProductInfoTN product : telenorProducts) {
                    productAdapter.addItem(new ProductBitmapItem(this,
                            product,
                            TelenorUtils.loadScaledBitmap(product.getImage(), 600)));

                }
                listView.setAdapter(productAdapter);
            }
        } else {
            Toast.makeText(getActivity(), "No products", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void handleResult(CommandResultTN result) {
        // Reached after the campaign capture sent from onItemClick; selectedItem still holds the
        // tapped card.
        showProductDetail();
    }

    @Override
    public final void onResult(ProductMatchingProductInfoTN result) {
        // Stores the matched kind on the tapped product, so showProductDetail passes it on and a
        // later tap on the same card skips matching.
        selectedItem.getProductInfo().setKind(result.getKind());
        showProductDetail();
    }

    @Override
    public final void onResult(ReducedResultHolderTN result) {
        // Same flow as the extended overload, but builds ProductItem cards from ProductInfoTN and
        // keeps them in products.
        if(result != null) {
            productAdapter = new ItemAdapter(getActivity());
            productAdapter.clear();
            productAdapter.notifyDataSetChanged();

            if(result.getItems().isEmpty()) {
                Toast.makeText(getActivity(), "Empty product list", Toast.LENGTH_SHORT).show();
                listView.setAdapter(productAdapter);

            } else {
                products = TelenorUtils.sanitizeList(result.getItems());
                for (ProductInfoTN product : products) {
                    productAdapter.addItem(new ProductItem(this,
                            product,
                            TelenorUtils.loadScaledBitmap(product.getImage(), 600)));

                }
                listView.setAdapter(productAdapter);
            }
        } else {
            Toast.makeText(getActivity(), "No products", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void bindViews(View rootView) {
        getActivity().setTitle(R.string.title_activity_product_catalogue);
        final Bundle arguments = getArguments();
        // Without arguments the defaults remain: no campaign, not logged in, empty group code,
        // null groups and position 0.
        if(arguments != null) {
            campaignOffer = arguments.getParcelable("campaign");
            loggedIn = arguments.getBoolean("logged_in");
            groupCode = arguments.getString("rs.brarilorGROUP_CODE", "");
            groups = arguments.getParcelableArrayList("rs.brarilorGROUPS");
            selectedGroup = arguments.getInt("rs.brarilorSELECTED_GROUP");
        }

        // Used as a root whose children become the spinner entries.
        groupMenu = new ProductGroup();
        groupMenu.populateChildren(groups);

        listView = (ListView) rootView.findViewById(R.id.cards_list);
        // Height 0 and a null divider let the cards sit directly below one another.
        listView.setDividerHeight(0);
        listView.setDivider(null);
        // Inflated with the list as parent but not attached, so it gets list layout params before
        // addHeaderView adds it.
        View header = getActivity().getLayoutInflater().inflate(R.layout.product_catalogue_header, listView, false);

        final TextView savingCalculatorTextView = (TextView) header.findViewById(R.id.saving_calculator);
        // Shown only with an initialized session; the text is the savings_calculator string, a
        // space, the my_accounts string in colorAccent and a full stop, and a tap anywhere on it
        // opens My Accounts.
        if (UserSession.requireSession().isInitialized()) {
            if (savingCalculatorTextView.getVisibility() == View.GONE) {
                savingCalculatorTextView.setVisibility(View.VISIBLE);
            }
            final SpannableString myAccountsText = new SpannableString(getString(R.string.my_accounts));
            myAccountsText.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.colorAccent)), 0, myAccountsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            savingCalculatorTextView.setText(TextUtils.concat(new SpannableString(getString(R.string.savings_calculator)), " ", myAccountsText, "."));
            savingCalculatorTextView.setOnClickListener(new AccountsButtonListener(this));
        } else {
            savingCalculatorTextView.setVisibility(View.GONE);
        }

        groupSpinner = (Spinner) header.findViewById(R.id.group_spinner);
        groupAdapter = new ArrayAdapter<>(getActivity(),R.layout.spinner_item, groupMenu.getChildren());

        groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupSpinner.setAdapter(groupAdapter);
        // Restores the group position from the arguments before this fragment is registered as the
        // listener.
        groupSpinner.setSelection(selectedGroup);
        groupSpinner.setOnItemSelectedListener(this);
        // A non-selectable header takes list position 0 and its clicks are not reported;
        // onItemClick uses getItemAtPosition, which accounts for that offset.
        listView.addHeaderView(header,null,false);
        listView.setOnItemClickListener(this);

        if (UserSession.requireSession().isInitialized()) {
            // Without a session clientId keeps its earlier value, null on the first bind.
            clientId = AppPreferences.getCustomerId(getActivity());
        }
        deviceId = TelenorUtils.getReportLanguage(getActivity());

        // Uses the group code from the arguments, not the code at the restored spinner position.
        loadProductsForGroup(groupCode);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_layout_catalogue;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Cards are told apart by type: ProductBitmapItem comes from the extended result,
        // ProductItem from the regular one.
        if(adapterView.getItemAtPosition(position) instanceof ProductItem)
        {
            selectedItem = (ProductItem) adapterView.getItemAtPosition(position);

            // Since && binds tighter than ||, this reads as: status equals RECOMMENDED ignoring
            // case, or the product has a non-empty campaign code. For example status "recommended"
            // with no campaign code still takes the capture branch.
            if(selectedItem.getProductInfo() != null && selectedItem.getProductInfo().getStatus() != null && selectedItem.getProductInfo().getStatus().equalsIgnoreCase(OfferStatus.RECOMMENDED.toString()) || (selectedItem != null && selectedItem.productInfo != null &&
                    selectedItem.getProductInfo().getCampaignCode() != null &&
                    !selectedItem.getProductInfo().getCampaignCode().isEmpty())) {
                CaptureCampaignResponseTask captureCampaignResponseTask = new CaptureCampaignResponseTask();

                String customerId = AppPreferences.getCustomerId(getActivity());
                // When campaignOffer was passed in its code wins, otherwise the tapped product's
                // code is sent; the answer arrives in handleResult, which opens the detail.
                captureCampaignResponseTask.withArguments(null, null, "mobile","qualified",
                        null, customerId, campaignOffer == null?selectedItem.getProductInfo().getCampaignCode():campaignOffer.getCampaignCode(), null,
                        null, null, Boolean.FALSE).execute(getChildFragmentManager());
            } else {
                // A known kind opens the detail at once; without one, a matching request by
                // product number fetches it and onResult(ProductMatchingProductInfoTN) opens the
                // detail.
                if(selectedItem.getProductInfo().getKind() != null) {
                    showProductDetail();
                } else {
                    ProductMatchingRequest productMatchingRequest = new ProductMatchingRequest();
                    productMatchingRequest.setParameters(clientId, deviceId,"mobile",
                                selectedItem.getProductInfo().getProductNumber());
                    productMatchingRequest.execute(getChildFragmentManager());
                }

            }

        } else if(adapterView.getItemAtPosition(position) instanceof ProductBitmapItem){
            // With an initialized session and a product not yet GDPR-approved,
            // ProductDetailsFragment opens; in every other case, including no session,
            // OfferDetailsFragment opens, both keyed by the product id.
            if (UserSession.requireSession().isInitialized() && !((ProductBitmapItem)adapterView.getItemAtPosition(position)).product.getGdprApproved()) {
                ProductDetailsFragment telcoBankBundleFragmentStep1 = ProductDetailsFragment.newInstance((((ProductBitmapItem)adapterView.getItemAtPosition(position)).product.getProductId()));
                // Both screens are added over the catalogue and pushed to the back stack;
                // requireNonNull throws if the fragment has no manager.
                Objects.requireNonNull(getFragmentManager())
                        .beginTransaction()
                        .addToBackStack((String) null)
                        .add(R.id.fragment_container, telcoBankBundleFragmentStep1,
                                "TelcoBankBundleFragmentStep1").commit();

            } else {
                OfferDetailsFragment telcoBankBundleFragmentStep2 = OfferDetailsFragment.newInstance((((ProductBitmapItem)adapterView.getItemAtPosition(position)).product.getProductId()));
                Objects.requireNonNull(getFragmentManager())
                        .beginTransaction()
                        .addToBackStack((String) null)
                        .add(R.id.fragment_container, telcoBankBundleFragmentStep2,
                                "TelcoBankBundleFragmentStep2").commit();
            }
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner entries are ProductGroup objects, and each selection requests the products for
        // that entry's code.
        loadProductsForGroup(((ProductGroup)parent.getItemAtPosition(position)).getCode());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
