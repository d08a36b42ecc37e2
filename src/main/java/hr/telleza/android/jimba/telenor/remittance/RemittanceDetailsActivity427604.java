/*
 * Shows one income record passed in the launch Intent and lets the user attach files to the
 * documents it still needs, then upload them. initViews checks the Intent and starts
 * FCYIncomeRequest. onResult(FCYIncomeTN) fills the labels, wires the buttons by status and fills
 * the needed-documents list. Document taps, handled by DetailsAttachmentListener, start a picker
 * whose request code is the row position, and onActivityResult adds the picked Uri to that row.
 * Submit gathers all rows' Uris, checks their count and size, and sends one
 * MultipleFileUploadCommand. onResult(String) then builds the file-name list for the success
 * dialog, and onChoice(1) ends the screen.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentManagementAttachmentTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FCYIncomeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FCYIncomeRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FCYIncomeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MultipleFileUploadCommand;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadResultHandler;

import java.util.ArrayList;
import java.util.Collections;

public class RemittanceDetailsActivity427604 extends TelenorMenuActivity
		implements View.OnClickListener,
		ButtonListener,
		UploadFileResultHandler2,
		FCYIncomeResultHandler,
		UploadErrorHandler,
		UploadResultHandler {
	// 20 MB
	private static final long MAX_ATTACHMENT_SIZE = 20971520L;

	/**
	 * Kept across recreation under the key "rs.brarilor.uri" in the saved state.
	 */
	private Uri                  cameraUri;
	private FCYIncomeTN          income;
	/**
	 * Uris of the files to upload. Submit replaces it with the adapter's list, and
	 * onResult(String) reads it to name the uploaded files.
	 */
	private ArrayList            attachments;
	private ImageView            attachButton;
	/**
	 * Comma-separated display names built by onResult(String) and shown by onFileUploaded.
	 */
	private String               attachmentNames;
	private LinearLayout         attachmentsLayout;
	private DocumentAdapter      attachmentAdapter;
	private RecyclerView         attachmentsRecycler;
	/**
	 * Handed to the adapter only when the income lists needed documents.
	 */
	RemittanceCallback attachmentListener = new DetailsAttachmentListener(this);

	@Override
	protected final int getLayoutId() {
		return R.layout.sep27_2017_activity_remittance_details204745;
	}

	@Override
	protected final MenuSection getCurrentSection() {
		return MenuSection.ACCOUNTS;
	}

	@Override
	protected final void onReset() {
	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setTitle(R.string.remittance_details_title);

		if (savedInstanceState != null) {
			this.cameraUri = savedInstanceState.getParcelable("rs.brarilor.uri");
		}

		this.attachments = new ArrayList();

		Intent    intent    = getIntent();
		AccountTN accountTN = intent.getExtras().getParcelable(".ARGUMENT_ACCOUNT");

		this.income = getIntent().getExtras().getParcelable(".remittance");

		// Without an income in the extras, the screen closes before any request is sent.
		if (this.income == null) {
			finish();
			return;
		}

		// The extras must also carry ".ARGUMENT_ACCOUNT", because its account number is read here
		// unconditionally; the reply arrives in onResult(FCYIncomeTN).
		new FCYIncomeRequest().setParams(this.income.getIncomeId(), accountTN.getAccountNumber()).execute(getSupportFragmentManager());
		TelenorUtils.applyWindowInsets(findViewById(R.id.activityDetailsRoot), this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("rs.brarilor.uri", this.cameraUri);
	}

	@Override
	public final void onResult(FCYIncomeTN income) {
		((TextView) findViewById(R.id.content)).setText(this.income.getIncomeId());
		((TextView) findViewById(R.id.debtor)).setText(this.income.getDebtor().getName());
		((TextView) findViewById(R.id.accepted)).setText(FormatHelper.formatBelgradeDate(this.income.getAcceptanceDate()));
		((TextView) findViewById(R.id.amount)).setText(FormatHelper.formatCurrency(this.income.getAmount(), false));

		((TextView) findViewById(R.id.status)).setText(RemittanceStatus.getIncomeStatusResId(this.income));
		// The status text gets the in-progress colour only for DOCUMENT_NEEDED, compared ignoring
		// case; every other status gets the error colour.
		boolean documentNeeded = RemittanceStatus.DOCUMENT_NEEDED.toString().equalsIgnoreCase(this.income.getStatus());
		((TextView) findViewById(R.id.status)).setTextColor(androidx.core.content.ContextCompat.getColor(this, documentNeeded ? R.color.color_status_in_progress : R.color.color_error3));

		// The bank comment row is shown only when the income flags a comment.
		if (income.getHasComment()) {
			findViewById(R.id.ll_status_comment).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.statusComment)).setText(income.getBankComment());
		}

		final View confirmButton = findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(this);
		this.attachButton                       = (ImageView) findViewById(R.id.addAttachment);
		this.attachmentsLayout                  = (LinearLayout) findViewById(R.id.documentitems);
		// Only an IN_PROGRESS income wires cancel, submit and add-attachment. Any other status
		// hides the add button and the submit row and shows the confirm button instead.
		boolean inProgressStatus                 = RemittanceStatus.IN_PROGRESS.toString().equals(this.income.getStatus());
		if (inProgressStatus) {
			findViewById(R.id.cancelButton).setOnClickListener(this);
			findViewById(R.id.submitButton).setOnClickListener(this);
			this.attachButton.setOnClickListener(this);
		} else {
			this.attachButton.setVisibility(View.GONE);
			findViewById(R.id.submitLayout).setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
		}

		LinearLayout layoutNeeded2 = findViewById(R.id.neededDocumentsLayout);
		// The adapter is created on every result, but it is attached to the list and given the
		// listener only when the document list is non-empty.
		this.attachmentAdapter = new DocumentAdapter(this);
		this.attachmentsRecycler = findViewById(R.id.recycler_view);
		this.attachmentsRecycler.setLayoutManager(new LinearLayoutManager(this));
		this.attachmentsRecycler.setNestedScrollingEnabled(false);

		if (income.getDocumentList() != null && !income.getDocumentList().isEmpty()) {
			final String[] docsStr = income.getDocumentList().split(";");
			this.attachmentAdapter.setCallback(this.attachmentListener);
			this.attachmentsRecycler.setAdapter(this.attachmentAdapter);
			FontTextView infoText = (FontTextView) findViewById(R.id.activity_remittances_details_fontTextView);
			infoText.setOnTouchListener(new DetailsActivityTouchListener(this, infoText));

			if (income.getDocumentList() != null && income.getDocumentList().length() > 0) {
				// Turns the ';'-separated codes into one per line. Then, if the seven-character
				// marker "anih/ro" occurs with at least one character after it, drops the single
				// character right after its first occurrence: "anih/roXY" becomes "anih/roY".
				String documentCodeListString = income.getDocumentList().replace(";", "\n").trim();
				int index = documentCodeListString.indexOf("anih/ro");
				if (index >= 0 && index + 7 < documentCodeListString.length()) {
					documentCodeListString = documentCodeListString.substring(0, index + 7) + documentCodeListString.substring(index + 8, documentCodeListString.length());
				}
				((TextView) findViewById(R.id.neededDocuments)).setText(documentCodeListString);
			}
		} else {
			// With no needed documents, the section is hidden and the recycler never gets the
			// adapter, so no document rows are shown.
			layoutNeeded2.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Calls the base first. The check below accepts a result only when it is OK, after
		// onResult(FCYIncomeTN) has created the adapter, for a request code within its rows and
		// for a supported file; it ignores all others.
		super.onActivityResult(requestCode, resultCode, data);

		// the request code is the position of the document item in the adapter
		if ((resultCode == RESULT_OK && this.attachmentAdapter != null && requestCode >= 0
				&& requestCode < this.attachmentAdapter.getItemCount()) &&
		    data != null && TelenorUtils.isSupportedFile(this, data.getData())) {
			Uri imageUri = (Uri) data.getData();
			// A single file over 20971520 bytes (20 × 1024 × 1024) is refused with a dialog and
			// not added.
			if (TelenorUtils.getTotalSize(this, Collections.singletonList(imageUri)) > MAX_ATTACHMENT_SIZE) {
				MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_title_general), getString(R.string.attachment_size_error_text));
				return;
			}

			DocumentItem item = (DocumentItem) this.attachmentAdapter.getItem(requestCode);
			if (item == null) {
				return;
			}
			// The row's list is created on first use; notifyItemChanged redraws just that row.
			ArrayList attachments = item.getAttachments();
			if (attachments == null) {
				attachments = new ArrayList();
			}
			attachments.add(imageUri);
			item.setAttachments(attachments);
			this.attachmentAdapter.notifyItemChanged(requestCode);
			return;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addAttachment: {
			Intent intent = TelenorUtils.createPickImageIntent(getString(R.string.select_picture));
			startActivityForResult(intent, 1);
			break;
		}
		case R.id.deleteAttachment: {
			// The delete button sits directly in the attachment row, so its parent is the row
			// removed. The row's Integer tag, when set, is the index into attachments. intValue()
			// selects remove(int), removing by index instead of searching for an equal Integer.
			LinearLayout parent = (LinearLayout) v.getParent();
			this.attachmentsLayout.removeView(parent);
			if (parent.getTag() != null) {
				attachments.remove(((Integer) parent.getTag()).intValue());
			}
			break;
		}
		// Confirm sets RESULT_OK and falls through to cancel's finish().
		case R.id.confirmButton:
			setResult(RESULT_OK);
		case R.id.cancelButton: {
			finish();
			break;
		}
		case R.id.submitButton: {
			// Both checks use all rows' files together. Two files of 12 MB and 9 MB pass one by
			// one in onActivityResult, but they total 21 MB, over the limit, and are refused here.
			this.attachments = this.attachmentAdapter.getAttachments();
			if (this.attachments.size() == 0) {
				MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_title_general), getString(R.string.notAttached));
				return;
			}
			if (TelenorUtils.getTotalSize(this, this.attachments) > MAX_ATTACHMENT_SIZE) {
				MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_title_general), getString(R.string.attachment_size_error_text));
				return;
			}

			String                       customerId = AppPreferences.getCustomerId(this);
			ArrayList<ContentManagementAttachmentTN> items      = new ArrayList<ContentManagementAttachmentTN>();
			for (Object attachment1 : this.attachments) {
				Uri           attachment      = (Uri) attachment1;
				// The name defaults to the Uri's last path segment and is replaced by the
				// provider's DISPLAY_NAME when the query returns a row; the cursor is closed
				// either way.
				String        attachmentName = attachment.getLastPathSegment();
				ContentResolver cr = getContentResolver();
				String[]        projection = {MediaStore.Images.Media.DISPLAY_NAME};
				Cursor cur = cr.query(attachment, projection, null, null, null);
				if (cur != null) {
					if (cur.moveToFirst()) {
						attachmentName = cur.getString(0);
					}
				}
				if (cur != null) {
					cur.close();
				}
				ContentManagementAttachmentTN contentAttachment = new ContentManagementAttachmentTN(attachmentName,
				                                                                                    JsonStreamWriter.toFileReference(attachment),
				                                                                                    "1337");
				items.add(contentAttachment);
			}

			// All attachments go in one command with the income id, the "order-folder" target and
			// the customer id.
			new MultipleFileUploadCommand().withArguments(this.income.getIncomeId(), "order-folder", items, customerId)
			                               .execute(getSupportFragmentManager());
			break;
		}
		default: {
			break;
		}
		}
	}

	@Override
	public final void onFileUploaded(String result) {
		// Shows whatever names onResult(String) last built, then swaps the submit row for the
		// confirm button.
		MessageDialog.show(getSupportFragmentManager(), getString(R.string.uploadSuccessTitle2), getString(R.string.uploadSuccessText2, this.attachmentNames), null, 1, "TelenorMenuActivity");
		findViewById(R.id.submitLayout).setVisibility(View.GONE);
		findViewById(R.id.confirmButton).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onResult(String result) {

		// Joins each attachment's file name with a trailing comma and cuts the last one: a.pdf and
		// b.jpg give "a.pdf,b.jpg". With no attachments the string stays empty, because
		// lastIndexOf returns -1.
		this.attachmentNames = "";
		for (Object attachment : this.attachments) {
			Uri attachment1 = (Uri) attachment;
			this.attachmentNames = this.attachmentNames + TelenorUtils.getFileName(this, attachment1) + ",";
		}
		int lastIndexOf = this.attachmentNames.lastIndexOf(",");
		if (lastIndexOf >= 0) {
			this.attachmentNames = this.attachmentNames.substring(0, lastIndexOf);
		}

		MessageDialog.show(getSupportFragmentManager(), getString(R.string.uploadSuccessTitle2), getString(R.string.uploadSuccessText2, this.attachmentNames),
		                   null, 1, "TelenorMenuActivity");
		findViewById(R.id.submitLayout).setVisibility(View.GONE);
		findViewById(R.id.confirmButton).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onChoice(int which) {
		// Only choice 1 ends the screen, with RESULT_OK; other choices leave it open.
		if (which == 1) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public final boolean onUploadError(ClientException e) {
		// Server error codes get the generic error dialog and return true; any other error returns
		// false.
		if (ErrorCodes.isServerError(e.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_title_general), getString(R.string.message_error_101));
			return true;
		}
		return false;
	}
}
