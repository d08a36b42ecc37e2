/*
 * Lets the user pick one of a contact's email addresses from a dialog list. show() stores the
 * contact in the argument bundle under ".contacts", and bindViews and onItemClick both read it
 * back from there, so the contact survives fragment re-creation and a list position indexes
 * straight into its emails. Each address is shown with its label on a second line at half size,
 * and a tap on an item dismisses the dialog.
 */
package hr.telleza.android.jimba.telenor.payments.p2p;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.EmailContact;
import hr.telleza.android.jimba.telenor.util.EmailEntry;

/**
 * Dialog for choosing one of a contact's email addresses
 */

public final class EmailChooseDialog extends TelenorDialogFragment implements AdapterView.OnItemClickListener {

    public static void show(FragmentManager fragmentManager, EmailContact emailContact) {
        final EmailChooseDialog chooseDialog = new EmailChooseDialog();

        // The bundle must exist before putParcelable, because getArguments() returns null on a
        // freshly created fragment.
        chooseDialog.setArguments(new Bundle());
        chooseDialog.getArguments().putParcelable(".contacts", emailContact);
        chooseDialog.show(fragmentManager, "EmailChooseDialog");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_email_choose;
    }

    @Override
    protected final void bindViews(View rootLayout) {
        final EmailContact emailContact = getArguments().getParcelable(".contacts");

        final TextView contactName = (TextView) rootLayout.findViewById(R.id.listEmpty);
        contactName.setText(emailContact.displayName);

        final ListView emailList = (ListView) rootLayout.findViewById(R.id.listEmails);

        final CharSequence[] emailCharSequences = new CharSequence[emailContact.emails.size()];

        for (int i = 0; i < emailCharSequences.length; i++) {
            EmailEntry entry = (EmailEntry) emailContact.emails.get(i);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (entry.address !=  null ) {
                builder.append(entry.address);
            }
            final int emailEnd = builder.length();
            if (entry.label != null) {
                builder.append('\n').append(entry.label);
            }
            final int labelEnd = builder.length();
            // Equal ends mean no label was appended, so no span is set; with both fields null the
            // item is shown empty.
            if (labelEnd != emailEnd) {
                builder.setSpan(new RelativeSizeSpan(0.5f), emailEnd, labelEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            emailCharSequences[i] = builder;
        }

        emailList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, emailCharSequences));
        emailList.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final EmailContact emailContact = getArguments().getParcelable(".contacts");
        // position indexes emails directly because the display array was filled in the same order.
        final EmailEntry emailEntry = (EmailEntry) emailContact.emails.get(position);

        if (getActivity() instanceof ContactPickerHost) {
            final CharSequence contactName = emailContact.displayName.toString();
        }

        dismiss();
    }
}
