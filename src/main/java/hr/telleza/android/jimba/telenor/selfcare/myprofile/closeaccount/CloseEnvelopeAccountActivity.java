/*
 * Hosts the two-step flow for closing an envelope or savings account, with a radio group showing
 * which step is active. On first start it builds a CloseSavingsAccountFragment from intent extras
 * and puts it in the container. Later, each back stack change reads the current fragment's
 * getLayoutResId() to move the indicator. refresh() ends the activity with RESULT_OK, and
 * SavingsAccountDetailsActivity reacts to that result by finishing too.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.Refreshable;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnvelopeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingsAccountTN;

import java.util.Objects;

/**
 * Activity for closing the selected envelope
 */
public class CloseEnvelopeAccountActivity extends TelenorActivity
        implements FragmentManager.OnBackStackChangedListener, Refreshable
{
    /**
     * Indexed by CloseAccountBaseFragment.getLayoutResId() minus one, so step 1 selects the first indicator
     * and step 2 the second.
     */
    private final int[] stepIds = {
            R.id.closing_step_one_indicator, R.id.closing_step_two_indicator};
    private RadioGroup radioGroup;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_close_envelope;
    }

    @Override
    protected boolean showsHomeAsUp()
    {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        setTitle(R.string.close_account_egpst);
        // Without this listener the indicator would not follow fragments that are pushed or
        // popped.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        radioGroup = (RadioGroup) findViewById(R.id.close_account_indicator);
        radioGroup.check(stepIds[0]);

        // On recreation the fragment manager restores the container itself; adding again would
        // stack a second fragment.
        if (savedInstanceState == null)
        {
            CloseSavingsAccountFragment fragment = new CloseSavingsAccountFragment();

            // Without "selectedAccount" the fragment is built from the envelope-screen extras;
            // with it, only the savings account is set.
            if (!getIntent().hasExtra("selectedAccount"))
            {
                fragment.setArrangementNumber(getIntent().getStringExtra("selectedAccountName"));
                // An EnvelopeTN extra goes to setEnvelope; any other value, including a missing
                // one, goes to setAccount.
                if (getIntent().getParcelableExtra("selectedEnvelope") instanceof EnvelopeTN)
                {
                    fragment.setEnvelope(getIntent().getParcelableExtra("selectedEnvelope"));
                }
                else
                {
                    fragment.setAccount(getIntent().getParcelableExtra("selectedEnvelope"));
                }

                // A SavingsAccountTN extra goes to setSavingsAccount; anything else, including
                // null, goes to setRelatedAccount.
                if (!(getIntent().getParcelableExtra("selectedSavingAcc") instanceof SavingsAccountTN))
                {
                    fragment.setRelatedAccount(getIntent().getParcelableExtra("selectedSavingAcc"));
                }
                else
                {   // for saving account
                    fragment.setSavingsAccount(getIntent().getParcelableExtra("selectedSavingAcc"));
                }
            }
            else
            {
                fragment.setSavingsAccount(getIntent().getParcelableExtra("selectedAccount"));
            }

            getSupportFragmentManager().beginTransaction()
                                       .replace(R.id.container, fragment, "CloseSavingsAccountFragment").commit();
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.relative_layout_step), this);
    }

    public void onClickedStepOne(View view)
    {
        // Tapping step one goes back only from step two. requireNonNull throws if the container is
        // empty.
        CloseAccountBaseFragment fragment = (CloseAccountBaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);

        if (Objects.requireNonNull(fragment).getLayoutResId() == 2)
        {
            onBackPressed();
        }
    }

    @Override
    public void refresh()
    {
        // Tells the caller that the account was closed and ends this screen.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * used to switch indicator selection
     */
    @Override
    public void onBackStackChanged()
    {
        CloseAccountBaseFragment fragment = (CloseAccountBaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // getLayoutResId() must return 1 or 2 here; step 2 selects stepIds[1].
        int step = fragment.getLayoutResId();
        radioGroup.check(stepIds[step - 1]);
    }
}
