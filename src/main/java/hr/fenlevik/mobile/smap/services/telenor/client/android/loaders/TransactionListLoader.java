/*
 * Fragment that loads a filtered, paged transaction list for one account and hands the
 * TransactionListResponseTN to a listener it looks up. setArguments fills the fields with the full
 * query, and onCreateLoader copies them into a TransactionListTask. onSaveInstanceState and
 * onCreate carry the fields across recreation under matching keys. Results go to a
 * TransactionListListener and errors go to a TransactionErrorHandler2, each found through
 * findInstance on every call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Fragment for loading data (transaction list) from server.
 */
public final class TransactionListLoader extends TaskFragment {

	/**
	 * The whole query is held in fields and survives recreation only through onSaveInstanceState and
	 * onCreate.
	 */
	private String accountNumber;
	private String description;
	/**
	 * Raw ArrayList fields that are saved with putStringArrayList, so their elements must be
	 * strings.
	 */
	private ArrayList types;
	/**
	 * Nullable boxed filters. They are saved with putSerializable, so a null is written rather
	 * than left out.
	 */
	private Double amountFrom;
	private Double amountTo;
	/**
	 * Calendar values are stored whole through putSerializable and cast back on restore.
	 */
	private Calendar dateFrom;
	private Calendar dateTo;
	private ArrayList currency;
	private String direction;
	private String status;
	private String beneficiary;
	private String relatedCardNumber;
	private Double latitude;
	private Double longitude;
	private Integer radius;
	private Integer standingOrderId;
	/**
	 * Boxed field, but onCreate restores it with getBoolean, which gives false for a missing key,
	 * so after a restore it is never null.
	 */
	private Boolean skipDetails;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	@Override
	public final Loader onCreateLoader(final int id, final Bundle args) {
		// Built from the fields as they are at creation, so setArguments or the restore in
		// onCreate has to run first.
		return new TransactionListTask(getContext(), accountNumber, description, types,
				amountFrom, amountTo, dateFrom, dateTo, currency, direction,
				status, beneficiary, relatedCardNumber, latitude, longitude,
				radius, standingOrderId, skipDetails, pageSize, pageNumber,
				sortOrder, sortType);
	}

	/**
	 * Returns this for chaining. Only the fields change, so a loader that was already created
	 * keeps its previous query.
	 */
	public final TransactionListLoader setArguments(final String accountNumber,
			final String description,
			final ArrayList types, // ArrayList
														// <String>
			final Double amountFrom, final Double amountTo,
			final Calendar dateFrom, final Calendar dateTo,
			final ArrayList currency, // ArrayList <String>
			final String direction, final String status,
			final String beneficiary, final String relatedCard,
			final Double latitudeValue,
			final Double longitudeValue, final Integer radiusValue,
			final Integer standingOrderId, final Boolean skipDetails,
			final Integer pageSize, final Integer pageNumber,
			final String sortOrder, final String sortType) {

		this.accountNumber = accountNumber;
		this.description = description;
		this.types = types;
		this.amountFrom = amountFrom;
		this.amountTo = amountTo;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.currency = currency;
		this.direction = direction;
		this.status = status;
		this.beneficiary = beneficiary;
		// related card number, latitude, longitude and radius filter by card and location
		this.relatedCardNumber = relatedCard;
		this.latitude = latitudeValue;
		this.longitude = longitudeValue;
		this.radius = radiusValue;
		this.standingOrderId = standingOrderId;
		this.skipDetails = skipDetails;

		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;

		return this;
	}

	@Override
	public final void onCreate(final Bundle state) {
		super.onCreate(state);
		if (state != null) {
			this.accountNumber = state.getString("account_number");
			this.description = state.getString("description");
			// Each key read here must match the key written in onSaveInstanceState.
			this.types = state.getStringArrayList("types");
			// Boxed numbers are read with getNumber and cast to the field's type, Double or
			// Integer, matching the putSerializable writes below.
			this.amountFrom = (Double) getNumber(state, "amount_from");
			this.amountTo = (Double) getNumber(state, "amount_to");
			this.dateFrom = (Calendar) state.getSerializable("date_from");
			this.dateTo = (Calendar) state.getSerializable("date_to");
			this.currency = state.getStringArrayList("currency");
			this.direction = state.getString("direction");
			this.status = state.getString("status");
			this.beneficiary = state.getString("beneficiary");
			this.relatedCardNumber = state.getString("related_card_number");
			this.latitude = (Double) getNumber(state, "latitude");
			this.longitude = (Double) getNumber(state, "longitude");
			this.radius = (Integer) getNumber(state, "radius");
			this.standingOrderId = (Integer) getNumber(state,
					"standing_order_id");
			this.skipDetails = state.getBoolean("skip_details");
			this.pageSize = (Integer) getNumber(state, "page_size");
			this.pageNumber = (Integer) getNumber(state, "page_number");
			this.sortOrder = state.getString("sort_order");
			this.sortType = state.getString("sort_type");
		}
	}

	@Override
	protected final void handleResult(final Object result) {
		// Unchecked cast: a result of any other type throws ClassCastException.
		TransactionListResponseTN r = (TransactionListResponseTN) result;
		// Looked up on every result and not cached; with no listener, the result is dropped.
		TransactionListListener resultHanlder = (TransactionListListener) findInstance("resultHanlder",
				TransactionListListener.class);
		if (resultHanlder != null) {
			resultHanlder.onTransactionListReceived(r);
		}
	}

	@Override
	protected final boolean handleError(final ClientException e) {
		TransactionErrorHandler2 errorHandler = (TransactionErrorHandler2) findInstance("errorHandler",
				TransactionErrorHandler2.class);
		if (errorHandler != null) {
			// Any value it returns is not used; once a handler is found, the error is always
			// reported as handled.
			errorHandler.handleTransactionListError(e);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void onSaveInstanceState(final Bundle state) {
		super.onSaveInstanceState(state);
		// These keys must stay the same as the ones read in onCreate.
		state.putString("account_number", accountNumber);
		state.putString("description", description);
		state.putStringArrayList("types", types);
		// putSerializable accepts null, so an unset amount filter is written as null rather than
		// skipped.
		state.putSerializable("amount_from", amountFrom);
		state.putSerializable("amount_to", amountTo);
		state.putSerializable("date_from", dateFrom);
		state.putSerializable("date_to", dateTo);
		state.putStringArrayList("currency", currency);
		state.putString("direction", direction);
		state.putString("status", status);
		state.putString("beneficiary", beneficiary);
		state.putString("related_card_number", relatedCardNumber);
		// Location values follow the same nullable serializable path as the amounts.
		state.putSerializable("latitude", latitude);
		state.putSerializable("longitude", longitude);
		state.putSerializable("radius", radius);
		state.putSerializable("standing_order_id", standingOrderId);
		// putBoolean unboxes skipDetails, so it needs a value whenever state is saved.
		state.putBoolean("skip_details", skipDetails);
		state.putSerializable("page_size", pageSize);
		state.putSerializable("page_number", pageNumber);
		state.putString("sort_order", sortOrder);
		state.putString("sort_type", sortType);

	}
}
