/*
 * Lists the user's folders in a searchable list split into pages of ten, with next and previous
 * buttons that wrap around. initViews restores a saved folder list and rebuilds its pages with
 * buildPages, or sends three folder-contents requests for a product app from the intent, or
 * otherwise loads the folder list for the session profile. handleResult fills folders and the
 * pageItems grid from a folder-list answer. onResult collects product-app answers into folders,
 * using loading and pendingRequests shared with the error callback. refresh renders the current
 * page of pageItems into the cached list view.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import hr.telleza.android.jimba.telenor.R;

import android.content.Intent;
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
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.VirtualInboxActivity;
import hr.telleza.android.jimba.telenor.util.MenuBadgeUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FolderItemTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FolderListResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderListErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderListLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderListResultHandler;

import java.util.ArrayList;

public class MyFoldersActivity extends TelenorMenuActivity implements
        TextWatcher, View.OnClickListener,
        FolderContentsErrorHandler, FolderContentsResultHandler,
        FolderListErrorHandler, FolderListResultHandler {

    private int currentPage = 0;
    private FontTextView pageNumberText;
    private FontTextView pageInfoText;
    private FontTextView nextButton;
    private FontTextView prevButton;
    /**
     * Read position in folders while handleResult fills pages; it is not reset between fills.
     */
    private int itemIndex = 0;

    /**
     * Flat folder list. It is the only state written to the saved bundle.
     */
    private ArrayList folders;
    /**
     * True while the three product-app requests are outstanding; answers are appended while it is
     * set.
     */
    private boolean loading;
    /**
     * Product-app requests answered so far, counting results and non-server errors; at 3 the batch
     * ends.
     */
    private int pendingRequests;

    private IProductAppWrapper productApp;

    private TextView searchField;
    private TextView headerView;

    private FilterableAdapter adapter;

    /**
     * pageCount rows of ten slots; unfilled slots stay null and refresh skips them.
     */
    private FolderItemTN[][] pageItems;
    private int pageCount;

    private PiwikEventTN piwikEvent;
    /**
     * Looked up once in initViews and reused by every refresh.
     */
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a fresh adapter from the non-null slots of pageItems[currentPage]. It does no
     * clamping of its own and relies on buildPages and onClick for a valid index.
     */
    private void refresh() {
        ItemAdapter itemAdapter = new ItemAdapter(this);

        if (pageCount != 0) {

            for (FolderItemTN item : pageItems[currentPage]) {
                if (item != null) {
                    itemAdapter.addItem(new FolderItem(this, item));
                }
            }
        }

        if (pageCount != 0) {
            pageNumberText.setText(String.valueOf(currentPage + 1));
            pageInfoText.setText(this.getText(R.string.page) + " " + String.valueOf(currentPage + 1)
                    + " " + this.getText(R.string.of) + " " + String.valueOf(pageCount));
        } else {
            pageNumberText.setText("1");
            pageInfoText.setText(this.getText(R.string.page) + " 1 " + this.getText(R.string.of) + " 1");
        }

        // The search text is applied again to the new adapter, so the filter holds across page
        // changes.
        adapter = new FilterableAdapter(itemAdapter);
        adapter.getFilter().filter(searchField.getText());

        listView.setAdapter(adapter);
    }

    private void buildPages() {
        // A null list, possible after restoring a bundle without the key, is treated as empty and
        // gives 0 pages.
        int size = folders == null ? 0 : folders.size();
        // Ceiling division: 21 folders give 3 pages, and folder 20 lands at [2][0].
        pageCount = (size + 9) / 10;
        pageItems = new FolderItemTN[pageCount][10];
        for (int k = 0; k < size; k++) {
            pageItems[k / 10][k % 10] = (FolderItemTN) folders.get(k);
        }
        // Sends the view back to the first page if the old index no longer exists.
        if (currentPage >= pageCount) {
            currentPage = 0;
        }
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.my_documents);

        // Starts as an empty list so onResult can append the first product-app answer.
        folders = new ArrayList<FolderItemTN>();
        listView = (ListView) this.findViewById(R.id.my_documents_list);

        headerView = (TextView) this.findViewById(R.id.jimba_header);
        pageNumberText = (FontTextView) this.findViewById(R.id.page_number);
        pageInfoText = (FontTextView) this.findViewById(R.id.page_info);

        nextButton = (FontTextView) this.findViewById(R.id.die_next_page);
        nextButton.setOnClickListener(this);
        prevButton = (FontTextView) this.findViewById(R.id.die_prev_page);
        prevButton.setOnClickListener(this);

        searchField = (TextView) this.findViewById(R.id.jimba_search);
        searchField.addTextChangedListener(this);

        // The key matches onSaveInstanceState. Only the flat list returns, and pages are rebuilt
        // from it.
        if (savedInstanceState != null) {
            folders = savedInstanceState.getParcelableArrayList("documents");
            buildPages();
            refresh();
        } else {
            productApp = (IProductAppWrapper) getIntent().getParcelableExtra("productapp");

            if(productApp != null) {
                loading = true;
                pendingRequests = 0;
                String folder_kind = "";
                // Counts down 3, 2, 1, requesting client-folder, then arrangement-folder, then
                // credit-individual contents for the product app.
                for (int i = 3; i > 0; i--) {
                    if (i == 1) {
                        folder_kind = "credit-individual";
                    } else if (i == 2) {
                        folder_kind = "arrangement-folder";
                    } else {
                        folder_kind = "client-folder";
                    }

                    // Page size Integer.MAX_VALUE - 1 on page 1 asks for everything at once;
                    // paging into tens is done locally.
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
            } else {
                // Without a product app, folders are listed for the session profile id, again in a
                // single large page.
                new FolderListLoader().setParameters(
                        UserSession.requireSession().getProfile().getId(),
                        Integer.valueOf(Integer.MAX_VALUE-1), //page_size
                        Integer.valueOf(1), //page_number
                        null, //sort_order
                        null) //sort_type
                        .execute(getSupportFragmentManager());
            }
        }

        View rootView = this.findViewById(R.id.jimba_base_container);
        TelenorUtils.applyWindowInsets(rootView, this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_my_folders;
    }

    @Override
    protected final void refreshBackground() {
        super.refreshBackground();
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
    public final void handleResult(FolderListResultHolderTN result) {
        // Replaces folders with this answer.
        folders = result.getItems();

        // Rounds the total count up to whole pages: 25 gives 3 pages.
        if (result.getTotalCount() % 10 == 0) {
            pageCount = result.getTotalCount() / 10;
        } else {
            pageCount = (result.getTotalCount() / 10) + 1;
        }

        pageItems = new FolderItemTN[pageCount][10];

        // Bounded by both the reported total and the actual list size. For example, with total 25
        // and 18 items at itemIndex 0, row 0 gets 10, row 1 gets 8, and row 2 stays empty.
        for (int i = 0; i < pageCount && itemIndex < folders.size(); i++) {
            for (int j = 0; j < 10; j++) {
                if (!((FolderItemTN) folders.get(itemIndex)).equals(null)) {
                    pageItems[i][j] = (FolderItemTN) folders.get(itemIndex);
                } else {
                    break;
                }
                itemIndex++;
                if (itemIndex == result.getTotalCount() || itemIndex >= folders.size()) {
                    break;
                }
            }
        }

        refresh();
    }

    @Override
    public final void onResult(ResultHolderTN result) {

        // The items are converted to an ArrayList so they can be appended to folders or replace
        // it.
        ArrayList folderItemTNs = TelenorUtils.toArrayList(result.getItems());

        // Inside the batch, the answer is counted and appended without rendering. Outside it, the
        // answer replaces folders and is rendered at once.
        if (loading) {
            pendingRequests++;
            if (this.folders != null) {
                this.folders.addAll(folderItemTNs);
            }
        } else {
            this.folders = folderItemTNs;
            this.refresh();
        }

        // After the third answer, refresh runs once and loading ends, so later results replace the
        // list.
        if (pendingRequests == 3) {
            refresh();
            loading = false;
            pendingRequests = 0;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The adapter is null until the first refresh.
        if (adapter != null) {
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
        // isPressed tells the buttons apart. The >= check means that with pageCount 0, next moves
        // from 0 to 1 and wraps straight back to 0.
        if (nextButton.isPressed()) {
            currentPage++;
            if (currentPage >= pageCount) {
                currentPage = 0;
            }
        }

        if (prevButton.isPressed()) {
            currentPage--;
            if (currentPage < 0) {
                // The max with 0 keeps the index at 0 when there are no pages: -1 becomes max(-1,
                // 0) = 0.
                currentPage = Math.max(pageCount - 1, 0);
            }
        }

        refresh();
    }

    @Override
    public final boolean onFolderListError(ClientException e) {
        // Only server errors show a dialog; every path returns true.
        if (hr.telleza.android.jimba.telenor.validation.ErrorCodes.isServerError(e.getErrorCode())) {
            hr.telleza.android.jimba.telenor.common.MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_dialog_title),
                    getString(R.string.something_went_wrong));
        }
        return true;
    }

    @Override
    public final boolean onFolderContentsError(ClientException e) {
        // Server errors show a dialog and are not counted. Other errors count as answered, so the
        // three-request batch can still complete.
        if (hr.telleza.android.jimba.telenor.validation.ErrorCodes.isServerError(e.getErrorCode())) {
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

        // Uses the same check as onCreateOptionsMenu, so the badge, the session index, is set only
        // when the inbox item exists.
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the "documents" key that initViews reads back before calling buildPages.
        outState.putParcelableArrayList("documents", folders);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pokretanje praćenja
        PiwikTracker.getInstance().trackActivity(getApplication(), this);
        // Tracks the screen on each start and looks up the self-care "DocumentAction" event.
        piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.SELF_CARE.toString(), "DocumentAction");
    }

}
