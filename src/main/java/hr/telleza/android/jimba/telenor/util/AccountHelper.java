package hr.telleza.android.jimba.telenor.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.account.fields.PaymentMethod;
import hr.telleza.android.jimba.telenor.account.fields.ProductScope;
import hr.telleza.android.jimba.telenor.selfcare.productapp.ApplicationStatus;
import hr.telleza.android.jimba.telenor.selfcare.productapp.ProductApplicationType;
import hr.telleza.android.utils.ArrayUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalancesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This helper should be used to obtain account data for current customer.
 */
public final class AccountHelper {

    /**
     * The position of each code in this array is its sort priority in sortBalancesByCurrency: RSD
     * is 0, EUR 1, USD 2, CHF 3, GBP 4 and NOK 5. Reordering the array reorders every balance list
     * sorted with it.
     */
    public static final String[] EUR_CURRENCY_ONLY = new String[]{"EUR"};
    public static final String[] ALL_CURRENCIES = new String[]{"EUR", "USD", "CHF", "GBP", "NOK"};
    public static final String[] CURRENCIES_WITH_BLANK = new String[]{"", "RSD", "EUR", "USD", "CHF", "GBP", "NOK"};

    public static final String[] CURRENCY_CODES_RSD_FIRST = new String[]{"RSD", "EUR", "USD", "CHF", "GBP", "NOK"};
    public static int PLACEHOLDER_IMAGE_RES = R.drawable.icon_profile_background;

    /**
     * This will obtain the image, decode it to the bitmap, and return decoded bitmap,
     * or placeholder bitmap if fails.
     *
     * @param c             - Context
     * @param fileName      - File name or null.
     * @return Bitmap if success, placeholder if fails.
     */
    public static Bitmap loadCachedBitmap(Context c, String fileName) {
        // A null name, a missing file, a decode that returns null and a decode that throws all end
        // in the placeholder image.
        if (fileName == null) {
            return BitmapFactory.decodeResource(c.getResources(), AccountHelper.PLACEHOLDER_IMAGE_RES);
        } else {
            File cacheFile = new File(c.getCacheDir(), fileName);
            Bitmap img = null;
            if (cacheFile.exists()) {
                try {
                    img = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                } catch (Exception e) {
                }
                if (img != null) {
                    return img;
                }
            }
            img = BitmapFactory.decodeResource(c.getResources(), AccountHelper.PLACEHOLDER_IMAGE_RES);
            return img;
        }
    }

    /**
     * For given account, find associated current-account arrangement data.
     *
     * @param act   - Account
     * @return PartyProfileArrangementInfoTN
     */
    public static PartyProfileArrangementInfoTN findCurrentAccountArrangement(AccountTN act) {
        // The arrangement number holds the normalized account number. The type is compared case-sensitively with
        // "current-account", and the first match wins. The result is null for a null account or a
        // missing profile.
        if (act != null && UserSession.requireSession().getProfile() != null) {
            List<PartyProfileArrangementInfoTN> arrangements = UserSession.requireSession().getProfile().getArrangements();

            for (PartyProfileArrangementInfoTN arrangement : arrangements) {
                if (arrangement.getArrangementNumber() == null) {
                    continue;
                }

                if (arrangement.getArrangementNumber().equals(normalizeAccountNumber(act.getAccountNumber())) && "current-account".equals(arrangement.getKind())) {
                    return arrangement;
                }
            }
        }

        return null;
    }

    /**
     * Returns the arrangement by account number, if any found. Card access arrangements are skipped.
     *
     * @param account   - Account.
     * @return Arrangement
     */
    public static PartyProfileArrangementInfoTN findArrangementByAccountNumber(String account) {
        if (account != null && UserSession.requireSession().getProfile() != null) {
            // Arrangement account numbers are compared with equals against the normalized form, so
            // they are expected to be stored in that form.
            account = normalizeAccountNumber(account);
            ArrayList<PartyProfileArrangementInfoTN> arrangements = UserSession.requireSession().getProfile().getArrangements();

            for (PartyProfileArrangementInfoTN arrangement : arrangements) {
                // Card-access arrangements can share an account number with the account's own
                // arrangement. They are skipped so that they never shadow it. The first remaining
                // match in profile order wins.
                if ((arrangement.getArrangementNumber() != null) &&
                        (arrangement.getArrangementNumber().equals(account) && !AccountKind.CARD_ACCESS.toString().equalsIgnoreCase(arrangement.getKind()))) {
                    return arrangement;
                }
            }
        }

        return null;
    }

    /**
     * Sets a new alias on the arrangement of the given account.
     * @param account
     * @param name
     */
    public static PartyProfileArrangementInfoTN renameArrangement(String account, String name) {
        HashMap<String, Integer> index = UserSession.requireSession().getAccountIndexMap();

        if (index != null) {
            // The key is used exactly as given, without normalizing or stripping dashes. An
            // unknown account gives null, and nothing is changed.
            Integer accountIndex = index.get(account);

            if (accountIndex == null) {
                accountIndex = -1;
            }

            if (accountIndex >= 0) {
                PartyProfileArrangementInfoTN arrangement = (PartyProfileArrangementInfoTN)
                        UserSession.requireSession().getProfile().getArrangements().get(accountIndex);
                // This changes the arrangement held in the session profile directly. The returned
                // object is the same instance.
                arrangement.setNickname(name);
                return arrangement;
            }
        }

        return null;
    }

    /**
     * Label for the given arrangement type.
     */
    public static String getArrangementTypeLabel(Context context, String arrangementType, PartyProfileArrangementInfoTN arrangementData) {
        switch(AccountKind.fromValue(arrangementType)) {
            case CURRENT_ACCOUNT:
                return context.getString(R.string.act_current);
            case SAVINGS_ACCOUNT:
                return context.getString(R.string.act_savings);
            case TERM_LOAN:
                // The loan label depends on the payment method. Any method other than cash or
                // refinancing, or missing arrangement data, gives the fixed-loan label.
                if (arrangementData != null &&
                        arrangementData.getPaymentMethod().equalsIgnoreCase(PaymentMethod.CASH.toString())) {
                    return context.getString(R.string.type_cash_loan).toUpperCase(Locale.getDefault());
                } else if (arrangementData != null &&
                        arrangementData.getPaymentMethod().equalsIgnoreCase(PaymentMethod.REFINANCING_OB_PRODUCT.toString())) {
                    return context.getString(R.string.type_refinancing_loan).toUpperCase(Locale.getDefault());
                }
                return context.getString(R.string.type_fixed_loan).toUpperCase(Locale.getDefault());
            case CREDIT_FACILITY:
                // A missing multiple-cards flag is treated like false.
                if (arrangementData != null && arrangementData.getMultipleCards() != null) {
                    if (arrangementData.getMultipleCards().booleanValue())
                        return context.getString(R.string.telenor_credit_card)
                                .toUpperCase(Locale.getDefault());
                    return context.getString(R.string.telenor_credit_card_single)
                            .toUpperCase(Locale.getDefault());
                } else {
                    return context.getString(R.string.telenor_credit_card_single)
                            .toUpperCase(Locale.getDefault());
                }
            // Overdraft facilities share the current-account label.
            case OVERDRAFT_FACILITY:
                return context.getString(R.string.act_current);
            case SAVINGS_DEMAND_ACCOUNT:
                return context.getString(R.string.arier_asset_a_i_saving);
            case TRANSACTIONAL_ENVELOPE:
                return context.getString(R.string.dp_accounts_type_account16);
            // An unmatched kind gives an empty label.
            default:
                return "";
        }
    }


    /**
     * Menu text based off value for status of the agreement
     * @return Applicable label.
     */
    public static String getRequestStatusText(
            final Context context, String status, String type, String reason, String shipmentType,
            boolean backOffice, boolean isShipment){

        // When type or status is null, the status is returned unchanged, which may itself be null.
        // No lookup is done.
        if (type == null || status == null) {
            return status;
        }

        if (type.equalsIgnoreCase(ProductApplicationType.CURRENT_ACC_CLOSE.toString())) {
            if (status.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) || status.equalsIgnoreCase(ApplicationStatus.SUSPENDED.toString())) {
                // For an account-close request, ACTIVE or SUSPENDED are reported as the account
                // being inactive. Every other status counts as still in progress.
                return context.getString(R.string.dp_accounts_request_status_inactive);
            } else {
                return context.getString(R.string.dp_request_in_progress);
            }
        } else {
            if (status.equalsIgnoreCase(ApplicationStatus.WAITING_SHIPMENT.toString()) ||
                    status.equalsIgnoreCase(ApplicationStatus.SHIPMENT_INITIATED.toString())) {
                if (isShipment) {
                    return context.getString(R.string.dp_waiting_for_shipment_status);
                }
            }

            // dashborad labele za current account-open
            if (type.equalsIgnoreCase(ProductApplicationType.CURRENT_ACC_OPEN.toString())) {
                // Only the listed statuses are relabelled. Any other status of an account-open
                // request is shown raw.
                if (status.equalsIgnoreCase(ApplicationStatus.APPROVED.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.AML_WAITING.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.AML_MANUAL.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_DATA_CHECK.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.WAITING_SHIPMENT.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.SHIPMENT_INITIATED.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.IN_APPROVAL.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.IN_CLOSING.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString())) {
                    return context.getString(R.string.dp_accounts_request_status_in_progress);
                } else {
                    return status;
                }
            } else if (type.equalsIgnoreCase(ProductApplicationType.CURRENT_ACC_TARIF_CHANGE.toString())) {
                return context.getString(R.string.dp_accounts_request_status_in_progress);
            } else if (type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString())) {
                if (status.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString())) {
                    // With no reason, the label depends only on backOffice. An unrecognized reason
                    // below takes the same fallback.
                    if (reason == null) {
                        if (backOffice) {
                            return context.getString(R.string.status_procesiranje);
                        } else {
                            return context.getString(R.string.status_waiting_annex);
                        }
                    } else {
                        // Reason codes are compared as exact strings. The same labels are reached
                        // from different codes than in the cash-loan branch. For example, "5"
                        // gives waiting_signature here but odobren for a cash-loan proposal, so
                        // the two tables cannot be shared.
                        if (reason.equals("0") || reason.equals("1")) {
                            return context.getString(R.string.status_procesiranje);
                        } else if (reason.equals("2") || reason.equals("3") || reason.equals("4")) {
                            return context.getString(R.string.status_waiting_annex);
                        } else if (reason.equals("5")) {
                            return context.getString(R.string.status_waiting_signature);
                        } else if (reason.equals("6")) {
                            return context.getString(R.string.dp_status_odobren);
                        } else {
                            if (backOffice) {
                                return context.getString(R.string.status_procesiranje);
                            } else {
                                return context.getString(R.string.status_waiting_annex);
                            }
                        }
                    }
                } else {
                    return status;
                }
            } else if (type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())) {
                // && binds tighter than ||, so this reads (ACCEPTED and delivery-method shipment)
                // or SELECTION_WAY_OF_DOCUMENTS. shipmentType must be non-null whenever status is
                // ACCEPTED, since equalsIgnoreCase is called on it.
                if (status.equalsIgnoreCase(ApplicationStatus.ACCEPTED.toString()) && shipmentType.equalsIgnoreCase(
                        "RelMngTermLoanRequestChoosingDeliveryMethod")||
                        status.equalsIgnoreCase(ApplicationStatus.SELECTION_WAY_OF_DOCUMENTS.toString())) {
                    return context.getString(R.string.dp_request_select_delivery_method);
                } else if (status.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.NEED_DOCUMENTS.toString())) {
                    return context.getString(R.string.dpRequest_extendNeedDocumentStatus);
                } else if (status.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.SUSPENDED.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.AML_MANUAL.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.ANTI_FRAUD_MANUAL.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.REFINANCING_ITEMS.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.PROBLEM_CREDIT_BUREAU.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.WAITING_CREDIT_BUREAU.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.DOCS_VERIFICATION.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.RISK_MANUAL.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.READY_FOR_SCORING.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.RETURN_TO_PROCESS.toString())) {
                    return context.getString(R.string.dp_request_in_progress);
                } else if (status.equalsIgnoreCase(ApplicationStatus.APPROVED.toString())) {
                    return context.getString(R.string.dp_accounts_request_status_approved);
                } else if (status.equalsIgnoreCase(ApplicationStatus.ACCEPTED.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.WAITING_SHIPMENT.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.SHIPMENT_INITIATED.toString())) {
                    // ACCEPTED only reaches this branch when the first test failed, that is, when
                    // shipmentType was something other than the delivery-method value. Moving this
                    // branch above the first one would hide the delivery-method label.
                    return context.getString(R.string.dp_zahtev_za_povecanje_kartica_u_shipment_status);
                } else if (status.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACTIVATION.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_BACK_OFFICE_VERIFICATION.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.DOCUMENTATION_SENT_TO_BO.toString())) {
                    return context.getString(R.string.dp_waiting_for_BD_activation);
                } else if (status.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ANNEX_ACCEPTANCE.toString())) {
                    return context.getString(R.string.status_waiting_to_be_signed);
                } else if (status.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString())) {
                    return context.getString(R.string.status_waiting_for_sign);
                } else if (status.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_DELIVERY_IN_SHOP.toString())) {
                    return context.getString(R.string.dp_waiting_for_shipment_status);
                } else {
                    // Request types never return the raw status. Any status not listed above shows
                    // as in progress.
                    return context.getString(R.string.dp_request_in_progress);
                }
            } else if (type.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())) {
                if (status.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString())) {
                    if (reason != null) {
                        // This code table is shifted by one against the credit-limit proposal
                        // table: "0" alone means processing, and "4" means waiting for signature.
                        if (reason.equals("0")) {
                            return context.getString(R.string.status_procesiranje);
                        } else if (reason.equals("1") || reason.equals("2")
                                || reason.equals("3")) {
                            return context.getString(R.string.status_waiting_annex);
                        } else if (reason.equals("4")) {
                            return context.getString(R.string.status_waiting_signature);
                        } else if (reason.equals("5")) {
                            return context.getString(R.string.dp_status_odobren);
                        } else {
                            if (backOffice) {
                                return context.getString(R.string.status_procesiranje);
                            } else {
                                return context.getString(R.string.status_waiting_annex);
                            }
                        }
                    } else {
                        if (backOffice) {
                            return context.getString(R.string.status_procesiranje);
                        } else {
                            return context.getString(R.string.status_waiting_annex);
                        }
                    }

                } else {
                    return status;
                }
            } else if (type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString())) {
                if (status.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString())) {
                    if (reason != null) {
                        // Any reason other than "1" to "4", including "0", falls to the
                        // waiting-annex label.
                        if (reason.equals("1") || reason.equals("2")) {
                            return context.getString(R.string.status_waiting_annex);
                        } else if (reason.equals("3")) {
                            return context.getString(R.string.status_waiting_signature);
                        } else if (reason.equals("4")) {
                            return context.getString(R.string.dp_status_odobren);
                        } else {
                            return context.getString(R.string.status_waiting_annex);
                        }
                    } else {
                        // Unlike the credit-limit and cash-loan proposals, a missing reason here
                        // returns the raw status instead of using backOffice.
                        return status;
                    }
                } else if (status.equalsIgnoreCase(ApplicationStatus.APPROVED.toString())) {
                    return context.getString(R.string.dp_accounts_request_status_approved);
                } else {
                    return status;
                }
            } else if (type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString())) {
                // Same precedence and shipmentType rule as for the credit-limit request above.
                if ((status.equalsIgnoreCase(ApplicationStatus.ACCEPTED.toString()) &&
                        shipmentType.equalsIgnoreCase(
                                "RelMngTermLoanRequestChoosingDeliveryMethod")) ||
                        status.equalsIgnoreCase(ApplicationStatus.SELECTION_WAY_OF_DOCUMENTS.toString())) {
                    return context.getString(R.string.dp_request_select_delivery_method);
                } else if (status.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.NEED_DOCUMENTS.toString())) {
                    return context.getString(R.string.dpRequest_extendNeedDocumentStatus);
                } else if (status.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.SUSPENDED.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.AML_MANUAL.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.ANTI_FRAUD_MANUAL.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.REFINANCING_ITEMS.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.PROBLEM_CREDIT_BUREAU.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.WAITING_CREDIT_BUREAU.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.DOCS_VERIFICATION.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.RISK_MANUAL.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.READY_FOR_SCORING.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.RETURN_TO_PROCESS.toString())) {
                    return context.getString(R.string.dp_request_in_progress);
                } else if (status.equalsIgnoreCase(ApplicationStatus.APPROVED.toString())) {
                    return context.getString(R.string.dp_accounts_request_status_approved);
                } else if (status.equalsIgnoreCase(ApplicationStatus.ACCEPTED.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.WAITING_SHIPMENT.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.SHIPMENT_INITIATED.toString())) {
                    return context.getString(R.string.dp_zahtev_za_povecanje_kartica_u_shipment_status);
                } else if (status.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACTIVATION.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_BACK_OFFICE_VERIFICATION.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.DOCUMENTATION_SENT_TO_BO.toString())) {
                    return context.getString(R.string.dp_waiting_for_BD_activation);
                } else if (status.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ANNEX_ACCEPTANCE.toString())) {
                    return context.getString(R.string.status_waiting_to_be_signed);
                } else if (status.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString())) {
                    return context.getString(R.string.status_waiting_for_sign);
                } else if (status.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_DELIVERY_IN_SHOP.toString())) {
                    return context.getString(R.string.dp_waiting_for_shipment_status);
                } else {
                    return context.getString(R.string.dp_request_in_progress);
                }
            } else if (type.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString())) {
                // Same precedence and shipmentType rule as for the credit-limit request above.
                if ((status.equalsIgnoreCase(ApplicationStatus.ACCEPTED.toString()) &&
                        shipmentType.equalsIgnoreCase(
                                "RelMngTermLoanRequestChoosingDeliveryMethod")) ||
                        status.equalsIgnoreCase(ApplicationStatus.SELECTION_WAY_OF_DOCUMENTS.toString())) {
                    return context.getString(R.string.dp_request_select_delivery_method);
                } else if (status.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString()) || status.equalsIgnoreCase(ApplicationStatus.NEED_DOCUMENTS.toString())) {
                    return context.getString(R.string.dpRequest_extendNeedDocumentStatus);
                } else if (status.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.SUSPENDED.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.AML_MANUAL.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.ANTI_FRAUD_MANUAL.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.REFINANCING_ITEMS.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.PROBLEM_CREDIT_BUREAU.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.WAITING_CREDIT_BUREAU.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.DOCS_VERIFICATION.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.RISK_MANUAL.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.READY_FOR_SCORING.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.RETURN_TO_PROCESS.toString())) {
                    return context.getString(R.string.dp_request_in_progress);
                } else if (status.equalsIgnoreCase(ApplicationStatus.APPROVED.toString())) {
                    return context.getString(R.string.dp_accounts_request_status_approved);
                } else if (status.equalsIgnoreCase(ApplicationStatus.ACCEPTED.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.WAITING_SHIPMENT.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.SHIPMENT_INITIATED.toString())) {
                    return context.getString(R.string.dp_zahtev_za_povecanje_kartica_u_shipment_status);
                } else if (status.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ACTIVATION.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_BACK_OFFICE_VERIFICATION.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.DOCUMENTATION_SENT_TO_BO.toString())) {
                    return context.getString(R.string.dp_waiting_for_BD_activation);
                } else if (status.equalsIgnoreCase(ApplicationStatus.WAITING_FOR_ANNEX_ACCEPTANCE.toString())) {
                    return context.getString(R.string.status_waiting_to_be_signed);
                } else if (status.equalsIgnoreCase(ApplicationStatus.WAITING_ONLINE_SIGNING.toString())) {
                    return context.getString(R.string.status_waiting_for_sign);
                } else if (status.equalsIgnoreCase(ApplicationStatus.DOCUMENTS_DELIVERY_IN_SHOP.toString())) {
                    return context.getString(R.string.dp_waiting_for_shipment_status);
                } else {
                    return context.getString(R.string.dp_request_in_progress);
                }
            } else if (type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_CLOSE.toString())) {
                if (status.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) || status.equalsIgnoreCase(ApplicationStatus.SUSPENDED.toString())) {
                    return context.getString(R.string.dp_accounts_request_status_inactive);
                } else if (status.equalsIgnoreCase(ApplicationStatus.CONFIRMED.toString())) {
                    // CONFIRMED is the only status that reads as closed. Everything else, whether
                    // known or not, reads as inactive.
                    return context.getString(R.string.dp_accounts_request_status_closed);
                } else {
                    return context.getString(R.string.dp_accounts_request_status_inactive);
                }
            } else if (type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_CLOSE.toString())) {
                if (status.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString()) || status.equalsIgnoreCase(ApplicationStatus.SUSPENDED.toString())) {
                    return context.getString(R.string.dp_accounts_request_status_inactive);
                } else if (status.equalsIgnoreCase(ApplicationStatus.CONFIRMED.toString())) {
                    return context.getString(R.string.dp_accounts_request_status_closed);
                } else {
                    return context.getString(R.string.dp_accounts_request_status_inactive);
                }
            } else if (type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString()) ||
                    type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString()) ||
                    type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString()) ||
                    type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())) {

                // For limit increases and decreases, only APPROVED and
                // ACCEPTANCE_OF_APPROVED_CONDITIONS wait for signing. Any other status is in
                // progress.
                if (status.equalsIgnoreCase(ApplicationStatus.APPROVED.toString()) ||
                        status.equalsIgnoreCase(ApplicationStatus.ACCEPTANCE_OF_APPROVED_CONDITIONS.toString())) {
                    return context.getString(R.string.status_waiting_to_be_signed);
                } else {
                    return context.getString(R.string.dp_request_in_progress);
                }
            } else {
                // Types not matched above only relabel these statuses. Anything else falls through
                // and is returned raw at the end.
                if (status.equalsIgnoreCase(ApplicationStatus.CANCELED.toString())) {
                    return context.getString(R.string.dp_accounts_request_status_fail);
                } else if (status.equalsIgnoreCase(ApplicationStatus.ACCEPTED.toString())) {
                    return context.getString(R.string.dp_accounts_request_status_accepted);
                } else if (status.equalsIgnoreCase(ApplicationStatus.ACTIVE.toString())) {
                    return context.getString(R.string.dp_accounts_request_status_active);
                } else if (status.equalsIgnoreCase(ApplicationStatus.APPROVED.toString())) {
                    return context.getString(R.string.dp_request_status_approved);
                } else if (status.equalsIgnoreCase(ApplicationStatus.PROPOSED.toString())) {
                    return context.getString(R.string.dp_zatvaranje_racuna_action_propose);
                } else if (status.equalsIgnoreCase(ApplicationStatus.RESOLVED.toString())) {
                    return context.getString(R.string.activation_request_status_resolved);
                } else if (status.equalsIgnoreCase(ApplicationStatus.MISSING_DOCS.toString())
                        || status.equalsIgnoreCase(ApplicationStatus.NEED_DOCUMENTS.toString())) {
                    return context.getString(R.string.dp_request_pending_short);
                }
            }
        }

        return status;
    }

    /**
     * Self-care label for the product application type.
     * @param proposal  - proposal or request.
     * @return Label
     */
    public static String getProductActionLabel(Context context, String type, boolean proposal, boolean fastCash) {
        int label;
        // type must be non-null. An unknown type gives "".
        if (type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())) {
            label = R.string.title_decrease_overdraft_limit;

        } else if (type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString())) {
            label = R.string.title_increase_overdraft_limit;

        } else if (type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString())) {
            label = R.string.telenor_decrease_credit_limit;
        } else if (type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())) {
            label = R.string.telenor_request_top_credit_limit;

        } else if (type.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString()) ||
                type.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString()))  {
            // fastCash takes precedence over proposal.
            if (fastCash) {
                label = R.string.fast_cash_title;
            } else if (proposal) {
                label = R.string.title_request_wish_cash_loan;
            } else {
                label = R.string.title_request_cash_loan;
            }

        } else if (type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString()) ||
                type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString()))  {
            label = R.string.title_request_overdraft_proposal;
        } else if (type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString()) ||
                type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString()))  {
            if (proposal) {
                label = R.string.telenor_request_top_credit_limit_single;
            } else {
                label = R.string.telenor_request_credit_limit;
            }
        } else if (type.equalsIgnoreCase(ProductApplicationType.CURRENT_ACC_TARIF_CHANGE.toString())) {
            label = R.string.title_change_tariff;


        } else if (type.equalsIgnoreCase(ProductApplicationType.CURRENT_ACC_CLOSE.toString())) {
            label = R.string.title_close_account;
        } else if (type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_CLOSE.toString())) {
            label = R.string.title_close_credit_limit;
        } else if (type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_CLOSE.toString())) {
            label = R.string.title_close_overdraft_account;
        } else {
            return "";
        }

        return context.getString(label);
    }

    /**
     * Get display name for account.
     */
    public static String getArrangementDisplayName(PartyProfileArrangementInfoTN data, Context context) {
        return getArrangementDisplayNameWithDefault(data, context, R.string.unknown_text);
    }

    /**
     * Get display name for account. - with default
     */
    public static String getArrangementDisplayNameWithDefault(PartyProfileArrangementInfoTN data, Context context,
                                                              int defaultValue) {
        String name = "";

        // A null arrangement gives "", not the default text. A non-empty name from the arrangement
        // always wins.
        if (data != null) {
            name = data.getNickname();

            if (TextUtils.isEmpty(name)) {
                if (data.getKind().equalsIgnoreCase(AccountKind.TERM_LOAN.toString())) {
                    if (data.getPaymentMethod().equalsIgnoreCase(PaymentMethod.CASH.toString())) {
                        name = context.getString(R.string.type_cash_loan);
                    } else if (data.getPaymentMethod()
                            .equalsIgnoreCase(PaymentMethod.REFINANCING_OB_PRODUCT.toString())) {
                        name = context.getString(R.string.type_refinancing_loan);
                    } else {
                        name = context.getString(R.string.type_fixed_loan);
                    }
                } else if (data.getKind().equalsIgnoreCase(AccountKind.CREDIT_FACILITY.toString())) {
                    // A credit facility with no multiple-cards flag falls back to the default
                    // text.
                    if (data.getMultipleCards() != null) {
                        if (data.getMultipleCards())
                            name = context.getString(R.string.telenor_credit_card);
                        else
                            name = context.getString(R.string.telenor_credit_card_single);
                    } else {
                        name = context.getString(defaultValue);
                    }
                } else if (data.isPrimary() && (data.getKind().equalsIgnoreCase(AccountKind.CURRENT_ACCOUNT.toString()) ||
                        data.getKind().equalsIgnoreCase(AccountKind.OVERDRAFT_FACILITY.toString()))) {
                    // For a primary current or overdraft arrangement, the name of the primary
                    // current-account arrangement is borrowed. A non-matching arrangement sets the
                    // default, but the loop goes on, so a later match overwrites it. If no account
                    // has an arrangement, the name stays as getNickname() returned it, empty or null.
                    List accounts = getSortedAccounts(true);

                    for (Object currentAccount : accounts) {
                        PartyProfileArrangementInfoTN arrangement =
                                findCurrentAccountArrangement((AccountTN) currentAccount);

                        if (arrangement != null) {
                            if (arrangement.getKind().equalsIgnoreCase(AccountKind.CURRENT_ACCOUNT.toString())
                            && arrangement.isPrimary()) {
                                name = arrangement.getNickname();

                                if (TextUtils.isEmpty(name)) {
                                    name = context.getString(defaultValue);
                                }

                                break;
                            } else {
                                name = context.getString(defaultValue);
                            }
                        }
                    }
                } else {
                    name = context.getString(defaultValue);
                }
            }
        }

        return name;
    }

    /**
     * Based on arrangement find out if this is a current account that may be shown.
     * @param arrangement   - arrangement
     * @param ignoreStatus  - status should be ignored with this parameter.
     * @return True is current account.
     */
    private static boolean isActiveCurrentAccount(PartyProfileArrangementInfoTN arrangement, boolean ignoreStatus) {
        if (arrangement != null && "current-account".equals(arrangement.getKind())) {
            // ignoreStatus set to true keeps suspended arrangements. The status comparison is
            // case-sensitive.
            if (!ignoreStatus && "Suspended".equals(arrangement.getStatus())) {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Return the name for account. Returned account will be visible, whatever the type.
     *
     * @param accountNumber     - account number
     * @param ctx               - Context
     * @return
     */
    public static String getAccountLabel(String accountNumber, Context ctx) {
        String accountName = "";

        // accountNumber must be non-null. An empty number returns "" without touching the session.
        if (accountNumber.isEmpty()) {
            return accountName;
        }

        return getAccountLabelFromNumber(accountNumber, null, ctx);
    }

    /**
     * Finds the name in the arrangement for account number.
     *
     * @param accountNumber - Account number
     * @return Arrangement name
     */
    public static String getAccountLabelFromNumber(String accountNumber, String defaultValue, Context context) {
        // The text is always unknown_text when the arrangement has no name and no type-based label
        // applies. An unknown number gives "".
        return getArrangementDisplayNameWithDefault(
                findArrangementForAccount(accountNumber),
                context,
                R.string.unknown_text);
    }

    /**
     * Finds the name of primary account or credit account.
     *
     * @param credit    - True for credit account
     * @return Name of the account
     */
    public static String getPrimaryAccountName(Boolean credit, Context c) {
        String creditType = AccountKind.CURRENT_ACCOUNT.toString();
        List listAccounts = AccountHelper.getSortedAccounts(true);

        // credit is unboxed, so it must not be null.
        if (credit) {
            creditType = AccountKind.CREDIT_FACILITY.toString();
            listAccounts = AccountHelper.getAccountsOfKind(true, AccountKind.CREDIT_FACILITY);
        }

        // The session's primary account wins. Otherwise the loop has no break, so the last
        // matching account in the list is used.
        AccountTN account = UserSession.requireSession().getPrimaryAccount();

        if (account == null) {

            for (Object currentAccount : listAccounts) {
                PartyProfileArrangementInfoTN arrangement =
                        findCurrentAccountArrangement((AccountTN) currentAccount);

                if (arrangement != null &&
                        arrangement.getKind().equalsIgnoreCase(creditType) && arrangement.isPrimary()) {
                    account = (AccountTN) currentAccount;
                }
            }
        }

        if (account != null) {
            return getAccountLabel(account.getAccountNumber(), c);
        }

        return "";
    }

    /**
     * Returns the list of currencies in Balance TN, which are  the member of list currencyCodes.
     *
     * This will give the array list containing list of macro codes of currency from balance TN
     * if they are in the list of valid codes as well (RSD, EUR, CHF, USD, GBP, NOK)
     *
     * @param balance       - Balance tag from transaction list.
     * @param balancetype   - Balance type
     * @return ArrayList<String>
     */
    public static ArrayList getAvailableCurrencies(BalancesTN balance,  String balancetype) {

        // balancetype must be non-null. Entries are kept in balance-list order, and duplicates are
        // not removed.
        ArrayList<String> availableCurrencies = new ArrayList<>();

        if (balance != null) {
            for (BalanceTN entry : (ArrayList<BalanceTN>) balance.getBalances()) {
                CurrencyTN currentCurrency = entry.getCurrency();

                if (currentCurrency != null) {
                    String currencyCode = currentCurrency.getCode();

                    if (balancetype.equalsIgnoreCase(entry.getKind())) {
                        if (ArrayUtils.contains(currencyCode, AccountHelper.CURRENCIES_WITH_BLANK)) {
                            availableCurrencies.add(currentCurrency.getCode());
                        }
                    }
                }
            }
        }

        return availableCurrencies;
    }

    /**
     * This will sort the balances
     *
     * @param balancesOrig  - Balances to sort
     * @return  Sorted balance list
     */
    public static List sortBalancesByCurrency(List balancesOrig) {
        // This will contain the final list.
        List sorted = new ArrayList(balancesOrig.size());

        // Every entry of balancesOrig must be a BalanceTN with a non-null amount, because its
        // currency is read below. The list is pre-filled with n empty placeholders so that it is
        // always at least n long. That way every insert index up to n-1 used later stays in range.
        for (int i = 0; i < balancesOrig.size(); i++) {
            sorted.add(new BalanceTN());
        }

        // This is the priority array.
        LinkedHashMap<String, Integer> priority = new LinkedHashMap<>();

        for (int i = 0; i < AccountHelper.CURRENCY_CODES_RSD_FIRST.length; i++) {
            priority.put((String) (AccountHelper.CURRENCY_CODES_RSD_FIRST[i]), i);
        }

        // The current index list from the list.
        LinkedHashMap<String, Integer> indexes = new LinkedHashMap<>();

        for (int i = 0; i < balancesOrig.size(); i++) {
            BalanceTN t = (BalanceTN) balancesOrig.get(i);
            // When a currency appears twice, the later position overwrites the earlier one, so
            // only the last balance of that currency is kept. Currencies missing from
            // CURRENCY_CODES_RSD_FIRST are never inserted and drop out of the result.
            indexes.put(t.getCurrency().getCode(), i);
        }

        // Start the sorting.
        for (Map.Entry<String, Integer> pos : indexes.entrySet()) {
            if (priority.containsKey(pos.getKey())) {
                // We have valid code.
                int currentIndex = pos.getValue();
                int expectedIndex;

                /**
                 * We have the following conditions
                 *  -   If the current index and expected index are equal
                 *          -   This means no need to change index.
                 *  -   Else, check if the amount of elements is equal to our priority array.
                 *          -   In this case, we just set the order to the expected one.
                 *  -   Else, the expected index is last unless it's already earlier.
                 *          -   Then we use the latter's one.
                 */
                if (currentIndex != priority.get(pos.getKey())) {
                    // The chosen index is never above n-1. It is either the current index, a
                    // priority that is at most indexes.size()-1, or n-1 itself. When the list
                    // holds all six currencies, each one simply takes its priority slot.
                    if (balancesOrig.size() == priority.size() ||
                            priority.get(pos.getKey()) <= indexes.size() - 1) {
                        expectedIndex = priority.get(pos.getKey());
                    } else {
                        expectedIndex = balancesOrig.size() - 1;
                    }
                } else {
                    expectedIndex = pos.getValue();
                }

                // add() inserts and shifts instead of replacing, so the list grows and earlier
                // inserts move right. Only the relative order of the real entries matters, because
                // the placeholders are filtered out afterwards. For example, with [EUR, RSD], EUR
                // goes to index 1, giving [p, EUR, p]. RSD then goes to index 0, giving [RSD, p,
                // EUR, p], and the final result is [RSD, EUR].
                sorted.add(expectedIndex, balancesOrig.get(pos.getValue()));
            }
        }

        // This will be the remapped list.
        List remapped = new ArrayList(balancesOrig.size());

        // List 'sorted' contains empty placeholder entries.
        // We will now skip them and keep the 'real' entries.
        for (int i = 0; i < sorted.size(); i++) {
            // This drops the placeholders, and also any real balance whose amount or amount value
            // is null.
            if (((BalanceTN) sorted.get(i)).getCurrency() == null || ((BalanceTN) sorted.get(i)).getCurrency().getAmount() == null) {
                continue;
            }

            remapped.add(sorted.get(i));
        }

        return remapped;
    }

    /**
     * List<Account> of the credit facility accounts.
     *
     * @param includeSuspended  - True if to include suspended
     * @return List<Account>
     */
    public static List getCreditFacilityAccounts(boolean includeSuspended) {
        return  getAccountsOfKind(includeSuspended, AccountKind.CREDIT_FACILITY);
    }

    /**
     * List of accounts of the same kind, avoid using repetitively the predicate:
     * if (data.getArrangementType().equalsIgnoreCase(AccountKind.CURRENT_ACCOUNT.toString())
     *
     * @param includeSuspended  - Whether to include accounts in suspended status
     * @param kind              - Scope as parameter
     * @return List of accounts
     */
    public static List getAccountsOfKind(boolean includeSuspended, AccountKind kind) {
        // Accounts in server
        List accounts = UserSession.requireSession().getAccounts();
        // Current list..
        List list = new ArrayList();

        // Keep the accounts that are not closed and are of the given kind.
        if (accounts != null) {
            // Matching uses the account's own scope and status, both of which must be non-null.
            // The arrangement check then limits the result to the given kind.
            for (Object account : accounts) {
                AccountTN currentAct = (AccountTN) account;
                if (!currentAct.getStatus().equalsIgnoreCase("closed") &&
                        currentAct.getKind().equalsIgnoreCase(kind.toString())) {

                    if (isAccountPermitted(currentAct, includeSuspended, kind)) {
                        list.add(account);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Active accounts whose arrangement is of one of the first three given kinds.
     */
    public static List getActiveAccountsOfKinds(boolean includeSuspended, AccountKind... accountKinds) {
        // Current session.
        UserSession session = UserSession.requireSession();

        // Matching accounts.
        List list = new ArrayList();
        // Accounts in server
        List accounts = session.getAccounts();
        // Map of known indexes.
        HashMap<String, Integer> index = session.getAccountIndexMap();
        // Arrangements in remote.
        ArrayList<PartyProfileArrangementInfoTN> arrangements = session.getProfile().getArrangements();

        // Traverse the accounts and keep the matching ones.
        if (accounts != null) {
            for (Object anAccount : accounts) {
                AccountTN currentAct = (AccountTN) anAccount;

                // The index map is keyed by the account number exactly as the account reports it.
                // Its values are positions in the profile's arrangement list.
                if (index.containsKey(currentAct.getAccountNumber())) {
                    PartyProfileArrangementInfoTN data = arrangements.get(index.get(currentAct.getAccountNumber()));

                    if (data == null) {
                        continue;
                    }
                    // Only active accounts of the requested arrangement types.
                    if (AccountStatus.ACTIVE.toString().equalsIgnoreCase(currentAct.getStatus())) {
                        // The loop always reads the first three kinds. Callers must pass at least
                        // three, or an ArrayIndexOutOfBoundsException is thrown, and any further
                        // kinds are ignored. A kind passed twice adds the account twice.
                        for (int i = 0; i < 3; i++) {
                            if (accountKinds[i].toString().equalsIgnoreCase(data.getKind())) {
                                list.add(anAccount);
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * List<Account> of accounts of certain kind. This will not take status into account.
     *
     * Primary accounts and non-primary current or credit accounts are included, together
     * with the accounts linked to them, sorted by priority.
     *
     * @param accountKinds  - Kinds of accounts to include in returned list.
     * @return List of accounts
     */
    public static List getAccountsForKinds(AccountKind... accountKinds) {
        // Current session.
        UserSession session = UserSession.requireSession();

        // Matching accounts.
        List list = new ArrayList();
        // Accounts in server
        List accounts = session.getAccounts();
        // Map of known indexes.
        HashMap<String, Integer> index = session.getAccountIndexMap();
        // Arrangements in remote.
        ArrayList<PartyProfileArrangementInfoTN> arrangements = session.getProfile().getArrangements();

        // Traverse the accounts and keep the matching ones.
        if (accounts != null) {
            for (Object anAccount : accounts) {
                AccountTN currentAct = (AccountTN) anAccount;

                if (index.containsKey(currentAct.getAccountNumber())) {
                    PartyProfileArrangementInfoTN data = arrangements.get(index.get(currentAct.getAccountNumber()));

                    if (data == null) {
                        continue;
                    }
                    // Check the arrangement type and whether it is primary.
                    if ((data.isPrimary()
                        || AccountKind.CREDIT_FACILITY.toString().equals(data.getKind()) && isNotPrimary(data)
                        || AccountKind.CURRENT_ACCOUNT.toString().equals(data.getKind()) && isNotPrimary(data))) {
                        // This reads exactly three kinds, with the same precondition as in
                        // getActiveAccountsOfKinds.
                        for (int i = 0; i < 3; i++) {
                            if (accountKinds[i].toString().equalsIgnoreCase(data.getKind())) {
                                list.add(anAccount);
                            }
                        }

                        // The linked account is added even when the account itself matched none of
                        // the kinds. It may be null: a null is then added to the list and later
                        // dropped by sortAccountsByPriority.
                        AccountTN neighbour = findLinkedAccount(currentAct);
                        boolean addNeighbour = true;

                        for (Object account : list) {
                            // Make sure we don't add the place one more time.
                            if (neighbour != null && account != null) {
                                if (((AccountTN) account).getAccountNumber().equals(neighbour.getAccountNumber())) {
                                    addNeighbour = false;
                                    break;
                                }
                            }
                        }

                        if (addNeighbour) {
                            list.add(neighbour);
                        }
                    }
                }
            }
        }

        return sortAccountsByPriority(list);
    }

    /**
     * Execute a cache task using given context.
     *
     * @param context   - Context
     */
    public static void startAccountCacheTask(Context context) {
        new CustomerAccountsTask(context).execute();
    }

    /**
     * Executes a profile task using the given ContextWrapper.
     */
    public static void startWrapperCacheTask(ContextWrapper wrapper) {
        new ProfileTask(wrapper).execute();
    }

    /**
     * Whether there is at least one account of the following types:
     *
     * - Current Account
     * - Savings demand account
     * - credit facility
     *
     * and more than one eligible account in total.
     */
    public static boolean hasEligibleAccounts() {
        AccountKind[] scopes = new AccountKind[] {AccountKind.CURRENT_ACCOUNT, AccountKind.SAVINGS_DEMAND_ACCOUNT,
            AccountKind.CREDIT_FACILITY};

        // Current session.
        UserSession session = UserSession.requireSession();

        // Matching accounts.
        List list = new ArrayList();
        // Accounts in server
        List accounts = session.getAccounts();
        // Map of known indexes.
        HashMap<String, Integer> index = session.getAccountIndexMap();
        // Arrangements in remote.
        ArrayList<PartyProfileArrangementInfoTN> arrangements = session.getProfile().getArrangements();

        // Traverse the accounts and keep the matching ones.
        if (accounts != null) {
            for (Object anAccount : accounts) {
                AccountTN currentAct = (AccountTN) anAccount;

                if (index.containsKey(currentAct.getAccountNumber())) {
                    PartyProfileArrangementInfoTN data = arrangements.get(index.get(currentAct.getAccountNumber()));

                    if (data == null) {
                        continue;
                    }
                    // Check the arrangement type and whether it is primary.
                    if ((data.isPrimary() ||
                            AccountKind.CREDIT_FACILITY.toString().equals(data.getKind()) && isNotPrimary(data) && hasSiblingAccount(currentAct) ||
                            AccountKind.CURRENT_ACCOUNT.toString().equals(data.getKind()) && isNotPrimary(data) && hasSiblingAccount(currentAct))) {
                        for (int i = 0; i < 3; i++) {
                            if (scopes[i].toString().equalsIgnoreCase(data.getKind())) {
                                list.add(anAccount);
                            }
                        }

                        // The linked account is added even when this account matched none of the
                        // scopes. The duplicate check compares account numbers.
                        AccountTN neighbour = findLinkedAccount(currentAct);
                        boolean addNeighbour = true;

                        for (Object ownAccount : list) {
                            // Make sure we don't add the place one more time.
                            if (neighbour != null && ownAccount != null) {
                                if (((AccountTN) ownAccount).getAccountNumber().equals(neighbour.getAccountNumber())) {
                                    addNeighbour = false;
                                    break;
                                }
                            }
                        }

                        if (addNeighbour) {
                            list.add(neighbour);
                        }
                    }
                }
            }
        }

        // Check if we have at least two.
        List savingsAccounts = getEligibleAccountsOfKinds(
                AccountKind.CURRENT_ACCOUNT,
                AccountKind.SAVINGS_DEMAND_ACCOUNT,
                AccountKind.TERM_LOAN,
                AccountKind.CREDIT_FACILITY);

        // We need both to be satisfied, i.e. we need at least one primary and at least two total.
        return list.size() > 0 && savingsAccounts.size() > 1;
    }

    /**
     * Returns true if the amount is greater than the available RSD balance reduced by the
     * overdraft limit.
     *
     * @param act           - Account
     * @param amount        - Amount
     */
    public static boolean canCoverAmount(AccountTN act, Double amount) {
        // The result is true when amount is greater than the RSD available balance minus the
        // overdraft limit. For example, with a balance of 10000, a limit of 3000 and an amount of
        // 8000, 8000 > 7000 gives true. It is false when there is no overdraft limit or no RSD
        // balance. amount must be non-null, since it is unboxed.
        boolean covers = false;
        Double sum = 0.0;

        if (act != null) {
            // Without an overdraft limit there is nothing to compare.
            LimitTN limit = getOverdraftLimit(act);
            if (limit == null) {
                return covers;
            }

            BalanceTN balanceObj = null;
            Double limitSum = 0.0;

            // Find the available RSD balance.
            List list = TelenorUtils.filterBalancesByCurrency(act.getBalances().getBalances(), BalanceType.AVAILABLE_BALANCE.toString());
            if (list.size() > 0) {
                for (Object aList : list) {
                    BalanceTN balance = (BalanceTN) aList;
                    // Only the first RSD balance counts. Balances in other currencies are ignored.
                    if (balance.getCurrency() != null && balance.getCurrency().getCode() != null &&
                            balance.getCurrency().getCode().equalsIgnoreCase("RSD")) {
                        balanceObj = balance;
                        break;
                    }
                }
            }

            if (balanceObj != null) {
                sum = balanceObj.getCurrency() == null ? 0.0 : balanceObj.getCurrency().getAmount().doubleValue();
                limitSum = limit.getAmount() == null ? 0.0 : limit.getAmount().getAmount().doubleValue();

                if (amount > sum - limitSum) {
                    covers = true;
                }
            }
        }

        return covers;
    }

    /**
     * We will only include current accounts which has permission to view.
     *
     * @param   account             - Account
     * @param   includeSuspended    - False to ignore accounts in Suspended status
     * @return  True if permitted.
     */
    public static boolean isCurrentAccountPermitted(AccountTN account, boolean includeSuspended) {
        PartyProfileArrangementInfoTN instance = findCurrentAccountArrangement(account);

        return isActiveCurrentAccount(instance, includeSuspended);
    }

    /**
     * @param account               - Account that will be the basis for permission.
     * @param includeSuspended      - Include suspended.
     * @param accountKinds          - Kinds to include
     * @return                      - Whether it's permitted.
     */
    private static boolean isAccountPermitted(AccountTN account, boolean includeSuspended, AccountKind... accountKinds) {
        PartyProfileArrangementInfoTN instance = findArrangementByAccountNumber(account.getAccountNumber());

        return isArrangementOfKinds(instance, includeSuspended, accountKinds);
    }

    /**
     * Whether the arrangement is not the primary one.
     */
    private static boolean isNotPrimary(PartyProfileArrangementInfoTN arrangement) {
        return !arrangement.isPrimary();
    }

    /**
     * An arrangement can be allowed only if...
     *
     *  - It is of one of the given kinds
     *  - It is not in the 'Suspended' status (unless 'includeSuspended' was set to true)
     *
     * @param arrangement           - Arrangement that is explored.
     * @param includeSuspended      - Suspended included.
     * @param accountKinds          - Kinds to include
     * @return                      - Result.
     */
    private static boolean isArrangementOfKinds(PartyProfileArrangementInfoTN arrangement, boolean includeSuspended, AccountKind[] accountKinds) {
        // Arrangements without a type never pass. The "Suspended" check is case-sensitive.
        if (arrangement == null || arrangement.getKind() == null) {
            return false;
        }

        AccountKind current = AccountKind.fromValue(arrangement.getKind());

        return ArrayUtils.contains(current, accountKinds) &&
                (includeSuspended || !"Suspended".equals(arrangement.getStatus()));
    }

    /**
     * Returns the arrangement by number, if any found.
     *
     * @param accountNumber     - Account number
     * @param defaultValue      - Default
     * @return Arrangement
     */
    public static PartyProfileArrangementInfoTN findArrangementByNumber(String accountNumber, String defaultValue) {
        if (accountNumber != null && UserSession.requireSession().getProfile() != null) {
            accountNumber = normalizeAccountNumber(accountNumber);
            ArrayList<PartyProfileArrangementInfoTN> arrangements = UserSession.requireSession().getProfile().getArrangements();

            for (PartyProfileArrangementInfoTN arrangement : arrangements) {
                // Unlike findArrangementByAccountNumber, card-access arrangements are not skipped
                // here. The first arrangement with the number in profile order is returned,
                // whatever its type.
                if ((arrangement.getArrangementNumber() != null) && (arrangement.getArrangementNumber().equals(accountNumber))) {
                    return arrangement;
                }
            }
        }

        return null;
    }

    /**
     * Get Cache File.
     */
    public static File getCacheFile(Context c, String fileName) {
        // A null name gives null instead of a file.
        if (fileName != null) {
            return new File(c.getCacheDir(), fileName);
        }

        return null;
    }

    /**
     * Return the normalized account number. Numbers that do not have 18 digits
     * are returned unchanged.
     */
    public static String normalizeAccountNumber(String account) {
        String stripped = account.replace("-", "");

        if (stripped.length() == 18) {
            // An 18-character number with its dashes removed is cut down to the 13 characters
            // between the first 3 and the last 2. For example, "123-4567890123456-78" becomes
            // "4567890123456". Any other length is returned exactly as given, dashes included. A
            // null argument throws.
            return stripped.substring(3, stripped.length() - 2);
        }

        return account;
    }

    /**
     * Getting replacement depending on arrangement type for display name.
     *  if empty.
     *
     * @param replacement   - The replacement.
     * @param type          - Type of arrangement
     * @param ctx           - Context
     * @return              - Label or default.
     */
    public static String getTypeLabelOrDefault(String replacement, String type, Context ctx) {
        // type is only read when replacement is empty, and must then be non-null.
        if (TextUtils.isEmpty(replacement)) {
            int resource = type.equalsIgnoreCase(AccountKind.TERM_LOAN.toString()) ?
                    R.string.type_fixed_loan : R.string.unknown_text;
            return ctx.getString(resource);
        }

        return replacement;
    }

    /**
     * Returns the currencies of the balances of the given type that are among the foreign currencies.
     *
     * @param balance           - Balance tag from transaction list.
     * @param balancetype       - Balance type
     * @return ArrayList<String>
     */
    public static ArrayList getForeignCurrencies(BalancesTN balance, String balancetype) {

        // ALL_CURRENCIES does not contain RSD, so RSD balances never appear here. balancetype must
        // be non-null.
        ArrayList<String> foreignCurrencies = new ArrayList<>();

        if (balance != null) {
            for (BalanceTN entry : (ArrayList<BalanceTN>) balance.getBalances()) {
                CurrencyTN currentCurrency = entry.getCurrency();
                if (currentCurrency != null) {
                    String currencyCode = currentCurrency.getCode();

                    if (balancetype.equalsIgnoreCase(entry.getKind())) {
                        if (ArrayUtils.contains(currencyCode, AccountHelper.ALL_CURRENCIES)) {
                            foreignCurrencies.add(currentCurrency.getCode());
                        }
                    }
                }
            }
        }

        return foreignCurrencies;
    }

    /**
     * Get accounts available for viewing
     * @return List of accounts.
     */
    public static List getVisibleAccounts() {
        return getSortedAccounts(false);
    }

    /**
     * Returns a list of all PartyProfileArrangementInfoTN data that is matching a certain account
     * and whose arrangement type is card access.
     */
    public static List getCardArrangements(AccountTN account) {
        List matching = new ArrayList();
        ArrayList<PartyProfileArrangementInfoTN> arrangements = UserSession.requireSession().getProfile().getArrangements();

        for (PartyProfileArrangementInfoTN arrangement : arrangements) {
            // The account number is normalized before comparing. The card-access type is compared
            // case-sensitively here, unlike in findArrangementByAccountNumber.
            if ((arrangement.getArrangementNumber() != null) &&
                    (arrangement.getArrangementNumber().equals(normalizeAccountNumber(account.getAccountNumber())) && AccountKind.CARD_ACCESS.toString().equals(arrangement.getKind()))) {
                matching.add(arrangement);
            }
        }

        return matching;
    }

    /**
     * Sort all accounts by priority and reuse in other methods.
     * @param accounts
     * @return Sorted accounts
     */
    private static List sortAccountsByPriority(List accounts) {
        UserSession session = UserSession.requireSession();

        // Map of known indexes.
        HashMap<String, Integer> index = session.getAccountIndexMap();
        // Arrangements in remote.
        ArrayList<PartyProfileArrangementInfoTN> data = session.getProfile().getArrangements();

        // Lists maintaining the order of accounts.
        List primary = new ArrayList();
        List transactional = new ArrayList();
        List credit = new ArrayList();
        List foreign = new ArrayList();
        List ordered = new ArrayList();

        // Accounts are grouped as: primary transactional, other transactional, credit facility,
        // then everything else. Session order is kept within each group. Null entries and accounts
        // missing from the index map are dropped, which is what removes null linked accounts added
        // by callers. Duplicates are kept.
        for (Object item : accounts) {
            AccountTN account = (AccountTN) item;

            if (account == null) {
                continue;
            }

            if (index.containsKey(account.getAccountNumber())) {
                PartyProfileArrangementInfoTN arrangement = data.get(index.get(account.getAccountNumber()));

                // Grouping uses the account's scope, while primary-ness comes from the
                // arrangement. For a transactional account the arrangement must be non-null.
                if (account.getKind().equalsIgnoreCase(AccountKind.TRANSACTIONAL.toString())) {
                    if (arrangement.isPrimary()) {
                        primary.add(account);
                    } else {
                        transactional.add(account);
                    }
                } else if (account.getKind().equalsIgnoreCase(AccountKind.CREDIT_FACILITY.toString())) {
                    credit.add(account);
                } else {
                    foreign.add(account);
                }
            }

        }

        ordered.addAll(primary);
        ordered.addAll(transactional);
        ordered.addAll(credit);
        ordered.addAll(foreign);

        return ordered;
    }

    /**
     * Get a list of visible primary credit accounts that have a sibling account.
     *
     * @param includeSuspended  - Whether to include suspended accounts
     * @return List of credit accounts.
     */
    public static List getCreditAccounts(boolean includeSuspended) {
        AccountKind kind = AccountKind.CREDIT_FACILITY;

        // Accounts in server
        List accounts = UserSession.requireSession().getAccounts();
        // Current list..
        List list = new ArrayList();

        // Keep the matching credit accounts.
        if (accounts != null) {
            for (Object account : accounts) {
                AccountTN currentAct = (AccountTN) account;
                if (!currentAct.getStatus().equalsIgnoreCase("closed") &&
                        currentAct.getKind().equalsIgnoreCase(kind.toString())) {
                    // isAccountPermitted runs first and returns false when no arrangement is
                    // found. Because of the short-circuit, isNotPrimary never receives null here.
                    if (isAccountPermitted(currentAct, includeSuspended, kind) && !isNotPrimary(findArrangementByAccountNumber(currentAct.getAccountNumber()))
                            && hasSiblingAccount(currentAct)) {
                        list.add(account);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Returns whether data is of the "savings" kind.
     *
     *  * An arrangement can be allowed only if...
     *
     *  - It is of one of the savings kinds
     *  - It is not in the 'Suspended' status (unless 'includeSuspended' was set to true)
     *
     * @param arrangement           - Arrangement that is explored.
     * @param includeSuspended      - Suspended included.
     * @return                      - Result.
     */
    private static boolean isSavingsArrangement(PartyProfileArrangementInfoTN arrangement,
                                                boolean includeSuspended) {
        if (arrangement == null) {
            return false;
        }

        // Both savings kinds qualify. The type and "Suspended" checks are case-sensitive.
        return (AccountKind.SAVINGS_ACCOUNT.toString().equals(arrangement.getKind()) ||
                AccountKind.SAVINGS_DEMAND_ACCOUNT.toString().equals(arrangement.getKind()))
                &&
                (includeSuspended || !"Suspended".equals(arrangement.getStatus()));
    }

    /**
     * Visible accounts of the given kinds.
     *
     * @param accountKinds      - Kinds
     * @return                  - List of (sorted) visible accounts of the given kinds.
     */
    public static List getVisibleAccountsOfKinds(AccountKind... accountKinds) {
        // Current session.
        UserSession session = UserSession.requireSession();

        // Matching accounts.
        List list = new ArrayList();
        // Accounts in server
        List accounts = session.getAccounts();
        // Map of known indexes.
        HashMap<String, Integer> index = session.getAccountIndexMap();
        // Arrangements in remote.
        ArrayList<PartyProfileArrangementInfoTN> arrangements = session.getProfile().getArrangements();

        // Traverse the accounts and keep the matching ones.
        if (accounts != null) {
            for (Object anAccount : accounts) {
                AccountTN currentAct = (AccountTN) anAccount;

                if (index.containsKey(currentAct.getAccountNumber())) {
                    PartyProfileArrangementInfoTN data = arrangements.get(index.get(currentAct.getAccountNumber()));

                    // Skip the arrangements that do not qualify.
                    if (data == null
                            && (!AccountKind.CREDIT_FACILITY.toString().equals(data.getKind())
                            || !AccountStatus.BLOCKED.toString().equalsIgnoreCase(currentAct.getStatus()))
                            && (!AccountKind.CURRENT_ACCOUNT.toString().equals(data.getKind())
                            || !isNotPrimary(data))
                            || !data.isPrimary()
                            && (!AccountKind.CREDIT_FACILITY.toString().equals(data.getKind())
                            || !isNotPrimary(data))) {
                        continue;
                    }

                    // This reads exactly four kinds. Callers must pass at least four.
                    for (int i = 0; i < 4; i++) {
                        if (accountKinds[i].toString().equalsIgnoreCase(data.getKind())) {
                            list.add(anAccount);
                        }
                    }

                    AccountTN accountTN = findLinkedAccount(currentAct);
                    boolean addNeighbour = true;

                    for (Object account : list) {
                        // Make sure we don't add the place one more time.
                        if (accountTN != null && account != null) {
                            if (((AccountTN) account).getAccountNumber().equals(accountTN.getAccountNumber())) {
                                addNeighbour = false;
                                break;
                            }
                        }
                    }

                    if (addNeighbour) {
                        list.add(findLinkedAccount(accountTN));
                    }
                }
            }
        }

        // Sorted by the selected order.
        return sortAccountsByPriority(list);
    }

    /**
     * Will find the current account that shares the alias of the given account.
     *
     * @param debitAccount  - Debit account
     * @return              - Current account with the same alias, or null.
     */
    public static AccountTN findCurrentAccountForCredit(AccountTN debitAccount) {
        String debitAlias = getArrangementAlias(debitAccount.getAccountNumber());
        List accounts = getSortedAccounts(false);

        ArrayList<PartyProfileArrangementInfoTN> data = UserSession.requireSession().getProfile().getArrangements();
        // Every visible account must be in the index map. A missing key unboxes null and throws.
        HashMap<String, Integer> index = UserSession.requireSession().getAccountIndexMap();

        for (Object account : accounts) {
            AccountTN accountTN = (AccountTN) account;
            PartyProfileArrangementInfoTN arrangement = data.get(index.get(accountTN.getAccountNumber()));

            // The debit account itself can match when it is a current account, because it is not
            // excluded from the search.
            if (AccountKind.CURRENT_ACCOUNT.toString().equals(arrangement.getKind())) {
                String aliasAcc = getArrangementAlias(accountTN.getAccountNumber());

                if (TelenorUtils.equalsByString(debitAlias, aliasAcc)) {
                    return accountTN;
                }
            }
        }

        return null;
    }

    /**
     * Account by the number.
     *
     * @param accountNumber     - Number.
     * @return                  - Account or the session's fallback account.
     */
    public static AccountTN findAccountByNumber(String accountNumber) {
        // The fallback is read before searching and is returned both for a null number and when
        // nothing matches. Dashes are stripped on both sides, but no 18-to-13 normalization is
        // done.
        AccountTN fallback = UserSession.requireSession().getPrimaryAccount();

        if (accountNumber != null) {
            accountNumber = accountNumber.replace("-", "");

            // The session account list must be non-null here, unlike in the methods that check it
            // first.
            for (Object act : UserSession.requireSession().getAccounts()) {
                AccountTN pAccount = (AccountTN)act;

                if (accountNumber.equals(stripDashes(pAccount.getAccountNumber()))) {
                    // Found
                    return pAccount;
                }
            }
        }

        return fallback;
    }

    /**
     * Credit facility accounts, without suspended ones.
     */
    public static List getActiveCreditFacilityAccounts() {
        return getAccountsOfKind(false, AccountKind.CREDIT_FACILITY);
    }

    /**
     * This will sort the accounts list from profile, primary accounts first.
     *
     * @param set   - True to include suspended accounts as well.
     * @return      - Sorted list.
     */
    public static List getSortedAccounts(boolean set) {
        // Only accounts with a "current-account" arrangement are returned. Primary ones come
        // first, and the session order is kept within each group. When set is false, suspended
        // arrangements are left out.
        List primary = new ArrayList();
        List other = new ArrayList();
        List accountList = UserSession.requireSession().getAccounts();

        if (accountList != null) {
            for (Object obj : accountList) {
                AccountTN aCurrent = (AccountTN)obj;
                // This arrangement is looked up by number, but the permission check below looks it
                // up by id. Every permitted account must also have an arrangement by number, or
                // isPrimary() throws.
                PartyProfileArrangementInfoTN instance = findArrangementByAccountNumber(aCurrent.getAccountNumber());

                if (isCurrentAccountPermitted(aCurrent, set)) {
                    if (instance.isPrimary()) {
                        primary.add(aCurrent);
                    } else {
                        other.add(aCurrent);
                    }
                }
            }
        }

        primary.addAll(other);

        return primary;
    }

    /**
     * Sorted Account numbers.
     * @param accountKinds     - Kinds (not used for filtering)
     * @return                  - Sorted
     */
    public static List getSortedAccountNumbers(AccountKind... accountKinds) {
        // Current session.
        UserSession session = UserSession.requireSession();
        // Account numbers.
        List list = new ArrayList();
        // Accounts in server
        List accounts = session.getAccounts();
        // Map of known indexes.
        HashMap<String, Integer> index = session.getAccountIndexMap();
        // Arrangements in remote.
        ArrayList<PartyProfileArrangementInfoTN> arrangements = session.getProfile().getArrangements();
        // Prep for sorting.
        List primary = new ArrayList();
        List transactional = new ArrayList();
        List credit = new ArrayList();
        List other = new ArrayList();

        // We have arrangements and accounts.
        if (accounts != null) {
            for (Object account : accounts) {
                AccountTN accountTN = (AccountTN)account;

                if (index.containsKey(accountTN.getAccountNumber())) {
                    // Primary arrangement.
                    PartyProfileArrangementInfoTN arrangementTN = arrangements.get(index.get(accountTN.getAccountNumber()));

                    if (accountTN.getKind().equalsIgnoreCase(AccountKind.TRANSACTIONAL.toString())) {
                        if (arrangementTN.isPrimary()) {
                            primary.add(accountTN);
                        } else {
                            transactional.add(accountTN);
                        }
                    } else if (accountTN.getKind().equalsIgnoreCase(AccountKind.CREDIT_FACILITY.toString())) {
                        credit.add(accountTN);
                    } else {
                        other.add(accountTN);
                    }
                }
            }
        }

        primary.addAll(transactional);
        primary.addAll(credit);
        primary.addAll(other);

        for (Object aPrimary : primary) {
            // Collect the account numbers in sorted order.
            AccountTN accountTN = (AccountTN) aPrimary;
            arrangements.get(index.get(accountTN.getAccountNumber()));
            list.add(accountTN.getAccountNumber());
        }

        return list;
    }

    /**
     * Reset given file.
     *
     * @param c         - Context
     * @param fileName  - File name.
     */
    public static void resetCacheFile(Context c, String fileName) {
        // fileName must be non-null, since the File constructor throws on a null child. Only an
        // existing file is reset, leaving an empty file. A missing file stays missing, and the
        // delete result and any IOException are ignored.
        File cacheFile = new File(c.getCacheDir(), fileName);

        // Do reset.
        if (cacheFile.exists()) {
            cacheFile.delete();

            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
            }
        }
    }

    /**
     * For quick access. User's currently selected account.
     *
     * @return AccountTN
     */
    public static AccountTN getSelectedAccount() {
        return UserSession.requireSession().getPrimaryAccount();
    }

    /**
     * Label for the account status, or null for an unknown status.
     */
    public static String getStatusLabel(Context c, String status) {
        int stringRes;

        // Matching ignores case. null or any other status gives null.
        if ("active".equalsIgnoreCase(status)) {
            stringRes = R.string.dp_request_status_active;
        } else if ("blocked".equalsIgnoreCase(status)) {
            stringRes = R.string.telenor_blocked;
        } else {
            return null;
        }

        return c.getString(stringRes);
    }

    /**
     * Found account by arrangement ID.
     *
     * @return Returns matching if match found.
     */
    public static AccountTN findAccountByArrangementId(String accountNumber) {
        // The arrangement is matched on its short account number. The account is then matched by
        // comparing its dash-free number with the arrangement's full number.
        if (accountNumber != null && UserSession.requireSession().getProfile() != null) {
            ArrayList<PartyProfileArrangementInfoTN> arrangements = UserSession.requireSession().getProfile().getArrangements();

            for (PartyProfileArrangementInfoTN arrangement : arrangements) {
                if ((arrangement.getArrangementNumber() != null) && (arrangement.getArrangementNumber().equals(accountNumber))) {
                    ArrayList<AccountTN> accounts = UserSession.requireSession().getAccounts();

                    for (AccountTN account : accounts) {
                        if (stripDashes(account.getAccountNumber()).equals(arrangement.getIban())) {
                            return account;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Current accounts, suspended included, whose arrangement is primary.
     */
    public static List getEligibleAccounts(boolean includeSuspended) {
        List accounts = new ArrayList();

        // Accounts in server
        List accountList = UserSession.requireSession().getAccounts();

        // Filter and set.
        if (accountList != null) {
            for (Object obj : accountList) {
                AccountTN aCurrent = (AccountTN)obj;

                if (isCurrentAccountPermitted(aCurrent, true) && isArrangementPrimary(
                        normalizeAccountNumber(aCurrent.getAccountNumber()))) {
                    accounts.add(aCurrent);
                }
            }
        }

        return accounts;
    }

    /**
     * Is current active.
     */
    public static boolean isCurrentAccountActive(AccountTN account) {
        return isCurrentAccountPermitted(account, false);
    }

    /**
     * Whether there is at least one credit facility or term loan account, suspended included.
     */
    public static boolean hasLoanOrCreditAccounts(AccountKind... accountKinds) {
        AccountKind[] kinds = {AccountKind.TERM_LOAN, AccountKind.CREDIT_FACILITY};
        ArrayList list = new ArrayList<>();
        // Suspended accounts count. Credit facilities are collected before term loans.
        list.addAll(getAccountsOfKind(true, kinds[1]));
        list.addAll(getAccountsOfKind(true, kinds[0]));
        return list.size() > 0;
    }

    /**
     * Label for the product type, or an empty string for an unknown type.
     */
    public static String getProductTypeLabel(Context context, String type) {
        String label = "";

        // A null type and an unknown type both give "".
        if (type != null) {
            int resource;

            if (type.equalsIgnoreCase(AccountKind.CURRENT_ACCOUNT.toString())
                    || type.equalsIgnoreCase(AccountKind.TRANSACTIONAL.toString())) {
                resource = R.string.product_type_current_account;
            } else if (type.equalsIgnoreCase(AccountKind.CREDIT_FACILITY.toString())) {
                resource = R.string.product_type_credit_card;
            } else if (type.equalsIgnoreCase(AccountKind.DEPOSIT.toString())) {
                resource = R.string.product_type_deposit;
            } else if (type.equalsIgnoreCase(AccountKind.TERM_LOAN.toString())) {
                resource = R.string.product_type_loan;
            } else if (type.equalsIgnoreCase(AccountKind.SAVINGS_ACCOUNT.toString())) {
                resource = R.string.product_type_savings;
            } else {
                return "";
            }

            label = context.getString(resource);
        }

        return label;
    }

    /**
     * Returns true if there is at least one arrangement of type savings.
     */
    public static boolean hasSavingsArrangement() {
        ArrayList<PartyProfileArrangementInfoTN> data = UserSession.requireSession().getProfile().getArrangements();

        for (PartyProfileArrangementInfoTN datum : data) {
            if (isSavingsArrangement(datum, false)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Return first  currency.
     */
    public static String getFirstBalanceCurrency(AccountTN currentAccount) {
        // Find currency - number 1
        List balanceList = currentAccount.getBalances().getBalances();

        // The first entry must have a non-null amount. An empty or missing list gives null.
        if (balanceList != null && balanceList.size() > 0) {
            return  ((BalanceTN) balanceList.get(0)).getCurrency().getCode();
        }

        return null;
    }

    /**
     * Get Arrangement Alias.
     */
    public static String getArrangementAlias(String accountNumber) {
        UserSession session = UserSession.requireSession();

        HashMap<String, Integer> index = session.getAccountIndexMap();
        accountNumber = stripDashes(accountNumber);
        // Index keys may contain dashes, so a dash-free copy of the map is rebuilt on every call.
        // If two keys collapse to the same stripped form, whichever is iterated last wins. A null
        // account number becomes "" and is looked up as such.
        HashMap<String, Integer> stripped = new HashMap<>();

        for (Map.Entry<String, Integer> entry : index.entrySet()) {
            stripped.put(stripDashes(entry.getKey()), entry.getValue());
        }

        if (!stripped.containsKey(accountNumber)) {
            return null;
        }

        PartyProfileArrangementInfoTN data = (PartyProfileArrangementInfoTN)
                session.getProfile().getArrangements().get(
                        stripped.get(accountNumber));

        return data.getNickname();
    }

    /**
     * Returns the list of deposit accounts, visible.
     * @return  - List of deposits available for viewing.
     */
    public static List getDepositAccounts(boolean includeSuspended) {
        // Accounts in server
        List accounts = UserSession.requireSession().getAccounts();

        // Current list..
        List list = new ArrayList();

        // Keep the deposit accounts with a savings arrangement.
        if (accounts != null) {
            for (Object account : accounts) {
                AccountTN currentAct = (AccountTN) account;

                // Deposit-scoped accounts pass only with a savings arrangement, suspended ones
                // included.
                if (!currentAct.getStatus().equalsIgnoreCase("closed") &&
                        (currentAct.getKind().equalsIgnoreCase(ProductScope.DEPOSIT_TERM.toString()) ||
                                currentAct.getKind().equalsIgnoreCase(ProductScope.DEPOSIT.toString()))) {
                    if (isSavingsArrangement(findArrangementByAccountNumber(currentAct.getAccountNumber()), true)) {
                        list.add(account);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Accounts of the given kinds that are primary, or non-primary current or credit
     * accounts with a sibling account, together with their linked accounts.
     */
    private static List getEligibleAccountsOfKinds(AccountKind... accountKinds) {
        // Current session.
        UserSession session = UserSession.requireSession();

        // Matching accounts.
        List list = new ArrayList();
        // Accounts in server
        List accounts = session.getAccounts();
        // Map of known indexes.
        HashMap<String, Integer> index = session.getAccountIndexMap();
        // Arrangements in remote.
        ArrayList<PartyProfileArrangementInfoTN> arrangements = session.getProfile().getArrangements();

        // Traverse the accounts and keep the matching ones.
        if (accounts != null) {
            for (Object anAccount : accounts) {
                AccountTN currentAct = (AccountTN) anAccount;

                if (index.containsKey(currentAct.getAccountNumber())) {
                    PartyProfileArrangementInfoTN data = arrangements.get(index.get(currentAct.getAccountNumber()));

                    // Skip the arrangements that do not qualify.
                    if (data == null
                            && (!AccountKind.CREDIT_FACILITY.toString().equals(data.getKind())
                            || !AccountStatus.BLOCKED.toString().equalsIgnoreCase(currentAct.getStatus()))
                            && (!AccountKind.CURRENT_ACCOUNT.toString().equals(data.getKind())
                            || !isNotPrimary(data) || !hasSiblingAccount(currentAct))
                            || !data.isPrimary()
                            && (!AccountKind.CREDIT_FACILITY.toString().equals(data.getKind())
                            || !isNotPrimary(data) || !hasSiblingAccount(currentAct))) {
                        continue;
                    }

                    // This reads exactly four kinds. Callers must pass at least four.
                    for (int i = 0; i < 4; i++) {
                        if (accountKinds[i].toString().equalsIgnoreCase(data.getKind())) {
                            list.add(anAccount);
                        }
                    }

                    AccountTN accountTN = findLinkedAccount(currentAct);
                    boolean addNeighbour = true;

                    for (Object account : list) {
                        // Make sure we don't add the place one more time.
                        if (accountTN != null && account != null) {
                            if (((AccountTN) account).getAccountNumber().equals(accountTN.getAccountNumber())) {
                                addNeighbour = false;
                                break;
                            }
                        }
                    }

                    if (addNeighbour) {
                        list.add(findLinkedAccount(accountTN));
                    }
                }
            }
        }

        return list;
    }

    /**
     * Get Default account.
     */
    public static AccountTN getDefaultAccount() {
        AccountTN current = UserSession.requireSession().getPrimaryAccount();

        if (current == null) {
            List accounts = getSortedAccounts(true);

            for (Object anAccount : accounts) {
                AccountTN currentAccount = (AccountTN) anAccount;
                PartyProfileArrangementInfoTN arrangement = findCurrentAccountArrangement(currentAccount);

                // The loop has no break, so the last primary current account in sorted order is
                // used.
                if (arrangement != null && arrangement.getKind().equalsIgnoreCase(AccountKind.CURRENT_ACCOUNT.toString()) &&
                        arrangement.isPrimary()) {
                    current = currentAccount;
                }
            }
        }

        return current;
    }

    /**
     * Returns the overdraft limit of the account, if any.
     *
     * @param act           - Account
     */
    public static LimitTN getOverdraftLimit(AccountTN act) {
        // act.getDetails() must be non-null. The first limit whose type is "overdraft", ignoring
        // case, is returned.
        ArrayList<LimitTN> limitMap = TelenorUtils.toArrayList(act.getLimits().getItems());
        LimitTN limit = null;

        // Try to find overdraft.
        if (limitMap.size() > 0) {
            for (LimitTN aMapList : limitMap) {
                limit = (LimitTN) aMapList;

                if (limit.getKind() != null && limit.getKind().equalsIgnoreCase("overdraft")) {
                    return limit;
                }
            }
        }

        return null;
    }

    /**
     * Strip dash if present.
     *
     * @param value - Value
     * @return  - Value with dash removed, or an empty string for null.
     */
    public static String stripDashes(String value) {
        // A null value gives "", so callers comparing numbers never receive null.
        return value == null ? "" : value.replace("-", "");
    }

    /**
     * Returns true if there is at least one savings arrangement, suspended ones included.
     */
    public static boolean hasActiveSavings(boolean includeSuspended) {
        ArrayList<PartyProfileArrangementInfoTN> data = UserSession.requireSession().getProfile().getArrangements();

        for (PartyProfileArrangementInfoTN datum : data) {
            // Suspended savings arrangements count here, unlike in hasSavingsArrangement.
            if (isSavingsArrangement(datum, true)) {
                return true;
            }
        }

        return false;
    }

    /**
     * For 'account' find 'neighbour' account which shares the same alias.
     *
     * @param   act - Account
     * @return  Account that shares the same alias.
     */
    private static AccountTN findLinkedAccount(AccountTN act) {
        // This returns the first visible, non-suspended current account whose alias matches. That
        // can be the given account itself, and callers' duplicate checks rely on comparing account
        // numbers.
        if (act != null) {
            // Obtain it's alias.
            String neighbourAlias = getArrangementAlias(act.getAccountNumber());

            // Obtain active accounts.
            List visible = AccountHelper.getSortedAccounts(false);

            for (Object currentAccount : visible) {
                AccountTN currentAct = (AccountTN) currentAccount;
                String currentAlias = getArrangementAlias(currentAct.getAccountNumber());

                if (TelenorUtils.equalsByString(neighbourAlias, currentAlias)) {
                    return currentAct;
                }
            }
        }

        return null;
    }

    /**
     * Whether is card is allowed.
     *
     * @param   cardSerial          - Card serial
     * @return  True if card is allowed to modify account.
     */
    public static boolean hasCardAccess(String cardSerial) {
        ArrayList<PartyProfileArrangementInfoTN> data = UserSession.requireSession().getProfile().getArrangements();

        for (PartyProfileArrangementInfoTN obj : data) {
            // cardSerial must be non-null. Any one card-access arrangement with that serial is
            // enough.
            if (cardSerial.equals(obj.getCardSerialNumber())
                    && AccountKind.CARD_ACCESS.toString().equals(obj.getKind())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Will look through all accounts to see whether there is another account
     * with given account's alias, i.e. that has the same neighbour.
     *
     * @param   account - Account
     * @return  True if so.
     */
    private static boolean hasSiblingAccount(AccountTN account) {
        boolean found = false;

        // Aliases are compared ignoring case, and a null alias never matches. The account itself
        // is excluded by account number, so a true result needs a different visible account with
        // the same alias.
        String alias = getArrangementAlias(account.getAccountNumber());
        // Visible accounts in server
        List accountList = getSortedAccounts(false);

        for (Object aList : accountList) {
            AccountTN ownAccount = (AccountTN) aList;
            String aliasOwn = getArrangementAlias(ownAccount.getAccountNumber());

            if ((alias != null && aliasOwn != null) && alias.equalsIgnoreCase(aliasOwn)) {
                if (!account.getAccountNumber().equals(ownAccount.getAccountNumber())) {
                    found = true;
                }
            }

            if (found) {
                break;
            }
        }

        return found;
    }

    /**
     * Get whether data is primary..
     *
     * @param accountNumber - Account number
     * @return True if it is primary
     */
    public static boolean isArrangementPrimary(String accountNumber) {
        ArrayList<PartyProfileArrangementInfoTN> arrangements = UserSession.requireSession().getProfile().getArrangements();

        for (PartyProfileArrangementInfoTN obj : arrangements) {
            // accountNumber must already be in normalized form. Card-access arrangements are
            // skipped, so only the account's own arrangement decides.
            if ((obj.getArrangementNumber() != null) && (obj.getArrangementNumber().equals(accountNumber)) &&
                    !AccountKind.CARD_ACCESS.toString().equals(obj.getKind())) {
                return obj.isPrimary();
            }
        }

        return false;
    }

    /**
     * Get Deposit title type resource.
     */
    public static int getDepositTypeTitle(String accountType) {
        // "envelope", "deal" and deposit-term map to act_savings. Every other type maps to the
        // transfer-type label.
        if (accountType.equalsIgnoreCase(ProductScope.DEPOSIT_TERM.toString())
                || accountType.equalsIgnoreCase("envelope")
                ||  accountType.equalsIgnoreCase("deal")) {
            return R.string.act_savings;
        } else {
            return R.string.dp_transfer_type_savings;
        }
    }

    /**
     * Get resource for status.
     * @param status    - Status
     * @return Resource representing the status.
     */
    public static int getStatusResource(String status) {
        int resource = R.string.telenor_blocked;

        // status must be non-null. Every status other than active, unknown ones included, maps to
        // the blocked label.
        if (status.equalsIgnoreCase(AccountStatus.ACTIVE.toString())) {
            resource = R.string.telenor_active;
        }

        return resource;
    }

    /**
     * Whether the arrangement with the given account number is the primary one.
     *
     * @param instance  - Arrangement account number
     * @return True if primary.
     */
    public static boolean isArrangementDefault(String instance) {
        ArrayList<PartyProfileArrangementInfoTN> arrangementList =
                UserSession.requireSession().getProfile().getArrangements();
        // Arrangement numbers are stored in the normalized form, as findArrangementByAccountNumber
        // compares them.
        instance = normalizeAccountNumber(instance);

        for (Object obj : arrangementList) {
            // Unlike isArrangementPrimary, card-access arrangements are not skipped. Every
            // arrangement checked before a match must have a non-null account number, since equals
            // is called on it.
            if (((PartyProfileArrangementInfoTN)obj).getArrangementNumber().equals(instance)) {
                return ((PartyProfileArrangementInfoTN)obj).isPrimary();
            }
        }

        return false;
    }

    /**
     * Returns the arrangement by account number, if any found.
     *
     * @param account   - Account.
     * @return PartyProfileArrangementInfoTN
     */
    private static PartyProfileArrangementInfoTN findArrangementForAccount(String account) {
        UserSession session = UserSession.requireSession();

        // The number is tried first as given and then without dashes, because index keys may be
        // stored in either form. An unknown number gives null.
        if (!session.getAccountIndexMap().containsKey(account)) {
            // Try without dash.
            account = account.replace("-", "");

            if (!session.getAccountIndexMap().containsKey(account)) {
                return null;
            }
        }

        int index = session.getAccountIndexMap().get(account);

        return (PartyProfileArrangementInfoTN) UserSession.requireSession().getProfile().getArrangements().get(index);
    }

    /**
     * The holder of the account with the given number (its arrangement's owner); null when unknown.
     */
    public static String getNickname(String accountNumber) {
        PartyProfileArrangementInfoTN arrangement = findArrangementByAccountNumber(accountNumber);
        return arrangement != null ? arrangement.getOwner() : null;
    }

    /**
     * True when the logged-in user owns the account.
     */
    public static boolean isMyAccount(AccountTN account) {
        PartyProfileArrangementInfoTN arrangement = account == null ? null : findArrangementByAccountNumber(account.getAccountNumber());
        return arrangement != null && Boolean.TRUE.equals(arrangement.getIsOwner());
    }
}
