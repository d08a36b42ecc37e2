package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Alias registration request loader.
 * Creates {@link AliasRegisterTask} instance.
 * Handles results delivery
 *
 */
public final class AliasRegisterLoader extends hr.telleza.android.stub.TaskFragment {
	

	/**
	 * Creates the {@link AliasRegisterTask} loader from the stored parameters
	 */
	@Override
	public androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {

		// Arguments follow the AliasRegisterTask constructor order. All six are strings, so a
		// reordering compiles but sends values under the wrong parameters.
		return new AliasRegisterTask(
				getContext(),
				personalNumber,
                name,
                aliasKind,
                aliasValue,
                accountNumber,
                accountCurrency
				);
	}
	
    /**
     * These live in fields, not arguments, so onSaveInstanceState and onCreate must carry every one of
     * them across recreation.
     */
    private String personalNumber;
    private String name;
    private String aliasKind;
    private String aliasValue;
    private String accountNumber;
    private String accountCurrency; 
    
    /**
     * Sets parameters to the {@link AliasRegisterTask} instance
     * @return the loader instance
     */
    public AliasRegisterLoader withRegisterParams(
    		String personalNumber,
    		String name, 
    		String aliasKind,
    		String aliasValue, 
    		String accountNumber, 
    		String accountCurrency) {
    	
    	this.personalNumber = personalNumber;
    	this.name = name;
    	this.aliasKind = aliasKind;
    	this.aliasValue = aliasValue;
    	this.accountNumber = accountNumber;
    	this.accountCurrency = accountCurrency;
    	
    	return this;
    }
	
	@Override
    protected void handleResult(Object data) {
		hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN datahandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN)data;
		// The handler is looked up on every result under "resultHanlder" and is not cached. The
		// cast requires a CommandResultTN, and null passes through.
		AliasRegisterResultHandler loader =(AliasRegisterResultHandler) findInstance("resultHanlder", AliasRegisterResultHandler.class);
		if(loader != null) loader.handleResult(datahandler);;
	}
	

	@Override
    protected boolean handleError(hr.telleza.android.stub.ClientException exception) {
		// This always returns false, even after the handler runs. The handler's return value is
		// ignored and the default handling follows.
		AliasRegisterErrorHandler errorHandler = (AliasRegisterErrorHandler) findInstance("errorHandler", AliasRegisterErrorHandler.class);
		if(errorHandler != null){
			errorHandler.handleError(exception);
		}
		return false;
	}
	
	@Override
    public void onSaveInstanceState(android.os.Bundle state) {
    	super.onSaveInstanceState(state);
    	// Each key must match the one read in onCreate. A mismatched key restores that field
    	// as null.
    	state.putString("personal_number", personalNumber);
    	state.putString("name", name);
    	state.putString("alias_kind", aliasKind);
    	state.putString("alias_value", aliasValue);
    	state.putString("account_number", accountNumber);
    	state.putString("account_currency",accountCurrency);
    }
	
    @Override
    public void onCreate(android.os.Bundle state) {
    	super.onCreate(state);
    	// A null state leaves all six current values in place.
    	if (state != null) {
    		personalNumber = state.getString("personal_number");
    		name = state.getString("name");
    		aliasKind = state.getString("alias_kind");    		
    		aliasValue = state.getString("alias_value");
    		accountNumber = state.getString("account_number");
    		accountCurrency = state.getString("account_currency");
				
    	}
    }
}
