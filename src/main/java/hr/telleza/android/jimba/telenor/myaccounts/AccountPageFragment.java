/*
 * Account details page that adds a type label, a nickname label and a new-payment options menu on
 * top of AccountDetailsFragment. bindViews reads the arrangement info, the ".ARGUMENT_WHERE" key
 * and the BML flag from the fragment arguments, and that flag later decides which menu item stays
 * visible. Menu items start the envelope or domestic payment screens with the current account. An
 * OK result that carries an account replaces the ".ARGUMENT_ACCOUNT" argument, and the views are
 * then rebound through AccountDetailsSetupTask.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.envelopes.CreateNewEnvelopeActivity;
import hr.telleza.android.jimba.telenor.payments.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentNonResidentsActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

public class AccountPageFragment extends AccountDetailsFragment implements View.OnClickListener {


    /**
     * Set in onAttach only when the host activity implements AccountDetailsListener; otherwise it
     * keeps its earlier value, which is null on a new instance.
     */
    public AccountDetailsListener listener;

    /**
     * Copied from the ".ARGUMENT_IS_BML" argument in bindViews and read in onCreateOptionsMenu; it
     * stays false until bindViews has run.
     */
    protected boolean isBml=false;
    protected PartyProfileArrangementInfoTN arrangementInfo;

    @Override
    protected final int getLayoutId() {
        return R.layout.account_details_fragment2;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            // The extra is optional: without it the account argument keeps its old value, but the
            // views are still rebound. The rebind is posted to the main looper, so it runs after
            // this callback returns.
            if(data != null && data.hasExtra(".ARGUMENT_ACCOUNT")) {
                AccountTN updatedAccount = (AccountTN)data.getParcelableExtra(".ARGUMENT_ACCOUNT");
                // Writing into the arguments bundle means anything that reads the arguments later,
                // including a recreated fragment, gets the updated account.
                getArguments().putParcelable(".ARGUMENT_ACCOUNT", updatedAccount);
            }
            (new Handler()).post(new AccountDetailsSetupTask(this));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try
        {
            listener = (AccountDetailsListener)activity;
        }
        catch(ClassCastException ex)
        {
            return;
        }
    }

    @Override
    protected void bindViews(View rootView) {
        // The base binding runs first; the kind fallback below reads the inherited account field
        // when no arrangement info is given.
        super.bindViews(rootView);
        arrangementInfo = getArguments().getParcelable(".ARGUMENT_ARRANGEMENTS_INFO");
        // The type and nickname labels are filled only when the arguments carry no
        // ".ARGUMENT_WHERE" key; when the key is present they are not touched here.
        if(!getArguments().containsKey(".ARGUMENT_WHERE")) {
            String kind;
            // The arrangement's kind wins over the account's kind, and a null kind is passed on as
            // an empty string, so the label helper does not receive null.
            if (arrangementInfo == null) {
                kind = account.getKind();
            } else {
                kind = arrangementInfo.getKind();
            }
            TextView typeLabel = (TextView) rootView.findViewById(R.id.type_label);
            typeLabel.setText(AccountHelper.getArrangementTypeLabel(getActivity(), kind == null ? "" : kind, arrangementInfo));
            if (arrangementInfo != null) {
                TextView t = (TextView) rootView.findViewById(R.id.t);
                String labelText = AccountHelper.getTypeLabelOrDefault(arrangementInfo.getNickname(), arrangementInfo.getKind(), getActivity());
                t.setText(labelText);
            }
        }

        Bundle arguments = getArguments();

        isBml = arguments.getBoolean(".ARGUMENT_IS_BML", false);
        rootView.findViewById(R.id.account_details_fragment2_view_4).setOnClickListener(this);
        rootView.findViewById(R.id.t).setOnClickListener(this);
        rootView.findViewById(R.id.account_details_fragment2_view).setBackgroundResource(R.drawable.account_details_fragment2_drawable);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.action_new_payment, menu);
        // For BML accounts the payment item is hidden. The envelope item is hidden for every
        // account, so of the two items handled below only the payment item can show, and only when
        // isBml is false.
        if(isBml){
            menu.findItem(R.id.account_details_fragment2_view_3).setVisible(false);
        }
        menu.findItem(R.id.account_details_fragment2_view_2).setVisible(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(super.onOptionsItemSelected(item))
            return true;
        switch(item.getItemId())
        {
            case R.id.account_details_fragment2_view_2:
                Intent envelopeIntent = new Intent(getActivity(), CreateNewEnvelopeActivity.class);
                envelopeIntent.putExtra("rs.brarilor.ACCOUNT", account);
                // Request code 2. If the screen returns OK with ".ARGUMENT_ACCOUNT",
                // onActivityResult above stores that account and rebinds.
                startActivityForResult(envelopeIntent, 2);
                return true;

            case R.id.account_details_fragment2_view_3:
                // The tracking event is looked up on each selection and skipped when none is
                // found. piwikEvent is an inherited field, so this overwrites whatever it held.
                piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(), "NewPaymentName");
                if(null != piwikEvent)
                    PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel3());
                // Non-resident individuals get their own payment screen, which starts without the
                // account extra. Everyone else gets the domestic screen with this account under
                // "rs.brarilor.EXTRA_SELECTED_ACCOUNT".
                if(TelenorUtils.isNonResidentIndividual())
                {
                    Intent intent = new Intent(getActivity(), DomesticPaymentNonResidentsActivity.class);
                    startActivity(intent);
                } else
                {
                    Intent intent = new Intent(getActivity(), DomesticPaymentActivity.class);
                    intent.putExtra("rs.brarilor.EXTRA_SELECTED_ACCOUNT", account);
                    startActivity(intent);
                }
                return true;

        }
        return false;
    }
}
