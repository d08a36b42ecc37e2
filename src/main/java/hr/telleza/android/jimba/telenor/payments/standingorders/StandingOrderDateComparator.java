/*
 * Comparator for lists of StandingOrderDetailsTN; an element of any other type fails the cast with
 * a ClassCastException.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StandingOrderDetailsTN;

import java.util.Comparator;

public final class StandingOrderDateComparator implements Comparator {

	final StandingOrdersActivity activity;
	
	public StandingOrderDateComparator(StandingOrdersActivity activity) {
		this.activity = activity;
	}

	/**
	 * Ascending by next payment date. Orders without a date sort after dated ones.
	 */
	@Override
	public final int compare(Object input1, Object input2) {
		StandingOrderDetailsTN orderA = (StandingOrderDetailsTN) input1;
		StandingOrderDetailsTN orderB = (StandingOrderDetailsTN) input2;
		
		// Example: dates D1 before D2 and one missing date sort as D1, D2, then the undated one;
		// two undated orders compare as 0.
		return orderA.getNextPaymentDate() != null && orderB.getNextPaymentDate() != null 
				? orderA.getNextPaymentDate().compareTo(orderB.getNextPaymentDate()) 
				: orderA.getNextPaymentDate() != null ? -1 : orderB.getNextPaymentDate() != null ? 1 : 0;
	}
}
