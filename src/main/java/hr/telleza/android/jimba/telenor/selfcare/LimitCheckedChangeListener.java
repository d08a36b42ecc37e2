/*
 * Reacts to the expand switch of a limit group. It records the group index and switch on the
 * owning screen, calls submitLimits with the switch state, then logs the change event if the
 * tracker has one configured.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.widget.CompoundButton;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;

final class LimitCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final UsageLimitViewHolder holder;
    final UsageLimitItem item;

    LimitCheckedChangeListener(UsageLimitViewHolder holder, UsageLimitItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(final CompoundButton switchView, boolean isChecked) {
        // The screen's groupIndex and expandSwitch are written before submitLimits runs, so that
        // call sees this group's values.
        holder.item.screen.groupIndex = item.groupIndex;
        holder.item.screen.expandSwitch = holder.switchView;
        // Reads the state from the holder's switch, not from the isChecked argument; the holder
        // attaches this listener to that same switch.
        holder.item.screen.submitLimits(holder.switchView.isChecked());
        holder.item.screen.analyticsEvent =
                PiwikTracker.getInstance().findEvent(
                        TrackingCategory.CARDS.toString(), "ChangeAction");

        // If no "ChangeAction" event is found under the cards category, the submission still
        // happens but nothing is tracked.
        if(holder.item.screen.analyticsEvent!=null){
            PiwikTracker.getInstance().trackEvent(holder.item.screen.getActivity().getApplication(),
                    holder.item.screen.analyticsEvent.getLevel1(),
                    holder.item.screen.analyticsEvent.getLevel3());
        }
    }
}
