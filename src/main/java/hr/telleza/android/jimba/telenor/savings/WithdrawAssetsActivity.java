/*
 * Three-step withdrawal flow (select envelope, details, verify) shown in content_frame, with a
 * radio group marking the current step. On first creation it starts with
 * WithdrawSelectEnvelopeFragment, given the account and envelopes from the intent extras. After
 * every back-stack change it reads the details type of the fragment now in content_frame and
 * checks the matching radio button, while onFragmentSelected maps a fragment tag to the screen
 * title.
 */
package hr.telleza.android.jimba.telenor.savings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.ArrayList;

public class WithdrawAssetsActivity extends TelenorActivity implements FragmentManager.OnBackStackChangedListener, FragmentSelectionListener
{
    /**
     * Listed in step order, so step n maps to index n - 1.
     */
    private final int[] radioIds;
    private RadioGroup   radioGroup;

    public WithdrawAssetsActivity()
    {
        this.radioIds = new int[] {R.id.radio_select_envelope, R.id.radio_details, R.id.radio_verify};
    }

    @Override
    protected final void initViews(Bundle bundle)
    {
        this.setTitle(R.string.title_withdraw_assets);
        // Registered before any fragment is added, so every later back-stack change updates the
        // radio group.
        this.getSupportFragmentManager().addOnBackStackChangedListener(this);
        this.radioGroup = TelenorUtils.bindRadioGroup(this, this.radioIds);

        // Only on first creation; on a restore the fragment manager brings back the fragment
        // itself.
        if (bundle == null)
        {
            Fragment fragment = new WithdrawSelectEnvelopeFragment();
            Intent    intent = this.getIntent();
            // The extra keys here are "selectedAccount" and "envelopes", not the keys the savings
            // screens use.
            AccountTN account = (AccountTN)intent.getParcelableExtra("selectedAccount");
            ArrayList envelopes = intent.getParcelableArrayListExtra("envelopes");
            ((WithdrawSelectEnvelopeFragment)fragment).setAccount(account);
            ((WithdrawSelectEnvelopeFragment)fragment).setEnvelopes(envelopes);
            this.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment, "WithdrawSelectEnvelopeFragment").commit();
        }

        TelenorUtils.setupHideKeyboard(this.findViewById(R.id.view_root), this);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.layout_activity_withdraw_assets;
    }

    @Override
    public final void onBackStackChanged()
    {
        // The fragment in content_frame must be a SavingsBaseFragment whose details type is 1 to
        // 3; for example, type 2 checks radio_details. Other types are out of the array's bounds.
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Steps are numbered from 1, radio buttons from 0
        int      tabId = ((SavingsBaseFragment)fragment).getDetailsType();
        this.radioGroup.check(this.radioIds[tabId - 1]);
    }

    @Override
    public final void onFragmentSelected(String tag)
    {
        int titleId;

        // Tags are compared ignoring case, and any unmatched tag gets the verify title.
        if (tag.equalsIgnoreCase("WithdrawSelectEnvelopeFragment"))
        {
            titleId = R.string.title_withdraw_assets;
        }
        else if (tag.equalsIgnoreCase("WithdrawDetailsFragment"))
        {
            titleId = R.string.title_otf_payment_details;
        }
        else
        {
            titleId = R.string.title_otf_verify_payment;
        }

        this.setTitle(this.getString(titleId));
    }

    @Override
    protected final boolean showsHomeAsUp()
    {
        // This screen shows no home-as-up button.
        return false;
    }
}
