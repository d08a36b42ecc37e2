package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Alias deletion request loader.
 * Creates {@link AliasDeleteTask} instance.
 * Handles results delivery
 *
 */
public final class AliasDeleteLoader extends hr.telleza.android.stub.TaskFragment {

	/**
	 * This uses the fields from withAliasParams or onCreate. Both are null before either runs.
	 */
	@Override
	public androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {
		return new AliasDeleteTask(
				getContext(),
				aliasKind,
				personalNumber
				);
	}
	
    private String aliasKind;
    private String personalNumber;
    
    /**
     * Sets parameters to the {@link AliasDeleteTask} instance
     * @return the loader instance
     */
    public AliasDeleteLoader withAliasParams(
    		String aliasKind,
    		String personalNumber) {
    	
    	this.aliasKind = aliasKind;
    	this.personalNumber = personalNumber;
    	
    	return this;
    }
    
	@Override
    protected void handleResult(Object data) {
		hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN datahandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN)data;
		// The handler is looked up on every result. The cast requires a CommandResultTN, and null
		// passes through.
		AliasDeleteResultHandler loader =(AliasDeleteResultHandler) findInstance("resultHanlder", AliasDeleteResultHandler.class);
		if(loader != null) loader.handleAliasDeleteResult(datahandler);;
	}
	

	@Override
    protected boolean handleError(hr.telleza.android.stub.ClientException exception) {
		// Unlike the modify and register loaders, this passes the handler's return value back, so
		// true from the handler cancels the default error handling.
		AliasDeleteErrorHandler errorHandler = (AliasDeleteErrorHandler) findInstance("errorHandler", AliasDeleteErrorHandler.class);
		if(errorHandler != null){
			return errorHandler.handleError(exception);
		}
		return false;
	}
	
	@Override
    public void onSaveInstanceState(android.os.Bundle state) {
    	super.onSaveInstanceState(state);
    	// These keys must match the ones read in onCreate. A null state there leaves the
    	// fields unchanged.
    	state.putString("alias_kind", aliasKind);
    	state.putString("personal_number", personalNumber);
    }
	
    @Override
    public void onCreate(android.os.Bundle state) {
    	super.onCreate(state);
    	if (state != null) {
    		aliasKind = state.getString("alias_kind");
    		personalNumber = state.getString("personal_number");    		
    	}
    }	
}
