/*
 * Parcelable wrapper around a list of PartyProfileArrangementInfoTN items, written and read as a
 * typed list through that class's CREATOR.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

public class ArrangementSummaryTN implements hr.telleza.android.stub.IDataObject {

  private java.util.ArrayList arrangements;

  @Override()
  public int describeContents() {
    return 0;
  }

  public ArrangementSummaryTN() {
  }

  public ArrangementSummaryTN(final android.os.Parcel source) {
    source.readTypedList(this.arrangements = new java.util.ArrayList(), PartyProfileArrangementInfoTN.CREATOR);
  }

  /**
   * Creates the list on first use, so toString prints [] and writeToParcel writes an empty list
   * when nothing was set. The Parcel constructor assigns a fresh list before reading.
   */
  private java.util.ArrayList getArrangements() {
    if ((arrangements == null)) {
      arrangements = new java.util.ArrayList();
    }
    return arrangements;
  }

  @Override()
  public java.lang.String toString() {
    final java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("{");
    sb.append("\"arrangements\":");
    sb.append(getArrangements());
    sb.append("}");
    return sb.toString();
  }

  @Override()
  public void writeToParcel(final android.os.Parcel dest, final int flags) {
    dest.writeTypedList(getArrangements());
  }

  @SuppressWarnings("unused")
  public static final android.os.Parcelable.Creator CREATOR = new ArrangementSummaryTNCreator();
}
