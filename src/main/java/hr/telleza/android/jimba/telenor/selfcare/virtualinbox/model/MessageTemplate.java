/*
 * Immutable holder of a template's type, title and body that can be passed between screens as a
 * Parcelable. writeToParcel writes an int and then two strings, and the Parcel constructor reads
 * them back.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A ready-made message: the message type (the position in the new-message type list), its subject
 * line and its text.
 */
public final class MessageTemplate implements Parcelable {

    public static final Parcelable.Creator CREATOR = new MessageTemplateCreator();

    private final int type;

    private final String title;

    private final String body;

    public MessageTemplate(int type, String title, String body) {
        this.type = type;
        this.title = title;
        this.body = body;
    }

    /**
     * Reads must keep writeToParcel's order (type, title, body). Reordering either side would
     * shift the values into the wrong fields.
     */
    MessageTemplate(Parcel parcel) {
        type = parcel.readInt();
        title = parcel.readString();
        body = parcel.readString();
    }

    public final int getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    public final String getBody() {
        return body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(body);
    }
}
