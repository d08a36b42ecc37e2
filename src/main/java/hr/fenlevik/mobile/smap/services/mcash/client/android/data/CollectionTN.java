/*
 * Parcelable wrapper around an untyped list, written with Parcel.writeList and read back with
 * readList.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

public class CollectionTN implements hr.telleza.android.stub.IDataObject {

  private java.util.ArrayList items;

  @Override()
  public int describeContents() {
    return 0;
  }

  public CollectionTN() {
  }

  public CollectionTN(final android.os.Parcel source) {
    // Elements are rebuilt with this class's class loader. Each element type must be loadable from
    // it and be a value Parcel can write.
    source.readList(this.items = new java.util.ArrayList(), getClass().getClassLoader());
  }

  /**
   * Creates the list on first use, so an unset collection writes and prints as empty.
   */
  private java.util.ArrayList getItems() {
    if ((items == null)) {
      items = new java.util.ArrayList();
    }
    return items;
  }

  @Override()
  public java.lang.String toString() {
    final java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("{");
    sb.append("\"items\":");
    sb.append(getItems());
    sb.append("}");
    return sb.toString();
  }

  @Override()
  public void writeToParcel(final android.os.Parcel dest, final int flags) {
    dest.writeList(getItems());
  }

  @SuppressWarnings("unused")
  public static final android.os.Parcelable.Creator CREATOR = new CollectionTNCreator();
}
