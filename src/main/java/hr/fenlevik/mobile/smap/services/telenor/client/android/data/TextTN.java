/*
 * Wraps a single string, carries it through a Parcel as one ParcelUtil value that the Parcel
 * constructor reads back, and prints it as JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class TextTN implements IDataObject  
{

	   public static final Parcelable.Creator CREATOR = new TextTNCreator();
	 private String text;

	
	public TextTN()
	{
		super();
	}
	
	public TextTN(Parcel parcelIn)
	{
		super();
		text = (String)ParcelUtil.readObject(parcelIn);
	}

    public final String getText()
    {
            return text;
    }

    public final void setText(String text)
    {
            this.text = text;
    }

	
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		
		sb.append("\"text\":");
        // A set value is quoted as it is, so hi gives {"text":"hi"}. A null text gives
        // {"text":null}.
        if(this.text != null)sb.append("\"").append(text).append("\"");
        else sb.append((String)null);
		sb.append("}");

		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel pc, int intVal)
	{
		ParcelUtil.writeObject(pc,text);
	}
   }
