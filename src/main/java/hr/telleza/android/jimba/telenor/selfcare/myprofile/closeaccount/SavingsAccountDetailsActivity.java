/*
 * Lists a savings account and its envelopes so the user can pick one to close. initViews fills a
 * SavingsDetailsAdapter with the account row, a group label and one row per envelope. Action 1
 * from onReplacementRequested opens CloseEnvelopeAccountActivity for selectedEnvelope. A RESULT_OK
 * coming back finishes this screen with RESULT_OK as well.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnvelopeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingsAccountTN;

import java.util.ArrayList;

/**
 * Activity for displaying details for the specific account
 * ({@link SavingsAccountTN} account) and user can see envelope accounts
 * (on savings account)
 */
public class SavingsAccountDetailsActivity extends TelenorActivity implements ChoiceListener
{
    // holder for specific savings account
    SavingsAccountTN savingsAccount;
    /**
     * Package-visible; sent as the "selectedEnvelope" extra when action 1 opens the close screen.
     */
    EnvelopeTN selectedEnvelope;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_savings_details;
    }

    @Override
    protected boolean showsHomeAsUp()
    {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        // getExtras() must be non-null and hold "selectedAccountTN", because the account is used
        // at once below.
        savingsAccount = getIntent().getExtras().getParcelable("selectedAccountTN");
        ListView listView = (ListView) findViewById(R.id.savings_details_list);
        listView.setDivider(null);
        SavingsDetailsAdapter adapter = new SavingsDetailsAdapter(this);

        adapter.addItem(new SavingsAccountCloseItem(this, null, savingsAccount));

        adapter.addItem(new GroupLabelItem(this, R.string.savings_envelopes));

        // envelope accounts
        for (EnvelopeTN item : (ArrayList<EnvelopeTN>) savingsAccount.getEnvelopes())
        {
            adapter.addItem(new EnvelopeCloseItem(this, null, item));
        }
        listView.setAdapter(adapter);

        TelenorUtils.applyWindowInsets(findViewById(R.id.relative_layout_step), this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any request code counts, so a closed account anywhere down the chain closes this screen
        // too.
        if (resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();

        }
    }

    @Override
    public void onReplacementRequested(int action)
    {
        switch (action)
        {
            case 1:
                // selectedAccountName and selectedSavingAcc come from the savings account; no
                // "selectedAccount" extra is sent, so the close screen takes its envelope branch.
                startActivityForResult(new Intent(this, CloseEnvelopeAccountActivity.class).putExtra(
                                               "selectedAccountName", savingsAccount.getNickname())
                                       .putExtra("selectedEnvelope", selectedEnvelope)
                                       .putExtra("selectedSavingAcc", savingsAccount), 1);
                break;
        }
    }
}
