/*
 * Lets the user write a complaint or service request with a subject, a message, a category and
 * optional image attachments, then sends it. Send runs the validator; on success a complaint or
 * service request loader creates the case, and handleResult stores the case id and type.
 * sendAttachmentRequest then uploads attachments one name/data pair at a time, and onError39 and
 * refresh send the next pair while any remain. Once the list is used up, an acknowledgement dialog
 * or a send-notification case update ends the flow. Dialog choices reach onChoice, and permission
 * results share grantResults and permissionsPending with onResume.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import com.mobsandgeeks.saripaar.Rule;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.MyProfileActivity;
import hr.telleza.android.jimba.telenor.selfcare.productapp.ProductApplicationStatusActivity;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.model.MessageTemplate;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.NameDataCallback;
import hr.telleza.android.jimba.telenor.util.io.UriImageFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerComplaintTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaseDocumentLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerCaseResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerCaseUpdateTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerComplaintErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerComplaintLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerComplaintResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.Refreshable;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceRequestLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceRequestResultHandler;
import hr.telleza.android.stub.ClientException;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class NewMessageActivity extends TelenorMenuActivity
    implements View.OnClickListener, com.mobsandgeeks.saripaar.Validator.ValidationListener, ButtonListener, NameDataCallback,
    CustomerComplaintErrorHandler, CustomerComplaintResultHandler,
    ServiceRequestResultHandler, CustomerCaseResultHandler, CardErrorHandler,
    Refreshable {


  private com.mobsandgeeks.saripaar.Validator validator;
  private LabelEditText subjectField;
  private TextView messageField;
  private TextView attachmentView;
  private Spinner typeSpinner;
  /**
   * Flat list of strings in name/data pairs filled by onLoaded. Entries are cast back to String
   * when read, e.g. two files give [name1, data1, name2, data2].
   */
  private ArrayList attachments;
  /**
   * Index of the next unread entry in attachments. Each upload advances it by two, and refresh
   * resets it to 0 after clearing the list.
   */
  private int attachmentIndex = 0;
  /**
   * Path of the image file created just before the chooser opens. onActivityResult uses it when
   * the chooser returns no data uri.
   */
  private String photoPath = "";
  private boolean fromProductApp;
  /**
   * Case id and type from the last creation result. Uploads and the case update in refresh use
   * them, so they stay null until a case has been created.
   */
  private String requestId;
  private String requestType;
  private int grantResults[];
  /**
   * Set by onRequestPermissionsResult so that onResume checks grantResults once more after the
   * permission dialog closes.
   */
  private boolean permissionsPending;

  /**
   * Set whenever a permission explanation dialog is shown, so the next onChoice only clears it and
   * leaves the activity open.
   */
  private boolean returnFromSettings = false;
  /**
   * Set by a complaint error with code -1, so the next onChoice opens the profile screen instead
   * of returning to the caller.
   */
  private boolean openProfileOnExit = false;
  private PiwikEventTN trackingEvent;

  /**
   * Removes every colon from the label text and fills it into the option_message format, e.g. a
   * label "Subject:" is passed to the format as "Subject".
   */
  private String formatLabel(int label) {
    return getString(R.string.option_message, getString(label).replace(":", ""));
  }

  @Override
  protected final void initViews(Bundle bundle) {
    this.setTitle(R.string.virtual_inbox_new_message_title);
    Intent intent = getIntent();
    String subject = intent.getStringExtra("MessageSubject");
    subjectField = (LabelEditText) findViewById(R.id.new_message_subject);
    messageField = (TextView) findViewById(R.id.new_message_message);
    typeSpinner = (Spinner) findViewById(R.id.new_message_type);
    // When this extra is true, the service request category is preselected and onChoice goes to
    // the application status screen instead of returning a result.
    fromProductApp = intent.getBooleanExtra("pasmessage", false);
    if (subject != null) {
      subjectField.setText(subject);
    }

    // The spinner items are MessageCategory values. onValidationSucceeded and refresh cast
    // getSelectedItem back to that type.
    ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item,
        MessageCategory.serviceCategories(this));
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    typeSpinner.setAdapter(adapter);
    if (fromProductApp) {
      typeSpinner.setSelection(adapter.getPosition(MessageCategory.SERVICE_REQUEST));
    } else {
      typeSpinner.setSelection(0);
    }
    this.attachmentView = (TextView) this.findViewById(R.id.new_message_attachments);
    this.attachmentView.setOnClickListener(this);
    View cancelButton = findViewById(R.id.new_message_cancel);
    cancelButton.setOnClickListener(this);
    View sendButton = findViewById(R.id.new_message_send);
    sendButton.setOnClickListener(this);
    this.validator = new com.mobsandgeeks.saripaar.Validator(this);
    this.validator.setValidationListener(this);
    // Both fields are required. The outcome arrives at onValidationFailed or onValidationSucceeded
    // through the listener set above.
    this.validator.put(subjectField,
        FieldRules.required(formatLabel(R.string.option_subject), true));
    this.validator.put(messageField,
        FieldRules.required(formatLabel(R.string.option_message_new_info), true));
    attachments = new ArrayList<>();
    TelenorUtils.applyWindowInsets(findViewById(R.id.bottom_offset), this);

  }


  @Override
  public final void onValidationFailed(View view, Rule<?> error) {
    // The failing view is kept in rootView so that onReset can clear its error later. A view that
    // is neither an EditText nor a LabelEditText is stored but shows nothing.
    this.rootView = view;
    String errorMsg = error.getFailureMessage();
    if (view instanceof EditText) {
      TextView textView = (TextView) view;
      textView.requestFocus();
      textView.setError(errorMsg, TelenorUtils.getDefaultAvatarDrawable(getResources()));
    } else if (view instanceof LabelEditText) {
      LabelEditText labelEditText = (LabelEditText) view;
      labelEditText.requestFocus();
      labelEditText.showError(errorMsg);
    }
  }

  /**
   * Shows the acknowledgement dialog once a case update result arrives, using the same dialog
   * arguments as the other acknowledgements in this class.
   */
  @Override
  public final void onCaseUpdated(final CustomerCaseTN document) {
    int text = R.string.virtual_inbox_request_acknowledged_text;

    MessageDialog.show(getSupportFragmentManager(), getString(R.string.virtual_inbox_request_acknowledged_title), getString(text), null, 3, "NewMessageActivity");
  }


  /**
   * Stores the new case's id and type and starts the first upload. With no attachments,
   * sendAttachmentRequest goes straight to refresh.
   */
  @Override
  public final void handleResult(final CustomerComplaintTN customerComplaint) {
    requestId = customerComplaint.getCaseId();
    requestType = customerComplaint.getCaseType();

    sendAttachmentRequest(requestId, requestType);
  }

  /**
   * Same as the complaint result: stores the case id and type, then starts uploading or finishes
   * through refresh.
   */
  @Override
  public final void handleResult(final ServiceRequestTN serviceRequest) {

    requestId = serviceRequest.getCaseId();
    requestType = serviceRequest.getCaseType();
    sendAttachmentRequest(requestId, requestType);

  }

  @Override
  public final void onLoaded(final String name, final String data) {
    // The non-short-circuit | still evaluates only two null checks, so a null name or null data
    // drops the file.
    if (name == null | data == null) {

      return;
    }
    attachments.add(name);

    attachments.add(data);


    // After the first file the list holds 2 entries and the view shows only its name. From the
    // second file on, the size is 4 or more and the name is appended after a comma.
    if (attachments.size() > 2) {
      attachmentView.setText(attachmentView.getText().toString() + ", " + name);
    } else {
      attachmentView.setText(name);
    }
  }

  @Override
  public final void onChoice(int choice) {
    // A permission dialog set this flag, so its confirmation only clears the flag and keeps the
    // screen open.
    if (returnFromSettings) {
      returnFromSettings = false;

      return;
    }
    Intent intent = null;
    if (openProfileOnExit) {
      openProfileOnExit = false;
      intent = new Intent(this, MyProfileActivity.class);
      startActivity(intent);
    } else {
      // The caller receives an OK result asking it to open the requests tab on page 1 with an
      // empty search. Starts from the product application flow instead go to its status screen
      // with clear-top. Every branch here ends in finish.
      if (!fromProductApp) {

        Intent resultIntent = new Intent();
        resultIntent.putExtra("OPEN_REQUESTS_TAB", true);
        resultIntent.putExtra("SEARCH_TEXT", "");
        resultIntent.putExtra("CURRENT_PAGE", 1);
        resultIntent.putExtra("FRAGMENT_TAG", "");
        setResult(RESULT_OK, resultIntent);
      } else {
        intent = new Intent(this, ProductApplicationStatusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      }
    }
    finish();
  }

  @Override
  public final boolean handleComplaintError(ClientException ce) {
    MessageDialog
        .show(getSupportFragmentManager(), getString(R.string.virtual_inbox_new_message_title),
            ce.getMessage());

    // Error code -1 makes the next onChoice open the profile screen after the error dialog.
    if (ce.getErrorCode() == -1) {
      openProfileOnExit = true;

    }
    return true;
  }

  @Override
  public final boolean onError39(ClientException ce) {
    // Server error codes end the flow with a generic error dialog, and no further attachments are
    // sent.
    if (ErrorCodes.isServerError(ce.getErrorCode())) {
      MessageDialog.show(getSupportFragmentManager(), getString(R.string.virtual_inbox_generic_error),
          getString(R.string.virtual_inbox_generic_error_text));
      return true;
    }

    // Sends the next pair while unread entries remain. E.g. with two files there are 4 entries:
    // after the first upload the index is 2, so 4 > 2 sends the second; after that the index is 4
    // and the acknowledgement is shown.
    if (attachments != null && attachments.size() > 0 && attachments.size() > attachmentIndex) {
      sendAttachmentRequest(requestId, requestType);
    } else {
      int text = R.string.virtual_inbox_request_acknowledged_services_text;
      MessageDialog
          .show(getSupportFragmentManager(), getString(R.string.virtual_inbox_request_acknowledged_title),
              getString(text), null, 3, "NewMessageActivity");

    }

    return true;
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_virtual_inbox_new_message;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // Request code 1 is the image chooser started in onClick. With no data intent or no data
      // uri, the file at photoPath is used, as prepared for a camera capture.
      if (requestCode == 1) {

        Uri uri = null;
        if (data != null) {
          if (data.getData() != null) {
            uri = data.getData();
          } else {

            uri = Uri.fromFile(new File(photoPath));
          }
          // Files that isSupportedFile rejects are dropped without a message.
          if (!TelenorUtils.isSupportedFile(this, uri)) {
            return;
          }
          UriImageFragment uriImageFragment = new UriImageFragment();
          uriImageFragment.setUri(uri)
              .show(getSupportFragmentManager(), "GenericTNExecutor");
        } else {

          uri = Uri.fromFile(new File(photoPath));
          if (!TelenorUtils.isSupportedFile(this, uri)) {
            return;

          }
          UriImageFragment uriImageFragment = new UriImageFragment();
          uriImageFragment.setUri(uri)
              .show(getSupportFragmentManager(), "GenericTNExecutor");
        }

        return;

      }

      // Request code 2 is the template picker. The template's type is used directly as the spinner
      // position.
      if (requestCode == (2) && resultCode == Activity.RESULT_OK) {

        MessageTemplate picked = data
            .getParcelableExtra("rs.brarilor.EXTRA_PICKED_TEMPLATE");
        subjectField.setText(picked.getTitle());
        messageField.setText(picked.getBody());
        typeSpinner.setSelection(picked.getType());

      }
    }
  }


  @Override
  public void onClick(final View v) {
    File image;
    switch (v.getId()) {
      case R.id.new_message_cancel:
        finish();
        return;
      case R.id.new_message_attachments:
        // From API 23 both camera and storage write permission must already be granted. Otherwise
        // both are requested with code 100 and this tap ends, so the user taps again after
        // granting.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
          boolean hasPermissions =
              (ActivityCompat.checkSelfPermission(getBaseContext(),
                  Manifest.permission.CAMERA)
                  == PackageManager.PERMISSION_GRANTED && ActivityCompat
                  .checkSelfPermission(getBaseContext(),
                      Manifest.permission.WRITE_EXTERNAL_STORAGE)
                  == PackageManager.PERMISSION_GRANTED);

          if (!hasPermissions) {

            this.requestPermissions(new String[]
                {Manifest.permission.CAMERA
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            return;
          }

          // A new image file is created before the chooser opens, and its path is kept for
          // onActivityResult.
          image = TelenorUtils.createImageFile();
          photoPath = image.getAbsolutePath();
          startActivityForResult(
              TelenorUtils
                  .createImageChooserIntent(this, getString(R.string.send_select_image),
                      image),
              1);

        } else {
          image = TelenorUtils.createImageFile();
          photoPath = image.getAbsolutePath();
          startActivityForResult(
              TelenorUtils
                  .createImageChooserIntent(this, getString(R.string.send_select_image),
                      image),
              1);
        }


        return;

      case R.id.new_message_send:
        // The send is tracked with the event's level 1 and level 2 values when a matching event
        // exists; validation runs either way.
        trackingEvent = PiwikTracker.getInstance().findEvent((TrackingCategory.VIRTUAL_INBOX.toString()), "NewMessageName");

        if (trackingEvent != null) {
          PiwikTracker.getInstance();
          PiwikTracker.trackEvent(getApplication(), trackingEvent.getLevel1(),
              trackingEvent.getLevel2());
        }

        this.validator.validate();
        return;
      default:
        return;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.activity_inbox_new_message, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (super.onOptionsItemSelected(item)) {
      return true;
    }
    switch (item.getItemId()) {
      case R.id.action_message_templates:
        // Opens the template list with request code 2, which onActivityResult uses to fill the
        // form.
        startActivityForResult(new Intent(this, MessageTemplatesActivity.class), 2);
        return true;
      default:
        return false;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int grantResults[]) {
    this.grantResults = grantResults;
    // an interrupted request delivers empty arrays
    if (permissions.length < 2 || grantResults.length < 2) {
      return;
    }

    // From here on, onResume rechecks the results unless one of the dialogs below clears this
    // flag. Index 0 is the camera and index 1 is storage, in the order onClick requests them.
    permissionsPending = true;
    boolean cameraPermission = false;
    boolean externalPermission = false;
    // shouldShowRequestPermissionRationale is false after a denial with "don't ask again". A
    // denial with that flag set therefore gets the specific explanation here. A first-time denial
    // leaves the rationale true and is explained by onResume instead.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
      cameraPermission = this.shouldShowRequestPermissionRationale(permissions[0]);
      externalPermission = this.shouldShowRequestPermissionRationale(permissions[1]);
    }
    if (!externalPermission && grantResults[1] == PackageManager.PERMISSION_DENIED) {

      permissionsPending = false;
      returnFromSettings = true;

      MessageDialog
          .show(getSupportFragmentManager(), getString(R.string.app_name),
              getString(R.string.permissions_explain_filestorage), getString(R.string.ok), 0, "NewMessageActivity", 0);
    }
    // The camera explanation appears only while storage still has a rationale, so at most one of
    // the two specific dialogs is shown per result.
    if (!cameraPermission && externalPermission && grantResults[0] == PackageManager.PERMISSION_DENIED) {

      permissionsPending = false;
      returnFromSettings = true;

      MessageDialog
          .show(getSupportFragmentManager(), getString(R.string.app_name),
              getString(R.string.permissions_explain_camera), getString(R.string.ok), 0, "NewMessageActivity", 0);
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // When all permissions were granted, the loop finds no denial and only the flag is cleared. On
    // any denial, the general explanation is shown once and returnFromSettings keeps onChoice from
    // closing the screen.
    if (permissionsPending) {
      for (int i : grantResults) {
        if (i == PackageManager.PERMISSION_DENIED) {
          returnFromSettings = true;
          MessageDialog
              .show(getSupportFragmentManager(), getString(R.string.app_name),
                  getString(R.string.permissions_explain_all), getString(R.string.ok), 0, "NewMessageActivity", 0);
          break;
        }
      }
      permissionsPending = false;
    }
  }

  @Override
  public final  void refresh() {

    // Uploads the next pair while unread entries remain. requestType must already be set by a
    // creation result before this method reaches the equalsIgnoreCase check.
    if (attachments != null && attachments.size() > 0 && attachments.size() > attachmentIndex) {
      sendAttachmentRequest(requestId, requestType);
    } else {
      // Once every attachment is sent, a "Complaint" case (case ignored) gets a send-notification
      // update. Other cases show an acknowledgement whose text depends on the selected spinner
      // category.
      if (requestType.equalsIgnoreCase("Complaint")) {


        CustomerCaseUpdateTask customerCaseUpdateTask = new CustomerCaseUpdateTask();
        customerCaseUpdateTask.setParameters(requestType, requestId, null, null, null, "send-notification", null);
        customerCaseUpdateTask.setCancelable(false);
        customerCaseUpdateTask.execute(getSupportFragmentManager());
        // Clearing the list and resetting the index lets a later send start from an empty
        // attachment list.
        attachments.clear();
        attachmentIndex = 0;
      } else {
        int serverLoadText = ((MessageCategory) typeSpinner.getSelectedItem()).equals(MessageCategory.COMPLAINT) ?
            R.string.virtual_inbox_request_acknowledged_text :
            R.string.virtual_inbox_request_acknowledged_services_text;
        MessageDialog
            .show(getSupportFragmentManager(), getString(R.string.virtual_inbox_request_acknowledged_title),
                getString(serverLoadText), null, 3, "NewMessageActivity");
        attachments.clear();
        attachmentIndex = 0;}



    }
  }

  @Override
  protected final void onReset() {
    // Clears the error shown on the field that last failed validation.
    if (rootView instanceof EditText) {
      ((EditText) rootView).setError(null);
    } else if (rootView instanceof LabelEditText) {
      ((LabelEditText) rootView).showError(null);
    }
  }

  @Override
  public final void onValidationSucceeded() {

    // More than 1000 characters is refused before any request is made; exactly 1000 passes.
    if (messageField.getText().toString().length() > 1000) {

      MessageDialog
          .show(getSupportFragmentManager(), getString(R.string.app_name), getString(
              R.string.send_message_error_long));

      return;
    }
    MessageCategory selectedItem = (MessageCategory) typeSpinner.getSelectedItem();
    // The message goes to the server as notes with a "Customer:" prefix, e.g. "Hi" becomes
    // "Customer:Hi".
    String notes = "Customer:" + messageField.getText().toString();

    // Complaints pass the category key. Other categories go to ServiceRequestLoader with the
    // category subtype. Each request gets a fresh random UUID and sends the party id in two
    // places.
    if (selectedItem.equals(MessageCategory.COMPLAINT)) {

      CustomerComplaintLoader customerComplaintLoader = new CustomerComplaintLoader();
      customerComplaintLoader.withParams(String.valueOf(UUID.randomUUID()),
          "",
          "",
          UserSession.requireSession().getProfile().getPartyId(),
          UserSession.requireSession().getProfile().getFullName(),
          UserSession.requireSession().getProfile().getPartyId(),
          "standard",

          notes,
          null,
          subjectField.getEditable().toString(),
          "",
          "",
          "web",
          selectedItem.getKey(),
          "");
      customerComplaintLoader.setCancelable(false);
      customerComplaintLoader.execute(getSupportFragmentManager());

      return;

    }

    ServiceRequestLoader serviceRequestLoader = new ServiceRequestLoader();
    serviceRequestLoader.withParams(String.valueOf(UUID.randomUUID()),
        "",
        "",
        UserSession.requireSession().getProfile().getPartyId(),
        UserSession.requireSession().getProfile().getFullName(),
        UserSession.requireSession().getProfile().getPartyId(),
        "standard",

        notes,
        null,
        subjectField.getEditable().toString(),
        "",
        "",
        "web",
        selectedItem.getSubtype(),
        "");
    serviceRequestLoader.setCancelable(false);
    serviceRequestLoader.execute(getSupportFragmentManager());

  }

  /**
   * serverResponse carries the case id and requestString the case type, as handleResult passes
   * them. The method reads at attachmentIndex without a bounds check, so a non-empty list must
   * still hold an unread pair. With an empty list it goes straight to refresh.
   */
  private void sendAttachmentRequest(String serverResponse, String requestString) {

    if (attachments != null && attachments.size() > 0) {

      // attachments are kept as consecutive name/data pairs
      String name = ((String) attachments.get(attachmentIndex++)).trim();
      String data = (String) attachments.get(attachmentIndex++);

      CaseDocumentLoader caseDocumentLoader = new CaseDocumentLoader();
      // The upload passes the case type first and the case id second, followed by the file data
      // and its trimmed name.
      caseDocumentLoader.withArguments(requestString,
          serverResponse,
          data,
          name,
          UserSession.requireSession().getProfile().getFullName(),
          "Customer complaint/request file", "Other",
          null,
          UserSession.requireSession().getProfile().getPartyId(),
          UserSession.requireSession().getProfile().getFullName());
      caseDocumentLoader.setCancelable(false);
      caseDocumentLoader.execute(getSupportFragmentManager());


      return;
    }

    refresh();
  }

  @Override
  protected final MenuSection getCurrentSection() {
    return MenuSection.SELFCARE;
  }

}
