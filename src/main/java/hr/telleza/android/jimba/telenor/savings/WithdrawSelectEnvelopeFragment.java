/*
 * Lists the envelopes offered for a withdrawal and opens the withdrawal details for the one the
 * user taps. bindViews first tells the FragmentSelectionListener found by TelenorUtils that this
 * fragment is shown. It then fills one ListView with a label row followed by one envelope row per
 * envelope. onItemClick hands the tapped row's account to a new WithdrawDetailsFragment.
 */
package hr.telleza.android.jimba.telenor.savings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.myaccounts.items.EnvelopeItem;
import hr.telleza.android.jimba.telenor.myaccounts.items.GroupLabelRow;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnvelopeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

import java.util.ArrayList;

public final class WithdrawSelectEnvelopeFragment extends SavingsBaseFragment implements AdapterView.OnItemClickListener {

    private FragmentSelectionListener listener;
    private ArrayList envelopes;
    private AccountTN account;
    private ItemAdapter adapter;
    private ListView listView;

    @Override
    public final int getDetailsType() {
        return 1;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.product_detail_fragment;
    }

    @Override
    protected final void bindViews(View view) {
        String fragmentTag = "WithdrawSelectEnvelopeFragment";
        // The listener is optional: if no fragment of that type is found, the selection is simply
        // not reported.
        listener = (FragmentSelectionListener) TelenorUtils.findFragmentOfType(fragmentTag, this, FragmentSelectionListener.class);
        if (listener != null) {
            listener.onFragmentSelected(fragmentTag);
        }

        account = getAccount();
        envelopes = getEnvelopes();
        adapter = new ItemAdapter(getActivity());
        listView = (ListView) view.findViewById(R.id.list_view_2);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);

        // The label row is added first, so it takes position 0 and the envelope rows start at
        // position 1.
        adapter.addItem(new GroupLabelRow(R.string.withdraw_select_envelope_fragment_text));
        // A null or empty envelope list leaves only the label row in the list.
        if (envelopes != null && envelopes.size() > 0) {
            for (EnvelopeTN envelope : (ArrayList<EnvelopeTN>) envelopes) {
                PartyProfileArrangementInfoTN arrangement =
                        AccountHelper.findArrangementByAccountNumber(envelope.getAccountNumber());
                adapter.addItem(new EnvelopeItem(envelope,
                        AccountHelper.loadCachedBitmap(getActivity(), envelope.getAccountNumber()), arrangement));
            }

        }
        listView.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        EnvelopeItem envelopeItem = (EnvelopeItem) adapterView.getItemAtPosition(position);
        WithdrawDetailsFragment fragment = new WithdrawDetailsFragment();
        // Only the account is passed on; the details fragment gets no other state from this
        // screen.
        fragment.setAccount(envelopeItem.getAccount());
        showFragment(fragment, "WithdrawDetailsFragment");
    }
}
