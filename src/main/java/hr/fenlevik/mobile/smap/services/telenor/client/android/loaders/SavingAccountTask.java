/*
 * Background loader that holds eleven saving-account values. When fetchResult runs, it connects
 * under the operation name openSavingAccountTN and passes the values to applyForSavingAccount. The
 * reply, or any Exception, is wrapped in a TaskResult for the caller.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;

public final class SavingAccountTask extends ClientLoader {
	
	/**
	 * Each field is set once in the constructor and only read in fetchResult. Any of them may be
	 * null, since SavingAccountLoader passes whatever its arguments hold.
	 */
	private String productKind;
	private CurrencyTN amount;
	private String customerNumber;
	private SimpleTimePeriodTN term;
	private String productType;
	private String nickname;
	private String picture;
	private String motherAccount;
	private String transactionalAccount;
	private Integer validation;
	private Double effectiveInterestRate;

	
	public SavingAccountTask(Context context, String productKind, CurrencyTN amount,String customerNumber, SimpleTimePeriodTN term,String productType, String nickname, String picture ,String motherAccount,String transactionalAccount,Integer validation, Double effectiveInterestRate){
		super(context);

		this.productKind = productKind;
		this.amount = amount;
		this.customerNumber = customerNumber;
		this.term = term;
		this.productType = productType;
		this.nickname = nickname;
		this.picture = picture;
		this.motherAccount = motherAccount;
		this.transactionalAccount = transactionalAccount;
		
		// Both are boxed types, so a null reaches the service unchanged.
		this.validation = validation;
		this.effectiveInterestRate = effectiveInterestRate;
		
	}


	@Override
	public TaskResult fetchResult() {
		TaskResult result;

		try{

			TelenorClientService service = connect(TelenorClientService.class, "openSavingAccountTN");

			// Argument order must match applyForSavingAccount. Several neighbouring values are
			// Strings, so swapping them would still compile.
			result = new TaskResult(
					service.applyForSavingAccount(
									productKind,
									amount,
									customerNumber,
									term,
									productType,
									nickname,
									picture,
									motherAccount,
									transactionalAccount,
									validation,
									effectiveInterestRate)
									
									);

		} catch(Exception ex){
			// Failures from connect or applyForSavingAccount come back inside the TaskResult.
			result = new TaskResult(ex);
		}
		return result;
	}

}
