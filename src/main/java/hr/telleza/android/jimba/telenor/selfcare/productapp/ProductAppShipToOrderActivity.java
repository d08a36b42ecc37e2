/*
 * Lets the user choose between delivery to an address and collection at a shop for a product
 * application. initViews reads the request/proposal and the application from the intent and fills
 * the header, summary and hint from the application type. The next button forwards both extras
 * either to ProductAppStoFormActivity or to ProductAppStoFindShopActivity; the shop route needs
 * fine location permission, which is requested first on Android 6.0 and later.
 * onRequestPermissionsResult and onResume share permissionDenied and grantResults to decide which
 * permission message appears.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RequestAndProposalTN;

public class ProductAppShipToOrderActivity extends TelenorActivity implements View.OnClickListener {
    private RadioGroup shipOptionGroup;
    private RequestAndProposalTN requestAndProposal;
    private IProductAppWrapper productApp;

    private FontTextView headerText;

    /**
     * Set true by onRequestPermissionsResult when a rationale is still due. onResume reads it and
     * then clears it, which carries a denial over to the resumed screen.
     */
    private boolean permissionDenied;
    /**
     * Last permission result array. It stays null until a result arrives, but onResume only reads
     * it after permissionDenied was set, and setting that needs a non-empty result.
     */
    private int[] grantResults;
    private FontButton nextButton;
    private FontTextView hintText;
    private FontTextView summaryText;

    /**
     * Both next screens get the same two extras under the keys this screen read them from.
     */
    private void launchWithExtras(Intent intent) {
        intent.putExtra("requestandproposal", requestAndProposal);
        intent.putExtra("productapp", productApp);
        startActivity(intent);
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_ship_to_order);

        Intent intent = getIntent();

        requestAndProposal = intent.getParcelableExtra("requestandproposal");
        productApp = intent.getParcelableExtra("productapp");

        shipOptionGroup = (RadioGroup) findViewById(R.id.to_apos_radio_group);

        nextButton = (FontButton) findViewById(R.id.to_apos_btn_next);
        nextButton.setOnClickListener(this);

        hintText = (FontTextView) findViewById(R.id.to_apos_txt_hint);
        headerText = (FontTextView) findViewById(R.id.to_apos_txt_title);
        summaryText = (FontTextView) findViewById(R.id.to_apos_txt_summary);

        String ridCustom = productApp.getCustomerId().toLowerCase();
        String productName;
        String productType;

        // Credit limit and cash loan applications get their own product name and type. Every other
        // type, overdraft included, falls to the default texts.
        if (ridCustom.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString()) || ridCustom.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString())) {
            productName = getString(R.string.to_apos_product_credit_limit);
            productType = getString(R.string.productapp_cancel_credit_limit);
        } else if (ridCustom.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString()) || ridCustom.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())) {
            productType = getString(R.string.productapp_cancel_cash_loan);
            productName = getString(R.string.to_apos_product_cash_loan);
        } else {
            productName = getString(R.string.to_apos_default_text);
            productType = getString(R.string.to_apos_default_hint);
        }

        // An empty productType falls back to productName in the summary and the hint. For example,
        // if productapp_cancel_cash_loan is empty, the summary is formatted with
        // to_apos_product_cash_loan instead. The header always uses productName.
        summaryText.setText(getString(R.string.to_apos_summary, productType.isEmpty() ? productName : productType));
        headerText.setText(getString(R.string.to_apos_header, productName));
        hintText.setText(getString(R.string.to_apos_shop_hint, productType.isEmpty() ? productName : productType));

        TelenorUtils.applyWindowInsets(findViewById(R.id.to_apos_root), ProductAppShipToOrderActivity.this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.telenor_product_ship_to_order;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The status screen is then started with
        // FLAG_ACTIVITY_CLEAR_TOP, so back ends on it with the screens above it removed, rather
        // than on the previous step.
        super.onBackPressed();

        Intent intent = new Intent(ProductAppShipToOrderActivity.this, ProductApplicationStatusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.to_apos_btn_next:
            // Any state other than the address radio, including no selection (-1), is treated as
            // the shop option.
            if (shipOptionGroup.getCheckedRadioButtonId() == R.id.to_apos_radio_address) {
                launchWithExtras(new Intent(ProductAppShipToOrderActivity.this, ProductAppStoFormActivity.class));
            } else {
                // Runtime permissions exist from API 23 (Android 6.0). Older versions hold the
                // permission from install, so they go straight to the shop screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean hasLocationPermission = ActivityCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    if (hasLocationPermission) {
                        launchWithExtras(new Intent(ProductAppShipToOrderActivity.this, ProductAppStoFindShopActivity.class));
                    }
                    else {
                        // A grant does not open the shop screen by itself. The user presses next
                        // again, and the permission check then passes.
                        requestPermissions(new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                    }
                } else {
                    launchWithExtras(new Intent(ProductAppShipToOrderActivity.this, ProductAppStoFindShopActivity.class));
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.grantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }

        // showError is true when no rationale is due: below API 23, after a grant, or after the
        // user chose not to be asked again. Then a denial shows the plain location message at
        // once. When a rationale is due, the denial is left to onResume, which shows the "denied"
        // message instead.
        boolean showError = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showError = !shouldShowRequestPermissionRationale(permissions[0]);
        }

        if (!showError) {
            permissionDenied = true;
        } else {
            permissionDenied = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.telenor_permission), getString(R.string.telenor_permission_location_message), getString(R.string.telenor_message_button_ok), 0, "TelenorMenuActivity", 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs when the screen comes back after the system permission dialog. The first denied
        // entry shows the denied message once, and clearing the flag keeps later resumes silent.
        if (permissionDenied) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.telenor_permission), getString(R.string.telenor_permission_location_message_denied), getString(R.string.telenor_message_button_ok), 0, "TelenorMenuActivity", 0);
                    break;
                }
            }

            permissionDenied = false;
        }
    }
}
