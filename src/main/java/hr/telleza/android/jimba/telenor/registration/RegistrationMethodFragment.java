/*
 * Registration summary screen. It shows the collected name, street, country (a default when none
 * is set), phone (held in the birth-date field) and email (held in the oib field). On continue it
 * branches on the selected radio option. Current account launches ShipToOrderActivity for result,
 * and the host activity closes when that returns. Immediate account sends a
 * CurrentAccountApplicationFragment request, first asking for fine-location permission on Android
 * M and above; a successful response shows a success dialog. Permission outcomes are handled in
 * onRequestPermissionsResult, which either warns at once or leaves a flag and results for onResume
 * to check.
 */
package hr.telleza.android.jimba.telenor.registration;

import hr.telleza.android.jimba.telenor.R;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.prelogin.EmailChangeListener;
import hr.telleza.android.jimba.telenor.prelogin.EmailEditFragment;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.registration.shiptoorder.ShipToOrderActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentAccountApplicationFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentAccountResultListener;

public final class RegistrationMethodFragment extends TelenorFragment
        implements View.OnClickListener, ButtonListener, EmailChangeListener, CurrentAccountResultListener {

    private RadioGroup shopRadioGroup;
    /**
     * Must be set through setRegistrationData, or restored in onCreate, before bindViews runs,
     * because bindViews reads it straight away.
     */
    private RegistrationData registrationData;

    /**
     * Required public no-argument constructor for fragment recreation.
     */
    public RegistrationMethodFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registration_method;
    }

    @Override
    protected void bindViews(View view) {
        view.findViewById(R.id.email_edit_button).setOnClickListener(this);
        view.findViewById(R.id.registration_method_continue_button).setOnClickListener(this);
        TextView labelTextView = (TextView) view.findViewById(R.id.message);
        String clientName = getString(R.string.paperless_registration_name_address_label,
                                        registrationData.getFirstName(), registrationData.getLastName());
        labelTextView.setText(clientName);
        TextView streetTextView = (TextView) view.findViewById(R.id.street_address);
        String street = registrationData.getStreet();
        streetTextView.setText(street);
        TextView countryTextView = (TextView) view.findViewById(R.id.country);
        String countryValue = registrationData.getCountry();
        // A null country falls back to the default country string; an empty string is shown as is.
        countryValue = countryValue == null ? getString(R.string.registration_defaults_country) : countryValue;
        countryTextView.setText(countryValue);
        TextView phoneTextView = (TextView) view.findViewById(R.id.phone);
        String phone = registrationData.getBirthDate();
        phoneTextView.setText(phone);
        TextView emailTextView = (TextView) view.findViewById(R.id.email_text);
        String email = registrationData.getOib();
        emailTextView.setText(email);
        shopRadioGroup = (RadioGroup) view.findViewById(R.id.shop_selection);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.registration_method_continue_button:
                // Only the two listed options do anything; with no option checked, pressing
                // continue has no effect.
                if (shopRadioGroup.getCheckedRadioButtonId() == R.id.current_account_option) {
                    Intent intent = new Intent(getActivity(), ShipToOrderActivity.class);
                    intent.putExtra("registrationData", registrationData);
                    // The request code 3 is matched in onActivityResult, which closes the host
                    // activity.
                    startActivityForResult(intent, 3);
                } else if (shopRadioGroup.getCheckedRadioButtonId() == R.id.immediate_account_option) {
                    // Runtime permission checks exist only from API 23. On older versions the
                    // request is sent directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean hasLocationPermission = ActivityCompat.checkSelfPermission(getContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                        if (!hasLocationPermission) {
                            // Only asks for the permission. The application request is not sent
                            // here, and onRequestPermissionsResult does not send it either, so
                            // after granting, the user presses continue again.
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                                100);
                        } else {
                            CurrentAccountApplicationFragment fragment = new CurrentAccountApplicationFragment();
                            // The arguments are the postal code, the country, an empty string,
                            // false and the terms-accepted flag, in that order.
                            fragment.withRequestDetails(registrationData.getPostalCode(), registrationData.getCountry(),
                                    "", Boolean.FALSE, registrationData.getTermsAccepted());
                            fragment.execute(getChildFragmentManager());
                        }
                    } else {
                        CurrentAccountApplicationFragment fragment = new CurrentAccountApplicationFragment();
                        fragment.withRequestDetails(registrationData.getPostalCode(), registrationData.getCountry(),
                                "", Boolean.FALSE, registrationData.getTermsAccepted());
                        fragment.execute(getChildFragmentManager());
                    }
                }
                break;
            case R.id.email_edit_button: {
                EmailEditFragment emailEditFragment = EmailEditFragment.
                        newInstanceWithEmail(AppPreferences.getEmail(getActivity()));
                emailEditFragment.show(getFragmentManager(), "ValidateEmailDialog");
            }
            break;
        }
    }

    @Override
    public void onChoice(int choice) {
        if (TelenorUtils.checkPlayServices(getActivity())) {
            startActivity(new Intent(getActivity(), FindShopActivity.class));
        }
        getActivity().finish();
    }

    @Override
    public void onEmailSubmitted(String email) {
        // Only the preference is updated; registrationData and the email text shown on screen keep
        // their earlier values.
        AppPreferences.setEmail(getActivity(), email);
    }

    /**
     * The response text is not used; any successful result shows the same success dialog.
     */
    @Override
    public void handleResult(String response) {
        MessageDialog.show(getChildFragmentManager(),
                            getString(R.string.registration_success_message_dialog_title),
                            getString(R.string.registration_success_dialog_message),
                            null,
                            1,
                            "RegistrationSuccessFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            registrationData = savedInstanceState.getParcelable("registrationData");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("registrationData", registrationData);
    }

    public void setRegistrationData(RegistrationData data) {
        this.registrationData = data;
    }

    /**
     * Set by onRequestPermissionsResult and read by onResume. The flag is set only on the branch
     * where a permission rationale should be shown.
     */
    private int[] grantResults;
    private boolean permissionGranted;

    @Override
    public void onResume() {
        super.onResume();
        // Android delivers onRequestPermissionsResult before onResume, so results from the
        // deferred branch are checked here. The first DENIED entry shows one warning, and the flag
        // is cleared so it does not show again.
        if (permissionGranted) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    MessageDialog.show(getFragmentManager(), getString(R.string.warning),
                            getString(R.string.permission_denied_fine_location_required),
                            getString(R.string.i_understand), 0, "TelenorMenuActivity", 0);
                    break;
                }
            }
            permissionGranted = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The results are kept even when the early return below is taken.
        this.grantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // If no rationale should be shown, for example the permission was granted or permanently
        // denied, a denial is warned about immediately. After a plain first denial a rationale is
        // expected, so the warning is left to onResume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(permissions[0])) {
            permissionGranted = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(getFragmentManager(), getString(R.string.warning), getString(R.string.permission_denied_fine_location_required), getString(R.string.i_understand), 0, "TelenorMenuActivity", 0);
            }
        } else {
            permissionGranted = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from ShipToOrderActivity, whatever its result code, closes the host activity.
        if (requestCode == 3) {
            getActivity().finish();
        }
    }
}
