/*
 * Runnable that calls reloadParent on the fragment; onActivityResult posts it after a successful
 * edit.
 */
package hr.telleza.android.jimba.telenor.cards;

final class ReloadRunnable implements Runnable
{
    final CardLimitsFragment fragment;

    ReloadRunnable(CardLimitsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.reloadParent();
    }
}
