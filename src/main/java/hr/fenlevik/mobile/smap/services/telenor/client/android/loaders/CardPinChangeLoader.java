/*
 * Reads a card number, new PIN and expiry date from the fragment's arguments and runs them through
 * a CardPinChangeRequest loader. Its String reply goes to a CardPinResultListener, and a
 * ClientException goes to a CardPinErrorListener. Each listener is looked up through findInstance
 * until found and then cached in its field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class CardPinChangeLoader extends TaskFragment {
   
    private CardPinResultListener resultHandler;
    private CardPinErrorListener  errorHandler;

	/**
	 * Android recreates fragments through a public no-argument constructor, so parameters must
	 * travel in the arguments bundle rather than as constructor parameters.
	 */
	public CardPinChangeLoader() {}
	
	@Override
	public final Loader onCreateLoader(int id, Bundle args)
	{		
		// Values come from getArguments() under these keys. Whoever starts this loader must fill exactly
		// these names, or null is passed on.
		final String numberCPC    = this.getArguments().getString("number");
		final String newPinCPC    = this.getArguments().getString("new_pin");			
		final String expiryDateCPC = this.getArguments().getString("expiry_date");
		
		return new CardPinChangeRequest(this.getActivity(), numberCPC, newPinCPC, expiryDateCPC);
	}
	
	@Override
	protected final void handleResult(Object result)
	{
		String resultCPC = (String) result;
		
		if(resultHandler == null)
			resultHandler = (CardPinResultListener) this.findInstance("resultHanlder", CardPinResultListener.class);
		
		if(resultHandler != null)
			resultHandler.onResult(resultCPC);
		
	}
	
    @Override
    protected final boolean handleError(ClientException error)
    {
        if(errorHandler == null)
        	errorHandler = (CardPinErrorListener) this.findInstance("errorHandler", CardPinErrorListener.class);
        
        // False, returned when no listener exists, leaves the error unhandled.
        if(errorHandler != null)
            return errorHandler.onError(error);
        else
            return false;
    }
}
