/*
 * Parcelable message record made of a numeric id, title, sender, summary, content, a Calendar time
 * and a list of KeyValue tags. The Parcel constructor and writeToParcel share one field order that
 * ends with the tags as a typed list. toString gives a JSON-like view with a formatted time.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Message implements IDataObject {
    
    /**
     * Used by MessagesHolder to read its msgs list.
     */
    public static final Parcelable.Creator CREATOR = new MessageCreator();
    
    private Long messageId;
    private String title;
    private String sender;
    private String summary;
    private String content;
    private Calendar time;
    private ArrayList  tags;

    public Message() {

    }

    public Message(Parcel parcel) {

        // The read order must match writeToParcel: messageId, title, sender, summary, content,
        // time, then tags.
        messageId = (Long) ParcelUtil.readObject(parcel);
        title = (String) ParcelUtil.readObject(parcel);
        sender = (String) ParcelUtil.readObject(parcel);
        summary = (String) ParcelUtil.readObject(parcel);
        content = (String) ParcelUtil.readObject(parcel);
        time = (Calendar)  ParcelUtil.readObject(parcel);

        tags = new ArrayList();
        // The tags are read with KeyValue.CREATOR, and the list is never null afterwards.
        parcel.readTypedList(tags, KeyValue.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        // messageId prints unquoted. time uses the pattern dd-MM-yyyy HH:mm:ss.SSS Z in the
        // device's default zone, and a null time prints the text null.
        return "{" +
               "\"messageId\":".replaceAll("_", "-") + (messageId != null ? messageId : null) +
               ",\"title\":".replaceAll("_", "-") + (title != null ? "\"" + title + "\"" : null) +
               ",\"sender\":".replaceAll("_", "-") + (sender != null ? "\"" + sender + "\"" : null) +
               ",\"summary\":".replaceAll("_", "-") + (summary != null ? "\"" + summary + "\"" : null) +
               ",\"content\":".replaceAll("_", "-") + (content != null ? "\"" + content + "\"" : null) +
               ",\"time\":".replaceAll("_", "-") + (time != null ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z").format(time.getTime()) : "null") +
               ",\"tags\":".replaceAll("_", "-") + tags +
               "}";
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {

        ParcelUtil.writeObject(out, messageId);
        ParcelUtil.writeObject(out, title);
        ParcelUtil.writeObject(out, sender);
        ParcelUtil.writeObject(out, summary);
        ParcelUtil.writeObject(out, content);
        ParcelUtil.writeObject(out, time);

        // A null tags list becomes an empty list in the field itself, so readers always get a list
        // back.
        if (tags == null) {

            tags = new ArrayList();
        }
        out.writeTypedList(tags);
    }
}
