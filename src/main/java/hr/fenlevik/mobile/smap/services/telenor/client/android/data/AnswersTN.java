/*
 * Wraps a list of SecurityAnswerTN objects and passes it through an Android Parcel as a count
 * followed by the elements. getAnswers creates an empty list on first use, so toString and
 * writeToParcel never see null.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class AnswersTN implements IDataObject {

    private ArrayList answers;

    /**
     * Lazy creation also stores the new list in the field, so this getter changes the object, and
     * the list it returns is the live one.
     */
    public final ArrayList getAnswers() {
        if (answers == null) {
            answers = new ArrayList();
        }
        return answers;
    }

    public final void setAnswers(ArrayList answers) {
        this.answers = answers;
    }

    public static final Parcelable.Creator CREATOR = new AnswersTNCreator();

    public AnswersTN() {}

    public AnswersTN(Parcel in) {
        // Expects the count in the first slot; unboxing it to int throws if that slot is null.
        int answersLength = (Integer) ParcelUtil.readObject(in);
        this.answers = new ArrayList(answersLength);
        // Counting down only repeats the read answersLength times, so elements are still added in
        // parcel order.
        for (int i = answersLength; i > 0; i--) {
            this.answers.add((SecurityAnswerTN) ParcelUtil.readObject(in));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder objectString = new StringBuilder();
        objectString.append("{");
        objectString.append("\"answers\":");
        // ArrayList's toString gives [a, b] using each answer's toString, or [] when the list is
        // empty.
        objectString.append(getAnswers());
        objectString.append("}");
        return objectString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, Integer.valueOf(getAnswers().size()));
        // Each element is cast to SecurityAnswerTN here, so the raw list must hold only that type.
        for (SecurityAnswerTN secAnswer : (ArrayList<SecurityAnswerTN>) getAnswers()) {
            ParcelUtil.writeObject(out, secAnswer);
        }
    }
}
