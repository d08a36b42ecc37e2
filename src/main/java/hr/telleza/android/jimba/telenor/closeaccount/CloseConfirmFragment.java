/*
 * Last step after a domestic or foreign transfer form. Confirming asks a Refreshable, found
 * through a shared lookup, to refresh, and closing finishes the activity.
 */
package hr.telleza.android.jimba.telenor.closeaccount;

import android.view.View;
import android.view.View.OnClickListener;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.AccountFragment;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.Refreshable;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

/**
 * Final confirmation after a transfer choice; step 4, as CloseAccountActivity's indicator reads it.
 */
public final class CloseConfirmFragment extends AccountFragment implements OnClickListener {

  @Override
  protected void bindViews(View view) {
    getActivity().setTitle(R.string.close_account_confirm_title);
    View finishButton = view.findViewById(R.id.confirm_button);
    finishButton.setOnClickListener(this);
    View closeButton = view.findViewById(R.id.close_button);
    closeButton.setOnClickListener(this);
  }

  @Override
  public int getLayoutResId() {
    return 4;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.close_confirm_fragment;
  }

  @Override
  public void onClick(View view) {
    int resId = view.getId();
    switch (resId) {
      case R.id.confirm_button:
        // If the lookup returns the hosting CloseAccountActivity, its refresh sets RESULT_OK and
        // finishes; when nothing is found the click does nothing.
        Refreshable refreshable = (Refreshable) TelenorUtils.findFragmentOfType(
            null, this, Refreshable.class);
        if (refreshable != null) {
          refreshable.refresh();
        }
        break;
      case R.id.close_button:
        getActivity().finish();
        break;
    }
  }
}
