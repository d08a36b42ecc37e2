/*
 * Declares no members; its contract is KeyValueStore's, which MtsJsonRpcClient backs with its
 * header map.
 */
package hr.fenlevik.mobile.smap.services.mts.client.android;

import hr.telleza.android.stub.KeyValueStore;

public interface MtsService extends KeyValueStore
{
}
