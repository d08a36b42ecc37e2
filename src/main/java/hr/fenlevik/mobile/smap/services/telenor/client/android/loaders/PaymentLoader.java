/*
 * Builds and runs a payment of twenty-four values and reports the outcome. setPaymentParams fills
 * the fields, and onCreateLoader passes them in the same order to a PaymentRequest loader. The
 * String it returns reaches a PaymentResultListener, while a ClientException reaches a
 * PaymentErrorListener. onSaveInstanceState and onCreate copy every field to and from the saved
 * bundle so the parameters outlive recreation of the fragment. Listeners are looked up on each
 * callback, not cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

import java.util.Calendar;

/**
 * 
 * Loader for payment order
 *
 */
public final class PaymentLoader  extends TaskFragment {
	
    /**
     * Parameters live in fields set by setPaymentParams and survive recreation through onSaveInstanceState
     * and onCreate. onCreateLoader reads them as they stand at that moment.
     */
    private String transferId;
    private CreditorTN creditor;
    private DebtorTN debtor;
    private String creditorAccountNumber;
    private String debtorAccountNumber;
    private String paymentDescription;
    private String purposeCode;
    private String instrumentPriority;
    private String instrumentType;
    private String debtorReference;
    private String creditorReference;
    private CurrencyTN currency;
    private Calendar valueDate;
    private String creditorReferenceModel;
    private String debtorReferenceModel;
    private String category;
    /**
     * Nullable Boolean: null is never written to the saved bundle, and after a restore the field
     * holds false rather than null.
     */
    private Boolean sendConfirmationEmail;
    private String confirmationEmail;
    private String picture;
    private GeolocationTN geolocation;
    /**
     * Behaves like sendConfirmationEmail across save and restore: null before saving becomes false
     * after.
     */
    private Boolean isAliasUsed;
    private String endToEndId;
    private String mcc;
    private String qrIpsType;	
	
	
	/**
	 * Public no-argument constructor needed for the framework to recreate the fragment; parameters
	 * arrive through setPaymentParams instead.
	 */
	public PaymentLoader() {}
	
    @Override
    public final Loader onCreateLoader(int id, Bundle args)
    {
        // Positional call of twenty-four values in the order setPaymentParams uses; several
        // neighbouring Strings would still compile if swapped.
        return new PaymentRequest(getActivity(), transferId, creditor, debtor, creditorAccountNumber,
                debtorAccountNumber, paymentDescription, purposeCode, instrumentPriority,instrumentType, 
                debtorReference, creditorReference, currency, valueDate,creditorReferenceModel, debtorReferenceModel, 
                category, sendConfirmationEmail, confirmationEmail, picture, geolocation, isAliasUsed, endToEndId, mcc, qrIpsType);
        		
    }

    
	/**
	 * Call before the loader is created, since onCreateLoader reads the fields as they stand.
	 * Returns this so the call can be chained.
	 */
	public final PaymentLoader setPaymentParams( String transferId, CreditorTN creditor, DebtorTN debtor,
			String creditorAccountNumber, String debtorAccountNumber, String paymentDescription, String purposeCode,
			String instrumentPriority, String instrumentType,
			String debtorReference, String creditorReference, CurrencyTN currency, Calendar valueDate,
			String creditorReferenceModel, String debtorReferenceModel, String category, Boolean sendConfirmationEmail,
			String confirmationEmail, String picture, GeolocationTN geolocation, Boolean isAliasUsed, String endEndToId, String mcc, String qrIpsType) {
		
		
		this.transferId             = transferId;
		this.creditor               = creditor;
		this.debtor                 = debtor;
		this.creditorAccountNumber  = creditorAccountNumber;
		this.debtorAccountNumber    = debtorAccountNumber;
		this.paymentDescription     = paymentDescription;
		this.purposeCode            = purposeCode;
		this.instrumentPriority     = instrumentPriority;
		this.instrumentType         = instrumentType;
		this.debtorReference        = debtorReference;
		this.creditorReference      = creditorReference;
		this.currency               = currency;
		this.valueDate              = valueDate;
		this.creditorReferenceModel = creditorReferenceModel;
		this.debtorReferenceModel   = debtorReferenceModel;
		this.category               = category;
		this.sendConfirmationEmail  = sendConfirmationEmail;
		this.confirmationEmail      = confirmationEmail;
		this.picture                = picture;
		this.geolocation            = geolocation;
		this.isAliasUsed			= isAliasUsed;
		// The parameter endEndToId is stored as endToEndId and saved under the end_to_end_id key.
		this.endToEndId				= endEndToId;
		this.mcc					= mcc;
		this.qrIpsType 				= qrIpsType;
        return this;
	}
	
	@Override
    public final void onSaveInstanceState(Bundle bundle)
    {
       // super runs first so the base fragment's own state is saved with these keys.
       super.onSaveInstanceState(bundle);
    	
       // Each key must match the one read in onCreate. A mismatch restores that field as null,
       // or as false for the Boolean fields.
       bundle.putString   ("transfer_id",                transferId);
       bundle.putParcelable("creditor",                  creditor);
       bundle.putParcelable("debtor",                    debtor);
       bundle.putString    ("creditor_account_number",   creditorAccountNumber);
       bundle.putString    ("debtor_account_number",     debtorAccountNumber);
       bundle.putString    ("payment_description",       paymentDescription);
       bundle.putString    ("purpose_code",              purposeCode);
       bundle.putString    ("instrument_priority",       instrumentPriority);
       bundle.putString    ("instrument_type",           instrumentType);
       bundle.putString    ("debtor_reference",          debtorReference);
       bundle.putString    ("creditor_reference",        creditorReference);
       bundle.putParcelable("currency",                  currency);
       // Calendar goes in as Serializable and is cast back in onCreate.
       bundle.putSerializable    ("value_date",     	 valueDate);
       bundle.putString    ("creditor_reference_model",  creditorReferenceModel);
       bundle.putString    ("debtor_reference_model",    debtorReferenceModel);
       bundle.putString    ("category",                  category);
       // putBoolean takes a primitive, so unboxing a null Boolean would throw
       // NullPointerException; the check leaves the key out instead.
       if (sendConfirmationEmail != null)
           bundle.putBoolean   ("send_confirmation_email",   sendConfirmationEmail);
       bundle.putString    ("confirmation_email",        confirmationEmail);
       bundle.putString    ("picture",                   picture);
       bundle.putParcelable("geolocation",               geolocation);
       // Same guard as above, for isAliasUsed.
       if (isAliasUsed != null)
           bundle.putBoolean   ("is_alias_used",			 isAliasUsed);
       bundle.putString	   ("end_to_end_id",			 endToEndId);
       bundle.putString	   ("mcc",					 	 mcc);
       bundle.putString	   ("qr_ips_type",				 qrIpsType);

    }
	
	@Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    	
        // On first creation the bundle is null and the reads are skipped, so values set by
        // setPaymentParams before the fragment was added remain.
        if(bundle != null) {
        
        
        	// Every read uses the same key written in onSaveInstanceState; a missing String or
        	// Parcelable key restores null.
        	this.transferId             = bundle.getString("transfer_id");
        	this.creditor               = bundle.getParcelable("creditor");
        	this.debtor                 = bundle.getParcelable("debtor");
        	this.creditorAccountNumber  = bundle.getString("creditor_account_number");
        	this.debtorAccountNumber    = bundle.getString("debtor_account_number");
        	this.paymentDescription     = bundle.getString("payment_description");
        	this.purposeCode            = bundle.getString("purpose_code");
        	this.instrumentPriority     = bundle.getString("instrument_priority");
        	this.instrumentType         = bundle.getString("instrument_type");
        	this.debtorReference        = bundle.getString("debtor_reference");
        	this.creditorReference      = bundle.getString("creditor_reference");
        	this.currency               = bundle.getParcelable("currency");
        	// An absent value_date key restores null, which the cast accepts.
        	this.valueDate              = (Calendar)bundle.getSerializable("value_date");
        	this.creditorReferenceModel = bundle.getString("creditor_reference_model");
        	this.debtorReferenceModel   = bundle.getString("debtor_reference_model");
        	this.category               = bundle.getString("category");
        	// getBoolean returns false when the key is absent. For example, a null field skips the
        	// key in onSaveInstanceState, getBoolean then gives false, and the field becomes
        	// Boolean.FALSE.
        	this.sendConfirmationEmail  = bundle.getBoolean("send_confirmation_email");
        	this.confirmationEmail      = bundle.getString("confirmation_email");
        	this.picture                = bundle.getString("picture");
        	this.geolocation            = bundle.getParcelable("geolocation");
        	// Same rule: a missing is_alias_used key restores the field as false, never null.
        	this.isAliasUsed			= bundle.getBoolean("is_alias_used");
        	this.endToEndId				= bundle.getString("end_to_end_id");
        	this.mcc					= bundle.getString("mcc");
        	this.qrIpsType				= bundle.getString("qr_ips_type");

        	
        } 
    }
	
    @Override
    protected final void handleResult(Object result)
    {
    	// Looked up on every result instead of being cached in a field; the cast assumes
    	// PaymentRequest's reply is a String.
    	PaymentResultListener paymentResultListener = (PaymentResultListener) this.findInstance("resultHanlder", PaymentResultListener.class);
        String         paymentResult   = (String) result;

        // With no listener found, the result goes nowhere.
        if(paymentResultListener != null)
        	paymentResultListener.onResult(paymentResult);
    }

    @Override
    protected final boolean handleError(ClientException error)
    {
    	// Also looked up per call. False is returned when none exists, leaving the error
    	// unhandled.
    	PaymentErrorListener paymentErrorListener = (PaymentErrorListener) this.findInstance("errorHandler", PaymentErrorListener.class);
    	
    	if(paymentErrorListener != null)
            return paymentErrorListener.onPaymentError(error);
        else
            return false;
    }
	
}
