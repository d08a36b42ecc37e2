/*
 * Hosts the steps of a debit card request: initViews adds the step 1 fragment, and each back-stack
 * change checks the radio button for the shown fragment's step number.
 */
package hr.telleza.android.jimba.telenor.cards;

import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.widget.RadioGroup;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class InitiateDebitCardRequestActivity extends TelenorActivity implements FragmentManager.OnBackStackChangedListener
{
    private RadioGroup cardTypeGroup;
    /**
     * Indexed by step minus one, so getPageCount 1 checks step_1 and 3 checks step_3.
     */
    private final int[] radioIds = { R.id.step_1, R.id.step_2, R.id.step_3 };

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_card_debit_initiate;
    }

    @Override
    protected final boolean showsHomeAsUp()
    {
        return false;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState)
    {
        // setup title
        setTitle(R.string.debit_card_request);

        // The step 1 fragment is committed without addToBackStack, so adding it does not fire
        // onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        cardTypeGroup = (RadioGroup) findViewById(R.id.card_type_select_radiogroup);

        // start the fragment for step 1
        getSupportFragmentManager().beginTransaction()
                .add(R.id.screen_frame_layout,
                        new InitiateDebitCardRequestStep1Fragment(),
                        "InitiateDebitCardRequestStep1Fragment")
                .commit();

        TelenorUtils.applyWindowInsets(findViewById(R.id.root), this);
    }

    /**
     * The fragment in screen_frame_layout must be a CardBaseFragment whose page count is 1 to 3,
     * or the cast or array index fails.
     */
    @Override
    public final void onBackStackChanged()
    {
        // get the step of the fragment currently shown
        int pageCount = ((CardBaseFragment) getSupportFragmentManager().findFragmentById(R.id.screen_frame_layout)).getPageCount();

        // select the radio button for that step
        cardTypeGroup.check(radioIds[pageCount - 1]);
    }
}
