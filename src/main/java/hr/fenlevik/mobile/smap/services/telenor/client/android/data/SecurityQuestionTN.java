/*
 * Holds one security question entry, with its id, question text, order and answer, and carries it
 * between Android components as a Parcelable. The Parcel constructor reads the four values back in
 * exactly the order writeToParcel writes them, so the two lists must be edited together. toString
 * renders a JSON-like object for logging.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Class which represents customer's answer to a security question.
 *
 */
public class SecurityQuestionTN implements IDataObject {

	private Integer questionId;
	
	private String question;
	
	private Integer order;
	
	private String answer;

	/**
	 * Android looks up this public static field by name when it rebuilds a SecurityQuestionTN from
	 * a Parcel.
	 */
	public static final Parcelable.Creator<SecurityQuestionTN> CREATOR = new SecurityQuestionTNCreator();

	public SecurityQuestionTN() {
		
	}
	
	/**
	 * The order must match writeToParcel: questionId, question, order, answer. Swapping two reads
	 * shifts values into the wrong fields.
	 */
	public SecurityQuestionTN(Parcel in) {
		questionId = ParcelUtil.readObject(in);
		question = ParcelUtil.readObject(in);
		order = ParcelUtil.readObject(in);
		answer = ParcelUtil.readObject(in);
	}
	
	public final Integer getQuestionId() {
		return questionId;
	}

	public final void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	public final void setQuestion(String question) {
		this.question = question;
	}

	public final String getQuestion() {
		return question;
	}

	public final void setOrder(Integer order) {
		this.order = order;
	}

	public final void setAnswer(String answer) {
		this.answer = answer;
	}

	/**
	 * Returning 0 marks the parcelled content as holding no special objects such as file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("boxing")
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// Integer values are appended unquoted, so a null id prints as the bare word null. String
		// fields below get quotes only when they are non-null.
		sb.append("\"question-id\":").append(questionId);
		sb.append(",\"question\":"); if(question != null) sb.append("\"").append(question).append("\""); else sb.append("null"); // String
		sb.append(",\"order\":").append(order);
		sb.append(",\"answer\":"); if(answer != null) sb.append("\"").append(answer).append("\""); else sb.append("null"); // String
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, questionId);
		ParcelUtil.writeObject(dest, question);
		ParcelUtil.writeObject(dest, order);
		ParcelUtil.writeObject(dest, answer);
	}
	
}
