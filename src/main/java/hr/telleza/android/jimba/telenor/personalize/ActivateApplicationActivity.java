/*
 * Hosts the activation steps in register_container, starting with PersonalizeAppFragment, and
 * marks the current step in a radio-group progress indicator each time the back stack changes.
 * When a campaign offer is chosen, it returns the offer and the logged-in flag to its caller as
 * RESULT_OK and finishes.
 */
package hr.telleza.android.jimba.telenor.personalize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.registration.CampaignOfferCallback;
import hr.telleza.android.jimba.telenor.registration.RegistrationBaseFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;

import rs.brarilor.R;

public class ActivateApplicationActivity extends TelenorPreloginActivity implements FragmentManager.OnBackStackChangedListener, CampaignOfferCallback {

    private RadioGroup radioGroup;

    /**
     * Step number n checks optionIds[n - 1], so only steps 1 to 4 have an indicator here.
     */
    private final int[] optionIds = {
        R.id.step1,
        R.id.step2,
        R.id.step3,
        R.id.step4,
    };

    @Override
    protected final boolean showsHomeAsUp() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // DO NOTHING HERE!!!
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activate_main;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.activate_app_title);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        radioGroup = (RadioGroup) findViewById(R.id.progress_indicator);
        // On recreation the fragment manager restores the step fragments, so the first step is
        // added only on a fresh start, with the caller's campaign and logged_in extras as its
        // arguments.
        if (savedInstanceState == null) {
            PersonalizeAppFragment fragment = new PersonalizeAppFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("campaign", getIntent().getParcelableExtra("campaign"));
            bundle.putBoolean("logged_in", getIntent().getBooleanExtra("logged_in", false));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.register_container, fragment, "PersonalizeAppFragment").commit();
        }
    }

    @Override
    public final void onBackStackChanged() {
        // The fragment in the container must be a RegistrationBaseFragment; step 2 checks
        // R.id.step2, and a step below 1 or above 4 throws ArrayIndexOutOfBoundsException.
        RegistrationBaseFragment currentTab = (RegistrationBaseFragment) getSupportFragmentManager().findFragmentById(R.id.register_container);
        int stepNumber = currentTab.getStepNumber();
        radioGroup.check(optionIds[stepNumber - 1]);
    }

    @Override
    public final void onCampaignOfferSelected(CampaignOfferInfoTN campaignOffer, boolean loggedIn) {
        Intent data = new Intent();
        data.putExtra("campaign", campaignOffer);
        data.putExtra("logged_in", loggedIn);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * PersonalizeAppFragment.handleResult calls this to show or hide the step4 and step5
     * indicators according to the login response.
     */
    final void setViewsVisible(boolean visible) {
        findViewById(R.id.step4).setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.step5).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
