/*
 * Builds a PeerToPeerPaymentTask from thirteen fields filled by withPaymentDetails or restored
 * from the saved state. The loader's String result goes to a PeerToPeerResultListener and a
 * ClientException goes to a PeerToPeerErrorListener; each is looked up through findInstance on
 * every callback, without caching.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

import java.util.Calendar;

/**
 * Holds peer-to-peer payment inputs in fields carried across recreation by onSaveInstanceState and
 * onCreate.
 */
public final class PeerToPeerPaymentFragment extends TaskFragment {
	
	/**
	 * Shadowed by the id parameter of onCreateLoader, which is why that method reads this.id.
	 */
	private String id;
	private DebtorTN debtor;
	private String creditorName;
	private String debtorAccountNumber;
	private String recipientAddress;
	private String recipientAddressKind;
	private CurrencyTN amount;
	private Calendar dueDate;
	private String notes;
	private String category;
	private String picture;
	private GeolocationTN geolocation;
	private Boolean instant;
	
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// this.id selects the field; the bare name here would be the int loader id parameter.
		return new PeerToPeerPaymentTask(getActivity(), this.id, debtor, creditorName, debtorAccountNumber, recipientAddress, recipientAddressKind, amount, dueDate, notes, category, picture, geolocation, instant);
	}
	
	// The picture is kept as given.
	public final PeerToPeerPaymentFragment withPaymentDetails(String id, DebtorTN debtor, String creditorName, String debtorAccountNumber, String recipientAddress, String recipientAddressKind, CurrencyTN amount, Calendar dueDate, String notes, String category, String picture, GeolocationTN geolocation, Boolean instant) {
		// Replaces all thirteen fields, so any argument passed as null clears what an earlier call
		// or restore had set.
		this.id = id;
		this.debtor = debtor;
		this.creditorName = creditorName;
		this.debtorAccountNumber = debtorAccountNumber;
		this.recipientAddress = recipientAddress;
		this.recipientAddressKind = recipientAddressKind;
		this.amount = amount;
		this.dueDate = dueDate;
		this.notes = notes;
		this.category = category;
		this.picture = picture;
		this.geolocation = geolocation;
		this.instant = instant;
		
		return this;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			id = savedInstanceState.getString("id");
			debtor = (DebtorTN)savedInstanceState.getParcelable("debtor");
			creditorName = savedInstanceState.getString("creditor_name");
			debtorAccountNumber = savedInstanceState.getString("debtor_account_number");
			recipientAddress = savedInstanceState.getString("recipient_address");
			recipientAddressKind = savedInstanceState.getString("recipient_address_kind");
			amount = (CurrencyTN)savedInstanceState.getParcelable("amount");
			dueDate = (Calendar)savedInstanceState.getSerializable("due_date");
			notes = savedInstanceState.getString("notes");
			category = savedInstanceState.getString("category");
			// The picture is restored from whatever onSaveInstanceState wrote.
			picture = savedInstanceState.getString("picture");
			geolocation = (GeolocationTN)savedInstanceState.getParcelable("geolocation");
			// getBoolean returns false for a missing key, and onSaveInstanceState writes no key
			// for a null flag, so null comes back as false, while true and false come back
			// unchanged.
			instant = savedInstanceState.getBoolean("instant");
		}
	}
	
	@Override
	protected final void handleResult(Object result) {
		String code = (String)result;
		// Looked up on every result and never cached; when none is found, the result is dropped.
		PeerToPeerResultListener handler = (PeerToPeerResultListener)findInstance("resultHanlder", PeerToPeerResultListener.class);
		
		if (handler != null) handler.handleResult(code);
	}
	
	@Override
	protected final boolean handleError(ClientException exception) {
		// Looked up again on every error.
		PeerToPeerErrorListener handler = (PeerToPeerErrorListener)findInstance("errorHandler", PeerToPeerErrorListener.class);

		// The handler's answer is ignored; any present handler counts as handled.
		if (handler != null) {
			handler.handleError(exception);
			
			return true;
		}
		
		// Only a missing handler leaves the error unhandled.
		return false;
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		
		bundle.putString("id", id);
		// Parcelable and Serializable values are written even when null, and read back as null.
		bundle.putParcelable("debtor", debtor);
		bundle.putString("creditor_name", creditorName);
		bundle.putString("debtor_account_number", debtorAccountNumber);
		bundle.putString("recipient_address", recipientAddress);
		bundle.putString("recipient_address_kind", recipientAddressKind);
		bundle.putParcelable("amount", amount);
		bundle.putSerializable("due_date", dueDate);
		bundle.putString("notes", notes);
		bundle.putString("category", category);
		bundle.putString("picture", picture);
		bundle.putParcelable("geolocation", geolocation);
		// The null guard avoids unboxing a null Boolean, which would throw.
		if (instant != null) bundle.putBoolean("instant", instant);
	}
}
