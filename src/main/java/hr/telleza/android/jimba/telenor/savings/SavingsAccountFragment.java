/*
 * Account page for one savings account: bindViews keeps the envelope list from the fragment
 * arguments and writes the arrangement's display name into the savings name view. The options menu
 * only defers to the parent class, and clicks do nothing.
 */
package hr.telleza.android.jimba.telenor.savings;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.myaccounts.AccountPageFragment;
import hr.telleza.android.jimba.telenor.util.AccountHelper;

import java.util.ArrayList;

public class SavingsAccountFragment extends AccountPageFragment implements View.OnClickListener
{
    /**
     * Envelope list of this page's account, filled from the ".ARGUMENT_ENVELOPES" argument in
     * bindViews.
     */
    private ArrayList envelopes;

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected final void bindViews(View view)
    {
        super.bindViews(view);
        // getArguments() is null for a fragment created without arguments, so this line needs
        // them; SavingsActivity.handleResult supplies a bundle with ".ARGUMENT_ENVELOPES" for each
        // page.
        this.envelopes = this.getArguments().getParcelableArrayList(".ARGUMENT_ENVELOPES");
        ((TextView)view.findViewById(R.id.text_account_savings_name)).setText(AccountHelper.getArrangementDisplayName(
                this.arrangementInfo,
                this.getActivity()));
    }

    @Override
    public void onClick(View v)
    {
    }
}
