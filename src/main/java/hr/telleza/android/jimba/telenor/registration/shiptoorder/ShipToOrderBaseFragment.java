/*
 * Shared base for the ship-to-order step fragments. It holds the ShipToOrderData passed from step
 * to step, saves it to the instance state bundle under "shipToOrderData" and restores it in
 * onCreate. getOrderData returns null unless setOrderData was called or a saved state held the
 * data, so a new step needs setOrderData before it is shown. replaceFragment swaps the next step
 * into the registration container on the back stack, goBack pops it, and proceedToNextStep hands
 * over to the RegistrationHost.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.registration.data.ShipToOrderData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public abstract class ShipToOrderBaseFragment extends TelenorFragment{

    private ShipToOrderData orderData;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        if (savedState != null) {
            orderData = savedState.getParcelable("shipToOrderData");
        }
    }

    protected void replaceFragment(Fragment fragment, String tag) {

        // Hides the keyboard of the focused view first so it does not stay open over the next
        // step; when no view has focus, this is skipped.
        final View viewToHide = getView().findFocus();
        if (viewToHide != null) {
            final InputMethodManager imm = (InputMethodManager) viewToHide.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(viewToHide.getWindowToken(), 0);
        }
        // 4097: fragment open transition
        getFragmentManager().beginTransaction().replace(R.id.registration_container, fragment, tag).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack((String) null).commit();
    }

        public void setOrderData(ShipToOrderData orderData) {
            this.orderData = orderData;
        }

        /**
         * Each step returns its position in the flow, e.g. 2 for the contact address and 4 for
         * identification.
         */
        public abstract int getStepIndex();

        @Override
        public void onSaveInstanceState(Bundle savedState) {
            super.onSaveInstanceState(savedState);
            savedState.putParcelable("shipToOrderData", orderData);
        }
            protected ShipToOrderData getOrderData() {
                return orderData;
            }

    protected void goBack() {
        getFragmentManager().popBackStack();
    }

    public void proceedToNextStep(){
       // Does nothing when no RegistrationHost is found.
       RegistrationHost registrationHost = (RegistrationHost) TelenorUtils.findFragmentOfType(null, this, RegistrationHost.class);
       if(registrationHost != null){
           registrationHost.proceedToNextStep();
       }
    }



}
