/*
 * Describes one survey question with its position, id, title, description, type, allowed units of
 * measure, mandatory flag and an optional answer, and moves it through an Android Parcel. The
 * answer is a nested SurveyAnswerTN, passed to ParcelUtil as a single object. Parcel order is
 * question id, order, title, description, type, unit count, unit list, mandatory flag, answer, and
 * the Parcel constructor must follow it exactly. toString nests the answer's own JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

@SuppressWarnings({"UnusedDeclaration"})
public class SurveyQuestionTN implements IDataObject
{
    private Integer order;
    private String questionId;
    private String title;
    private String description;
    private ArrayList<String> unitsOfMeasure;
    private Boolean mandatory;
    private String questionType;
    private SurveyAnswerTN answer;

    public SurveyQuestionTN()
    {
    }

    // Reads each field in the order writeToParcel writes it, so the question id comes before
    // order.
    public SurveyQuestionTN(final Parcel inParcel)
    {
        setQuestionId((String) ParcelUtil.readObject(inParcel));
        setOrder((Integer) ParcelUtil.readObject(inParcel));
        setTitle((String) ParcelUtil.readObject(inParcel));
        setDescription((String) ParcelUtil.readObject(inParcel));
        setQuestionType((String) ParcelUtil.readObject(inParcel));
        // The count is unboxed for the list capacity, so it must exist. readList restores the
        // entries themselves.
        final Integer size = (Integer) ParcelUtil.readObject(inParcel);
        unitsOfMeasure = new ArrayList<String>(size);
        inParcel.readList(unitsOfMeasure, getClass().getClassLoader());
        setMandatory((Boolean) ParcelUtil.readObject(inParcel));
        setAnswer((SurveyAnswerTN) ParcelUtil.readObject(inParcel));
    }

    // Never returns null: a missing list is replaced by an empty one, which writeToParcel relies
    // on to write count 0.
    public final ArrayList<String> getUnitsOfMeasure()
    {
        if (unitsOfMeasure == null)
        {
            unitsOfMeasure = new ArrayList<String>();
        }
        return unitsOfMeasure;
    }

    public final void setAnswer(final SurveyAnswerTN inAnswer)
    {
        answer = inAnswer;
    }

    public final void setMandatory(final Boolean inMandatory)
    {
        mandatory = inMandatory;
    }

    public final void setOrder(final Integer inOrder)
    {
        order = inOrder;
    }

    public final void setQuestionId(final String inQuestionId)
    {
        questionId = inQuestionId;
    }

    public final void setTitle(final String inTitle)
    {
        title = inTitle;
    }

    public final void setDescription(final String inDescription)
    {
        description = inDescription;
    }

    public final void setQuestionType(final String inQuestionType)
    {
        questionType = inQuestionType;
    }

    public static final Parcelable.Creator CREATOR = new SurveyQuestionTNCreator();

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel inParcel, final int inFlags)
    {
        ParcelUtil.writeObject(inParcel, questionId);
        ParcelUtil.writeObject(inParcel, order);
        ParcelUtil.writeObject(inParcel, title);
        ParcelUtil.writeObject(inParcel, description);
        ParcelUtil.writeObject(inParcel, questionType);
        // The count goes before the list so the constructor can size its list. The count is
        // written through ParcelUtil and the list with Parcel.writeList, and the reader uses the
        // same pair of calls.
        ParcelUtil.writeObject(inParcel, getUnitsOfMeasure().size());
        inParcel.writeList(getUnitsOfMeasure());
        ParcelUtil.writeObject(inParcel, mandatory);
        ParcelUtil.writeObject(inParcel, answer);
    }

    @Override
    public String toString()
    {
        // order, mandatory and answer are appended unquoted. A null answer prints null, and a set
        // one prints its JSON-like object, e.g. "answer":{"text":"Yes",...}.
        return "{" +
               "\"question-id\":" + (questionId != null ? "\"" + questionId + "\"" : null) +
               ",\"order\":" + order +
               ",\"title\":" + (title != null ? "\"" + title + "\"" : null) +
               ",\"description\":" + (description != null ? "\"" + description + "\"" : null) +
               ",\"question-type\":" + (questionType != null ? "\"" + questionType + "\"" : null) +
               ",\"units-of-measure\":" + getUnitsOfMeasure() +
               ",\"is-mandatory\":" + mandatory +
               ",\"answer\":" + answer +
               "}";
    }
}
