/*
 * Abstract base for the savings screens that holds an account and an envelope list handed in by
 * whoever creates the fragment. It offers showFragment to replace the content frame with another
 * fragment. The account is saved under "selectedAccount" and restored in onCreate, so callers set
 * it with setAccount before the fragment is shown. The envelope list is not written to the saved
 * state, so after recreation it must be set again.
 */
package hr.telleza.android.jimba.telenor.savings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.ArrayList;

public abstract class SavingsBaseFragment extends TelenorFragment {

    private ArrayList envelopes;
    private AccountTN account;

    // restores the selected account after recreation
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // On first creation the bundle is null, so the account given to setAccount stays.
            // After recreation the parceled copy written by onSaveInstanceState replaces it.
            account = (AccountTN) savedInstanceState.getParcelable("selectedAccount");
        }
    }

    protected final void showFragment(Fragment fragment, String tag) {
        // getView() must already exist, so call this only after the view is created. The focused
        // view, if there is one, supplies the window token used to hide the soft keyboard before
        // the swap.
        final View focusView = getView().findFocus();

        if (focusView != null) {
            final InputMethodManager imm = (InputMethodManager) focusView
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // Adding the replacement to the back stack without a name lets Back pop it and show the
        // previous fragment in content_frame again.
        ft.addToBackStack(null);
        ft.commit();
    }


    /**
     * Sets account to this fragment
     *
     * @param account account
     */
    public final void setAccount(AccountTN account) {
        this.account = account;
    }

    public final void setEnvelopes(ArrayList envelopes) {
        this.envelopes = envelopes;
    }

    /**
     * Returns the type of account details
     *
     * @return the type of account details
     */
    public abstract int getDetailsType();

    // keeps the selected account across recreation
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("selectedAccount", account);
    }

    protected final AccountTN getAccount() {
        return account;
    }

    public final ArrayList getEnvelopes() {
        return envelopes;
    }

}
