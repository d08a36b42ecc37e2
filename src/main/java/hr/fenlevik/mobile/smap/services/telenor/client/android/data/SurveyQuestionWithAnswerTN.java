/*
 * Pairs a question id with its SurveyAnswerTN and moves both through an Android Parcel, writing
 * the id and then the answer, which the Parcel constructor reads back in that order.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

@SuppressWarnings({"UnusedDeclaration"})
public class SurveyQuestionWithAnswerTN implements IDataObject
{
    private String questionId;
    private SurveyAnswerTN answer;

    public SurveyQuestionWithAnswerTN()
    {
    }

    // Reads the id first and the nested answer second, matching writeToParcel.
    public SurveyQuestionWithAnswerTN(final Parcel inParcel)
    {
        setQuestionId((String) ParcelUtil.readObject(inParcel));
        setAnswer((SurveyAnswerTN) ParcelUtil.readObject(inParcel));
    }

    public final void setAnswer(final SurveyAnswerTN inAnswer)
    {
        answer = inAnswer;
    }

    public final void setQuestionId(final String inQuestionId)
    {
        questionId = inQuestionId;
    }

    public static final Parcelable.Creator CREATOR = new SurveyQuestionWithAnswerTNCreator();

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel inParcel, final int inFlags)
    {
        ParcelUtil.writeObject(inParcel, questionId);
        ParcelUtil.writeObject(inParcel, answer);
    }

    @Override
    public String toString()
    {
        // The answer is appended through its own toString, or as null when unset.
        return "{" +
               "\"question-id\":" + (questionId != null ? "\"" + questionId + "\"" : null) +
               ",\"answer\":" + answer +
               "}";
    }
}
