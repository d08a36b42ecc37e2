/*
 * Holds one page of a paged result (counts, page position, three lists and a uri) and carries it
 * across Android Parcels. writeToParcel and the Parcel constructor form a pair that writes and
 * reads the same fields in the same order, so any field added, removed or moved must change in
 * both together. The three list getters create an empty list when the field is null. Both toString
 * and writeToParcel go through those getters, so neither of them ever sees a null list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Klasa sa parcelable implementacijom
 */

public class ResultHolderTN implements IDataObject
{
	/**
	 * Android's Parcelable contract needs this public static CREATOR, and the instance here comes
	 * from ResultHolderTNCreator.
	 */
	public static final Parcelable.Creator CREATOR = new ResultHolderTNCreator();

	private Integer totalCount;
	private Integer pageSize;
	private Integer pageNumber;
	private Integer totalPages;
	/**
	 * Only this list goes through Parcel.writeList, so its elements must be values that Parcel can
	 * write. navigations and commands, by contrast, must hold only LinkTN objects.
	 */
	private ArrayList items;
	private ArrayList navigations;
	private ArrayList commands;
	private String uri;

	public ResultHolderTN(){}

	public ResultHolderTN( Parcel in ){
		
		this.totalCount = (Integer)ParcelUtil.readObject(in);
		this.pageSize = (Integer)ParcelUtil.readObject(in);
		this.pageNumber = (Integer)ParcelUtil.readObject(in);
		this.totalPages = (Integer)ParcelUtil.readObject(in);
		// The count written before the items only presizes the list here, because in.readList
		// reads the length that dest.writeList stored itself.
		int size = (Integer)ParcelUtil.readObject(in);
		items = new ArrayList( size );
		// Uses this class's loader so that Parcelable element classes can be found while reading.
		in.readList( items, getClass().getClassLoader() );
		size = (Integer)ParcelUtil.readObject(in);
		navigations = new ArrayList( size );
		// Reads exactly size objects, and the cast throws ClassCastException if anything other
		// than a LinkTN comes next in the stream.
		while( size-- > 0 )
			navigations.add(LinkTN.class.cast( ParcelUtil.readObject(in)) );
		size = (Integer)ParcelUtil.readObject(in);
		commands = new ArrayList( size );
		while( size-- > 0 )
			commands.add(LinkTN.class.cast( ParcelUtil.readObject(in)) );
		// The uri is read last because writeToParcel writes it last.
		this.uri = (String)ParcelUtil.readObject(in);
	}

	public final Integer getTotalCount()
	{
		return this.totalCount;
	}

	public final void setTotalCount( Integer totalCount )
	{
		this.totalCount = totalCount;
	}

	public final Integer getPageNumber()
	{
		return this.pageNumber;
	}

	public final void setPageNumber( Integer pageNumber )
	{
		this.pageNumber = pageNumber;
	}

	public final Integer getTotalPages()
	{
		return this.totalPages;
	}

	public final void setTotalPages( Integer totalPages )
	{
		this.totalPages = totalPages;
	}

	/**
	 * Never returns null. A list cleared with setItems(null) is replaced by a fresh empty list on
	 * the next call, including calls made from toString or writeToParcel.
	 */
	public final ArrayList getItems()
	{
		if( this.items == null )
			this.items = new ArrayList();
		return this.items;
	}

	public final void setItems( ArrayList items )
	{
		this.items = items;
	}

	public final ArrayList getNavigations()
	{
		if( this.navigations == null )
			this.navigations = new ArrayList();
		return this.navigations;
	}

	public final void setNavigations( ArrayList navigations )
	{
		this.navigations = navigations;
	}

	public final ArrayList getCommands()
	{
		if( this.commands == null )
			this.commands = new ArrayList();
		return this.commands;
	}

	public final void setCommands( ArrayList commands )
	{
		this.commands = commands;
	}

	public final void setUri( String uri )
	{
		this.uri = uri;
	}

	public final void setPageSize( Integer pageSize )
	{
		this.pageSize = pageSize;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append( "{" );

		sb.append( "\"total-count\":" );
		sb.append(this.totalCount);
		sb.append( "," );

		sb.append( "\"page-size\":" );
		sb.append(this.pageSize);
		sb.append( "," );

		sb.append( "\"page-number\":" );
		sb.append(this.pageNumber);
		sb.append( "," );

		sb.append( "\"total-pages\":" );
		sb.append(this.totalPages);
		sb.append( "," );

		sb.append( "\"items\":" );
		sb.append( this.getItems() );
		sb.append( "," );

		sb.append( "\"navigations\":" );
		sb.append( this.getNavigations() );
		sb.append( "," );

		sb.append( "\"commands\":" );
		sb.append( this.getCommands() );
		sb.append( "," );

		sb.append( "\"uri\":" );
		// A null uri prints as bare null, and otherwise it is quoted, so a uri of a/b gives
		// "uri":"a/b".
		sb.append( this.uri != null ? ( "\"" + this.uri + "\"" ) : null );
		
		sb.append( "}" );

		return sb.toString();
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{

		// This write order is the wire format and must match the Parcel constructor read for read.
		ParcelUtil.writeObject( dest, this.totalCount );
		ParcelUtil.writeObject(dest, this.pageSize);
		ParcelUtil.writeObject( dest, this.pageNumber );
		ParcelUtil.writeObject(dest, this.totalPages);

		// The size comes through the getter, so a null list is written as count 0 followed by an
		// empty list.
		ParcelUtil.writeObject( dest, this.getItems().size() );
		dest.writeList( this.getItems() );
		
		ParcelUtil.writeObject( dest, this.getNavigations().size() );
		// Each element is cast to LinkTN, and any other type throws ClassCastException partway
		// through writing.
		for (Iterator iterator = this.getNavigations().iterator(); iterator.hasNext();) {
			LinkTN c = (LinkTN) iterator.next();
			ParcelUtil.writeObject( dest, c );	
		}
		
		ParcelUtil.writeObject( dest, this.getCommands().size() );
		for (Iterator iterator = this.getCommands().iterator(); iterator.hasNext();) {
			LinkTN c = (LinkTN) iterator.next();
			ParcelUtil.writeObject( dest, c );	
		}
		
		ParcelUtil.writeObject(dest, this.uri);
		
		
	}

	@Override
	public int describeContents()
	{
		// No file descriptors are among the contents, so no flags are reported.
		return 0;
	}

}
