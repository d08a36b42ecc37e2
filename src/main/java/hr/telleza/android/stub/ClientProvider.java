/*
 * Implemented by the activity or application so that ClientLoader can get a store and a runner for
 * each loader id.
 */
package hr.telleza.android.stub;

public interface ClientProvider {
	KeyValueStore openStore(Class<?> loaderType, String loaderId);
	
	ClientTask openRunner(String loaderId);
}
