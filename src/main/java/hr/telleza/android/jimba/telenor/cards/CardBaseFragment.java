/*
 * Base class for the card-request step fragments. It keeps a ShipToOrderData value across
 * instance-state saves under the key "shipToOrderData". It also provides replaceFragment, which
 * hides the soft keyboard and swaps a fragment into the screen frame with a back-stack entry.
 * Subclasses report how many pages their flow has through getPageCount.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.registration.data.ShipToOrderData;

public abstract class CardBaseFragment extends TelenorFragment {

    private ShipToOrderData shipToOrderData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The value is restored only when the fragment is recreated; on first creation the field
        // stays null.
        if (savedInstanceState != null) {
            shipToOrderData = (ShipToOrderData) savedInstanceState.getParcelable("shipToOrderData");
        }
    }

    protected final void replaceFragment(Fragment fragment, String tag) {
        // Without a view there is no focus to clear, so the whole swap is skipped, not just the
        // keyboard step.
        if (getView() == null) {
            return;
        }

        // Hide the soft keyboard before switching pages
        View focusedView = getView().findFocus();
        if (focusedView != null) {
            InputMethodManager inputManager = (InputMethodManager) focusedView.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(R.id.screen_frame_layout, fragment, tag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // The back-stack entry lets the back button return to the previous step.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public abstract int getPageCount();

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The value is written even when null, which matches the unconditional read in onCreate.
        outState.putParcelable("shipToOrderData", shipToOrderData);
    }
}
