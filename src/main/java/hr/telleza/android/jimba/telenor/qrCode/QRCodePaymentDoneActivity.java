/*
 * Shows a payment-completed screen with one done button, which starts a new activity from an
 * intent without finishing this screen. Window insets are applied to the main view.
 */
package hr.telleza.android.jimba.telenor.qrCode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.prelogin.PreloginFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.FontButton;

import rs.brarilor.R;

public class QRCodePaymentDoneActivity extends TelenorActivity implements View.OnClickListener {

    private FontButton doneButton;

    @Override
    protected final void initViews(Bundle data) {

        setTitle(R.string.qr_code_payment_done);

        doneButton = findViewById(R.id.doneButton);

        doneButton.setOnClickListener(this);

        TelenorUtils.applyWindowInsets(findViewById(R.id.mainView), this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_qr_code_payment_done;
    }

    @Override
    public void onClick(View view) {
        // Only the done button is registered with this listener, so clicks from any other view do
        // nothing.
        if (view.getId() == R.id.doneButton) {
            Intent intent = new Intent(this, PreloginFragment.class);
            startActivity(intent);
        }
    }

}
