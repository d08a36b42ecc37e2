package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;

import java.util.Comparator;

/**
 * Orders messages newest first by creation date. Messages without a date are placed after those
 * with one.
 */
final class MessageDateComparator implements Comparator
{	
	final VirtualInboxFragment outer;
	
	MessageDateComparator(VirtualInboxFragment outer)
	{
		this.outer = outer;
	}

	// newest first
	@Override
	public final int compare(Object object1, Object object2)
	{
		CorrespondenceCommunicationTN msg1 = (CorrespondenceCommunicationTN) object1;
		CorrespondenceCommunicationTN msg2 = (CorrespondenceCommunicationTN) object2;
		if (msg1.getDateCreated() == null || msg2.getDateCreated() == null)
		{
			return (msg1.getDateCreated() == null ? 1 : 0) - (msg2.getDateCreated() == null ? 1 : 0);
		}
		return (msg2.getDateCreated().compareTo(msg1.getDateCreated()));
	}
}
