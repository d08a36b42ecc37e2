/*
 * Fragment that loads one modification request by workitem number and sends the outcome to
 * listeners found by findInstance. The number comes from setWorkitemNumber, is saved under
 * "workitem_number" and is restored in onCreate, so a recreated fragment rebuilds the same
 * ModificationRequestTask. Listeners are looked up on every callback rather than cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ModificationRequestTN;

public final class ModificationRequestLoader extends TaskFragment {
	
	public ModificationRequestLoader() {
	}

	/*
	 * SAVE/RESTORE STATE
	 */

	private String workitemNumber;

	@Override
	public void onSaveInstanceState(Bundle b) {
		super.onSaveInstanceState(b);
		// The key must match the one read in onCreate. A null value is stored and restored as
		// null.
		b.putString("workitem_number", workitemNumber);
	}

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// The bundle is null on first creation, so the setter's value stays.
		if (b != null) {
			workitemNumber = b.getString("workitem_number");
		}
	}
	
	/*
	 * LOADER
	 */
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Uses the field as it stands when the loader is created.
		return new ModificationRequestTask(getActivity(), workitemNumber);
	}
	
	@Override
	protected boolean handleError(ClientException e) {
		ModificationRequestErrorListener h = (ModificationRequestErrorListener) findInstance("errorHandler",
				ModificationRequestErrorListener.class);
		if (h != null){
			// The listener decides whether the error is handled. With no listener the method
			// returns false.
			return h.onError(e);
		}else{
			return false;
		}
	}
	
	@Override
	protected void handleResult(Object result) {
		// The result must be a ModificationRequestTN, or the cast throws.
		ModificationRequestTN r = (ModificationRequestTN) result;
		ModificationRequestResultListener h = (ModificationRequestResultListener) findInstance("resultHanlder",
				ModificationRequestResultListener.class);
		if (h != null){
			h.onResult(r);
		}
	}
	
	/*
	 * VALUE SETTER
	 */
	
	public ModificationRequestLoader setWorkitemNumber(String workitemNumber) {
		// Returns this so the call can be chained after construction.
		this.workitemNumber = workitemNumber;
		return this;
	}
}
