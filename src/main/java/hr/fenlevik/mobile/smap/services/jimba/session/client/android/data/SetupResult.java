/*
 * Carries a state string and an options list between Android components as a Parcelable. The
 * Parcel constructor reads the state first and then the list, in the same order writeToParcel
 * writes them, so the two must change together.
 */
package hr.fenlevik.mobile.smap.services.jimba.session.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;

import java.util.ArrayList;

public class SetupResult implements Parcelable
{
    public static final Creator CREATOR = new SetupResultCreator();
	private ArrayList options;
	private String state;
	
	public SetupResult()
	{
	}

    @SuppressWarnings("unchecked")
    public SetupResult(Parcel in) {
        this.state = (String) ParcelUtil.readObject(in);
        this.options = new ArrayList();
        in.readList(this.options, Byte.class.getClassLoader());
    }

	public final String getState() {
		return state;
	}

	public final void setState(String state) {
		this.state = state;
	}
	
	public final ArrayList getOptions() {
        // A null list is replaced with an empty one, so writeToParcel never writes null.
        if (options == null)
            options = new ArrayList();
		return options;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, this.state);
        out.writeList(this.getOptions());
    }
	
}
