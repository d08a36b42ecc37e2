/*
 * Shows the form for a new standing order, chosen by the integer under "STANDING_ORDER_TAG" in the
 * intent extras. Codes 0 and 1 both open the RSD fragment, and code 1 also sets its foreign-amount
 * flag. Code 3 opens the currency-conversion fragment and code 4 opens the foreign-currency one;
 * both use the same fragment tag. onReset clears the error display on whichever of the three form
 * types is attached.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import java.util.List;

public class NewStandingOrderActivity extends TelenorMenuActivity
{
    /**
     * The tag is shared by codes 3 and 4, so only one of the two forms is expected in the
     * container at a time.
     */
    private static final String CURRENCY_CONVERION = "NewStandingOrderCurrencyConversion";
    private static final String FIXED_RSD = "NewStandingOrderFixedRSD";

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
        // The loop goes over every fragment in the manager, so it clears errors on whichever form
        // is showing without keeping it in a field.
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        
        for (Fragment frag : fragments)
        {
            if (frag instanceof NewCurrencyConversionStandingOrderFragment)
            {
                ((NewCurrencyConversionStandingOrderFragment)frag).clearError();
            } 
            else if (frag instanceof NewRsdStandingOrderFragment)
            {
                ((NewRsdStandingOrderFragment)frag).clearFieldError();
            } 
            else if (frag instanceof NewForeignCurrencyStandingOrderFragment)
            {
                ((NewForeignCurrencyStandingOrderFragment)frag).clearError();
            }
        }
    }

    @Override
    protected final void initViews(Bundle savedInstanceState)
    {
        setTitle(R.string.new_standing_order_header);
        
        Fragment fragment = null;
        String tag = null;
        Bundle bundle = getIntent().getExtras();
        
        // The codes come from NewStandingOrderMenuActivity, which sends its item index. The
        // fragment and tag are built on every call but are added only when there is no saved
        // state.
        switch (bundle.getInt("STANDING_ORDER_TAG"))
        {
            case 0:
            case 1:
            {
                tag = FIXED_RSD;
                Bundle args = new Bundle();
                // The flag is true only for code 1. For example, tag 1 gives true and tag 0 gives
                // false, while both open the same fragment class.
                args.putBoolean(".FOREIGN_AMOUNT", bundle.getInt("STANDING_ORDER_TAG") == 1);
                fragment = new NewRsdStandingOrderFragment();
                fragment.setArguments(args);
                break;
            }
            
            case 3:
                tag = CURRENCY_CONVERION;
                fragment = new NewCurrencyConversionStandingOrderFragment();
                break;
                
            case 4:
                tag = CURRENCY_CONVERION;
                fragment = new NewForeignCurrencyStandingOrderFragment();
                break;
        }
        
        // When the activity is recreated, this step is skipped so the restored fragment is not
        // duplicated, and the fragment built above is simply dropped.
        if(savedInstanceState == null)
        {
        getSupportFragmentManager().beginTransaction()
            .add(R.id.activity_fragment_container_layout_id, fragment, tag)
            .commit();
        }
        
        TelenorUtils.applyWindowInsets(findViewById(R.id.activity_fragment_container_layout_id), this);
    }
}
