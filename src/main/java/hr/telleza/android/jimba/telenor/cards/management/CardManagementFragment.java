/*
 * Hosts the card management screens. It loads fresh card details and then shows the management
 * menu. When opened to change the status, it goes straight to the block, activation or unblock
 * screen that fits the card's state. Child screens are pushed by switchFragment under one
 * back-stack name, so they can be popped together when this fragment is hidden.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.cards.CardState;
import hr.telleza.android.jimba.telenor.cards.Refreshable;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardDetailsResultHandler;

import java.util.ArrayList;

public class CardManagementFragment extends TelenorFragment implements Refreshable, CardDetailsResultHandler {

    public PiwikEventTN piwikEvent;
    CardTN card;
    /**
     * Read from the arguments in bindViews and cleared after the first details result, so later
     * refreshes only rebuild the menu.
     */
    private boolean statusChangeRequested;

    /**
     * Hides the soft keyboard of the focused view, if any, before replacing the container. It then
     * adds the transaction to the back stack under the CardManagementFragment name.
     */
    protected final void switchFragment(Fragment fragment, String tag) {
        InputMethodManager imm;
        View view = null;

        if (getView() != null) {
            view = getView().findFocus();
        }
        if (view != null) {
            Context context = view.getContext();
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder windowToken = view.getWindowToken();
            imm.hideSoftInputFromWindow(windowToken, 0);
        }

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, (Fragment) fragment, tag)
                .setTransition(0x1001)
                .addToBackStack("CardManagementFragment")
                .commit();
    }


    /**
     * The arguments must exist and carry the card, because onRefresh reads its number.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        Parcelable parcelable = bundle.getParcelable("rs.brarilor.EXTRA_FRAGMENT_ARGS");
        card = (CardTN) parcelable;
    }

    @Override
    public final void onResult(CardTN card) {
        this.card = card;
        ManagementMenuFragment managementMenuFragment;

        Bundle bundle = new Bundle();
        bundle.putParcelable("rs.brarilor.EXTRA_FRAGMENT_ARGS", (Parcelable) this.card);
        managementMenuFragment = new ManagementMenuFragment();
        managementMenuFragment.setArguments(bundle);

        // Drops the top back-stack entry at once, before the menu replaces the container.
        getFragmentManager().popBackStackImmediate();

        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, (Fragment) managementMenuFragment, "ManagementMenuFragment")
                .commit();

        // Usable cards go to blocking, cards in transit to activation, and temporarily blocked
        // cards to the unblock actions. Any other state opens nothing but still clears the flag.
        if (statusChangeRequested) {
            CardState cardState = CardState.fromCode(card.getStatus());
            if (cardState.isUsable()) {
                CardBlockFragment fragment = CardBlockFragment.newInstance(card);
                switchFragment(fragment, "CardBlockFragment");
            } else if (cardState.isInTransit()) {
                CardActivationFragment fragment = CardActivationFragment.newInstance(this.getString(R.string.activate_card), card, true);
                switchFragment(fragment, "CardActivateFragment");
            } else if (cardState.isTemporarilyBlocked()) {
                CardActionsFragment fragment = CardActionsFragment.newInstance(card);
                switchFragment(fragment, "CardUnblockFragment");
            }

            statusChangeRequested = false;
        }
    }

    @Override
    protected void bindViews(View view) {
        statusChangeRequested = getArguments().getBoolean("rs.brarilor.EXTRA_CHANGE_STATUS");
        onRefresh();
    }

    /**
     * Requests details for the card's number with empty field and tag lists. The loader answers
     * through onResult by this fragment's tag.
     */
    @Override
    public final void onRefresh() {
        CardDetailsLoader loader = new CardDetailsLoader();

        String number = card.getNumber();
        ArrayList detailsFields = new ArrayList();
        ArrayList tags = new ArrayList();
        loader.withArguments(number, detailsFields, tags);
        loader.getArguments().putString("resultHanlder", getTag());

        loader.execute(getFragmentManager());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_management_container;
    }

    /**
     * When hidden with no pending status change, pops the back stack by the CardManagementFragment
     * name that switchFragment uses.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && !statusChangeRequested) {
            getFragmentManager().popBackStack("CardManagementFragment", 1);
        }
    }
}
