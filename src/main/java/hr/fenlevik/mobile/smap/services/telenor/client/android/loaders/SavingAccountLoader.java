/*
 * Carries eleven saving-account values from withParams to the task. withParams writes them into
 * the fragment's arguments with typed puts, and onCreateLoader reads each one back with the
 * matching getter before building the task. Strings, Parcelables and Serializable numbers each
 * need the getter that matches their put. Results and errors go to handlers looked up through
 * findInstance.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingAccountApplicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;

/**
 * TaskFragment that keeps every saving-account field in getArguments() by key, builds a SavingAccountTask
 * from them, and caches its handlers once found.
 */
public final class SavingAccountLoader extends TaskFragment {

	/**
	 * A handler stays cached once findInstance returns one. While it is null, each callback looks
	 * again.
	 */
	private SavingAccountResultHandler resultHandler;
	private SavingAccountErrorHandler errorHandler;

	@Override
	public Loader onCreateLoader(int id,
			Bundle args) {
		String productKind = getArguments().getString("product_kind");
		// amount and term were stored with putParcelable, so they are read back as Parcelables.
		CurrencyTN amount = getArguments().getParcelable("amount");
		String customerNumber = getArguments().getString("customer_number");
		SimpleTimePeriodTN term = getArguments().getParcelable("term");
		String productType = getArguments().getString("product_type");
		String nickname = getArguments().getString("nickname");
		String picture = getArguments().getString("picture");
		String motherAccount = getArguments().getString("mother_account");
		String transactionalAccount = getArguments().getString("transactional_account");
		
		// validation and effective_interest_rate were stored with putSerializable. The casts
		// assume they come back as Integer and Double.
		Integer validation = (Integer) getNumber(getArguments(), "validation");
		Double effectiveInterestRate = (Double) getNumber(getArguments(), "effective_interest_rate");
		
		return new SavingAccountTask(getActivity(), productKind, amount, customerNumber, term, productType, nickname, picture, motherAccount,transactionalAccount,validation, effectiveInterestRate);
	}
	
	
	/**
	 * Arguments must already be set on the fragment, since every put targets getArguments(). Keys
	 * must match onCreateLoader's, or that value reaches the task as null.
	 */
	public SavingAccountLoader withParams(String productKind, CurrencyTN amount, String customerNumber, SimpleTimePeriodTN term, String productType, String nickname, String picture, String motherAccount, String transactionalAccount ,Integer validation, Double effectiveInterestRate) {
		getArguments().putString("product_kind", productKind);
		getArguments().putParcelable("amount", amount);
		getArguments().putString("customer_number", customerNumber);
		getArguments().putParcelable("term", term);
		getArguments().putString("product_type", productType);
		getArguments().putString("nickname", nickname);
		getArguments().putString("picture", picture);
		getArguments().putString("mother_account", motherAccount);
		getArguments().putString("transactional_account", transactionalAccount);
		
		// Integer and Double are Serializable, so they stay boxed, and a null stays null instead
		// of turning into zero.
		getArguments().putSerializable("validation", validation);
		getArguments().putSerializable("effective_interest_rate", effectiveInterestRate);
		return this;
	}
	
	@Override
	protected void handleResult(Object o) {
		SavingAccountApplicationTN result = (SavingAccountApplicationTN) o;
		
			if (resultHandler == null) {
				this.resultHandler = (SavingAccountResultHandler) findInstance("resultHanlder", SavingAccountResultHandler.class);
			}
			
			// With no handler, the result is dropped.
			if (this.resultHandler != null) {
				resultHandler.handleResult(result);
			}
	}


	@Override
	protected boolean handleError(ClientException error) {
		
			if (errorHandler == null) {
				this.errorHandler = (SavingAccountErrorHandler) findInstance("errorHandler", SavingAccountErrorHandler.class);
			}
			
			if (this.errorHandler != null) {
				// The handler decides whether the error counts as handled. With no handler, false
				// is returned.
				return this.errorHandler.handleSavingAccountError(error);
			}
			
			return false;
		
	}
	


}
