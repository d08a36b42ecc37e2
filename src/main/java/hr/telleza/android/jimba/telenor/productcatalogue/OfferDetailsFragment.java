/*
 * Shows the details of one bank offer and lets the user accept it, or recall its GDPR approval if
 * the offer is already in use. bindViews starts a BankOfferDetailsLoader for the offerId taken
 * from the arguments. onResult fills an ItemAdapter with an HTML header, an optional button row
 * and action links, and remembers the offer name, the in-use flag and the button id. buildItems
 * then sends either a recall request or an accept request. The submitting flag guards that send,
 * and the result and error handlers clear it. The result dialogs carry choice 3, which onChoice
 * answers by returning to ProductCatalogueActivity.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ActionFieldTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.BankOfferDetailsTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.AcceptBundledOfferController;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.AcceptBundledOfferErrorHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.AcceptBundledOfferResultHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.BankOfferDetailsListener;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.BankOfferDetailsLoader;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.BankOfferErrorHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.GdprRecallController;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.GdprRecallErrorHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.GdprRecallListener;

import java.util.ArrayList;
import java.util.Objects;

public final class OfferDetailsFragment extends BaseProductFragment implements AdapterView.OnItemClickListener, ChoiceListener, ButtonListener,
        BankOfferDetailsListener, AcceptBundledOfferErrorHandler, AcceptBundledOfferResultHandler, GdprRecallErrorHandler, GdprRecallListener, BankOfferErrorHandler {

    private String offerId;
    /**
     * Button id from the loaded offer, sent with the recall request. It stays empty when the offer
     * has no button.
     */
    private String bundleCode = "";
    /**
     * Copied from the offer's in-use flag. buildItems uses it to choose between recalling and
     * accepting.
     */
    private boolean isPurchased;
    /**
     * True while a request is in flight, so repeated calls to buildItems do nothing. The error and
     * result handlers clear it, and so does the path for a session that is not initialized.
     */
    private boolean submitting = false;

    /**
     * The offer name. It is the header title and is also passed to the e-mail intent.
     */
    private String offerDetailsId;
    private ListView listView;
    private ItemAdapter adapter;

    /**
     * Stores the offer id in the arguments, where onCreate reads it back. Because the arguments
     * are kept, the id survives when the fragment is recreated.
     */
    public static OfferDetailsFragment newInstance(String offerId) {
        OfferDetailsFragment fragment = new OfferDetailsFragment();
        Bundle args = new Bundle();
        args.putString("offerId", offerId);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            offerId = getArguments().getString("offerId");
        }
        // the first step of the bundle flow is no longer needed
        Fragment fragment = Objects.requireNonNull(getFragmentManager()).findFragmentByTag("TelcoBankBundleFragmentStep1");
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_details;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Object selected = parent.getItemAtPosition(position);
        if (selected instanceof ActionFieldItem) {
            ActionFieldItem item = (ActionFieldItem) parent.getItemAtPosition(position);
            // A link that contains "mailto" anywhere, not only as its scheme, gets an e-mail
            // intent together with the offer name. Every other link opens as a web intent, and a
            // missing handler app is ignored.
            if (item.getAction().getLink().contains("mailto")) {
                try {
                    Intent emailIntent = TelenorUtils.createEmailIntent(item.getAction().getLink(), offerDetailsId);
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException ex) {
                    // no app available to handle the e-mail link
                }
            } else {
                try {
                    Intent webIntent = TelenorUtils.createWebIntent(item.getAction().getLink());
                    startActivity(webIntent);
                } catch (ActivityNotFoundException ex) {
                    // no app available to handle the link
                }
            }
        }
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);

        listView = rootView.findViewById(R.id.listView);
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);

        adapter = new ItemAdapter(getActivity());

        // Loading starts as soon as the views exist. The list has no adapter until onResult
        // receives a response.
        BankOfferDetailsLoader bankOfferDetailsLoader = new BankOfferDetailsLoader();
        bankOfferDetailsLoader.setCriteria(offerId, customerId, locale, channel);
        bankOfferDetailsLoader.setShowsDialog(false);
        bankOfferDetailsLoader.execute(getChildFragmentManager());
    }

    @Override
    public void onResult(BankOfferDetailsTN response) {
        // A null response leaves the list without an adapter, so the screen stays empty.
        if (response != null) {

            offerDetailsId = response.getOfferName();
            isPurchased = response.getInUse();

            // The image arrives as a list of string chunks. They are joined in order into one
            // string, which is then passed to loadScaledBitmap with 600.
            StringBuilder imageBuilder = new StringBuilder();
            for (String val : (ArrayList<String>) response.getImageData()) {
                imageBuilder.append(val);
            }

            // The status label is ALREADY_USED or NOT_USED, taken from the same in-use flag that
            // set isPurchased.
            adapter.addItem(new HtmlItem(this, offerDetailsId, response.getOfferDetailsText(),
                    (response.getInUse() ? OfferStatus.ALREADY_USED : OfferStatus.NOT_USED).toString(),
                    TelenorUtils.loadScaledBitmap(imageBuilder.toString(), 600)));
            adapter.addItem(new EmptyRowFactory());

            if (response.getButton() != null) {
                adapter.addItem(new ButtonRowFactory(this, response.getButton()));
                bundleCode = response.getButton().getButtonId();
            }

            // The actions title row is added only when at least one action exists. An empty action
            // list adds no rows at all.
            if (response.getActionFieldList() != null) {
                if (response.getActionFieldList().getItems().size() > 0) {
                    adapter.addItem(new TitleRowFactory(R.string.product_details_actions));
                }

                for (ActionFieldTN field : (ArrayList<ActionFieldTN>) response.getActionFieldList().getItems()) {
                    adapter.addItem(new ActionFieldItem(field));
                }
            }
            // The adapter is attached only after every row has been added, so the whole list
            // appears at once.
            listView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onError(ClientException e) {
        // Both error callbacks show the server message and clear submitting, so the user can try
        // again.
        MessageDialog.show(getFragmentManager(), getString(R.string.product_details_error_title), e.getMessage());
        submitting = false;
        return true;
    }

    @Override
    public boolean onError32(ClientException e) {
        MessageDialog.show(getFragmentManager(), getString(R.string.product_details_error_title), e.getMessage());
        submitting = false;
        return true;
    }

    @Override
    protected void buildItems() {
        // Calls made while a request is pending are ignored. Without this guard a second tap would
        // send a second accept or recall.
        if (!submitting) {
            submitting = true;

            if (UserSession.requireSession().isInitialized()) {
                // An offer already in use is recalled using both its offer id and bundleCode.
                // Otherwise it is accepted using the offer id alone.
                if (isPurchased) {
                    GdprRecallController gdprRecallController = new GdprRecallController();
                    gdprRecallController.setParameters(offerId, bundleCode);
                    gdprRecallController.setShowsDialog(false);
                    gdprRecallController.execute(getChildFragmentManager());
                } else {
                    AcceptBundledOfferController acceptBundledOfferController = new AcceptBundledOfferController();
                    acceptBundledOfferController.setProductCode(offerId);
                    acceptBundledOfferController.setShowsDialog(false);
                    acceptBundledOfferController.execute(getChildFragmentManager());
                }
            } else {
                // Without an initialized session no request is sent, so submitting is reset right
                // away. The dialog's choice code 1 is also the code that onReplacementRequested
                // turns into a jump to WelcomeActivity.
                MessageChoiceDialog.show(getFragmentManager(), getString(R.string.common_registration_problem_title),
                        getString(R.string.product_details_error_regular_title), getString(R.string.common_registration_problem_replace_device), 1, getString(R.string.common_registration_problem_button_login), -1, getTag());
                submitting = false;
            }

        }
    }

    @Override
    public void onResult(GDPRApprovalTN response) {
        // Both GDPR results show the server message with a button carrying choice 3 and the tag
        // "TelcoBankBundleFragmentStep2". ProductDetailsFragment gives this fragment that same
        // tag. Afterwards submitting is cleared.
        MessageDialog.show(getFragmentManager(), getString(R.string.product_details_error_title), response.getMessage(),
                getString(R.string.product_details_error_step), 3, "TelcoBankBundleFragmentStep2");
        submitting = false;
    }

    @Override
    public void onResult15(GDPRApprovalTN response) {
        MessageDialog.show(getFragmentManager(), getString(R.string.common_mandatory_title), response.getMessage(),
                getString(R.string.product_details_error_step), 3, "TelcoBankBundleFragmentStep2");
        submitting = false;
    }

    @Override
    public void onChoice(int type) {
        // Choice 3 comes from the result dialogs. CLEAR_TOP returns to a ProductCatalogueActivity
        // already in the task and closes the screens above it, instead of stacking a new copy.
        if (type == 3) {
            Intent intent = new Intent(getContext(), ProductCatalogueActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onReplacementRequested(int returnStatusCode) {
        // Only code 1, the login choice from the registration dialog in buildItems, leads
        // anywhere. Every other code is ignored.
        switch (returnStatusCode) {
            case 1:
                Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
