/*
 * Second step: the user picks PIN or pattern with a radio button. The next button opens step 3
 * with that choice and the repeat flag set to false, while back finishes the activity.
 */
package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentTransaction;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;

import rs.brarilor.R;

public final class ChangeAuthenticationMethodStep2Fragment extends TelenorFragment implements View.OnClickListener
{

    RadioButton radioPatternOption;

    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_pattern_change_step_2_layout;
    }

    @Override
    protected final void bindViews(View view)
    {
        radioPatternOption = (RadioButton) view.findViewById(R.id.radioPatternOption);
        view.findViewById(R.id.backButton).setOnClickListener(this);
        view.findViewById(R.id.pinNextButton).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;
            case R.id.backButton:
                getActivity().finish();
                return;
            case R.id.pinNextButton:
                // A checked pattern option yields true and selects the pattern path in step 3;
                // otherwise step 3 takes the PIN path.
                boolean choice = radioPatternOption.isChecked();
                // Step 3 is added to the back stack, so Back returns to this choice.
                getFragmentManager().beginTransaction().replace(R.id.containerMain, ChangeAuthenticationMethodStep3Fragment.newInstance(choice, false), "ChangeAuthenticationMethodStep3Fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack((String) null).commit();
                break;
        }
    }
}
