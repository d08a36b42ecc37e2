/*
 * Base class for the registration step fragments. Each step holds the RegistrationData carried
 * between steps, persists it across recreation, and reports its step number. Steps move forward
 * through showFragment, which hides the soft keyboard and then swaps the next step into the
 * registration container on the back stack. Callers must set the data with setRegistrationData
 * before the step is used, since it is not passed in through arguments.
 */
package hr.telleza.android.jimba.telenor.registration;

import hr.telleza.android.jimba.telenor.R;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;

public abstract class RegistrationBaseFragment extends TelenorFragment {

  /**
   * Set by the previous step through setRegistrationData, or restored in onCreate after
   * recreation.
   */
  private RegistrationData registrationData;

  /**
   * Required public no-argument constructor for fragment recreation.
   */
  public RegistrationBaseFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      registrationData = savedInstanceState.getParcelable("registrationData");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved under the same key that onCreate reads back.
    outState.putParcelable("registrationData", registrationData);
  }

  public final void setRegistrationData(RegistrationData registrationData) {
    this.registrationData = registrationData;
  }

  /**
   * Get active registration step number (first, second, third ...).
   *
   * @return active step number.
   */
  public abstract int getStepNumber();

  protected final void showFragment(Fragment fragment, String tag) {
    // Needs this fragment's view to exist, so it can only be called while the view is created.
    View focusView = getView().findFocus();

    //    Hide keyboard
    if (focusView != null) {
      InputMethodManager inputManager = (InputMethodManager) focusView.getContext().getSystemService(
          Context.INPUT_METHOD_SERVICE);
      // Closes the keyboard from the focused field so it does not stay open over the next step.
      inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    // Replacing, rather than adding, removes this step's view from register_container while the
    // new step is shown.
    FragmentTransaction ft = getFragmentManager().beginTransaction().replace(R.id.register_container, fragment, tag).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    // Putting the transaction on the back stack lets Back return to this step.
    ft.addToBackStack((String) null);
    ft.commit();
  }

  protected final RegistrationData getRegistrationData() {
    return registrationData;
  }
}
