/*
 * Shows the customer's documents as a searchable list, split into pages of ten, with next and
 * previous buttons that wrap around. initViews picks one source: a saved list from instance state,
 * three folder-contents requests for a product app passed in the intent, one request for a folder
 * passed in the intent, or a customer-files loader keyed by the stored customer id. Answers arrive
 * in handleResult or onResult, which fill the flat documents list and the pageItems grid and then
 * call refresh to render the current page. loading and pendingRequests are shared by the result
 * and error callbacks to track the three parallel product-app requests.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import hr.telleza.android.jimba.telenor.R;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.VirtualInboxActivity;
import hr.telleza.android.jimba.telenor.util.MenuBadgeUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FolderItemTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerFilesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerFilesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerFilesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsResultHandler;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class MyDocumentsAcitivty extends TelenorMenuActivity implements
        TextWatcher, View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback,
        CustomerFilesErrorHandler, CustomerFilesResultHandler,
        FolderContentsErrorHandler, FolderContentsResultHandler {

    /**
     * Zero-based index of the page shown; the screen displays it plus one.
     */
    private int currentPage = 0;
    private FontTextView pageNumberText;
    private FontTextView pageInfoText;
    private FontTextView nextButton;
    private FontTextView prevButton;
    /**
     * Read position in documents while pages are filled. onResult sets it to 0 before each fill;
     * handleResult continues from its current value.
     */
    private int itemIndex = 0;

    /**
     * Flat list of every loaded item. It is the only state written to the saved bundle, and the
     * page grid is rebuilt from it.
     */
    private ArrayList documents;
    /**
     * True while the three product-app requests are outstanding. While set, onResult appends each
     * answer to documents instead of replacing it.
     */
    private boolean loading;
    /**
     * Grant results from the latest permission callback.
     */
    private int[] mGrantResults;
    /**
     * Number of product-app requests answered so far, counting successes and non-server errors. At
     * 3 the batch is complete and the counter goes back to 0.
     */
    private int pendingRequests;

    private IProductAppWrapper productApp;
    private FolderItemTN folder;

    private TextView searchField;
    private TextView headerView;

    private FilterableAdapter adapter;

    /**
     * pageCount rows of ten slots each. Slots past the last item stay null, and refresh skips
     * them.
     */
    private ContentItemTN[][] pageItems;
    /**
     * 0 means nothing is loaded; refresh then shows "page 1 of 1".
     */
    private int pageCount;
    private boolean rationaleShown;

    PiwikEventTN mPiwikEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rebuilds the list from the current page only. It creates a fresh ItemAdapter, wraps it in a
     * FilterableAdapter and sets it on the list view, so every page change or new result replaces
     * the whole adapter.
     */
    private void refresh(){
        ItemAdapter itemAdapter = new ItemAdapter(this);

        if(pageCount != 0) {
            // Clamps the page index in case pageCount shrank since the last render, e.g.
            // currentPage 4 with pageCount 3 becomes 2.
            currentPage = Math.max(0, Math.min(currentPage, pageCount - 1));

            for (ContentItemTN item : pageItems[currentPage]) {
                if (item != null) {
                    itemAdapter.addItem(new DocumentItem(this, item));
                }
            }
        }

        if(pageCount != 0){
            pageNumberText.setText(String.valueOf(currentPage+1));
            pageInfoText.setText(this.getText(R.string.page)+" "+String.valueOf(currentPage+1)+" "+this.getText(R.string.of)+" "+String.valueOf(pageCount));
        } else {
            pageNumberText.setText("1");
            pageInfoText.setText(this.getText(R.string.page)+" 1 "+this.getText(R.string.of)+" 1");
        }

        // The typed search text is applied again to the new adapter, so the filter still holds
        // after a page change.
        adapter = new FilterableAdapter(itemAdapter);
        adapter.getFilter().filter(searchField.getText());

        ListView documentListView = (ListView) this.findViewById(R.id.my_documents_list);
        documentListView.setAdapter(adapter);
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.my_documents);

        // Starts as an empty list so the append path in onResult has somewhere to add the first
        // answer.
        documents = new ArrayList<ContentItemTN>();

        headerView = (TextView) this.findViewById(R.id.jimba_header);
        pageNumberText = (FontTextView) this.findViewById(R.id.page_number);
        pageInfoText = (FontTextView) this.findViewById(R.id.page_info);

        nextButton = (FontTextView) this.findViewById(R.id.die_next_page);
        nextButton.setOnClickListener(this);
        prevButton = (FontTextView) this.findViewById(R.id.die_prev_page);
        prevButton.setOnClickListener(this);

        searchField = (TextView) this.findViewById(R.id.jimba_search);
        searchField.addTextChangedListener(this);

        // Only the flat list comes back here and no request is made. The pages of ten are rebuilt
        // locally from that list before refresh.
        if(savedInstanceState != null){
            documents = savedInstanceState.getParcelableArrayList("documents");
            if (documents != null) {
                // Ceiling division by ten: 23 items give (23+9)/10 = 3 pages, and the last page
                // holds 3 items.
                pageCount = (documents.size() + 9) / 10;
                pageItems = new ContentItemTN[pageCount][10];
                for (int i = 0; i < documents.size(); i++) {
                    // Row is i/10 and slot is i%10, so item 22 lands at page 2, slot 2.
                    pageItems[i / 10][i % 10] = (ContentItemTN) documents.get(i);
                }
            }
            // Runs even when no list was saved; pageCount then stays 0 and the screen shows an
            // empty "page 1 of 1".
            refresh();
        } else {
            productApp = (IProductAppWrapper) getIntent().getParcelableExtra("productapp");
            folder = (FolderItemTN) getIntent().getParcelableExtra("documents");

            if(productApp != null) {
                // Set before any request is sent so that every one of the three answers takes the
                // append path in onResult.
                loading = true;
                pendingRequests = 0;
                String folder_kind = "";
                // Counts down 3, 2, 1, so requests go out for client-folder, then
                // arrangement-folder, then credit-individual. The answers may still arrive in any
                // order.
                for (int i = 3; i > 0; i--) {
                    if(i == 1){
                        folder_kind = "credit-individual";
                    } else if (i == 2) {
                        folder_kind = "arrangement-folder";
                    } else {
                        folder_kind = "client-folder";
                    }

                    // A page size of Integer.MAX_VALUE - 1 on page 1 asks for the whole folder in
                    // one answer; paging into tens is done locally.
                    new FolderContentsRequest().setParams(
                            productApp.getRequestId(), //repository_id
                            folder_kind, //folder_kind
                            null, //type_id
                            "", //path
                            false, //include_subfolders
                            Integer.valueOf(Integer.MAX_VALUE - 1),
                            Integer.valueOf(1), //page_number
                            null, //sort_order
                            null) //sort_type
                            .execute(getSupportFragmentManager());
                }
            } else if(folder != null) {

                // Single request for the folder passed in the intent. loading stays false, so its
                // answer replaces documents.
                new FolderContentsRequest().setParams(
                        folder.getRepositoryId(),
                        folder.getFolderKind(),
                        null,
                        "",
                        false,
                        Integer.valueOf(Integer.MAX_VALUE - 1),
                        Integer.valueOf(1),
                        null,
                        null)
                        .execute(getSupportFragmentManager());
            } else {
                // Used when the intent carries neither a product app nor a folder: it loads the
                // client folder of the customer id stored in AppPreferences, with the same
                // fetch-everything page size.
                CustomerFilesLoader loader = new CustomerFilesLoader();
                loader.getArguments().putString("repository_id", AppPreferences.getCustomerId(this));
                loader.getArguments().putString("folder_kind", "client-folder");
                loader.getArguments().putString("type_id", null);
                loader.getArguments().putString("path", "");
                loader.getArguments().putBoolean("include_subfolders", false);
                loader.getArguments().putSerializable("page_size", Integer.valueOf(Integer.MAX_VALUE-1));
                loader.getArguments().putSerializable("page_number", Integer.valueOf(1));
                loader.getArguments().putString("sort_order", null);
                loader.getArguments().putString("sort_type", null);

                loader.execute(getSupportFragmentManager());
            }
        }

        // Runs after every branch, including restore, so the root container always gets the window
        // insets.
        View rootView = this.findViewById(R.id.jimba_base_container);
        TelenorUtils.applyWindowInsets(rootView, this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_my_documents;
    }

    @Override
    protected final void refreshBackground(){
        super.refreshBackground();
        // Redraws the header after the base class refreshes the background.
        headerView.invalidate();
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.SELFCARE;
    }

    @Override
    protected final void onReset() {
    }

    @Override
    public final void handleResult(ContentItemResultHolderTN result) {
        // Replaces documents with this answer, so anything appended earlier is dropped.
        documents = result.getItems();

        // Rounds the total count up to whole pages: 30 items give 3 pages, and 25 give 2 + 1 = 3.
        if (result.getTotalCount() % 10 == 0){
            pageCount = result.getTotalCount()/10;
        } else {
            pageCount = (result.getTotalCount()/10)+1;
        }

        pageItems = new ContentItemTN[pageCount][10];

        // Fills row by row. A row stops at a null item, and the current row ends once itemIndex
        // reaches the reported total.
        for (int i = 0; i < pageCount; i++){
            for (int j = 0; j < 10; j++) {
                if(!((ContentItemTN)documents.get(itemIndex)).equals(null)){
                    pageItems[i][j] = (ContentItemTN)documents.get(itemIndex);
                } else {
                    break;
                }
                itemIndex++;
                if(itemIndex == result.getTotalCount()){
                    break;
                }
            }
        }

        refresh();
    }

    @Override
    public final void onResult(ResultHolderTN result) {
        // Answers without a total count are ignored entirely, and refresh is not called for them.
        if(result.getTotalCount() != null) {
            int total = result.getTotalCount();
            // While collecting, the page count also covers items already held. For example, a
            // first answer of 12 and a second of 5 give total 17 and 2 pages. documents.size() is
            // read before this answer is appended.
            if (loading && this.documents != null) {
                total += this.documents.size();
            }
            if (total % 10 == 0) {
                pageCount = total / 10;
            } else {
                pageCount = (total / 10) + 1;
            }

            // In the three-request case, documents also holds earlier answers, so page count
            // covers the whole combined list and pages fill from its front.
            pageItems = new ContentItemTN[pageCount][10];
            ArrayList contentItemTNs = TelenorUtils.toArrayList(result.getItems());

            // Inside the batch, the answer is counted and appended; outside it, the answer
            // replaces the list.
            if (loading) {
                pendingRequests++;
                if (this.documents != null) {
                    this.documents.addAll(contentItemTNs);
                }
            } else {
                this.documents = contentItemTNs;
            }

            // After the third answer, loading ends, so any later result replaces documents instead
            // of adding to it.
            if (pendingRequests == 3) {
                loading = false;
                pendingRequests = 0;
            }

            // Resets the read position so pages always fill from the front of the combined list.
            itemIndex = 0;

            for (int i = 0; i < pageCount; i++) {
                for (int j = 0; j < 10; j++) {

                    if (!((ContentItemTN) this.documents.get(itemIndex)).equals(null)) {
                        pageItems[i][j] = (ContentItemTN) this.documents.get(itemIndex);
                    } else {
                        break;
                    }
                    itemIndex++;
                    if (itemIndex == total) {
                        break;
                    }
                }
            }

            refresh();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The adapter is null until the first refresh; text typed before that is still applied
        // there from searchField.
        if(adapter != null){
            adapter.getFilter().filter(editable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View view) {
        // Tells the two buttons apart by isPressed instead of the clicked view. Next wraps from
        // the last page to the first: with pageCount 3, page index 2 goes to 0.
        if(nextButton.isPressed()){
            currentPage++;
            if(currentPage == pageCount){
                currentPage = 0;
            }
        }

        // Previous wraps from the first page to the last: with pageCount 3, index 0 goes to 2.
        if(prevButton.isPressed()){
            currentPage--;
            if(currentPage < 0){
                currentPage = pageCount-1;
            }
        }

        refresh();
    }

    @Override
    public final boolean onCustomerFilesError(ClientException e) {
        // Only server errors show a dialog; other errors pass silently. Every path returns true.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_dialog_title),
                    getString(R.string.something_went_wrong));
        }
        return true;
    }

    @Override
    public final boolean onFolderContentsError(ClientException e) {
        // A server error shows a dialog and returns without counting toward pendingRequests. Any
        // other error counts as an answered request, so the batch can still finish.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_dialog_title),
                    getString(R.string.something_went_wrong));
            return true;
        }
        pendingRequests++;
        if (pendingRequests == 3) {
            refresh();
            loading = false;
            pendingRequests = 0;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The inbox menu is inflated only for sessions that are not prospective without accounts.
        if (!UserSession.requireSession().isProspectiveNoAccounts())
            getMenuInflater().inflate(R.menu.telenor_menu, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem item = menu.findItem(R.id.menu_inbox);

        // Uses the same session check as onCreateOptionsMenu, so the badge is set only when the
        // inbox item was inflated. The badge text is the session index.
        if (!UserSession.requireSession().isProspectiveNoAccounts())
            MenuBadgeUtil.setMenuBadge(this, item, Integer.toString(UserSession.requireSession().getIndex()));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base menu handling gets the first chance; only the inbox item is handled here.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.menu_inbox:
                Intent intent = new Intent(this, VirtualInboxActivity.class);
                this.startActivity(intent);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        mGrantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }

        // Check if user has denied the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the first requested permission is checked for a rationale. Below API 23 it is
            // always treated as false.
            rationaleShown = shouldShowRequestPermissionRationale(permissions[0]);
        } else {
            rationaleShown = false;
        }


        // With no rationale, only the first grant result is checked, and the short denial message
        // is shown.
        if (!(rationaleShown)) {
            if (mGrantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(getSupportFragmentManager(),
                        getString(R.string.permission_denied_dialog_title),
                        getString(R.string.contact_contact_denied_dialog_message),
                        getString(R.string.ok),
                        0, "TelenorMenuActivity", 0);
            }
        } else {
            // Permission has been denied before. At least one of the
            // requested permissions has been denied.
            for (int result : mGrantResults) {
                // Shows the detailed message at most once, even if several permissions were
                // denied.
                if (result == PackageManager.PERMISSION_DENIED) {
                    // Show dialog with more details.
                    MessageDialog.show(getSupportFragmentManager(),
                            getString(R.string.permission_denied_dialog_title),
                            getString(R.string.contact_contact_denied_1_dialog_message),
                            getString(R.string.ok),
                            0, "TelenorMenuActivity", 0);

                    // Needed to break out of the enhanced for-loop.
                    break;
                }
            }
            // Cleared so the next permission callback starts from a fresh state.
            rationaleShown = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores only the flat list under "documents", the key initViews reads back to rebuild the
        // pages.
        outState.putParcelableArrayList("documents", documents);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pokretanje praćenja
        PiwikTracker.getInstance().trackActivity(getApplication(), this);
        // Tracks the screen on every start and looks up the self-care "DocumentAction" event for
        // this activity.
        mPiwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.SELF_CARE.toString(), "DocumentAction");
    }
}
