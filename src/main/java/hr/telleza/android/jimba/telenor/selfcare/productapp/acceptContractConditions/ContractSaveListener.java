/*
 * Handles a save click on a contract condition. When the activity has a document action event, it
 * is tracked first. On Android 6.0 and later, a missing storage write permission is requested and
 * the click ends there. Otherwise the clicked condition's accepted flag goes to the activity's
 * setAmountMode and a saved toast is shown.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp.acceptContractConditions;

import android.os.Build;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.util.ItemClickListener;

final class ContractSaveListener implements ItemClickListener {
  final ProductAppAcceptContractConditionsActivity activity;

  ContractSaveListener(ProductAppAcceptContractConditionsActivity acceptContractConditionsActivity) {
    activity = acceptContractConditionsActivity;
  }

  @Override
  public final void onItemClick(int position) {
    if (activity.documentActionEvent != null) {

      PiwikTracker.getInstance();
      PiwikTracker.trackEvent(activity.getApplication(),
          activity.documentActionEvent.getLevel1(),
          activity.documentActionEvent.getLevel3());
    }
    // Runtime permissions exist only from API 23, so earlier versions take the else branch and
    // save directly.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
      if (!ProductAppAcceptContractConditionsActivity.hasStoragePermission(activity)) {
        activity.requestPermissions(new String
            []{"android.permission.WRITE_EXTERNAL_STORAGE"}
            , 100);

        return;
      }
      // The adapter item at the clicked position must be a ContractCondition, or this cast throws.
      this.activity.setAmountMode(((ContractCondition) activity.optionsAdapter.getItem(position)).
          isAccepted(), false);
      Toast.makeText(this.activity, hr.telleza.android.jimba.telenor.R.string.saved_contract,
          Toast.LENGTH_SHORT).show();
    } else {
      this.activity.setAmountMode(((ContractCondition) activity.optionsAdapter.getItem(position)).
          isAccepted(), false);
      Toast.makeText(this.activity, hr.telleza.android.jimba.telenor.R.string.saved_contract,
          Toast.LENGTH_SHORT).show();
    }
  }
}
