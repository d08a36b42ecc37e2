/*
 * Hosts the fixed-RSD standing order form in edit mode inside the payments menu screen. On first
 * creation it builds a NewRsdStandingOrderFragment, marks it for editing and passes it the
 * standing order parcelable from this activity's intent extras. After a recreation, the fragment
 * manager restores the existing fragment instead.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class EditStandingOrderActivity extends TelenorMenuActivity
{
    @Override
    protected final MenuSection getCurrentSection()
    {
        return MenuSection.PAYMENTS;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected final void onReset()
    {
    }

    @Override
    protected final void initViews(Bundle savedInstanceState)
    {
        setTitle(R.string.edit_standing_order_fixed_rsd);
        
        // The fragment is added only on first creation, because on recreation the fragment manager
        // has already restored it and adding it again would stack a duplicate.
        if(savedInstanceState == null)
        {
            Fragment fr = new NewRsdStandingOrderFragment();
            Bundle args = new Bundle();
            args.putBoolean("editStandingOrder", true);
            // The intent must carry extras, because getExtras returns null when there are none and
            // this line would then throw.
            args.putParcelable("standingOrder", getIntent().getExtras().getParcelable("standingOrder"));
            fr.setArguments(args);
            
            getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_fragment_container_layout_id, fr, "NewStandingOrderFixedRSD")
                .commit();
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.activity_fragment_container_layout_id), this);
    }
    
}
