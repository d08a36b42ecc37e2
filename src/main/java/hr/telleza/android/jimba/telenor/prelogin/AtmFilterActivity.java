/*
 * Edits the ATM map filter with two checkboxes. It reads the current filter from the launching
 * intent, or makes a default one, and shows its ATM and other flags. Apply writes the checkbox
 * states back and returns the filter as an OK result under the same "currentFilter" key. Reset
 * only clears the checkboxes and returns nothing.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOIFilter;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class AtmFilterActivity extends TelenorPreloginActivity implements View.OnClickListener {
   private CompoundButton otherCheckBox;
   private CompoundButton atmCheckBox;
   private TelenorPOIFilter filter;

   @Override
   protected final void initViews(Bundle savedInstanceState) {
      this.setTitle(R.string.atm_filter__title);
      // A missing extra yields a fresh TelenorPOIFilter, so there is always a filter to show and
      // edit.
      this.filter = (TelenorPOIFilter)this.getIntent().getParcelableExtra("currentFilter");
      if(this.filter == null) {
         this.filter = new TelenorPOIFilter();
      }

      this.otherCheckBox = (CompoundButton)this.findViewById(R.id.atm_filter_other_check);
      this.atmCheckBox = (CompoundButton)this.findViewById(R.id.atm_filter_atm_check);
      this.otherCheckBox.setChecked(this.filter.isOtherEnabled());
      this.atmCheckBox.setChecked(this.filter.isAtmEnabled());
      this.findViewById(R.id.atm_filter_reset_button).setOnClickListener(this);
      this.findViewById(R.id.atm_filter_apply_button).setOnClickListener(this);
      TelenorUtils.applyWindowInsets(this.findViewById(R.id.bill_me_later_success_activity_view_2), this);
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.atm_filter_activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent;
      switch(view.getId()) {
      case R.id.atm_filter_reset_button:
         // Reset changes only the checkboxes; the filter object is updated only when apply is
         // pressed.
         this.otherCheckBox.setChecked(false);
         this.atmCheckBox.setChecked(false);
         break;
      case R.id.atm_filter_apply_button:
         // Both flags are copied from the checkboxes as they stand, so a reset followed by apply
         // returns a filter with both flags off.
         this.filter.setAtmEnabled(this.atmCheckBox.isChecked());
         this.filter.setOtherEnabled(this.otherCheckBox.isChecked());
         intent = new Intent();
         // The result uses the same "currentFilter" key the activity was launched with.
         intent.putExtra("currentFilter", this.filter);
         this.setResult(RESULT_OK, intent);
         this.finish();
      default:
      }
   }
}
