/*
 * Runs EnableDocumentsLinkCommand from a fragment, for a product type held in a field rather than
 * in the arguments Bundle. setProductType must be called before the loader is created, and
 * onSaveInstanceState and onCreate carry the field across fragment recreation. Handlers are looked
 * up through findInstance on every callback and are not cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnableLinkTN;

public final class EnableLinkLoader extends TaskFragment
{
	private String productType;
	
	public EnableLinkLoader() {
	    super();
	}
	
	@Override
	public Loader onCreateLoader(int callbackId, Bundle arguments)
	{
		return new EnableDocumentsLinkCommand(this.getContext(),productType);
	}
	
	@Override
	public void onCreate(Bundle state)
	{
		super.onCreate(state);
		// With no saved state, the field keeps whatever setProductType set on this instance.
		if (state != null)
		{
			this.productType= state.getString("product_type");
		}
	}
	
	@Override
	protected void handleResult(Object resultObject)
	{
		EnableLinkTN result= (EnableLinkTN) resultObject;
		EnableLinkResultHandler resultHandler= (EnableLinkResultHandler) findInstance("resultHanlder",EnableLinkResultHandler.class);
		if (resultHandler != null)
		{
			resultHandler.onEnableLinkResult(result);
		}
	}

	@Override
	protected boolean handleError(ClientException exception)
	{
		EnableLinkErrorHandler errorHandler= (EnableLinkErrorHandler) findInstance("errorHandler",EnableLinkErrorHandler.class);
		if (errorHandler != null)
		{
			// True is returned whenever a handler exists, whatever the handler returns. False is
			// returned only when no handler is found.
			errorHandler.onEnableLinkError(exception);
			return true;
		}
		return false;
	}
	
	public EnableLinkLoader setProductType(String productType)
	{
		this.productType= productType;
		return this;
	}
	
	@Override
	public void onSaveInstanceState(Bundle state)
	{
		super.onSaveInstanceState(state);
		state.putString("product_type",this.productType);
	}
}
