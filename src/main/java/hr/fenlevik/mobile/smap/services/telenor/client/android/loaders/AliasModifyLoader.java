package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Alias modification request loader.
 * Creates {@link AliasModifyTask} instance.
 * Handles results delivery
 *
 */
public final class AliasModifyLoader extends hr.telleza.android.stub.TaskFragment {

	/**
	 * This uses the fields set by withAliasParams or onCreate. Before either runs, all three
	 * are null.
	 */
	@Override
	public androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {
		return new AliasModifyTask(
				getContext(),
				aliasKind,
				newAliasValue,
				personalNumber
				);
	}
	
    /**
     * These are kept in fields rather than arguments, so onSaveInstanceState and onCreate must carry
     * them across recreation.
     */
    private String aliasKind;
    private String newAliasValue;
    private String personalNumber;  

    /**
     * Sets parameters to the {@link AliasModifyTask} instance
     * @return the loader instance
     */
    public AliasModifyLoader withAliasParams(
    		String aliasKind,
    		String newAliasValue,
    		String personalNumber) {
    	
    	this.aliasKind = aliasKind;
    	this.newAliasValue = newAliasValue;
    	this.personalNumber = personalNumber;
    	
    	return this;
    }
    
	@Override
    protected void handleResult(Object data) {
		hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN datahandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN)data;
		// The handler is looked up again on every result and is not cached.
		AliasModifyResultHandler loader =(AliasModifyResultHandler) findInstance("resultHanlder", AliasModifyResultHandler.class);
		if(loader != null) loader.handleAliasModifyResult(datahandler);;
	}
	

	@Override
    protected boolean handleError(hr.telleza.android.stub.ClientException exception) {
		// This always returns false, even after the handler runs, so the default error handling
		// follows.
		AliasModifyErrorHandler errorHandler = (AliasModifyErrorHandler) findInstance("errorHandler", AliasModifyErrorHandler.class);
		if(errorHandler != null){
			errorHandler.handleAliasModifyError(exception);
		}
		return false;
	}
	
	@Override
    public void onSaveInstanceState(android.os.Bundle state) {
    	super.onSaveInstanceState(state);
    	// These keys must match the ones read in onCreate.
    	state.putString("alias_kind", aliasKind);
    	state.putString("new_alias_value", newAliasValue);
    	state.putString("personal_number", personalNumber);
    }
	
    @Override
    public void onCreate(android.os.Bundle state) {
    	super.onCreate(state);
    	// A null state leaves the current fields unchanged.
    	if (state != null) {
    		aliasKind = state.getString("alias_kind");
    		newAliasValue = state.getString("new_alias_value");
    		personalNumber = state.getString("personal_number");    		
    	}
    }		
}
