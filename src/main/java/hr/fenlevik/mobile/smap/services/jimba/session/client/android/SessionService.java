/*
 * Adds no members to KeyValueStore; SessionJsonRpcClient implements it.
 */
package hr.fenlevik.mobile.smap.services.jimba.session.client.android;

import hr.telleza.android.stub.KeyValueStore;

public interface SessionService extends KeyValueStore {
}
