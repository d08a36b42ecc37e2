/*
 * Carries a survey's summary (template id, title, description, publish date and uri) and moves it
 * through an Android Parcel. Fields go into the parcel as template id, title, description, publish
 * date, uri, which differs from the declaration order, and the Parcel constructor reads that same
 * sequence. toString gives a JSON-like view in which the date is formatted in its own calendar's
 * time zone.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings({"UnusedDeclaration"})
public class SurveyInfoTN implements IDataObject
{
    private String templateId;
    private Calendar datePublished;
    private String title;
    private String description;
    private String uri;

    public SurveyInfoTN()
    {
    }
    
    // Must mirror writeToParcel step by step; the date is read fourth, after the description.
    public SurveyInfoTN(final Parcel inParcel)
    {
        setTemplateId((String) ParcelUtil.readObject(inParcel));
        setTitle((String) ParcelUtil.readObject(inParcel));
        setDescription((String) ParcelUtil.readObject(inParcel));
        setDatePublished((Calendar) ParcelUtil.readObject(inParcel));
        setUri((String) ParcelUtil.readObject(inParcel));
    }

    public final void setTemplateId(final String inTemplateId)
    {
        templateId = inTemplateId;
    }

    public final void setDatePublished(final Calendar inDatePublished)
    {
        datePublished = inDatePublished;
    }

    public final void setTitle(final String inTitle)
    {
        title = inTitle;
    }

    public final void setDescription(final String inDescription)
    {
        description = inDescription;
    }

    public final void setUri(final String inUri)
    {
        uri = inUri;
    }

    public static final Parcelable.Creator CREATOR = new SurveyInfoTNCreator();

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel inParcel, final int inFlags)
    {
        ParcelUtil.writeObject(inParcel, templateId);
        ParcelUtil.writeObject(inParcel, title);
        ParcelUtil.writeObject(inParcel, description);
        ParcelUtil.writeObject(inParcel, datePublished);
        ParcelUtil.writeObject(inParcel, uri);
    }

    @Override

    public String toString()
    {
        // Built before the return so that the date, which needs a formatter, can go into the
        // single concatenation as either a quoted string or a bare null.
        final String datePublishedText;
        if (datePublished != null)
        {
            // Day-month-year, 24-hour time with milliseconds, then the zone offset; the US locale
            // keeps digits and symbols independent of the device.
            final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            // Using the calendar's zone keeps the printed offset equal to the stored one. For
            // example, a calendar in a +0100 zone prints +0100 even on a device set to another
            // zone.
            formatter.setTimeZone(datePublished.getTimeZone());
            datePublishedText = "\"" + formatter.format(datePublished.getTime()) + "\"";
        }
        else
        {
            datePublishedText = "null";
        }
        return "{" +
               "\"template-id\":" + (templateId != null ? "\"" + templateId + "\"" : null) +
               ",\"title\":" + (title != null ? "\"" + title + "\"" : null) +
               ",\"description\":" + (description != null ? "\"" + description + "\"" : null) +
               ",\"date-published\":" + datePublishedText +
               ",\"uri\":" + (uri != null ? "\"" + uri + "\"" : null) +
               "}";
    }
}
