/*
 * Keeps a fee-calculation request on a fragment, builds a CalculateServiceFeeLoader from it, and
 * routes the loader's outcome to handlers looked up with findInstance. Callers set the fifteen
 * values with setParameters before the loader is created, because onCreateLoader reads the fields
 * as they stand at that moment. A ServiceFeeCalculationTN goes to a ServiceFeeResultHandler found
 * under "resultHanlder". A ClientException goes to a ServiceFeeErrorHandler found under
 * "errorHandler". The fields are the state shared by setParameters, onCreate, onSaveInstanceState
 * and onCreateLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;

/**
 * Task fragment that asks the service for a fee calculation. Its fifteen request fields survive
 * recreation because onSaveInstanceState and onCreate use matching keys.
 */
public final class CalculateServiceFeeTask extends TaskFragment {
	private String customerNumber;
	private String beneficiaryAccountNumber;
	private String transactionType;
	private String channelCode;
	private CurrencyTN transactionAmount;
	private String direction;
	private String purposeCode;
	private String beneficiaryCountryCode;
	private String beneficiarySwiftBankAddress;
	private String debtorAccountNumber;
	private Byte acquirerCode;
	private Integer installments;
	private String endToEndId;
	private String mcc;
	private String qrIpsType;

	/**
	 * Returns this so the call can be chained. The values are stored without checks and are first
	 * used when onCreateLoader runs.
	 */
	public final CalculateServiceFeeTask setParameters(String customerNumber, String beneficiaryAccountNumber, String transactionType, String channelCode, CurrencyTN transactionAmount, String direction, String purposeCode, String beneficiaryCountryCode, String beneficiarySwiftBankAddress, String debtorAccountNumber, Byte acquirerCode, Integer installments, String endToEndId, String mcc, String qrIpsType) {
		this.customerNumber = customerNumber;
		this.beneficiaryAccountNumber = beneficiaryAccountNumber;
		this.transactionType = transactionType;
		this.channelCode = channelCode;
		this.transactionAmount = transactionAmount;
		this.direction = direction;
		this.purposeCode = purposeCode;
		this.beneficiaryCountryCode = beneficiaryCountryCode;
		this.beneficiarySwiftBankAddress = beneficiarySwiftBankAddress;
		this.debtorAccountNumber = debtorAccountNumber;
		this.acquirerCode = acquirerCode;
		this.installments = installments;
		this.endToEndId = endToEndId;
		this.mcc = mcc;
		this.qrIpsType = qrIpsType;
		return this;
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle arguments) {
		// The loader copies the field references at creation, so reassigning the fields afterwards
		// does not change the values an existing loader sends.
		return new CalculateServiceFeeLoader(getContext(), customerNumber, beneficiaryAccountNumber, transactionType, channelCode, transactionAmount, direction, purposeCode, beneficiaryCountryCode, beneficiarySwiftBankAddress, debtorAccountNumber, acquirerCode, installments, endToEndId, mcc, qrIpsType);
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		// A null bundle means a fresh start, so the fields keep what setParameters stored. The
		// fields are overwritten from saved state only on recreation.
		if (state != null) {
			customerNumber = state.getString("customer_number");
			beneficiaryAccountNumber = state.getString("beneficiary_account_number");
			transactionType = state.getString("transaction_type");
			channelCode = state.getString("channel_code");
			// Every key read here must match the one written in onSaveInstanceState, or the field silently
			// comes back null.
			transactionAmount = (CurrencyTN) state.getParcelable("transaction_amount");
			direction = state.getString("direction");
			purposeCode = state.getString("purpose_code");
			beneficiaryCountryCode = state.getString("beneficiary_country_code");
			beneficiarySwiftBankAddress = state.getString("beneficiary_swift_bank_address");
			debtorAccountNumber = state.getString("debtor_account_number");
			// The two boxed numbers were saved with putSerializable, so they are read back through
			// getNumber and cast to Byte and Integer. A value of another type would fail the cast
			// here.
			acquirerCode = (Byte) getNumber(state, "acquirer_code");
			installments = (Integer) getNumber(state, "installments");
			endToEndId = state.getString("end_to_end_id");
			mcc = state.getString("mcc");
			qrIpsType = state.getString("qr_ips_type");
		}
	}

	@Override
	protected final void handleResult(Object result) {
		// The cast relies on the loader's success value, which CalculateServiceFeeLoader always
		// builds from calculateServiceFee.
		ServiceFeeCalculationTN data = (ServiceFeeCalculationTN) result;
		ServiceFeeResultHandler resultHandler = (ServiceFeeResultHandler) findInstance("resultHanlder", ServiceFeeResultHandler.class);
		// When no handler is found, the result is dropped without notice.
		if (resultHandler != null) {
			resultHandler.onResult(data);
		}
	}

	@Override
	protected final boolean handleError(ClientException result) {
		ServiceFeeErrorHandler errorHandler = (ServiceFeeErrorHandler) findInstance("errorHandler", ServiceFeeErrorHandler.class);
		// Gives false when no handler is found, and otherwise whatever the handler returns. The
		// error therefore counts as handled only when a handler both exists and accepts it.
		return errorHandler != null && errorHandler.onServiceFeeError(result);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("customer_number", customerNumber);
		outState.putString("beneficiary_account_number", beneficiaryAccountNumber);
		outState.putString("transaction_type", transactionType);
		outState.putString("channel_code", channelCode);
		outState.putParcelable("transaction_amount", transactionAmount);
		outState.putString("direction", direction);
		outState.putString("purpose_code", purposeCode);
		outState.putString("beneficiary_country_code", beneficiaryCountryCode);
		outState.putString("beneficiary_swift_bank_address", beneficiarySwiftBankAddress);
		outState.putString("debtor_account_number", debtorAccountNumber);
		// The boxed Byte and Integer are stored as Serializable, so a null value stays null rather
		// than becoming zero.
		outState.putSerializable("acquirer_code", acquirerCode);
		outState.putSerializable("installments", installments);
		outState.putString("end_to_end_id", endToEndId);
		outState.putString("mcc", mcc);
		outState.putString("qr_ips_type", qrIpsType);
	}
}
