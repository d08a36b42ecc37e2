/*
 * Holds a contact's display name and its e-mail entries, built either from a contacts content URI
 * or from a Parcel. fromUri reads one of two column layouts, chosen by fetchById. writeToParcel
 * and the Parcel constructor must keep the same field order: name, entry count, then address and
 * label for each entry. Query failures are printed and leave a partly filled contact rather than
 * throwing.
 */
package hr.telleza.android.jimba.telenor.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Contacts;

import hr.telleza.android.serial.ParcelUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmailContact implements Parcelable {
    public CharSequence displayName;
    /**
     * EmailEntry objects in cursor or parcel order; index 0 is treated as the primary address.
     */
    public List emails;

    public EmailContact() {
        emails = new ArrayList(5);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a count of 0 gives an empty
     * list.
     */
    EmailContact(Parcel parcel) {
        emails = new ArrayList(5);
        displayName = (String) ParcelUtil.readObject(parcel);
        int count = (Integer) ParcelUtil.readObject(parcel);
        for (int i = 0; i < count; i++) {
            EmailEntry email = new EmailEntry(this);
            email.address = (String) ParcelUtil.readObject(parcel);
            email.label = (String) ParcelUtil.readObject(parcel);
            emails.add(email);
        }
    }

    /**
     * Gives null instead of throwing when the index is -1 (the column is missing), when the index
     * is past the cursor's column count, or when the read fails.
     */
    private static String getStringColumn(Cursor cursor, int columnIndex) {
        if (columnIndex != -1 && cursor.getColumnCount() > columnIndex)
            try {
                return cursor.getString(columnIndex);
            } catch (Exception ignored) {
                return null;
            }
        else
            return null;
    }

    /**
     * When fetchById is false, the URI's last path segment is used as the person id: the name
     * comes from querying the URI itself, and the e-mails come from
     * Contacts.ContactMethods.CONTENT_EMAIL_URI filtered by "person = ?". When fetchById is true,
     * the URI is queried directly, and data1, data2 and display_name supply the address, label and
     * name. The returned contact is never null, but it may have no name and no e-mails.
     */
    public static EmailContact fromUri(Uri uri, ContentResolver resolver, boolean fetchById) {
        EmailContact contact = new EmailContact();
        Cursor cursor = null;
        try {
            int labelIdx;
            int emailIdx;
            int nameIdx;
            if (!fetchById) {
                String contactId = uri.getLastPathSegment();
                Cursor displayNameCursor = null;
                try {
                    displayNameCursor = resolver.query(uri, null, null, null, null);
                    // Only the first row is read for the name. A failure here, including a null
                    // cursor, is printed, and the e-mail query still runs.
                    if (displayNameCursor.moveToFirst()) {
                        int displayNameIdx = displayNameCursor.getColumnIndex("display_name");
                        contact.displayName = getStringColumn(displayNameCursor, displayNameIdx);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (displayNameCursor != null)
                        displayNameCursor.close();
                }
                cursor = resolver.query(Contacts.ContactMethods.CONTENT_EMAIL_URI, null, "person = ?", new String[]{
                        contactId
                }, null);
                emailIdx = cursor.getColumnIndex("data");
                labelIdx = cursor.getColumnIndex(Contacts.ContactMethods.LABEL);
                nameIdx = cursor.getColumnIndex("name");
            } else {
                cursor = resolver.query(uri, null, null, null, null);
                emailIdx = cursor.getColumnIndex("data1");
                labelIdx = cursor.getColumnIndex("data2");
                nameIdx = cursor.getColumnIndex("display_name");
            }
            if (cursor.moveToFirst())
                do {
                    // The row's name is used only if the earlier lookup left the name null, so the
                    // first row that has a name wins.
                    if (contact.displayName == null)
                        contact.displayName = getStringColumn(cursor, nameIdx);
                    String typeName = getStringColumn(cursor, labelIdx);
                    String email = getStringColumn(cursor, emailIdx);
                    // One entry is added per row, even when its address or label is null.
                    EmailEntry emailEntry = new EmailEntry(contact);
                    emailEntry.address = email;
                    emailEntry.label = typeName;
                    contact.emails.add(emailEntry);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return contact;
    }

    /**
     * Returns null when the list is empty; otherwise returns the first entry's address, which may
     * itself be null.
     */
    public final String getPrimaryEmail() {
        if (emails.size() == 0)
            return null;
        EmailEntry emailEntry = (EmailEntry) emails.get(0);
        return emailEntry.address;
    }

    public final int getEmailCount() {
        return emails.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtil.writeObject(parcel, displayName);
        // The count is written before the entries so the reading constructor knows how many
        // address/label pairs follow.
        ParcelUtil.writeObject(parcel, emails.size());
        for (Iterator emailIter = emails.iterator(); emailIter.hasNext();) {
            EmailEntry email = (EmailEntry) emailIter.next();
            ParcelUtil.writeObject(parcel, email.address);
            ParcelUtil.writeObject(parcel, email.label);
        }

    }

    public static Uri EMAIL_URI = Uri.parse("content://com.android.contacts/data/emails");
    public static final android.os.Parcelable.Creator CREATOR = new EmailContactCreator();

}
