package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

/**
 * TaskFragment that runs AcceptFastCashCall for one work item and passes the CommandResultTN to a
 * handler found by name.
 */
public final class WorkItemConfirmationLoader extends TaskFragment {

	private String workItemNumber;
	private CurrencyTN acceptedAmount;
	private String otp;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Built from the fields, so withParams or onCreate must have set them before the
		// loader is created.
		return new AcceptFastCashCall(getActivity(), workItemNumber, acceptedAmount, otp );
	}

	public WorkItemConfirmationLoader withParams(String workItemNumber,
			CurrencyTN acceptedAmount, String otp) {
		this.workItemNumber = workItemNumber;
		this.acceptedAmount = acceptedAmount;
		this.otp = otp;// KEEP OTP IN MEMORY ONLY, NEVER IN SAVED STATE!!!
		return this;
	}
	
	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		
		// savedState is null on a fresh start, and then the values from withParams are kept.
		if (savedState != null) {
			// These keys must match the ones written in onSaveInstanceState, or a restored value reads
			// back as null.
			this.workItemNumber = savedState.getString("workitem_number");
			this.acceptedAmount = savedState.getParcelable("accepted_amount");
			this.otp = savedState.getString("otp");
		}
	}
	
	@Override
	protected void handleResult(Object o) {
		CommandResultTN result = (CommandResultTN) o;
		
		// The lookup key is spelled "resultHanlder" and must match the name the handler is
		// registered under. If no handler is found, the result is dropped without notice.
		CancelAccountTerminationResultHandler resultHandler = (CancelAccountTerminationResultHandler) findInstance("resultHanlder", CancelAccountTerminationResultHandler.class);
		
		if (resultHandler != null) {
			resultHandler.onAccountTerminationCancelled(result);
		}
	}

	@Override
	protected boolean handleError(ClientException error) {
		
		findInstance("errorHandler", RequestCallback.class);
		
		return false;
	}
	
	@Override
	public void onSaveInstanceState(Bundle toSave) {
		super.onSaveInstanceState(toSave);
		// The keys mirror onCreate. acceptedAmount is a CurrencyTN stored as a Parcelable.
		toSave.putString("workitem_number", workItemNumber);
		toSave.putParcelable("accepted_amount", acceptedAmount);
		toSave.putString("otp", null);//NOT SAVED
	}

}
