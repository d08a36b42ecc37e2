/*
 * Base for the steps of the bill flow: it holds the bill issuer a step works with and swaps steps
 * inside payment_dialog_container. Subclasses read the issuer through getBillIssuer, so
 * setBillIssuer has to run before they use it.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillIssuerTN;

public abstract class BillPresentmentBaseFragment extends TelenorFragment {
    private BillIssuerTN billIssuer;

    /**
     * Hides the soft keyboard of whichever view has focus, so it does not stay open over the next
     * step. It then replaces the container's fragment and adds the change to the back stack, so
     * Back returns to this step.
     */
    protected final void replaceFragment(Fragment fragment, String tag) {
        View focused = null;
        if (getView() != null) {
            focused = getView().findFocus();
        }
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) focused.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.payment_dialog_container, fragment, tag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack((String) null)
                .commit();
    }

    public abstract int getStepCount();

    public final BillIssuerTN getBillIssuer() {
        return this.billIssuer;
    }

    public final void setBillIssuer(BillIssuerTN billIssuer) {
        this.billIssuer = billIssuer;
    }
}
