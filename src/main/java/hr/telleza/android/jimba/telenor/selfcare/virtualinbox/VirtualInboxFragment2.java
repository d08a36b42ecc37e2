/*
 * Lists the user's customer cases with a category spinner, a search field and a paging footer.
 * Spinner selection, Enter in the search field and the clear button all reload through
 * showCategory. showList then fills the list sorted by date, and updatePaging sets the footer
 * controls. Tapping a case starts a chain: a related-case query, then onResultHolder, then a
 * details load, then onResult. onResult either opens ReadCustomerCaseActivity directly or first
 * runs an update task, and onCaseUpdated and onCaseUpdateError open the reader in that path. The
 * static selectedEntry and relatedCases carry state between these callbacks, and a return from the
 * reader (request code 2) reloads the list.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ResultHolderExtendedTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.CaseListErrorHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.CaseListLoader;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.CaseListResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerCaseDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerCaseDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerCaseErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerCaseResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerCaseUpdateTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseTN;

import java.util.ArrayList;
import java.util.Collections;

public class VirtualInboxFragment2 extends AbstractVirtualInboxFragment implements View.OnClickListener,
        View.OnKeyListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, ButtonListener, CaseListErrorHandler,
        CaseListResultHandler, CustomerCaseErrorHandler, CustomerCaseResultHandler, CustomerCaseDetailsResultHandler {

    /**
     * Static and set only in onItemClick; onResultHolder reads its case type and id, so a tap must
     * come before that callback.
     */
    private static CustomerCaseListItem selectedEntry;
    CustomerCaseTN customerCase;
    /**
     * Static; filled in onResultHolder and sent as the RELATED_CUSTOMER_CASE extra with every
     * launch of the reader activity.
     */
    private static ArrayList relatedCases;
    private TextView searchField;
    private ItemAdapter caseAdapter;
    private ListView caseList;
    private View emptyView;

    private ArrayAdapter filterAdapter;
    /**
     * Spinner position of the active category, kept so applyFilter and onActivityResult reload the
     * same category.
     */
    private int selectedFilterIndex = 0;
    private ImageView clearSearchButton;
    private TextView prevButton, nextButton, pageCounter;
    /**
     * updatePaging overwrites both values from the page numbers it is given.
     */
    int currentPage = 1;
    private int pageCount = 1;
    /**
     * Reloads the selected category with whatever text is in the search field, at the given page.
     */
    void applyFilter(int pageNumber){
        showCategory((MessageCategory) filterAdapter.getItem(selectedFilterIndex), searchField.getText().toString(), pageNumber);
    }
    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_virtual_inbox_new;
    }
    @Override
    protected final void bindViews(View layout) {
        Spinner filterSpinner =(Spinner)  layout.findViewById(R.id.spinnerFilter);
        // Spinner positions map one to one onto customerCategories, so a spinner position is also
        // a valid filterAdapter index.
        filterAdapter = new ArrayAdapter<MessageCategory>(getActivity(),
                R.layout.message_spinner_item, MessageCategory.customerCategories(getActivity()));
        filterAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setAdapter(filterAdapter);
        filterSpinner.setOnItemSelectedListener(this);

        caseList = (ListView) layout.findViewById(R.id.lstMessages);
        caseList.setOnItemClickListener(this);
        caseList.setDivider(getResources().getDrawable(android.R.color.transparent));
        View footer = getActivity().getLayoutInflater().inflate(R.layout.list_footer_paging, caseList, false);
        // The paging footer is added as non-selectable, so tapping it does not reach onItemClick
        // as a list row.
        caseList.addFooterView(footer, null, false);
        prevButton = (TextView) footer.findViewById(R.id.tv_list_footer_paging_previous);
        nextButton = (TextView) footer.findViewById(R.id.tv_list_footer_paging_next);
        pageCounter = (TextView) footer.findViewById(R.id.tv_list_footer_paging_page);
        prevButton.setOnClickListener(new CustomerCasePreviousPageListener(this));
        nextButton.setOnClickListener(new CustomerCaseNextPageListener(this));

        // The separate paging layout is hidden; the list footer bound above carries the paging
        // controls.
        layout.findViewById(R.id.layoutPaging).setVisibility(View.GONE);
        searchField = (TextView) layout.findViewById(R.id.etSearch);
        searchField.setOnKeyListener(this);
        searchField.setOnTouchListener(new SearchBarTouchListener(this));
        clearSearchButton = (ImageView) layout.findViewById(R.id.ivClearSearch);
        clearSearchButton.setOnClickListener(this);
        emptyView = layout.findViewById(R.id.empty_view_2);
    }

    @Override
    public final void showCategory(MessageCategory category, String query, int page) {
        // -1 means keep the current defaultPage. Example: page 3 stores 3 and loads page 3, and
        // page -1 reloads whatever defaultPage already holds.
        if (page != -1) {
            defaultPage = page;
        }
        MessageCategory cat = category;
        // ALL has no query of its own here and is replaced by CUSTOMER_CASES, whose key and
        // subtype are then used.
        if (category.equals(MessageCategory.ALL)) {
            cat = MessageCategory.CUSTOMER_CASES;
        }

        loadCustomerCases(1, query, cat.getKey(), cat.getSubtype(), defaultPage);
    }

    @Override
    public final void showList(ArrayList response) {
        // A null response keeps the previous adapter but still resets the empty view and its text.
        if (response != null) {
            ArrayList<CustomerCaseTN> cases = TelenorUtils.toArrayList(response);
            // Each call builds a fresh adapter from the date-sorted cases, replacing the old rows
            // rather than appending.
            Collections.sort(cases, new CustomerCaseDateComparator(this));
            caseAdapter = new ItemAdapter(getActivity());
            CustomerCaseListItem entry;
            for (CustomerCaseTN customerCase : cases) {
                entry = new CustomerCaseListItem(this, customerCase);
                caseAdapter.addItem(entry);
            }
            caseList.setAdapter(caseAdapter);
        }
        caseList.setEmptyView(emptyView);
        ((TextView) emptyView).setText(R.string.no_results);
    }

    /**
     * The null checks let this run before bindViews has created the footer views. Example: page 1
     * of 3 hides Previous, shows Next and shows "1/3"; page 3 of 3 hides Next; 1 of 1 or a total
     * of 0 hides the counter.
     */
    public final void updatePaging(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        pageCount = totalPage;
        if (prevButton != null) {
            if (currentPage <= 1)
                prevButton.setVisibility(View.GONE);
            else
                prevButton.setVisibility(View.VISIBLE);
        }
        if (nextButton != null) {
            // Next is hidden only when the page equals the total or the total is 0.
            if (this.currentPage == pageCount || pageCount == 0) {
                nextButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
        }
        if(pageCounter!=null) {
            if((this.currentPage == 1 && pageCount == 1) || pageCount == 0)
                pageCounter.setVisibility(View.GONE);
            else {
                pageCounter.setVisibility(View.VISIBLE);
                pageCounter.setText(this.currentPage + "/" +pageCount);
            }
        }
    }




    /**
     * Opens the reader with the case stored by onResult, not the updatedCase argument, using
     * request code 2 so onActivityResult reloads afterwards.
     */
    @Override
    public final void onCaseUpdated(final CustomerCaseTN updatedCase) {
        startActivityForResult(new Intent(getActivity(), ReadCustomerCaseActivity.class)
                .putExtra("CUSTOMER_CASE", customerCase).putExtra("RELATED_CUSTOMER_CASE", relatedCases).putExtra("FRAGMENT_TAG", "RequestsFragment"), 2);


        int potEntries = UserSession.requireSession().getIndex();

        // one unseen case less
        if (potEntries > 0) {
            potEntries--;
            UserSession.requireSession().setIndex(potEntries);
        }

    }


    @Override
    public final boolean onCaseUpdateError(ClientException error) {

        // The reader still opens when the update fails, with the same extras and request code as
        // the success path.
        startActivityForResult( new Intent(getActivity(), ReadCustomerCaseActivity.class)
                .putExtra("CUSTOMER_CASE", customerCase).putExtra("RELATED_CUSTOMER_CASE", relatedCases).putExtra("FRAGMENT_TAG", "RequestsFragment"), 2 );
        return true;
    }


    @Override
    public void onClick(final View v) {

        // Only the clear-search icon is handled; clicks from other views fall through with no
        // effect.
        switch (v.getId()) {

            case R.id.ivClearSearch:
                // Emptying the field before applyFilter means the reload runs without a query,
                // back on page 1.
                searchField.setText("");
                applyFilter(1);
                clearSearchButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onResult(CustomerCaseTN customerCase) {

        // Kept in the field because onCaseUpdated and onCaseUpdateError launch the reader with
        // this case rather than their own argument.
        this.customerCase = customerCase;


        // With a state reason, the case opens directly only if the reason is already honored, in
        // either spelling. Without one, it opens directly only if the state is null or "Accepted";
        // every other case runs the update task first.
        if (customerCase.getStateReason() != null) {

            if (!(customerCase.getStateReason().toLowerCase().equalsIgnoreCase("statushonoredbycustomer") ||
                    customerCase.getStateReason().toLowerCase().equalsIgnoreCase("status-honored-by-customer"))) {
                CustomerCaseUpdateTask caseTask = new CustomerCaseUpdateTask();
                // The fourth argument is null when the case has no updated-by name and an empty
                // string otherwise. The last argument sets the reason to
                // "status-honored-by-customer".
                caseTask.setParameters(customerCase.getCaseType(), customerCase.getCaseId(), null,
                        (null == customerCase.getUpdatedByName() ? null : ""), customerCase.getResolution(), customerCase.getState()
                        , "status-honored-by-customer");


                // This branch does not open the reader itself; the update callbacks open it.
                caseTask.execute(getChildFragmentManager());
            } else {
                startActivityForResult( new Intent(getActivity(), ReadCustomerCaseActivity.class)
                        .putExtra("CUSTOMER_CASE", customerCase).putExtra("RELATED_CUSTOMER_CASE", relatedCases).putExtra("FRAGMENT_TAG", "RequestsFragment"), 2 );
            }
        } else {

            // A null state is treated the same as "Accepted" and opens the reader without an
            // update.
            if (customerCase.getState() == null || customerCase.getState().equalsIgnoreCase("Accepted")) {
                startActivityForResult( new Intent(getActivity(), ReadCustomerCaseActivity.class)
                        .putExtra("CUSTOMER_CASE", customerCase).putExtra("RELATED_CUSTOMER_CASE", relatedCases).putExtra("FRAGMENT_TAG", "RequestsFragment"), 2 );

            } else {
                CustomerCaseUpdateTask caseTask = new CustomerCaseUpdateTask();
                caseTask.setParameters(customerCase.getCaseType(), customerCase.getCaseId(), null,
                        (null == customerCase.getUpdatedByName() ? null : ""), customerCase.getResolution(), customerCase.getState()
                        , "status-honored-by-customer");


                caseTask.execute(getChildFragmentManager());
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The row comes from the adapter of the clicked view and is stored statically for
        // onResultHolder.
        selectedEntry = ((CustomerCaseListItem) parent.getAdapter().getItem(position));
        // Queries related cases of the same type for the current profile and this case id. It
        // passes fixed literals "10" and "1" and sorts by RegistrationDate descending, and the
        // result arrives in onResultHolder.
        new CaseListLoader().setCriteria(selectedEntry.customerCase.getCaseType(), UserSession.requireSession().getProfile().getId(),
                null, null, null, null, null, "", null, "", MessageCategory.CUSTOMER_CASES.getSubtype(), selectedEntry.customerCase.getCaseId(),
                "10", "1", "RegistrationDate", "desc").execute(getChildFragmentManager());
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The event is tracked only when the tracker knows a "FilterIconAction" event for the
        // virtual inbox category.
        analyticsEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.VIRTUAL_INBOX.toString(), "FilterIconAction");
        if (analyticsEvent != null) {
            PiwikTracker.getInstance();
            PiwikTracker.trackEvent(getActivity().getApplication(), analyticsEvent.getLevel1(), analyticsEvent.getLevel2());
        }

        // The index is stored before loading so later reloads reuse it. The query passed is empty,
        // though any text left in the search field is not cleared.
        selectedFilterIndex = position;
        showCategory((MessageCategory) parent.getItemAtPosition(position), "", 1);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
        // do nothin'
    }

    @Override
    public final void onResultHolder(final ResultHolderExtendedTN resultHolder) {
        // Stores the related cases for the reader, then loads full details for the tapped case,
        // which arrive in onResult.
        relatedCases = TelenorUtils.toArrayList(resultHolder.getItems());

        CustomerCaseDetailsLoader loader = new CustomerCaseDetailsLoader();
        String caseType = selectedEntry.customerCase.getCaseType();
        String caseId = selectedEntry.customerCase.getCaseId();

        loader.getArguments().putString("case_type", caseType);
        loader.getArguments().putString("case_id", caseId);
        String resultHolder2 = getTag();
        // The fragment's tag is passed under the key spelled "resultHanlder".
        loader.getArguments().putString("resultHanlder", resultHolder2);

        // The details loader runs on getFragmentManager, whereas the case list loader and the
        // update task use the child manager.
        loader.execute(getFragmentManager());
    }



    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        // Only the key-down of Enter is consumed; other keys return false so the text field
        // handles them normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    searchField.getText();
                    applyFilter(1);
                    // The clear icon is shown here when there is text but never hidden here; only
                    // the clear click hides it.
                    if (searchField.getText().length() > 0) {
                        clearSearchButton.setVisibility(View.VISIBLE);
                    }

                    return true;
            }
        }
        return false;


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the request code of every reader launch. Page 0 is not -1, so showCategory
        // stores 0 in defaultPage before loading.
        if (requestCode == 2) {
            showCategory((MessageCategory) filterAdapter.getItem(selectedFilterIndex), "", 0);
        }
    }

}
