/*
 * Shows the savings account number carried by the application parcel in the launching intent, with
 * a close button that ends the screen. The activity is its own click listener.
 */
package hr.telleza.android.jimba.telenor.productcatalogue.savings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingAccountApplicationTN;

/**
 * Last screen of the new-saving flow: confirms the application that NewSavingConfirmOfferActivity
 * sent ("EXTRA_SAVINGS_APPLICATION") and shows the number of the opened savings account.
 */
public class NewSavingSuccessActivity extends TelenorActivity implements View.OnClickListener {

    @Override
    protected final int getLayoutId() {
        return R.layout.new_saving_success_activity;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        // A missing extra leaves application null, and the account text is then set to an empty
        // string instead of being read from it.
        SavingAccountApplicationTN application = getIntent().getParcelableExtra("EXTRA_SAVINGS_APPLICATION");
        ((TextView) findViewById(R.id.new_saving_success_account)).setText(
                application != null ? application.getSavingAccountNumber() : "");
        findViewById(R.id.new_saving_success_close).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Only the close button registers this listener, so any click here closes the screen.
        finish();
    }
}
