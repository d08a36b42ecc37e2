/*
 * A UserPropsCallback that stores nothing: every lookup returns null and every write or property
 * change is discarded.
 */
package hr.telleza.android.jimba.telenor.session;

import java.util.ArrayList;

import hr.fenlevik.mobile.smap.services.msgs.client.android.UserPropsCallback;

public final class NullSessionStore implements UserPropsCallback {

    @Override
    public final Object getValue(String key) {
        return null;
    }

    @Override
    public final void putValue(String key,Object value) {
        return;
    }

    @Override
    public final void changeUserProps(ArrayList keys,ArrayList values) {
    }

}
