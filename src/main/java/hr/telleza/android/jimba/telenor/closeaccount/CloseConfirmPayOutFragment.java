/*
 * Last step for a cash withdrawal. One button opens FindShopActivity on top of the flow, and the
 * other ends the flow through the same Refreshable lookup that CloseConfirmFragment uses.
 */
package hr.telleza.android.jimba.telenor.closeaccount;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.registration.FindShopActivity;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.AccountFragment;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.Refreshable;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public final class CloseConfirmPayOutFragment extends AccountFragment implements OnClickListener {

  @Override
  protected void bindViews(View view) {
    getActivity().setTitle(R.string.close_account_confirm_title);

    View findShopButton = view.findViewById(R.id.find_shop_button);
    findShopButton.setOnClickListener(this);
    View closeButton = view.findViewById(R.id.finish_button);
    closeButton.setOnClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.close_confirm_payout_fragment;
  }

  @Override
  public int getLayoutResId() {
    // Shares step 4 with the transfer forms and CloseConfirmFragment, so the indicator does not
    // move here.
    return 4;
  }

  @Override
  public void onClick(View view) {
    int resId = view.getId();
    switch (resId) {
      case R.id.find_shop_button:
        Intent intent = new Intent(getActivity(), FindShopActivity.class);
        // FindShopActivity is started without a result request, so this step stays underneath and
        // shows again when the user comes back.
        startActivity(intent);
        break;
      case R.id.finish_button:
        // Here finish_button, not close_button, ends the flow; a null lookup result leaves the
        // screen unchanged.
        Refreshable refreshable = (Refreshable) TelenorUtils.findFragmentOfType(
            null, this, Refreshable.class);
        if (refreshable != null) {
          refreshable.refresh();
        }
    }
  }
}
