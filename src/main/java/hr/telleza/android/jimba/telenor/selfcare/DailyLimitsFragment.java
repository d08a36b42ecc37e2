/*
 * Shows the daily card limits for one account as an expandable list, one group per channel, and
 * lets the user edit or reset them. bindViews picks the account, builds the header and the reset
 * footer, and then calls loadLimits. onCardLimitsLoaded sorts and groups the returned limits and
 * builds a new adapter. Tapping a limit opens CardLimitEditActivity, and an OK result reloads the
 * list. A reset submits one group at a time, and onResult advances groupIndex until the last group
 * answers, then reloads; the loader and the task both report back through this fragment's tag.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import hr.telleza.android.list.adapter.GroupAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.cards.CardLimitEditActivity;
import hr.telleza.android.jimba.telenor.cards.LimitChannel;
import hr.telleza.android.jimba.telenor.cards.ResultCallback;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderLimitTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardLimitsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardLimitsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SetCardLimitsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SetCardLimitsTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jraf.android.backport.switchwidget.Switch;

/**
 * Settings tab with the daily limits per channel
 *
 */
public class DailyLimitsFragment extends TelenorFragment implements ExpandableListView.OnChildClickListener,
        ButtonListener, SetCardLimitsResultHandler, CardLimitsResultHandler {

    /**
     * Static, so every instance shares this flag; ResetClickListener sets it, and both a finished
     * load and a child click clear it.
     */
    static boolean autoExpand = false;
    ExpandableListView listView;
    SharedPreferences prefs;
    public PiwikEventTN analyticsEvent;
    private FontButton resetButton;

    boolean pendingRefresh = false;
    /**
     * Set true when a reset starts and set false once the limits have loaded again.
     */
    boolean resultsLoaded = false;

    String alertMobiKey = "RES_MB_DailyLimits_Alert_mobi";
    String alertWebiKey = "RES_MB_DailyLimits_Alert_webi";
    String alertPayByLinkKey = "RES_MB_DailyLimits_Alert_pay_by_link";
    /**
     * Keys into the "MyPrefsFile" preferences: infoKey gives the header info text and the three
     * channel keys give the group titles, each falling back to an empty string when absent.
     */
    private String infoKey = "RES_MB_DailyLimits_Info";
    private String mobiKey = "RES_MB_DailyLimits_mobi";
    private String webiKey = "RES_MB_DailyLimits_webi";
    private String payByLinkKey = "RES_MB_DailyLimits_pay_by_link";

    /**
     * The first account in sorted order that has a current-account arrangement; stays null when
     * none has one.
     */
    private AccountTN account;
    private String accountNumber;

    FontTextView headerTitle;

    FontTextView headerSubtitle;

    FontTextView headerValue;

    ImageView mobiIcon;

    ImageView webiIcon;

    ImageView payByLinkIcon;

    private FontTextView balanceText;

    /**
     * True while a reset is walking the groups; it decides which branch of onResult handles a
     * set-limits answer.
     */
    boolean resetMode = false;
    /**
     * Group being submitted. A reset walks each loaded group in turn; a finished toggle leaves -1.
     */
    int groupIndex;
    /**
     * Toggle being submitted; onResult reads its checked state to collapse or expand the group at
     * groupIndex and then clears it.
     */
    Switch expandSwitch;


    /**
     * Replaced by a new adapter on every load, so group positions always match the latest result.
     */
    private GroupAdapter adapter;


    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_daily_limits;
    }


    /**
     * Sends one request for the group at groupIndex only; with no groups loaded it returns without
     * sending, so onResult is not called.
     */
    void  submitLimits(boolean resetAll) {
        if(adapter.getGroupCount() == 0 ) {
            return;
        }
        SetCardLimitsTask setCardLimitsTask = new SetCardLimitsTask();
        String acc = accountNumber;
        List<LimitTN> limitList = ((UsageLimitItem)adapter.getGroupItem(groupIndex)).getLimits();
        ArrayList<CustomerOrderLimitTN> list = new ArrayList<>();
        for (LimitTN limit : limitList) {
            // Each limit becomes an order with a zero RSD amount and a zero count, keeping its
            // kind and periodicity; resetAll true asks for the default value, false asks to switch
            // the limit off.
            CustomerOrderLimitTN customerOrderLimitTN = new CustomerOrderLimitTN();
            customerOrderLimitTN.setKind(limit.getKind());
            CurrencyTN currencyTN = new CurrencyTN("RSD", 0d);
            customerOrderLimitTN.setAmount(currencyTN);
            customerOrderLimitTN.setCount(0);
            customerOrderLimitTN.setPeriodicityType(limit.getPeriodicityType());
            customerOrderLimitTN.setCustomLimitPeriodicity(limit.getCustomLimitPeriodicity());
            customerOrderLimitTN.setResetDefault(resetAll);
            customerOrderLimitTN.setSwitchOff(!resetAll);
            list.add(customerOrderLimitTN);
        }
        // The fragment's tag names the result handler, so the answer comes back to onResult on
        // this fragment.
        setCardLimitsTask.setCardLimitData(acc,list).setResultHandler(this.getTag()).execute(getFragmentManager());
    }


    /**
     * Asks for the internet, mobile and mcash channels for accountNumber. Results arrive in
     * onCardLimitsLoaded.
     */
    /**
     * Shows (or hides) the header texts above the limits; UsageLimitItem shows them when the
     * server returned an adjusted-limit date, the counterpart of its hiding them when no header
     * text was set.
     */
    void generateView(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        headerTitle.setVisibility(visibility);
        headerSubtitle.setVisibility(visibility);
        headerValue.setVisibility(visibility);
    }

    private void loadLimits() {
        // Called on bind, after a confirmed edit, after a dialog choice and at the end of a reset.
        new CardLimitsLoader().withArguments(this.accountNumber,
                new ArrayList<>(Arrays.asList(LimitChannel.INTERNET.toString(), LimitChannel.MOBILE.toString(), LimitChannel.MCASH.toString())), new ArrayList<>()).
                withResultHandler(this.getTag()).execute(getFragmentManager());
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean reload = false;
        // Request code 10 matches the one onChildClick uses, so only a confirmed edit reloads; a
        // cancelled edit leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            reload = true;
        }
        if (reload) {
            loadLimits();
        }
    }

    @Override
    public final void onCardLimitsLoaded(ResultHolderTN result) {

        List<LimitTN> limits = TelenorUtils.toArrayList(result.getItems());
        Map<String, ArrayList<LimitTN>> grouped = new LinkedHashMap<>();
        Map<String, ArrayList<LimitTN>> grouped1 = new LinkedHashMap<>();
        // Sorting before grouping keeps each group's limits ordered by custom periodicity, because
        // grouping keeps list order.
        Collections.sort(limits, new LimitComparator());
        for (LimitTN limit : limits) {
            if (!grouped.containsKey(limit.getKind())) {
                grouped.put(limit.getKind(), new ArrayList<LimitTN>());
            }
            grouped.get(limit.getKind()).add(limit);
        }
       // Fixes the group order to webi, mobi, pay_by_link and drops any other kind; a kind with no
       // limits maps to null and is skipped below. For example, results with only mobi and webi
       // limits put webi at position 0 and mobi at position 1.
       grouped1.put("webi",grouped.get("webi"));
       grouped1.put("mobi",grouped.get("mobi"));
       grouped1.put("pay_by_link",grouped.get("pay_by_link"));
        this.adapter = new GroupAdapter(this.getActivity());
        int index = 0;
        UsageLimitItem lastItem = null;
        // index counts only the groups actually added, so each UsageLimitItem's index matches its
        // adapter position.
        for (String key : grouped1.keySet()) {
            if(key!= null && grouped.get(key)!= null) {
                if (key.equalsIgnoreCase("mobi")) {
                        lastItem = new UsageLimitItem(this, prefs.getString(mobiKey, ""), "",
                                grouped.get(key), index++);

                } else if (key.equalsIgnoreCase("webi")) {
                    lastItem = new UsageLimitItem(this, prefs.getString(webiKey, ""), "",
                            grouped.get(key), index++);
                } else if (key.equalsIgnoreCase("pay_by_link")) {
                    lastItem = new UsageLimitItem(this, prefs.getString(payByLinkKey, ""), "",
                            grouped.get(key), index++);
                }
                adapter.addGroup(lastItem);
            }
        }

        listView.setAdapter(adapter);
        // A finished load ends the reset and auto-expand state set by the reset button.
        resultsLoaded = false;
        autoExpand = false;
    }


    @Override
    protected final void bindViews(View view) {
        // The loop stops at the first account, in sorted order, that has a current-account
        // arrangement.
        List<AccountTN> accounts = AccountHelper.getSortedAccounts(true);
        for (AccountTN acc : accounts) {
            PartyProfileArrangementInfoTN arr = AccountHelper.findCurrentAccountArrangement(acc);
            if( arr != null) {
                this.account = acc;
                break;
            }
        }
        try{
            // The number sent to the server is the arrangement part, so "160-0000000123456-78" (or
            // the same digits without dashes) gives "0000000123456". No matching account leaves an
            // empty string.
            this.accountNumber = AccountHelper.normalizeAccountNumber(account.getAccountNumber());
        } catch(Exception e) {
            this.accountNumber = "";
        }

        listView = (ExpandableListView) view.findViewById(R.id.list_alias);
        listView.setChildDivider(getResources().getDrawable(R.color.list_divider_thin));
        listView.setOnChildClickListener(this);
        // Must be set before onCardLimitsLoaded, which reads the group titles from it.
        prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        View header = getActivity().getLayoutInflater().inflate(R.layout.item_daily_limits_header, this.listView, false);
        headerTitle = (FontTextView) header.findViewById(R.id.limitsTitle);
        headerSubtitle = (FontTextView) header.findViewById(R.id.limitsSubtitle);
        headerValue = (FontTextView) header.findViewById(R.id.limitsValue);
        mobiIcon = (ImageView) header.findViewById(R.id.mobiIcon);
        webiIcon = (ImageView) header.findViewById(R.id.webiIcon);
        payByLinkIcon = (ImageView) header.findViewById(R.id.payByLinkIcon);


        balanceText = (FontTextView) header.findViewById(R.id.upperInfo);

        balanceText.setText(prefs.getString(infoKey, ""));

        header.setBackgroundColor(getActivity().getResources().getColor(R.color.ta_white));

        // Header and footer are added before onCardLimitsLoaded calls setAdapter. loadLimits runs last
        // so all views exist when results arrive.
        this.listView.addHeaderView(header);
        View footer = getActivity().getLayoutInflater().inflate(R.layout.item_button, this.listView, false);
        resetButton = (FontButton) footer.findViewById(R.id.positive_button);
        // The listener puts this fragment into reset mode and submits the first group.
        resetButton.setOnClickListener(new ResetClickListener(this));

        this.listView.addFooterView(footer);
        loadLimits();
    }

    @Override
    public final void onChoice(int id) {
        // The button id is ignored, so every choice does the same: notify an enclosing
        // ResultCallback fragment with false, if one is found, and then reload the limits.
        ResultCallback callback = (ResultCallback) TelenorUtils.findFragmentOfType(null, this, ResultCallback.class);
        if (callback != null) {
            callback.onResult(false);
        }
        loadLimits();
    }

    @Override
    public final void onResult(String text) {
        // Outside a reset, the answer is for a single toggle: a checked switch collapses the
        // group, an unchecked one expands it, and the dialog names the new state; groupIndex -1
        // and a null switch then mark that no toggle is pending.
        if(!resetMode) {
            if (this.expandSwitch != null) {
                if (this.expandSwitch.isChecked()) {
                    this.listView.collapseGroup(this.groupIndex);
                } else {
                    this.listView.expandGroup(this.groupIndex);
                }
                MessageDialog.show(getFragmentManager(), getString(R.string.success),
                                getString(R.string.advanced_setting_changed, getString(this.expandSwitch.isChecked() ? R.string.disabled : R.string.enabled)),
                        null, 1, this.getTag());
            }
            this.groupIndex = -1;
            this.expandSwitch = null;
        } else {
            // resetting walks the loaded channel groups one after another
            if( this.groupIndex < adapter.getGroupCount() - 1 ) {
                // With three groups, the click submits group 0, the answers move on to 1 and then
                // 2, and the answer for 2 ends reset mode and reloads.
                this.groupIndex++;
                submitLimits(true);
            } else if( this.groupIndex == adapter.getGroupCount() - 1 ) {
                resetMode =false;

                loadLimits();
            }
        }
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if(autoExpand) {
            autoExpand = false;
        }
        // The group supplies the category title and the child supplies its view type and current
        // limit; all pass to the editor along with the account number.
        UsageLimitItem group = ((UsageLimitItem)adapter.getGroupItem(groupPosition));
        LimitInfoItem child = ((LimitInfoItem)adapter.getChildItem(groupPosition, childPosition));
        Intent intent = new Intent(getActivity(), CardLimitEditActivity.class);
        intent.putExtra("rs.brarilor.EXTRA_FRAGMENT_ARGS", this.accountNumber);

        intent.putExtra("DAILY_LIMITS", true);
        intent.putExtra("rs.brarilor.EXTRA_LIMIT_CATEGORY", group.title);
        intent.putExtra("rs.brarilor.EXTRA_LIMIT_ITEM", child.getViewType());
        intent.putExtra("rs.brarilor.EXTRA_CURRENT_LIMIT_VALUE", child.getLimit());
        // Request code 10 is the value onActivityResult checks before reloading.
        this.startActivityForResult(intent, 10);
        if(autoExpand) {
            autoExpand = false;
        }
        // Returning true consumes the click.
        return true;
    }
}
