/*
 * Lists the session party's product applications and authorization requests in an expandable list,
 * and sends each tapped action to the screen that fits the item. The list is built by a fixed
 * chain of loads in which every result or error handler starts the next loader: customer
 * arrangements, application items, termination requests, amendment requests and then mandate
 * requests. After the chain, populateGroups turns groupedItems into adapter groups. Tapping the
 * delivery-method action starts a second chain that gathers request details, product matching
 * info, loan or modification data and product details into fields until openNextScreen picks the
 * target activity from the item's status. Location permission results are kept until onResume
 * decides which dialog to show.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.selfcare.AccountTerminationWrapper;
import hr.telleza.android.jimba.telenor.selfcare.DepositAmendmentWrapper;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.telleza.android.jimba.telenor.selfcare.MyDocumentsAcitivty;
import hr.telleza.android.jimba.telenor.selfcare.productapp.acceptContractConditions.ProductAppAcceptContractConditionsActivity;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.NewMessageActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.list.adapter.GroupAdapter;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AmendmentRequestsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AmendmentRequestsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AmendmentRequestsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditFacilityLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditFacilityResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerArrangementsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerArrangementsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerArrangementsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoanRequestsErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoanRequestsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoanRequestsResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MandateRequestsErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MandateRequestsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MandateRequestsResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ModificationRequestLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ModificationRequestResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OverdraftFacilityLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OverdraftResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.RequestAndProposalLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.RequestAndProposalResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TermLoanProductRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TermLoanResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TerminationRequestsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TerminationRequestsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TerminationRequestsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTerminationRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ArrangementSummaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositAmendmentRequestListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositAmendmentRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoanRequestsAndProposalsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandateRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandateRequestsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ModificationRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.OverdraftFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RequestAndProposalTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermLoanProductTN;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each implemented handler interface lets one loader deliver its result or error back to this
 * activity. The order of the list loads is set only by which handler starts which loader. The
 * detail chain that starts in onChildClick keeps its state in the fields below and ends in
 * openNextScreen. If a load in that chain has no matching branch, the chain simply stops and no
 * screen opens.
 */
public class ProductApplicationStatusActivity extends TelenorMenuActivity implements ExpandableListView.OnChildClickListener,
        ProductApplicationItemsErrorHandler, ProductApplicationItemsResultHandler, TerminationRequestsErrorHandler, TerminationRequestsResultHandler, AmendmentRequestsErrorHandler, AmendmentRequestsResultHandler, CreditFacilityResultHandler, CustomerArrangementsErrorHandler, CustomerArrangementsResultHandler, LoanRequestsErrorListener, LoanRequestsResultListener, MandateRequestsErrorListener, MandateRequestsResultListener, ModificationRequestResultListener, OverdraftResultListener, ProductMatchingErrorHandler, ProductMatchingResultHandler, RequestAndProposalResultHandler, TermLoanResultHandler {

    /**
     * Holds the adapter once populateGroups has added at least one group. When there is nothing to
     * show, it is hidden and emptyLayout is made visible instead.
     */
    private ExpandableListView expandableList;
    /**
     * Shown in place of the list when groupedItems is empty or has no non-empty entry.
     */
    private RelativeLayout emptyLayout;
    /**
     * Receives header items and one group per application or mandate request. refresh clears it,
     * populateGroups fills it, and onChildClick reads the tapped child and its group back from it
     * by position.
     */
    private GroupAdapter adapter;
    /**
     * Maps otherGroupKey to the wrappers list and authGroupKey to the mandate request list.
     * Because it is a LinkedHashMap, iteration follows first insertion. On a first load the other
     * entry is put before the mandate result arrives, so its group is listed above the
     * authorization group. Putting an existing key again keeps its old position.
     */
    private LinkedHashMap groupedItems;
    /**
     * Gathers application, termination and amendment wrappers in the order their loads finish. The
     * same list object is stored under otherGroupKey, so populateGroups sees every wrapper added
     * to it, including ones added after the put.
     */
    private ArrayList wrappers;
    /**
     * Results of the detail chain, kept between handlers until openNextScreen reads them. They are
     * not cleared between taps, except that request details are cleared for overdraft increase
     * and decrease items.
     */
    private RequestAndProposalTN requestAndProposal;
    /**
     * Assigned on every child tap before any detail load starts, and read again by each detail
     * handler when its result arrives. The type checks in those handlers and openNextScreen
     * therefore use the item that was tapped most recently.
     */
    private IProductAppWrapper selectedProduct;
    /**
     * Stored by the product matching handler and passed to openNextScreen as the productinfo
     * extra.
     */
    private ProductMatchingProductInfoTN productInfo;
    /**
     * Stored by the loan-requests handler. It becomes null on the modification path, because that
     * path calls the same handler with null.
     */
    private LoanRequestsAndProposalsTN loanRequestsAndProposals;
    /**
     * Stored by the modification handler. It is passed to openNextScreen only while it is
     * non-null.
     */
    private ModificationRequestTN modificationRequest;
    /**
     * Grant results of the latest permission request, kept so onResume can look for a denial after
     * the request dialog has closed.
     */
    private int[] permissionResults;
    /**
     * Set to true only when the system says a rationale should be shown for the requested
     * permission. onResume clears it, so the rationale dialog is shown at most once per result.
     */
    private boolean showPermissionRationale;
    /**
     * The last credit facility or overdraft facility product received. Term loan results do not
     * update it. The modification handler passes it to openNextScreen on its non-modification
     * branch.
     */
    private Object productDetails;

    /**
     * Keys of groupedItems. populateGroups gives the other-group title to otherGroupKey and the
     * authorization title to every other key, comparing with equalsIgnoreCase.
     */
    private final String authGroupKey = "auth";
    private final String otherGroupKey = "other";

    @Override
    protected final void initViews(Bundle bundle) {
        setTitle(R.string.productApplicationActivityTitle);
        adapter = new GroupAdapter(this);
        groupedItems = new LinkedHashMap<String, ArrayList>();
        wrappers = new ArrayList();
        expandableList = (ExpandableListView) findViewById(R.id.productAppStatusList);
        emptyLayout = (RelativeLayout) findViewById(R.id.emptyView);
        // First step of the list chain. Its result arrives in onResult(ArrangementSummaryTN),
        // which moves on to the application items through refresh.
        new CustomerArrangementsLoader().setPartyId(UserSession.requireSession().getProfile().getPartyId()).execute(getSupportFragmentManager());
        // Applies window insets to the root container once the views have been found.
        TelenorUtils.applyWindowInsets(findViewById(R.id.productAppContainer), this);

    }

    @Override
    public final void onResult(ArrangementSummaryTN arrangementSummaryTN) {
        // A null summary skips the account update but still falls through to refresh, so the
        // application list loads either way.
        if(arrangementSummaryTN != null) {
            UserSession.requireSession().updateAccounts(arrangementSummaryTN.getArrangements());
        }
        refresh();
    }

    @Override
    public final void handleResult(ProductApplicationItemsTN productItems) {
        // getItems is dereferenced here, so the result must carry a non-null list. An empty list
        // adds no wrappers but still lets the chain go on.
        if (productItems.getItems().size() > 0) {
            ArrayList items = productItems.getItems();
            Iterator<ProductApplicationTN> itemIterator = items.iterator();

            while(itemIterator.hasNext()) {
                ProductApplicationTN item = itemIterator.next();
                // Wrappers keep the server's item order. Termination and amendment wrappers are
                // appended after them by the later steps.
                wrappers.add(new ProductApplicationWrapper(item));
            }
        }

        String customerId = UserSession.requireSession().getProfile().getPartyId();
        // Next step in the chain. Its result goes to handleResult(ReducedResultHolderTN).
        // handleProductApplicationError starts the same load, so the chain continues whether the
        // items call succeeds or fails.
        new TerminationRequestsLoader().setArguments(customerId, 50, 0, "", "").execute(getSupportFragmentManager());
    }

    @Override
    public final void handleResult(DepositAmendmentRequestListTN amendmentRequestList) {
        ArrayList items = amendmentRequestList.getItems();
        if (items.size() > 0) {
            // Amendment items are wrapped and appended behind the application and termination
            // wrappers already collected.
            for (DepositAmendmentRequestTN item : (ArrayList<DepositAmendmentRequestTN>) items) {
                wrappers.add(new DepositAmendmentWrapper(item));
            }
        }

        // The wrappers list is stored even when it is empty. populateGroups skips entries with
        // empty lists, so an empty other group adds no header. handleError44 performs this same
        // put and load, so the chain reaches the mandate step on both paths.
        groupedItems.put(otherGroupKey, wrappers);
        String customerId = UserSession.requireSession().getProfile().getPartyId();
        new MandateRequestsLoader().setArguments(customerId, "", "", 50, 0, "", "").execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(TermLoanProductTN termLoanProductTN) {
        // Last step for cash-loan items. The term loan product is passed straight to
        // openNextScreen as its details and, unlike the other two product results, is not kept in
        // productDetails.
        openNextScreen(requestAndProposal, termLoanProductTN, productInfo, loanRequestsAndProposals, modificationRequest);
    }

    @Override
    public final void handleResult(CreditFacilityProductTN creditFacilityProductTN) {
        // Stored as well as passed on, so a later modification result on its non-modification
        // branch can reuse it as the product details.
        productDetails = creditFacilityProductTN;
        openNextScreen(requestAndProposal, creditFacilityProductTN, productInfo, loanRequestsAndProposals, modificationRequest);
    }

    @Override
    public final void onResult(OverdraftFacilityProductTN overdraftFacilityProductTN) {
        // Last step for overdraft items of every kind. For increase and decrease it arrives after
        // the modification request has been stored, so openNextScreen also gets that request.
        productDetails = overdraftFacilityProductTN;
        openNextScreen(requestAndProposal, overdraftFacilityProductTN, productInfo, loanRequestsAndProposals, modificationRequest);
    }

    @Override
    public final void onResult(ProductMatchingProductInfoTN productMatchingProductInfoTN) {
        // The item's getCustomerId value is compared against ProductApplicationType names to
        // choose the next load. Credit limit increase or decrease and overdraft increase or
        // decrease load a modification request by the item's request id. Every other type loads
        // loan requests and proposals by that id. For example, a tapped CASH_LOAN_REQUEST goes to
        // LoanRequestsLoader and then to onResult(LoanRequestsAndProposalsTN).
        productInfo = productMatchingProductInfoTN;
        if (selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString()) || selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString()) || selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString()) || selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())) {
            new ModificationRequestLoader().setWorkitemNumber(selectedProduct.getRequestId()).execute(getSupportFragmentManager());
        } else {
            new LoanRequestsLoader().setWorkitemNumber(selectedProduct.getRequestId()).execute(getSupportFragmentManager());
        }
    }

    @Override
    public final void onResult(RequestAndProposalTN requestAndProposalTN) {
        // Kept for openNextScreen, which reads the id-card and ship-to-order flags from it on the
        // delivery-method branch.
        requestAndProposal = requestAndProposalTN;
        String customerId = UserSession.requireSession().getProfile().getPartyId();
        String language = TelenorUtils.getReportLanguage(this);
        // The product matching request uses the tapped item's currency code together with the
        // report language for this context. Its result arrives in
        // onResult(ProductMatchingProductInfoTN).
        new ProductMatchingRequest().setParameters(customerId, language, "mobile", selectedProduct.getCurrencyCode()).execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(ModificationRequestTN modificationRequestTN) {
        // The same four types that led to this load continue here with a null loan result. That
        // call picks the product details loader, and its handler later opens the next screen with
        // this modification request attached. Any other type opens the next screen at once, using
        // the stored productDetails.
        modificationRequest = modificationRequestTN;
        if (selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString()) || selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString()) || selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString()) || selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())) {
            onResult((LoanRequestsAndProposalsTN) null);
        } else {
            openNextScreen(requestAndProposal, productDetails, productInfo, loanRequestsAndProposals, modificationRequestTN);
        }
    }

    @Override
    public final void onResult(LoanRequestsAndProposalsTN loanRequestsAndProposalsTN) {
        // Picks the product details load from the item's type. Overdraft proposal, request,
        // increase and decrease use OverdraftFacilityLoader. Cash loan proposal and request use
        // TermLoanProductRequest. The four credit limit types use CreditFacilityLoader. Any other
        // type starts nothing, so no screen opens. For example, CREDIT_LIMIT_DECREASE fails the
        // overdraft test and the cash-loan test, then matches the credit limit test. These loaders
        // take their customer id from AppPreferences.getCustomerId, whereas the other loads use
        // the session party id.
        loanRequestsAndProposals = loanRequestsAndProposalsTN;
        String currency = selectedProduct.getCurrencyCode();
        String customerId = AppPreferences.getCustomerId(this);
        String language = TelenorUtils.getReportLanguage(this);
        if (!selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString()) && !selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString()) && !selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString()) && !selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())) {
            if (selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString()) || selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString())) {
                new TermLoanProductRequest().setParameters(currency, customerId, language, "mobile", "").execute(getSupportFragmentManager());
            } else if (selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString()) || selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString()) || selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString()) || selectedProduct.getCustomerId().equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())) {
                new CreditFacilityLoader().withFacility(currency, customerId, language, "mobile", "").execute(getSupportFragmentManager());
            }
        } else {
            new OverdraftFacilityLoader().setArguments(currency, customerId, language, "mobile", "").execute(getSupportFragmentManager());
        }
    }

    @Override
    public final void onResult(MandateRequestsTN mandateRequestsTN) {
        // Final step of the list chain. onError38 also ends the chain in populateGroups, but
        // without adding an authorization group.
        ArrayList items = mandateRequestsTN.getItems();
        if (items.size() > 0) {
            // The authorization entry is put only when there are mandate requests. On a first
            // load, an empty mandate result leaves only the other group in the map.
            groupedItems.put(authGroupKey, items);
        }

        populateGroups();
    }

    @Override
    public final void handleResult(ReducedResultHolderTN reducedResultHolder) {
        // TelenorUtils.toArrayList turns the holder's items into a list, so they can be wrapped as
        // termination wrappers in order.
        ArrayList<AccountTerminationRequestTN> items = TelenorUtils.toArrayList(reducedResultHolder.getItems());
        if (items.size() > 0) {
            for (AccountTerminationRequestTN item : items) {
                wrappers.add(new AccountTerminationWrapper(item));
            }
        }

        String customerId = UserSession.requireSession().getProfile().getPartyId();
        // Next step is the amendment requests. handleError45 starts the same load after a
        // non-server error, so the chain also continues when this step fails.
        new AmendmentRequestsLoader().setArguments(customerId, "", 50, 0, "", "").execute(getSupportFragmentManager());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_product_application_status;
    }

    @Override
    protected final void onReset() {
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        ProductAppStatusItem item = (ProductAppStatusItem) adapter.getChildItem(groupPosition, childPosition);
        ProductApplicationStatusItem group = (ProductApplicationStatusItem) adapter.getGroupItem(groupPosition);
        IProductAppWrapper wrapper = group.getWrapper();
        selectedProduct = wrapper;
        switch (item.getIndex()) {
            // Starts the detail chain. The first load depends on the item type. Credit limit types
            // load request details under "credit-limit", overdraft proposal and request under
            // "overdraft", and cash loan proposal and request under "cash-loan", each by the
            // item's request id. Overdraft increase and decrease skip that load and go straight to
            // product matching. Any other type starts nothing.
            case 2:
                String customerId = wrapper.getCustomerId();
                if (!customerId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString()) && !customerId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString()) && !customerId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString()) && !customerId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())) {
                    if (customerId.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString()) || customerId.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString())) {
                        new RequestAndProposalLoader().setParameters("overdraft", (wrapper.getRequestId())).execute(this.getSupportFragmentManager());
                    } else if (customerId.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString()) || customerId.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString())) {
                        new RequestAndProposalLoader().setParameters("cash-loan", (wrapper.getRequestId())).execute(this.getSupportFragmentManager());
                    } else if (customerId.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString()) || customerId.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())) {
                        // Increase and decrease items never load request details. Clearing the
                        // field stops a value left over from an earlier tap from being passed on
                        // to openNextScreen.
                        requestAndProposal = null;
                        String language = TelenorUtils.getReportLanguage(this);
                        new ProductMatchingRequest().setParameters(UserSession.requireSession().getProfile().getPartyId(), (language), "mobile", selectedProduct.getCurrencyCode()).execute(this.getSupportFragmentManager());
                    }
                } else {
                    new RequestAndProposalLoader().setParameters("credit-limit", (wrapper.getRequestId())).execute(this.getSupportFragmentManager());
                }
                break;
            case 3:
                // The cancel screen gets the tapped wrapper under the same "productapp" key that
                // openNextScreen uses.
                Intent j = new Intent(this, ProductAppCancelRequestActivity.class);
                j.putExtra("productapp", selectedProduct);
                startActivity(j);
                break;
            case 4:
                // The chat action opens a new message with the "pasmessage" flag set and no item
                // data.
                Intent i = new Intent(this, NewMessageActivity.class);
                i.putExtra("pasmessage", true);
                startActivity(i);
                break;
            case 5:
                // The documents screen gets the group's wrapper, which is the same object already
                // held in selectedProduct.
                Intent n = new Intent(this, MyDocumentsAcitivty.class);
                IProductAppWrapper parce = group.getWrapper();
                n.putExtra("productapp", parce);
                startActivity(n);
                break;
        }
        // Returning true reports the click as handled for every index, including ones with no
        // case.
        return true;
    }

    @Override
    public boolean onProductMatchingError(ClientException clientException) {
        return false;
    }

    @Override
    public boolean handleError43(ClientException clientException) {
        // Continues the same way onResult(ArrangementSummaryTN) does after a result, by calling
        // refresh. The application list therefore still loads without an account update.
        refresh();
        return false;
    }

    @Override
    public boolean onError35(ClientException clientException) {
        // Continues as if loan requests had come back empty. The product details load still runs,
        // and loanRequestsAndProposals ends up null.
        onResult((LoanRequestsAndProposalsTN) null);
        return true;
    }

    @Override
    public boolean onError38(ClientException clientException) {
        // A server error shows the not-found dialog and ends the list chain without calling
        // populateGroups, so the list stays as it was. Any other error builds the list from what
        // has been collected, without an authorization group.
        if (ErrorCodes.isServerError(clientException.getErrorCode())) {
            MessageDialog
                    .show(getSupportFragmentManager(), getString(R.string.generic_error_title),
                            getString(R.string.item_not_found));
        } else {
            populateGroups();
        }

        return true;
    }

    @Override
    public boolean handleError44(ClientException clientException) {
        // A server error shows the dialog and stops the chain before the mandate step. Otherwise
        // it repeats the amendment result's last steps without adding amendment wrappers, so the
        // other group holds only the application and termination wrappers.
        if (ErrorCodes.isServerError(clientException.getErrorCode())) {
            MessageDialog
                    .show(getSupportFragmentManager(), getString(R.string.generic_error_title),
                            getString(R.string.item_not_found));
        } else {
            groupedItems.put(otherGroupKey, wrappers);
            String customerId = UserSession.requireSession().getProfile().getPartyId();
            new MandateRequestsLoader().setArguments(customerId, "", "", 50, 0, "", "").execute(getSupportFragmentManager());
        }

        return true;
    }

    @Override
    public boolean handleError45(ClientException clientException) {
        // A server error stops the chain before amendments are loaded. Otherwise the chain skips
        // the termination wrappers and goes on to the amendment load.
        if (ErrorCodes.isServerError(clientException.getErrorCode())) {
            MessageDialog
                    .show(getSupportFragmentManager(), getString(R.string.generic_error_title),
                            getString(R.string.item_not_found));
        } else {
            String customerId = UserSession.requireSession().getProfile().getPartyId();
            new AmendmentRequestsLoader().setArguments(customerId, "", 50, 0, "", "").execute(getSupportFragmentManager());
        }

        return true;
    }

    @Override
    public boolean handleProductApplicationError(ClientException clientException) {
        // Every application-items error moves on to the termination load, just as the result
        // handler does. The list can still show terminations, amendments and mandates without the
        // application items.
        String customerId = UserSession.requireSession().getProfile().getPartyId();
        new TerminationRequestsLoader().setArguments(customerId, 50, 0, "", "").execute(getSupportFragmentManager());
        return false;
    }

    private void refresh() {
        // Clearing and notifying before the reload removes the old rows from the list at once,
        // instead of leaving them visible while the loads run.
        adapter.clear();
        adapter.notifyDataSetChanged();
        String customerId = UserSession.requireSession().getProfile().getPartyId();
        // Restarts the chain from the application items. Its result goes to
        // handleResult(ProductApplicationItemsTN), and a failure goes to
        // handleProductApplicationError.
        new ProductApplicationItemsLoader().setFilters(customerId, "", 50, 0, "", "").execute(getSupportFragmentManager());
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.SELFCARE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // the results are shown in onResume when a rationale can still be shown
        permissionResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // When the system still allows a rationale, the dialog waits for onResume. Otherwise, the
        // Android rationale call returns false, and a denial then shows the store-settings dialog
        // right away. On API levels below 23 the rationale check is skipped.
        if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(permissions[0])) {
            showPermissionRationale = true;
        } else {
            showPermissionRationale = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog
                        .show(getSupportFragmentManager(), getString(R.string.information), getString(R.string.prodappStoreSettingsText), getString(R.string.update_settings),
                                0, "TelenorMenuActivity", 0);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (showPermissionRationale) {
            // The loop breaks after the first denial, so several denials still show a single
            // dialog.
            for (int granted : permissionResults) {
                if (granted == PackageManager.PERMISSION_DENIED) {
                    MessageDialog
                            .show(getSupportFragmentManager(), getString(R.string.information), getString(R.string.prodappStoreText), getString(R.string.update_settings),
                                    0, "TelenorMenuActivity", 0);
                    break;
                }
            }

            showPermissionRationale = false;
        }
    }

    // Builds one group per application with the actions its type and status allow
    private void populateGroups() {
        // Set to true for every map entry with a non-empty list, even when none of its wrappers
        // produce a group. In that case only the header is shown and the empty view stays hidden.
        boolean groupAdded = false;
        expandableList.setChildDivider(getResources().getDrawable(R.drawable.lineseparator));
        // An empty map, which is what remains when the chain ended before any put, shows the empty
        // view instead of the list.
        if (groupedItems.size() > 0) {
            String displayName;
            ArrayList<MandateRequestTN> requests;
            Iterator<MandateRequestTN> requestIterator;
            for (Iterator entryIterator = groupedItems.entrySet().iterator(); entryIterator.hasNext(); ) {
                Map.Entry e = (Map.Entry) entryIterator.next();
                // Entries with empty lists are skipped entirely, with no header. This is how an
                // empty other group stored by the amendment step is left out.
                if (((ArrayList) e.getValue()).size() > 0) {
                    if (((String) e.getKey()).equalsIgnoreCase(otherGroupKey)) {
                        displayName = getString(R.string.other_status_group_title);
                    } else {
                        displayName = getString(R.string.auth_status_group_title);
                    }

                    // The header is added before its entries, so each application or mandate group
                    // follows the header it belongs to in the adapter.
                    adapter.addGroup(new ProductApplicationStatusItem(this, displayName, -1));
                    ArrayList<IProductAppWrapper> wrappers;
                    Iterator<IProductAppWrapper> wrapperIterator;
                    if (((String) e.getKey()).equalsIgnoreCase(otherGroupKey)) {
                        wrappers = (ArrayList) e.getValue();
                        wrapperIterator = wrappers.iterator();

                        while (wrapperIterator.hasNext()) {
                            IProductAppWrapper wrapper = wrapperIterator.next();
                            ProductApplicationStatusItem aasi;
                            // A null wrapper is skipped. Every branch below either builds a group
                            // or leaves aasi null, and only non-null groups are added.
                            if (wrapper != null) {
                                ProductAppStatusItem li;
                                ProductAppStatusItem vin;
                                ProductAppStatusItem tii;
                                // Null type and status values become empty strings, so the
                                // comparisons below never dereference null. An empty string
                                // matches no branch that needs a specific value. All comparisons
                                // use equalsIgnoreCase, so the lowercasing does not change which
                                // branch matches.
                                String customerIdStr = wrapper.getCustomerId() == null ? "" : wrapper.getCustomerId().toLowerCase();
                                String productNumberStr = wrapper.getProductNumber() == null ? "" : wrapper.getProductNumber().toLowerCase();
                                // An account-closing item is always added as a group. It gets chat
                                // and then cancel while the status is ACTIVE, SUSPENDED or
                                // IN_CLOSING. A TRANSFER_FAILED status gets a false-flagged
                                // delivery child, cancel and chat. Any other status adds the group
                                // with no children.
                                if (customerIdStr.equalsIgnoreCase(ProductApplicationType.CURRENT_ACC_CLOSE.toString())) {
                                    aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.CURRENT_ACC_CLOSE.toString());
                                    if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.SUSPENDED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.IN_CLOSING.toString())) {
                                        if (productNumberStr.equalsIgnoreCase(ApplicationStatus.TRANSFER_FAILED.toString())) {
                                            aasi.addChild(new ProductAppStatusItem(this, getString(R.string.select_delivery_method), false, 2));
                                            aasi.addChild(new ProductAppStatusItem(this, getString(R.string.cancel_request), true, 3));
                                            aasi.addChild(new ProductAppStatusItem(this, getString(R.string.chat_with_advisor_hint), true, 4));
                                        }
                                    } else {
                                        aasi.addChild(new ProductAppStatusItem(this, getString(R.string.chat_with_advisor_hint), true, 4));
                                        aasi.addChild(new ProductAppStatusItem(this, getString(R.string.cancel_request), true, 3));
                                    }
                                } else {
                                    // An account-opening item is handled here only when its status
                                    // is not CANCELED, EXPIRED, REJECTED or ACCEPTED. An opening
                                    // item with one of those four statuses does not stop here. It
                                    // goes on to the checks below, which can still build a
                                    // cash-loan group when its wrapper reports isCashLoanRequest
                                    // true.
                                    if (customerIdStr.equalsIgnoreCase(ProductApplicationType.CURRENT_ACC_OPEN.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.CANCELED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.EXPIRED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.REJECTED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTED.toString())) {
                                        // Only the listed in-progress statuses show the opening
                                        // item, with uploaded-documents and chat children. Any
                                        // other status hides it.
                                        if (productNumberStr.equalsIgnoreCase(ApplicationStatus.AML_WAITING.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.AML_MANUAL.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_DATA_CHECK.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_SHIPMENT.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SHIPMENT_INITIATED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.IN_CLOSING.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.IN_APPROVAL.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString())) {
                                            aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.CURRENT_ACC_OPEN.toString());
                                            aasi.addChild(new ProductAppStatusItem(this, getString(R.string.uploadedDocuments), true, 5));
                                            li = new ProductAppStatusItem(this, getString(R.string.chat_with_advisor_hint), true, 4);
                                            aasi.addChild(li);
                                        } else {
                                            aasi = null;
                                        }
                                    } else if (customerIdStr.equalsIgnoreCase(ProductApplicationType.CURRENT_ACC_TARIF_CHANGE.toString()) && (productNumberStr.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.IN_APPROVAL.toString()))) {
                                        aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.CURRENT_ACC_TARIF_CHANGE.toString());
                                        aasi.addChild(new ProductAppStatusItem(this, getString(R.string.chat_with_advisor_hint), true, 4));
                                        if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACTIVATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_BACK_OFFICE_VERIFICATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_CREDIT_BUREAU_REPORT.toString())) {
                                            li = new ProductAppStatusItem(this, getString(R.string.cancel_request), true, 3);
                                            aasi.addChild(li);
                                        }
                                    } else {
                                        String li1;
                                        // Credit limit proposals are always shown. A true-flagged
                                        // delivery child comes first when the subtitle is the
                                        // literal "RelMngTermLoanRequestChoosingDeliveryMethod" or
                                        // the status is in the first list. A false-flagged one
                                        // comes first when the status is in the early-stage list.
                                        // In every case the proposal then gets uploaded documents
                                        // and chat.
                                        if (customerIdStr.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString())) {
                                            aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString());
                                            if (wrapper.getSubtitle() != null && wrapper.getSubtitle().equalsIgnoreCase("RelMngTermLoanRequestChoosingDeliveryMethod") || productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ANNEX_ACCEPTANCE.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString())) {
                                                li1 = getString(R.string.select_delivery_method);
                                                li = new ProductAppStatusItem(this, li1, true, 2);
                                                aasi.addChild(li);
                                            } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.PURPOSE_OF_THE_LOAN.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.PERSONAL_DATA_INPUT.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_CORRECTION_NEEDED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUBMITTING_APPLICATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.NEED_DOCUMENTS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString())) {
                                                li1 = getString(R.string.select_delivery_method);
                                                li = new ProductAppStatusItem(this, li1, false, 2);
                                                aasi.addChild(li);
                                            }

                                            li1 = getString(R.string.uploadedDocuments);
                                            li = new ProductAppStatusItem(this, li1, true, 5);
                                            aasi.addChild(li);
                                            li1 = getString(R.string.chat_with_advisor_hint);
                                            li = new ProductAppStatusItem(this, li1, true, 4);
                                            aasi.addChild(li);
                                            // Java evaluates && before ||, so this reads as "not
                                            // one of the three waiting statuses, or
                                            // WAITING_ONLINE_SIGNING". For example,
                                            // WAITING_FOR_ACTIVATION gives false or false, so no
                                            // cancel child is added, while WAITING_ONLINE_SIGNING
                                            // adds cancel.
                                            if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACTIVATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_BACK_OFFICE_VERIFICATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_CREDIT_BUREAU_REPORT.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString())) {
                                                li1 = getString(R.string.cancel_request);
                                                vin = new ProductAppStatusItem(this, li1, true, 3);
                                                aasi.addChild(vin);
                                            }
                                        } else if (wrapper.isCashLoanRequest() != null && wrapper.isCashLoanRequest() && !productNumberStr.equalsIgnoreCase(ApplicationStatus.CONFIRM_PRINT.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.REJECTED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.RESOLVED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.CANCELED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.OBSOLETE.toString())) {
                                            aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.CASH_LOAN_REQUEST.toString());
                                            if (productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString())) {
                                                li1 = getString(R.string.select_delivery_method);
                                                li = new ProductAppStatusItem(this, li1, true, 2);
                                                aasi.addChild(li);
                                            } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.PURPOSE_OF_THE_LOAN.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.PERSONAL_DATA_INPUT.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_CORRECTION_NEEDED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUBMITTING_APPLICATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.NEED_DOCUMENTS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString())) {
                                                li1 = getString(R.string.select_delivery_method);
                                                li = new ProductAppStatusItem(this, li1, false, 2);
                                                aasi.addChild(li);
                                            }

                                            li1 = getString(R.string.uploadedDocuments);
                                            li = new ProductAppStatusItem(this, li1, true, 5);
                                            aasi.addChild(li);
                                            li1 = getString(R.string.chat_with_advisor_hint);
                                            li = new ProductAppStatusItem(this, li1, true, 4);
                                            aasi.addChild(li);
                                        } else {
                                            // Credit limit requests with a terminal status do not
                                            // match this check. They go on to the later type
                                            // checks and are hidden unless one of those matches.
                                            if (customerIdStr.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.CONFIRM_PRINT.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.REJECTED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.RESOLVED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.CANCELED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.OBSOLETE.toString())) {
                                                // Only statuses in this listed set show the request.
                                                // Any other status leaves aasi null. For example,
                                                // MISSING_DOCS is in the set. It then gets a
                                                // false-flagged delivery child from the second check
                                                // below, uploaded documents, chat, and cancel,
                                                // because it is not a waiting status.
                                                if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.SUSPENDED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.AML_MANUAL.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.ANTI_FRAUD_MANUAL.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.REFINANCING_ITEMS.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.PROBLEM_CREDIT_BUREAU.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_CREDIT_BUREAU.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCS_VERIFICATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_SHIPMENT.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.SHIPMENT_INITIATED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTATION_SENT_TO_BO.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACTIVATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_BACK_OFFICE_VERIFICATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.RISK_MANUAL.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.READY_FOR_SCORING.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.RETURN_TO_PROCESS.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ANNEX_ACCEPTANCE.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.SELECTION_WAY_OF_DOCUMENTS.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_DELIVERY_IN_SHOP.toString())) {
                                                    aasi = null;
                                                } else {
                                                    aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.CREDIT_LIMIT_REQUEST.toString());
                                                    // Unlike the proposal branches, this early-stage
                                                    // list leaves out PURPOSE_OF_THE_LOAN,
                                                    // PERSONAL_DATA_INPUT and PROPOSED, so those
                                                    // statuses add no delivery child here.
                                                    if (wrapper.getSubtitle() != null && wrapper.getSubtitle().equalsIgnoreCase("RelMngTermLoanRequestChoosingDeliveryMethod") || productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ANNEX_ACCEPTANCE.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString()) || wrapper.getSubtitle() != null && wrapper.getSubtitle().equalsIgnoreCase("RelMngTermLoanRequestChoosingDeliveryMethod")) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, true, 2);
                                                        aasi.addChild(li);
                                                    } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_CORRECTION_NEEDED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUBMITTING_APPLICATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.NEED_DOCUMENTS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, false, 2);
                                                        aasi.addChild(li);
                                                    }

                                                    li1 = getString(R.string.uploadedDocuments);
                                                    li = new ProductAppStatusItem(this, li1, true, 5);
                                                    aasi.addChild(li);
                                                    li1 = getString(R.string.chat_with_advisor_hint);
                                                    li = new ProductAppStatusItem(this, li1, true, 4);
                                                    aasi.addChild(li);
                                                    if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACTIVATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_BACK_OFFICE_VERIFICATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_CREDIT_BUREAU_REPORT.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString())) {
                                                        li1 = getString(R.string.cancel_request);
                                                        vin = new ProductAppStatusItem(this, li1, true, 3);
                                                        aasi.addChild(vin);
                                                    }
                                                }
                                            } else {
                                                // Closing a credit limit always shows the group.
                                                // ACTIVE or SUSPENDED adds chat and cancel.
                                                // FINAL_CONFIRMATION or CONFIRMED adds a
                                                // false-flagged delivery child, chat and cancel.
                                                // Other statuses add no children.
                                                if (customerIdStr.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_CLOSE.toString())) {
                                                    aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.CREDIT_LIMIT_CLOSE.toString());
                                                    if (productNumberStr.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUSPENDED.toString())) {
                                                        li1 = getString(R.string.chat_with_advisor_hint);
                                                        li = new ProductAppStatusItem(this, li1, true, 4);
                                                        aasi.addChild(li);
                                                        String cancelStr = getString(R.string.cancel_request);
                                                        tii = new ProductAppStatusItem(this, cancelStr, true, 3);
                                                        aasi.addChild(tii);
                                                    } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.FINAL_CONFIRMATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.CONFIRMED.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, false, 2);
                                                        aasi.addChild(li);
                                                        li1 = getString(R.string.chat_with_advisor_hint);
                                                        li = new ProductAppStatusItem(this, li1, true, 4);
                                                        aasi.addChild(li);
                                                        li1 = getString(R.string.cancel_request);
                                                        vin = new ProductAppStatusItem(this, li1, true, 3);
                                                        aasi.addChild(vin);
                                                    }
                                                } else if (customerIdStr.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())) {
                                                    aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.CREDIT_LIMIT_INCREASE.toString());
                                                    if (productNumberStr.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACCEPTANCE.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, true, 2);
                                                        aasi.addChild(li);
                                                    } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_CORRECTION_NEEDED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUBMITTING_APPLICATION.toString())) {
                                                        li1 = getString(R.string.cancel_request);
                                                        vin = new ProductAppStatusItem(this, li1, true, 3);
                                                        aasi.addChild(vin);
                                                    } else if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.PERSONAL_DATA_INPUT.toString())) {
                                                        li1 = getString(R.string.uploadedDocuments);
                                                        li = new ProductAppStatusItem(this, li1, true, 5);
                                                        aasi.addChild(li);
                                                    }

                                                    li1 = getString(R.string.chat_with_advisor_hint);
                                                    li = new ProductAppStatusItem(this, li1, true, 4);
                                                    aasi.addChild(li);
                                                } else if (customerIdStr.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString())) {
                                                    aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.CREDIT_LIMIT_DECREASE.toString());
                                                    if (productNumberStr.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACCEPTANCE.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, true, 2);
                                                        aasi.addChild(li);
                                                    } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_CORRECTION_NEEDED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUBMITTING_APPLICATION.toString())) {
                                                        li1 = getString(R.string.cancel_request);
                                                        vin = new ProductAppStatusItem(this, li1, true, 3);
                                                        aasi.addChild(vin);
                                                    } else if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.PERSONAL_DATA_INPUT.toString())) {
                                                        li1 = getString(R.string.uploadedDocuments);
                                                        li = new ProductAppStatusItem(this, li1, true, 5);
                                                        aasi.addChild(li);
                                                    }

                                                    li1 = getString(R.string.chat_with_advisor_hint);
                                                    li = new ProductAppStatusItem(this, li1, true, 4);
                                                    aasi.addChild(li);
                                                } else if (customerIdStr.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())) {
                                                    aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.CASH_LOAN_PROPOSAL.toString());
                                                    if (wrapper.getSubtitle() != null && wrapper.getSubtitle().equalsIgnoreCase("RelMngTermLoanRequestChoosingDeliveryMethod") || productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ANNEX_ACCEPTANCE.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, true, 2);
                                                        aasi.addChild(li);
                                                    } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.PURPOSE_OF_THE_LOAN.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.PERSONAL_DATA_INPUT.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_CORRECTION_NEEDED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUBMITTING_APPLICATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.NEED_DOCUMENTS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, false, 2);
                                                        aasi.addChild(li);
                                                    }

                                                    li1 = getString(R.string.uploadedDocuments);
                                                    li = new ProductAppStatusItem(this, li1, true, 5);
                                                    aasi.addChild(li);
                                                    li1 = getString(R.string.chat_with_advisor_hint);
                                                    li = new ProductAppStatusItem(this, li1, true, 4);
                                                    aasi.addChild(li);
                                                    if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACTIVATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_BACK_OFFICE_VERIFICATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_CREDIT_BUREAU_REPORT.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString())) {
                                                        li1 = getString(R.string.cancel_request);
                                                        vin = new ProductAppStatusItem(this, li1, true, 3);
                                                        aasi.addChild(vin);
                                                    }
                                                } else if (customerIdStr.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.CONFIRM_PRINT.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.REJECTED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.RESOLVED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.CANCELED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.OBSOLETE.toString())) {
                                                    aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.CASH_LOAN_REQUEST.toString());
                                                    if (wrapper.getSubtitle() != null && wrapper.getSubtitle().equalsIgnoreCase("RelMngTermLoanRequestChoosingDeliveryMethod") || productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ANNEX_ACCEPTANCE.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, true, 2);
                                                        aasi.addChild(li);
                                                    } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.PURPOSE_OF_THE_LOAN.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.PERSONAL_DATA_INPUT.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_CORRECTION_NEEDED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUBMITTING_APPLICATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.NEED_DOCUMENTS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, false, 2);
                                                        aasi.addChild(li);
                                                    }

                                                    li1 = getString(R.string.uploadedDocuments);
                                                    li = new ProductAppStatusItem(this, li1, true, 5);
                                                    aasi.addChild(li);
                                                    li1 = getString(R.string.chat_with_advisor_hint);
                                                    li = new ProductAppStatusItem(this, li1, true, 4);
                                                    aasi.addChild(li);
                                                    if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACTIVATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_BACK_OFFICE_VERIFICATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_CREDIT_BUREAU_REPORT.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString())) {
                                                        li1 = getString(R.string.cancel_request);
                                                        vin = new ProductAppStatusItem(this, li1, true, 3);
                                                        aasi.addChild(vin);
                                                    }
                                                } else if (customerIdStr.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString())) {
                                                    aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.OVERDRAFT_PROPOSAL.toString());
                                                    if (productNumberStr.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) && wrapper.getReferenceId() != null && (wrapper.getReferenceId().equals("1") || wrapper.getReferenceId().equals("2"))) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, false, 2);
                                                        aasi.addChild(li);
                                                    } else if (wrapper.getSubtitle() != null && wrapper.getSubtitle().equalsIgnoreCase("RelMngTermLoanRequestChoosingDeliveryMethod") || productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ANNEX_ACCEPTANCE.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, true, 2);
                                                        aasi.addChild(li);
                                                    } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.PURPOSE_OF_THE_LOAN.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.PERSONAL_DATA_INPUT.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_CORRECTION_NEEDED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUBMITTING_APPLICATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.NEED_DOCUMENTS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, false, 2);
                                                        aasi.addChild(li);
                                                    }

                                                    li1 = getString(R.string.uploadedDocuments);
                                                    li = new ProductAppStatusItem(this, li1, true, 5);
                                                    aasi.addChild(li);
                                                    li1 = getString(R.string.chat_with_advisor_hint);
                                                    li = new ProductAppStatusItem(this, li1, true, 4);
                                                    aasi.addChild(li);
                                                    if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACTIVATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_BACK_OFFICE_VERIFICATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_CREDIT_BUREAU_REPORT.toString())) {
                                                        li1 = getString(R.string.cancel_request);
                                                        vin = new ProductAppStatusItem(this, li1, true, 3);
                                                        aasi.addChild(vin);
                                                    }
                                                } else if (customerIdStr.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.CONFIRM_PRINT.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.REJECTED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.RESOLVED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.CANCELED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.OBSOLETE.toString())) {
                                                    if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.SUSPENDED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.AML_MANUAL.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.ANTI_FRAUD_MANUAL.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.REFINANCING_ITEMS.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.PROBLEM_CREDIT_BUREAU.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_CREDIT_BUREAU.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCS_VERIFICATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_SHIPMENT.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.SHIPMENT_INITIATED.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACTIVATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_BACK_OFFICE_VERIFICATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTATION_SENT_TO_BO.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.RISK_MANUAL.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.READY_FOR_SCORING.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.RETURN_TO_PROCESS.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ANNEX_ACCEPTANCE.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.SELECTION_WAY_OF_DOCUMENTS.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_DELIVERY_IN_SHOP.toString())) {
                                                        aasi = null;
                                                    } else {
                                                        aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.OVERDRAFT_REQUEST.toString());
                                                        if (wrapper.getSubtitle() != null && wrapper.getSubtitle().equalsIgnoreCase("RelMngTermLoanRequestChoosingDeliveryMethod") || productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ANNEX_ACCEPTANCE.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString())) {
                                                            li1 = getString(R.string.select_delivery_method);
                                                            li = new ProductAppStatusItem(this, li1, true, 2);
                                                            aasi.addChild(li);
                                                        } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.PURPOSE_OF_THE_LOAN.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.PERSONAL_DATA_INPUT.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_CORRECTION_NEEDED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUBMITTING_APPLICATION.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.NEED_DOCUMENTS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString())) {
                                                            li1 = getString(R.string.select_delivery_method);
                                                            li = new ProductAppStatusItem(this, li1, false, 2);
                                                            aasi.addChild(li);
                                                        }

                                                        li1 = getString(R.string.uploadedDocuments);
                                                        li = new ProductAppStatusItem(this, li1, true, 5);
                                                        aasi.addChild(li);
                                                        li1 = getString(R.string.chat_with_advisor_hint);
                                                        li = new ProductAppStatusItem(this, li1, true, 4);
                                                        aasi.addChild(li);
                                                        if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACTIVATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_BACK_OFFICE_VERIFICATION.toString()) && !productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_CREDIT_BUREAU_REPORT.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString())) {
                                                            li1 = getString(R.string.cancel_request);
                                                            vin = new ProductAppStatusItem(this, li1, true, 3);
                                                            aasi.addChild(vin);
                                                        }
                                                    }
                                                } else if (customerIdStr.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_CLOSE.toString())) {
                                                    aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.OVERDRAFT_CLOSE.toString());
                                                    if (productNumberStr.equalsIgnoreCase(ApplicationStatus.CONFIRMED.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, false, 2);
                                                        aasi.addChild(li);
                                                        li1 = getString(R.string.chat_with_advisor_hint);
                                                        li = new ProductAppStatusItem(this, li1, true, 4);
                                                        aasi.addChild(li);
                                                        li1 = getString(R.string.cancel_request);
                                                        vin = new ProductAppStatusItem(this, li1, true, 3);
                                                        aasi.addChild(vin);
                                                    } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUSPENDED.toString())) {
                                                        li1 = getString(R.string.chat_with_advisor_hint);
                                                        li = new ProductAppStatusItem(this, li1, true, 4);
                                                        aasi.addChild(li);
                                                        li1 = getString(R.string.cancel_request);
                                                        vin = new ProductAppStatusItem(this, li1, true, 3);
                                                        aasi.addChild(vin);
                                                    } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.FINAL_CONFIRMATION.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, true, 2);
                                                        aasi.addChild(li);
                                                        li1 = getString(R.string.chat_with_advisor_hint);
                                                        li = new ProductAppStatusItem(this, li1, true, 4);
                                                        aasi.addChild(li);
                                                        li1 = getString(R.string.cancel_request);
                                                        vin = new ProductAppStatusItem(this, li1, true, 3);
                                                        aasi.addChild(vin);
                                                    }
                                                } else if (customerIdStr.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString())) {
                                                    aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.OVERDRAFT_INCREASE.toString());
                                                    if (productNumberStr.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACCEPTANCE.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, true, 2);
                                                        aasi.addChild(li);
                                                    } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_CORRECTION_NEEDED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUBMITTING_APPLICATION.toString())) {
                                                        li1 = getString(R.string.cancel_request);
                                                        vin = new ProductAppStatusItem(this, li1, true, 3);
                                                        aasi.addChild(vin);
                                                    } else if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.PERSONAL_DATA_INPUT.toString())) {
                                                        li1 = getString(R.string.uploadedDocuments);
                                                        li = new ProductAppStatusItem(this, li1, true, 5);
                                                        aasi.addChild(li);
                                                    }

                                                    li1 = getString(R.string.chat_with_advisor_hint);
                                                    li = new ProductAppStatusItem(this, li1, true, 4);
                                                    aasi.addChild(li);
                                                } else if (customerIdStr.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())) {
                                                    aasi = new ProductApplicationStatusItem(this, wrapper, 0, ProductApplicationType.OVERDRAFT_DECREASE.toString());
                                                    if (productNumberStr.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.APPROVED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACCEPTANCE.toString())) {
                                                        li1 = getString(R.string.select_delivery_method);
                                                        li = new ProductAppStatusItem(this, li1, true, 2);
                                                        aasi.addChild(li);
                                                    } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_CORRECTION_NEEDED.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SUBMITTING_APPLICATION.toString())) {
                                                        li1 = getString(R.string.cancel_request);
                                                        vin = new ProductAppStatusItem(this, li1, true, 3);
                                                        aasi.addChild(vin);
                                                    } else if (!productNumberStr.equalsIgnoreCase(ApplicationStatus.PERSONAL_DATA_INPUT.toString())) {
                                                        li1 = getString(R.string.uploadedDocuments);
                                                        li = new ProductAppStatusItem(this, li1, true, 5);
                                                        aasi.addChild(li);
                                                    }

                                                    li1 = getString(R.string.chat_with_advisor_hint);
                                                    li = new ProductAppStatusItem(this, li1, true, 4);
                                                    aasi.addChild(li);
                                                } else {
                                                    aasi = null;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                aasi = null;
                            }

                            if (aasi != null) {
                                adapter.addGroup(aasi);
                            }
                        }
                    } else {
                        // Each mandate request becomes its own group, with no children added here.
                        requests = (ArrayList) e.getValue();
                        requestIterator = requests.iterator();

                        while (requestIterator.hasNext()) {
                            MandateRequestTN request = requestIterator.next();
                            adapter.addGroup(new ProductApplicationStatusItem(this, request, 1));
                        }
                    }
                    groupAdded = true;
                }
            }

            // The adapter is set only after all groups have been added. The child listener is
            // registered here, so taps are handled only once a list has been built.
            if (groupAdded) {
                expandableList.setAdapter(adapter);
                expandableList.setOnChildClickListener(this);
            } else {
                expandableList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            expandableList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the next activity from the tapped item's status and passes on everything the detail
     * chain collected. getProductNumber is dereferenced without a null check, so the selected item
     * needs a non-null status. getSubtitle is read only when the status is ACCEPTED, because the
     * && short-circuits. Any status that matches none of the special cases opens the
     * continue-process screen.
     */
    private void openNextScreen(RequestAndProposalTN requestAndProposal, Object c, ProductMatchingProductInfoTN p, LoanRequestsAndProposalsTN r, ModificationRequestTN m) {
        Intent i = null;
        String productNumberStr = selectedProduct.getProductNumber();
        if (productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ANNEX_ACCEPTANCE.toString())) {
            i = new Intent(this, ProductAppAnnexAcceptanceActivity.class);
        } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.ACCEPTED.toString()) && selectedProduct.getSubtitle().equalsIgnoreCase("RelMngTermLoanRequestChoosingDeliveryMethod") || productNumberStr.equalsIgnoreCase(ApplicationStatus.CHOOSE_DELIVERY_METHOD.toString()) || productNumberStr.equalsIgnoreCase(ApplicationStatus.SELECTION_WAY_OF_DOCUMENTS.toString())) {
            boolean canReadIdCard = false;
            if (requestAndProposal.getIdcardExpireing() != null) {
                canReadIdCard = requestAndProposal.getIdcardExpireing();
            } else if (requestAndProposal.getIdcardExpiring() != null) {
                canReadIdCard = requestAndProposal.getIdcardExpiring();
            }

            // A missing ship-to-order flag counts as false. That sends the user to the shop finder
            // unless both flags say otherwise.
            boolean canShipToOrder = requestAndProposal.getOfferShipToOrder() != null ? requestAndProposal.getOfferShipToOrder() : false;
            // From Android 6.0 the fine location permission has to be granted at run time before
            // either delivery screen opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionCheck = ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                boolean permType = permissionCheck == PackageManager.PERMISSION_GRANTED;
                if (!permType) {
                    // i stays null here, so nothing starts. The permission handlers only show
                    // dialogs and do not restart the chain, so opening the screen takes a later
                    // tap that runs the chain again.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                } else {
                    // The shop finder opens when the id card can be read or shipping is not
                    // offered. For example, canReadIdCard false with canShipToOrder true opens
                    // ship-to-order, while canReadIdCard true opens the shop finder whatever the
                    // shipping flag is.
                    if(canReadIdCard || !canShipToOrder) {
                        i = new Intent(this, ProductAppStoFindShopActivity.class);
                    } else {
                        i = new Intent(this, ProductAppShipToOrderActivity.class);
                    }
                }
            } else {
                // Below Android 6.0 the location permission is granted at install, so the same
                // choice is made without a check.
                if(canReadIdCard || !canShipToOrder) {
                    i = new Intent(this, ProductAppStoFindShopActivity.class);
                } else {
                    i = new Intent(this, ProductAppShipToOrderActivity.class);
                }
            }
        } else if (productNumberStr.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString())) {
            // Items waiting for online signing open the contract-conditions screen instead.
            i = new Intent(this, ProductAppAcceptContractConditionsActivity.class);
        } else {
            i = new Intent(this, ProductAppContinueProcessActivity.class);
        }
        // i is null only when a permission request has just been made. In that case no extras are
        // built and nothing is started.
        if (i != null) {
            i.putExtra("productapp", selectedProduct);
            if (requestAndProposal != null) {
                i.putExtra("requestandproposal", requestAndProposal);
            }
            if (c != null) {
                // The details must be a term loan, overdraft facility or credit facility product.
                // Any other non-null type fails the final cast to CreditFacilityProductTN with a
                // ClassCastException.
                Parcelable productDetails = c instanceof TermLoanProductTN ? (TermLoanProductTN) c :
                        (c instanceof OverdraftFacilityProductTN ? (OverdraftFacilityProductTN) c :
                                (CreditFacilityProductTN) c);
                i.putExtra("productdetails", productDetails);
            }
            // Product info and the loan result are put even when null. On the modification path
            // the receiving screen gets a null loanrequestandproposal.
            i.putExtra("productinfo",p);
            i.putExtra("loanrequestandproposal",r);
            // Added only on paths that loaded a modification request, or when one is still stored
            // from an earlier tap.
            if (m != null) {
                i.putExtra("modificationrequest", m);
            }
            startActivity(i);
        }
    }
}
