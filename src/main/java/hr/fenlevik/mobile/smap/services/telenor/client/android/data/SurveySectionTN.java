/*
 * Models one survey section that holds child sections of the same type plus its questions, forming
 * a tree that is written into an Android Parcel. writeToParcel sends id, order, title and
 * description, then the child-section count followed by each child, then the question count
 * followed by each question. The Parcel constructor reads that sequence and uses the counts to
 * know how many objects to pull. toString prints the whole subtree.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

@SuppressWarnings({"UnusedDeclaration"})
public class SurveySectionTN implements IDataObject
{
    private String sectionId;
    private Integer order;
    private String title;
    private String description;
    private ArrayList<SurveySectionTN> surveySections;
    private ArrayList<SurveyQuestionTN> questions;

    public SurveySectionTN()
    {
    }

    public SurveySectionTN(final Parcel inParcel)
    {
        setSectionId((String) ParcelUtil.readObject(inParcel));
        setOrder((Integer) ParcelUtil.readObject(inParcel));
        setTitle((String) ParcelUtil.readObject(inParcel));
        setDescription((String) ParcelUtil.readObject(inParcel));
        // The count drives the loop, so it must match the number of objects written after it; a
        // wrong count shifts every later read.
        Integer size = (Integer) ParcelUtil.readObject(inParcel);
        surveySections = new ArrayList<SurveySectionTN>(size);
        for (int i = 0; i < size; i++)
        {
            // Class.cast accepts null but throws ClassCastException if the parcel holds another
            // type at this position.
            surveySections.add(SurveySectionTN.class.cast(ParcelUtil.readObject(inParcel)));
        }
        // Reuses the variable for the question count, which sits right after the last child
        // section.
        size = (Integer) ParcelUtil.readObject(inParcel);
        questions = new ArrayList<SurveyQuestionTN>(size);
        for (int i = 0; i < size; i++)
        {
            questions.add(SurveyQuestionTN.class.cast(ParcelUtil.readObject(inParcel)));
        }
    }

    // Creates the list lazily so writeToParcel and toString never meet null. Setting null through
    // setSurveySections just brings back an empty list here.
    public final ArrayList<SurveySectionTN> getSurveySections()
    {
        if (surveySections == null)
        {
            surveySections = new ArrayList<SurveySectionTN>();
        }
        return surveySections;
    }

    public final void setOrder(final Integer inOrder)
    {
        order = inOrder;
    }

    public final void setSectionId(final String inSectionId)
    {
        sectionId = inSectionId;
    }

    // Keeps the caller's list itself rather than a copy, so later changes to it show in this
    // section.
    public final void setSurveySections(final ArrayList<SurveySectionTN> inSurveySections)
    {
        surveySections = inSurveySections;
    }

    public final ArrayList<SurveyQuestionTN> getQuestions()
    {
        if (questions == null)
        {
            questions = new ArrayList<SurveyQuestionTN>();
        }
        return questions;
    }

    public final void setTitle(final String inTitle)
    {
        title = inTitle;
    }

    // Stores the given list as is. Null is allowed and is replaced by an empty list on the next
    // getQuestions call.
    public final void setQuestions(final ArrayList<SurveyQuestionTN> inQuestionWithAnswers)
    {
        questions = inQuestionWithAnswers;
    }

    public final void setDescription(final String inDescription)
    {
        description = inDescription;
    }

    public static final Parcelable.Creator CREATOR = new SurveySectionTNCreator();

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel inParcel, final int inFlags)
    {
        ParcelUtil.writeObject(inParcel, sectionId);
        ParcelUtil.writeObject(inParcel, order);
        ParcelUtil.writeObject(inParcel, title);
        ParcelUtil.writeObject(inParcel, description);
        // Example: a section with two children and no questions writes 2, child, child, then 0.
        ParcelUtil.writeObject(inParcel, getSurveySections().size());
        for (final SurveySectionTN inQuestionWithAnswerTN : getSurveySections())
        {
            ParcelUtil.writeObject(inParcel, inQuestionWithAnswerTN);
        }
        ParcelUtil.writeObject(inParcel, getQuestions().size());
        for (final SurveyQuestionTN inQuestionWithAnswerTN : getQuestions())
        {
            ParcelUtil.writeObject(inParcel, inQuestionWithAnswerTN);
        }
    }

    @Override
    public String toString()
    {
        // Child sections print through their own toString, so the output nests as deep as the
        // section tree.
        return "{" +
               "\"survey-section-id\":" + (sectionId != null ? "\"" + sectionId + "\"" : null) +
               ",\"order\":" + order +
               ",\"title\":" + (title != null ? "\"" + title + "\"" : null) +
               ",\"description\":" + (description != null ? "\"" + description + "\"" : null) +
               ",\"survey-sections\":" + getSurveySections() +
               ",\"questions\":" + getQuestions() +
               "}";
    }
}
