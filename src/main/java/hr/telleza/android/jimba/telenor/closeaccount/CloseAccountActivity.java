/*
 * Runs the account closing flow inside main_content, starting from ClosureSurveyFragment for the
 * account passed in the launch intent. It keeps a four-position step indicator in step with the
 * fragment on screen. Each step fragment reports its position through getLayoutResId, and
 * onBackStackChanged maps that position onto ratingIds. Final confirmation reaches refresh, which
 * returns RESULT_OK to the caller and closes.
 */
package hr.telleza.android.jimba.telenor.closeaccount;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.AccountFragment;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.Refreshable;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

public class CloseAccountActivity extends TelenorActivity implements FragmentManager.OnBackStackChangedListener, Refreshable {

  /**
   * Position n from getLayoutResId maps to ratingIds[n - 1], so steps must be 1 to 4; any other
   * value throws ArrayIndexOutOfBoundsException in onBackStackChanged.
   */
  private final int[] ratingIds = new int[]{
      R.id.radio_rating_fragment_1,
      R.id.radio_rating_fragment_2,
      R.id.radio_rating_fragment_3,
      R.id.radio_rating_fragment_4
  };
  
  private RadioGroup ratingGroup;

  @Override
  protected void initViews(Bundle savedInstanceState) {
    Bundle extras = getIntent().getExtras();
    // The launching intent must carry the account under "selectedAccount"; with no extras at all,
    // getExtras returns null and this line throws.
    AccountTN account = extras.getParcelable("selectedAccount");

    getSupportFragmentManager().addOnBackStackChangedListener(this);
    ratingGroup = (RadioGroup) findViewById(R.id.radio_rating_title);
    // After recreation the manager restores the survey or a later step itself, so adding only on
    // first creation keeps main_content from holding two fragments.
    if (savedInstanceState == null) {
      ClosureSurveyFragment surveyFragment = new ClosureSurveyFragment();
      surveyFragment.setSelectedAccount(account);
      getSupportFragmentManager().beginTransaction()
          .add(R.id.main_content, surveyFragment, "ClosureSurveyFragment")
          .commit();
    }
    TelenorUtils.applyWindowInsets(findViewById(R.id.toolbar_container), this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.closure_activity;
  }

  @Override
  protected boolean showsHomeAsUp() {
    return false;
  }

  @Override
  public void refresh() {
    setResult(RESULT_OK);
    finish();
  }

  // Checks the step indicator that matches the fragment now shown
  @Override
  public void onBackStackChanged() {
    Fragment fragment = getSupportFragmentManager()
        .findFragmentById(R.id.main_content);
    // Every fragment shown in main_content must extend AccountFragment, or this cast fails.
    int layoutResId = ((AccountFragment) fragment).getLayoutResId();

    ratingGroup.check(ratingIds[layoutResId - 1]);
  }
}
