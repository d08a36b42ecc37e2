/*
 * Shows the management menu for one card passed in the fragment arguments. bindViews puts a card
 * header above the list and adds one menu item for each action that the card's state allows, each
 * with a type code from 0 to 5. onItemClick maps that code to the next fragment and, for some
 * codes, also logs an analytics event. The PIN change item first starts an asynchronous fee
 * request; onResult shows the fee in a choice dialog. onReplacementRequested, the ChoiceListener
 * callback, opens the PIN change screen for code 0, which is the confirm code that onResult gives
 * that dialog.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.cards.CardState;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RelatedAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;

import java.util.ArrayList;

public final class ManagementMenuFragment extends CardManagementFragment implements AdapterView.OnItemClickListener, ChoiceListener, ServiceFeeResultHandler {

    private ListView menuList;
    /**
     * Card read from the fragment arguments in bindViews and read again by the click and choice
     * handlers. It is null when the arguments hold no card, and then no menu is built.
     */
    private CardTN card;

    /**
     * Called with the calculated PIN change fee. It shows the fee after the fee message in a
     * choice dialog, with confirm code 0 and deny code -1; onReplacementRequested tests these
     * codes.
     */
    @Override
    public final void onResult(ServiceFeeCalculationTN result) {
        MessageChoiceDialog.show(getFragmentManager(), getString(R.string.card_pin_change_title), getString(R.string.card_pin_change_fee) + " " + FormatHelper.formatCurrency(result.getCharge()), null, 0, getString(R.string.button_deny), -1, "ManagementMenuFragment");
    }

    @Override
    protected final void bindViews(View view) {
        menuList = (ListView) view.findViewById(R.id.list_view_2);
        card = getArguments().getParcelable("rs.brarilor.EXTRA_FRAGMENT_ARGS");
        if (card != null) {
            getActivity().setTitle(this.card.getBrand());
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The header is added before setAdapter, so it takes list position 0, which
            // onItemClick skips. It is also made non-clickable.
            View viewH = inflater.inflate(R.layout.management_menu_fragment_2, null);
            viewH.setClickable(false);
            menuList.addHeaderView(viewH);
            CardHeaderFragment fragmentH = CardHeaderFragment.newInstance(this.card);
            // After re-creation the child fragment manager may already hold the header fragment.
            // It is added only when the container is empty, so no second copy appears.
            if (getChildFragmentManager().findFragmentById(R.id.management_menu_fragment_view) == null) {
                getChildFragmentManager().beginTransaction().add(R.id.management_menu_fragment_view, fragmentH, "CardHeaderFragment").commit();
            }
        }
        // Without a card, bindViews returns before any adapter or click listener is set, which
        // leaves the list empty.
        if (card == null) {
            return;
        }
        // Items are added in a fixed order, and each carries the type code that onItemClick
        // switches on: 0 activation, 4 block, 5 rename, 2 replacement, 1 unblock, 3 PIN change.
        // One state can pass several checks, so several items can show. For example, a state that
        // is both usable and displayable gives block, then rename.
        ItemAdapter adapter = new ItemAdapter(getActivity());
        CardState state = CardState.fromCode(card.getStatus());
        if (state.isInTransit()) {
            adapter.addItem(new ManagementMenuItem(this, getString(R.string.card_management_activation), 0));
        }
        if (state.isUsable()) {
            adapter.addItem(new ManagementMenuItem(this, getString(R.string.card_management_block), 4));
        }
        if (state.isDisplayable()) {
            adapter.addItem(new ManagementMenuItem(this, getString(R.string.card_management_rename), 5));
        }
        if (state.isBlockable()) {
            adapter.addItem(new ManagementMenuItem(this, getString(R.string.card_management_replacement), 2));
        }
        if (state.isTemporarilyBlocked()) {
            adapter.addItem(new ManagementMenuItem(this, getString(R.string.card_management_unblock), 1));
        }
        // The PIN change item also needs AccountHelper to grant access for this card's number.
        if (state.isActive() && AccountHelper.hasCardAccess(card.getNumber())) {
            adapter.addItem(new ManagementMenuItem(this, getString(R.string.card_management_change_pin), 3));
        }
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(this);
    }

    @Override
    public final void onReplacementRequested(int type) {
        // Only code 0, the confirm code from onResult, does anything; -1 and any other code are
        // ignored.
        if (type == 0) {
            Bundle args = new Bundle();
            // The PIN change fragment receives change type 0 and this card as its arguments.
            args.putInt("rs.brarilor.CHANGE_TYPE", 0);
            args.putParcelable("rs.brarilor.CARD", this.card);
            Fragment fragment = new CardChangePinFragment();
            fragment.setArguments(args);
            switchFragment(fragment, "CardChangePinFragment");
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.management_menu_fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the card header
        if (position == 0) {
            return;
        }
        // The position counts the header, so the raw position goes straight to getItemAtPosition.
        ManagementMenuItem item = (ManagementMenuItem) parent.getItemAtPosition(position);
        switch (item.getType()) {
            case 0:
                switchFragment(CardActivationFragment.newInstance(getString(R.string.card_unblock), this.card, true), "CardActivateFragment");
                return;
            case 1:
                switchFragment(CardActionsFragment.newInstance(this.card), "CardUnblockFragment");
                return;
            case 2:
                switchFragment(CardReplacementFragment.newInstance(this.card), "CardReplacementFragment");
                // Each analytics event is looked up by name under the CARDS category and is logged
                // only when the tracker finds it. The screen switch has already happened either
                // way.
                piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CARDS.toString(), "CardReplacementAction");
                if (piwikEvent != null) {
                    PiwikTracker.getInstance();
                    PiwikTracker.trackEvent(getActivity().getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2());
                    return;
                }
                return;
            case 3:
                // The related accounts are copied into a list so that the first one can be read by
                // index below.
                ArrayList<RelatedAccountTN> relatedAccounts = TelenorUtils.toArrayList(this.card.getRelatedAccounts().getItems());
                // The PIN change permission is checked before the accounts. When it is off, an
                // expiry message appears and no fee request is made.
                if (!this.card.getCanChangePin()) {
                    MessageDialog.show(getChildFragmentManager(), getString(R.string.permission_title), getString(R.string.card_expiry_date_over));
                    return;
                }
                // Without a related account there is none to charge the fee to.
                if (relatedAccounts.isEmpty()) {
                    MessageDialog.show(getChildFragmentManager(), getString(R.string.general_error), getString(R.string.request_error_for_pin_change));
                    return;
                }
                // Requests the "change-pin" fee with a zero RSD amount, charged to the first
                // related account with dashes removed. For example, "123-45-6" becomes "123456".
                // The result arrives in onResult.
                new CalculateServiceFeeTask().setParameters(UserSession.requireSession().getProfile().getPartyId(), null, "change-pin", "mobile", new CurrencyTN("RSD", Double.valueOf(0.0d)), null, null, null, null, relatedAccounts.get(0).getAccountNumber().replace("-", ""), (byte) 0, 0, null, null, null).execute(getChildFragmentManager());
                // The event is logged as soon as the fee request starts, before its result arrives
                // in onResult.
                piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CARDS.toString(), "ChangePINAction");
                if (piwikEvent != null) {
                    PiwikTracker.getInstance();
                    PiwikTracker.trackEvent(getActivity().getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2());
                    return;
                }
                return;
            case 4:
                switchFragment(CardBlockFragment.newInstance(this.card), "CardBlockFragment");
                piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CARDS.toString(), "BlockACardAction");
                if (piwikEvent != null) {
                    PiwikTracker.getInstance();
                    PiwikTracker.trackEvent(getActivity().getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2());
                    return;
                }
                return;
            case 5:
                switchFragment(CardNicknameFragment.newInstance(this.card), "CardRenameFragment");
                // Rename is logged under the same event name as replacement.
                piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CARDS.toString(), "CardReplacementAction");
                if (piwikEvent != null) {
                    PiwikTracker.getInstance();
                    PiwikTracker.trackEvent(getActivity().getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
