/*
 * Tab that lists the user's savings accounts that can be closed and starts the closing flows.
 * Accounts are requested through a CustomerSavingsAccountFragment child the first time the tab
 * becomes visible, and handleResult fills the list with SavingsAccountDetailItem rows. Those rows
 * write selectedAccount here when tapped. A yes choice with code 1 in onReplacementRequested then
 * opens CloseEnvelopeAccountActivity for that account. When any activity started from here returns
 * RESULT_OK, a posted RefreshRunnable refreshes the cached account data and reloads the list.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.ProductScope;
import hr.telleza.android.jimba.telenor.closeaccount.CloseAccountActivity;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount.CloseEnvelopeAccountActivity;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount.SavingsDetailsAdapter;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.GroupLabel;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingsAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerSavingsAccountErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerSavingsAccountFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerSavingsAccountResultHandler;

import java.util.ArrayList;

/**
 * Implements close account fragment.
 */
public class CloseAccountFragment extends TelenorFragment implements
        ChoiceListener,
        CustomerSavingsAccountErrorHandler, CustomerSavingsAccountResultHandler {

    /**
     * Guards the one-time load in setUserVisibleHint; later reloads go through RefreshRunnable
     * instead.
     */
    private boolean hasLoaded = false;

    private ListView listView;

    /**
     * Package-private so SavingsAccountDetailItem can set it on a row tap; read when
     * CloseEnvelopeAccountActivity is launched.
     */
    SavingsAccountTN selectedAccount;

    /**
     * Looked up in onAttach and may be null, in which case row taps skip event tracking.
     */
    PiwikEventTN piwikEvent;

    final void loadAccounts() {
        // Runs as a child fragment, so the outcome comes back to this fragment's handleResult or
        // handleError; also called by RefreshRunnable after a successful close.
        new CustomerSavingsAccountFragment()
                .setParameters(50, 1, null, null)
                .execute(getChildFragmentManager());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 (main account) and 2 (details or envelope close) both end here; posting
        // defers the reload until after this callback returns.
        if (resultCode == Activity.RESULT_OK) {
            new Handler().post(new RefreshRunnable(this));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.SELF_CARE.toString(), "CloseAccountAction");
    }

    @Override
    public final void handleResult(ArrayList accounts) {

        // A new adapter each time, so a reload replaces the old rows instead of appending to them.
        SavingsDetailsAdapter adapter = new SavingsDetailsAdapter(getActivity());

        //Filter out deals and envelope base accounts - envelope base accounts can't be closed
        for (SavingsAccountTN account : (ArrayList<SavingsAccountTN>) accounts) {
            // The kind comparison ignores case; for example kinds "deal" and "ENVELOPE" are
            // dropped, while any other kind, such as a term deposit, is listed.
            if (!account.getKind().equalsIgnoreCase(ProductScope.DEAL.toString()) && !account.getKind().equalsIgnoreCase(ProductScope.ENVELOPE.toString())) {
                adapter.addItem(new SavingsAccountDetailItem(this, account));
            }
        }
        listView.setAdapter(adapter);
    }

    @Override
    public final boolean handleError(ClientException err) {
        int errorCode = err.getErrorCode();
        // Server errors only show a dialog and keep the current list; other errors clear the list
        // and show a toast. Both branches return true.
        if (ErrorCodes.isServerError(errorCode)) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.err_title), getString(R.string.err_message));
            return true;
        }
        SavingsDetailsAdapter adapter = new SavingsDetailsAdapter(getActivity());
        listView.setAdapter(adapter);
        Toast.makeText(getActivity(), R.string.err_list_empty, Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    protected final void bindViews(View root) {

        listView = (ListView) root.findViewById(R.id.close_account_list);
        listView.setDivider(null);
        // Inflated with listView as parent but not attached, so the list supplies its layout
        // params; added as a non-selectable header.
        View groupLabel = getActivity().getLayoutInflater().inflate(R.layout.group_label, listView, false);

        ((GroupLabel) groupLabel).setLabelTextRes(R.string.slf_title_close_account_details);
        listView.addHeaderView(groupLabel, null, false);
        // The main current account closes through CloseAccountActivity; its RESULT_OK reloads as above.
        View closeMainAccount = getActivity().getLayoutInflater().inflate(R.layout.close_account_footer, listView, false);
        // Uses request code 1 and passes the session's primary account under the same
        // "selectedAccount" extra key used for envelope closing.
        closeMainAccount.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), CloseAccountActivity.class)
                .putExtra("selectedAccount", UserSession.requireSession().getPrimaryAccount()), 1));
        listView.addFooterView(closeMainAccount, null, false);
    }

    @Override
    public final void onReplacementRequested(int choiceCode) {
        // Code 1 matches the yes button code that SavingsAccountDetailItem passes to its
        // confirmation dialog.
        if (choiceCode == 1) {
            Intent intent = new Intent(getActivity(), CloseEnvelopeAccountActivity.class).putExtra("selectedAccount", selectedAccount);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_close_account;
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        // accounts are loaded the first time the fragment becomes visible
        if (visible && !hasLoaded) {
            loadAccounts();
            // Set right after the load starts, so a failed load is not retried by later visibility
            // changes.
            hasLoaded = true;
        }
    }
}
