/*
 * Pairs a security question id with an answer and passes the pair as an Android Parcelable.
 * writeToParcel and the Parcel constructor handle the id first and then the answer. Both values
 * are set only through the constructors and are read afterwards through getters.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class SecurityAnswerTN implements IDataObject
{
	public static final Parcelable.Creator CREATOR = new SecurityAnswerTNCreator();
	
	private Integer questionId = null;
	private String answer = null;

	public SecurityAnswerTN(){}
	
	/**
	 * Reads the id and then the answer, matching the order in writeToParcel.
	 */
	public SecurityAnswerTN( Parcel in ){
		this.questionId = (Integer)ParcelUtil.readObject(in);
		this.answer = (String)ParcelUtil.readObject(in);
	}

	public SecurityAnswerTN( Integer questionId, String answer ){
		this.questionId = questionId;
		this.answer = answer;		
	}

	public final Integer getQuestionId(){
		return this.questionId;
	}

	public final String getAnswer(){
		return this.answer;
	}

	public String toString(){
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"question-id\":");
		sb.append(this.questionId);
		sb.append(",\"answer\":");
		// The answer is quoted when present, and a null id or answer prints as bare null.
		sb.append(this.answer != null ? ("\"" + this.answer + "\"") : null);
		sb.append("}");

		return sb.toString();
	}

	@Override
	public int describeContents(){
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		ParcelUtil.writeObject( dest, this.questionId );
		ParcelUtil.writeObject( dest, this.answer );
	}
}
