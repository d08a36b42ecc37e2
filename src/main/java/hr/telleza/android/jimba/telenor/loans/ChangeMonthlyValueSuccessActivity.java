/*
 * Shows the confirmation screen after a monthly-value change. Its end icon closes it through a
 * FinishClickListener bound to this activity.
 */
package hr.telleza.android.jimba.telenor.loans;

import hr.telleza.android.jimba.telenor.R;
import android.os.Bundle;

import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class ChangeMonthlyValueSuccessActivity extends TelenorActivity {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.ab_abEndIconImageButton).setOnClickListener(new FinishClickListener(this));
        TelenorUtils.applyWindowInsets(findViewById(R.id.main_view), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_monthly_value_success;
    }
}
