/*
 * Holds one correspondence message (a title, a body object, a list of attachments and a separate
 * attachment count) so it can move across Android Parcels or be printed as JSON-style text.
 * writeToParcel emits the title, the body, the attachment list as a size followed by each element,
 * and then the count. The Parcel constructor reads that same sequence back, so the two must change
 * together. getAttachments creates an empty list on first use, which lets both writeToParcel and
 * toString handle a message whose attachments were never set.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

public class CorrespondenceMessageTN implements IDataObject {

	private String title;

	public final String getTitle() {
		return title;
	}

	private CorrespondenceMessageBodyTN body;

	public final void setBody(final CorrespondenceMessageBodyTN body) {
		this.body = body;
	}

	/**
	 * Stored apart from the attachments list; nothing here keeps it equal to the list size, and
	 * both values travel through the parcel.
	 */
	private Integer attachmentCount;

	public final void setAttachmentCount(final Integer attachmentCount) {
		this.attachmentCount = attachmentCount;
	}

	/**
	 * Raw list expected to hold CorrespondenceMessageAttachmentTN items; writeToParcel casts each
	 * element to that type, so any other element type fails with ClassCastException.
	 */
	private ArrayList attachments;

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final void setAttachments(final ArrayList attachments) {
		this.attachments = attachments;
	}

	public final CorrespondenceMessageBodyTN getBody() {
		return this.body;
	}

	public final ArrayList getAttachments() {
		if (null == this.attachments) {
			this.attachments = new ArrayList<CorrespondenceMessageAttachmentTN>();
		}
		return this.attachments;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{").append("\"title\":").append(null != title ? "\"" + title + "\"" : null);
		sb.append(",\"body\":").append(body);
		sb.append(",\"attachments\":").append(getAttachments());
		sb.append(",\"attachment-count\":").append(attachmentCount);
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, title);
		ParcelUtil.writeObject(out, body);
		// The size goes ahead of the items so the reader knows how many to read; for example, two
		// attachments write 2 followed by two objects.
		ParcelUtil.writeObject(out, this.getAttachments().size());
		final Iterator iterator = this.getAttachments().iterator();
		while (iterator.hasNext()) {
			final CorrespondenceMessageAttachmentTN _value_ = (CorrespondenceMessageAttachmentTN) iterator.next();
			ParcelUtil.writeObject(out, _value_);
		}
		ParcelUtil.writeObject(out, attachmentCount);
	}

	/**
	 * Creates a new instance based on specified {@link Parcel}.
	 */
	public CorrespondenceMessageTN(Parcel in) {
		title = (String) ParcelUtil.readObject(in);
		body = (CorrespondenceMessageBodyTN) ParcelUtil.readObject(in);
		final int attachments$count = (Integer) ParcelUtil.readObject(in);
		this.attachments = new ArrayList<CorrespondenceMessageAttachmentTN>(attachments$count);
		// Counts down from the stored size; with 0 the loop is skipped and an empty list remains.
		for (int i = attachments$count; i > 0; i--) {
			attachments.add(CorrespondenceMessageAttachmentTN.class.cast(ParcelUtil.readObject(in)));
		}
		attachmentCount = (Integer) ParcelUtil.readObject(in);

	}

	/**
	 * Creates a new instance of this object.
	 */
	public CorrespondenceMessageTN() {

	}

	public static final Parcelable.Creator CREATOR = new CorrespondenceMessageTNCreator();
}
