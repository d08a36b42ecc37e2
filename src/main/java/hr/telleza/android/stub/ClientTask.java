/*
 * Runner from ClientProvider; ClientLoader keeps it as the validator and fetches again while
 * validate returns true.
 */
package hr.telleza.android.stub;

public interface ClientTask extends ResultValidator {
	void startTask(KeyValueStore store, String token);
	
	void failTask(KeyValueStore store, String token, Exception e) throws ClientException;
	
	
}
