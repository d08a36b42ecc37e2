/*
 * Hosts the envelope-deletion steps as fragments in one container and keeps a row of step radios
 * in sync with them. The first step's fragment is added only on a fresh start. Every back-stack
 * change re-checks the radio for the shown fragment's step.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.BaseFragment;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class DeleteEnvelopesActivity extends TelenorActivity implements FragmentManager.OnBackStackChangedListener {

    /**
     * Indexed by step number minus one: step 1 checks deleteRadioSelect and step 2 checks
     * deleteRadioDeFund.
     */
    private final int[] optionIds = new int[] {
            R.id.deleteRadioSelect,
            R.id.deleteRadioDeFund
    };
    private RadioGroup optionsGroup;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_delete_envelopes;
    }

    @Override
    protected final boolean showsHomeAsUp() {
        return false;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_delete_envelopes);
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        optionsGroup = (RadioGroup) findViewById(R.id.options_group_2);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.envelopes_activity_container,
                    new EnvelopeSummaryFragment(), "DeleteEnvelopeStepOneFragment").commit();
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.insets), this);
    }

    // Checks the option that belongs to the step of the fragment now shown.
    @Override
    public final void onBackStackChanged() {
        // The container's fragment must be a BaseFragment that reports step 1 or 2; any other step
        // falls outside optionIds and throws.
        int optionIndex = ((BaseFragment)getSupportFragmentManager()
                .findFragmentById(R.id.envelopes_activity_container)).getStepNumber();
        optionsGroup.check(optionIds[optionIndex - 1]);
    }
}
