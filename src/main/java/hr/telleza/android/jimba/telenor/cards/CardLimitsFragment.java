/*
 * Shows one card's header and its ATM, POS and internet limits as expandable groups, and sends
 * switch changes to the server. onAttach reads the card from the arguments, and onRefresh loads
 * card details. onResult(CardTN) then loads limits for the three channels, and onCardLimitsLoaded
 * fills the header and rebuilds the adapter from groupByChannel. LimitToggleListener stores
 * openGroupIndex and openToggle before starting a save, and onResult(String) reads and clears
 * them. Child clicks open CardLimitEditActivity, and a successful edit, a save error and onChoice
 * all end in reloadParent.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.list.adapter.GroupAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderLimitTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardLimitsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardLimitsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SetCardLimitsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SetCardLimitsResultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jraf.android.backport.switchwidget.Switch;

public class CardLimitsFragment extends TelenorFragment implements ExpandableListView.OnChildClickListener, Refreshable, ButtonListener, SetCardLimitsErrorHandler,
        SetCardLimitsResultHandler, CardDetailsResultHandler, CardLimitsResultHandler
{
    /**
     * Tracking event that LimitToggleListener looks up on each switch change; it is null when the
     * tracker finds no match.
     */
    public PiwikEventTN piwikEvent;
    ExpandableListView listView;
    GroupAdapter adapter;
    CardTN card;
    /**
     * Null until onCardLimitsLoaded runs with a card; onChildClick, LimitCategory and the toggle
     * listener read it.
     */
    CardState cardStatus;
    /**
     * Group whose switch started the pending save; LimitToggleListener sets it and
     * onResult(String) resets it to -1.
     */
    int openGroupIndex;
    /**
     * Switch of the pending save; its state when the result arrives decides the group expansion
     * and the message wording.
     */
    Switch openToggle;
    private ImageView typeIcon;
    private TextView nameText;
    private TextView statusText;
    private TextView numberText;
    private TextView detailText;
    private TextView balanceText;


    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_category;
    }

    @Override
    protected final void bindViews(View view)
    {
        listView = (ExpandableListView)view.findViewById(R.id.listView);
        listView.setChildDivider(this.getResources().getDrawable(R.color.border));

        // card summary shown as the list header
        View header = this.getActivity().getLayoutInflater().inflate(R.layout.list_item_account, this.listView, false);
        header.setBackgroundColor(this.getActivity().getResources().getColor(R.color.categoryBackground));
        listView.addHeaderView(header);

        typeIcon = (ImageView) header.findViewById(R.id.type_image);
        nameText = (TextView) header.findViewById(R.id.name);
        statusText = (TextView) header.findViewById(R.id.status);
        numberText = (TextView) header.findViewById(R.id.number);
        detailText = (TextView) header.findViewById(R.id.detail);
        balanceText = (TextView) header.findViewById(R.id.balance);

        // Only child rows react to list clicks; group rows carry their own switch and info button.
        listView.setOnChildClickListener(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        // The clicked child carries its LimitTN and kind, which go to the edit screen together
        // with the card and the group index.
        LimitCategory group = (LimitCategory) adapter.getGroupItem(groupPosition);
        LimitItem item = (LimitItem)adapter.getChildItem(groupPosition, childPosition);

        //Launch Limit Edit Activity
        if (cardStatus.isOperational())
        {
            Intent intent = new Intent(getActivity(), CardLimitEditActivity.class);
            intent.putExtra("rs.brarilor.EXTRA_FRAGMENT_ARGS", card);
            intent.putExtra("rs.brarilor.EXTRA_LIMIT_CATEGORY", group.getGroupIndex());
            intent.putExtra("rs.brarilor.EXTRA_LIMIT_ITEM", item.getKind());
            intent.putExtra("rs.brarilor.EXTRA_CURRENT_LIMIT_VALUE", item.getLimit());
            // Request code 10 is the value onActivityResult checks before reloading.
            startActivityForResult(intent, 10);
        }
        else
        {
            MessageDialog.show(getFragmentManager(), getString(R.string.dialog_title), getString(R.string.error_cardAccess_notAllowed));
        }

        // The click counts as handled in both branches.
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful result from the edit screen triggers a reload. The reload is posted
        // through a Handler, so it runs after this callback returns rather than inside it.
        if (resultCode == Activity.RESULT_OK && requestCode == 10)
            new Handler().post(new ReloadRunnable(this));
    }

    // builds the change request for a channel: switched on resets to defaults, switched off disables the limits
    public static ArrayList toOrderLimits(List changingGroup, boolean val)
    {
        // Produces one order entry per input limit, in input order, and an empty list gives an
        // empty result. Channel and periodicity are copied, while amount and count are sent as
        // zero with a fixed "RSD" currency. For example, two ATM limits with val false give two
        // entries with switchOff true and resetDefault false.
        ArrayList limits = new ArrayList();

        Iterator itr = changingGroup.iterator();
        while (itr.hasNext())
        {
            LimitTN limit = (LimitTN)itr.next();
            CustomerOrderLimitTN orderLimit = new CustomerOrderLimitTN();
            orderLimit.setKind(limit.getChannel());
            orderLimit.setAmount(new CurrencyTN("RSD", 0d));
            orderLimit.setCount(0);
            orderLimit.setCustomLimitPeriodicity(limit.getCustomLimitPeriodicity());
            orderLimit.setPeriodicityType(limit.getPeriodicityType());

            orderLimit.setResetDefault(val);
            orderLimit.setSwitchOff(!val);

            limits.add(orderLimit);
        }

        return limits;
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The card comes from the fragment arguments under the same key used for the edit screen
        // extra, and a refresh starts at once.
        card = (CardTN)getArguments().getParcelable("rs.brarilor.EXTRA_FRAGMENT_ARGS");
        onRefresh();
    }

    @Override
    public final void onRefresh()
    {
        // Only card details are requested here. Their result reaches onResult(CardTN), which then
        // requests the limits, so the details load comes first.
        new CardDetailsLoader().withArguments(card.getNumber(), new ArrayList(), new ArrayList())
                .withResultHandler(getTag()).execute(getFragmentManager());
    }

    /**
     * Groups limits by channel and returns them in the fixed order atm, pos, internet.
     * LimitTypeComparator first sorts the input list in place, so each group keeps daily before
     * periodic. Channels other than these three are dropped, and a channel with no limits maps to
     * null. For example, pos daily, atm periodic and atm daily give atm [daily, periodic], pos
     * [daily] and internet null.
     */
    public static Map groupByChannel(List limits)
    {
        LinkedHashMap groupedLimitData = new LinkedHashMap();
        Map totalGroupedLimitData = new LinkedHashMap();
        Collections.sort(limits, new LimitTypeComparator());
        Iterator itr = limits.iterator();

        for (LimitTN limit; itr.hasNext(); )
        {
            limit = (LimitTN)itr.next();

            if (!groupedLimitData.containsKey(limit.getChannel()))
                groupedLimitData.put(limit.getChannel(), new ArrayList());
            ((ArrayList)groupedLimitData.get(limit.getChannel())).add(limit);
        }
        // Lookup uses the exact key, so a channel reported as "ATM" would not be matched.
        totalGroupedLimitData.put("atm", groupedLimitData.get("atm"));
        totalGroupedLimitData.put("pos", groupedLimitData.get("pos"));
        totalGroupedLimitData.put("internet", groupedLimitData.get("internet"));

        return totalGroupedLimitData;
    }

    @Override
    public final void onResult(CardTN result)
    {
        // The fresh card replaces the one from the arguments before the limits are requested for
        // its number.
        card = result;
        CardLimitsLoader detailsLoader = new CardLimitsLoader();
        // Channel codes come from LimitChannel.toString, so the request carries the lower-case
        // values.
        ArrayList channels = new ArrayList(Arrays.asList(LimitChannel.ATM.toString(), LimitChannel.POS.toString(), LimitChannel.INTERNET.toString()));
        detailsLoader.withArguments(card.getNumber(), channels, new ArrayList()).withResultHandler(getTag())
                    .execute(getChildFragmentManager());
    }

    @Override
    public final void onCardLimitsLoaded(ResultHolderTN result)
    {
        if (card != null) // update the header from the card
        {
            String brand = CardActivity.getCardDisplayName(card);
            getActivity().setTitle(card.getBrand());
            // Icon choice: a kind of "credit", compared in lower case, is checked first, then a
            // DinaCard brand in any case; anything else gets the debit image.
            typeIcon.setImageResource(card.getKind().toLowerCase(Locale.US).equals("credit") ? R.drawable.bg_credit_xzip : card
                    .getBrand().equalsIgnoreCase("DinaCard") ? R.drawable.bg_debit_customized : R.drawable.bg_debit_xzip);
            nameText.setText(brand);
            numberText.setText(card.getShortNumber());
            detailText.setText(card.getOwner());

            cardStatus = CardState.fromCode(card.getStatus());
            // Blocked is checked before operational, so a status that reports both gets the
            // deactivated colour.
            if (cardStatus.isBlocked())
                statusText.setTextColor(getResources().getColor(R.color.label_deactivated));
            else if (cardStatus.isOperational())
                statusText.setTextColor(getResources().getColor(R.color.label_activated));
            else
                statusText.setTextColor(getResources().getColor(R.color.label_unavailable));
            statusText.setText(cardStatus.getLabelResId());

            // Each balance line is appended with a leading newline, so the text starts with an
            // empty line; null entries are skipped.
            balanceText.setText("");
            List balanceNames = CardsListActivity.getBalanceNames(card.getBalances(), BalanceType.AVAILABLE_BALANCE, true);
            for (int i = 0; i < balanceNames.size(); i++)
            {
                CurrencyTN currency = (CurrencyTN) balanceNames.get(i);
                if (currency != null)
                {
                    balanceText.append("\n" + FormatHelper.formatCurrency(currency));
                }
            }
        }

        // The adapter is rebuilt from scratch on each load, so groups and their switch states come
        // from the latest limit data.
        Map totalGroupedLimitData = groupByChannel(TelenorUtils.toArrayList(result.getItems()));
        LimitCategory group = null;
        adapter = new GroupAdapter(this.getActivity());
        int index = 0;

        Iterator itr = totalGroupedLimitData.keySet().iterator();
        while (itr.hasNext())
        {
            String key = (String)itr.next();

            if (key != null)
            {
                // The channel key picks the group's title and description strings.
                if (key.equalsIgnoreCase("pos"))
                {
                    group = new LimitCategory(this, getString(R.string.title_pos_channel), getString(R.string.title_pos_channel_description),
                            (ArrayList) totalGroupedLimitData.get(key), index);
                }
                else if (key.equalsIgnoreCase("atm"))
                {
                    group = new LimitCategory(this, getString(R.string.title_atm_channel), getString(R.string.title_atm_channel_description),
                            (ArrayList) totalGroupedLimitData.get(key), index);
                }
                else if (key.equalsIgnoreCase("internet"))
                {
                    group = new LimitCategory(this, getString(R.string.title_internet_channel), getString(R.string.title_internet_channel_description),
                            (ArrayList) totalGroupedLimitData.get(key), index);
                }
                // index counts the groups added so far, so each LimitCategory's groupIndex equals
                // its position in the adapter. LimitToggleListener relies on this when it looks
                // the group up again.
                index++;
                adapter.addGroup(group);
            }
        }

        listView.setAdapter(adapter);
    }

    @Override
    public final void onResult(String s)
    {
        // Handles a save result; when no switch is pending, only the pending state is cleared.
        if (openToggle != null)
        {
            if (openToggle.isChecked())
            {
                listView.collapseGroup(openGroupIndex);
            }
            else
            {
                listView.expandGroup(openGroupIndex);
            }
            // The message names activation or deactivation from the switch's current state; the
            // dialog gets button id 1 and this fragment's tag.
            MessageDialog.show(getChildFragmentManager(), getString(R.string.dialog_title), getString(R.string.message_card_limit_saved, new Object[]{getString(openToggle.isChecked() ? R.string.overseas_activate : R.string.overseas_deactivate)}), null, 1, getTag());
        }

        // Cleared in every case so a later result cannot act on a stale group or switch.
        openGroupIndex = -1;
        openToggle = null;
    }


    @Override
    public final void onChoice(int buttonId)
    {
        // Any button choice reloads; the button id is not inspected.
        reloadParent();
    }

    // asks the enclosing callback to reload
    public final void reloadParent()
    {
        // The callback is found through TelenorUtils; when none is found, the reload is skipped
        // without notice.
        ResultCallback instance = (ResultCallback) TelenorUtils.findFragmentOfType(null, this, ResultCallback.class);
        if (instance != null)
        {
            instance.onResult(false);
        }
    }

    @Override
    public final boolean onError(ClientException e)
    {
        // A failed save shows a fixed error text rather than the exception's message, then asks
        // the parent to reload.
        MessageDialog.show(this.getChildFragmentManager(), this.getString(R.string.title_error), this.getString(R.string.message_text_stop_false));
        reloadParent();
        return true;
    }
}
