/*
 * Holds descriptive data about a product group: a product code, group name and description, family
 * name, a package flag, a primary market segment and an image string. Values enter through setters
 * or the Parcel constructor and leave through writeToParcel or toString. writeToParcel and the
 * Parcel constructor process the seven fields in one shared order. Any new field must take the
 * same position on both sides.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/*
 * Class representing ProductGroupInfo data object.
 */
public class ProductGroupInfoTN implements IDataObject
{
	private String productCode;
	private String groupName;
	private String groupDescription;
	private String familyName;
	/**
	 * Null means the flag was never set. It is printed unquoted and parcelled as a Boolean object.
	 */
	private Boolean isPackage;
	private String primaryMarketSegment;
	private String image;

		
	public ProductGroupInfoTN()
	{
	}
	
	public final void setIsPackage(Boolean isPackage)
	{
		this.isPackage = isPackage;
	}

	public final void setProductCode(String productCode)
	{
		this.productCode = productCode;
	}

	public final void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public final void setGroupDescription(String groupDescription)
	{
		this.groupDescription = groupDescription;
	}

	public final void setFamilyName(String familyName)
	{
		this.familyName = familyName;
	}

	public final void setPrimaryMarketSegment(String primaryMarketSegment)
	{
		this.primaryMarketSegment = primaryMarketSegment;
	}

	public final void setImage(String image)
	{
		this.image = image;
	}

	/**
	 * Produces one line with strings quoted, isPackage bare and unset values as null. For example,
	 * a package group gives ..."family-name":null,"is-package":true,...
	 */
	@Override
	public String toString()
	{
		StringBuilder val = new StringBuilder();
		String separator = "";

		val.append("{");
		
		val.append("\"product-code\":");
		val.append((productCode != null) ? ("\"" + productCode + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"group-name\":");
		val.append((groupName != null) ? ("\"" + groupName + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"group-description\":");
		val.append((groupDescription != null) ? ("\"" + groupDescription + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"family-name\":");
		val.append((familyName != null) ? ("\"" + familyName + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"is-package\":");
		val.append(isPackage);
		separator = ",";
		
		val.append(separator);
		val.append("\"primary-market-segment\":");
		val.append((primaryMarketSegment != null) ? ("\"" + primaryMarketSegment + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"image\":");
		val.append((image != null) ? ("\"" + image + "\"") : (null));

		val.append("}");

		return val.toString();
	}

	public static final Parcelable.Creator CREATOR = new ProductGroupInfoTNCreator();

	/**
	 * Reads the seven values in writeToParcel's order. isPackage comes fifth and is cast to
	 * Boolean, so a shifted order fails with ClassCastException.
	 */
	public ProductGroupInfoTN(Parcel src)
	{
		productCode = (String) ParcelUtil.readObject(src);
		groupName = (String) ParcelUtil.readObject(src);
		groupDescription = (String) ParcelUtil.readObject(src);
		familyName = (String) ParcelUtil.readObject(src);
		isPackage = (Boolean) ParcelUtil.readObject(src);
		primaryMarketSegment = (String) ParcelUtil.readObject(src);
		image = (String) ParcelUtil.readObject(src);
	}
	
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * The order written here is the one the Parcel constructor reads back. A field added here
	 * without a matching read shifts every later value.
	 */
	public void writeToParcel(Parcel dest, int flags)
	{
		ParcelUtil.writeObject(dest, productCode);
		ParcelUtil.writeObject(dest, groupName);
		ParcelUtil.writeObject(dest, groupDescription);
		ParcelUtil.writeObject(dest, familyName);
		ParcelUtil.writeObject(dest, isPackage);
		ParcelUtil.writeObject(dest, primaryMarketSegment);
		ParcelUtil.writeObject(dest, image);
	}
}
