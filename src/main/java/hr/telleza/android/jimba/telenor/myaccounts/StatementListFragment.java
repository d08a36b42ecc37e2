/*
 * Lists an account's statements for the current calendar year and turns a tapped one into a PDF
 * download. onAttach starts a StatementListLoader for the ".ARGUMENT_ACCOUNT" argument, and
 * onResult appends one StatementItem per statement to the adapter that bindViews set up, or shows
 * the empty view. A tap first checks write storage permission. With it, the statement's parameters
 * go to an UploadFileTask as "pdf", and onCommunicationRendered passes non-null base64 data to a
 * FileDownloadFragment as "Statement.pdf". A permission result that comes with a rationale is left
 * to onResume, which reports a denial.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountStatementTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StatementListLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StatementListResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class StatementListFragment extends TelenorFragment implements android.widget.AdapterView.OnItemClickListener, StatementListResultListener, UploadFileResultHandler {
    /**
     * Set only when a permission result comes with a rationale; cleared in onResume or by a later
     * result without one.
     */
    private boolean awaitingPermission;
    private View emptyView;
    /**
     * Last permission results. They are assigned before awaitingPermission can become true, so
     * onResume does not read them unset.
     */
    private int grantResults[];
    private ListView statementList;

    public StatementListFragment() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (awaitingPermission) {
            // Shows the message for the first denied result and stops; awaitingPermission is
            // cleared whether or not a denial was found. Example: {granted, denied} shows it once,
            // at index 1.
            int results[] = grantResults;
            int i = 0;
            int j = results.length;
            do
            {
                if(i >= j)
                    break;
                if(results[i] == PackageManager.PERMISSION_DENIED)
                {
                    MessageDialog.show(requireFragmentManager(), getString(R.string.permission_title), getString(R.string.offer_contract_fragment_text_4), getString(R.string.permission_ok), 0, "StatementListFragment", 0);
                    break;
                }
                i++;
            } while(true);
            awaitingPermission = false;
            return;
        } else
        {
            return;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int grantResults1[]) {
        grantResults = grantResults1;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults1.length == 0) {
            return;
        }
        // Starts as true, so before API 23 every non-empty result is handled at once. From API 23
        // it becomes the negation of shouldShowRequestPermissionRationale, because true ^ x equals
        // !x.
        boolean permissionDenied = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            permissionDenied = true ^ shouldShowRequestPermissionRationale(permissions[0]);
        if(permissionDenied)
        {
            awaitingPermission = false;
            // Only index 0 is checked.
            if(grantResults1[0] == PackageManager.PERMISSION_DENIED)
                MessageDialog.show(requireFragmentManager(), getString(R.string.permission_title), getString(R.string.offer_contract_fragment_text_3), getString(R.string.permission_ok), 0, "StatementListFragment", 0);
        } else
        {
            // The rationale case is left for onResume; no message is shown now.
            awaitingPermission = true;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the current year is requested, as a decimal string in a one-element list, with page
        // 1, a page size of 50 and empty sort settings, so earlier years are not listed.
        Calendar calendar = Calendar.getInstance();
        ArrayList years = new ArrayList();
        years.add((new StringBuilder()).append("").append(calendar.get(Calendar.YEAR)).toString());
        // The ".ARGUMENT_ACCOUNT" argument must be set before attach; its account number keys the
        // request.
        AccountTN account = (AccountTN)getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        StatementListLoader loader = new StatementListLoader();
        loader.getArguments().putString("account_number", account.getAccountNumber());
        loader.getArguments().putStringArrayList("years", years);
        loader.getArguments().putSerializable("page_size", Integer.valueOf(50));
        loader.getArguments().putSerializable("page_number", Integer.valueOf(1));
        loader.getArguments().putString("sort_order", "");
        loader.getArguments().putString("sort_type", "");
        // The request starts at attach, before bindViews. onResult uses statementList, so the list
        // must be bound by the time the result arrives.
        loader.execute(getChildFragmentManager());
    }

    @Override
    public final void onResult(ResultHolderTN result) {
        List statements = TelenorUtils.toArrayList(result.getItems());
        // Items are appended to whatever the adapter already holds, in result order, followed by a
        // single notifyDataSetChanged.
        if(!statements.isEmpty()) {
            Iterator arriterator = statements.iterator();
            ItemAdapter adapter = (ItemAdapter)statementList.getAdapter();
            do {
                if(!arriterator.hasNext())
                    break;
                AccountStatementTN statement = (AccountStatementTN)arriterator.next();
                adapter.addItem(new StatementItem(this, statement));
            } while(true);
            adapter.notifyDataSetChanged();
        } else
        {
            // The empty view is attached only on an empty result, so before any result arrives the
            // list shows no empty text.
            statementList.setEmptyView(emptyView);
        }
    }

    @Override
    public final void onCommunicationRendered(String base64Data)
    {
        // A null payload is ignored without a message.
        if(null != base64Data)
        {
            FileDownloadFragment downloader = new FileDownloadFragment();
            downloader.setFileData("Statement.pdf", base64Data).show(getFragmentManager(), "GenericTNExecutor");
        }
    }

    @Override
    protected final void bindViews(View rootView)
    {
        statementList = (ListView)rootView.findViewById(R.id.list_view_2);
        // onResult later casts the list's adapter back to ItemAdapter, so this must stay an
        // ItemAdapter.
        statementList.setAdapter(new ItemAdapter(getActivity()));
        statementList.setOnItemClickListener(this);
        emptyView = rootView.findViewById(R.id.empty_view_2);
        ((TextView)emptyView).setText(R.string.statement_list_fragment_text);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.product_detail_fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Before API 23 the permission counts as granted.
        boolean permissionGranted = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            permissionGranted = ActivityCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED ? true : false;
        if(!permissionGranted)
        {
            // The request does not retry the download; its result goes to
            // onRequestPermissionsResult, and the user has to tap the row again.
            requestPermissions(new String[] {
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            }, 100);
        } else
        {
            AdapterView adapterView = parent;
            int i = position;
            // The cast holds because onResult adds only StatementItems to this adapter.
            StatementItem item = (StatementItem)adapterView.getItemAtPosition(i);
            String filename = "CustomerStatement";
            UploadFileRequestTN file = new UploadFileRequestTN();
            // The statement's parameters are sent with the "pdf" type, the file name
            // "CustomerStatement" and a newly constructed UploadFileRequestTN.
            new UploadFileTask().setUploadData(buildAccountStatementXml(item.statement), "pdf", filename, file).execute(getChildFragmentManager());
        }
    }
    /** The statement's parameters for the bank's "pdf" conversion (as the other upload documents). */
    private static String buildAccountStatementXml(AccountStatementTN statement) {
        // Dates are written as yyyy-MM-dd with US locale rules, in the device's default time zone.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        String p = "<parameters>";
        // The order number is written unconditionally; the header id, start date and end date
        // appear only when their values exist.
        p += "<StatementOrderNumber>" + statement.getStatementOrderNumber() + "</StatementOrderNumber>";
        if (statement.getHeaderId() != null) {
            p += "<HeaderId>" + statement.getHeaderId() + "</HeaderId>";
        }
        if (statement.getStatementPeriod() != null && statement.getStatementPeriod().getStartDate() != null) {
            p += "<StartDate>" + format.format(statement.getStatementPeriod().getStartDate().getTime()) + "</StartDate>";
        }
        if (statement.getStatementPeriod() != null && statement.getStatementPeriod().getEndDate() != null) {
            p += "<EndDate>" + format.format(statement.getStatementPeriod().getEndDate().getTime()) + "</EndDate>";
        }
        // Example: a statement with order number 7, no header id and only a start date gives
        // <parameters><StatementOrderNumber>7</StatementOrderNumber><StartDate>…</StartDate></parameters>.
        p += "</parameters>";
        return p;
    }
}
