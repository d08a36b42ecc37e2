/*
 * Hosts the variable-RSD standing order flow, which NewStandingOrderMenuActivity opens for item
 * code 2. On first creation it starts the flow with an IssuerSearchFragment. onReset clears field
 * errors on any NewStandingOrderFragment attached at that moment.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.payments.billpresentment.IssuerSearchFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import java.util.List;

public class NewStandingOrderVariableRSD extends TelenorMenuActivity implements FragmentManager.OnBackStackChangedListener
{
    @Override
    protected final MenuSection getCurrentSection()
    {
        return MenuSection.PAYMENTS;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_payments_awaiting_payment_details;
    }

    @Override
    protected final void onReset()
    {
        // The loop goes over all attached fragments, so the reset works whichever step of the flow
        // is showing.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        
        for (Fragment fragment : fragments)
        {
            if (fragment instanceof NewStandingOrderFragment)
            {
                ((NewStandingOrderFragment)fragment).clearFieldError();
            }
        }
    }

    @Override
    protected final void initViews(Bundle savedInstanceState)
    {
        setTitle(R.string.new_standing_order_header);
        
        // Registers for back stack changes, but the callback has an empty body.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        
        // The first step is added only once, because restored state already holds it and adding it
        // again would duplicate it.
        if(savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
            .add(R.id.activity_fragment_container_layout_id, new IssuerSearchFragment(), "NewBillStep1Fragment")
            .commit();
        }
        
        TelenorUtils.applyWindowInsets(findViewById(R.id.telenor_menu_activity_layout_id), this);
    }

    @Override
    public final void onBackStackChanged()
    {
    }
    
}
