package hr.telleza.android.jimba.telenor.prelogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOIFilter;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

/**
 * Edits the TelenorPOIFilter passed as "currentFilter" and returns it under the same key with
 * result code -1.
 */
public class AtmFilterActivity extends TelenorPreloginActivity implements View.OnClickListener {
   private CompoundButton otherCheckBox;
   private CompoundButton atmCheckBox;
   private TelenorPOIFilter filter;

   @Override
   protected final void initViews(Bundle savedInstanceState) {
      this.setTitle(2131755074);
      this.filter = (TelenorPOIFilter)this.getIntent().getParcelableExtra("currentFilter");
      // Without an incoming filter, a new default TelenorPOIFilter supplies the initial check box
      // states.
      if(this.filter == null) {
         this.filter = new TelenorPOIFilter();
      }

      this.otherCheckBox = (CompoundButton)this.findViewById(2131297769);
      this.atmCheckBox = (CompoundButton)this.findViewById(2131297768);
      this.otherCheckBox.setChecked(this.filter.isOtherEnabled());
      this.atmCheckBox.setChecked(this.filter.isAtmEnabled());
      this.findViewById(2131297013).setOnClickListener(this);
      this.findViewById(2131297017).setOnClickListener(this);
      TelenorUtils.applyWindowInsets(this.findViewById(2131297597), this);
   }

   @Override
   protected final int getLayoutId() {
      return 2131493053;
   }

   @Override
   public void onClick(View view) {
      Intent intent;
      switch(view.getId()) {
      case 2131297013:
         // This only unchecks the boxes. The filter and the result change only in the apply branch
         // below.
         this.otherCheckBox.setChecked(false);
         this.atmCheckBox.setChecked(false);
         break;
      case 2131297017:
         this.filter.setAtmEnabled(this.atmCheckBox.isChecked());
         this.filter.setOtherEnabled(this.otherCheckBox.isChecked());
         intent = new Intent();
         intent.putExtra("currentFilter", this.filter);
         this.setResult(-1, intent);
         this.finish();
      default:
      }
   }
}
