package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Alias resolution request loader.
 * Creates {@link AliasResolveTask} instance.
 * Handles results delivery
 *
 */
public final class AliasResolveLoader extends hr.telleza.android.stub.TaskFragment {

	@Override
	public androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {
		// This uses the fields from withResolveParams or onCreate. Both are null before either
		// runs.
		return new AliasResolveTask(
				getContext(),
				aliasKind,
				alias
				);
	}
	
    private String aliasKind;
    private String alias;    
    
    /**
     * Sets parameters to the {@link AliasResolveTask} instance
     * @return the loader instance
     */
    public AliasResolveLoader withResolveParams(
    		String aliasKind,
    		String alias) { 
    	this.aliasKind = aliasKind;
    	this.alias = alias;
    	
    	return this;
    }
    
	@Override
    protected void handleResult(Object data) {
		hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResolvedAliasesTN dataHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResolvedAliasesTN)data;		
		// The handler is looked up on every result. The cast requires a ResolvedAliasesTN, and
		// null passes through.
		AliasResolveResultHandler loader = (AliasResolveResultHandler)findInstance("resultHanlder", AliasResolveResultHandler.class);
		if(loader != null) loader.handleResult(dataHandler);;
	}
	

	@Override
    protected boolean handleError(hr.telleza.android.stub.ClientException exception) {
		// The handler's return value is passed back, so true cancels the default error handling.
		// Without a handler, false is returned.
		AliasResolveErrorHandler errorHandler = (AliasResolveErrorHandler)findInstance("errorHandler", AliasResolveErrorHandler.class);
		if(errorHandler != null){
			return errorHandler.handleAliasResolveError(exception);
		}
		return false;
	}
	
	@Override
    public void onSaveInstanceState(android.os.Bundle state) {
    	super.onSaveInstanceState(state);
    	// These keys must match the ones read in onCreate. A null state there keeps the
    	// current fields.
    	state.putString("alias_kind", aliasKind);
    	state.putString("alias", alias);
    }
	
    @Override
    public void onCreate(android.os.Bundle state) {
    	super.onCreate(state);
    	if (state != null) {
    		aliasKind = state.getString("alias_kind");    		
    		alias = state.getString("alias");
    		
    	}
    }	
}
