/*
 * Details screen opened from SavingsActivity's envelope rows. initViews reads the intent extras,
 * picks the title from the account kind and places the details and actions fragments in two
 * separate frames. The fragments are added only on first creation; on a restore the fragment
 * manager recreates them itself.
 */
package hr.telleza.android.jimba.telenor.savings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

import java.util.ArrayList;

/**
 * Shows two SavingsOverviewFragments for the account in the intent, its details and its actions,
 * and forwards the intent extras as their arguments.
 */
public class SavingsEnvelopeDetailsActivity extends TelenorMenuActivity
{
    @Override
    protected final void initViews(Bundle bundle)
    {
        // Defaults to 0 when absent; SavingsActivity's envelope rows pass 1.
        int detailsType = this.getIntent().getIntExtra(".ARGUMENT_DETAILS_TYPE", 0);
        AccountTN account = (AccountTN)this.getIntent().getParcelableExtra(".ARGUMENT_ACCOUNT");
        PartyProfileArrangementInfoTN arrangement = (PartyProfileArrangementInfoTN)this.getIntent()
                                                                                       .getParcelableExtra(".ARGUMENT_ARRANGEMENTS_INFO");
        ArrayList envelopes = this.getIntent().getParcelableArrayListExtra(".ARGUMENT_ENVELOPES");
        AccountTN selectedSavingAcc = (AccountTN)this.getIntent().getParcelableExtra("selectedSavingAcc");
        // Needs an account with a non-null kind. Any casing of "envelope" gets the envelope title,
        // and every other kind gets the savings title.
        this.setTitle(account.getKind().equalsIgnoreCase("envelope") ? R.string.title_envelope_details : R.string.title_saving_details);
        Fragment fragment = new SavingsOverviewFragment();
        Bundle args = new Bundle();
        args.putInt(".ARGUMENT_DETAILS_TYPE", detailsType);
        args.putParcelable(".ARGUMENT_ACCOUNT", account);
        args.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", arrangement);
        args.putParcelableArrayList(".ARGUMENT_ENVELOPES", envelopes);
        args.putParcelable("selectedSavingAcc", selectedSavingAcc);
        fragment.setArguments(args);
        // Below the details, the same fragment lists the envelope's actions, as the savings screen's actions tab
        Fragment actions = new SavingsOverviewFragment();
        // The copy keeps the flag off the details fragment, whose bundle has no
        // ".ARGUMENT_IS_FOR_TAB_ACTIONS" key at all.
        Bundle actionArgs = new Bundle(args);
        actionArgs.putBoolean(".ARGUMENT_IS_FOR_TAB_ACTIONS", true);
        actions.setArguments(actionArgs);

        // A saved state means both fragments already exist, and adding them again would put
        // duplicates in the frames.
        if (bundle == null)
        {
            this.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment, "SavingsEnvelopeDetailsFragment")
                .add(R.id.actions_frame, actions, "SavingsEnvelopeActionsFragment").commit();
        }

        TelenorUtils.setupHideKeyboard(this.findViewById(R.id.content_frame), this);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.layout_fragment_container;
    }

    @Override
    protected final void onReset()
    {
    }

    @Override
    protected final MenuSection getCurrentSection()
    {
        // The menu marks this screen under the accounts section.
        return MenuSection.ACCOUNTS;
    }
}
