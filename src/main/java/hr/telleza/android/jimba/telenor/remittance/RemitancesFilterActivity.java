/*
 * Collects the filter criteria for the remittance list and returns them to the caller as the
 * activity result. The criteria are a from and to date range, a status choice and a sender text.
 * initViews fills the fields from a Bundle nested in the launching intent, binds the views and
 * registers a Validator that needs both dates. The submit button only starts validation, and
 * onValidationSucceeded packs the field texts and the selected option's code under the same keys
 * that were read, then finishes with RESULT_OK. The calendar icons open a DatePickerFragment
 * seeded from both date fields, which are held in static fields that onDestroy clears.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.utils.StringUtils;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.LabelEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RemitancesFilterActivity extends TelenorMenuActivity implements View.OnClickListener, Validator.ValidationListener {

    /**
     * Static, so it is shared by every instance of this activity rather than owned by one;
     * initViews overwrites it and onDestroy clears it.
     */
    static LabelEditText fromDateField;
    static LabelEditText toDateField;
    private LabelEditText senderField;
    private Spinner transactionTypeSpinner;
    /**
     * Created in initViews with this activity as its listener, so validate() ends in
     * onValidationFailed or onValidationSucceeded.
     */
    private Validator formValidator;

    @Override
    protected int getLayoutId() {
        return R.layout.remittances_filter_activity;
    }

    /**
     * Parses the field text with FormatHelper's date format and returns null for an empty field.
     * Anything thrown while parsing is swallowed, so malformed text also yields null rather than
     * an error, and callers must accept null.
     */
    private static Date parseDate(LabelEditText field) {
        if (field.getTextLength() == 0) {
            return null;
        }
        CharSequence text = field.getTextString().toString();
        Date date = null;
        try {
            date = FormatHelper.getDateFormat().parse(text.toString());
        } catch (Throwable ignore) {
        }
        return date;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.facv_title);

        String dateFromField;
        String dateToField;
        String tranTypeField;
        String senderField;
        // The incoming criteria arrive as a Bundle nested under this key; when it is absent every
        // field starts empty.
        Bundle filterData = getIntent().getParcelableExtra(".ARGUMENT_FILTER_DATA");
        if (filterData != null) {
            dateFromField = StringUtils.trimToNull(filterData.getString(".ARGUMENT_FILTER_DATE_FROM"),
                    false);
            dateToField = StringUtils.trimToNull(filterData.getString(".ARGUMENT_FILTER_DATE_TO"), false);
            tranTypeField = StringUtils.trimToNull(filterData.getString(".ARGUMENT_FILTER_TRAN_TYPE"),
                    false);
            // Replaces a null status with an empty string so the lookup below compares against the
            // first option's empty code instead of against null.
            if (tranTypeField == null) {
                tranTypeField = "";
            }
            senderField = StringUtils.trimToNull(
                    filterData.getString(".ARGUMENT_FILTER_SENDER"),
                    false);
        } else {
            dateFromField = "";
            dateToField = "";
            tranTypeField = "";
            senderField = "";
        }

        fromDateField = this.findViewById(R.id.from_date);
        fromDateField.setText(dateFromField);
        toDateField = this.findViewById(R.id.to_date);
        toDateField.setText(dateToField);
        transactionTypeSpinner = this.findViewById(R.id.transaction_type);

        // Order matters: index 0 is the all-statuses option with an empty code, which the clear
        // button selects. Each other code is a RemittanceStatus value's string, and that string is
        // what submit returns.
        List<FilterOption> filterOptions = new ArrayList<>();
        filterOptions.add(new FilterOption(this, getString(R.string.facv_all), ""));
        filterOptions.add(new FilterOption(this, getString(R.string.facv_pending),
                RemittanceStatus.IN_PROGRESS.toString()));
        filterOptions.add(new FilterOption(this, getString(R.string.facv_completed),
                RemittanceStatus.COMPLETED.toString()));
        filterOptions.add(new FilterOption(this, getString(R.string.facv_notification),
                RemittanceStatus.DOCUMENT_NEEDED.toString()));
        ArrayAdapter<FilterOption> adapter = new ArrayAdapter<>(this,
                R.layout.regular_spinner_item_rounded, filterOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        transactionTypeSpinner.setAdapter(adapter);
        // Finds the option by indexOf with a probe that carries only the code, so the match
        // depends on FilterOption equality; an unknown code makes indexOf return -1.
        transactionTypeSpinner.setSelection(
                filterOptions.indexOf(new FilterOption(this, "", tranTypeField)));

        // The local String named senderField shadows this field, so this. is needed to reach the
        // view.
        this.senderField = this.findViewById(R.id.sender_field);
        this.senderField.setText(senderField);

        FontButton clearButton = this.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this);
        FontButton submitButton = this.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        fromDateField = this.findViewById(R.id.from_date);
        ImageView fromDateCalendar = this.findViewById(R.id.calendar_from);
        fromDateCalendar.setOnClickListener(this);
        toDateField = this.findViewById(R.id.to_date);
        ImageView toDateCalendar = this.findViewById(R.id.calendar_to);
        toDateCalendar.setOnClickListener(this);

        formValidator = new Validator(this);
        formValidator.setValidationListener(this);
        // Only the two dates are required; the status and sender may be left empty.
        formValidator.put(fromDateField, FieldRules.required(null, false));
        formValidator.put(toDateField, FieldRules.required(null, false));

        TelenorUtils.setupHideKeyboard(findViewById(R.id.category_list), this);
    }

    @Override
    protected void onDestroy() {
        // Clears each static reference only when it still points at this activity's own view. A
        // newer instance that has already stored its views therefore keeps them.
        if (fromDateField == findViewById(R.id.from_date)) {
            fromDateField = null;
        }
        if (toDateField == findViewById(R.id.to_date)) {
            toDateField = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onReset() {
    }

    @Override
    public final void onValidationFailed(View view, Rule errorMessage) {
        if (view instanceof LabelEditText) {
            LabelEditText field = (LabelEditText) view;
            field.requestFocus();
            field.showError(getString(R.string.msg_invalid_field, field.getText().toString().replace(":", "")));
        }
    }

    @Override
    protected MenuSection getCurrentSection() {
        return MenuSection.ACCOUNTS;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_button:
                fromDateField.setText("");
                toDateField.setText("");
                transactionTypeSpinner.setSelection(0);
                senderField.setText((String) null);
                break;
            case R.id.submit_button:
                // Validation reports back through the listener callbacks, which either mark the
                // bad field or return the result.
                formValidator.validate();
                break;
            case R.id.calendar_from:
                // Each picker gets its own field's date first and the other field's date in the
                // opposite slot, with null in the unused slot. Empty or unparsable fields also
                // pass null.
                new DatePickerFragment(true, parseDate(fromDateField), null, parseDate(toDateField))
                        .show(getSupportFragmentManager(), "fromDate");
                break;
            case R.id.calendar_to:
                new DatePickerFragment(false, parseDate(toDateField), parseDate(fromDateField), null)
                        .show(getSupportFragmentManager(), "toDate");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onValidationSucceeded() {
        // Uses the same keys that initViews reads, so a returned Bundle can be fed back in to
        // prefill the form.
        Bundle filterData = new Bundle();
        filterData.putString(".ARGUMENT_FILTER_DATE_FROM", this.fromDateField.getTextString().toString());
        filterData.putString(".ARGUMENT_FILTER_DATE_TO", this.toDateField.getTextString().toString());
        filterData.putString(".ARGUMENT_FILTER_TRAN_TYPE",
                ((FilterOption)transactionTypeSpinner.getSelectedItem()).code);
        filterData.putString(".ARGUMENT_FILTER_SENDER", this.senderField.getTextString().toString());
        Intent resultIntent = new Intent();
        resultIntent.putExtra(".ARGUMENT_FILTER_DATA", filterData);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
