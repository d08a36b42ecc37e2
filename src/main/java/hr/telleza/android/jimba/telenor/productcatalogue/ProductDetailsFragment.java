/*
 * Shows a product's GDPR approval form and submits the user's answers. bindViews starts a
 * GdprApprovalDetailsLoader for the productId taken from the arguments. onGdprApprovalDetails
 * turns the response into rows: a header, text inputs (phone inputs for the MOBILE template),
 * toggles, an optional button and action links. buildItems walks those rows in list order and
 * validates each one. It copies accepted values into the two reused field lists and sends them
 * through a GdprSetApprovalController. A result opens OfferDetailsFragment for the same product,
 * and the submitting flag blocks a second send until a result or error arrives.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ActionFieldTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalDetailsTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.TextboxFieldListTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.TextboxFieldTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ToggleFieldListTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ToggleFieldTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.GdprApprovalDetailsLoader;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.GdprApprovalErrorHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.GdprApprovalResultHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.GdprSetApprovalController;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.GdprSetApprovalErrorHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.GdprSetApprovalListener;

import java.util.ArrayList;
import java.util.Objects;

public final class ProductDetailsFragment extends BaseProductFragment implements AdapterView.OnItemClickListener, GdprSetApprovalErrorHandler, GdprSetApprovalListener, GdprApprovalErrorHandler, GdprApprovalResultHandler {

    /**
     * Read from the arguments in onCreate. It is used for loading, for submitting and as the offer
     * id of the next step.
     */
    private String productId;
    /**
     * Set from the last phone row that passes validation, with its "+" or "00" prefix removed. It
     * becomes empty when an optional phone row is left blank.
     */
    private String phoneNumber = "";
    /**
     * Button id from the loaded form, sent as the reference with the approval.
     */
    private String reference = "";
    /**
     * True from the start of buildItems until onResult or onError runs, or until a validation
     * failure resets it.
     */
    private boolean submitting = false;
    /**
     * The product name, passed to the e-mail intent for mailto action links.
     */
    private String approvalId;

    private ListView listView;
    private ItemAdapter adapter;
    /**
     * Created once and cleared at the start of each buildItems, so a retry never resends values
     * from an earlier attempt.
     */
    private final ToggleFieldListTN toggleFields = new ToggleFieldListTN();
    private final TextboxFieldListTN textboxFields = new TextboxFieldListTN();

    public static ProductDetailsFragment newInstance(String productId) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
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
            // A link containing "mailto" opens an e-mail intent together with the product name.
            // Every other link opens as a web intent, and a missing handler app is ignored.
            if (item.getAction().getLink().contains("mailto")) {
                try {
                    Intent emailIntent = TelenorUtils.createEmailIntent(item.getAction().getLink(), approvalId);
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

        // Loading begins once the views exist. Rows and the adapter appear only when
        // onGdprApprovalDetails receives a non-null response.
        GdprApprovalDetailsLoader gdprApprovalDetailsLoader = new GdprApprovalDetailsLoader();
        gdprApprovalDetailsLoader.setProductId(productId);
        gdprApprovalDetailsLoader.setShowsDialog(false);
        gdprApprovalDetailsLoader.execute(getChildFragmentManager());
    }


    @Override
    public void onGdprApprovalDetails(GDPRApprovalDetailsTN response) {
        if (response != null) {

            approvalId = response.getProductName();

            // The image arrives as string chunks. They are joined in order and then passed to
            // loadScaledBitmap with 600.
            StringBuilder imageBuilder = new StringBuilder();
            for (String val : (ArrayList<String>) response.getProductImages()) {
                imageBuilder.append(val);
            }

            adapter.addItem(new HtmlItem(this, response.getProductName(), response.getProductDescription(),
                    (response.getInUse() ? OfferStatus.ALREADY_USED : OfferStatus.NOT_USED).toString(),
                    TelenorUtils.loadScaledBitmap(imageBuilder.toString(), 600)));
            adapter.addItem(new EmptyRowFactory());

            if (response.getTextboxFieldList() != null) {
                for (TextboxFieldTN field : (ArrayList<TextboxFieldTN>) response.getTextboxFieldList().getItems()) {
                    // A null template counts as a plain text row. The MOBILE comparison ignores
                    // case.
                    if (field.getTemplate() != null && field.getTemplate().equalsIgnoreCase(FieldType.MOBILE.toString())) {
                        adapter.addItem(new PhoneTextboxRowFactory(this, field));
                    } else {
                        adapter.addItem(new TextboxRowFactory(field));
                    }
                }
                // A spacer follows the text rows only when there was at least one. The toggle
                // block below follows the same rule.
                if (response.getTextboxFieldList().getItems().size() > 0) {
                    adapter.addItem(new EmptyRowFactory());
                }
            }

            if (response.getToggleFieldList() != null) {
                for (ToggleFieldTN toggle : (ArrayList<ToggleFieldTN>) response.getToggleFieldList().getItems()) {
                    adapter.addItem(new ToggleItem(toggle));
                }
                if (response.getToggleFieldList().getItems().size() > 0) {
                    adapter.addItem(new EmptyRowFactory());
                }
            }

            if (response.getButton() != null) {
                adapter.addItem(new ButtonRowFactory(this, response.getButton()));
                // Kept as the reference sent with the approval request.
                reference = response.getButton().getButtonId();
            }

            if (response.getActionFieldList() != null) {
                if (response.getActionFieldList().getItems().size() > 0) {
                    adapter.addItem(new TitleRowFactory(R.string.product_details_actions));
                }

                for (ActionFieldTN field : (ArrayList<ActionFieldTN>) response.getActionFieldList().getItems()) {
                    adapter.addItem(new ActionFieldItem(field));
                }
            }
            listView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onError(ClientException e) {
        MessageDialog.show(getFragmentManager(), getString(R.string.product_details_error_title), e.getMessage());
        submitting = false;
        return true;
    }

    @Override
    public void onResult(GDPRApprovalTN response) {

        // The next step shows the offer with the same id. It is added on top rather than replacing
        // this form, and it uses the tag that OfferDetailsFragment passes with its result dialogs.
        // The back-stack entry lets Back return to this form.
        OfferDetailsFragment offerDetailsFragment = OfferDetailsFragment.newInstance(productId);

        Objects.requireNonNull(getFragmentManager()).beginTransaction().addToBackStack((String) null).add(R.id.containerFrame, offerDetailsFragment, "TelcoBankBundleFragmentStep2").commit();

        submitting = false;
    }

    @Override
    protected void buildItems() {
        // Calls made while a request is pending are ignored.
        if (!submitting) {
            submitting = true;

            boolean proceed = true;

            // Clearing first keeps fields from an earlier failed or finished attempt out of this
            // request.
            toggleFields.getItems().clear();
            textboxFields.getItems().clear();

            // Rows are checked top to bottom, and the loop stops at the first failure. The user
            // therefore sees one dialog, for the highest failing row.
            for (int i = 0; i < adapter.getCount(); i++) {
                ListItem listItem = adapter.getItemAt(i);
                if (listItem instanceof PhoneTextboxRowFactory) {
                    PhoneTextboxRowFactory item = (PhoneTextboxRowFactory) listItem;
                    // A mandatory phone row must not be empty. A non-empty row must be "00" or "+"
                    // followed by 11 to 18 digits before its value is stored.
                    if (item.getField().getMandatory() && item.getInput().getText().toString().isEmpty()) {
                        MessageDialog.show(getFragmentManager(), getString(R.string.common_mandatory_title), item.getField().getMandatoryError());
                        proceed = false;
                    } else {
                        // Example: "+123456789012" is "+" plus 12 digits, so it matches and is
                        // stored as "123456789012". "00123456789012" also matches and loses its
                        // "00". "123456789012" has no prefix and fails.
                        if (item.getText() != null && item.getText().matches("^([0]{2}|\\+)\\d{11,18}$")) {
                            // store the number without its international prefix
                            if (item.getText().startsWith("+")) {
                                item.getField().setValue(item.getText().substring(1));
                                phoneNumber = item.getText().substring(1);
                            } else if (item.getText().startsWith("00")) {
                                item.getField().setValue(item.getText().substring(2));
                                phoneNumber = item.getText().substring(2);
                            }
                            // Removes the error marker that a previous failed attempt may have set
                            // on this input.
                            item.getInput().setCompoundDrawables(null, null, null, null);
                            textboxFields.getItems().add(item.getField());
                        } else if (!item.getField().getMandatory() && item.getInput().getText().toString().isEmpty()) {
                            // an optional phone field left empty is sent with an empty value
                            item.getField().setValue("");
                            phoneNumber = "";
                            item.getInput().setCompoundDrawables(null, null, null, null);
                            textboxFields.getItems().add(item.getField());
                        } else {
                            String text = getString(R.string.product_details_phone_dialog_content);
                            MessageDialog.show(getFragmentManager(), getString(R.string.product_details_phone_dialog_title), text);
                            proceed = false;
                        }
                    }
                    // On failure the input gets focus and the marker drawable, and the list
                    // scrolls to the row's position. submitting is reset so the user can correct
                    // the value and send again.
                    if (!proceed) {
                        item.getInput().requestFocus();
                        item.getInput().setCompoundDrawables(null, null, TelenorUtils.getDefaultAvatarDrawable(getResources()), null);
                        listView.smoothScrollToPosition(i);
                        submitting = false;
                        break;
                    }
                } else if (listItem instanceof TextboxRowFactory) {
                    TextboxRowFactory item = (TextboxRowFactory) listItem;
                    if (item.getField().getMandatory() && item.getInput().getText().toString().isEmpty()) {
                        MessageDialog.show(getFragmentManager(), getString(R.string.common_mandatory_title), item.getField().getMandatoryError());
                        proceed = false;
                    } else {
                        // An empty regex accepts any text. Otherwise the whole input must match
                        // the field's regex, because String.matches anchors at both ends.
                        if (item.getField().getRegex().isEmpty() || item.getInput().getText().toString().matches(item.getField().getRegex())) {
                            item.getField().setValue(item.getInput().getText().toString());
                            item.getInput().setCompoundDrawables(null, null, null, null);
                            textboxFields.getItems().add(item.getField());
                        } else {
                            MessageDialog.show(getFragmentManager(), getString(R.string.common_mandatory_title), item.getField().getRegexError());
                            proceed = false;
                        }
                    }
                    if (!proceed) {
                        item.getInput().requestFocus();
                        item.getInput().setCompoundDrawables(null, null, TelenorUtils.getDefaultAvatarDrawable(getResources()), null);
                        listView.smoothScrollToPosition(i);
                        submitting = false;
                        break;
                    }
                } else if (listItem instanceof ToggleItem) {
                    ToggleItem item = (ToggleItem) listItem;
                    // A mandatory toggle must be switched on. Every toggle that passes is
                    // collected, whatever its value.
                    if (item.getToggle().getMandatory() && !item.getToggle().getToggleValue()) {
                        MessageDialog.show(getFragmentManager(), getString(R.string.common_mandatory_title), item.getToggle().getMandatoryError());
                        proceed = false;
                    } else {
                        toggleFields.getItems().add(item.getToggle());
                    }
                    // A toggle failure only shows the dialog. Unlike the text rows, it gets no
                    // focus, marker or scroll.
                    if (!proceed) {
                        submitting = false;
                        break;
                    }
                }
            }

            // The request is sent only when every row passed. submitting then stays true until
            // onResult or onError runs.
            if (proceed) {
                GdprSetApprovalController gdprSetApprovalController = new GdprSetApprovalController();
                gdprSetApprovalController.setParameters(productId, phoneNumber, toggleFields, textboxFields, reference);
                gdprSetApprovalController.setShowsDialog(false);
                gdprSetApprovalController.execute(getChildFragmentManager());
            }
        }
    }


}
