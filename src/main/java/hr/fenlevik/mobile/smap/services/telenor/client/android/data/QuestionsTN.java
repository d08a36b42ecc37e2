/*
 * Wraps a list of security questions so it can travel in a Parcel. writeToParcel writes the
 * element count and then each question, and the Parcel constructor reads the count back and then
 * that many elements. getQuestions creates an empty list when none is set, so parceling and
 * printing never see null and an unset list is written as count 0.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * Contains list of security questions
 */
public class QuestionsTN implements IDataObject {

    //<editor-fold desc="Serialization stuff">
    
    public static final Parcelable.Creator<QuestionsTN> CREATOR = new QuestionsTNCreator();

    public QuestionsTN() {
    }

    @SuppressWarnings("unchecked")
    public QuestionsTN(Parcel parcel) {
        // Unboxing to int throws NullPointerException if the count read back is null, and a
        // negative count makes the ArrayList constructor throw IllegalArgumentException.
        int tempSizeOfQuestions = (Integer) ParcelUtil.readObject(parcel);

        questions = new ArrayList<>(tempSizeOfQuestions);
        // Counts down from the size, so a count of 3 runs with i = 3, 2, 1 and reads three
        // elements, while a count of 0 reads none.
        for (int i = tempSizeOfQuestions; i > 0; --i) {
            questions.add(SecurityQuestionTN.class.cast(ParcelUtil.readObject(parcel)));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        ArrayList<SecurityQuestionTN> questionList = getQuestions();
        ParcelUtil.writeObject(parcel, questionList.size());
        for (SecurityQuestionTN item : questionList) {
            ParcelUtil.writeObject(parcel, item);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //</editor-fold>
    

    /**
     * List of security questions
     */
    private ArrayList questions;

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller change this
     * object.
     */
    @SuppressWarnings("unchecked")
    public final ArrayList<SecurityQuestionTN> getQuestions() {
        if (questions == null) {  // initialize default value
            questions = new ArrayList<SecurityQuestionTN>();
        }

        return questions;
    }

    /**
     * Elements of the raw list are not checked here; a non-SecurityQuestionTN element only fails,
     * with ClassCastException, when writeToParcel's loop reaches it.
     */
    @SuppressWarnings("unchecked")
    public final void setQuestions(ArrayList value) {
        this.questions = value;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("\"questions\":").append(getQuestions());
        result.append("}");
        return result.toString();
    }
}
