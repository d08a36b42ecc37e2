/*
 * Holds one survey answer, which may carry a boolean, a number, a text, a calendar date, a unit of
 * measure and an option id, and passes it through an Android Parcel. The parcel order is text,
 * boolean, number, date, unit, option id, which differs from the field declaration order. The
 * Parcel constructor must read exactly that order. toString builds a JSON-like view whose number
 * and date formats do not depend on the device locale.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings({"UnusedDeclaration"})
public class SurveyAnswerTN implements IDataObject
{
    // Boxed types let each kind of answer stay null when it is unused.
    private Boolean boolAnswer;
    private Double numeric;
    private String text;
    private Calendar date;
    private String unitOfMeasure;
    private String optionId;

    public SurveyAnswerTN()
    {
    }

    // Reads in the order writeToParcel writes: text first, then boolean, number, date, unit and
    // option id.
    public SurveyAnswerTN(final Parcel inParcel)
    {
        setText((String) ParcelUtil.readObject(inParcel));
        setBoolAnswer((Boolean) ParcelUtil.readObject(inParcel));
        setNumeric((Double) ParcelUtil.readObject(inParcel));
        setDate((Calendar) ParcelUtil.readObject(inParcel));
        setUnitOfMeasure((String) ParcelUtil.readObject(inParcel));
        setOptionId((String) ParcelUtil.readObject(inParcel));
    }

    public final void setBoolAnswer(final Boolean inBoolAnswer)
    {
        boolAnswer = inBoolAnswer;
    }

    public final void setNumeric(final Double inNumeric)
    {
        numeric = inNumeric;
    }

    public final void setText(final String inText)
    {
        text = inText;
    }

    public final void setDate(final Calendar inDate)
    {
        date = inDate;
    }

    public final void setUnitOfMeasure(final String inUnitOfMeasure)
    {
        unitOfMeasure = inUnitOfMeasure;
    }

    public final void setOptionId(final String inOptionId)
    {
        optionId = inOptionId;
    }

    public static final Parcelable.Creator CREATOR = new SurveyAnswerTNCreator();

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel inParcel, final int inFlags)
    {
        ParcelUtil.writeObject(inParcel, text);
        ParcelUtil.writeObject(inParcel, boolAnswer);
        ParcelUtil.writeObject(inParcel, numeric);
        ParcelUtil.writeObject(inParcel, date);
        ParcelUtil.writeObject(inParcel, unitOfMeasure);
        ParcelUtil.writeObject(inParcel, optionId);
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"text\":").append(text != null ? "\"" + text + "\"" : null);
        // The boolean is printed unquoted, and a null value appends the text null.
        sb.append(",\"bool-answer\":").append(boolAnswer);
        sb.append(",\"numeric\":");
        if (numeric != null)
        {
            // The pattern and US symbols give exactly eight decimals with a dot, whatever the
            // device locale. For example, 3.5 becomes 3.50000000 and 1234.5 becomes 1234.50000000,
            // with no grouping.
            final DecimalFormat formatter = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(formatter.format(numeric));
        }
        else
        {
            sb.append("null");
        }
        sb.append(",\"date\":");
        if (date != null)
        {
            // Formats as day-month-year, 24-hour time, milliseconds and an RFC 822 offset such as
            // +0100. The formatter takes the calendar's own zone, so the printed time and offset
            // match the stored calendar rather than the device zone.
            final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            formatter.setTimeZone(date.getTimeZone());
            sb.append("\"").append(formatter.format(date.getTime())).append("\"");
        }
        else
        {
            sb.append("null");
        }
        sb.append(",\"unit-of-measure\":").append(unitOfMeasure != null ? "\"" + unitOfMeasure + "\"" : null);
        sb.append(",\"option-id\":").append(optionId != null ? "\"" + optionId + "\"" : null);
        sb.append("}");
        return sb.toString();
    }
}
