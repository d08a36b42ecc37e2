/*
 * Carries a request to deactivate a campaign benefit across Parcels and prints it as JSON-shaped
 * text. The request holds a customer ID, a campaign ID, an account type and the benefit.
 * writeToParcel sends the four values in that order, and the Parcel constructor reads them back in
 * the same order. Only setters exist, so the parcel and toString are the only ways the values come
 * back out.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class DeactivateCampaignBenefitTN implements IDataObject
{
	// CREATOR
	public static final Parcelable.Creator CREATOR = new DeactivateCampaignBenefitTNCreator();

	private String customerId = null;
	private String campaignId = null;
	private String accountType = null;
	private BenefitTN benefit = null;

	// CONSTRUCTORS
	public DeactivateCampaignBenefitTN() 
	{
	}

	public DeactivateCampaignBenefitTN(Parcel p) 
	{

		this.customerId = (String) ParcelUtil.readObject(p);
		this.campaignId = (String) ParcelUtil.readObject(p);
		this.accountType = (String) ParcelUtil.readObject(p);
		// The benefit is read as one ParcelUtil object after the three strings, and it must stay
		// last to match writeToParcel.
		this.benefit = (BenefitTN) ParcelUtil.readObject(p);
	}

	// METHODS
	/**
	 * 
	 * @param benefit Campaign Benefit
	 */
	public final void setBenefit(BenefitTN benefit) {
		this.benefit = benefit;
	}

	/**
	 * 
	 * @param customerId Customer ID
	 */
	public final void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	/**
	 * 
	 * @param campaignId Campaign ID
	 */
	public final void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	/**
	 * 
	 * @param accountType Account Type
	 */
	public final void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	@Override
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append("{");
		builder.append("\"" + "customer-id" + "\":");
		// Example with only the customer and account type set:
		// {"customer-id":"C1","campaign-id":null,"account-type":"A","benefit":null}.
		builder.append((this.customerId != null) ? ("\"" + this.customerId + "\"") : null);
		builder.append("," + "\"" + "campaign-id" + "\":");
		builder.append((this.campaignId != null) ? ("\"" + this.campaignId + "\"") : null);
		builder.append("," + "\"" + "account-type" + "\":");
		builder.append((this.accountType != null) ? ("\"" + this.accountType + "\"") : null);
		builder.append("," + "\"" + "benefit" + "\":");
		// The benefit prints through its own toString, or as null when unset.
		builder.append(this.benefit);
		builder.append("}");

		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel p, int flags) 
	{

		ParcelUtil.writeObject(p, this.customerId);
		ParcelUtil.writeObject(p, this.campaignId);
		ParcelUtil.writeObject(p, this.accountType);
		ParcelUtil.writeObject(p, this.benefit);
	}

}
