/*
 * Shows one point of interest passed in the intent as "poi". The title is its type label, and a
 * list holds rows for address, phone, working hours and, when isAtmSelected is false, an email
 * contact. The address row joins the name, the formatted address and the city, leaving out
 * whichever parts are absent.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.os.Bundle;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOI;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class AtmListDetailsActivity extends TelenorPreloginActivity {
   private TelenorPOI poi;
   private ListView listView;

   @Override
   protected final void initViews(Bundle savedInstanceState) {
      // The intent must carry a "poi" extra, since its fields are read without a null check.
      this.poi = (TelenorPOI)this.getIntent().getParcelableExtra("poi");
      String text;
      // Example: name "Center", formatted address "Main 1" and city "Town" give "Center | Main 1,
      // Town"; an empty name drops the prefix, and a missing city drops the suffix.
      if(null != this.poi.getName() && !this.poi.getName().isEmpty()) {
         text = this.poi.getName() + " | ";
      } else {
         text = "";
      }

      text = text + PoiGeoUtil.formatAddress(this.poi.getAddress());
      if(this.poi.getAddress() != null && this.poi.getAddress().getCity() != null && !this.poi.getAddress().getCity().isEmpty()) {
         text = text + ", " + this.poi.getAddress().getCity();
      }

      this.setTitle(PoiGeoUtil.getPoiTypeLabel(this, this.poi.getLabel()));
      this.listView = (ListView)this.findViewById(R.id.list_view_2);
      ItemAdapter adapter = new ItemAdapter(this);
      adapter.addItem(new AtmDetailsListItem(this, R.drawable.contact_list_fragment_drawable_4, text, this.getString(R.string.atm_details__address)));
      String phone = this.poi.getPhone();
      // Only a null phone hides the row; an empty string still gets one.
      if(phone != null) {
         adapter.addItem(new AtmDetailsListItem(this, R.drawable.contact_list_fragment_drawable_5, phone, this.getString(R.string.atm_details__phone_contact)));
      }

      text = this.poi.getWorkingHours();
      // Working hours are compared with the empty string, so only "" hides this row.
      if(!text.equals("")) {
         adapter.addItem(new AtmDetailsListItem(this, R.drawable.contact_list_fragment_drawable_3, text, this.getString(R.string.atm_details__working_hours)));
      }

      if(!this.poi.isAtmSelected()) {
         adapter.addItem(new AtmDetailsListItem(this, R.drawable.contact_list_fragment_drawable, "contact@mail.example", this.getString(R.string.atm_details__email)));
      }

      this.listView.setAdapter(adapter);
      TelenorUtils.applyWindowInsets(this.findViewById(R.id.bill_me_later_success_activity_view_2), this);
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.product_detail_fragment;
   }
}
