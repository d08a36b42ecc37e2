/*
 * Domestic transfer form at step 4: confirming opens CloseConfirmFragment, and closing finishes
 * the whole activity.
 */
package hr.telleza.android.jimba.telenor.closeaccount;

import android.view.View;
import android.view.View.OnClickListener;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.AccountFragment;

public final class DomesticCurrencyTransferFragment extends AccountFragment implements OnClickListener {

  @Override
  protected void bindViews(View view) {
    getActivity().setTitle(R.string.close_domestic_title);

    View confirmButton = view.findViewById(R.id.confirm_button);
    confirmButton.setOnClickListener(this);
    View closeButton = view.findViewById(R.id.close_button);
    closeButton.setOnClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.domestic_currency_fragment;
  }

  @Override
  public int getLayoutResId() {
    // Also step 4, so the indicator stays put between this form and its confirmation.
    return 4;
  }

  @Override
  public void onClick(View view) {
    int resId = view.getId();
    switch (resId) {
      case R.id.confirm_button:
        showFragment(new CloseConfirmFragment(), "CloseConfirmFragment");
        break;
      case R.id.close_button:
        getActivity().finish();
        break;
    }
  }
}
