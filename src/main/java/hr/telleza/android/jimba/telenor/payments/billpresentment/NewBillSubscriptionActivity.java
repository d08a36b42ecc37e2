package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.os.Bundle;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

/**
 * A new bill subscription, in three steps that replace each other in payment_dialog_container:
 * issuer search, the issuer's details, the subscription form. Opened by the bills screen's add
 * action; the form closes it with RESULT_OK once the subscription is made.
 */
public class NewBillSubscriptionActivity extends TelenorMenuActivity {

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_new_bill_subscription;
    }

    @Override
    protected final void onReset() {
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.payments_new_bill_subscription);
        // Added only on first creation, so a restore keeps one search step.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.payment_dialog_container, new IssuerSearchFragment(), "NewBillStep1Fragment")
                    .commit();
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.telenor_menu_activity_layout_id), this);
    }
}
