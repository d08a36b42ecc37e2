/*
 * Wraps a call to the held activity's notifyFragments, so the refresh can be posted and run later
 * as a Runnable.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

final class ActivityRefreshRunnable
    implements Runnable
{

    final TemplatesActivity activity;

    ActivityRefreshRunnable(TemplatesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.notifyFragments();
    }
}
