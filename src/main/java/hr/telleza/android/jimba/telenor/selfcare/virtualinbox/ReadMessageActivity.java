/*
 * Shows one correspondence conversation: a header with an archive/restore control, date, type,
 * title, priority and the first body part, then rows for attachments and the remaining body parts.
 * Opening a PENDING conversation marks it SENT through CommunicationStatusTask. Archiving or
 * restoring sends the new status, and when the response reaches onResult(String) the screen closes
 * through onChoice with RESULT_OK and the list state it was opened with (search text, page,
 * fragment tag, count). Reply opens ReplyToMessageActivity for a result; an OK result closes this
 * screen with OPEN_REQUESTS_TAB set.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.util.CorrespondenceUtil;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceMessageAttachmentTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationStatusResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationStatusTask;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows message details.
 */
public class ReadMessageActivity extends TelenorMenuActivity implements View.OnClickListener, ButtonListener, CommunicationStatusResultHandler {

    private String searchText;
    /**
     * Set by any status response, including the automatic PENDING to SENT update. Back then
     * returns the list state with RESULT_OK.
     */
    private boolean replied;
    private int currentPage;
    private String fragmentTag;
    private CorrespondenceCommunicationTN conversation;
    /**
     * Set when restoring from the archive; with archived, it makes the next status response close
     * the screen.
     */
    private boolean sentPending;
    private boolean archived;
    private int listCount;
    private boolean wasSent = false;

    private void updateStatus(CorrespondenceCommunicationTN comm, CorrespondenceStatus state) {
        // The server response arrives in onResult(String).
        new CommunicationStatusTask()
                .setParameters(comm.getCommunicationId(), state.getValue(), "").execute(getSupportFragmentManager());
    }

    @Override
    public final void onChoice(int which) {
        Intent i = new Intent();
        i.putExtra("SEARCH_TEXT", searchText);
        i.putExtra("CURRENT_PAGE", currentPage);
        i.putExtra("FRAGMENT_TAG", fragmentTag);
        i.putExtra("LIST_COUNT", listCount);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public final void onResult(String response) {
        replied = true;
        if (archived){
            onChoice(1);
        } else
        if (sentPending){
            onChoice(1);
        }
    }

    @Override
    protected final void onReset() {
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.mailbox_touchbar_title);
        conversation = getIntent().getExtras().getParcelable("CONVERSATION");
        searchText = getIntent().getStringExtra("SEARCH_TEXT");
        // Defaults are page 1 and count 0 when the caller omits them.
        currentPage = getIntent().getIntExtra("CURRENT_PAGE", 1);
        fragmentTag = getIntent().getStringExtra("FRAGMENT_TAG");
        listCount = getIntent().getIntExtra("LIST_COUNT", 0);

        ListView listView = (ListView) findViewById(R.id.messages_list);

        View infoView = getLayoutInflater().inflate(R.layout.mailbox_info_layout, null);
        ImageView attachButton = (ImageView) infoView.findViewById(R.id.archive_icon);
        // The icon and label show the action the tap will perform: restore for an archived
        // conversation, archive otherwise.
        if (CorrespondenceStatus.ARCHIVED.getValue().equals(conversation.getStatus())) {
            attachButton.setImageResource(R.drawable.mailbox);
        } else {
            attachButton.setImageResource(R.drawable.tabbar_main_mailbox);
        }
        attachButton.setOnClickListener(this);
        TextView attachButtonText = (TextView) infoView.findViewById(R.id.archive_text);
        attachButtonText.setText(CorrespondenceStatus.ARCHIVED.getValue().equals(conversation.getStatus()) ? R.string.mailbox_restore : R.string.mailbox_archive);
        ((TextView) infoView.findViewById(R.id.date_text)).setText(FormatHelper.formatDateTime(conversation.getDateCreated()));
        String conversationType = conversation.getConversationType();
        // "ORDER-INFO" becomes "virtual_comm_type_order_info", then "preferences__order_info" if
        // the first is missing. Locale.US keeps lowercasing independent of the device language.
        int typeResId = TelenorUtils.getResIdByName("virtual_comm_type_" + (conversationType != null
                ? conversation.getConversationType().replace("-", "_").toLowerCase(Locale.US)
                : ""), "string", this);

        if (typeResId == 0) {
            typeResId = TelenorUtils.getResIdByName("preferences__" + (conversation.getConversationType() != null
                    ? conversation.getConversationType().replace("-", "_").toLowerCase(Locale.US)
                    : ""), "string", this);
        }

        ((TextView) infoView.findViewById(R.id.type)).setText(typeResId == 0 ? conversation.getConversationType() : getString(typeResId).toUpperCase());
        ((TextView) infoView.findViewById(R.id.comm_title)).setText(conversation.getMessage() != null
                ? conversation.getMessage().getTitle()
                : null);
        ((TextView) infoView.findViewById(R.id.importance)).setText(conversation.getPriority() != null
                ? conversation.getPriority().toUpperCase()
                : null);
        // The exclamation mark appears only for the exact lowercase value "high".
        infoView.findViewById(R.id.exc_mark).setVisibility("high".equals(conversation.getPriority()) ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.reply_btn).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        listView.addHeaderView(infoView);
        listView.setHeaderDividersEnabled(false);
        listView.setDivider(null);

        TextView bodyText = (TextView) infoView.findViewById(R.id.msg_body);
        String body= conversation.getMessage() != null
                && conversation.getMessage().getBody() != null
                ? conversation.getMessage().getBody().getContent()
                : null;

        ArrayList<Pair<String, String>> content = CorrespondenceUtil.parseMessageLines(body);
        if (content.size() > 0) {
            // The regex removes opening and closing img tags such as "<img src=a>" before
            // stripMarkup runs on the first part.
            String html =
                    CorrespondenceUtil.stripMarkup(((String) content.remove(0).second).replaceAll("[<](/)?img[^>]*[>]", ""));
            // From API 24 the one-argument fromHtml is deprecated, so the mode-taking overload is
            // used there.
            bodyText.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
            bodyText.setBackgroundColor(0);
        }

        ItemAdapter adapter = new ItemAdapter(this);
        String subject;
        if (conversation.getMessage() != null) {
            for (CorrespondenceMessageAttachmentTN attachment : (ArrayList<CorrespondenceMessageAttachmentTN>) conversation.getMessage().getAttachments()) {
                // Attachments named "logobank", in any case, get no row.
                if (!attachment.getName().equalsIgnoreCase("logobank")){
                    adapter.addItem(new AttachmentItem(this, attachment));

                }
            }
        }
        // "RE: Bill" becomes " Bill", with the leading space kept. Only an uppercase "RE:" prefix
        // is removed, and a missing message or title gives "".
        subject = conversation.getMessage() != null
                && conversation.getMessage().getTitle() != null
                ? conversation.getMessage().getTitle().startsWith("RE:") ? conversation.getMessage().getTitle().replaceFirst("RE:", "") : conversation.getMessage().getTitle()
                : "";
        // Each part left after the header becomes a row carrying the cleaned subject.
        for (Pair detail : content) {
            adapter.addItem(new InfoRowItem(detail, subject));
        }

        listView.setAdapter(adapter);
        // getStatus must not be null here. Opening a PENDING conversation marks it SENT on the
        // server.
        if (conversation.getStatus().equals(CorrespondenceStatus.PENDING.getValue())) {
            updateStatus(conversation, CorrespondenceStatus.SENT);
        }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; RESULT_OK from the reply screen closes this one and asks
        // the caller to show the requests tab.
        if (resultCode == RESULT_OK) {
            Intent i = new Intent();
            i.putExtra("OPEN_REQUESTS_TAB", true);
            setResult(RESULT_OK, i);
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        // Without a status response no result is set, so the caller receives RESULT_CANCELED.
        if(replied){
            Intent i = new Intent();
            i.putExtra("SEARCH_TEXT", searchText);
            i.putExtra("CURRENT_PAGE", currentPage);
            i.putExtra("FRAGMENT_TAG", fragmentTag);
            i.putExtra("LIST_COUNT", listCount);
            setResult(RESULT_OK, i);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.archive_icon:

                // Restoring sends SENT; archiving records whether the conversation was SENT before
                // sending ARCHIVED. Either flag makes the response close the screen.
                if (conversation.getStatus().equals(CorrespondenceStatus.ARCHIVED.getValue())) {
                    CorrespondenceCommunicationTN comm = this.conversation = this.conversation;
                    sentPending = true;
                    updateStatus(comm, CorrespondenceStatus.SENT);
                } else {
                    CorrespondenceCommunicationTN comm = this.conversation = this.conversation;
                    archived = true;
                    wasSent = CorrespondenceStatus.SENT.getValue().equals(comm.getStatus());
                    updateStatus(comm, CorrespondenceStatus.ARCHIVED);
                }
                break;
            case R.id.reply_btn:
                // Request code 1. The reply screen gets an empty search text and this activity's
                // name as the fragment tag.
                startActivityForResult(
                        new Intent(this, ReplyToMessageActivity.class).putExtra("CONVERSATION", conversation)
                                .putExtra("SEARCH_TEXT", "")
                                .putExtra("CURRENT_PAGE", currentPage)
                                .putExtra("FRAGMENT_TAG", "ReadMessageActivity"), 1);
                break;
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
