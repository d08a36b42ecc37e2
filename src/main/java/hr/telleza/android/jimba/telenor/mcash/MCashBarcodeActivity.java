/*
 * Hosts the mCash barcode screen: on setup it reads the app token, replaces the action bar with a
 * custom bar whose close button acts like back, and adds MCashBarcodeFragment to the content
 * container. Leaving by back or close resets the token and restarts WelcomeActivity as the only
 * activity of a new task.
 */
package hr.telleza.android.jimba.telenor.mcash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;

import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.token2.Token;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public class MCashBarcodeActivity extends TelenorActivity implements View.OnClickListener {
    
    private TelenorApp app;
    /**
     * Public because MCashBarcodeFragment reads its custom view to set the header title; it stays
     * null if there is no support action bar.
     */
    public ActionBar actionBar;
    private ImageButton closeButton;
    
    private Token session;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        this.app = TelenorUtils.getTelenorApp(this);
        this.session = app.getToken();

        // Customize ActionBar
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.loans_action_bar);
            // The close button lives in the custom action bar layout, so it can only be found
            // after setCustomView.
            closeButton = (ImageButton) findViewById(R.id.close_layout);
            closeButton.setOnClickListener(this);
        }
        // The fragment is added under its TAG, and that tag is also the handler id its loaders and
        // tasks use to deliver results back to it.
        getSupportFragmentManager().beginTransaction().add(R.id.content, new MCashBarcodeFragment(), MCashBarcodeFragment.TAG).commit();
        TelenorUtils.applyWindowInsets(findViewById(R.id.content), this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.telenor_activity_content_without_drawer;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The token is reset before the welcome screen opens and the field is cleared, so a
        // repeated call skips the reset.
        if(session != null)
            session.reset();
        session=null;
        
        final Intent intent = new Intent(this, WelcomeActivity.class);
        // Sets the new-task, clear-top and clear-task flags, and this activity finishes right after starting
        // WelcomeActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.close_layout:
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
