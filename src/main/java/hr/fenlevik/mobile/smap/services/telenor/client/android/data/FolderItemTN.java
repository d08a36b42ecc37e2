/*
 * Describes one folder entry by repository id, kind and name, as a mutable bean that Android can
 * pass in a Parcel. writeToParcel and the Parcel constructor handle the three strings in the same
 * order. FolderListResultHolderTN parcels a list of these items one after another, so changing
 * that order or adding a field changes the layout its reader expects as well.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class FolderItemTN implements IDataObject {

    private String repositoryId;
    private String folderKind;
    private String folderName;

    public String getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
    }

    public String getFolderKind() {
        return folderKind;
    }

    public void setFolderKind(String folderKind) {
        this.folderKind = folderKind;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public FolderItemTN() {
    }

    /**
     * The order must match writeToParcel: repository id, then kind, then name.
     */
    public FolderItemTN(Parcel in) {
        repositoryId = (String) ParcelUtil.readObject(in);
        folderKind = (String) ParcelUtil.readObject(in);
        folderName = (String) ParcelUtil.readObject(in);
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, repositoryId);
        ParcelUtil.writeObject(out, folderKind);
        ParcelUtil.writeObject(out, folderName);
    }

    /**
     * Android finds this field through its exact name CREATOR when an instance is unmarshalled.
     */
    public static final Parcelable.Creator CREATOR = new FolderItemTNCreator();

    @Override
    public String toString() {
        // Null fields print as an unquoted null, and the rest are wrapped in double quotes.
        return "{"
                + "\"repository-id\":" + (repositoryId != null ? "\""+repositoryId+"\"" : null)
                + ",\"folder-kind\":" + (folderKind != null ? "\""+folderKind+"\"" : null)
                + ",\"folder-name\":" + (folderName != null ? "\""+folderName+"\"" : null)
                + "}";
    }
}
