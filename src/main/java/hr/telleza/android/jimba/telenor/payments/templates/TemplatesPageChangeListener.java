/*
 * Keeps the activity's tab indicator in step with the ViewPager and records a Piwik event each
 * time a page is selected. The scroll callbacks do nothing.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import androidx.viewpager.widget.ViewPager;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;

final class TemplatesPageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final TemplatesActivity activity;

    TemplatesPageChangeListener(TemplatesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
        // The indicator moves to the selected page before any tracking happens.
        activity.tabIndicator.setCurrentItem(position);
        // Each tab has its own tracking event
        switch(position)
        {
        case 1:
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.PAYMENTS.toString(), "BeneficiariesAction");
            break;

        case 0:
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.PAYMENTS.toString(), "TemplatesAction");
            break;

        case 2:
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.PAYMENTS.toString(), "MyBeneficiariesAction");
            break;
        }
        // Positions other than 0, 1 and 2 leave activity.piwikEvent as it was, and that event is
        // what gets tracked. A null lookup tracks nothing.
        if(activity.piwikEvent != null)
            PiwikTracker.getInstance().trackEvent(activity.getApplication(), activity.piwikEvent.getLevel1(), activity.piwikEvent.getLevel3());
    }
}
