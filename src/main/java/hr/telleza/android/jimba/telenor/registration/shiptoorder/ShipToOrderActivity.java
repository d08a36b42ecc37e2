/*
 * Hosts the ship-to-order registration steps in R.id.registration_container and tracks them in a
 * radio-button step indicator. On a fresh start it adds EnterDeliveryAddressFragment. Each back
 * stack change reads getStepIndex from the fragment now in the container and checks the matching
 * button. proceedToNextStep sends the account application built from the RegistrationData in the
 * starting intent, handleResult shows a fixed message, and onChoice opens the shop finder and
 * closes this activity.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager.OnBackStackChangedListener;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.registration.FindShopActivity;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentAccountApplicationFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentAccountResultListener;

/**
 * "Ship to Order" part. User enters ship-to-order address, personal data and
 * sends a request to the server
 *
 */
public class ShipToOrderActivity extends TelenorPreloginActivity implements OnBackStackChangedListener, ButtonListener, RegistrationHost, CurrentAccountResultListener {

    /**
     * Read from the "registrationData" intent extra in initViews; it is null if that extra is
     * absent.
     */
    private RegistrationData registrationData;

    private RadioGroup addressRadioGroup;
    /**
     * Indexed by step index minus one, so only step indexes 1 to 4 map to a button.
     */
    private final int[] radioButtonIds = new int[]{
            R.id.registration_enter_address,
            R.id.registration_address_billing,
            R.id.registration_address_delivery,
            R.id.registration_address_finding_shop
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.shipping_account);

        registrationData = getIntent().getParcelableExtra("registrationData");

        getSupportFragmentManager().addOnBackStackChangedListener(this);
        addressRadioGroup = findViewById(R.id.registration_step_indicator);

        // add the main fragment if we're not coming back from a saved state
        if (savedInstanceState == null) {
            final EnterDeliveryAddressFragment deliveryAddressFragment = new EnterDeliveryAddressFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.registration_container, deliveryAddressFragment, "EnterDeliveryAddressFragment")
                    .commit();
        }

        final View container = findViewById(R.id.registration_buttons);
        TelenorUtils.applyWindowInsets(container, this);
    }

    @Override
    public void handleResult(String result) {
        // The result string is not read, so the same dialog shows for every result.
        MessageDialog.show(
                getSupportFragmentManager(),
                getString(R.string.message_title_paccert),
                getResources().getString(R.string.virtual_card_message_neverif),
                getString(R.string.OK),
                0,
                null
        );
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the application request is started, and the default back
        // handling still runs afterwards.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            proceedToNextStep();
        }
        super.onBackPressed();
    }

    @Override
    public RegistrationData getRegistrationData() {
        return registrationData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipping_address;
    }

    @Override
    protected boolean showsHomeAsUp() {
        return false;
    }

    @Override
    public void proceedToNextStep() {
        // The third argument is always empty and the fourth always FALSE. The product, account
        // number and card choice come from registrationData.
        final CurrentAccountApplicationFragment task = new CurrentAccountApplicationFragment();
        task.withRequestDetails(
                registrationData.getPostalCode(),
                registrationData.getCountry(),
                "",
                Boolean.FALSE,
                registrationData.getTermsAccepted()
        );
        task.execute(getSupportFragmentManager());
    }

    // marks the step of the fragment currently on top of the back stack
    @Override
    public void onBackStackChanged() {
        // Example: ShipToOptionsFragment returns 3, so radioButtonIds[2], the delivery button, is
        // checked, while EnterDeliveryAddressFragment returns 1 and checks the first button. The
        // cast requires every fragment placed in the container to extend ShipToOrderBaseFragment.
        final int position = ((ShipToOrderBaseFragment) getSupportFragmentManager().findFragmentById(R.id.registration_container)).getStepIndex();
        addressRadioGroup.check(radioButtonIds[position - 1]);
    }

    @Override
    public void onChoice(int choice) {
        // The choice value is not read, and the activity finishes whether or not the shop finder
        // was started.
        if (TelenorUtils.checkPlayServices(this)) {
            final Intent i = new Intent(this, FindShopActivity.class);
            i.putExtra("accountOpeningMessage", true);
            startActivity(i);
        }
        finish();
    }
}
