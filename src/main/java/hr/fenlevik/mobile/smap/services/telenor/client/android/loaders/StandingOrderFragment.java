/*
 * Builds a StandingOrderTask from fifteen fields set by withOrderDetails and carried across
 * recreation through the saved-state bundle. The loader's result is cast to CommandResultTN and
 * passed to a StandingOrderResultListener, and errors go to a StandingOrderErrorListener; both are
 * found through findInstance on every callback. Integer fields are saved only when non-null and
 * are restored with getInt, so a null does not come back as null after recreation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;

import java.util.Calendar;

/**
 * Holds standing-order inputs in fields that survive recreation only through onSaveInstanceState and
 * onCreate.
 */
public final class StandingOrderFragment extends TaskFragment {
	
	private String arrangementNumber;
	private String nickname;
	private String customerNumber;
	private CustomerOrderCreditTransferTN transferDetails;
	/**
	 * Six boxed Integer fields (group, code, isFixed, standingOrderType, timeInterval and
	 * notifyOfExecution) may be null until a restore.
	 */
	private Integer group;
	private Integer code;
	private Integer isFixed;
	private Integer standingOrderType;
	private String period;
	private Integer timeInterval;
	/**
	 * Calendars are saved as Serializable, so null dates come back as null.
	 */
	private Calendar paymentDate;
	private Calendar startDate;
	private Calendar endDate;
	private Calendar firstPaymentDate;
	private Integer notifyOfExecution;
	
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// Fields go in the StandingOrderTask constructor's order, read as they stand when the
		// loader is created.
		return new StandingOrderTask(getActivity(), arrangementNumber, nickname, customerNumber, transferDetails, group, code, isFixed, standingOrderType, period, timeInterval, paymentDate, startDate, endDate, firstPaymentDate, notifyOfExecution);
	}
	
	// The arrangement number is kept as given.
	public final StandingOrderFragment withOrderDetails(String arrangementNumber, String nickname, String customerNumber, CustomerOrderCreditTransferTN transferDetails, Integer group, Integer code, Integer isFixed, Integer standingOrderType, String period, Integer timeInterval, Calendar paymentDate, Calendar startDate, Calendar endDate, Calendar firstPaymentDate, Integer notifyOfExecution) {
		this.arrangementNumber = arrangementNumber;
		this.nickname = nickname;
		this.customerNumber = customerNumber;
		this.transferDetails = transferDetails;
		this.group = group;
		this.code = code;
		this.isFixed = isFixed;
		this.standingOrderType = standingOrderType;
		this.period = period;
		this.timeInterval = timeInterval;
		this.paymentDate = paymentDate;
		this.startDate = startDate;
		this.endDate = endDate;
		this.firstPaymentDate = firstPaymentDate;
		this.notifyOfExecution = notifyOfExecution;
		
		return this;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			arrangementNumber = savedInstanceState.getString("arrangement_number");
			nickname = savedInstanceState.getString("nickname");
			customerNumber = savedInstanceState.getString("customer_number");
			transferDetails = (CustomerOrderCreditTransferTN)savedInstanceState.getParcelable("transfer_details");
			// getInt returns 0 for a missing key, so an Integer saved as null comes back as 0;
			// e.g. timeInterval null writes no key and is restored as 0, while a saved 3 is
			// restored as 3.
			group = savedInstanceState.getInt("group");
			code = savedInstanceState.getInt("code");
			isFixed = savedInstanceState.getInt("is_fixed");
			standingOrderType = savedInstanceState.getInt("standing_order_type");
			period = savedInstanceState.getString("period");
			timeInterval = savedInstanceState.getInt("time_interval");
			paymentDate = (Calendar)savedInstanceState.getSerializable("payment_date");
			startDate = (Calendar)savedInstanceState.getSerializable("start_date");
			endDate = (Calendar)savedInstanceState.getSerializable("end_date");
			firstPaymentDate = (Calendar)savedInstanceState.getSerializable("first_payment_date");
			notifyOfExecution = savedInstanceState.getInt("notify_of_execution");
		}
	}
	
	@Override
	protected final void handleResult(Object result) {
		// The cast assumes the loader returned a CommandResultTN, unlike the String results of the
		// other fragments.
		CommandResultTN submitResult = (CommandResultTN)result;
		StandingOrderResultListener handler = (StandingOrderResultListener)findInstance("resultHanlder", StandingOrderResultListener.class);
		
		if (handler != null) handler.handleResult(submitResult);
	}
	
	@Override
	protected final boolean handleError(ClientException exception) {
		StandingOrderErrorListener handler = (StandingOrderErrorListener)findInstance("errorHandler", StandingOrderErrorListener.class);
		
		// False when no listener exists or when the listener declines.
		return (handler != null) && handler.handleError(exception);
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		
		bundle.putString("arrangement_number", arrangementNumber);
		bundle.putString("nickname", nickname);
		bundle.putString("customer_number", customerNumber);
		bundle.putParcelable("transfer_details", transferDetails);
		// Each Integer is written only when non-null, since putInt takes a primitive and unboxing
		// null would throw.
		if (group != null) bundle.putInt("group", group);
		if (code != null) bundle.putInt("code", code);
		if (isFixed != null) bundle.putInt("is_fixed", isFixed);
		if (standingOrderType != null) bundle.putInt("standing_order_type", standingOrderType);
		// Strings, Parcelables and Serializables are written even when null.
		bundle.putString("period", period);
		if (timeInterval != null) bundle.putInt("time_interval", timeInterval);
		bundle.putSerializable("payment_date", paymentDate);
		bundle.putSerializable("start_date", startDate);
		bundle.putSerializable("end_date", endDate);
		bundle.putSerializable("first_payment_date", firstPaymentDate);
		if (notifyOfExecution != null) bundle.putInt("notify_of_execution", notifyOfExecution);
	}
}
