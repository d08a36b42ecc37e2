/*
 * Holds thirteen inputs and, in fetchResult, passes them to createOwnAccountTransfer on a
 * TelenorClientService connected with the key "initiatePeerToPeerPaymentTN". The return value, or
 * any Exception caught, is wrapped in a TaskResult, and PeerToPeerPaymentFragment casts the value
 * to String.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

import java.util.Calendar;

public final class PeerToPeerPaymentTask extends ClientLoader {
	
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
	/**
	 * May be null, or false once the fragment has restored a flag that was null.
	 */
	private Boolean instant;
	
	/**
	 * Stores each argument as given, with no checks.
	 */
	public PeerToPeerPaymentTask(Context context, String id, DebtorTN debtor, String creditorName, String debtorAccountNumber, String recipientAddress, String recipientAddressKind, CurrencyTN amount, Calendar dueDate, String notes, String category, String picture, GeolocationTN geolocation, Boolean instant) {
		super(context);
		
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
	}
	
	/**
	 * Any Exception from connect or from the call becomes an error result; odgovor holds whichever
	 * outcome applies.
	 */
	@Override
	public final TaskResult fetchResult() {
		TaskResult odgovor;
		
		try {
			TelenorClientService client = connect(TelenorClientService.class, "initiatePeerToPeerPaymentTN");
			odgovor = new TaskResult(client.createOwnAccountTransfer(id, debtor, creditorName, debtorAccountNumber, recipientAddress, recipientAddressKind, amount, dueDate, notes, category, picture, geolocation, instant));
		} catch (Exception ex) {
			odgovor = new TaskResult(ex);
		}
		
		return odgovor;
	}
}
