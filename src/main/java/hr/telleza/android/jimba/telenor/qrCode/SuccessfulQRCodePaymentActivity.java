/*
 * Shows the screen confirming a QR payment, and its one button closes it. When the launching
 * intent marked the payment as a deep link, the button first opens the supplied callback URL
 * through a web intent.
 */
package hr.telleza.android.jimba.telenor.qrCode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import rs.brarilor.R;

public class SuccessfulQRCodePaymentActivity extends TelenorActivity implements View.OnClickListener {

    private boolean isDeepLinkPayment;
    private String callBackUrl;

    @Override
    protected final int getLayoutId() {

        return R.layout.qrcode_payment_screen_congrats;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.qrcode_title);

        findViewById(R.id.wizardFirstButton).setOnClickListener(this);

        // Without extras, isDeepLinkPayment stays false and callBackUrl stays null.
        if(getIntent().getExtras() != null) {
            isDeepLinkPayment = getIntent().getBooleanExtra("isDeepLinkPayment", false);
            callBackUrl = getIntent().getStringExtra("callBackURL");
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.modal_placeholder), this);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without opening the callback URL, even for deep-link payments.
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.wizardFirstButton:

                if (isDeepLinkPayment) {
                    Intent callBackUrlIntent = TelenorUtils.createWebIntent(callBackUrl);
                    startActivity(callBackUrlIntent);
                }


                finish();

                break;
            default:
                break;
        }
    }

}
