/*
 * Lists an envelope account's details, balances and actions in a ListView, and loads its
 * authorized persons through two chained requests. onAttach takes the account and arrangement from
 * the fragment arguments and, when an arrangement is present, starts a MandatesLoader. Its result
 * starts an AuthorizedPersonNamesFragment, and the names, or an error, rebuild the list.
 * buildItems refills one shared adapter from the account3, arrangementsInfo and authorizedPersons
 * fields, so the callbacks that change them call it again and reset the ListView adapter. Row type
 * numbers tie rows to actions in onItemClick, and the close-envelopes row starts the delete flow
 * for a result.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.cards.CardActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.myaccounts.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.myaccounts.EditAccountDialog;
import hr.telleza.android.jimba.telenor.myaccounts.EditAccountListener;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.jimba.telenor.myaccounts.items.GroupLabelRow;
import hr.telleza.android.jimba.telenor.payments.internal.InternalClientTransferActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonNamesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonNamesFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonNamesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MandatesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MandatesResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandatesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope details screen UI fragment.
 */
public final class EnvelopeDetailsFragment
        extends AccountDetailsFragment
        implements AdapterView.OnItemClickListener,
                   EditAccountListener,
                   AuthorizedPersonNamesErrorHandler,
                   AuthorizedPersonNamesResultHandler,
                   CardDetailsResultHandler,
                   MandatesResultListener {

    /**
     * The envelope shown, first read from the ".ARGUMENT_ACCOUNT" argument and later replaced by
     * onAccountUpdated.
     */
    protected AccountTN account3;
    /**
     * May be null. In that case loadAccountData starts no request, and buildItems falls back to no
     * nickname and the account's own kind.
     */
    protected PartyProfileArrangementInfoTN arrangementsInfo;
    /**
     * Created once in bindViews, then cleared and refilled by every buildItems call, so buildItems
     * needs bindViews to have run first.
     */
    protected ItemAdapter adapter2;
    protected ListView listView2;

    /**
     * Names returned by AuthorizedPersonNamesFragment. It stays null until a result arrives and
     * becomes an empty list after a non-server error.
     */
    protected ArrayList authorizedPersons;
    /**
     * Recomputed in each buildItems call from whether the normalized account number belongs to a
     * primary arrangement. When true, the list gains the authorized persons and authorize rows.
     */
    private boolean authorizedPersonsVisible;

    /**
     * Builds a row with the balances of the given type; after the first one only non-zero amounts are listed.
     */
    private BaseRow buildBalanceItem(final int captionResId, final BalanceType balanceType) {
        // Balances are filtered with the type's string; an empty result gives null, which
        // buildItems skips.
        final List balances = TelenorUtils.filterBalancesByCurrency(account3.getBalances().getBalances(), balanceType.toString());
        if (balances.size() > 0) {
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(FormatHelper.formatAmount(((BalanceTN) balances.get(0)).getCurrency().getAmount(), false));
            // For amounts 0, 0 and 35, the text is the formatted 0, a newline and the formatted
            // 35, because the first entry is exempt from the zero check.
            for (int i = 1; i < balances.size(); i++) {
                final BalanceTN balance = (BalanceTN) balances.get(i);
                if (balance.getCurrency().getAmount().doubleValue() != 0.0) {
                    builder.append('\n');
                    builder.append(FormatHelper.formatAmount(balance.getCurrency().getAmount(), false));
                }
            }
            return new BaseRow(R.string.caption_available_balance, builder, null, 1);
        }
        return null;
    }

    @Override
    public final void onAttach(Activity activity) {
        // The arguments are read before loadAccountData, which needs arrangementsInfo. This runs
        // before bindViews in the fragment lifecycle, so the list itself is built later.
        super.onAttach(activity);
        account3 = getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        arrangementsInfo = getArguments().getParcelable(".ARGUMENT_ARRANGEMENTS_INFO");
        loadAccountData();
    }

    @Override
    public final void onAccountUpdated(AccountTN account, PartyProfileArrangementInfoTN arrangementInfo) {
        // Receives the changed account and arrangement through EditAccountListener. Writing the
        // account back into the arguments keeps it for onAttach when the fragment is attached
        // again.
        this.account3 = account;
        this.arrangementsInfo = arrangementInfo;
        getArguments().putParcelable(".ARGUMENT_ACCOUNT", account);
        final ItemAdapter adapter = buildItems();
        listView2.setAdapter(adapter);
        // The calling activity gets the updated account under ".ARGUMENT_ACCOUNT" with RESULT_OK
        // when this activity finishes; its blob is set to an empty string first.
        final Intent result = new Intent();
        account.setBlob("");
        result.putExtra(".ARGUMENT_ACCOUNT", account);
        getActivity().setResult(Activity.RESULT_OK, result);
    }

    @Override
    public final void onResult(final CardTN card) {
        // Opens the card screen for a loaded card. FLAG_ACTIVITY_CLEAR_TOP closes the activities
        // above an existing CardActivity in the task instead of stacking another on top.
        final Intent intent = new Intent(getActivity(), CardActivity.class);
        intent.putExtra("rs.brarilor.EXTRA_SELECTED_CARD", card);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final void onResult(final MandatesTN mandates) {
        // This is the second link of the load chain: the mandates are kept in the arguments, then
        // the authorized person names are requested for the stored customer id and this envelope's
        // account number.
        getArguments().putParcelable(".ARGUMENT_MANDATES", mandates);
        final AuthorizedPersonNamesFragment loader = new AuthorizedPersonNamesFragment();
        loader.setParameters(AppPreferences.getCustomerId(getActivity()),
                             account3.getAccountNumber());
        loader.execute(getChildFragmentManager());
    }

    @Override
    public final void handleResult(final ArrayList names) {
        // The new names replace the old ones, and the list is rebuilt so the authorized persons
        // row shows them.
        authorizedPersons = names;
        final ItemAdapter adapter = buildItems();
        listView2.setAdapter(adapter);
    }

    @Override
    public final boolean handleError(final ClientException exception) {
        // A server error shows a dialog and leaves the list as it is. Any other error is treated
        // as having no authorized persons, giving an empty list. Both paths return true.
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(getFragmentManager(), getString(R.string.service_error_title), getString(R.string.mandates_loading_error));
            return true;
        }
        authorizedPersons = new ArrayList();
        final ItemAdapter adapter = buildItems();
        listView2.setAdapter(adapter);
        return true;
    }

    @Override
    protected final void bindViews(final View root) {
        // The initial list is built before any names arrive, so the authorized persons row first
        // shows getSubtitle's fallback text.
        listView2 = (ListView) root.findViewById(R.id.listView);
        listView2.setDividerHeight(0);
        listView2.setOnItemClickListener(this);
        adapter2 = new ItemAdapter(getActivity());
        final ItemAdapter adapter = buildItems();
        listView2.setAdapter(adapter);
    }

    @Override
    protected final void loadAccountData() {
        // The first request starts only when there is an arrangement; without one, no names are
        // loaded.
        if (arrangementsInfo != null) {
            new MandatesLoader().setArrangementNumber(arrangementsInfo.getArrangementNumber()).execute(getChildFragmentManager());
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_transactional_details;
    }

    @Override
    protected final ItemAdapter buildItems() {
        // Rows are added in display order under a default label and a transactions label. The
        // integer passed to each BaseRow is the row type that onItemClick switches on.
        authorizedPersonsVisible = AccountHelper.isArrangementPrimary(AccountHelper.normalizeAccountNumber(account3.getAccountNumber()));
        adapter2.clear();
        adapter2.addItem(new GroupLabelRow(R.string.group_name_default));
        // The nickname comes from the arrangement when there is one, and is null otherwise. The
        // kind comes from the arrangement, or from the account when there is no arrangement.
        final String namedAccount = AccountHelper.getTypeLabelOrDefault(arrangementsInfo == null ? null : arrangementsInfo.getNickname(),
                arrangementsInfo == null ? account3.getKind() : arrangementsInfo.getKind(), getActivity());
        adapter2.addItem(new BaseRow(R.string.caption_name_and_number,
                                     AccountHelper.loadCachedBitmap(getActivity(), AccountHelper.normalizeAccountNumber(account3.getAccountNumber())),
                                     namedAccount,
                                     4, true));
        String kind;
        if (arrangementsInfo == null) {
            kind = account3.getKind();
        } else {
            kind = arrangementsInfo.getKind();
        }
        CharSequence typeLabel = AccountHelper.getArrangementTypeLabel(getActivity(), kind, arrangementsInfo);
        adapter2.addItem(new BaseRow(R.string.caption_type, typeLabel, null, 1));
        // active accounts get row type 3, all others row type 2
        int status = 2;
        // A null status counts as not active, because equals is called on the enum's string.
        if (AccountStatus.ACTIVE.toString().equals(account3.getStatus())) {
            status = 3;
        }
        adapter2.addItem(new BaseRow(R.string.caption_status,
                                     AccountHelper.getStatusLabel(getActivity(), account3.getStatus()),
                                     null, status));
        final BaseRow availableBalance = buildBalanceItem(R.string.caption_available_balance,
                BalanceType.AVAILABLE_BALANCE);
        if (availableBalance != null) {
            adapter2.addItem(availableBalance);
        }
        adapter2.addItem(new BaseRow(R.string.caption_overdraft, "15.240,00 RSD", null, 1));
        adapter2.addItem(new BaseRow(R.string.caption_opened_at,
                                     FormatHelper.formatBelgradeDate(account3.getOpeningDate()),
                                     null, 1));
        adapter2.addItem(new BaseRow(R.string.caption_card, "Master card", null, 6));

        // The value is getSubtitle's text, so it changes once the names load and the list is
        // rebuilt.
        if (authorizedPersonsVisible) {
            adapter2.addItem(new BaseRow(R.string.caption_authorized_persons, getSubtitle(), null, 1));
        }

        adapter2.addItem(new GroupLabelRow(R.string.group_name_transactions));
        adapter2.addItem(new BaseRow(R.string.caption_history,
                                     R.drawable.envelope_icon_statement, 9));
        adapter2.addItem(new BaseRow(R.string.caption_money_transfer,
                                     R.drawable.envelope_icon_payment, 10));
        // Row type 24 is the one onItemClick uses to start the delete flow.
        adapter2.addItem(new BaseRow(R.string.caption_close_envelopes,
                R.drawable.envelope_icon_close, 24));

        if (authorizedPersonsVisible) {
            adapter2.addItem(new BaseRow(R.string.caption_authorize,
                                         R.drawable.envelope_icon_close, 25));
        }

        adapter2.addItem(new BaseRow(R.string.caption_tag,
                                     R.drawable.envelope_icon_close, 26));

        return adapter2;
    }

    @Override
    protected final CharSequence getSubtitle() {
        // Joins the loaded names one per line; for example, a list of first and second gives
        // first, a newline, then second. With no names, or before they load, it returns the
        // profile's full name when the session has no primary account, and the no authorized
        // persons text otherwise.
        final StringBuilder builder = new StringBuilder(256);
        if (authorizedPersons != null) {
            // The raw list must hold only Strings, or this cast fails while iterating.
            for (final String name : (ArrayList<String>) authorizedPersons) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(name);
            }
        }
        if (builder.length() > 0) {
            return builder.toString();
        } else {
            if (UserSession.requireSession().hasNoPrimaryAccount()) {
                return UserSession.requireSession().getProfile().getFullName();
            } else {
                return getString(R.string.account_details_no_authorized_persons);
            }
        }
    }

    @Override
    public final void onPhotoCleared() {
        // Rebuilding reloads the cached bitmap for the account number. The current account is then
        // returned as the result, as in onAccountUpdated.
        final ItemAdapter adapter = buildItems();
        listView2.setAdapter(adapter);
        final Intent result = new Intent();
        account3.setBlob("");
        result.putExtra(".ARGUMENT_ACCOUNT", account3);
        getActivity().setResult(Activity.RESULT_OK, result);
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // Dispatches on the clicked row's type rather than its position, so the optional rows do
        // not shift the actions. Row types without a case are ignored.
        final BaseRow item = (BaseRow) parent.getItemAtPosition(position);
        switch (item.getRowType()) {
            case 4: { // account details
                // The dialog gets this fragment's tag. This fragment implements
                // EditAccountListener, whose callbacks onAccountUpdated and onPhotoCleared rebuild
                // the list.
                EditAccountDialog.showDialog(getFragmentManager(), account3, "DeviceLoan", getTag());
            } break;
            case 9: { // history
                final Intent intent = new Intent(getActivity(), TransactionsListActivity.class);
                intent.putExtra("rs.brarilor.ACCOUNT", account3);
                startActivity(intent);
            } break;
            case 10: { // money transfer
                final Intent intent = new Intent(getActivity(), InternalClientTransferActivity.class);
                startActivity(intent);
            } break;
            case 24: { // close envelopes
                // Starts the close flow for a result with request code 3. The envelope goes under
                // "rs.brarilor.ENVELOPE" and the current subtitle text under "AuthorizedPersons";
                // these are the keys EnvelopeSummaryFragment and EnvelopeClosedFragment read from
                // their activity's intent.
                final Intent intent = new Intent(getActivity(), DeleteEnvelopesActivity.class);
                intent.putExtra("rs.brarilor.ENVELOPE", account3);
                intent.putExtra("AuthorizedPersons", getSubtitle());
                startActivityForResult(intent, 3);
            } break;
            default: break;
        }
    }
}
