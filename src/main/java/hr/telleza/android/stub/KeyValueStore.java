package hr.telleza.android.stub;

/**
 * Store for values of a task, addressed by key.
 */
public interface KeyValueStore {
	/**
	 * Values are untyped Objects; readers cast what they get.
	 */
	Object getValue(String key);
	
	void putValue(String key, Object value);
}
