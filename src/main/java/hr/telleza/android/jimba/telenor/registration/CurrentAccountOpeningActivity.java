/*
 * Hosts the account-opening steps in one container and mirrors the current step in a radio group
 * of seven step markers. The first fragment depends on the EXTRA_CA_OPENING intent flag and is
 * added only on a fresh start. Each back-stack change reads the step number of the fragment now
 * shown and checks the matching marker. When registration data arrives, it is stored on the app
 * and the result is set to RESULT_OK. The steps are then dropped and a RegistrationMethodFragment
 * takes over the container.
 */
package hr.telleza.android.jimba.telenor.registration;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import rs.brarilor.R;

public class CurrentAccountOpeningActivity extends TelenorPreloginActivity
        implements androidx.fragment.app.FragmentManager.OnBackStackChangedListener, RegistrationDataReceiver {

    private RadioGroup optionsGroup;

    /**
     * Indexed by step number minus one, so step 1 checks coa_option_offer and step 7 checks
     * coa_option_finish. A step outside 1 to 7 throws.
     */
    private final int[] optionIds = new int[] {
            R.id.coa_option_offer, R.id.coa_option_identify, R.id.coa_option_documents, R.id.coa_option_activate, R.id.coa_option_accept, R.id.coa_option_pin, R.id.coa_option_finish
    };

    private final int baseRequestCode = 100;

    /**
     * Evaluates to 148 on API level 21 or above, and to 100 below it.
     */
    private final int offsetRequestCode = baseRequestCode + ((Build.VERSION.SDK_INT >= 21) ? 48 : 0);

    @Override
    public final void onBackStackChanged() {
        // The fragment in register_container must be a RegistrationBaseFragment, or this cast
        // throws.
        RegistrationBaseFragment fragment = (RegistrationBaseFragment) this.getSupportFragmentManager().findFragmentById(R.id.register_container);

        int step = fragment.getStepNumber();

        this.optionsGroup.check(this.optionIds[step - 1]);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_coa_opening_common;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        this.setTitle(R.string.open_account);

        this.getSupportFragmentManager().addOnBackStackChangedListener(this);

        this.optionsGroup = this.findViewById(R.id.coa_flow_steps_group);
        boolean isFromCoa = this.getIntent().getBooleanExtra("EXTRA_CA_OPENING", false);
        FragmentTransaction transaction;

        // With saved state the fragment manager restores the earlier fragment, so adding one here
        // again would stack a second copy.
        if (isFromCoa && savedInstanceState == null) {
            OfferContractFragment offerFragment = new OfferContractFragment();
            Bundle offerArgs = new Bundle();
            offerArgs.putBoolean("EXTRA_CA_OPENING", isFromCoa);
            offerFragment.setArguments(offerArgs);
            transaction = this.getSupportFragmentManager().beginTransaction().add(R.id.register_container, offerFragment, "AcceptIndicativeOffersF");
            transaction.commit();
        } else if (savedInstanceState == null) {

            RegistrationFormFragment registrationFormFragment = new RegistrationFormFragment();
            transaction = this.getSupportFragmentManager().beginTransaction().add(R.id.register_container,
                    registrationFormFragment, "EnterRegistrationDataFragment");
            transaction.commit();
        }

        TelenorUtils.applyWindowInsets(this.findViewById(R.id.modal_placeholder), this);
    }

    @Override
    protected final boolean showsHomeAsUp() {
        return false;
    }

    @Override
    public final void onRegistrationDataReceived(RegistrationData data) {
        TelenorUtils.getTelenorApp(this).setAccountOpening(data);
        this.setResult(RESULT_OK);
        this.optionsGroup.setVisibility(View.GONE);

        FragmentManager manager = this.getSupportFragmentManager();
        // Removed first so the pop below does not call onBackStackChanged while the steps are
        // being replaced.
        manager.removeOnBackStackChangedListener(this);

        // A null name with flag 1, POP_BACK_STACK_INCLUSIVE, pops every back-stack entry.
        manager.popBackStack(null, 1);
        RegistrationMethodFragment successFragment = new RegistrationMethodFragment();
        successFragment.setRegistrationData(data);
        // Added by replace without addToBackStack, so back does not return to an earlier step from
        // here.
        manager.beginTransaction().replace(R.id.register_container, successFragment, "RegistrationSuccessFragment").commit();
    }
}
