/*
 * Callback that UserPropsLoader invokes when the user-properties update succeeds.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android.loader;

public interface ResultHandler {

    void onSuccess();

}
