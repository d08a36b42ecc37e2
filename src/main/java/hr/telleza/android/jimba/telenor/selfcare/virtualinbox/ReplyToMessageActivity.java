/*
 * Shows a message or customer case the user is answering, collects a typed reply and attached
 * images, and sends the reply as a service request or customer complaint. The images are then
 * uploaded to the resulting case. After sending, handleResult stores the case id and type and
 * calls uploadNextAttachment. Each further step, through refresh or onError39, uploads the next
 * name/content pair until attachmentIndex reaches the list size, and then shows the success
 * dialog. onChoice, the ButtonListener method, returns the caller's search text, page and fragment
 * tag and finishes. Permission results are kept in fields between onRequestPermissionsResult and
 * onResume, and permissionDenied keeps a choice in a permission dialog from closing the activity.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.NameDataCallback;
import hr.telleza.android.jimba.telenor.util.io.UriImageFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaseDocumentLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerComplaintLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerComplaintResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.Refreshable;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceRequestLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceRequestResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerComplaintTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceRequestTN;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Application activity for replying to conversations from users virtual inbox.
 */
public class ReplyToMessageActivity extends TelenorMenuActivity
		implements View.OnClickListener, ButtonListener, NameDataCallback,
         CustomerComplaintResultHandler, ServiceRequestResultHandler, CardErrorHandler,
		Refreshable {
	private TextView messageInput;
	private TextView recipientsView;
	/**
	 * Alternating entries: a file name at each even index and its content at the next odd index,
	 * as added by onLoaded; uploadNextAttachment consumes one pair per call.
	 */
	private ArrayList attachments;
	/**
	 * Set by onRequestPermissionsResult together with grantResults, and consumed once by onResume,
	 * which looks for a denial.
	 */
	private boolean permissionRequested;
	private int[] grantResults;
	/**
	 * Path of the temporary file handed to the image chooser; onActivityResult falls back to it
	 * when the result carries no Uri.
	 */
	private String photoPath = "";
	private CorrespondenceCommunicationTN conversation;
	private CustomerCaseTN customerCase;
	/**
	 * True while a permission dialog is showing, so onChoice dismisses that dialog without
	 * finishing the activity.
	 */
	private boolean permissionDenied;
	/**
	 * The caller's list state is read from the intent and passed back unchanged in onChoice.
	 */
	private String searchText;
	private int currentPage;
	private String fragmentTag;
	/**
	 * Index of the next name entry in attachments; it moves by 2 per upload.
	 */
	private int attachmentIndex = 0;
	/**
	 * Case id and type from the send result, reused for every attachment upload in the chain.
	 */
	private String ticketId;
	private String ticketName;

	/**
	 * Reads the pair at attachmentIndex, moves the index past it, and starts one document upload.
	 * For example, with four entries the first call uploads entries 0 and 1 and leaves the index
	 * at 2. Callers must make sure a pair remains at the index. With no attachments it goes
	 * straight to refresh, which then shows the success dialog.
	 */
	private void uploadNextAttachment(String chCaseId, String accountId){
		if(attachments != null && attachments.size() > 0){

			String file = ((String)attachments.get(attachmentIndex++)).trim();
			String fileData = (String)attachments.get(attachmentIndex++);
			CaseDocumentLoader cseList = new CaseDocumentLoader();
			cseList = cseList.withArguments(accountId, chCaseId, fileData, file,
					UserSession.requireSession().getProfile().getFullName(),
					"Customer complaint/request file",
					"Other", null,
					UserSession.requireSession().getProfile().getPartyId(),
					UserSession.requireSession().getProfile().getFullName());
			cseList.execute(getSupportFragmentManager());

		}else{
			refresh();
		}
	}
	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setTitle(R.string.left_menu_reply);

		// getExtras() is dereferenced, so the intent must carry extras. If both objects are
		// present the conversation wins; if neither is present the header views keep their layout
		// defaults.
		conversation = getIntent().getExtras().getParcelable("CONVERSATION");
		customerCase = getIntent().getExtras().getParcelable("CUSTOMER_CASE");
		searchText = getIntent().getStringExtra("SEARCH_TEXT");
		currentPage = getIntent().getIntExtra("CURRENT_PAGE", 1);
		fragmentTag = getIntent().getStringExtra("FRAGMENT_TAG");

		if (this.conversation != null){
			// Looks up a label string named after the type, with hyphens turned into underscores.
			// When no such string exists the id is 0 and the raw type is shown instead.
			int iconId = TelenorUtils.getResIdByName(
					"virtual_comm_type_" + (this.conversation.getConversationType() != null ? this.conversation.getConversationType().replace("-", "_") : ""),
					"string",
					this);
			((TextView)findViewById(R.id.messageDateTextView)).setText(FormatHelper.formatDateTime(this.conversation.getDateCreated()));
			((TextView)findViewById(R.id.messageTypeTextView)).setText(iconId == 0
					? this.conversation.getConversationType()
					: getString(iconId).toUpperCase());
			((TextView)findViewById(R.id.messageSubjectTextView)).setText(this.conversation.getMessage() != null
					? this.conversation.getMessage().getTitle() : null);
			((TextView)findViewById(R.id.messageImportanceTextView)).setText(this.conversation.getPriority() != null
					? this.conversation.getPriority().toUpperCase() : null);
			String conversationMessage = (this.conversation.getMessage() != null && this.conversation.getMessage().getBody() != null
					? this.conversation.getMessage().getBody().getContent() : "");
			// Opening and closing image tags are removed before the body is rendered; for example
			// "a<img src=x>b" becomes "ab".
			conversationMessage = conversationMessage.replaceAll("[<](/)?img[^>]*[>]","");

			((WebView)findViewById(R.id.messageContentTextView)).loadDataWithBaseURL(null,
					conversationMessage, "text/html", "UTF-8",
					null);
			findViewById(R.id.messageImportanceImage).setVisibility("high".equals(this.conversation.getPriority())
					? View.VISIBLE
					: View.INVISIBLE);
		}else if (this.customerCase != null){
			// For cases the type is lower-cased for the lookup instead of having its hyphens
			// replaced.
			int iconId = TelenorUtils.getResIdByName(
					"virtual_comm_type_" + (this.customerCase.getCaseType() != null ? this.customerCase.getCaseType().toLowerCase() : ""),
					"string",
					this);
			((TextView)findViewById(R.id.messageDateTextView)).setText(FormatHelper.formatDateTime(this.customerCase.getRegistrationDate()));
			((TextView)findViewById(R.id.messageTypeTextView)).setText(iconId == 0
					? this.customerCase.getCaseType()
					: getString(iconId).toUpperCase());
			((TextView)findViewById(R.id.messageSubjectTextView)).setText(this.customerCase.getTitle());
			((TextView)findViewById(R.id.messageImportanceTextView)).setText(this.customerCase.getImportance() != null ? this.customerCase.getImportance().toUpperCase() : null);

			((WebView)findViewById(R.id.messageContentTextView)).loadDataWithBaseURL(null,
					this.customerCase.getResolution(), "text/html", "UTF-8",
					null);
			// Case importance is checked against its own marker value, unlike the conversation's
			// "high" priority above.
			findViewById(R.id.messageImportanceImage).setVisibility("VERYIMPORTANT".equals(this.customerCase.getImportance())
					? View.VISIBLE
					: View.INVISIBLE);
		}
		messageInput = (TextView) findViewById(R.id.messageEditText);
		findViewById(R.id.backButton).setOnClickListener(this);
		findViewById(R.id.sendButton).setOnClickListener(this);
		recipientsView = (TextView) findViewById(R.id.recipientsTextView);
		recipientsView.setOnClickListener(this);
		// Attachments start empty on each initViews call, so the send chain uploads only images
		// picked on this screen.
		attachments = new ArrayList();
		TelenorUtils.applyWindowInsets(findViewById(R.id.rootRelative), this);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_compose_message;
	}

     @Override
     public final void handleResult(CustomerComplaintTN result) {
          // Both send paths end here. The created case id and type become the target of every
          // attachment upload, starting from attachmentIndex.
          ticketId = result.getCaseId();
          ticketName = result.getCaseType();
          uploadNextAttachment(ticketId, ticketName);
     }

     @Override
     public final void handleResult(ServiceRequestTN result) {
          ticketId = result.getCaseId();
          ticketName = result.getCaseType();
          uploadNextAttachment(ticketId, ticketName);
     }

	@Override
	public final void onLoaded(String name, String content) {
		// Name and content are added together so that names stay at even indexes and contents at
		// odd ones.
		if(name != null && content != null) {
			attachments.add(name);
			attachments.add(content);
			// A size above 2 after adding means this is not the first image, so its name is
			// appended; the first image replaces the view's text.
			if(attachments.size() > 2) {
				recipientsView.setText(recipientsView.getText().toString()+", "+name);
			}else{
				recipientsView.setText(name);
			}

		}
	}
	@Override
	public final void onChoice(int id) {
		// When permissionDenied is set, a choice only clears the flag. Any other choice returns
		// the inbox state with RESULT_OK and ends the screen.
		if (!permissionDenied) {
			Intent backIntent = new Intent();
			backIntent.putExtra("SEARCH_TEXT", searchText);
			backIntent.putExtra("CURRENT_PAGE", currentPage);
			backIntent.putExtra("FRAGMENT_TAG", fragmentTag);
			setResult(RESULT_OK, backIntent);
			finish();
		}
		permissionDenied = false;
	}

	@Override
	public final boolean onError39(ClientException e) {
		// A server error shows the send error and stops the upload chain. Any other error code is
		// treated as a finished step and moves on to the next attachment or to the success dialog.
		if (ErrorCodes.isServerError(e.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.send_error_title),
					getString(R.string.send_error_description));
		} else {
			if(attachments != null && attachments.size() > 0 && attachments.size() > attachmentIndex){
				uploadNextAttachment(ticketId, ticketName);
			}else {
				MessageDialog.show(getSupportFragmentManager(), getString(R.string.reply_compose_succes_title),
						getString(R.string.reply_compose_succes_message),
						null, 1,
						"TelenorMenuActivity", R.drawable.icon512);
			}
		}
		return true;
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sendButton:
			// An empty reply is refused with an inline error, and nothing is sent.
			if (messageInput.getText().length() == 0) {
				messageInput
						.setError(getString(R.string.generic_edittext_empty_warning), TelenorUtils
								.getDefaultAvatarDrawable(getResources()));
				return;
			}
			String originMessage = "";
			String content = null;
			// The quoted original is the conversation body, or, for a case, its resolution
			// followed by its details, with a missing part counted as empty.
			if(conversation != null && conversation.getMessage() != null && conversation.getMessage().getBody() != null) {
				originMessage = conversation.getMessage().getBody().getContent();
			}else if (customerCase != null) {
				originMessage = (customerCase.getResolution() != null ? customerCase.getResolution() : "")
						+ (customerCase.getDetails() != null ? customerCase.getDetails() : "");
			}
			// CRLF pairs are stripped from the typed text; a single CRLF then separates the
			// customer section from the second label, after which the quoted original follows.
			content = "Customer:" + messageInput.getText().toString().replaceAll("\r\n", "") + "\r\nTelenor:";
			if (originMessage != null) {
				String pattern = "\\<body\\>(.|\\n)*?\\</body\\>"; //dobivanje body dijela poruke
				Pattern r = Pattern.compile(pattern);
				Matcher m = r.matcher(originMessage);

				// Matching is non-greedy, so only the first body element is kept. Without a body
				// element the original is appended unchanged, tags included.
				if (m.find()) {
					originMessage = m.group();
					// Removes the two-character sequence backslash-n, not real newline characters.
					originMessage = originMessage.replace("\\n", "");
					// Turns closing tags into newlines, then removes every remaining tag, e.g.
					// "<body><p>Hi</p></body>" becomes "Hi".
					originMessage = originMessage.replaceAll("\\</.*?\\>", "\n");
					originMessage = originMessage.replaceAll("\\<.+?/?\\>", "");
					// The dash shields leading whitespace from trim, so only trailing whitespace
					// is dropped before the dash is cut off. For example, "\nHi\n" becomes "\nHi".
					originMessage = ("-" + originMessage)
							.trim()
							.substring(1);
				}
			}
			content += originMessage;

			String subject = "RE:";
			if (conversation != null && conversation.getMessage() != null){
				subject += conversation.getMessage().getTitle();
			}else if (customerCase != null){
				subject += customerCase.getTitle();
			}
			// A conversation reply opens a new general enquiry with a random UUID as its id;
			// replies to cases reuse the case id instead.
			if (conversation != null && conversation.getMessage() != null) {

				ServiceRequestLoader srl = new ServiceRequestLoader();
				srl = srl.withParams(
						UUID.randomUUID().toString(),
						"",
						"",
						UserSession.requireSession().getProfile().getPartyId(),
						UserSession.requireSession().getProfile().getFullName(),
						UserSession.requireSession().getProfile().getPartyId(),
						"standard",
						content,
						null,
						subject,
						"",
						"",
						"web",
						MessageCategory.GENERAL_ENQUIRY.getSubtype(),
						"");
				srl.execute(getSupportFragmentManager());
			}else{
				// requireNonNull throws when there is neither a conversation message nor a case.
				// Complaint cases, matched case-insensitively on the complaint key, go through the
				// complaint loader with its dialog turned off.
				if(Objects.requireNonNull(customerCase).getCaseType().equalsIgnoreCase(MessageCategory.COMPLAINT.getKey())){
					CustomerComplaintLoader cClLoader = new CustomerComplaintLoader();
					cClLoader.withParams(
							customerCase.getCaseId(),
							customerCase.getRegisteredById(),
							"",
							UserSession.requireSession().getProfile().getPartyId(),
							UserSession.requireSession().getProfile().getFullName(),
							UserSession.requireSession().getProfile().getPartyId(),
							"standard",
							content,
							null,
							subject,
							"",
							"",
							"web",
							MessageCategory.COMPLAINT.getKey(),
							customerCase.getCaseId()
					);
					cClLoader.setShowsDialog(false);
					cClLoader.execute(getSupportFragmentManager());
				}else {
					// Other case types keep their own subtype when it matches one of three known
					// subtypes in any letter case, and otherwise fall back to general enquiry.
					String category = MessageCategory.GENERAL_ENQUIRY.getSubtype();
					if(customerCase.getCaseType().equalsIgnoreCase(MessageCategory.SUGGESTION.getSubtype())){
						category = MessageCategory.SUGGESTION.getSubtype();
					}else if(customerCase.getCaseType().equalsIgnoreCase(MessageCategory.OTHER_REQUEST.getSubtype())){
						category = MessageCategory.OTHER_REQUEST.getSubtype();
					}else if(customerCase.getCaseType().equalsIgnoreCase(MessageCategory.SERVICE_REQUEST.getSubtype())){
						category = MessageCategory.SERVICE_REQUEST.getSubtype();
					}

					ServiceRequestLoader srl = new ServiceRequestLoader();
					srl = srl.withParams(
							customerCase.getCaseId(),
							customerCase.getRegisteredById(),
							"",
							UserSession.requireSession().getProfile().getPartyId(),
							UserSession.requireSession().getProfile().getFullName(),
							UserSession.requireSession().getProfile().getPartyId(),
							"standard",
							content,
							null,
							subject,
							"",
							"",
							"web",
							category,
							customerCase.getCaseId()
					);
					srl.execute(getSupportFragmentManager());
				}

			}
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.recipientsTextView:
			// Below API 23 permissions are granted at install time, so the chooser opens at once.
			if (Build.VERSION.SDK_INT < 23 ) {
				File tempImage = TelenorUtils.createImageFile();
				photoPath = tempImage.getAbsolutePath();

				// The chooser opens only while the list holds 0, 2 or 4 entries, which caps the
				// reply at three images.
				if(attachments != null && attachments.size() < 6) {
					startActivityForResult(
							TelenorUtils.createImageChooserIntentFromFile(this, getString(R.string.picture_chooser_title), tempImage), 1);
				}
			}else{
				boolean hasCameraPermission = (ActivityCompat.checkSelfPermission(getBaseContext(),
							Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

				boolean hasWriteExternalStoragePermission = (ActivityCompat.checkSelfPermission(getBaseContext(),
							Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

				// If either permission is missing, both are requested under code 100. Granting
				// them does not open the chooser, so the user has to tap again.
				if (!hasCameraPermission || !hasWriteExternalStoragePermission) {
					String[] permissions = new String[2];
					permissions[0] = Manifest.permission.CAMERA;
					permissions[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
					// permission was not granted, request it
					requestPermissions(permissions, 100);
				}else {
					File tempImage = TelenorUtils.createImageFile();
					photoPath = tempImage.getAbsolutePath();

					if (attachments != null && attachments.size() < 6) {
						startActivityForResult(
								TelenorUtils.createImageChooserIntentFromFile(this, getString(R.string.picture_chooser_title), tempImage), 1);
					}
				}
			}
			break;
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		// The results are stored for onResume, which runs once the system permission dialog has
		// closed.
		this.grantResults = grantResults;
		this.permissionRequested = true;

		// an interrupted request delivers empty arrays
		if (permissions.length < 2 || grantResults.length < 2) {
			// With the empty arrays stored, onResume loops over nothing and only clears the flag.
			return;
		}

		boolean shouldWriteStatus = false;
		boolean shouldReadStatus = false;

		// rationale flags are only available from API 23
		if (Build.VERSION.SDK_INT >= 23) {
			shouldReadStatus = shouldShowRequestPermissionRationale(permissions[0]);
			shouldWriteStatus = shouldShowRequestPermissionRationale(permissions[1]);
		}

		// show rationale alert if denied
		if (!shouldWriteStatus && grantResults[1] == PackageManager.PERMISSION_DENIED) {
			this.permissionRequested = false;
			this.permissionDenied = true;
			MessageDialog.show(
					getSupportFragmentManager(),
					getString(R.string.permissions_rationale_alert_title),
					getString(R.string.permissions_rationalle_alert_message),
					getString(R.string.permissions_alert_neutral_button),
					0,
					"TelenorMenuActivity", 0);
		}

		// This branch needs the storage rationale flag to be true, so it never runs together with
		// the one above; it reports a camera denial.
		if (!shouldReadStatus && shouldWriteStatus && grantResults[0] == PackageManager.PERMISSION_DENIED) {
			this.permissionRequested = false;
			this.permissionDenied = true;
			MessageDialog.show(
					getSupportFragmentManager(),
					getString(R.string.permissions_rationale_alert_title),
					getString(R.string.permissions_rationalle_alert_message_camera),
					getString(R.string.permissions_alert_neutral_button),
					0,
					"TelenorMenuActivity", 0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Shows at most one generic dialog, on the first denied result, and clears the flag so
		// that it runs once per request.
		if (this.permissionRequested) {

			for (int result : this.grantResults) {
				if (result == PackageManager.PERMISSION_DENIED) {
					this.permissionDenied = true;
					MessageDialog.show(
							getSupportFragmentManager(),
							getString(R.string.permissions_rationale_alert_title),
							getString(R.string.permissions_rationalle_alert_message_generic),
							getString(R.string.permissions_alert_neutral_button),
							0,
							"TelenorMenuActivity", 0);
					break;
				}
			}

			this.permissionRequested = false;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the image chooser started from the recipients view.
		if (resultCode == RESULT_OK && requestCode == 1) {
			if(data != null){
				Uri imagePath = null;

				// When the result has no Uri, the image is read from the temporary file at
				// photoPath.
				if(data.getData() != null){
					imagePath = data.getData();
				}else{
					imagePath = Uri.fromFile(new File(photoPath));
				}
				// Unsupported files are dropped without notice. Supported ones are read by
				// UriImageFragment, and pairs reach attachments only through onLoaded.
				if(TelenorUtils.isSupportedFile(this,imagePath)){
					UriImageFragment imageUploader = new UriImageFragment();
					imageUploader.setUri(imagePath).show(getSupportFragmentManager(), "GenericTNExecutor");
				}

			}else {
				Uri imagePath = Uri.fromFile(new File(photoPath));
				if (TelenorUtils.isSupportedFile(this, imagePath)) {
					UriImageFragment imageUploader = new UriImageFragment();
					imageUploader.setUri(imagePath).show(getSupportFragmentManager(), "GenericTNExecutor");
				}
			}
		}
	}

	@Override
	protected final void onReset() {
	}

	@Override
	protected final MenuSection getCurrentSection() {
		return MenuSection.SELFCARE;
	}

	@Override
	public final void refresh() {
		// Continues the upload chain while a name entry remains at attachmentIndex, and otherwise
		// shows the success dialog.
		if(attachments != null && attachments.size() > 0 && attachments.size() > attachmentIndex) {
			uploadNextAttachment(ticketId, ticketName);
		}else {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.reply_compose_succes_title),
					getString(R.string.reply_compose_succes_message),
					null, 1,
					"TelenorMenuActivity", R.drawable.icon512);
		}
	}
}
