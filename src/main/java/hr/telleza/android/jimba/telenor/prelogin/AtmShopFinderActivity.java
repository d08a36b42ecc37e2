/*
 * Loads ATM and branch lists and shows them in a map or a list fragment, picked with a two-tab
 * radio group. Loading is chained: handleResult stores the ATM list and starts the reduced-result
 * loader. Its result in onReducedResult stores the branches and passes both lists to the fragment
 * shown by the checked tab. Both lists go to and come from the instance state, so after recreation
 * only the missing part is loaded again.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.RadioGroup;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AtmListLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AtmListResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ReducedResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ReducedResultLoader;

import java.util.ArrayList;

public class AtmShopFinderActivity extends TelenorPreloginActivity implements RadioGroup.OnCheckedChangeListener, AtmListResultHandler, ReducedResultListener {
   /**
    * Null until the ATM loader returns or the saved state restores it; null makes initViews start
    * the whole load chain again.
    */
   private ArrayList atms;
   private ArrayList branches;
   private RadioGroup radioGroup;

   private void loadReducedResults() {
      ReducedResultLoader loader = new ReducedResultLoader();
      // Same parameter values the ATM list request in initViews passes after its leading null.
      loader.setParameters(Integer.valueOf(2147483646), Integer.valueOf(1), null, null);
      loader.execute(this.getSupportFragmentManager());
   }

   @Override
   protected final void initViews(Bundle savedInstanceState) {
      this.radioGroup = (RadioGroup)this.findViewById(R.id.atm_finder_tabs);
      this.radioGroup.setOnCheckedChangeListener(this);
      this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(17170445)));
      // Only a first start adds the map fragment; after recreation the fragment manager restores
      // the fragment that was shown.
      if(savedInstanceState != null) {
         this.atms = savedInstanceState.getParcelableArrayList("atms");
         this.branches = savedInstanceState.getParcelableArrayList("branches");
      } else {
         this.getSupportFragmentManager().beginTransaction().replace(R.id.container, new AtmMapFragment(), "AtmMapFragment").commit();
      }

      // Missing ATMs start the whole chain; missing branches alone start only the second loader;
      // when both lists are restored nothing is requested.
      if(this.atms == null) {
         AtmListLoader loader = new AtmListLoader();
         loader.setListParams(null, Integer.valueOf(2147483646), Integer.valueOf(1), null, null);
         loader.execute(this.getSupportFragmentManager());
      } else if(this.branches == null) {
         this.loadReducedResults();
      }

      TelenorUtils.applyWindowInsets(this.findViewById(R.id.bill_me_later_success_activity_view_2), this);
   }

   @Override
   public final void onReducedResult(ReducedResultHolderTN holder) {
      this.branches = TelenorUtils.toArrayList(holder.getItems());
      // When neither tab is checked, no fragment is updated here.
      int checkedId = this.radioGroup.getCheckedRadioButtonId();
      if(checkedId != R.id.atm_finder_list_tab) {
         if(checkedId == R.id.atm_finder_map_tab) {
            // The update is skipped if no fragment has that tag.
            AtmMapFragment mapFragment = (AtmMapFragment)this.getSupportFragmentManager().findFragmentByTag("AtmMapFragment");
            if(mapFragment != null) {
               mapFragment.setData(this.atms, this.branches);
            }
         }
      } else {
         AtmListFragment listFragment = (AtmListFragment)this.getSupportFragmentManager().findFragmentByTag("AtmListFragment");
         if(listFragment != null) {
            listFragment.setData(this.atms, this.branches);
         }
      }

   }

   @Override
   public final void handleResult(ResultHolderTN holder) {
      // Every ATM result is followed by a new branch request, so branches are always loaded after
      // ATMs.
      this.atms = TelenorUtils.toArrayList(holder.getItems());
      this.loadReducedResults();
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.atm_shop_finder_activity;
   }

   @Override
   protected final boolean showsHomeAsUp() {
      return true;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      switch(checkedId) {
      case R.id.atm_finder_list_tab:
         AtmListFragment listFragment = new AtmListFragment();
         // A new fragment gets data only once both lists exist; otherwise it waits for
         // onReducedResult.
         if(this.atms != null && this.branches != null) {
            listFragment.setData(this.atms, this.branches);
         }

         // commitNow runs the replacement at once, so the new fragment can be found by its tag
         // right away, for example by onReducedResult.
         this.getSupportFragmentManager().beginTransaction().replace(R.id.container, listFragment, "AtmListFragment").commitNow();
         break;
      case R.id.atm_finder_map_tab:
         AtmMapFragment mapFragment = new AtmMapFragment();
         if(this.atms != null && this.branches != null) {
            mapFragment.setData(this.atms, this.branches);
         }

         this.getSupportFragmentManager().beginTransaction().replace(R.id.container, mapFragment, "AtmMapFragment").commitNow();
      }

   }

   @Override
   protected void onSaveInstanceState(Bundle bundle) {
      super.onSaveInstanceState(bundle);
      // Only non-null lists are saved, so initViews can tell which loads still have to run.
      if(this.atms != null) {
         bundle.putParcelableArrayList("atms", this.atms);
      }

      if(this.branches != null) {
         bundle.putParcelableArrayList("branches", this.branches);
      }

   }
}
