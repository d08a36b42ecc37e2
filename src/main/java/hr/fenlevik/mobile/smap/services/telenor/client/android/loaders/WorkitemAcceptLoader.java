/*
 * Runs an OfferAcceptTask from a fragment, keeping the product type, workitem number and accepted
 * amount in fields rather than in the arguments Bundle. withAcceptanceArguments sets the fields
 * before the loader is created, and onSaveInstanceState and onCreate carry them across recreation.
 * The result is cast to CommandResultTN and passed to a CommandResultHandler. Errors go to
 * ErrorHandler.handleError42. Both handlers are looked up on every callback.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public final class WorkitemAcceptLoader extends TaskFragment
{
	private String productType;
	private String workitemNumber;
	private CurrencyTN acceptedAmount;
	
	public WorkitemAcceptLoader() {
	    super();
	}
	
	@Override
	public Loader onCreateLoader(int id, Bundle args)
	{
		// Reads the fields at the moment of creation, so withAcceptanceArguments or the restore in
		// onCreate must already have run. Otherwise nulls are passed to the task.
		return new OfferAcceptTask(this.getContext(),productType,workitemNumber,acceptedAmount);
	}
	
	public WorkitemAcceptLoader withAcceptanceArguments(String productType, String workitemNumber, CurrencyTN acceptedAmount)
	{
		this.productType= productType;
		this.workitemNumber= workitemNumber;
		this.acceptedAmount= acceptedAmount;
		return this;
	}
	
	@Override
	public void onCreate(Bundle state)
	{
		super.onCreate(state);
		// With no saved state, the fields keep the values that withAcceptanceArguments set on this
		// instance.
		if (state != null)
		{
			this.productType= state.getString("product_type");
			this.workitemNumber= state.getString("workitem_number");
			this.acceptedAmount= (CurrencyTN) state.getParcelable("accepted_amount");
		}
	}
	
	@Override
	protected void handleResult(Object resultObject)
	{
		CommandResultTN result= (CommandResultTN) resultObject;
		CommandResultHandler resultHandler= (CommandResultHandler) findInstance("resultHanlder",CommandResultHandler.class);
		if (resultHandler != null)
		{
			resultHandler.onCommandResult(result);
		}
	}
	
	@Override
	protected boolean handleError(ClientException exception)
	{
		ErrorHandler errorHandler= (ErrorHandler) findInstance("errorHandler",ErrorHandler.class);
		if (errorHandler != null)
		{
			// Returns the handler's answer unchanged. False is also returned when no ErrorHandler
			// is found.
			if (!errorHandler.handleError42(exception))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onSaveInstanceState(Bundle state)
	{
		super.onSaveInstanceState(state);
		// Keys must match those read in onCreate, or restored fields come back null.
		state.putString("product_type",this.productType);
		state.putString("workitem_number",this.workitemNumber);
		state.putParcelable("accepted_amount",this.acceptedAmount);
	}
}
