/*
 * Builds one expandable group of usage limits for the daily-limits screen, doing all its work in
 * the constructor. Only the first limit is examined. If it is daily, its expiry date is formatted
 * and the screen's header line for its channel is filled from a preference template. Its amount
 * and count are capped at their maxima, and a child row with the spent amount is added. With two
 * or more limits, checked is computed from the daily limit's amount and count, using new or
 * current values depending on the screen's load flags.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.view.View;

import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.list.adapter.GroupItem;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import rs.brarilor.R;

final class UsageLimitItem extends GroupItem {

    /**
     * Owning screen; this constructor reads its preferences and load flags and writes to its
     * header views.
     */
    final DailyLimitsFragment screen;
    String title;
    String subtitle;
    /**
     * Initial state of the group's switch; it stays false when the list has fewer than two limits.
     */
    boolean checked;
    /**
     * Position of this group in the screen's expandable list. The switch listener copies it to the
     * screen, and the holder expands that group when the switch is checked.
     */
    int groupIndex;
    /**
     * Raw list of limits; elements are cast to LimitTN wherever they are read.
     */
    private ArrayList limits;
    /**
     * Set only when the first limit is daily and has an expiry date; the " at " rewrite changes it
     * in place.
     */
    private String formattedDate;
    private Date limitDate;
    /**
     * The HH pattern counts hours 0-23, so midnight prints as hour 00.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    /**
     * Holds the last header template filled in; it stays at its initial "" when no channel header
     * was set, and the header-hiding check after the first-limit block reads it.
     */
    String limitText = "";

    public UsageLimitItem(DailyLimitsFragment dailyLimitsFragment, String title,
                          String subtitle,
                          ArrayList limits, int groupIndex) {
        super();

        this.screen = dailyLimitsFragment;
        this.title = title;
        this.subtitle = subtitle;
        this.limits = limits;
        this.groupIndex = groupIndex;

        final Iterator limitIt = limits.iterator();
        // only the first limit of the list is evaluated here
        if (limitIt.hasNext()) {
            // Throws ClassCastException if the element is not a LimitTN.
            final LimitTN limitTN = (LimitTN) limitIt.next();

            // A null or non-daily periodicity skips all header, capping and child-row work for
            // this group.
            if (limitTN.getPeriodicityType() != null
                    && limitTN.getPeriodicityType().length() > 0
                    && limitTN.getPeriodicityType().equalsIgnoreCase("daily")) {

                // check if date is returned from server
                if (limitTN.getAdjustedLimitValidThru() != null) {
                    screen.generateView(true);
                    Calendar calendar = limitTN.getAdjustedLimitValidThru();
                    limitDate = calendar.getTime();
                    // Formats in the JVM default time zone, not the Calendar's own zone. The
                    // single space between date and time is what the " at " rewrite below
                    // replaces.
                    formattedDate = dateFormat.format(limitDate);

                }

                // header text for the mobile channel
                if (limitTN.getAdjustedLimitValidThru() != null
                        && limitTN.getChannel()
                        .equalsIgnoreCase(LimitType.MOBILE.toString())) {
                    // Each channel fills its own header view: mobile the title, internet the
                    // subtitle and pay-by-link the value. Since the three codes differ, a limit
                    // matches at most one of these blocks.
                    screen.headerTitle
                            .setVisibility(View.VISIBLE);
                    screen.mobiIcon.setVisibility(View.VISIBLE);

                    limitText = screen.prefs.getString(
                            screen.alertMobiKey, "");
                    Objects.requireNonNull(limitText);
                    // The template comes from preferences, with "" when the key is absent. "{0}
                    // {1}" is replaced by the whole date-time string. "{0} at {1}" first gets " at
                    // " between date and time, e.g. "dd.MM.yyyy at HH:mm:ss".
                    if (limitText.contains("{0} {1}")) {
                        limitText = limitText.replace("{0} {1}",
                                formattedDate);
                    } else if (limitText.contains("{0} at {1}")) {
                        // Changes formattedDate itself; since only one channel block runs, the
                        // rewrite happens at most once per item.
                        formattedDate = formattedDate.replace(" ", " at ");
                        limitText = limitText.replace("{0} at {1}",
                                formattedDate);
                    }

                    screen.headerTitle.setText(limitText);
                }
                // header text for the internet channel
                if (limitTN.getAdjustedLimitValidThru() != null
                        && limitTN.getChannel()
                        .equalsIgnoreCase(LimitType.INTERNET.toString())) {
                    screen.headerSubtitle.setVisibility(View.VISIBLE);
                    screen.webiIcon.setVisibility(View.VISIBLE);
                    limitText = screen.prefs.getString(
                            screen.alertWebiKey, "");
                    Objects.requireNonNull(limitText);
                    // Same template handling as the mobile header, using the internet alert key.
                    if (limitText.contains("{0} {1}")) {
                        limitText = limitText.replace("{0} {1}",
                                formattedDate);
                    } else if (limitText.contains("{0} at {1}")) {
                        formattedDate = formattedDate.replace(" ", " at ");
                        limitText = limitText.replace("{0} at {1}",
                                formattedDate);
                    }

                    screen.headerSubtitle.setText(limitText);
                }
                // header text for the pay by link channel
                if (limitTN.getAdjustedLimitValidThru() != null
                        && limitTN.getChannel()
                        .equalsIgnoreCase(LimitType.MCASH.toString())) {
                    screen.headerValue.setVisibility(View.VISIBLE);
                    screen.payByLinkIcon.setVisibility(View.VISIBLE);
                    limitText = screen.prefs.getString(
                            screen.alertPayByLinkKey, "");
                    Objects.requireNonNull(limitText);
                    // Same template handling again, using the pay-by-link alert key.
                    if (limitText.contains("{0} {1}")) {
                        limitText = limitText.replace("{0} {1}",
                                formattedDate);
                    } else if (limitText.contains("{0} at {1}")) {

                        formattedDate = formattedDate.replace(" ", " at ");
                        limitText = limitText.replace("{0} at {1}",
                                formattedDate);
                    }

                    screen.headerValue.setText(limitText);
                }

                CurrencyTN spenttLimit = null;
                // After results load, or while the static auto-expand flag is on, the new amount
                // is shown and also copied into amount, so later getAmount calls return it.
                // Otherwise the stored amount is shown.
                if (screen.resultsLoaded || DailyLimitsFragment.autoExpand) {
                    spenttLimit = limitTN.getNewAmount();
                    limitTN.setAmount(limitTN.getNewAmount());

                } else {
                    spenttLimit = limitTN.getAmount();
                }

                CurrencyTN approvedLimit = limitTN.getMaxAmount();

                if (spenttLimit != null && spenttLimit.getAmount() != null
                        && approvedLimit != null
                        && approvedLimit.getAmount() != null) {
                    // Caps the spent amount at the approved maximum in place. For example, 1200
                    // spent with a maximum of 1000 becomes 1000. Nothing changes if either value
                    // is missing.
                    spenttLimit.setAmount(Math.min(
                            spenttLimit.getAmount(),
                            approvedLimit.getAmount()));
                }

                // cap the count at its maximum
                if (limitTN.getCount() != null
                        && limitTN.getMaxCount() != null) {
                    // For example, a count of 7 with a maximum of 5 becomes 5.
                    limitTN.setCount(Math.min(limitTN.getCount(),
                            limitTN.getMaxCount()));
                }

                // desc is always set here, since this code runs only for daily limits.
                String desc = null;
                if (limitTN
                        .getPeriodicityType()
                        .equalsIgnoreCase("daily")) {
                    desc = screen.getString(R.string.dailyLimitSpent);
                }

                // add limit item
                if (spenttLimit != null) {
                    LimitInfoItem amountItem = new LimitInfoItem(screen,
                            FormatHelper.formatCurrency(spenttLimit).toString(),
                            desc,
                            limitTN,
                            1);

                    UsageLimitItem.this.addChild(amountItem);
                }
            }
        }

        // hide header texts when none was set
        if (limitText == "" && !screen.pendingRefresh) {
            screen.headerTitle.setVisibility(View.GONE);
            screen.headerSubtitle.setVisibility(View.GONE);
            screen.headerValue.setVisibility(View.GONE);
        }

        // With a single limit, checked keeps its default of false.
        if (limits.size() > 1) {

            // The first two positions are the defaults. Later type matches overwrite them, so the
            // last "daily" limit in the list wins. A null periodicity type matches neither
            // type.
            LimitTN expandingLimit = (LimitTN) limits.get(0);
            // Reading index 1 is safe because this block requires at least two elements.
            LimitTN periodicLimit = (LimitTN) limits.get(1);

            for (LimitTN li : (ArrayList<LimitTN>) limits) {

                if ("daily".equalsIgnoreCase(li.getPeriodicityType())) {
                    expandingLimit = li;
                } else if ("periodic".equalsIgnoreCase(li.getPeriodicityType())) {
                    periodicLimit = li;
                }
            }

            // Here new values are read only when both the loaded flag and auto-expand are set;
            // otherwise current values are used.
            if (screen.resultsLoaded
                    && DailyLimitsFragment.autoExpand) {
                // The switch is on only when the chosen limit has a count and an amount above
                // zero. For example, an amount of 0 or a missing count leaves it off.
                checked = expandingLimit != null
                        && expandingLimit.getNewAmount() != null
                        && expandingLimit.getNewAmount().getAmount() != null
                        && expandingLimit.getNewCount() != null
                        && expandingLimit.getNewAmount().getAmount() > 0;
            } else {
                checked = expandingLimit != null
                        && expandingLimit.getAmount() != null
                        && expandingLimit.getAmount().getAmount() != null
                        && expandingLimit.getCount() != null
                        && expandingLimit.getAmount().getAmount() > 0;
            }
        }
    }

    @Override
    protected ItemViewHolder createHolder() {
        return new UsageLimitViewHolder(this);
    }

    @Override
    protected void bindView(View view, boolean newView) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.limit_inflatable;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    /**
     * Returns the same list passed to the constructor, not a copy.
     */
    public ArrayList getLimits() {
        return limits;
    }
}
