/*
 * Runs the alias registration call for AliasRegisterLoader, which builds it from six stored
 * strings. The constructor keeps them in fields, and fetchResult connects to TelenorClientService
 * under instantPaymentCASRegisterTN and passes them to submitRequest. Either the response or any
 * thrown exception is wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.TaskResult;

/**
 * Alias registration task.
 * Extends {@link hr.telleza.android.stub.ClientLoader} and implements the fetchResult method which
 * returns {@link TaskResult}
 *
 */
public final class AliasRegisterTask extends hr.telleza.android.stub.ClientLoader {
    private String personalNumber;
    private String name;
    private String aliasKind;
    private String aliasValue;
    private String accountNumber;
    private String accountCurrency;    
	
	public AliasRegisterTask(Context context, String personalNumber, String name, String aliasKind, String aliasValue,String accountNumber, String accountCurrency) {
		super(context);

		this.personalNumber = personalNumber;
		this.name = name;
		this.aliasKind = aliasKind;
		this.aliasValue = aliasValue;
		this.accountNumber = accountNumber;
		this.accountCurrency = accountCurrency;
	}

	@Override
    public TaskResult fetchResult() {
		try
		{
			hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService service = (hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class, "instantPaymentCASRegisterTN");
			// All six arguments are Strings, so a swapped pair would still compile; keep this
			// order matched to the constructor and to AliasRegisterLoader.onCreateLoader, which
			// both use personal number, name, alias kind, alias value, account number, currency.
			return new TaskResult(service.submitRequest(this.personalNumber,this.name, this.aliasKind,this.aliasValue, this.accountNumber,this.accountCurrency));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
