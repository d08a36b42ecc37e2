/*
 * Starts a correspondence request and reports its outcome. setCommunicationParams stores eight
 * values in fields, and onCreateLoader hands them to a CommunicationRequest. The String it returns
 * arrives in handleResult, while a ClientException arrives in handleError. onSaveInstanceState
 * writes the fields to the saved bundle and onCreate reads them back, so the two must use the same
 * keys. Listeners are looked up on every callback and not cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceContactTN;

import java.util.Calendar;

/**
 * Unlike the bundle-based loaders, this one holds its parameters in fields and writes them out in
 * onSaveInstanceState so they survive a restore.
 */
public final class CommunicationLoader extends TaskFragment {
	private CorrespondenceContactTN contact;
	private String messageType;
    private String data;
    private String template;
    private String toChannel;
    private String fromChannel;
    private String priority;
    private Calendar expires;
    
    /**
     * Returns this for chaining. Call it before the loader is created, because onCreateLoader reads
     * these fields directly.
     */
    public CommunicationLoader setCommunicationParams(CorrespondenceContactTN contact,
    		String messageType,
    		String data, 
    		String template,
    		String toChannel,
    		String fromChannel,
    		String priority,
    		Calendar expires){
    	
    	
    	this.contact     = contact;
    	this.messageType = messageType;
    	this.data        = data;
    	this.template    = template;
    	this.toChannel   = toChannel;
    	this.fromChannel = fromChannel;
    	this.priority    = priority;
    	this.expires     = expires;	
    	
    	return this;
    }
    
    
    @Override
    public final Loader onCreateLoader(int id, Bundle args)
    {
        // If neither setCommunicationParams nor a saved state filled the fields, every value
        // passed on here is null.
        return new CommunicationRequest(getActivity(), contact, messageType, data, template, toChannel, fromChannel, priority, expires);
        		
    }
    
    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
       // Calling super first keeps the base fragment's own saved state in the bundle alongside
       // these keys.
       super.onSaveInstanceState(bundle);
    	
       // Keys here must match onCreate exactly, including the underscore in _template.
       bundle.putParcelable("contact",      contact);
       bundle.putString    ("message_type", messageType);
       bundle.putString    ("data",         data);
       bundle.putString    ("_template",    template);
       bundle.putString    ("to_channel",   toChannel);
       bundle.putString    ("from_channel", fromChannel);
       bundle.putString    ("priority",     priority);
       // Calendar is Serializable, so it is stored that way and cast back in onCreate.
       bundle.putSerializable    ("expires" ,    expires);
    }
    
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    	
        // The bundle is null on first creation. Skipping the reads then keeps the values set
        // through setCommunicationParams before the fragment was added.
        if(bundle != null) {
        
        	this.contact     = bundle.getParcelable("contact");
        	this.messageType = bundle.getString("message_type");
        	this.data        = bundle.getString("data");
        	this.template    = bundle.getString("_template");
        	this.toChannel   = bundle.getString("to_channel");
        	this.fromChannel = bundle.getString("from_channel");
        	this.priority    = bundle.getString("priority");
        	this.expires     = (Calendar)bundle.getSerializable("expires");
        } 
    }

    @Override
    protected final void handleResult(Object result)
    {
        // Looked up afresh on each result rather than cached; if none is found, the result is
        // dropped.
        CommunicationResultListener communicationResultListener = (CommunicationResultListener) findInstance("resultHanlder", CommunicationResultListener.class);  
        // The cast assumes CommunicationRequest's String reply.
        String communicationResult = (String)result;

        if(communicationResultListener != null)
        	communicationResultListener.onCommunicationInitiated(communicationResult);
        
    }

    @Override
    protected final boolean handleError(ClientException error)
    {
    	CommunicationErrorListener communicationErrorListener = (CommunicationErrorListener) findInstance("errorHandler", CommunicationErrorListener.class);
    	
    	// Returns the listener's decision on handling, or false when no listener is registered.
    	if(communicationErrorListener != null)
    		return communicationErrorListener.onInitiateCommunicationError(error);
    	else
    		return false;
        
    }
}
