/*
 * Foreign transfer form at step 4. It picks a currency, attaches a file from any content provider
 * and can add more attachment rows, then confirms into CloseConfirmFragment. The attachment button
 * starts a GET_CONTENT pick with request code 0, and onActivityResult writes the picked name into
 * fileNameField. currencyAdapter is built once in bindViews and shared by the main spinner and by
 * every added row.
 */
package hr.telleza.android.jimba.telenor.closeaccount;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.AccountFragment;

public final class ForeignCurrencyTransferFragment extends AccountFragment implements OnClickListener {

  private EditText fileNameField;
  private LinearLayout attachmentContainer;
  /**
   * Shared adapter, so every currency spinner lists EUR, USD and CAD, and any change to it shows
   * in all of them.
   */
  private ArrayAdapter<String> currencyAdapter;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful pick with request code 0 is handled, and a cancel leaves the field
    // unchanged. A Uri whose path ends in /files/report.pdf puts "report.pdf" in the field.
    if (resultCode == Activity.RESULT_OK && requestCode == 0) {
      Uri uri = data.getData();
      fileNameField.setText(uri.getLastPathSegment());
    }
  }

  @Override
  protected void bindViews(View view) {
    getActivity().setTitle(R.string.close_foreign_title);

    fileNameField = (EditText) view.findViewById(R.id.file_name_field);
    View attachmentButton = view.findViewById(R.id.attachment_button);
    attachmentButton.setOnClickListener(this);
    View confirmButton = view.findViewById(R.id.confirm_button);
    confirmButton.setOnClickListener(this);
    View closeButton = view.findViewById(R.id.close_button);
    closeButton.setOnClickListener(this);
    attachmentContainer = (LinearLayout) view.findViewById(R.id.attachment_container);
    View addAttachmentField = view.findViewById(R.id.add_attachment_field_button);
    currencyAdapter = new ArrayAdapter<>(getActivity(), R.layout.account_spinner_item,
        new String[]{"EUR", "USD", "CAD"});
    Spinner spinner = (Spinner) view.findViewById(R.id.foreign_currency_spinner);
    spinner.setAdapter(currencyAdapter);
    addAttachmentField.setOnClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.foreign_currency_fragment;
  }

  @Override
  public int getLayoutResId() {
    return 4;
  }

  @Override
  public void onClick(View view) {
      switch (view.getId()) {
      case R.id.attachment_button:
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 0);
        break;
      case R.id.confirm_button:
        showFragment(new CloseConfirmFragment(), "CloseConfirmFragment");
        break;
      case R.id.close_button:
        getActivity().finish();
        break;
      case R.id.add_attachment_field_button:
        LinearLayout attachmentField = (LinearLayout) getActivity()
            .getLayoutInflater().inflate(R.layout.table_attachment_field, null);
        // Relies on table_attachment_field having a Spinner as its third child; a different child
        // order would fail this cast.
        Spinner spinner = (Spinner) attachmentField.getChildAt(2);
        spinner.setAdapter(currencyAdapter);
        // Each press appends one more row, and the shown code never removes rows.
        attachmentContainer.addView(attachmentField);
        break;
    }
  }
}
