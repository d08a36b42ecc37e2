/*
 * Shows one card across four tabs (details, limits, management and transactions), and every tab
 * fragment gets the selected card and flags from the launching intent. When a tab reports a result
 * through onResult, the activity reloads the customer's profile. handleResult, the profile handler
 * it implements, stores that profile in the session and asks every Refreshable tab to refresh. A
 * reported status change makes the activity return RESULT_OK, either at once after the reload or
 * when the user backs out.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.cards.management.CardManagementFragment;
import hr.telleza.android.jimba.telenor.cards.transactions.TransactionsHostFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualProfileLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualProfileResultHandler;

public class CardActivity extends TelenorTabActivity implements ResultCallback,IndividualProfileResultHandler {

    public PiwikEventTN piwikEvent;
    private CardTN selectedCard;
    /**
     * Last flag passed to onResult; decides whether the activity finishes with RESULT_OK after a
     * reload or on back.
     */
    private boolean changeStatus;
    /**
     * Tab requested by the intent, or -1 for none; read in createPagerAdapter and reapplied on
     * every onResume.
     */
    private int tabIndex;


    /**
     * Looks the card up among the session profile's arrangements by matching serial number to card
     * number. The last match wins, and a missing or empty nickname falls back to the card brand.
     */
    public static String getCardDisplayName(CardTN card) {
        String displayName = null;
        for (PartyProfileArrangementInfoTN arrangement :(java.util.List<PartyProfileArrangementInfoTN>)  (java.util.List<PartyProfileArrangementInfoTN>) UserSession.requireSession().getProfile().getArrangements()) {
            if (arrangement.getCardSerialNumber() != null && arrangement.getCardSerialNumber().equals(card.getNumber())) {
                displayName = arrangement.getCardNickname();
            }
        }
        return displayName == null || displayName.isEmpty() ? card.getBrand() : displayName;
    }

    public final void refreshTransactions() {
        // Index 3 is the transactions tab, the fourth one added in createPagerAdapter; paging
        // there without animation comes before its fragment is looked up by tag.
        viewPager.setCurrentItem(3,false);
        String majorVersion = pagerAdapter.getFragmentTag(3);
        if (majorVersion != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(majorVersion);
            if (fragment != null && fragment instanceof TransactionsHostFragment) {
                ((TransactionsHostFragment) fragment).showBalance();
            }
        }
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        TelenorUtils.applyWindowInsets(findViewById(R.id.layout),this);
    }

    @Override
    public final void handleResult(IndividualProfileTN profile) {
        UserSession.requireSession().setProfile(profile);
        int tabCount = pagerAdapter.getCount();
        // Only fragments already created and tagged are found; a null lookup is skipped.
        for (int tabIndex=0;tabIndex < tabCount;tabIndex += 1) {
            Fragment tabFragment = getSupportFragmentManager().findFragmentByTag(pagerAdapter.getFragmentTag(tabIndex));
            if (tabFragment != null && tabFragment instanceof Refreshable) {
                ((Refreshable)tabFragment).onRefresh();
            }
        }
        if (changeStatus) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onResult(boolean changeStatus) {
        this.changeStatus = changeStatus;
        IndividualProfileLoader profileLoader = new IndividualProfileLoader();
        // The customer id from preferences becomes the loader's party_id argument.
        String partyId = hr.telleza.android.jimba.telenor.AppPreferences.getCustomerId(this);
        profileLoader.getArguments().putString("party_id",partyId);
        profileLoader.execute(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        // Reports an earlier status change to the caller even when the user leaves with back.
        if (changeStatus) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tabIndex != -1) {
            this.viewPager.setCurrentItem(tabIndex,false);
        }
    }

    @Override
    protected final FragmentTabAdapter createPagerAdapter() {
        setTitle(R.string.cards_list_title);
        selectedCard = getIntent().getParcelableExtra("rs.brarilor.EXTRA_SELECTED_CARD");
        boolean showTipsAndTricks = getIntent().getBooleanExtra("rs.brarilor.EXTRA_SHOW_TIPS_AND_TRICKS",false);
        tabIndex = getIntent().getIntExtra("rs.brarilor.EXTRA_TAB_INDEX",-1);
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putParcelable("rs.brarilor.EXTRA_FRAGMENT_ARGS",this.selectedCard);
        fragmentArgs.putBoolean("rs.brarilor.EXTRA_SHOW_TIPS_AND_TRICKS",showTipsAndTricks);
        // Tab 2 is the management tab, so opening straight on it adds the change-status flag to
        // the one Bundle shared by all four fragments.
        if (tabIndex == 2) {
            fragmentArgs.putBoolean("rs.brarilor.EXTRA_CHANGE_STATUS",true);
        }
        // With four tabs, an offscreen limit of 3 keeps every page attached once created, so
        // refreshTransactions and handleResult can find each fragment by tag.
        this.viewPager.setOffscreenPageLimit(3);
        this.pagerAdapter.addTab(getString(R.string.cards_tab_details),CardFragment.class,fragmentArgs);
        this.pagerAdapter.addTab(getString(R.string.cards_tab_limits),CardLimitsFragment.class,fragmentArgs);
        this.pagerAdapter.addTab(getString(R.string.cards_tab_management),CardManagementFragment.class,fragmentArgs);
        this.pagerAdapter.addTab(getString(R.string.cards_tab_transactions),TransactionsHostFragment.class,fragmentArgs);
        this.tabIndicator.setOnTabReselectedListener(new CardPageChangeListener(this));
        this.tabIndicator.setOnPageChangeListener(new CardPageTrackingListener(this));
        return this.pagerAdapter;
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.CARDS;
    }

}
