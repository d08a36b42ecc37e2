/*
 * Shows the customer's party record, lets the user change the profile picture and contact data,
 * and turns the instant-payment aliases for the mobile phone and e-mail on or off. onAttach starts
 * the individual load, and its result fills the views through populateFields, either right away or
 * when bindViews runs. bindViews also starts the configuration load, whose result shows or hides
 * the alias sections and then asks for the registered aliases that set both switches. Switch
 * changes go through checks and, for the mobile phone, a confirmation dialog before a register or
 * delete loader runs. The ignore and pending flags tie these switch events to the network results.
 * A new picture moves from the picker through a cursor read and the loader callbacks, and is then
 * uploaded.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.selfcare.authorized.AddressCompletionListener;
import hr.telleza.android.jimba.telenor.selfcare.authorized.AddressFormFragment;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.VirtualInboxActivity;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.MenuBadgeUtil;
import hr.telleza.android.jimba.telenor.util.PartyContactUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.utils.StringUtils;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ConfigurationItem;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesExtTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesListExtTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.ConfigurationController;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.ConfigurationErrorHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.ConfigurationItemHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.RegisteredAliasesController;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.RegisteredAliasesErrorHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.RegisteredAliasesListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressCASTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstantPaymentConfigurationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyPostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProfilePictureTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasDeleteLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasDeleteResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasModifyErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasModifyLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasModifyResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasRegisterErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasRegisterLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasRegisterResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler2;

import java.util.ArrayList;

/**
 * Shows the customer's personal data and profile picture and lets the user change contact details
 * and register or remove the mobile phone and e-mail aliases used for instant payments.
 */
public class PersonalDataFragment extends TelenorFragment implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, CompoundButton.OnCheckedChangeListener, LoaderCallback,
        ChoiceListener, AddressCompletionListener,
        NumberCallback, RegisteredAliasesErrorHandler, RegisteredAliasesListener,
        ConfigurationErrorHandler, ConfigurationItemHandler,
        UploadFileResultHandler2, IndividualsErrorHandler,
        IndividualsResultHandler, InstantPaymentConfigurationResultHandler, AliasModifyErrorHandler, AliasModifyResultHandler, AliasDeleteResultHandler, AliasRegisterErrorHandler, AliasRegisterResultHandler {

    /**
     * The loaded party record. It is null until the individual load returns or it is restored in
     * onCreate. populateFields, onCheckedChanged, onClick and onConfigurationItem dereference it,
     * so they assume it has already arrived.
     */
    private IndividualTN individual;

    /**
     * Root view whose first global layout triggers the one-time profile image refresh in
     * onGlobalLayout.
     */
    private View layoutView;

    private ImageView profileImage;
    private TextView titleText;
    private TextView nameText;
    private TextView birthDateText;
    private TextView documentText;
    private TextView surnameText;
    private TextView addressText;
    private TextView postalCodeText;
    /**
     * populateFields fills these fields from address parts: municipality, street, street number
     * and apartment. The name field above gets the locality name. Only the mobile, second mobile
     * and e-mail fields hold contact details.
     */
    private LabelEditText phoneNumberField;
    private LabelEditText secondaryPhoneField;
    private LabelEditText tertiaryPhoneField;
    private LabelEditText quaternaryPhoneField;
    private LabelEditText mobilePhoneField;
    private LabelEditText secondaryMobileField;
    private LabelEditText emailField;

    /**
     * Shown or hidden together with the hint text in setPictureControlsVisible, depending on
     * whether a stored picture exists.
     */
    private View removePictureView;
    private TextView pictureHintText;

    /**
     * Mirrors the registered state of the mobile-phone alias. It is set from the aliases result,
     * and a user toggle triggers registration or deletion.
     */
    private CompoundButton mobileSwitch;
    /**
     * Mirrors the registered state of the e-mail alias, handled in the same way as the mobile
     * switch.
     */
    private CompoundButton emailSwitch;
    private LabelEditText personNameField;

    /**
     * Tracking event looked up in every onAttach. It stays null when the lookup finds nothing, and
     * each use checks for that.
     */
    private PiwikEventTN analyticsEvent;

    /**
     * True after a permission result for which a rationale can still be shown. onResume then
     * checks the stored results and clears it.
     */
    private boolean awaitingPermission;
    /**
     * Grant results from the last permission callback. They are kept for onResume, which reads
     * them only while awaitingPermission is set.
     */
    private int[] permissionResults;
    /**
     * Alias type last passed to removeContactChannel. handleAliasDeleteResult uses it to pick the
     * mobile or e-mail success text.
     */
    private String changeType;

    /**
     * Mobile alias section. Its visibility follows the phone-alias flag of the instant-payment
     * configuration.
     */
    private View instantPaymentView;
    /**
     * E-mail alias section. Its visibility follows the e-mail-alias flag of the same
     * configuration.
     */
    private View instantPaymentOptionView;

    // Set when a switch state comes from the registered aliases, so the resulting change event is skipped
    private boolean ignoreMobileCheck = false;
    /**
     * Set and consumed like ignoreMobileCheck, but for the e-mail switch.
     */
    private boolean ignoreEmailCheck = false;

    /**
     * Set in requestContactChange before the register request runs. Cleared on success in
     * handleResult(CommandResultTN) or on failure in handleError. If both flags are set, mobile
     * takes precedence in both places.
     */
    private boolean mobileChangePending = false;
    private boolean emailChangePending = false;


    // Starts loading the picked image in the background; the bitmap arrives in onResult(Object)
    void startImageLoad(String imageUri) {
        Bundle args = new Bundle();
        // This key must match the one loadData reads, or the loader would get a null path.
        args.putString("rs.telenorbankauri", imageUri);
        DataLoaderDialog loaderFragment = new DataLoaderDialog();
        loaderFragment.setArguments(args);
        loaderFragment.show(getChildFragmentManager(), "GenericTNExecutor");
    }

    /**
     * Registers an alias of the given type. It sends the profile id, full name, type, value,
     * primary account number and a fixed currency string. Mobile values are cut to digits, and the
     * first "381" is replaced by "0". For example, "+381 60 123 456" becomes "38160123456" and
     * then "060123456". The e-mail value is sent exactly as typed.
     */
    private void requestContactChange(final String type, String data) {
        AddressCASTN address = new AddressCASTN();
        PartyPostalAddressTN legalAddress = individual.getPostalLegalAddress();
        if (legalAddress != null) {
            address.setLocality(legalAddress.getLocalityCode());
            address.setAddressLine(legalAddress.getAddressCode());
            address.setCountry(legalAddress.getCountryName());
        }


        if(type.equalsIgnoreCase("mobile-phone")) {
            // replaceFirst acts on the first match anywhere in the string. The mobile switch only
            // gets here after onCheckedChanged has required the digits to start with "3816", so
            // the match is the leading prefix.
            data = data.replaceAll("[^\\d]", "").replaceFirst("381", "0");
            // The flag is raised before execute so that the result or error handler knows which
            // switch and which dialog apply.
            mobileChangePending = true;
            AliasRegisterLoader aliasRequest = new AliasRegisterLoader();
            aliasRequest.withRegisterParams(UserSession.requireSession().getProfile().getId(), individual.getFullName(), type, data, UserSession.requireSession().getPrimaryAccount().getAccountNumber(), "RSD");

            aliasRequest.setShowsDialog(false);
            aliasRequest.execute(getChildFragmentManager());

        } else {
            // The e-mail path sets only its own flag. If a mobile request is still pending, the
            // mobile branch still wins in the result and error handlers.
            emailChangePending = true;
            AliasRegisterLoader aliasRequest = new AliasRegisterLoader();
            aliasRequest.withRegisterParams(UserSession.requireSession().getProfile().getId(), individual.getFullName(), type, data, UserSession.requireSession().getPrimaryAccount().getAccountNumber(), "RSD");
            aliasRequest.setShowsDialog(false);
            aliasRequest.execute(getChildFragmentManager());
        }
    }

    /**
     * Called from onCheckedChanged when a switch turns off, so the switch is already unchecked and
     * setChecked(false) fires no new event. Clearing the ignore flag keeps the next real user
     * toggle from being swallowed.
     */
    private void removeContactChannel(String contactType) {
        // Must be stored before the delete runs, because handleAliasDeleteResult reads it to
        // choose the success message.
        changeType = contactType;
        AliasDeleteLoader aliasDeleteLoader = new AliasDeleteLoader();
        aliasDeleteLoader.withAliasParams(contactType, UserSession.requireSession().getProfile().getId());
        aliasDeleteLoader.setShowsDialog(false);
        aliasDeleteLoader.execute(getChildFragmentManager());
        if(contactType.equalsIgnoreCase("mobile-phone")) {
            ignoreMobileCheck = false;
            mobileSwitch.setChecked(false);
        } else {
            ignoreEmailCheck = false;
            emailSwitch.setChecked(false);
        }
    }

    /**
     * INVISIBLE keeps the remove control's space in the layout. The hint switches between the
     * change-picture and add-picture texts.
     */
    private void setPictureControlsVisible(boolean visible) {
        removePictureView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        pictureHintText.setText(visible
                ? R.string.res_0x7f1203d1_clickable_account_details_change_picture
                : R.string.res_0x7f1203c8_clickable_account_details_add_picture);
    }

    /**
     * Loads whatever bitmap the helper holds for the profile picture, which is also what appears
     * after the picture is removed.
     */
    private void updateProfileImage() {
        Bitmap bitmap = TelenorUtils.getProfileBitmap(getActivity());
        profileImage.setImageBitmap(bitmap);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_personal_data;
    }

    /**
     * Binds every view and registers the click and switch listeners. Prospective users without
     * accounts get the address, mobile and e-mail change overlays disabled. Fields are filled here
     * only if the individual is already present, for example restored in onCreate; otherwise
     * handleResult(IndividualTN) fills them later.
     */
    @Override
    protected final void bindViews(View fragView) {
        layoutView = fragView.findViewById(R.id.ly_telenor_fragment_personal_data);
        // The listener removes itself in onGlobalLayout, so the image is set once, after the first
        // layout pass.
        layoutView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        profileImage = (ImageView) fragView.findViewById(R.id.image);
        titleText = (TextView) fragView.findViewById(R.id.txt_title);
        titleText.setText(TelenorUtils.getUserDisplayName(getActivity(), '\n'));
        nameText = (TextView) fragView.findViewById(R.id.res_0x7f11037e_label_name);
        birthDateText = (TextView) fragView.findViewById(R.id.res_0x7f1102c5_label_birth_date);
        documentText = (TextView) fragView.findViewById(R.id.txt_document);
        surnameText = (TextView) fragView.findViewById(R.id.res_0x7f110422_label_surname);
        addressText = (TextView) fragView.findViewById(R.id.res_0x7f11010c_label_address);
        postalCodeText = (TextView) fragView.findViewById(R.id.txt_postal_code);
        personNameField = (LabelEditText) fragView.findViewById(R.id.res_0x7f1102b7_field_contact_info_name);
        phoneNumberField = (LabelEditText) fragView.findViewById(R.id.res_0x7f1102d6_field_phone_number_1);
        secondaryPhoneField = (LabelEditText) fragView.findViewById(R.id.res_0x7f110323_field_phone_number_2);
        tertiaryPhoneField = (LabelEditText) fragView.findViewById(R.id.res_0x7f110324_field_phone_number_3);
        quaternaryPhoneField = (LabelEditText) fragView.findViewById(R.id.res_0x7f1102ab_field_apartment_quaternary_phone);
        mobilePhoneField = (LabelEditText) fragView.findViewById(R.id.res_0x7f1103bc_field_phone_number_mobile);
        secondaryMobileField = (LabelEditText) fragView.findViewById(R.id.res_0x7f110415_field_phone_number_mobile_2);
        emailField = (LabelEditText) fragView.findViewById(R.id.res_0x7f110388_field_email_address);

        removePictureView = fragView.findViewById(R.id.btn_remove_picture);
        pictureHintText = (TextView) fragView.findViewById(R.id.activity_telenor_profile_edit_label_text_view);

        mobilePhoneField.setOnClickListener(this);
        secondaryMobileField.setOnClickListener(this);
        emailField.setOnClickListener(this);
        removePictureView.setOnClickListener(this);
        pictureHintText.setOnClickListener(this);
        profileImage.setOnClickListener(this);

        fragView.findViewById(R.id.btn_close).setOnClickListener(this);
        fragView.findViewById(R.id.btn_change_address).setOnClickListener(this);
        // The same prospective-user check is repeated in onClick for the address, second mobile
        // and e-mail actions.
        fragView.findViewById(R.id.btn_change_address).setEnabled(!UserSession.requireSession().isProspectiveNoAccounts());
        fragView.findViewById(R.id.res_0x7f1103bc_field_phone_number_mobile_overlay).setOnClickListener(this);
        fragView.findViewById(R.id.res_0x7f1103bc_field_phone_number_mobile_overlay).setEnabled(!UserSession.requireSession().isProspectiveNoAccounts());
        fragView.findViewById(R.id.res_0x7f110415_field_phone_number_mobile_2_overlay).setOnClickListener(this);
        fragView.findViewById(R.id.res_0x7f110415_field_phone_number_mobile_2_overlay).setEnabled(!UserSession.requireSession().isProspectiveNoAccounts());
        fragView.findViewById(R.id.res_0x7f110388_field_email_address_overlay).setOnClickListener(this);
        fragView.findViewById(R.id.res_0x7f110388_field_email_address_overlay).setEnabled(!UserSession.requireSession().isProspectiveNoAccounts());
        fragView.findViewById(R.id.info_icon_overlay).setOnClickListener(this);
        fragView.findViewById(R.id.info_icon_email_overlay).setOnClickListener(this);

        instantPaymentView = fragView.findViewById(R.id.instant_payment_view);
        mobileSwitch = (CompoundButton) fragView.findViewById(R.id.primary_mobile_phone_switch);
        mobileSwitch.setOnCheckedChangeListener(this);

        instantPaymentOptionView = fragView.findViewById(R.id.view_flag);
        emailSwitch = (CompoundButton) fragView.findViewById(R.id.email_flag_switch);
        emailSwitch.setOnCheckedChangeListener(this);

        // Initial state of the remove control comes from whether a stored profile picture exists.
        setPictureControlsVisible(TelenorUtils.hasProfilePicture(getActivity()));

        if (individual != null) {
            populateFields();
        }


        // Runs on every bind and starts the chain: configuration result, then the
        // registered-aliases request, then the switch states.
        InstantPaymentConfigurationLoader instantPaymentConfigurationLoader
                = new InstantPaymentConfigurationLoader();
        instantPaymentConfigurationLoader.setCustomerId(UserSession.requireSession().getProfile().getPartyId());
        instantPaymentConfigurationLoader.execute(getChildFragmentManager());
    }

    /**
     * Background half of the picture load. It reads the path stored by startImageLoad under the
     * same key and returns the helper's saved bitmap, which onResult then casts to Bitmap.
     */
    @Override
    public final Object loadData(Bundle args) {
        String imageUri = args.getString("rs.telenorbankauri");
        return TelenorUtils.saveProfileBitmap(getActivity(), imageUri);
    }

    /**
     * Reports a successful alias registration. A null result shows nothing and leaves the flags
     * set. Only one dialog is shown per result: mobile when its flag is set, otherwise e-mail.
     */
    @Override
    public final void handleResult(CommandResultTN result)  {
        if(result != null) {
            if(mobileChangePending) {
                MessageDialog.show(getChildFragmentManager(), getString(R.string.res_0x7f1201cf_client_add_phone_title_success),
                        getString(R.string.res_0x7f120320_client_edit_phone_message_success));
                mobileChangePending = false;
            } else if(emailChangePending) {
                MessageDialog.show(getChildFragmentManager(), getString(R.string.res_0x7f1201ce_client_add_email_title_success),
                        getString(R.string.res_0x7f120301_client_add_email_message_success));
                emailChangePending = false;
            }
        }
    }

    /**
     * After a mobile alias change, the individual is reloaded so that handleResult(IndividualTN)
     * refreshes the fields.
     */
    @Override
    public final void handleAliasModifyResult(CommandResultTN result) {
        new IndividualsLoader().setPartyId(AppPreferences.getCustomerId(getActivity())).execute(getChildFragmentManager());
    }

    /**
     * Shows the delete success message matching changeType. A null result shows nothing.
     */
    @Override
    public final void handleAliasDeleteResult(final CommandResultTN result) {

        if(result == null) {
            return;
        }

        String title, message;
        if(changeType.equalsIgnoreCase("mobile-phone")) {
            title = getString(R.string.res_0x7f1201d1_client_delete_phone_title_success);
            message = getString(R.string.res_0x7f120321_client_delete_phone_message_success);
        } else {
            title = getString(R.string.res_0x7f1201cd_client_delete_email_title_success);
            message = getString(R.string.res_0x7f120302_client_delete_email_message_success);
        }

        MessageDialog.show(getChildFragmentManager(), title, message);
    }

    /**
     * Shows the new bitmap and reveals the remove control. It then asks the host activity, which
     * must be a TelenorMenuActivity for the cast to succeed, to refresh the profile. Finally it
     * uploads the stored image file under a fixed name to the customer's party id.
     */
    @Override
    public final void onResult(Object bitmap) {
        profileImage.setImageBitmap((Bitmap) bitmap);
        setPictureControlsVisible(true);
        ((TelenorMenuActivity) getActivity()).sendProfileUpdate();
        String customerId = UserSession.requireSession().getProfile().getPartyId();

        UploadFileLoader uploadFileLoader = new UploadFileLoader();

        uploadFileLoader.setParameters(customerId, "profile-picture.jpg",
                JsonStreamWriter.toFileReference(TelenorUtils.getProfileImageUri(getActivity())),
                "2041", "client-folder", customerId);
        uploadFileLoader.execute(getChildFragmentManager());
    }



    /**
     * Runs when an upload completes. It records the tracking event, if one was found, and deletes
     * the temporary resized image file.
     */
    @Override
    public final void onFileUploaded(final String result) {
        if (analyticsEvent != null) {
            PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), analyticsEvent.getLevel1(), analyticsEvent.getLevel3());
        }

        TelenorUtils.deleteTempResizeImage(getActivity());
    }

    /**
     * Server errors keep the screen and show a retry dialog. Any other error closes the host
     * activity.
     */
    @Override
    public final boolean onIndividualsError(ClientException e) {
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.res_0x7f1201dd_client_general_error_title),
                    getString(R.string.res_0x7f1201c9_client_general_error_message_server_try_again));
            return true;
        } else {
            getActivity().finish();
            return false;
        }
    }

    /**
     * Stores the loaded record. A null nameText means bindViews has not run yet; bindViews then
     * fills the fields from the stored record.
     */
    @Override
    public final void handleResult(IndividualTN contacts) {
        if(analyticsEvent != null) {
            PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), analyticsEvent.getLevel1(), analyticsEvent.getLevel3());
        }
        individual = contacts;
        if (nameText != null) {
            populateFields();
        }
    }

    /**
     * A null configuration changes nothing and skips the alias request. A null flag leaves that
     * section at its layout default. The aliases request is keyed by the profile id, while the
     * configuration used the party id.
     */
    @Override
    public final void handleResult(InstantPaymentConfigurationTN configuration) {
        if (configuration == null) {
            return;
        }

        if (configuration.getEnablePhoneNumberAliasOnMyProfile() != null) {
            instantPaymentView.setVisibility(configuration.getEnablePhoneNumberAliasOnMyProfile().booleanValue() ? View.VISIBLE : View.GONE);
        }
        if (configuration.getEnableEmailAliasOnMyProfile() != null) {
            instantPaymentOptionView.setVisibility(configuration.getEnableEmailAliasOnMyProfile().booleanValue() ? View.VISIBLE : View.GONE);
        }

        RegisteredAliasesController aliasesRequest = new RegisteredAliasesController();
        aliasesRequest.setPersonalNumber(UserSession.requireSession().getProfile().getId());
        aliasesRequest.execute(getChildFragmentManager());
    }

    /**
     * A failed alias change also reloads the individual, so the fields return to the server's
     * values.
     */
    @Override
    public final boolean handleAliasModifyError(ClientException e) {
        new IndividualsLoader().setPartyId(AppPreferences.getCustomerId(getActivity())).execute(getChildFragmentManager());
        return false;
    }

    /**
     * Copies the record into the views. It dereferences the birth date without a null check, so
     * the record must carry one. Contacts that are not found leave the earlier text in place.
     */
    private void populateFields() {
        String dateOfBirth = FormatHelper.formatDate(individual.getBirthDate().getTime(), individual.getBirthDate().getTimeZone());
        nameText.setText(individual.getFullName());
        // A birth date that formats to this sentinel is shown as an empty string.
        birthDateText.setText(dateOfBirth.equals("01.01.0001") ? "" : dateOfBirth);
        // The document label gets the primary citizenship, and the next label gets the gender.
        documentText.setText(individual.getPrimaryCitizenship());
        surnameText.setText(individual.getGender());

        PartyPostalAddressTN postalLegalAddress = individual.getPostalLegalAddress();

        if (postalLegalAddress != null) {
            String street = StringUtils.trimOrEmpty(postalLegalAddress.getStreet(), true);

            // Builds "street number", adds ", " only when the street is not empty, then adds the
            // locality and trims. For example, street "A", number "12" and locality "B" give "A
            // 12, B".
            StringBuilder addressBuilder = new StringBuilder()
                    .append(street)
                    .append(' ')
                    .append(StringUtils.trimOrEmpty(postalLegalAddress.getStreetNumber(), true))
                    ;

            if (street.length() > 0) {
                addressBuilder.append(',')
                        .append(' ');
            }

            addressText.setText(addressBuilder.append(postalLegalAddress.getLocalityName()).toString().trim());
            // The postal code label shows the country name of the legal address.
            postalCodeText.setText(postalLegalAddress.getCountryName());
        }

        ArrayList<PartyDataContactTN> contacts = individual.getContacts();

        PartyDataContactTN contact = PartyContactUtil.findCompletePostalAddress(contacts);

        // A complete postal address from the contacts replaces the legal address for the contact
        // fields below. Without one, the legal address is used.
        if (contact != null) {
            //fill local address
            postalLegalAddress = contact.getPostalAddress();
        }

        if (postalLegalAddress != null) {
            personNameField.setText(postalLegalAddress.getLocalityName());
            phoneNumberField.setText(postalLegalAddress.getMunicipality());
            secondaryPhoneField.setText(postalLegalAddress.getStreet());
            tertiaryPhoneField.setText(postalLegalAddress.getStreetNumber());
            quaternaryPhoneField.setText(postalLegalAddress.getApartment());
        }

        // Primary phone fills the mobile field. The general phone contact fills the second mobile
        // field, and the primary e-mail fills the e-mail field.
        contact = PartyContactUtil.findPrimaryPhone(contacts);

        if (contact != null) {
            mobilePhoneField.setText(contact.getDetails());
        }

        contact = PartyContactUtil.findPhoneContact(contacts);

        if (contact != null) {
            secondaryMobileField.setText(contact.getDetails());
        }

        contact = PartyContactUtil.findPrimaryEmail(contacts);

        if (contact != null) {
            emailField.setText(contact.getDetails());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Handles the case where a rationale could still be shown. It reports the general storage
        // message once, on the first denied entry, then clears the flag so the check runs a single
        // time.
        if (awaitingPermission) {
            for (int result : permissionResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    MessageDialog.show(getFragmentManager(), getString(R.string.label_dialog_permission_title),
                            getString(R.string.label_dialog_permission_storage),
                            getString(R.string.label_dialog_permission_ok), 0,
                            "PersonalDataFragment", 0);
                    break;
                }
            }

            awaitingPermission = false;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Stored before the early return, so onResume sees the latest results. For an empty array,
        // its loop shows nothing.
        permissionResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }

        // Below API 23, or when e_ returns false for the first permission, the denial dialog is
        // shown at once. Otherwise reporting waits for F. Only the first entry is checked.
        if ((Build.VERSION.SDK_INT < 23) || !shouldShowRequestPermissionRationale(permissions[0])) {
            awaitingPermission = false;

            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(getFragmentManager(), getString(R.string.label_dialog_permission_title),
                        getString(R.string.label_dialog_permission_storage_denied),
                        getString(R.string.label_dialog_permission_ok), 0,
                        "PersonalDataFragment", 0);
            }
        } else {
            // The message is deferred to onResume, which checks every stored result rather than
            // just the first.
            awaitingPermission = true;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result is handled, whatever the request code. The image picker started in onClick
        // uses request code 0.
        if (resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = new String[1];
            filePathColumn[0] = MediaStore.Images.Media.DATA;
            ContentResolver cr = getActivity().getContentResolver();

            // Queries the picked image's file-path column. The cursor is positioned on its first
            // row here, and ImagePathRunnable reads that row.
            Cursor cursor = cr.query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();

            // The Handler belongs to the current thread's looper, so the cursor is read on a later
            // pass of the message loop, after this callback returns.
            final Handler handler = new Handler();
            handler.post(new ImagePathRunnable(this, cursor));
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removes this listener so later layout passes do not reload the image.
        ActivityNavigator.removeOnGlobalLayoutListener(layoutView.getViewTreeObserver(), this);
        updateProfileImage();
    }

    @Override
    public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
        // Handles both alias switches. A pending ignore flag swallows exactly one event and is
        // cleared. Turning a switch off deletes the alias at once. Turning it on runs checks; any
        // failed check shows a dialog and quietly turns the switch back off.
        switch(switchButton.getId()) {
            case R.id.primary_mobile_phone_switch:
                if(ignoreMobileCheck) {
                    ignoreMobileCheck = false;
                    break;
                }

                if(isChecked) {

                    PartyDataContactTN primaryPhone = PartyContactUtil.findPrimaryPhone(individual.getContacts());

                    if(primaryPhone == null) {
                        MessageDialog.show(getChildFragmentManager(),
                                getString(R.string.res_0x7f1201cf_client_add_phone_title_success),
                                getString(R.string.res_0x7f120319_client_add_phone_message_primary_failure));
                        // Detaching the listener stops setChecked(false) from re-entering this
                        // method and triggering a delete.
                        mobileSwitch.setOnCheckedChangeListener(null);
                        mobileSwitch.setChecked(false);
                        mobileSwitch.requestLayout();
                        mobileSwitch.setOnCheckedChangeListener(this);
                        break;
                    }

                    // Digits only. The value must have 11 to 14 digits and start with "3816". For
                    // example, "+381 60 123 456" gives 11 digits and passes, while "060 123 456"
                    // fails the prefix check.
                    String data = mobilePhoneField.getEditable().toString().replaceAll("[^\\d]", "");
                    boolean correctLength = data.length() <= 14 && data.length() >= 11;
                    if(!correctLength || !data.startsWith("3816")) {
                        MessageDialog.show(getChildFragmentManager(), getString(R.string.res_0x7f1201cf_client_add_phone_title_success),
                                getString(R.string.res_0x7f12031c_client_add_phone_message_format_failure));

                        mobileSwitch.setOnCheckedChangeListener(null);
                        mobileSwitch.setChecked(false);
                        mobileSwitch.requestLayout();
                        mobileSwitch.setOnCheckedChangeListener(this);
                        break;
                    }

                    if(TelenorUtils.isNonResidentIndividual()) {
                        MessageDialog.show(getChildFragmentManager(), getString(R.string.res_0x7f1201cf_client_add_phone_title_success),
                                getString(R.string.res_0x7f120318_client_add_phone_message_nonresident_failure));
                        mobileSwitch.setOnCheckedChangeListener(null);
                        mobileSwitch.setChecked(false);
                        mobileSwitch.requestLayout();
                        mobileSwitch.setOnCheckedChangeListener(this);
                        break;
                    }

                    // The yes and no choices carry ids 1 and -1, which onReplacementRequested uses
                    // to register or revert.
                    MessageChoiceDialog.show(getChildFragmentManager(), getString(R.string.res_0x7f1201d2_client_register_phone_title),
                            getString(R.string.res_0x7f12031e_client_register_phone_message),
                            getString(R.string.res_0x7f120236_client_changephone_yes), 1,
                            getString(R.string.res_0x7f120151_client_changephone_no), -1, "PersonalDataFragment");
                } else {
                    removeContactChannel("mobile-phone");
                }
                break;
            case R.id.email_flag_switch:
                if(ignoreEmailCheck) {
                    ignoreEmailCheck = false;
                    break;
                }

                // E-mail needs only a primary e-mail contact. It then registers directly with the
                // field text, without a confirmation dialog.
                if(isChecked) {
                    PartyDataContactTN primaryMail = PartyContactUtil.findPrimaryEmail(individual.getContacts());
                    if(primaryMail == null) {
                        MessageDialog.show(getChildFragmentManager(),
                                getString(R.string.res_0x7f1201ce_client_add_email_title_success),
                                getString(R.string.res_0x7f1202ff_client_add_email_message_primary_failure));
                        emailSwitch.setOnCheckedChangeListener(null);
                        emailSwitch.setChecked(false);
                        emailSwitch.requestLayout();
                        emailSwitch.setOnCheckedChangeListener(this);
                        break;
                    }
                    requestContactChange("email-address", emailField.getEditable().toString());
                } else {
                    removeContactChannel("email-address");
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.activity_telenor_profile_edit_label_text_view:
            case R.id.image: {
                // On API 23 and above, a missing storage permission triggers a request with code
                // 100 instead of the picker. The user must tap again after granting.
                if ((Build.VERSION.SDK_INT >= 23) && (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                } else {
                    startActivityForResult(TelenorUtils.createPickImageIntent(getString(R.string.text_select_picture)), 0);
                }

                break;
            }
            case R.id.btn_remove_picture: {
                // Clears the stored picture and refreshes the views. It then uploads an empty file
                // reference under the same name and folder used for a new picture.
                TelenorUtils.saveProfilePicture(getActivity(), (ProfilePictureTN) null);
                updateProfileImage();
                setPictureControlsVisible(false);
                ((TelenorMenuActivity) getActivity()).sendProfileUpdate();
                String customerId = UserSession.requireSession().getProfile().getPartyId();
                UploadFileLoader uploadFileLoader = new UploadFileLoader();
                uploadFileLoader.setParameters(customerId, "profile-picture.jpg", "", "2041", "client-folder", customerId);
                uploadFileLoader.execute(getChildFragmentManager());
                break;
            }
            case R.id.res_0x7f1103bc_field_phone_number_mobile_overlay:
            case R.id.res_0x7f1103bc_field_phone_number_mobile: {
                // The primary mobile dialog opens only after this configuration key is read;
                // onConfigurationItem decides between the dialog and an error message.
                ConfigurationController configurationRequest = new ConfigurationController();
                configurationRequest.setConfigKey("DisableSettingPrimaryMobilePhone");
                configurationRequest.setShowsDialog(false);
                configurationRequest.execute(getChildFragmentManager());
                break;
            }
            case R.id.res_0x7f110415_field_phone_number_mobile_2_overlay:
            case R.id.res_0x7f110415_field_phone_number_mobile_2:
                if (!UserSession.requireSession().isProspectiveNoAccounts()) {
                    String mobValue = mobilePhoneField.getEditable().toString();
                    // Opens the number dialog in secondary mode (false). It passes the current
                    // mobile text, or null when empty, along with the general phone contact and
                    // the mobile text again.
                    MobileNumberFragment.newInstance(false, mobValue.length() <= 0 ? null : mobValue,
                            PartyContactUtil.findPhoneContact(individual.getContacts()), mobilePhoneField.getEditable().toString())
                            .show(getChildFragmentManager().beginTransaction().addToBackStack((String) null), "ChangeMobilePhoneDialog");
                }
                break;
            case R.id.res_0x7f110388_field_email_address_overlay:
            case R.id.res_0x7f110388_field_email_address:
                if (!UserSession.requireSession().isProspectiveNoAccounts()) {
                    new EmailAddressFragment().show(getChildFragmentManager(), "ChangeEmailDialog");
                }
                break;
            // Records the tracking event, if found, before closing the host activity.
            case R.id.btn_close:
                if (analyticsEvent != null) {
                    PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), analyticsEvent.getLevel1(), analyticsEvent.getLevel3());
                }

                getActivity().finish();
                break;
            case R.id.btn_change_address:
                if (!UserSession.requireSession().isProspectiveNoAccounts()) {
                    // Replaces the menu activity's content with the address form and adds it to
                    // the back stack. The form receives the complete postal address contact and
                    // this fragment's tag.
                    getFragmentManager().beginTransaction().replace(R.id.activity_content_menu,
                            AddressFormFragment.newInstance(PartyContactUtil.findCompletePostalAddress(individual.getContacts()), getTag()), "ChangeContactAddressFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack("ChangeContactAddressFragment").commit();
                }
                break;
            case R.id.info_icon_overlay:
                MessageDialog.show(getChildFragmentManager(), getString(R.string.res_0x7f1201cf_client_add_phone_title_success), getString(R.string.res_0x7f120322_client_add_phone_message_info));
                break;
            case R.id.info_icon_email_overlay:
                MessageDialog.show(getChildFragmentManager(), getString(R.string.res_0x7f1201ce_client_add_email_title_success), getString(R.string.res_0x7f120300_client_add_email_message_info));
                break;
        }
    }

    /**
     * Reloads the individual while attached. When detached, it clears the record so the next
     * onAttach, which loads only when the record is null, fetches it again.
     */
    @Override
    public final void onFinished() {
        if (getActivity() != null) {
            IndividualsLoader loader = new IndividualsLoader();
            String customerId = AppPreferences.getCustomerId(getActivity());
            loader.setPartyId(customerId).execute(getChildFragmentManager());
        } else {
            individual = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the record saved by onSaveInstanceState under the same "contacts" key, so
            // bindViews can fill the fields without waiting for a load.
            individual = savedInstanceState.getParcelable("contacts");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("contacts", individual);
    }

    /**
     * Shows the chosen number and sends it as a mobile alias change, normalised as in
     * requestContactChange. Both the success and error handlers reload the individual afterwards.
     * When detached, it only clears the record.
     */
    @Override
    public final void onNumberSelected(String number) {
        if (getActivity() != null) {
            mobilePhoneField.setText(number);

            String phoneNumber = number.replaceAll("[^\\d]", "").replaceFirst("381", "0");
            AliasModifyLoader aliasModifyLoader = new AliasModifyLoader();
            aliasModifyLoader.withAliasParams("mobile-phone", phoneNumber, UserSession.requireSession().getProfile().getId());
            aliasModifyLoader.setShowsDialog(false);
            aliasModifyLoader.execute(getChildFragmentManager());

        } else {
            individual = null;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Starts a load only when no record exists and no child fragment with that tag is present.
        if ((individual == null) && (getChildFragmentManager().findFragmentByTag("GetContactsTNExecutor") == null)) {
            new IndividualsLoader().setPartyId(AppPreferences.getCustomerId(activity)).execute(getChildFragmentManager());
        }

        analyticsEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.SELF_CARE.toString(),
                "PersonalDataAction");
    }

    @Override
    public final void onReplacementRequested(int newId) {
        // Ids come from the mobile confirmation dialog: 1 registers the typed number, and -1 turns
        // the switch off without firing the switch listener. Any other id is ignored.
        if (newId == 1) {
            requestContactChange("mobile-phone", mobilePhoneField.getEditable().toString());
        } else if(newId == -1) {
            mobileSwitch.setOnCheckedChangeListener(null);
            mobileSwitch.setChecked(false);

            mobileSwitch.requestLayout();
            mobileSwitch.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public final androidx.loader.content.Loader findExistingLoader(Bundle args) {
        return null;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (!UserSession.requireSession().isProspectiveNoAccounts()) {
            // The inbox badge shows the session index. Prospective users without accounts get
            // neither the badge nor, in onCreateOptionsMenu, the inbox menu.
            MenuBadgeUtil.setMenuBadge(this, menu.findItem(R.id.menu_virtual_inbox), Integer.toString(UserSession.requireSession().getIndex()));
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!UserSession.requireSession().isProspectiveNoAccounts()) {
            inflater.inflate(R.menu.menu_virtual_inbox, menu);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first chance; only the inbox item is handled here, by opening
        // the inbox activity.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == R.id.menu_virtual_inbox) {
            startActivity(new Intent(getActivity(), VirtualInboxActivity.class));
            return true;
        }

        return false;
    }

    /**
     * A failure of the handled requests turns the email switch off when only an email change is
     * pending, and the mobile switch off otherwise, with the listener detached and the matching
     * pending flag cleared. This means no delete request follows.
     */
    @Override
    public final boolean handleError(ClientException e) {
        // When both flags are set, mobile is treated as the failed request, matching the
        // precedence in handleResult(CommandResultTN).
        boolean emailFailed = emailChangePending && !mobileChangePending;
        CompoundButton failedSwitch = emailFailed ? emailSwitch : mobileSwitch;
        failedSwitch.setOnCheckedChangeListener(null);
        failedSwitch.setChecked(false);
        failedSwitch.requestLayout();
        failedSwitch.setOnCheckedChangeListener(this);
        if (emailFailed) {
            emailChangePending = false;
        } else {
            mobileChangePending = false;
        }
        return false;
    }

    /**
     * Alias lookup errors leave both switches in their current state.
     */
    @Override
    public final boolean onRegisteredAliasesError(ClientException e) {
        return true;
    }


    @Override
    public final void onResult(RegisteredAliasesListExtTN registeredAliasesListBSTN) {

        // A null list leaves both switches unchanged and their ignore flags unset.
        if (registeredAliasesListBSTN == null) {
            return;
        }

        for (int count = 0; count < registeredAliasesListBSTN.getItems().size(); count++) {
            if (ContactType.MOBILE.toString().equals(((RegisteredAliasesExtTN) registeredAliasesListBSTN.getItems().get(count)).getAliasKind())) {
                // The flag is set only when the registered state differs from the switch, because
                // only then does setChecked fire an event, which onCheckedChanged swallows and then
                // clears the flag. If the list holds several items of one kind, the last one wins.
                boolean mobileRegistered = ((RegisteredAliasesExtTN) registeredAliasesListBSTN.getItems().get(count)).getRegistered();
                ignoreMobileCheck = mobileRegistered != mobileSwitch.isChecked();
                mobileSwitch.setChecked(mobileRegistered);
            } else if (ContactType.EMAIL.toString().equals(((RegisteredAliasesExtTN) registeredAliasesListBSTN.getItems().get(count)).getAliasKind())) {
                // Same rule as the mobile branch: the ignore flag is raised only when setChecked
                // will actually change the switch.
                boolean emailRegistered = ((RegisteredAliasesExtTN) registeredAliasesListBSTN.getItems().get(count)).getRegistered();
                ignoreEmailCheck = emailRegistered != emailSwitch.isChecked();
                emailSwitch.setChecked(emailRegistered);
            }
        }
    }

    /**
     * Only a "boolean" item whose value does not parse as true opens the primary mobile dialog,
     * for users who are not prospective without accounts. parseBoolean ignores case, so "TRUE"
     * shows the error dialog, while "false" or "no" open the dialog. A null item, a non-boolean
     * type or a true value show the error dialog.
     */
    @Override
    public final void onConfigurationItem(ConfigurationItem item) {
        if (item != null && item.getType().equals("boolean") && !Boolean.parseBoolean(item.getValue())) {
            if (!UserSession.requireSession().isProspectiveNoAccounts()) {
                String mobValue = mobilePhoneField.getEditable().toString();
                MobileNumberFragment.newInstance(true, mobValue.length() <= 0 ? null : mobValue,
                        PartyContactUtil.findPrimaryPhone(individual.getContacts()), secondaryMobileField.getEditable().toString())
                        .show(getChildFragmentManager().beginTransaction().addToBackStack((String) null), "ChangeMobilePhoneDialog");
            }
        } else {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.res_0x7f12032a_client_primary_mobile_phone_change_error), getString(R.string.res_0x7f120329_client_primary_mobile_phone_change_decription));
        }
    }

    /**
     * Reads the path of the picked image from the cursor and starts loading it.
     */
    private class ImagePathRunnable implements Runnable {

        /**
         * The fragment whose startImageLoad receives the path.
         */
        PersonalDataFragment personalDataFragment;
        /**
         * Cursor already positioned on its first row by onActivityResult. run closes it after one
         * read.
         */
        Cursor cursor;

        public ImagePathRunnable(PersonalDataFragment fragment, Cursor cursor) {
            this.personalDataFragment = fragment;
            this.cursor = cursor;
        }

        @Override
        public void run() {
            // Reads the path from the current row, closes the cursor before starting the load, and
            // hands the path to startImageLoad.
            String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
            personalDataFragment.startImageLoad(filePath);
        }

    }

}
