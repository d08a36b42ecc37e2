/*
 * Runnable that hides the owner's spinner each time it runs.
 */
package hr.telleza.android.jimba.telenor.prelogin;

final class ReloadRunnable implements Runnable {

    final PreloginFragment owner;

    ReloadRunnable(PreloginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hideSpinner();
    }
}
