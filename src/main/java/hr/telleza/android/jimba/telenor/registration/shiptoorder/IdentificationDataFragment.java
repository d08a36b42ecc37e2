/*
 * Final registration step (index 4): the user enters a recipient name, picks a delivery address
 * from a spinner and photographs both sides of an identity document, then submits.
 * TakeDocumentPhotosActivity returns the two picture paths to onActivityResult, which shows scaled
 * previews. Submit needs the previews visible and a valid form; onValidationSucceeded then stores
 * the form values and picture paths in the order data and sends a PersonalDataTask.
 * onPersonalDataSent starts two upload-instruction loaders and a current account application,
 * onUploadInstructionsLoaded keeps the returned type ids, handleResult uploads both pictures with
 * those ids, and onResult shows a completion dialog. Camera permission results travel from
 * onRequestPermissionsResult to onResume through permissionRequested and grantResults.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.registration.data.ShipToOrderData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.imaging.BitmapLoader;
import hr.telleza.android.jimba.telenor.util.imaging.ScaleMode;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentManagementAttachmentTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FileInstructionsItemTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileInstructionsListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentAccountApplicationFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentAccountResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MultipleFileUploadCommand;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalDataResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalDataTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadInstructionsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadInstructionsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadResultHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.jraf.android.backport.switchwidget.Switch;

public final class IdentificationDataFragment extends ShipToOrderBaseFragment
        implements View.OnClickListener, ValidationListener, ButtonListener, PersonalDataResultHandler, UploadInstructionsResultHandler, CurrentAccountResultListener, UploadResultHandler {

    private ShipToOrderData shipToOrderData;
    /**
     * Absolute paths from the photo activity; onValidationSucceeded also copies them into the
     * order data's currency and channel fields, where handleResult reads them back.
     */
    private String frontPicturePath;
    private String backPicturePath;
    /**
     * True when the system would still show a rationale for the requested permission; onResume
     * then inspects grantResults once and clears the flag.
     */
    private boolean permissionRequested;
    /**
     * dmsTypeId values from the upload-instruction answers; both stay null until a matching item
     * arrives, and handleResult sends whatever is set at that moment.
     */
    private String frontSideInstruction;
    private String backSideInstruction;
    /**
     * Kept from the last permission callback so onResume can inspect it after the permission
     * dialog closes.
     */
    private int[] grantResults;

    private TextView nameText;
    private ArrayAdapter spinnerAdapter;
    private Spinner shippingSpinner;
    private Validator formValidator;

    private View picturesLayout;
    private ImageView frontPictureView;
    private ImageView backPictureView;

    private Switch firstSwitch;
    private Switch secondSwitch;
    /**
     * Decodes the picture through BitmapLoader with an 800 by 800 target in FIT_TO_WIDTH mode,
     * then writes a JPEG copy at quality 85 under the same file name into the pictures directory.
     * An IOException while writing is swallowed, and the decoded bitmap is returned either way.
     */
    private Bitmap loadScaledBitmap(String picturePath) {

        File pictureFile = new File(picturePath);
        Bitmap bitmap = BitmapLoader.decodeFile(pictureFile, 800, 800,
                ScaleMode.FIT_TO_WIDTH);
        try {
            String pictureDir = TelenorUtils.getPicturesDirOrFiles(getActivity()).toString();
            File fileDir = new File(pictureDir, pictureFile.getName());
            OutputStream out = new FileOutputStream(fileDir);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.flush();
            out.close();
        } catch (IOException ex) {
        }
        return bitmap;
    }

    /**
     * Returns the text after the last dot, e.g. "/x/front.jpg" gives "jpg"; a name with no dot
     * comes back whole, because split then yields one element.
     */
    private static String getFileExtension(final String fileName) {
        String[] split = fileName.split("\\.");
        String s = split[split.length - 1];
        return s;
    }

    /**
     * Checks the camera permission by its string name, which is the same value as
     * Manifest.permission.CAMERA.
     */
    private boolean hasCameraPermission() {
        int grantResult = ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA");
        return (grantResult == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_id_picture_check;
    }

    @Override
    protected void bindViews(View view) {
        shipToOrderData = getOrderData();
        firstSwitch = (Switch) view.findViewById(R.id.signerOther);
        secondSwitch = (Switch) view.findViewById(R.id.senderOther);
        picturesLayout = view.findViewById(R.id.takePicture);
        frontPictureView = (ImageView) view.findViewById(R.id.frontImage);
        backPictureView = (ImageView) view.findViewById(R.id.backImage);
        nameText = (TextView) view.findViewById(R.id.signerName);
        shippingSpinner = (Spinner) view.findViewById(R.id.deliveryAddressSpinner);
        // The spinner lists the delivery_addresses array and starts on its second entry (index 1).
        spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.segmented_spinner_item, getResources().getStringArray(R.array.delivery_addresses));
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shippingSpinner.setAdapter(spinnerAdapter);
        shippingSpinner.setSelection(1);
        view.findViewById(R.id.idTakePicture).setOnClickListener(this);
        this.formValidator = new Validator(this);
        formValidator.setValidationListener(this);
        formValidator.put(nameText, FieldRules.required(null, true));
        formValidator.put(shippingSpinner, FieldRules.spinnerSelection(null, 0));
        view.findViewById(R.id.next).setOnClickListener(this);
        // Relabels and recolours the layout's submit button for the final registration submit.
        Button button = (Button) view.findViewById(R.id.submit);
        button.setText(R.string.button_submit_registration);
        button.setBackgroundResource(R.drawable.bt_green);
        button.setOnClickListener(this);
    }

    @Override
    public int getStepIndex() {
        return 4;
    }

    /**
     * Dialog button callback: without camera permission the activity is recreated, so the user
     * starts over; with it the activity is finished.
     */
    @Override
    public void onChoice(int id) {
        if (!hasCameraPermission()) {
            getActivity().recreate();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Stored before the early return, so onResume always sees the latest array, even an empty
        // one.
        this.grantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // When a rationale is available the dialog waits for onResume; otherwise a denial of the
        // first permission shows the genie message at once. Before Android 6 (M) the rationale
        // check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(permissions[0])) {
            permissionRequested = true;
        } else {
            permissionRequested = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(getFragmentManager(), getString(R.string.title_camera), getString(R.string.message_permission_genie), getString(R.string.button_ok), 0, "IdentificationDataFragment", 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows at most one dialog however many entries were denied, then clears the flag so the
        // next resume does not show it again.
        if (permissionRequested) {
            for (int permisionResult : grantResults) {
                if (permisionResult == PackageManager.PERMISSION_DENIED) {
                    MessageDialog.show(getFragmentManager(), getString(R.string.title_camera), getString(R.string.message_permission), getString(R.string.button_ok), 0, "IdentificationDataFragment", 0);
                    break;
                }
            }
            permissionRequested = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the photo activity started in onClick; a cancelled result leaves
        // any earlier pictures and paths in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inSampleSize = 2;
            frontPicturePath = data.getStringExtra("frontPicture");
            backPicturePath = data.getStringExtra("backPicture");
            Bitmap frontBitmap = loadScaledBitmap(frontPicturePath);
            Bitmap backBitmap = loadScaledBitmap(backPicturePath);
            // Making this layout visible is the only signal submit uses to decide that photos
            // exist.
            picturesLayout.setVisibility(View.VISIBLE);
            frontPictureView.setImageBitmap(frontBitmap);
            backPictureView.setImageBitmap(backBitmap);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idTakePicture:
                // Before Android 6 (M) the permission is granted at install, so the camera screen
                // opens directly. From M on, a missing permission is requested with code 104, and
                // since the permission callback does not open the camera, the user has to tap
                // again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasCameraPermission()) {
                        String[] permissions = {"android.permission.CAMERA"};
                        requestPermissions(permissions, 104);
                    } else {
                        Intent intent = new Intent(getActivity(), TakeDocumentPhotosActivity.class);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), TakeDocumentPhotosActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.next:
                proceedToNextStep();
                break;
            case R.id.submit:
                // A missing photo stops the submit with a toast before any field rule runs.
                if (picturesLayout.getVisibility() != View.VISIBLE) {
                    String msg = getResources().getString(R.string.missing_id);
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                } else formValidator.validate();
                break;
        }
    }

    @Override
    public void onValidationFailed(View view, Rule<?> validationError) {
        // Only EditText views get an inline error with the default avatar drawable; a failing
        // spinner rule shows nothing here.
        EditText editText;
        if (view instanceof EditText) {
            editText = ((EditText) view);
            editText.requestFocus();
            editText.setError(getString(R.string.not_valid), TelenorUtils.getDefaultAvatarDrawable(getResources()));
        }
    }

    @Override
    public void handleResult(final String username) {
        final MultipleFileUploadCommand fileUploadCommand = new MultipleFileUploadCommand();
        String token = AppPreferences.getCustomerId(getActivity());
        final ArrayList<ContentManagementAttachmentTN> contentItems = new ArrayList<ContentManagementAttachmentTN>();
        contentItems.add(new ContentManagementAttachmentTN("IdentityDocumentCopyFront." + getFileExtension(shipToOrderData.getCurrency()), JsonStreamWriter.pathToFileReference(shipToOrderData.getCurrency()), frontSideInstruction));
        contentItems.add(new ContentManagementAttachmentTN("IdentityDocumentCopyBack." + getFileExtension(shipToOrderData.getChannel()), JsonStreamWriter.pathToFileReference(shipToOrderData.getChannel()), backSideInstruction));
        fileUploadCommand.withArguments(token, "client-folder", contentItems, "IdentityDocumentCopy");
        fileUploadCommand.execute(getChildFragmentManager());
    }

    @Override
    public void onUploadInstructionsLoaded(UploadFileInstructionsListTN instructionsList) {
        // Names are compared ignoring case; any answer may fill either side, and a later match
        // overwrites an earlier one.
        for (int i = 0; i < instructionsList.getItems().size(); i++) {
            if (((FileInstructionsItemTN) instructionsList.getItems().get(i)).getName().equalsIgnoreCase("IdentityDocumentFrontSide")) {
                frontSideInstruction = ((FileInstructionsItemTN) instructionsList.getItems().get(i)).getDmsTypeId();
            } else if (((FileInstructionsItemTN) instructionsList.getItems().get(i)).getName().equalsIgnoreCase("IdentityDocumentBackSide")) {
                backSideInstruction = ((FileInstructionsItemTN) instructionsList.getItems().get(i)).getDmsTypeId();
            }
        }
    }

    @Override
    public void onPersonalDataSent(final String accountNumber) {
        final UploadInstructionsLoader getFrontSideUploadInstructions = new UploadInstructionsLoader();
        getFrontSideUploadInstructions.setName("IdentityDocumentFrontSide");
        getFrontSideUploadInstructions.execute(getChildFragmentManager());
        final UploadInstructionsLoader getBackSideUploadInstructions = new UploadInstructionsLoader();
        getBackSideUploadInstructions.setName("IdentityDocumentBackSide");
        getBackSideUploadInstructions.execute(getChildFragmentManager());
        final RegistrationHost host = (RegistrationHost) TelenorUtils.findFragmentOfType(null, this, RegistrationHost.class);
        if (host != null) {
            final RegistrationData data = host.getRegistrationData();
            final CurrentAccountApplicationFragment postArguments = new CurrentAccountApplicationFragment();
            postArguments.withRequestDetails(data.getPostalCode(), data.getCountry(), "", Boolean.TRUE, data.getTermsAccepted());
            postArguments.execute(getChildFragmentManager());
        }
    }

    @Override
    public void onResult(String result) {
        MessageDialog.show(getFragmentManager(), getString(R.string.transaction_done_message), getString(R.string.transaction_done_genie), getString(R.string.button_ok), 1, "IdentificationDataFragment");
    }

    @Override
    public void onValidationSucceeded() {
        // These writes come first because the PersonalDataTask below reads the values back from
        // the order data. The voucher sent is the spinner text lowercased in the device locale,
        // each request gets a fresh random UUID, and the billing, return and ship addresses are
        // each converted with toPartyData.
        shipToOrderData.setRecipientName(nameText.getText().toString());
        shipToOrderData.setVoucher(shippingSpinner.getSelectedItem().toString());
        shipToOrderData.setCurrency(frontPicturePath);
        shipToOrderData.setChannel(backPicturePath);
        if (shipToOrderData != null) {
            final PersonalDataTask postPersonalData = new PersonalDataTask();
            String token = AppPreferences.getCustomerId(getActivity());
            postPersonalData.setPersonalData(UUID.randomUUID().toString(), shipToOrderData.getRecipientName(), shipToOrderData.getPickupPoint(), shipToOrderData.getOrderNote(), shipToOrderData.getOrderReference(),
                    shipToOrderData.getRecipientPhone(), shipToOrderData.getDeliveryMethod(), shipToOrderData.getBillingAddress().toPartyData(), shipToOrderData.getReturnAddress().toPartyData(),
                    shipToOrderData.getShipAddress().toPartyData(), shipToOrderData.getVoucher().toLowerCase(Locale.getDefault()), null, null, token);
            postPersonalData.execute(getChildFragmentManager());
        }
    }
}
