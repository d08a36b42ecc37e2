/*
 * Holds a tip's title, description, URI and two lists of LinkTN links, and carries them across
 * Android parcels. writeToParcel writes the title, the description, a navigation count and that
 * many links, a command count and its links, and then the URI. The Parcel constructor reads
 * everything back in exactly that order, so a change to one side must be mirrored in the other.
 * The list getters turn a null list into an empty one, so toString and writeToParcel treat a
 * missing list as empty.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

public class TipOfTheDayTN implements IDataObject {

	private String title;
	private String description;
	private ArrayList navigations;
	private ArrayList commands;
	private String uri;
	
	public TipOfTheDayTN() {
	}
	
	/**
	 * Each list's length is read first and used as the loop bound. LinkTN.class.cast throws
	 * ClassCastException if a read element is not a LinkTN.
	 */
	public TipOfTheDayTN(Parcel in) {
		int count;
		title = (String)ParcelUtil.readObject(in);
		description = (String)ParcelUtil.readObject(in);
		
		count = ((Integer)ParcelUtil.readObject(in)).intValue();
		navigations = new ArrayList(count);
		for(int i = 0; i<count; i++){
			navigations.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
		}
		
		count = ((Integer)ParcelUtil.readObject(in)).intValue();
		commands = new ArrayList(count);
		for(int i = 0; i<count; i++){
			commands.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
		}
		
		uri = (String)ParcelUtil.readObject(in);
	}
	
	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setNavigations(ArrayList navigations) {
		this.navigations = navigations;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setCommands(ArrayList commands) {
		this.commands = commands;
	}

	/**
	 * The empty list is stored in the field, so items a caller adds to the returned list show up
	 * in later parcels and text.
	 */
	public final ArrayList getNavigations() {
		if(navigations==null)
			navigations = new ArrayList();
		return navigations;
	}

	public final void setUri(String uri) {
		this.uri = uri;
	}
	
	public final ArrayList getCommands() {
		if(commands == null)
			commands = new ArrayList();
		return commands;
	}

	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator CREATOR = new TipOfTheDayTNCreator();

	public String toString(){
		StringBuffer out = new StringBuffer();
		
		out.append("{");
		
		out.append("\"title\":");
		// The cast selects the append(String) overload, which writes the bare word null without
		// quotes.
		if(title==null)
			out.append((String)null);
		else
			out.append("\"").append(title).append("\"");
		
		out.append(",\"description\":");
		if(description==null)
			out.append((String)null);
		else
			out.append("\"").append(description).append("\"");
		
		out.append(",\"navigations\":");		
		// ArrayList prints as [a, b], using each link's own toString.
		out.append(getNavigations());
		
		out.append(",\"commands\":");
		out.append(getCommands());
		
		out.append(",\"uri\":");
		if(uri==null)
			out.append((String)null);
		else
			out.append("\"").append(uri).append("\"");
		
		out.append("}");
		return out.toString();
	}
	
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, title);
		ParcelUtil.writeObject(out, description);

		// The size goes out before the elements so the reader knows how many to read, and a null
		// list is written as count 0. An element that is not a LinkTN throws ClassCastException at
		// the cast.
		ParcelUtil.writeObject(out, Integer.valueOf(getNavigations().size()));
		for(Iterator i = getNavigations().iterator(); i.hasNext();){
			ParcelUtil.writeObject(out, (LinkTN)i.next());
		}

		ParcelUtil.writeObject(out, Integer.valueOf(getCommands().size()));
		for(Iterator i = getCommands().iterator(); i.hasNext();){
			ParcelUtil.writeObject(out, (LinkTN)i.next());
		}
		
		ParcelUtil.writeObject(out, uri);
	}
}
