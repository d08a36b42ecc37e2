/*
 * Parcelable page of messages: a list of Message objects plus unread and total counts, written and
 * read in that order.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class MessagesHolder implements IDataObject {
    
    public static final Parcelable.Creator CREATOR = new MessagesHolderCreator();
    
    private  ArrayList msgs;
    private Long unreadCount;
    private Long totalCount;

    public MessagesHolder() {

    }

    public MessagesHolder(Parcel parcel) {

        msgs = new ArrayList();
        // The messages are read with Message.CREATOR, and the list is never null afterwards.
        parcel.readTypedList(msgs, Message.CREATOR);

        unreadCount = (Long) ParcelUtil.readObject(parcel);
        totalCount = (Long) ParcelUtil.readObject(parcel);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        // Messages print through Message.toString, and null counts print as null.
        return "{" +
               "\"msgs\":".replaceAll("_", "-") + msgs +
               ",\"unreadCount\":".replaceAll("_", "-") + unreadCount +
               ",\"totalCount\":".replaceAll("_", "-") + totalCount +
               "}";
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {

        // A null list becomes an empty list in the field itself before writeTypedList.
        if (msgs == null) {
            
            msgs = new ArrayList();
        }
        out.writeTypedList(msgs);

        ParcelUtil.writeObject(out, unreadCount);
        ParcelUtil.writeObject(out, totalCount);
    }
}
