/*
 * Holds a survey, with its ID, creation date, survey info and a raw list of SurveySectionTN, for
 * Parcels and JSON-shaped text. The parcel carries the ID, the date and the info, then a section
 * count followed by that many sections; the Parcel constructor reads in that same order, which
 * differs from the field declaration order. getSurveySections turns a null list into an empty one,
 * and both writeToParcel and toString go through it, so an unset list is written with a count of 0
 * and prints as [].
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CustomerSurveyTN implements IDataObject
{
	// CREATOR
	public static final Parcelable.Creator CREATOR = new CustomerSurveyTNCreator();
	
	private SurveyInfoTN surveyInfo = null;
	private String surveyId = null;
	private Calendar dateCreated = null;
	private ArrayList surveySections = null;

	// CONSTRUCTORS
	public CustomerSurveyTN() 
	{
	}

	public CustomerSurveyTN(Parcel p) 
	{

		this.surveyId = (String) ParcelUtil.readObject(p);
		this.dateCreated = (Calendar) ParcelUtil.readObject(p);
		this.surveyInfo = (SurveyInfoTN) ParcelUtil.readObject(p);

		// The count is unboxed, so this position must hold a non-null Integer; a count of 0 leaves
		// an empty, non-null list.
		int surveySectionsCount = ((Integer) ParcelUtil.readObject(p)).intValue();
		this.surveySections = new ArrayList(surveySectionsCount);
		while(surveySectionsCount-- > 0)
		{
			// Class.cast rejects an item that is not a SurveySectionTN with ClassCastException,
			// and a null item goes in as a null element.
			this.surveySections.add(SurveySectionTN.class.cast(ParcelUtil.readObject(p)));
		}
	}

	// METHODS
	/**
	 * 
	 * @return surveySections Survey Sections
	 */
	public final ArrayList getSurveySections()
	{
		if(this.surveySections == null)
		{
			this.surveySections = new ArrayList();
		}

		return this.surveySections;
	}

	/**
	 * 
	 * @param surveyInfo Survey Details
	 */
	public final void setSurveyInfo(SurveyInfoTN surveyInfo) {
		this.surveyInfo = surveyInfo;
	}

	/**
	 * 
	 * @param surveyId Survey ID
	 */
	public final void setSurveyId(String surveyId) {
		this.surveyId = surveyId;
	}

	/**
	 * Keeps the caller's list by reference; null is allowed and is replaced on the next
	 * getSurveySections call.
	 */
	public final void setSurveySections(ArrayList surveySections)
	{
		this.surveySections = surveySections;
	}

	/**
	 * 
	 * @param dateCreated Date Created
	 */
	public final void setDateCreated(Calendar dateCreated) {
		this.dateCreated = dateCreated;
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
		builder.append("\"" + "survey-id" + "\":");
		builder.append((this.surveyId != null) ? ("\"" + this.surveyId + "\"") : null);
		builder.append("," + "\"" + "date-created" + "\":");
		// Same date format as elsewhere: quoted, with the offset of the calendar's own zone.
		if(this.dateCreated != null)
		{
			SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			format.setTimeZone(this.dateCreated.getTimeZone());
			builder.append("\"").append(format.format(this.dateCreated.getTime())).append("\"");
		}
		else
		{
			builder.append("null");
		}
		builder.append("," + "\"" + "survey-info" + "\":");
		builder.append(this.surveyInfo);
		builder.append("," + "\"" + "survey-sections" + "\":");
		builder.append(this.getSurveySections());
		builder.append("}");

		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel p, int flags) 
	{

		ParcelUtil.writeObject(p, this.surveyId);
		ParcelUtil.writeObject(p, this.dateCreated);
		ParcelUtil.writeObject(p, this.surveyInfo);
		ParcelUtil.writeObject(p, Integer.valueOf(this.getSurveySections().size()));
		// Each element is cast as the loop takes it, so an element of any other type fails after
		// the count and earlier sections are already written.
		for(SurveySectionTN surveySectionsItem : (ArrayList<SurveySectionTN>) this.getSurveySections())
		{
			ParcelUtil.writeObject(p, surveySectionsItem);
		}
	}

}
