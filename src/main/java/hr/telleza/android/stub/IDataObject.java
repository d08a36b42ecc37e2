package hr.telleza.android.stub;

import android.os.Parcelable;

/**
 * A transfer object that the clients send and receive; screens hand it on to each other as a
 * Parcelable.
 */
public interface IDataObject extends Parcelable {
	
	String toString();
}
