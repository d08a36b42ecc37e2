/*
 * The first step of closing shows three spinners filled from fixed string arrays and offers two
 * ways on. Confirming moves to AccountBalanceFragment with the same account. Closing asks through
 * MessageChoiceDialog whether to leave, and onReplacementRequested acts on the answer.
 */
package hr.telleza.android.jimba.telenor.closeaccount;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.selfcare.SelfcareActivity;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.AccountFragment;

public final class ClosureSurveyFragment extends AccountFragment implements OnClickListener,
    ChoiceListener {

  @Override
  protected void bindViews(View view) {
    getActivity().setTitle(R.string.close_survey_title);

    Spinner spinner = (Spinner) view.findViewById(R.id.closure_reason_spinner);
    // Each spinner uses closure_reason_list_item for its closed state and the platform's dropdown
    // item layout for the open list.
    ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
        R.layout.closure_reason_list_item, new String[]{"Some reason from the dropdown list", "Some other reason"});
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);

    spinner = (Spinner) view.findViewById(R.id.satisfaction_spinner);
    adapter = new ArrayAdapter<>(getActivity(),
        R.layout.closure_reason_list_item, new String[]{"Very satisfied", "Satisfied", "Not satisfied"});
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);

    spinner = (Spinner) view.findViewById(R.id.closure_approval_spinner);
    adapter = new ArrayAdapter<>(getActivity(),
        R.layout.closure_reason_list_item, new String[]{"Yes", "No"});
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);

    View confirmButton = view.findViewById(R.id.confirm_button);
    confirmButton.setOnClickListener(this);
    View closeButton = view.findViewById(R.id.close_button);
    closeButton.setOnClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.closure_survey_fragment;
  }

  @Override
  public int getLayoutResId() {
    // Step number 1, the first position of the activity's indicator.
    return 1;
  }

  @Override
  public void onClick(View view) {
    int resId = view.getId();
    switch (resId) {
      case R.id.confirm_button:
        AccountFragment fragment = new AccountBalanceFragment();
        fragment.setSelectedAccount(getSelectedAccount());
        showFragment(fragment, "AccountBalanceFragment");
        break;
      case R.id.close_button:
        // The close_again and approve buttons report choice codes 1 and -1. getTag() is the tag
        // the activity added this step under, "ClosureSurveyFragment".
        MessageChoiceDialog.show(getChildFragmentManager(),
            getString(R.string.close_cancel_title),
            String.format(getString(R.string.close_cancel_text)),
            getString(R.string.close_again_button),
            1,
            getString(R.string.close_approve_button),
            -1,
            getTag());
        break;
    }
  }

  @Override
  public void onReplacementRequested(int which) {
    // Only code 1, from the close_again_button, has an effect; -1 or any other code leaves the
    // user on the survey.
    switch (which) {
      case 1:
        // With FLAG_ACTIVITY_CLEAR_TOP, if SelfcareActivity is already in the task, the activities
        // above it, this flow included, are closed instead of a new copy being stacked on top.
        startActivity(new Intent(getActivity(), SelfcareActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
  }
}
