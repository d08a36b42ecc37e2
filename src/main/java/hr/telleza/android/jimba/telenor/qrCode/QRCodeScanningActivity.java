/*
 * Hosts the QR scanning fragment after login, under a custom action bar whose button leaves the
 * scanner. Both back and that button reset the app token and restart the welcome screen in a
 * cleared task, which ends the session.
 */
package hr.telleza.android.jimba.telenor.qrCode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;

import hr.telleza.android.token2.Token;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.FontTextView;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public class QRCodeScanningActivity extends TelenorActivity implements View.OnClickListener {

    /**
     * Taken from the app in initViews, then reset and cleared on back.
     */
    private Token sessionHolder;
    private TelenorApp app;
    private ImageButton scanButton;
    private FontTextView titleText;
    @Override
    protected final void initViews(Bundle data) {
        app = TelenorUtils.getTelenorApp(this);
        sessionHolder = app.getToken();
        ActionBar actionBar = getSupportActionBar();
        // The custom bar, its scan button listener and its title are set only when there is an
        // action bar, because scanButton and titleText come from the custom layout.
        if(actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.activity_barcode_menu_icon);
            scanButton = findViewById(R.id.scanButton);
            scanButton.setOnClickListener(this);
            titleText = findViewById(R.id.titleText);
            titleText.setText(R.string.qr_code_pr_payment);
        }
        // The scan fragment is added under its tag to the container of the shared
        // activity_one_fragment layout.
        QRCodeScanFragment qrCodeScanFragment = new QRCodeScanFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.pinFragmentContainer, qrCodeScanFragment, QRCodeScanFragment.fragmentTag).commit();

        TelenorUtils.applyWindowInsets(findViewById(R.id.pinFragmentContainer), this);
    }

    @Override
    public void onBackPressed() {
        // The superclass back handling runs first, then the token is reset. The null check
        // together with clearing the field means a repeated call skips the reset.
        super.onBackPressed();
        if (sessionHolder != null) {
            sessionHolder.reset();
        }
        sessionHolder = null;
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public void onClick(View v) {
        // The action bar button acts as back and leaves the scanner.
        if(v.getId() == R.id.scanButton){
            onBackPressed();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_one_fragment;
    }
}
