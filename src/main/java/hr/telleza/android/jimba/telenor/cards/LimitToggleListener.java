/*
 * Switch listener for a limit group. For an operational card, it records the pending group and
 * switch on the fragment, sends the group's rows as order limits with the switch's new state, and
 * reports a tracking event. Otherwise it shows an access error and redraws the list.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.widget.CompoundButton;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SetCardLimitsTask;

final class LimitToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final LimitCategoryHolder holder;
    final LimitCategory item;

    LimitToggleListener(LimitCategoryHolder holder, LimitCategory item)
    {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (holder.group.fragment.cardStatus.isOperational())
        {
            // remembered until the save result arrives
            holder.group.fragment.openGroupIndex = item.groupIndex;
            holder.group.fragment.openToggle = holder.toggle;
            // The group is looked up again by groupIndex, which matches its adapter position; the
            // request's result handler is the fragment's tag.
            new SetCardLimitsTask().setCardLimitData(holder.group.fragment.card.getNumber(), CardLimitsFragment.toOrderLimits(((LimitCategory) holder.group.fragment.adapter
                    .getGroupItem(holder.group.fragment.openGroupIndex)).getRows(), holder.toggle.isChecked())).setResultHandler(holder.group.fragment.getTag())
                    .execute(holder.group.fragment.getChildFragmentManager());
            //Tracking category
            holder.group.fragment.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CARDS.toString(), "ChangeAction");
            // Tracking is skipped when no event matches the cards category and the action name.
            if (holder.group.fragment.piwikEvent != null)
            {
                PiwikTracker.getInstance().trackEvent(holder.group.fragment.getActivity().getApplication(),
                        holder.group.fragment.piwikEvent.getLevel1(),
                        holder.group.fragment.piwikEvent.getLevel3());
            }

        }
        else
        {
            MessageDialog.show(holder.group.fragment.getFragmentManager(), holder.group.fragment.getString(R.string.dialog_title), holder.group.fragment.getString(R.string.error_cardAccess_notAllowed));
            // The user's flip is not sent; redrawing lets LimitCategoryHolder set the switch back
            // from toggleOn.
            holder.group.fragment.adapter.notifyDataSetChanged();
        }
    }
}
