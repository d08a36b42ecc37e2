package hr.telleza.android.jimba.telenor.selfcare.myprofile;

/**
 * Interface representing fragment that can be refreshed.
 */
public interface Refreshable {

	/**
	 * Refresh this fragment.
	 */
	void refresh();
}
