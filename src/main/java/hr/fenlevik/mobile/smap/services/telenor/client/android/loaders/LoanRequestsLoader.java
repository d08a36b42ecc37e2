/*
 * Fragment that loads loan requests and proposals for a workitem number and sends the outcome to
 * listeners found by findInstance. The number is set with setWorkitemNumber, saved in
 * onSaveInstanceState and restored in onCreate, so a recreated fragment builds the same
 * LoanRequestTask. Results are cast to LoanRequestsAndProposalsTN and go to the "resultHanlder"
 * listener. Errors go to the "errorHandler" listener.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoanRequestsAndProposalsTN;

public final class LoanRequestsLoader extends TaskFragment {
	
	public LoanRequestsLoader() {
	}

	/*
	 * SAVE/RESTORE STATE
	 */

	private String workitemNumber;

	@Override
	public void onSaveInstanceState(Bundle b) {
		super.onSaveInstanceState(b);
		// The key must match the one read in onCreate. A null number is stored as null and comes
		// back as null.
		b.putString("workitem_number", workitemNumber);
	}

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// On first creation the bundle is null, so the value given to setWorkitemNumber is kept.
		if (b != null) {
			workitemNumber = b.getString("workitem_number");
		}
	}
	
	/*
	 * LOADER
	 */
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// The field is read when the loader is built, so a later setWorkitemNumber does not change
		// a task that already exists.
		return new LoanRequestTask(getActivity(), workitemNumber);
	}

	@Override
	protected boolean handleError(ClientException e) {
		LoanRequestsErrorListener h = (LoanRequestsErrorListener) findInstance("errorHandler",
				LoanRequestsErrorListener.class);
		// Once a listener is found, the error counts as handled whatever onError35 returns.
		// Without a listener the method returns false.
		if (h != null){
			h.onError35(e);
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	protected void handleResult(Object result) {
		LoanRequestsAndProposalsTN r = (LoanRequestsAndProposalsTN) result;
		LoanRequestsResultListener h = (LoanRequestsResultListener) findInstance("resultHanlder",
				LoanRequestsResultListener.class);
		if (h != null){
			h.onResult(r);
		}
	}
	
	/*
	 * VALUE SETTER
	 */
	
	public LoanRequestsLoader setWorkitemNumber(String workitemNumber) {
		// Returns this so the call can be chained after construction.
		this.workitemNumber = workitemNumber;
		return this;
	}
}
