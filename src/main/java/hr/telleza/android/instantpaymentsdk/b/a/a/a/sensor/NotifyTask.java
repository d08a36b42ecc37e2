/*
 * Runnable that, when run through the controller's Handler, passes its stored on/off flag to the
 * camera manager's setTorch.
 */
package hr.telleza.android.instantpaymentsdk.b.a.a.a.sensor;

final class NotifyTask implements Runnable {

    final boolean enabled;
    final ProximityController owner;

    NotifyTask(ProximityController owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    public final void run() {
        this.owner.listener.setTorch(this.enabled);
    }

}
