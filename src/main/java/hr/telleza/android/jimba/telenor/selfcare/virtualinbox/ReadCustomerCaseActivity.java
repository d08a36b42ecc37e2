/*
 * Shows one customer case: a header with date, type, title, importance and the first body part,
 * then a list that interleaves case files with the remaining body parts. The body is parsed into
 * pairs from the details for an accepted case, and from the resolution followed by the details
 * otherwise; empty pairs are dropped. The related cases passed in the intent are fetched one at a
 * time with CaseFilesRequest. Each onResult(ResultHolderTN) adds rows and requests the next case,
 * and the adapter is attached only when the queue is empty or an error arrives. A
 * CustomerCaseFileTN result is handed to OpenAttachmentIntentService.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.util.CorrespondenceUtil;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.CustomerCaseExtendedTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseFileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaseFilesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaseFilesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaseFilesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerCaseFileResultHandler;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Shows message details.
 */
public class ReadCustomerCaseActivity extends TelenorMenuActivity implements View.OnClickListener, CaseFilesErrorHandler, CaseFilesResultHandler, CustomerCaseFileResultHandler {

    CustomerCaseTN customerCase;
    /**
     * True when the case state is not "Accepted". It selects which file authors are shown and
     * whether body parts are interleaved on the first load.
     */
    private boolean notAccepted = false;
    private ListView listView;
    private ItemAdapter adapter;
    /**
     * Parsed body parts as Pairs whose second value is the text, consumed from the front as rows
     * are added.
     */
    private ArrayList bodyParts;
    private boolean firstLoad = true;
    /**
     * Queue of related cases still to fetch; the head is removed as each request is issued.
     */
    private ArrayList relatedCases;

    private void refresh() {
        // Setting the adapter again rebinds the list with every row added so far.
        listView.setAdapter(adapter);
    }

    @Override
    protected final void onReset() {
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.mailbox_touchbar_title);
        // Both extras must be present; RELATED_CUSTOMER_CASE must also hold at least one entry for
        // the first request below.
        customerCase = getIntent().getExtras().getParcelable("CUSTOMER_CASE");
        relatedCases = getIntent().getExtras().getParcelableArrayList("RELATED_CUSTOMER_CASE");
        listView = (ListView) findViewById(R.id.messages_list);

        View infoView = getLayoutInflater().inflate(R.layout.mailbox_info_layout, null);
        View attachmentButton = infoView.findViewById(R.id.attachment_button);
        infoView.findViewById(R.id.archive_button).setVisibility(View.INVISIBLE);
        attachmentButton.setVisibility(View.INVISIBLE);
        ((TextView) infoView.findViewById(R.id.date_text)).setText(FormatHelper.formatDateTime(customerCase.getRegistrationDate()));
        // Looks up a string named "virtual_comm_type_" plus the lowercased type; a result of 0
        // means no such resource, and the raw type is shown instead.
        int typeResId = TelenorUtils.getResIdByName("virtual_comm_type_" + (customerCase.getCaseType() != null
                ? customerCase.getCaseType().toLowerCase()
                : ""), "string", this);
        ((TextView) infoView.findViewById(R.id.type)).setText(typeResId == 0 ? customerCase.getCaseType() : getString(typeResId).toUpperCase());
        ((TextView) infoView.findViewById(R.id.comm_title)).setText(customerCase.getTitle());
        ((TextView) infoView.findViewById(R.id.importance)).setText(customerCase.getImportance() != null
                ? customerCase.getImportance().toUpperCase()
                : null);
        // The exclamation mark appears only for the exact value "VERYIMPORTANT".
        infoView.findViewById(R.id.exc_mark).setVisibility("VERYIMPORTANT".equals(customerCase.getImportance()) ? View.VISIBLE : View.INVISIBLE);
        listView.addHeaderView(infoView);
        listView.setHeaderDividersEnabled(false);
        listView.setDivider(null);

        findViewById(R.id.back_btn).setOnClickListener(this);
        Button replyButton = (Button) findViewById(R.id.reply_btn);

        TextView bodyText = (TextView) infoView.findViewById(R.id.msg_body);

        if ("Accepted".equalsIgnoreCase(customerCase.getState())) {
            bodyParts = CorrespondenceUtil.parseMessageLines(customerCase.getDetails());
            replyButton.setVisibility(View.GONE);
            notAccepted = false;
        } else {
            replyButton.setOnClickListener(this);
            // For a case that is not accepted, the resolution comes first, so it becomes the
            // header text.
            bodyParts = CorrespondenceUtil.parseMessageLines(customerCase.getResolution() + "\r\n" + customerCase.getDetails());
            notAccepted = true;
        }

        // Removing through the ListIterator drops parts with empty text without a
        // ConcurrentModificationException.
        ListIterator li = bodyParts.listIterator();
        while (li.hasNext()) {
            Pair p = (Pair) li.next();
            if (((String) p.second).isEmpty()) {
                li.remove();
            }
        }
        // The first non-empty part moves into the header and is rendered as HTML only when its
        // text contains "html". The rest stay queued for list rows.
        if (bodyParts.size() > 0) {
            Pair pair = (Pair) bodyParts.remove(0);
            bodyText.setText(((String) pair.second).contains("html") ? Html.fromHtml((String) pair.second) : (String) pair.second);
            // A colour of 0 is fully transparent, so the header body shows the layout behind it.
            bodyText.setBackgroundColor(0);
        }

        adapter = new ItemAdapter(this);
        // The first related case is requested here with the same fixed paging arguments used for
        // every later request.
        new CaseFilesRequest().setRequestParams(((CustomerCaseExtendedTN) relatedCases.get(0)).getCaseType(), ((CustomerCaseExtendedTN) relatedCases.get(0)).getCaseId(), 50, 1, "", "").execute(getSupportFragmentManager());
        // Removing the head lets onResult(ResultHolderTN) pick up the next case.
        relatedCases.remove(0);
        TelenorUtils.applyWindowInsets(findViewById(R.id.main_container), this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mailbox_message_details_layout;
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.SELFCARE;
    }

    @Override
    public void onBackPressed() {
        // Result code 2 is returned to the caller when the user leaves with Back.
        setResult(2);
        finish();
        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.reply_btn:
                startActivity(new Intent(this, ReplyToMessageActivity.class).putExtra("CUSTOMER_CASE", customerCase));
                break;
        }
    }

    @Override
    public final void onResult(CustomerCaseFileTN result) {
        String content = result.getFileContent();
        // The file content, name and type go to the background service, which saves the file and
        // notifies; the toast only reports that loading has started.
        OpenAttachmentIntentService.start(this, result.getMetaName(), content, result.getMetaType());
        Toast.makeText(ReadCustomerCaseActivity.this, R.string.mailbox_attachment_loading, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean onError40(ClientException exception) {
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.msg_service_unavailable_120), getString(R.string.exit));
            return true;
        }
        refresh();
        return true;
    }

    @Override
    public final void onResult(ResultHolderTN holder) {
        ArrayList<CustomerCaseFileTN> items = TelenorUtils.toArrayList(holder.getItems());

        if (firstLoad) {
            firstLoad = false;
            // For an accepted case, the first load shows only files whose author is "iissis", with
            // no body rows.
            if (!notAccepted) {
                for (CustomerCaseFileTN cd : items) {
                    if ("iissis".equalsIgnoreCase(cd.getMetaAuthor())) {
                        adapter.addItem(new CaseFileItem(this, cd));
                    }
                }
            } else {
                for (CustomerCaseFileTN cd : items) {
                    if (!"iissis".equalsIgnoreCase(cd.getMetaAuthor())) {
                        adapter.addItem(new CaseFileItem(this, cd));
                    }
                }
                if (!bodyParts.isEmpty()) {
                    adapter.addItem(new InfoRowItem((Pair) bodyParts.get(0), ""));
                }
                for (CustomerCaseFileTN cd : items) {
                    if ("iissis".equalsIgnoreCase(cd.getMetaAuthor())) {
                        adapter.addItem(new CaseFileItem(this, cd));
                    }
                }
                // Only the part used as the row above is dropped. On later loads the second part
                // is shown, then dropped here, so each part yields at most one row.
                if (!bodyParts.isEmpty()) {
                    bodyParts.remove(0);
                }
            }
        } else {
            if (!bodyParts.isEmpty()) {
                adapter.addItem(new InfoRowItem((Pair) bodyParts.get(0), ""));
                bodyParts.remove(0);
                for (CustomerCaseFileTN cd : items) {
                    if (!"iissis".equalsIgnoreCase(cd.getMetaAuthor())) {
                        adapter.addItem(new CaseFileItem(this, cd));
                    }
                }
                if (!bodyParts.isEmpty()) {
                    adapter.addItem(new InfoRowItem((Pair) bodyParts.get(0), ""));
                }

                for (CustomerCaseFileTN cd : items) {
                    if ("iissis".equalsIgnoreCase(cd.getMetaAuthor())) {
                        adapter.addItem(new CaseFileItem(this, cd));
                    }
                }
                if (!bodyParts.isEmpty()) {
                    bodyParts.remove(0);
                }
            }
        }

        // Requests continue until the queue is empty; only then is the list bound.
        if (relatedCases.size() > 0){
            new CaseFilesRequest().setRequestParams(((CustomerCaseExtendedTN) relatedCases.get(0)).getCaseType(), ((CustomerCaseExtendedTN) relatedCases.get(0)).getCaseId(), 50, 1, "", "").execute(getSupportFragmentManager());
            relatedCases.remove(0);
        }else{
            refresh();
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_mailbox, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.action_new_msg:
                startActivity(new Intent(this, NewMessageActivity.class));
                return true;
        }
        return false;
    }
}
