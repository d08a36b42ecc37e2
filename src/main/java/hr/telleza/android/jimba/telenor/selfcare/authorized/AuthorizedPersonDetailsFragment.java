/*
 * Shows one authorized person's details as a fixed list of detail rows, section captions, account
 * rows and a final header row, held in an item adapter on the shared list layout. The list is
 * rebuilt from the same literals each time the view is bound. A click on a row opens the
 * transactions list activity, whatever row was clicked.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.TextItemView;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;

public final class AuthorizedPersonDetailsFragment extends TelenorFragment implements AdapterView.OnItemClickListener {

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected final void bindViews(View rootView) {

        // Rows appear in insertion order. The boolean on detail and account items picks the
        // highlighted background. A non-zero icon id makes a detail row's action icon visible and
        // clickable.
        ItemAdapter adapter = new ItemAdapter(getActivity());

        // Static sample entries
        adapter.addItem(new DetailItem(this, R.string.profile_name, "Petar Petrov", 0, true));
        adapter.addItem(new DetailItem(this, R.string.profile_address, "Sample Street 12, Belgrade, Serbia", 0, true));
        adapter.addItem(new DetailItem(this, R.string.authorization_valid_until, "12.05.2014.", 0, false));
        adapter.addItem(new TextItemView(R.string.mandates_authorized_accounts));
        adapter.addItem(new DetailItem(this, R.string.authorized_person_details_account_name, "Account name 1",
                R.drawable.icon_go, true));
        adapter.addItem(new DetailItem(this, R.string.authorized_person_details_account_name, "Account name 2",
                R.drawable.icon_go, false));
        adapter.addItem(new TextItemView(R.string.authorized_cards));
        adapter.addItem(new DetailItem(this, R.string.telenor_card_number, "Mastercard Family Card", 0, true));
        adapter.addItem(new DetailItem(this, R.string.telenor_card_number, "American Express Business", 0, false));
        adapter.addItem(new TextItemView(R.string.authorized_accounts));
        adapter.addItem(new AccountItem("Account name 1", "20.012,12", "RSD", true));
        adapter.addItem(new AccountItem("Account name 2", "45.532,00", "RSD", false));
        adapter.addItem(new TextItemView(R.string.accounts_information));
        // The subtitle comes from a string resource. HeaderItem reports itself enabled, unlike
        // DetailItem and AccountItem.
        adapter.addItem(new HeaderItem(this, getString(R.string.authorized_person_termination)));

        ListView listView = (ListView) rootView.findViewById(R.id.listView);
        // A zero divider height and a null divider remove the separators, leaving the spacing to
        // the row padding and backgrounds.
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are ignored, so every clicked row leads to the same activity.
        Intent intent = new Intent(getActivity(), TransactionsListActivity.class);
        startActivity(intent);
    }
}
