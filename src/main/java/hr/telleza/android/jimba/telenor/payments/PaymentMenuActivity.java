/*
 * Builds the payments menu as an expandable list and opens the screen behind each entry. initViews
 * sets up the list and adapter and starts the instant payment configuration loader. handleResult
 * then adds the groups and children, chosen by resident status, the instant payment settings, the
 * session and eligible accounts, and only then attaches the adapter. Groups carry a position and
 * children a code. onGroupClick starts an activity for group positions 11, 14, 15 and 16, and
 * onChildClick maps child codes 1 to 10 to their activities, sending analytics events for some of
 * them.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import hr.telleza.android.list.adapter.GroupAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.mtoken.MTokenActivity;
import hr.telleza.android.jimba.telenor.payments.billpresentment.BillsListActivity;
import hr.telleza.android.jimba.telenor.payments.fcy.FCYNewPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.internal.InternalClientTransferActivity;
import hr.telleza.android.jimba.telenor.payments.p2p.P2EmailActivity;
import hr.telleza.android.jimba.telenor.payments.p2p.P2MobileActivity;
import hr.telleza.android.jimba.telenor.payments.prenesi.PrenesiActivity;
import hr.telleza.android.jimba.telenor.payments.standingorders.StandingOrdersActivity;
import hr.telleza.android.jimba.telenor.payments.templates.TemplatesActivity;
import hr.telleza.android.jimba.telenor.payments.topup.PrepaidTopupActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstantPaymentConfigurationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationResultHandler;

public class PaymentMenuActivity extends TelenorMenuActivity
                                 implements ExpandableListView.OnChildClickListener,
                                            ExpandableListView.OnGroupClickListener,
                                            InstantPaymentConfigurationErrorHandler,
                                            InstantPaymentConfigurationResultHandler
{
    /**
     * Filled in handleResult and set on listView only after every group is added.
     */
    private GroupAdapter          adapter;
    private ExpandableListView    listView;

    @Override
    protected final void initViews(Bundle savedInstanceState)
    {
        setTitle(R.string.payments_title);

        listView = (ExpandableListView) findViewById(R.id.menu);
        listView.setChildDivider(getResources().getDrawable(R.color.payment_menu_activity_color));
        adapter = new GroupAdapter(this);

        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);

        TelenorUtils.applyWindowInsets(findViewById(R.id.menu), this);

        // The menu is built from this loader's result, so the list has no adapter until it
        // arrives. This activity implements both the result and the error handler interfaces of
        // that loader.
        InstantPaymentConfigurationLoader loader = new InstantPaymentConfigurationLoader();
        loader.setCustomerId(AppPreferences.getCustomerId(this));
        loader.setShowsDialog(false);
        loader.execute(getSupportFragmentManager());
    }

    @Override
    public final void handleResult(InstantPaymentConfigurationTN instantPaymentConfigurationTN)
    {
        // Payments group
        PaymentMenuItem parentItem = new PaymentMenuItem(this, R.drawable.menu_main_border, R.string.payments_transaction, R.drawable.menu_arrow, 0, 0);

        // Non-resident individuals get no phone or email payments and none of the batch group.
        if (!TelenorUtils.isNonResidentIndividual())
        {
            parentItem.addChild(new PaymentMenuLabelAdapter(this, R.string.payments_pay_to_phone, 1));
            parentItem.addChild(new PaymentMenuLabelAdapter(this, R.string.payments_pay_to_email, 2));
        }
        // Child codes here are 1 to 6. onChildClick uses the code, not the row index, to decide
        // what opens.
        parentItem.addChild(new PaymentMenuLabelAdapter(this, R.string.payments_pay_to_account, 3));
        // The internal transfer entry (code 6) needs instant payments and alias on credit transfer
        // both enabled in the loaded configuration, plus an active primary arrangement in the
        // session. The null check keeps isActive from running on a missing arrangement.
        if (!TelenorUtils.isNonResidentIndividual()
                && instantPaymentConfigurationTN.getInstantPaymentEnabled()
                && instantPaymentConfigurationTN.getEnableAliasOnCreditTransfer()
                && UserSession.requireSession().getPrimaryArrangement() != null
                && UserSession.requireSession().getPrimaryArrangement().isActive())
        {
            parentItem.addChild(new PaymentMenuLabelAdapter(this, R.string.payments_internal_transfer, 6));
        }
        // Standing orders and foreign currency follow, so the optional code 6 entry sits between
        // account payment and standing orders.
        parentItem.addChild(new PaymentMenuLabelAdapter(this, R.string.payments_standing_orders, 4));
        parentItem.addChild(new PaymentMenuLabelAdapter(this, R.string.foreign_currency_menu_list_title, 5));

        adapter.addGroup(parentItem);

        // The batch group repeats the account, standing order and foreign currency entries as
        // codes 8, 9 and 10, and may also hold the same code 6 entry. Code 8 adds an
        // extra_entity_payment extra, code 9 sets ENTITY_STANDING_ORDER to true, and code 10 opens
        // the same foreign currency screen as code 5.
        if (!TelenorUtils.isNonResidentIndividual())
        {
            parentItem =
                    new PaymentMenuItem(this, R.drawable.payment_menu_activity_drawable, R.string.payments_batch, R.drawable.menu_arrow, 0, 0);

            parentItem.addChild(new PaymentMenuLabelAdapter(this, R.string.bills_list_title, 7));
            parentItem.addChild(new PaymentMenuLabelAdapter(this, R.string.payments_pay_to_account, 8));
            if (instantPaymentConfigurationTN.getInstantPaymentEnabled()
                    && instantPaymentConfigurationTN.getEnableAliasOnCreditTransfer()
                    && UserSession.requireSession().getPrimaryArrangement() != null
                    && UserSession.requireSession().getPrimaryArrangement().isActive())
            {
                parentItem.addChild(new PaymentMenuLabelAdapter(this, R.string.payments_internal_transfer, 6));
            }
            parentItem.addChild(new PaymentMenuLabelAdapter(this, R.string.payments_standing_orders, 9));
            parentItem.addChild(new PaymentMenuLabelAdapter(this, R.string.foreign_currency_menu_list_title, 10));

            adapter.addGroup(parentItem);
        }

        // Groups from here on get no children and a nonzero position, so a click on them is
        // handled by onGroupClick. Position 16 is internal client transfer, 11 prepaid top-up, 14
        // templates and 15 the token screen.
        if (AccountHelper.hasEligibleAccounts())
        {
            parentItem =
                    new PaymentMenuItem(this, R.drawable.menu_arrow, R.string.transactions_the_other, R.drawable.menu_arrow_up,
                            1, 16);
            adapter.addGroup(parentItem);
        }

        // The prepaid top-up group appears only when the session reports isBusy.
        if (UserSession.requireSession().isBusy())
        {
            parentItem =
                    new PaymentMenuItem(this, R.drawable.menu_arrow, R.string.prepaid_topup_title, R.drawable.menu_icon_prepaid,
                            1, 11);

            adapter.addGroup(parentItem);
        }

        // The templates group is added for every user.
        parentItem = new PaymentMenuItem(this, R.drawable.menu_arrow, R.string.order, R.drawable.menu_templates_order_icon, 1, 14);

        adapter.addGroup(parentItem);

        // The token group (15) opens the token menu: one-time password, challenge-response and MAC.
        parentItem = new PaymentMenuItem(this, R.drawable.menu_arrow, R.string.m_token, R.drawable.otp, 1, 15);

        adapter.addGroup(parentItem);
        // The adapter is attached last, so the list first appears with every group in place.
        listView.setAdapter(adapter);
    }

    @Override
    public final boolean onLoadError(ClientException ex)
    {
        return false;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View view, int groupPosition, long id)
    {
        final PaymentMenuItem parentItem = (PaymentMenuItem) adapter.getGroupItem(groupPosition);
        final Intent intent;

        // Returning true consumes the click, so groups with positions 11, 14, 15 and 16 start
        // their activity instead of expanding. Any other position returns false and expands or
        // collapses as usual.
        switch (parentItem.getPosition())
        {
            case 11:
                // Prospective users without accounts get a consumed click that opens nothing for
                // top-up and templates. The token and internal transfer groups stay open to them.
                if (UserSession.requireSession().isProspectiveNoAccounts())
                {
                    return true;
                }
                intent = new Intent(this, PrepaidTopupActivity.class);
                break;
            case 14:
                if (UserSession.requireSession().isProspectiveNoAccounts())
                {
                    return true;
                }
                intent = new Intent(this, TemplatesActivity.class);
                break;
            case 15:
                intent = new Intent(this, MTokenActivity.class);
                break;
            case 16:
                intent = new Intent(this, InternalClientTransferActivity.class);
                // Tells the internal client transfer screen which activity opened it.
                intent.putExtra("rs.brarilorEXTRA_FROM_ACTIVITY", "PaymentMenuActivity");
                break;
            default:
                return false;
        }

        startActivity(intent);
        return true;
    }

    @Override
    protected final MenuSection getCurrentSection()
    {
        return MenuSection.PAYMENTS;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_payment_menu;
    }

    @Override
    public boolean onChildClick(final ExpandableListView parent,
                                final View view,
                                int groupPosition,
                                int childPosition,
                                long id)
    {
        // Prospective users without accounts can still expand groups, but any child click is
        // swallowed.
        if (UserSession.requireSession().isProspectiveNoAccounts())
        {
            return true;
        }

        final Intent intent;
        final PaymentMenuLabelAdapter childItem = (PaymentMenuLabelAdapter) adapter.getChildItem(groupPosition, childPosition);
        PiwikEventTN analyticsEvent;

        // There are two paths. Codes 1 and 6 to 10 set intent and break to the shared
        // startActivity at the end, while codes 2 to 5 start their own activity, send their
        // analytics event and return at once.
        switch (childItem.getCode())
        {
            /**
             * Pay to phone (P2P)
             */
            case 1:
                // Analytics events are looked up by category and name. When findEvent returns
                // null, tracking is skipped and navigation still happens.
                analyticsEvent = PiwikTracker.getInstance().findEvent(
                        TrackingCategory.PAYMENTS.toString(),
                        "PayToMobileName");
                if (analyticsEvent != null)
                {
                    PiwikTracker.getInstance().trackEvent(this.getApplication(),
                            analyticsEvent.getLevel1(),
                            analyticsEvent.getLevel2());
                }

                // Case 1 is the only payments-group entry that tracks first and then falls through
                // to the shared startActivity.
                intent = new Intent(this, P2MobileActivity.class);
                break;
            case 2:
                // Here the screen is started before the event is tracked, unlike case 1, which
                // tracks first.
                startActivity(new Intent(this, P2EmailActivity.class));

                analyticsEvent = PiwikTracker.getInstance().findEvent(
                        TrackingCategory.PAYMENTS.toString(),
                        "PayToEmailName");
                if (analyticsEvent != null)
                {
                    PiwikTracker.getInstance().trackEvent(this.getApplication(),
                            analyticsEvent.getLevel1(),
                            analyticsEvent.getLevel2());
                }
                return true;
            case 3:
                // Non-resident individuals get the non-residents form; everyone else gets the
                // domestic form with no extra.
                startActivity(TelenorUtils.isNonResidentIndividual()
                                      ? new Intent(this, DomesticPaymentNonResidentsActivity.class)
                                      : new Intent(this, DomesticPaymentActivity.class));

                analyticsEvent = PiwikTracker.getInstance().findEvent(
                        TrackingCategory.PAYMENTS.toString(),
                        "PayToAccountName");
                if (analyticsEvent != null)
                {
                    PiwikTracker.getInstance().trackEvent(this.getApplication(),
                            analyticsEvent.getLevel1(),
                            analyticsEvent.getLevel2());
                }
                return true;
            case 4:
                // ENTITY_STANDING_ORDER is false here in the payments group, while the batch
                // group's code 9 passes true.
                startActivity(new Intent(this, StandingOrdersActivity.class).putExtra(
                        "ENTITY_STANDING_ORDER",
                        false));

                analyticsEvent = PiwikTracker.getInstance().findEvent(
                        TrackingCategory.PAYMENTS.toString(),
                        "StandingOrdersName");
                if (analyticsEvent != null)
                {
                    PiwikTracker.getInstance().trackEvent(this.getApplication(),
                            analyticsEvent.getLevel1(),
                            analyticsEvent.getLevel2());
                }
                return true;
            case 5:
                startActivity(new Intent(this, FCYNewPaymentActivity.class));

                analyticsEvent = PiwikTracker.getInstance().findEvent(
                        TrackingCategory.PAYMENTS.toString(),
                        "ForeignCurrencyPaymentName");
                if (analyticsEvent != null)
                {
                    PiwikTracker.getInstance().trackEvent(this.getApplication(),
                            analyticsEvent.getLevel1(),
                            analyticsEvent.getLevel2());
                }
                return true;
            case 6:
                // Code 6 opens the same screen from either group.
                intent = new Intent(this, PrenesiActivity.class);
                break;
            /**
             * Batch
             */
            case 7:
                intent = new Intent(this, BillsListActivity.class);
                break;
            case 8:
                // By operator precedence putExtra binds only to the domestic intent, so
                // extra_entity_payment is 8 there and the non-residents intent carries no extra.
                intent = (TelenorUtils.isNonResidentIndividual())
                ? new Intent(this, DomesticPaymentNonResidentsActivity.class)
                : new Intent(this, DomesticPaymentActivity.class).putExtra("extra_entity_payment", 8);
                break;
            case 9:
                intent = new Intent(this, StandingOrdersActivity.class).putExtra("ENTITY_STANDING_ORDER",
                        true);
                break;
            case 10:
                intent = new Intent(this, FCYNewPaymentActivity.class);
                break;
            default:
                // Unknown codes are consumed without opening anything.
                return true;
        }

        startActivity(intent);
        return true;
    }

    @Override
    protected final void onReset() { }
}
