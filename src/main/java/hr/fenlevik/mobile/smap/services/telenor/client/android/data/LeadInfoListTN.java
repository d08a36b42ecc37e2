/*
 * Represents one page of lead info results: four nullable Integer paging values and a list of
 * items. getItems lazily creates an empty list, so toString and writeToParcel never see null.
 * Parceling writes the four paging values, then the item count and each item; the Parcel
 * constructor, reached through CREATOR, reads that same sequence back.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
	 * Paged list of lead info items.
	 */
	public class LeadInfoListTN implements IDataObject {

		private Integer totalCount;
		private Integer pageSize;
		private Integer pageNumber;
		private Integer totalPages;
		/**
		 * This is a raw list. writeToParcel casts each element to LeadInfoTN, so any other element
		 * type throws ClassCastException when the page is parceled.
		 */
		private ArrayList items;

		public LeadInfoListTN() {
		}

		/**
		 * Gets the value of the items property.
		 */
		public final ArrayList getItems() {
			// Once this has run, items stays non-null, even when the call came only from toString.
			if (null == this.items) {
				this.items = new ArrayList();
			}
			return this.items;
		}

		/**
		 * Sets the value of the totalCount property.
		 *
		 */
		public final void setTotalCount(Integer value) {
			this.totalCount = value;
		}

		/**
		 * Sets the value of the items property.
		 *
		 */
		public final void setItems(ArrayList value) {
			this.items = value;
		}

		/**
		 * Sets the value of the pageSize property.
		 *
		 */
		public final void setPageSize(Integer value) {
			this.pageSize = value;
		}

		/**
		 * Sets the value of the pageNumber property.
		 *
		 */
		public final void setPageNumber(Integer value) {
			this.pageNumber = value;
		}

		/**
		 * Sets the value of the totalPages property.
		 *
		 */
		public final void setTotalPages(Integer value) {
			this.totalPages = value;
		}

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public String toString() {
      StringBuilder string = new StringBuilder();
      string.append("{");
      
      string.append("\"total-count\":");
      // The paging values print as numbers or null. Nothing here checks that totalPages,
      // totalCount and pageSize are consistent with each other.
      string.append(this.totalCount);
      
      string.append(",\"page-size\":");
      string.append(this.pageSize);
      
      string.append(",\"page-number\":");
      string.append(this.pageNumber);
      
      string.append(",\"total-pages\":");
      string.append(this.totalPages);
      
      string.append(",\"items\":");
      string.append(this.getItems());
      
      string.append("}");
      return string.toString();
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      ParcelUtil.writeObject(parcel, this.totalCount);
      ParcelUtil.writeObject(parcel, this.pageSize);
      ParcelUtil.writeObject(parcel, this.pageNumber);
      ParcelUtil.writeObject(parcel, this.totalPages);
      
      // The size prefix tells the reader how many items follow; an empty list writes just 0.
      ParcelUtil.writeObject(parcel, this.getItems().size());
      for (LeadInfoTN sitem : (ArrayList<LeadInfoTN>) this.getItems()) {
        ParcelUtil.writeObject(parcel, sitem);        
      }
    }
    
    public static final Parcelable.Creator CREATOR = new Creator<LeadInfoListTN>() {
      
      @Override
      public LeadInfoListTN[] newArray(int size) {
        return new LeadInfoListTN[size];
      }
      
      @Override
      public LeadInfoListTN createFromParcel(Parcel parcel) {
        return new LeadInfoListTN(parcel);
      }
    };
    
    public LeadInfoListTN(Parcel parcel) {
      this.totalCount = (Integer) ParcelUtil.readObject(parcel);
      this.pageSize = (Integer) ParcelUtil.readObject(parcel);
      this.pageNumber = (Integer) ParcelUtil.readObject(parcel);
      this.totalPages = (Integer) ParcelUtil.readObject(parcel);
      
      // Reads the count written by writeToParcel. The loop then reads exactly that many items, in
      // their original order.
      int sizeitems = (Integer) ParcelUtil.readObject(parcel);
      this.items = new ArrayList(sizeitems);
      while(sizeitems-- > 0) {
        this.items.add((LeadInfoTN) ParcelUtil.readObject(parcel));        
      }
    }
	}
