/*
 * Maps each service interface method onto one call of the inherited JSON-RPC framing: the remote
 * method name is the Java method name except in fetchLoginObject, and each argument goes as a
 * param named after its Java parameter, in declaration order. The declared return type steers
 * decoding: transfer classes are filled field by field, String, Integer, Boolean and Calendar are
 * read as scalars, ArrayList results hold strings unless the result key names an item class, and
 * void methods pass a null type so only a JSON null result is accepted. Null arguments never reach
 * the request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android;

import android.content.Context;

import hr.telleza.android.auth.protocol.AuthProtocolHandler;
import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressPacTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AnswersTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ArrangementSummaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillIssuerTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillMeExpectedInstallmentAmount;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentSubscriptionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactPersonTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CountriesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeOfferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeTransactionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrentAccountProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountWithWidgetsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseFileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerComplaintTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DemandDepositProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositAmendmentRequestListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositRedemptionCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositTerminationCalculationsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositTerminationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DeviceProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnableLinkTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FCYIncomeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FeesIntrestRatesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FolderListResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndicativeOffersTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstallmentCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstantPaymentConfigurationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoanRequestsAndProposalsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandateRequestsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandatesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ModificationRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.NotificationPreferencesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.OverdraftFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.P2PPaymentDataTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderCrossborderTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCrossborderTransferNewTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QRCodeTraceAndDurationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QuestionsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReferenceDataCurrenciesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RefinansingInstallmentsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RequestAndProposalTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResolvedAliasesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingAccountApplicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingCalculationExtendedTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermDepositProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermLoanProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TextTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TipOfTheDayTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileInstructionsListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UserDeviceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UserDevicesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ValidationResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.VisitorProfileTN;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * JSON-RPC client of the Telenor service. Each method sends its own name as the remote method
 * (login goes as "smap_loginTN", the name SessionRetryHandler looks for) with its arguments as
 * named params.
 */
public final class TelenorServiceClient extends TelenorJsonRpcClient implements TelenorClientService {

    /**
     * Keeps no state of its own; the base class owns the header map and request counter, and a
     * null listener turns off all task and session hooks.
     */
    public TelenorServiceClient(Context context, RpcConnection connection, AuthProtocolHandler listener) {
        super(context, connection, listener);
    }

    /**
     * With code null the params object goes out empty; the FeesIntrestRatesTN result is then
     * filled by matching each JSON key to a field, and an unknown key fails the call.
     */
    @Override
    public final FeesIntrestRatesTN fetchFeeRatesByCode(String code) {
        return (FeesIntrestRatesTN) call("fetchFeeRatesByCode", FeesIntrestRatesTN.class, "code", code);
    }

    /**
     * If only profileCode is given, params is {"profileCode": ...} alone: a null clientId is
     * dropped, not sent as JSON null, so the request cannot express null apart from absent.
     */
    @Override
    public final IndividualProfileTN fetchProfileByCode(String clientId, String profileCode) {
        return (IndividualProfileTN) call("fetchProfileByCode", IndividualProfileTN.class, "clientId", clientId, "profileCode", profileCode);
    }

    /**
     * A JSON null result comes back as a null CommandResultTN rather than an exception, so callers
     * must check before reading its fields.
     */
    @Override
    public final CommandResultTN blockCard(String cardNumber) {
        return (CommandResultTN) call("blockCard", CommandResultTN.class, "cardNumber", cardNumber);
    }

    /**
     * Void call: the null result type is read as Object.class, so the response must hold "result":
     * null; any other value raises ClientException with "Unexpected result for a method without
     * result."
     */
    @Override
    public final void updateSetting(String label, String value) {
        call("updateSetting", null, "label", label, "value", value);
    }

    /**
     * One string param; any headers member in the response replaces the client's headers before
     * the result is decoded.
     */
    @Override
    public final LoanRequestsAndProposalsTN fetchLoanRequestsAndProposals(String clientId) {
        return (LoanRequestsAndProposalsTN) call("fetchLoanRequestsAndProposals", LoanRequestsAndProposalsTN.class, "clientId", clientId);
    }

    /**
     * requestId is an ordinary param inside params and has nothing to do with the numeric
     * top-level id the base class puts on each request.
     */
    @Override
    public final RequestAndProposalTN fetchRequestAndProposal(String requestId, String proposalId) {
        return (RequestAndProposalTN) call("fetchRequestAndProposal", RequestAndProposalTN.class, "requestId", requestId, "proposalId", proposalId);
    }

    /**
     * The "id" key sits inside params, so it does not clash with the request's own "id" member,
     * which is written after params from the base counter.
     */
    @Override
    public final CommandResultTN updateExchange(String request, String id) {
        return (CommandResultTN) call("updateExchange", CommandResultTN.class, "request", request, "id", id);
    }

    /**
     * Same void contract as updateSetting: only a null result passes, and a failed call still
     * surfaces as ClientException.
     */
    @Override
    public final void updateProfileSettings(String key) {
        call("updateProfileSettings", null, "key", key);
    }

    /**
     * Sends {"docBuilderCode": ..., "type": ...} in that order, leaving out whichever is null.
     */
    @Override
    public final CommandResultTN activateService(String docBuilderCode, String type) {
        return (CommandResultTN) call("activateService", CommandResultTN.class, "docBuilderCode", docBuilderCode, "type", type);
    }

    /**
     * ModificationRequestTN needs a no-argument constructor, since read creates the instance by
     * reflection before setting fields.
     */
    @Override
    public final ModificationRequestTN fetchModificationRequest(String requestId) {
        return (ModificationRequestTN) call("fetchModificationRequest", ModificationRequestTN.class, "requestId", requestId);
    }

    /**
     * A server error member arrives as ClientException carrying the server's code; the listener's
     * resetSession runs only for the session code.
     */
    @Override
    public final CommandResultTN confirmRequest(String code) {
        return (CommandResultTN) call("confirmRequest", CommandResultTN.class, "code", code);
    }

    /**
     * reason travels as a plain string param; with reason null the request carries only
     * arrangementCode.
     */
    @Override
    public final CommandResultTN cancelPayment(String arrangementCode, String reason) {
        return (CommandResultTN) call("cancelPayment", CommandResultTN.class, "arrangementCode", arrangementCode, "reason", reason);
    }

    /**
     * Result fields whose keys carry a "-Class" suffix are filled as lists of that class, looked
     * up first in the package of ResolvedAliasesTN.
     */
    @Override
    public final ResolvedAliasesTN resolveAliases(String key, String property) {
        return (ResolvedAliasesTN) call("resolveAliases", ResolvedAliasesTN.class, "key", key, "property", property);
    }

    /**
     * Void call with one param; a successful response still replaces the header map even though no
     * result comes back.
     */
    @Override
    public final void updateDeviceProfile(String platform) {
        call("updateDeviceProfile", null, "platform", platform);
    }

    /**
     * Two string params; a response with no id member after the result fails in readKey and is
     * wrapped as ClientException.
     */
    @Override
    public final CommandResultTN confirmOperation(String operationId, String code) {
        return (CommandResultTN) call("confirmOperation", CommandResultTN.class, "operationId", operationId, "code", code);
    }

    /**
     * EnableLinkTN is filled from fields of the class and its superclasses, with subclass fields
     * taking precedence on equal names.
     */
    @Override
    public final EnableLinkTN fetchEnableLink(String requestId) {
        return (EnableLinkTN) call("fetchEnableLink", EnableLinkTN.class, "requestId", requestId);
    }

    /**
     * value is sent as a JSON string even when it holds digits, because the parameter type is
     * String.
     */
    @Override
    public final CommandResultTN executeCommand(String commandCode, String value) {
        return (CommandResultTN) call("executeCommand", CommandResultTN.class, "commandCode", commandCode, "value", value);
    }

    /**
     * elusiveVal is passed under that exact key name; the client does nothing else with it.
     */
    @Override
    public final QuestionsTN fetchQuestions(String elusiveVal) {
        return (QuestionsTN) call("fetchQuestions", QuestionsTN.class, "elusiveVal", elusiveVal);
    }

    /**
     * Both arguments are strings; nested objects in the result are filled through their own field
     * types, recursively.
     */
    @Override
    public final PaymentOrderDraftCrossborderTransferNewTN fetchCrossborderDraft(String draftId, String clientId) {
        return (PaymentOrderDraftCrossborderTransferNewTN) call("fetchCrossborderDraft", PaymentOrderDraftCrossborderTransferNewTN.class, "draftId", draftId, "clientId", clientId);
    }

    /**
     * The Integer result goes through readValue(Integer.class); a JSON null gives null rather than
     * zero, so unboxing to int without a check throws NullPointerException.
     */
    @Override
    public final Integer fetchCount(String key) {
        return (Integer) call("fetchCount", Integer.class, "key", key);
    }

    /**
     * reason is the only param, so calling with null sends an empty params object.
     */
    @Override
    public final CommandResultTN cancelRequest(String reason) {
        return (CommandResultTN) call("cancelRequest", CommandResultTN.class, "reason", reason);
    }

    /**
     * Shares its result class with fetchCrossborderDraft; the two differ in remote name and in the
     * first param key, orderId instead of draftId.
     */
    @Override
    public final PaymentOrderDraftCrossborderTransferNewTN createCrossborderDraft(String orderId, String clientId) {
        return (PaymentOrderDraftCrossborderTransferNewTN) call("createCrossborderDraft", PaymentOrderDraftCrossborderTransferNewTN.class, "orderId", orderId, "clientId", clientId);
    }

    /**
     * A list field in LimitListTN declared with a class type argument reads items of that class; a
     * raw list field with no key suffix reads strings.
     */
    @Override
    public final LimitListTN fetchLimits(String arrangementId) {
        return (LimitListTN) call("fetchLimits", LimitListTN.class, "arrangementId", arrangementId);
    }

    /**
     * appVersion goes as a plain string param; the client applies no version logic of its own.
     */
    @Override
    public final InstantPaymentConfigurationTN fetchInstantPaymentConfig(String appVersion) {
        return (InstantPaymentConfigurationTN) call("fetchInstantPaymentConfig", InstantPaymentConfigurationTN.class, "appVersion", appVersion);
    }

    /**
     * key is a remote param name only, unrelated to the header keys that getValue and putValue
     * work on.
     */
    @Override
    public final CommandResultTN approveCreditTransfer(String key) {
        return (CommandResultTN) call("approveCreditTransfer", CommandResultTN.class, "key", key);
    }

    /**
     * currency is a CurrencyTN written as a nested JSON object of its non-null fields; an all-null
     * CurrencyTN is sent as {}, while a null reference drops the key.
     */
    @Override
    public final AccountTN openAccount(String arrangementCode, CurrencyTN currency, String accountNo, String clientName, String description) {
        return (AccountTN) call("openAccount", AccountTN.class, "arrangementCode", arrangementCode, "currency", currency, "accountNo", accountNo, "clientName", clientName, "description", description);
    }

    /**
     * The result class has no TN suffix but is decoded the same way, by field names;
     * installmentPercentage goes as a JSON number.
     */
    @Override
    public final BillMeExpectedInstallmentAmount getCalculatedInstallmentAmount(String requestCode, String clientId, CurrencyTN currency, Integer installmentPercentage) {
        return (BillMeExpectedInstallmentAmount) call("getCalculatedInstallmentAmount", BillMeExpectedInstallmentAmount.class, "requestCode", requestCode, "clientId", clientId, "currency", currency, "installmentPercentage", installmentPercentage);
    }

    /**
     * Fourteen params; the three profile objects nest as JSON objects and the rest are scalars.
     * With only appCode "A" and takeCampaigns 5 set, params is {"appCode":"A","takeCampaigns":5}.
     */
    @Override
    public final CampaignOfferInfoItemsTN getCampaigns(DeviceProfileTN deviceProfile, String appCode, LocationProfileTN locationProfile, VisitorProfileTN visitorProfile, String userEmail, String userId, String clientId, String module, String code, String campaignId, Integer skipCampaigns, Integer takeCampaigns, String campaignClass, String eventCode) {
        return (CampaignOfferInfoItemsTN) call("getCampaigns", CampaignOfferInfoItemsTN.class, "deviceProfile", deviceProfile, "appCode", appCode, "locationProfile", locationProfile, "visitorProfile", visitorProfile, "userEmail", userEmail, "userId", userId, "clientId", clientId, "module", module, "code", code, "campaignId", campaignId, "skipCampaigns", skipCampaigns, "takeCampaigns", takeCampaigns, "campaignClass", campaignClass, "eventCode", eventCode);
    }

    /**
     * The raw lists follow write's rule: a list holding only strings, numbers, booleans,
     * characters, calendars or nulls goes to the writer as one value, a list holding any other
     * object becomes an array of serialized items, and an empty list is sent as [] rather than
     * dropped.
     */
    @Override
    public final CardTN issueCard(String request, ArrayList arrangements, ArrayList files) {
        return (CardTN) call("issueCard", CardTN.class, "request", request, "arrangements", arrangements, "files", files);
    }

    /**
     * answers nests as an object, and its null fields are left out of that object.
     */
    @Override
    public final CommandResultTN submitAnswers(String questionnaireId, AnswersTN answers) {
        return (CommandResultTN) call("submitAnswers", CommandResultTN.class, "questionnaireId", questionnaireId, "answers", answers);
    }

    /**
     * amount is a String here, so it is written as a JSON string, while currency nests as an
     * object.
     */
    @Override
    public final CommandResultTN submitCurrencyOrder(String amount, CurrencyTN currency, String description) {
        return (CommandResultTN) call("submitCurrencyOrder", CommandResultTN.class, "amount", amount, "currency", currency, "description", description);
    }

    /**
     * effectiveDate is a Calendar and therefore a scalar, written in the writer's own date form;
     * hideAccount false is still sent, since only null values are omitted.
     */
    @Override
    public final CommandResultTN scheduleTransfer(String userId, Integer amount, String senderAccountName, String receiverAccountNumber, Boolean hideAccount, String counterpartyName, String counterpartyAddress, Calendar effectiveDate) {
        return (CommandResultTN) call("scheduleTransfer", CommandResultTN.class, "userId", userId, "amount", amount, "senderAccountName", senderAccountName, "receiverAccountNumber", receiverAccountNumber, "hideAccount", hideAccount, "counterpartyName", counterpartyName, "counterpartyAddress", counterpartyAddress, "effectiveDate", effectiveDate);
    }

    /**
     * Up to 29 params in declaration order; fieldCriteria, value and includeValueComponent follow
     * the list rule of write, and "value" is only a param name here, with no meaning to the
     * framing.
     */
    @Override
    public final CommandResultTN submitCreditTransfer(String requestId, String clientId, CreditorTN creditor, DebtorTN debtor, String phoneNumber, String isDefault, String paymentOid, String countryCode, String type, String comment, String groupCode, String description, CreditorBankTN creditorBank, CurrencyTN currency, String deliveryMethodFound, String deliveryChannel, Calendar startDate, Calendar endDate, String contractId, String proratedCompositionAdjustedAssetAllocation, Boolean isRedflagged, String propertyValue, String inputValue, GeolocationTN geolocation, String pointsToDraft, ArrayList fieldCriteria, ArrayList value, ArrayList includeValueComponent, String signHash) {
        return (CommandResultTN) call("submitCreditTransfer", CommandResultTN.class, "requestId", requestId, "clientId", clientId, "creditor", creditor, "debtor", debtor, "phoneNumber", phoneNumber, "isDefault", isDefault, "paymentOid", paymentOid, "countryCode", countryCode, "type", type, "comment", comment, "groupCode", groupCode, "description", description, "creditorBank", creditorBank, "currency", currency, "deliveryMethodFound", deliveryMethodFound, "deliveryChannel", deliveryChannel, "startDate", startDate, "endDate", endDate, "contractId", contractId, "proratedCompositionAdjustedAssetAllocation", proratedCompositionAdjustedAssetAllocation, "isRedflagged", isRedflagged, "propertyValue", propertyValue, "inputValue", inputValue, "geolocation", geolocation, "pointsToDraft", pointsToDraft, "fieldCriteria", fieldCriteria, "value", value, "includeValueComponent", includeValueComponent, "signHash", signHash);
    }

    /**
     * amount has type CurrencyTN, so the amount goes as an object, not as a number.
     */
    @Override
    public final CommandResultTN submitAmountChange(String arrangementId, String type, CurrencyTN amount) {
        return (CommandResultTN) call("submitAmountChange", CommandResultTN.class, "arrangementId", arrangementId, "type", type, "amount", amount);
    }

    /**
     * isRead false and priorityType 0 are both sent, because omission depends on null, not on
     * false or zero.
     */
    @Override
    public final CommandResultTN updateNotificationFlag(String docBuilderCode, String notificationId, Boolean isRead, Integer priorityType) {
        return (CommandResultTN) call("updateNotificationFlag", CommandResultTN.class, "docBuilderCode", docBuilderCode, "notificationId", notificationId, "isRead", isRead, "priorityType", priorityType);
    }

    /**
     * Fifteen params, four of them Calendar scalars; creditTransfer nests as an object, and a null
     * status simply vanishes from params.
     */
    @Override
    public final CommandResultTN createCustomerOrder(String arrangementId, String clientId, String name, CustomerOrderCreditTransferTN creditTransfer, Integer frequency, Integer interval, Integer dayOfMonth, Integer dayOfWeek, String status, Integer executionCount, Calendar startDate, Calendar endDate, Calendar firstExecutionDate, Calendar lastExecutionDate, Integer priority) {
        return (CommandResultTN) call("createCustomerOrder", CommandResultTN.class, "arrangementId", arrangementId, "clientId", clientId, "name", name, "creditTransfer", creditTransfer, "frequency", frequency, "interval", interval, "dayOfMonth", dayOfMonth, "dayOfWeek", dayOfWeek, "status", status, "executionCount", executionCount, "startDate", startDate, "endDate", endDate, "firstExecutionDate", firstExecutionDate, "lastExecutionDate", lastExecutionDate, "priority", priority);
    }

    /**
     * dueDate is a String here, not a Calendar, so it is sent verbatim with no date conversion.
     */
    @Override
    public final CommandResultTN submitSimpleRequest(String type, String message, String clientId, Integer amount, String dueDate) {
        return (CommandResultTN) call("submitSimpleRequest", CommandResultTN.class, "type", type, "message", message, "clientId", clientId, "amount", amount, "dueDate", dueDate);
    }

    /**
     * Eleven params, all strings except consent; consent null omits the key, which is not the same
     * request as sending false.
     */
    @Override
    public final CommandResultTN submitApplication(String productCode, String clientId, String firstName, String lastName, String email, String phone, String address, String city, String postalCode, String country, Boolean consent) {
        return (CommandResultTN) call("submitApplication", CommandResultTN.class, "productCode", productCode, "clientId", clientId, "firstName", firstName, "lastName", lastName, "email", email, "phone", phone, "address", address, "city", city, "postalCode", postalCode, "country", country, "consent", consent);
    }

    /**
     * requests and symbols each go as a single value when they hold only scalars; lastIndex and
     * skip are sent as numbers.
     */
    @Override
    public final ContactListTN fetchContactList(ArrayList requests, ArrayList symbols, String loginCode, Integer lastIndex, Integer skip, String orderBy, String mode) {
        return (ContactListTN) call("fetchContactList", ContactListTN.class, "requests", requests, "symbols", symbols, "loginCode", loginCode, "lastIndex", lastIndex, "skip", skip, "orderBy", orderBy, "mode", mode);
    }

    /**
     * filterByType is a Boolean scalar; the four strings before it are sent in declaration order.
     */
    @Override
    public final ContentItemsTN fetchContentItems(String type, String language, String entityId, String from, Boolean filterByType) {
        return (ContentItemsTN) call("fetchContentItems", ContentItemsTN.class, "type", type, "language", language, "entityId", entityId, "from", from, "filterByType", filterByType);
    }

    /**
     * sourceCurrency and targetCurrency are strings while amount is a CurrencyTN object, so one
     * payload mixes both forms.
     */
    @Override
    public final CurrencyExchangeOfferTN fetchCurrencyExchangeOffer(String debitAccount, String creditAccount, String sourceCurrency, String targetCurrency, CurrencyTN amount) {
        return (CurrencyExchangeOfferTN) call("fetchCurrencyExchangeOffer", CurrencyExchangeOfferTN.class, "debitAccount", debitAccount, "creditAccount", creditAccount, "sourceCurrency", sourceCurrency, "targetCurrency", targetCurrency, "amount", amount);
    }

    /**
     * date is a Calendar scalar and currencies a raw list; offset, limit, sortBy and sortOrder are
     * plain params, with no paging done on the client.
     */
    @Override
    public final CurrencyExchangeResultHolderTN fetchCurrencyExchanges(Calendar date, ArrayList currencies, String clientId, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (CurrencyExchangeResultHolderTN) call("fetchCurrencyExchanges", CurrencyExchangeResultHolderTN.class, "date", date, "currencies", currencies, "clientId", clientId, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * Seven string params; the CustomerCaseTN result is created even from an empty JSON object,
     * with every field left null.
     */
    @Override
    public final CustomerCaseTN createCustomerCase(String caseType, String subject, String description, String arrangementId, String contactChannel, String email, String phone) {
        return (CustomerCaseTN) call("createCustomerCase", CustomerCaseTN.class, "caseType", caseType, "subject", subject, "description", description, "arrangementId", arrangementId, "contactChannel", contactChannel, "email", email, "phone", phone);
    }

    /**
     * Fifteen string params; amount, currency and transactionDate stay strings, so no number or
     * date conversion happens here.
     */
    @Override
    public final CustomerComplaintTN submitComplaint(String complaintType, String category, String subject, String description, String arrangementId, String transactionId, String amount, String currency, String transactionDate, String firstName, String lastName, String email, String phone, String address, String contactChannel) {
        return (CustomerComplaintTN) call("submitComplaint", CustomerComplaintTN.class, "complaintType", complaintType, "category", category, "subject", subject, "description", description, "arrangementId", arrangementId, "transactionId", transactionId, "amount", amount, "currency", currency, "transactionDate", transactionDate, "firstName", firstName, "lastName", lastName, "email", email, "phone", phone, "address", address, "contactChannel", contactChannel);
    }

    /**
     * purpose goes as a string and amount as a nested CurrencyTN object.
     */
    @Override
    public final DepositRedemptionCalculationTN calculateDepositRedemption(String purpose, CurrencyTN amount) {
        return (DepositRedemptionCalculationTN) call("calculateDepositRedemption", DepositRedemptionCalculationTN.class, "purpose", purpose, "amount", amount);
    }

    /**
     * term and delay are both SimpleTimePeriodTN objects written by their fields; availableDate is
     * a Calendar scalar.
     */
    @Override
    public final InstallmentCalculationTN calculateInstallments(CurrencyTN currency, SimpleTimePeriodTN term, String sumTypeToFind, Calendar availableDate, String frequencyFound, String installmentInsCode, String installmentInsPercent, SimpleTimePeriodTN delay) {
        return (InstallmentCalculationTN) call("calculateInstallments", InstallmentCalculationTN.class, "currency", currency, "term", term, "sumTypeToFind", sumTypeToFind, "availableDate", availableDate, "frequencyFound", frequencyFound, "installmentInsCode", installmentInsCode, "installmentInsPercent", installmentInsPercent, "delay", delay);
    }

    /**
     * amount is a Double, so 12.5 is sent as a JSON number rather than a string.
     */
    @Override
    public final P2PPaymentDataTN fetchP2PPaymentData(String alias, String accountId, Double amount, String description) {
        return (P2PPaymentDataTN) call("fetchP2PPaymentData", P2PPaymentDataTN.class, "alias", alias, "accountId", accountId, "amount", amount, "description", description);
    }

    /**
     * The key product_code keeps its underscore, exactly as the parameter name.
     */
    @Override
    public final ProductMatchingProductInfoTN getProductMatchingProductInfo(String product_code, String code, String clientId, String module) {
        return (ProductMatchingProductInfoTN) call("getProductMatchingProductInfo", ProductMatchingProductInfoTN.class, "product_code", product_code, "code", code, "clientId", clientId, "module", module);
    }

    /**
     * Nine string params sent under their exact names, product_codeKey and product_codeValue
     * included.
     */
    @Override
    public final QRCodeTraceAndDurationTN fetchQRCodeTrace(String startingPctnrId, String properties, String recordKey, String recordValue, String errorKey, String errorValue, String timingPreference, String product_codeKey, String product_codeValue) {
        return (QRCodeTraceAndDurationTN) call("fetchQRCodeTrace", QRCodeTraceAndDurationTN.class, "startingPctnrId", startingPctnrId, "properties", properties, "recordKey", recordKey, "recordValue", recordValue, "errorKey", errorKey, "errorValue", errorValue, "timingPreference", timingPreference, "product_codeKey", product_codeKey, "product_codeValue", product_codeValue);
    }

    /**
     * startDate is an Integer in this method, so it is sent as a JSON number, not a date.
     */
    @Override
    public final ReducedResultHolderTN fetchReducedPage(Integer startDate, Integer startFrom, String clientId, String module) {
        return (ReducedResultHolderTN) call("fetchReducedPage", ReducedResultHolderTN.class, "startDate", startDate, "startFrom", startFrom, "clientId", clientId, "module", module);
    }

    /**
     * Eleven params, nine of them Integer; any that are null are omitted one by one.
     */
    @Override
    public final ReducedResultHolderTN fetchReducedDetails(String docBuilderCode, Integer priceCodeInd, Integer portfolioLineInd, Integer sortingInd, Integer pageTimeIntervalInd, Integer pageNumberBoundaryInt, Integer skipEntryInd, Integer filterByRangeInd, Integer lastIds, String clientId, String module) {
        return (ReducedResultHolderTN) call("fetchReducedDetails", ReducedResultHolderTN.class, "docBuilderCode", docBuilderCode, "priceCodeInd", priceCodeInd, "portfolioLineInd", portfolioLineInd, "sortingInd", sortingInd, "pageTimeIntervalInd", pageTimeIntervalInd, "pageNumberBoundaryInt", pageNumberBoundaryInt, "skipEntryInd", skipEntryInd, "filterByRangeInd", filterByRangeInd, "lastIds", lastIds, "clientId", clientId, "module", module);
    }

    /**
     * filter is a single string; offset and limit appear only when non-null.
     */
    @Override
    public final ReducedResultHolderTN fetchReducedByFilter(String docBuilderCode, String filter, String clientId, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ReducedResultHolderTN) call("fetchReducedByFilter", ReducedResultHolderTN.class, "docBuilderCode", docBuilderCode, "filter", filter, "clientId", clientId, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * dateFrom and dateTo are Calendar scalars; with both null only the remaining non-null params
     * are sent.
     */
    @Override
    public final ReducedResultHolderTN fetchReducedForPeriod(String docBuilderCode, String arrangementId, String clientId, Calendar dateFrom, Calendar dateTo, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ReducedResultHolderTN) call("fetchReducedForPeriod", ReducedResultHolderTN.class, "docBuilderCode", docBuilderCode, "arrangementId", arrangementId, "clientId", clientId, "dateFrom", dateFrom, "dateTo", dateTo, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * Same params as fetchReducedForPeriod without clientId and with status added between the
     * dates and offset.
     */
    @Override
    public final ReducedResultHolderTN fetchReducedByStatusForPeriod(String docBuilderCode, String arrangementId, Calendar dateFrom, Calendar dateTo, String status, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ReducedResultHolderTN) call("fetchReducedByStatusForPeriod", ReducedResultHolderTN.class, "docBuilderCode", docBuilderCode, "arrangementId", arrangementId, "dateFrom", dateFrom, "dateTo", dateTo, "status", status, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * productInfos and docProperties are raw lists; userLimit is sent as a string.
     */
    @Override
    public final ReducedResultHolderTN fetchReducedList(ArrayList productInfos, ArrayList docProperties, String orderCode, String userLimit, String assetCode, String offerTypeCode, String mportfolioCd, Integer pageSize, Integer pageNumber, String clientId, String module) {
        return (ReducedResultHolderTN) call("fetchReducedList", ReducedResultHolderTN.class, "productInfos", productInfos, "docProperties", docProperties, "orderCode", orderCode, "userLimit", userLimit, "assetCode", assetCode, "offerTypeCode", offerTypeCode, "mportfolioCd", mportfolioCd, "pageSize", pageSize, "pageNumber", pageNumber, "clientId", clientId, "module", module);
    }

    /**
     * No arguments: the varargs array is empty, the pair loop never runs and params goes out as
     * {}.
     */
    @Override
    public final ReferenceDataCurrenciesTN fetchCurrencyReference() {
        return (ReferenceDataCurrenciesTN) call("fetchCurrencyReference", ReferenceDataCurrenciesTN.class);
    }

    /**
     * loginResponseTN nests as an object of its non-null fields; productInfos and productInfos2
     * are separate list params.
     */
    @Override
    public final ResultHolderTN fetchPairedResults(LoginResponseTN loginResponseTN, ArrayList productInfos, ArrayList productInfos2, Integer myKey, Integer myKey2, String guid, String addressId) {
        return (ResultHolderTN) call("fetchPairedResults", ResultHolderTN.class, "loginResponseTN", loginResponseTN, "productInfos", productInfos, "productInfos2", productInfos2, "myKey", myKey, "myKey2", myKey2, "guid", guid, "addressId", addressId);
    }

    /**
     * top and left are Doubles sent as JSON numbers; geoAreas follows the list rule of write.
     */
    @Override
    public final ResultHolderTN fetchGeoResults(String documentListCode, Double top, Double left, ArrayList geoAreas, Integer findPfInd, Integer findPAIbanInd, String clientId, String module) {
        return (ResultHolderTN) call("fetchGeoResults", ResultHolderTN.class, "documentListCode", documentListCode, "top", top, "left", left, "geoAreas", geoAreas, "findPfInd", findPfInd, "findPAIbanInd", findPAIbanInd, "clientId", clientId, "module", module);
    }

    /**
     * Five params; a null limit omits the key instead of sending zero.
     */
    @Override
    public final ResultHolderTN fetchResultsForIds(String docBuilderCode, Integer skipIds, Integer limit, String clientId, String module) {
        return (ResultHolderTN) call("fetchResultsForIds", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "skipIds", skipIds, "limit", limit, "clientId", clientId, "module", module);
    }

    /**
     * periodBegin and periodEnd are Doubles, the three indicator and code params Integers.
     */
    @Override
    public final ResultHolderTN fetchArrangementResults(String option, String option1, Double periodBegin, Double periodEnd, Integer applyingPeriodInd, String taxCodes, Integer musecriteriaCode, Integer compareResult, String clientId, String module) {
        return (ResultHolderTN) call("fetchArrangementResults", ResultHolderTN.class, "option", option, "option1", option1, "periodBegin", periodBegin, "periodEnd", periodEnd, "applyingPeriodInd", applyingPeriodInd, "taxCodes", taxCodes, "musecriteriaCode", musecriteriaCode, "compareResult", compareResult, "clientId", clientId, "module", module);
    }

    /**
     * kkt is passed under that exact key; fromDate is a string, not a Calendar.
     */
    @Override
    public final ResultHolderTN fetchResultsByKey(String kkt, String fromDate, Integer fundInveId, Integer investmentTranId, String uid, String requestTo) {
        return (ResultHolderTN) call("fetchResultsByKey", ResultHolderTN.class, "kkt", kkt, "fromDate", fromDate, "fundInveId", fundInveId, "investmentTranId", investmentTranId, "uid", uid, "requestTo", requestTo);
    }

    /**
     * clientId and clientId2 are separate keys, and each is sent whenever it is non-null.
     */
    @Override
    public final ResultHolderTN fetchPricedResults(String docBuilderCode, String startFrom, String clientId, String code, Boolean priceIndicator, Integer limit, Integer page, String clientId2, String module) {
        return (ResultHolderTN) call("fetchPricedResults", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "startFrom", startFrom, "clientId", clientId, "code", code, "priceIndicator", priceIndicator, "limit", limit, "page", page, "clientId2", clientId2, "module", module);
    }

    /**
     * Eight params; type and status are strings and the paging values numbers.
     */
    @Override
    public final ResultHolderTN fetchResultsByCriteria(String docBuilderCode, String arrangementId, String type, String status, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ResultHolderTN) call("fetchResultsByCriteria", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "arrangementId", arrangementId, "type", type, "status", status, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * Nineteen params: four Calendar scalars, four Doubles, three Integers and eight strings, each
     * omitted when null.
     */
    @Override
    public final ResultHolderTN fetchFilteredResults(String docBuilderCode, String arrangementId, String type, Calendar dateFrom, Calendar dateTo, Double amountFrom, Double amountTo, String status, Calendar valueDateFrom, Calendar valueDateTo, String currency, String direction, Double balanceFrom, Double balanceTo, Integer flag, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ResultHolderTN) call("fetchFilteredResults", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "arrangementId", arrangementId, "type", type, "dateFrom", dateFrom, "dateTo", dateTo, "amountFrom", amountFrom, "amountTo", amountTo, "status", status, "valueDateFrom", valueDateFrom, "valueDateTo", valueDateTo, "currency", currency, "direction", direction, "balanceFrom", balanceFrom, "balanceTo", balanceTo, "flag", flag, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * Thirteen params; timezone is a string sent next to the Calendar scalars startDate and
     * endDate, and the client applies no zone conversion itself.
     */
    @Override
    public final ResultHolderTN fetchPagedResults(String docBuilderCode, String primaryKey, String actionCode, Calendar startDate, Calendar endDate, String timezone, String criteria, String compareQueryType, String validationQueryType, Integer criteriaUpdate, Integer criteriaRender, String flag, String productGroup) {
        return (ResultHolderTN) call("fetchPagedResults", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "primaryKey", primaryKey, "actionCode", actionCode, "startDate", startDate, "endDate", endDate, "timezone", timezone, "criteria", criteria, "compareQueryType", compareQueryType, "validationQueryType", validationQueryType, "criteriaUpdate", criteriaUpdate, "criteriaRender", criteriaRender, "flag", flag, "productGroup", productGroup);
    }

    /**
     * accountIds and types are raw lists; a list containing transfer objects is written item by
     * item.
     */
    @Override
    public final ResultHolderTN fetchTransactionResults(String docBuilderCode, String arrangementId, ArrayList accountIds, Double amountFrom, Double amountTo, Calendar dateFrom, Calendar dateTo, ArrayList types, String description, String direction, Double balanceFrom, Double balanceTo, Integer flag, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ResultHolderTN) call("fetchTransactionResults", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "arrangementId", arrangementId, "accountIds", accountIds, "amountFrom", amountFrom, "amountTo", amountTo, "dateFrom", dateFrom, "dateTo", dateTo, "types", types, "description", description, "direction", direction, "balanceFrom", balanceFrom, "balanceTo", balanceTo, "flag", flag, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * When ids holds only strings the writer receives the list whole; otherwise each item is
     * written separately.
     */
    @Override
    public final ResultHolderTN fetchResultsByList(String docBuilderCode, String clientId, ArrayList ids, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ResultHolderTN) call("fetchResultsByList", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "clientId", clientId, "ids", ids, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * codes and criteria follow the list rule; from is an Integer under the key "from".
     */
    @Override
    public final ResultHolderTN fetchCombinedResults(String docBuilderCode, String userId, ArrayList codes, ArrayList criteria, Integer from, Integer limit, String clientId, String module) {
        return (ResultHolderTN) call("fetchCombinedResults", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "userId", userId, "codes", codes, "criteria", criteria, "from", from, "limit", limit, "clientId", clientId, "module", module);
    }

    /**
     * excludedIds is a raw list; an empty list is still sent as [].
     */
    @Override
    public final ResultHolderTN fetchResultByRange(String docBuilderCode, ArrayList excludedIds, Integer skipIds, Integer limit, String clientId, String module) {
        return (ResultHolderTN) call("fetchResultByRange", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "excludedIds", excludedIds, "skipIds", skipIds, "limit", limit, "clientId", clientId, "module", module);
    }

    /**
     * Fifteen params: four Calendar scalars, two Doubles named m and m1, two lists, and paired
     * strings and Integers with a 2 suffix kept as separate keys.
     */
    @Override
    public final ResultHolderTN fetchPeriodResults(String option, Calendar period, Calendar period2, Double m, Double m1, Calendar beginningOfTime, Calendar endTime, ArrayList symbols, ArrayList symbols2, String criterionValue, String criterionValue2, Integer myKey, Integer myKey2, String guid, String clientId) {
        return (ResultHolderTN) call("fetchPeriodResults", ResultHolderTN.class, "option", option, "period", period, "period2", period2, "m", m, "m1", m1, "beginningOfTime", beginningOfTime, "endTime", endTime, "symbols", symbols, "symbols2", symbols2, "criterionValue", criterionValue, "criterionValue2", criterionValue2, "myKey", myKey, "myKey2", myKey2, "guid", guid, "clientId", clientId);
    }

    /**
     * Only the two lists and paging values; with all arguments null the params object is empty.
     */
    @Override
    public final ResultHolderTN fetchResultsByFilters(ArrayList ids, ArrayList types, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ResultHolderTN) call("fetchResultsByFilters", ResultHolderTN.class, "ids", ids, "types", types, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * msgDatetime and scheduledTimestamp are strings, unlike startDate and endDate, which are
     * Calendar scalars.
     */
    @Override
    public final ResultHolderTN fetchScheduledResults(Calendar startDate, Calendar endDate, String clientId, ArrayList addressCodes, String sortCode, String statusFlag, ArrayList rawAddressValues, Integer take, Integer skip, String msgDatetime, String scheduledTimestamp) {
        return (ResultHolderTN) call("fetchScheduledResults", ResultHolderTN.class, "startDate", startDate, "endDate", endDate, "clientId", clientId, "addressCodes", addressCodes, "sortCode", sortCode, "statusFlag", statusFlag, "rawAddressValues", rawAddressValues, "take", take, "skip", skip, "msgDatetime", msgDatetime, "scheduledTimestamp", scheduledTimestamp);
    }

    /**
     * amount and term nest as objects, installmentDay is an Integer and interestRate a Double.
     */
    @Override
    public final SavingAccountApplicationTN applyForSavingAccount(String productCode, CurrencyTN amount, String accountId, SimpleTimePeriodTN term, String interestType, String maturityInstruction, String payoutAccountId, String branchCode, String promoCode, Integer installmentDay, Double interestRate) {
        return (SavingAccountApplicationTN) call("applyForSavingAccount", SavingAccountApplicationTN.class, "productCode", productCode, "amount", amount, "accountId", accountId, "term", term, "interestType", interestType, "maturityInstruction", maturityInstruction, "payoutAccountId", payoutAccountId, "branchCode", branchCode, "promoCode", promoCode, "installmentDay", installmentDay, "interestRate", interestRate);
    }

    /**
     * eff_date keeps its underscore in the key; amount and terms nest as objects.
     */
    @Override
    public final SavingCalculationExtendedTN calculateSaving(CurrencyTN amount, SimpleTimePeriodTN terms, String costCode, String tax, String interestInd, String eff_date) {
        return (SavingCalculationExtendedTN) call("calculateSaving", SavingCalculationExtendedTN.class, "amount", amount, "terms", terms, "costCode", costCode, "tax", tax, "interestInd", interestInd, "eff_date", eff_date);
    }

    /**
     * execPlannedDays is a Byte; as a Number subclass it passes isScalar and goes as a number,
     * while currency2 nests as an object.
     */
    @Override
    public final ServiceFeeCalculationTN calculateServiceFee(String requestId, String service, String entityTypeId, String access, CurrencyTN currency2, String devicePhone, String deviceId, String clientId, String productId, String productPackType, Byte execPlannedDays, Integer plannedDays, String url, String refDate, String accessFromDate) {
        return (ServiceFeeCalculationTN) call("calculateServiceFee", ServiceFeeCalculationTN.class, "requestId", requestId, "service", service, "entityTypeId", entityTypeId, "access", access, "currency2", currency2, "devicePhone", devicePhone, "deviceId", deviceId, "clientId", clientId, "productId", productId, "productPackType", productPackType, "execPlannedDays", execPlannedDays, "plannedDays", plannedDays, "url", url, "refDate", refDate, "accessFromDate", accessFromDate);
    }

    /**
     * dateFrom and dateTo are strings here, not Calendar scalars.
     */
    @Override
    public final TermLoanProductTN fetchTermLoanProduct(String arrangementCode, String clientId, String module, String dateFrom, String dateTo) {
        return (TermLoanProductTN) call("fetchTermLoanProduct", TermLoanProductTN.class, "arrangementCode", arrangementCode, "clientId", clientId, "module", module, "dateFrom", dateFrom, "dateTo", dateTo);
    }

    /**
     * A single Double param named value; the TextTN result is built by field names.
     */
    @Override
    public final TextTN fetchText(Double value) {
        return (TextTN) call("fetchText", TextTN.class, "value", value);
    }

    /**
     * Twenty-one params; pageIndex, pageSize, creditAmount and debitAmount are Doubles,
     * arrangementCodes and counterpartyAccounts raw lists, and the two timestamps Calendar
     * scalars.
     */
    @Override
    public final TransactionListResponseTN fetchTransactionsDetailedNew(String code, String appCode, ArrayList arrangementCodes, Double pageIndex, Double pageSize, Calendar startTimestamp, Calendar endTimestamp, ArrayList counterpartyAccounts, String counterpartyId, String counterpartyName, String transactionChannels, String transactionRestrictions, Double creditAmount, Double debitAmount, Integer transactionConfirmed, Integer bookedIndicator, Boolean getAvailableBalanceSelector, Integer currencyIndicator, Integer baseIndicator, String countryCodes, String limitValue) {
        return (TransactionListResponseTN) call("fetchTransactionsDetailedNew", TransactionListResponseTN.class, "code", code, "appCode", appCode, "arrangementCodes", arrangementCodes, "pageIndex", pageIndex, "pageSize", pageSize, "startTimestamp", startTimestamp, "endTimestamp", endTimestamp, "counterpartyAccounts", counterpartyAccounts, "counterpartyId", counterpartyId, "counterpartyName", counterpartyName, "transactionChannels", transactionChannels, "transactionRestrictions", transactionRestrictions, "creditAmount", creditAmount, "debitAmount", debitAmount, "transactionConfirmed", transactionConfirmed, "bookedIndicator", bookedIndicator, "getAvailableBalanceSelector", getAvailableBalanceSelector, "currencyIndicator", currencyIndicator, "baseIndicator", baseIndicator, "countryCodes", countryCodes, "limitValue", limitValue);
    }

    /**
     * Twenty-one params in declaration order, ending with the Boolean includeDetails;
     * fetchTransactionsOverview sends the same list under another method name.
     */
    @Override
    public final TransactionListResponseTN fetchTransactionsSummary(String code, String appCode, ArrayList arrangementCodes, Double amountFrom, Double amountTo, Calendar dateFrom, Calendar dateTo, ArrayList types, String counterpartyId, String counterpartyName, String description, String direction, Double balanceFrom, Double balanceTo, Integer flag, String status, Integer offset, Integer limit, String sortBy, String sortOrder, Boolean includeDetails) {
        return (TransactionListResponseTN) call("fetchTransactionsSummary", TransactionListResponseTN.class, "code", code, "appCode", appCode, "arrangementCodes", arrangementCodes, "amountFrom", amountFrom, "amountTo", amountTo, "dateFrom", dateFrom, "dateTo", dateTo, "types", types, "counterpartyId", counterpartyId, "counterpartyName", counterpartyName, "description", description, "direction", direction, "balanceFrom", balanceFrom, "balanceTo", balanceTo, "flag", flag, "status", status, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder, "includeDetails", includeDetails);
    }

    /**
     * Three string params; a transaction result with unknown keys fails the whole call.
     */
    @Override
    public final TransactionTN fetchTransaction(String transactionCode, String accountId, String clientId) {
        return (TransactionTN) call("fetchTransaction", TransactionTN.class, "transactionCode", transactionCode, "accountId", accountId, "clientId", clientId);
    }

    /**
     * Fifteen params; relatedFlag, originalDate and cancellationFlag are Calendar-typed and so
     * written as date scalars, while debtor nests as a CustomerOrderCreditTransferTN object.
     */
    @Override
    public final ValidationResultTN validateCreditTransfer(Boolean outcome, String userId, String requestId, String client, CustomerOrderCreditTransferTN debtor, Integer period2, Integer approved, Integer rejected, Integer unused, String currency3, Integer isSettlement, Calendar expectedExecutionDate, Calendar relatedFlag, Calendar originalDate, Calendar cancellationFlag) {
        return (ValidationResultTN) call("validateCreditTransfer", ValidationResultTN.class, "outcome", outcome, "userId", userId, "requestId", requestId, "client", client, "debtor", debtor, "period2", period2, "approved", approved, "rejected", rejected, "unused", unused, "currency3", currency3, "isSettlement", isSettlement, "expectedExecutionDate", expectedExecutionDate, "relatedFlag", relatedFlag, "originalDate", originalDate, "cancellationFlag", cancellationFlag);
    }

    /**
     * Boolean result read as a scalar; a JSON null gives null, so unboxing to boolean needs a
     * check.
     */
    @Override
    public final Boolean checkPaymentAllowed(String debitAccount, String creditAccount, String type, String clientId, CurrencyTN amount, Calendar executionDate) {
        return (Boolean) call("checkPaymentAllowed", Boolean.class, "debitAccount", debitAccount, "creditAccount", creditAccount, "type", type, "clientId", clientId, "amount", amount, "executionDate", executionDate);
    }

    /**
     * String result read as a scalar; contact nests as an object and date is a Calendar scalar.
     */
    @Override
    public final String submitCorrespondence(CorrespondenceContactTN contact, String subject, String body, String category, String arrangementId, String language, String channel, Calendar date) {
        return (String) call("submitCorrespondence", String.class, "contact", contact, "subject", subject, "body", body, "category", category, "arrangementId", arrangementId, "language", language, "channel", channel, "date", date);
    }

    /**
     * Twenty-four params; sessionId goes as an ordinary param and is separate from the header map
     * the base class sends.
     */
    @Override
    public final String createPaymentOrder(String orderType, CreditorTN creditor, DebtorTN debtor, String purposeCode, String model, String reference, String description, String debitModel, String debitReference, String urgency, String chargeType, CurrencyTN amount, Calendar executionDate, String templateName, String signature, String channel, Boolean saveTemplate, String language, String sessionId, GeolocationTN location, Boolean instant, String clientId, String deviceId, String signHash) {
        return (String) call("createPaymentOrder", String.class, "orderType", orderType, "creditor", creditor, "debtor", debtor, "purposeCode", purposeCode, "model", model, "reference", reference, "description", description, "debitModel", debitModel, "debitReference", debitReference, "urgency", urgency, "chargeType", chargeType, "amount", amount, "executionDate", executionDate, "templateName", templateName, "signature", signature, "channel", channel, "saveTemplate", saveTemplate, "language", language, "sessionId", sessionId, "location", location, "instant", instant, "clientId", clientId, "deviceId", deviceId, "signHash", signHash);
    }

    /**
     * Eight params; creditor and amount nest as objects, instant is a Boolean scalar.
     */
    @Override
    public final String createP2PPayment(String alias, CreditorTN creditor, String debitAccount, String description, Boolean instant, CurrencyTN amount, String language, String signHash) {
        return (String) call("createP2PPayment", String.class, "alias", alias, "creditor", creditor, "debitAccount", debitAccount, "description", description, "instant", instant, "amount", amount, "language", language, "signHash", signHash);
    }

    /**
     * Twenty-two params, shared in the same order by updateCrossborderTransfer and the two draft
     * methods; remittanceInfo and documents follow the list rule.
     */
    @Override
    public final String createCrossborderTransfer(String orderId, DebtorTN debtor, CreditorTN creditor, String purposeCode, String chargeType, CurrencyTN amount, String description, String reference, String urgency, Calendar executionDate, String templateName, String signature, String language, ArrayList remittanceInfo, ArrayList documents, PaymentOrderBankInfoTN debtorBank, PaymentOrderBankInfoTN creditorBank, String channel, String clientId, GeolocationTN location, String deviceId, String signHash) {
        return (String) call("createCrossborderTransfer", String.class, "orderId", orderId, "debtor", debtor, "creditor", creditor, "purposeCode", purposeCode, "chargeType", chargeType, "amount", amount, "description", description, "reference", reference, "urgency", urgency, "executionDate", executionDate, "templateName", templateName, "signature", signature, "language", language, "remittanceInfo", remittanceInfo, "documents", documents, "debtorBank", debtorBank, "creditorBank", creditorBank, "channel", channel, "clientId", clientId, "location", location, "deviceId", deviceId, "signHash", signHash);
    }

    /**
     * Seven params; location nests as a GeolocationTN object.
     */
    @Override
    public final String createInternalTransfer(String orderType, DebtorTN debtor, String creditAccount, String description, String signHash, CurrencyTN amount, GeolocationTN location) {
        return (String) call("createInternalTransfer", String.class, "orderType", orderType, "debtor", debtor, "creditAccount", creditAccount, "description", description, "signHash", signHash, "amount", amount, "location", location);
    }

    /**
     * Thirteen params; instant false is still sent, only null is left out.
     */
    @Override
    public final String createOwnAccountTransfer(String orderType, DebtorTN debtor, String creditAccount, String description, String model, String reference, CurrencyTN amount, Calendar executionDate, String templateName, String signature, String language, GeolocationTN location, Boolean instant) {
        return (String) call("createOwnAccountTransfer", String.class, "orderType", orderType, "debtor", debtor, "creditAccount", creditAccount, "description", description, "model", model, "reference", reference, "amount", amount, "executionDate", executionDate, "templateName", templateName, "signature", signature, "language", language, "location", location, "instant", instant);
    }

    /**
     * sourceAmount and targetAmount are Doubles; the result comes back as a string, not a number.
     */
    @Override
    public final String calculateExchangeAmount(String sourceCurrency, Double sourceAmount, String targetCurrency, Double targetAmount) {
        return (String) call("calculateExchangeAmount", String.class, "sourceCurrency", sourceCurrency, "sourceAmount", sourceAmount, "targetCurrency", targetCurrency, "targetAmount", targetAmount);
    }

    /**
     * amount and currency are both strings here, and frequency an Integer.
     */
    @Override
    public final String createStandingOrder(String arrangementId, Integer frequency, String type, Boolean active, String creditAccount, String creditorName, String creditorAddress, String model, String reference, String description, String purposeCode, String amount, String currency, Calendar startDate, String signHash) {
        return (String) call("createStandingOrder", String.class, "arrangementId", arrangementId, "frequency", frequency, "type", type, "active", active, "creditAccount", creditAccount, "creditorName", creditorName, "creditorAddress", creditorAddress, "model", model, "reference", reference, "description", description, "purposeCode", purposeCode, "amount", amount, "currency", currency, "startDate", startDate, "signHash", signHash);
    }

    /**
     * Two strings in, one string result out; a JSON null result returns null.
     */
    @Override
    public final String resolveText(String userId, String clientId) {
        return (String) call("resolveText", String.class, "userId", userId, "clientId", clientId);
    }

    /**
     * Thirteen params; billId and billIssuerId are strings next to the creditor and debtor
     * objects.
     */
    @Override
    public final String createBillPayment(String orderType, String billId, CreditorTN creditor, String billIssuerId, DebtorTN debtor, String model, String reference, String description, CurrencyTN amount, Calendar executionDate, String signature, String language, GeolocationTN location) {
        return (String) call("createBillPayment", String.class, "orderType", orderType, "billId", billId, "creditor", creditor, "billIssuerId", billIssuerId, "debtor", debtor, "model", model, "reference", reference, "description", description, "amount", amount, "executionDate", executionDate, "signature", signature, "language", language, "location", location);
    }

    /**
     * request nests as an UploadFileRequestTN object of its non-null fields.
     */
    @Override
    public final String uploadFile(String caseId, String documentType, String fileName, UploadFileRequestTN request) {
        return (String) call("uploadFile", String.class, "caseId", caseId, "documentType", documentType, "fileName", fileName, "request", request);
    }

    /**
     * expectedSettings and flag are Boolean scalars.
     */
    @Override
    public final String requestConfirmation(String clientId, String messageId, String confirmationCode, Boolean expectedSettings, Boolean flag) {
        return (String) call("requestConfirmation", String.class, "clientId", clientId, "messageId", messageId, "confirmationCode", confirmationCode, "expectedSettings", expectedSettings, "flag", flag);
    }

    /**
     * x, y and z are sent under those one-letter keys; contact and currency nest as objects.
     */
    @Override
    public final String buildContactInfo(String companyName, String businessUnit, String price, String parentCurrency, CurrencyTN currency, String x, ContactPersonTN contact, String y, String z, Integer unitId) {
        return (String) call("buildContactInfo", String.class, "companyName", companyName, "businessUnit", businessUnit, "price", price, "parentCurrency", parentCurrency, "currency", currency, "x", x, "contact", contact, "y", y, "z", z, "unitId", unitId);
    }

    /**
     * Fifteen params; term is an Integer here, while amount and contactPerson nest as objects.
     */
    @Override
    public final String submitLoanApplication(String productCode, String arrangementId, String purpose, String accountId, CurrencyTN amount, Calendar startDate, String repaymentAccountId, Integer term, String insuranceCode, ContactPersonTN contactPerson, String branchCode, String language, String signHash, GeolocationTN location, Integer installmentDay) {
        return (String) call("submitLoanApplication", String.class, "productCode", productCode, "arrangementId", arrangementId, "purpose", purpose, "accountId", accountId, "amount", amount, "startDate", startDate, "repaymentAccountId", repaymentAccountId, "term", term, "insuranceCode", insuranceCode, "contactPerson", contactPerson, "branchCode", branchCode, "language", language, "signHash", signHash, "location", location, "installmentDay", installmentDay);
    }

    /**
     * value is a GeolocationTN object sent under the key "value".
     */
    @Override
    public final String sendGeoMessage(String folder, String subject, String body, String property, GeolocationTN value) {
        return (String) call("sendGeoMessage", String.class, "folder", folder, "subject", subject, "body", body, "property", property, "value", value);
    }

    /**
     * Ten params; pushEnabled is the only Boolean, the rest are strings.
     */
    @Override
    public final String submitDeviceRegistration(String deviceId, String deviceName, String platform, String osVersion, Boolean pushEnabled, String pushToken, String appVersion, String model, String manufacturer, String language) {
        return (String) call("submitDeviceRegistration", String.class, "deviceId", deviceId, "deviceName", deviceName, "platform", platform, "osVersion", osVersion, "pushEnabled", pushEnabled, "pushToken", pushToken, "appVersion", appVersion, "model", model, "manufacturer", manufacturer, "language", language);
    }

    /**
     * Six string params; a string result comes back.
     */
    @Override
    public final String submitRequest(String type, String subject, String body, String arrangementId, String clientId, String language) {
        return (String) call("submitRequest", String.class, "type", type, "subject", subject, "body", body, "arrangementId", arrangementId, "clientId", clientId, "language", language);
    }

    /**
     * floor and number are declared as Number, so any subclass passes isScalar; the three
     * PartyDataAddressTN arguments nest as objects.
     */
    @Override
    public final String buildPartyNameAndAddress(String name, String title, String address1, String address2, String city, String phone, String email, PartyDataAddressTN address, PartyDataAddressTN partyAddress2, PartyDataAddressTN partyAddress1, String label, Number floor, Number number, String iban) {
        return (String) call("buildPartyNameAndAddress", String.class, "name", name, "title", title, "address1", address1, "address2", address2, "city", city, "phone", phone, "email", email, "address", address, "partyAddress2", partyAddress2, "partyAddress1", partyAddress1, "label", label, "floor", floor, "number", number, "iban", iban);
    }

    /**
     * Thirteen params, four of them raw lists; updatePersonalData sends the same list under
     * another name.
     */
    @Override
    public final String submitPersonalData(String firstName, String lastName, String birthDate, String taxId, String email, String phone, String employmentStatus, Boolean politicallyExposed, ArrayList addresses, ArrayList documents, ArrayList incomes, ArrayList statements, String signHash) {
        return (String) call("submitPersonalData", String.class, "firstName", firstName, "lastName", lastName, "birthDate", birthDate, "taxId", taxId, "email", email, "phone", phone, "employmentStatus", employmentStatus, "politicallyExposed", politicallyExposed, "addresses", addresses, "documents", documents, "incomes", incomes, "statements", statements, "signHash", signHash);
    }

    /**
     * files follows the list rule; the other three params are strings.
     */
    @Override
    public final String submitDocuments(String caseId, String documentType, String description, ArrayList files) {
        return (String) call("submitDocuments", String.class, "caseId", caseId, "documentType", documentType, "description", description, "files", files);
    }

    /**
     * attachments follows the list rule; folder comes last in params.
     */
    @Override
    public final String sendMessageWithAttachments(String subject, String body, ArrayList attachments, String folder) {
        return (String) call("sendMessageWithAttachments", String.class, "subject", subject, "body", body, "attachments", attachments, "folder", folder);
    }

    /**
     * Twelve params; limits is a raw list and the two Calendar params are scalars.
     */
    @Override
    public final String createMandate(String mandateType, String creditorId, Calendar signatureDate, DebtorTN debtor, String reference, String frequency, Boolean recurring, Calendar endDate, Boolean limitEnabled, Boolean notifyEnabled, Boolean active, ArrayList limits) {
        return (String) call("createMandate", String.class, "mandateType", mandateType, "creditorId", creditorId, "signatureDate", signatureDate, "debtor", debtor, "reference", reference, "frequency", frequency, "recurring", recurring, "endDate", endDate, "limitEnabled", limitEnabled, "notifyEnabled", notifyEnabled, "active", active, "limits", limits);
    }

    /**
     * "items" is only a param name here; the dash-suffix convention applies to keys read from
     * responses, not to keys written.
     */
    @Override
    public final String submitItems(String type, ArrayList items) {
        return (String) call("submitItems", String.class, "type", type, "items", items);
    }

    /**
     * Calendar result read by readValue(Calendar.class), since isScalar accepts Calendar.
     */
    @Override
    public final Calendar calculateDueDate(Integer scheduledEventId, Integer periodFrequency, Integer period, Integer week, String p2pProxyColumn, String p2pProxyValue, Calendar endDate, Boolean fcyUIdMaxValueLength, String pointsToDraft) {
        return (Calendar) call("calculateDueDate", Calendar.class, "scheduledEventId", scheduledEventId, "periodFrequency", periodFrequency, "period", period, "week", week, "p2pProxyColumn", p2pProxyColumn, "p2pProxyValue", p2pProxyValue, "endDate", endDate, "fcyUIdMaxValueLength", fcyUIdMaxValueLength, "pointsToDraft", pointsToDraft);
    }

    /**
     * Void with seventeen params; only a null result is accepted.
     */
    @Override
    public final void saveCrossborderTemplate(String templateName, CreditorTN creditor, DebtorTN debtor, String purposeCode, String chargeType, CurrencyTN amount, String description, String reference, String model, String urgency, String swift, String bankName, String bankAddress, ArrayList remittanceInfo, PaymentOrderBankInfoTN debtorBank, PaymentOrderBankInfoTN creditorBank, String language) {
        call("saveCrossborderTemplate", null, "templateName", templateName, "creditor", creditor, "debtor", debtor, "purposeCode", purposeCode, "chargeType", chargeType, "amount", amount, "description", description, "reference", reference, "model", model, "urgency", urgency, "swift", swift, "bankName", bankName, "bankAddress", bankAddress, "remittanceInfo", remittanceInfo, "debtorBank", debtorBank, "creditorBank", creditorBank, "language", language);
    }

    /**
     * Void with fifteen params; debitModel and debitReference sit next to model and reference as
     * separate keys.
     */
    @Override
    public final void saveTemplate(String templateName, CreditorTN creditor, DebtorTN debtor, String purposeCode, String model, String reference, String description, String debitModel, String debitReference, String urgency, String chargeType, CurrencyTN amount, Calendar executionDate, String language, String signHash) {
        call("saveTemplate", null, "templateName", templateName, "creditor", creditor, "debtor", debtor, "purposeCode", purposeCode, "model", model, "reference", reference, "description", description, "debitModel", debitModel, "debitReference", debitReference, "urgency", urgency, "chargeType", chargeType, "amount", amount, "executionDate", executionDate, "language", language, "signHash", signHash);
    }

    /**
     * Void with eighteen params, the saveTemplate list plus templateId, channel and location.
     */
    @Override
    public final void updateTemplate(String templateName, CreditorTN creditor, DebtorTN debtor, String purposeCode, String model, String reference, String description, String debitModel, String debitReference, String urgency, String chargeType, CurrencyTN amount, Calendar executionDate, String language, String signHash, String templateId, String channel, GeolocationTN location) {
        call("updateTemplate", null, "templateName", templateName, "creditor", creditor, "debtor", debtor, "purposeCode", purposeCode, "model", model, "reference", reference, "description", description, "debitModel", debitModel, "debitReference", debitReference, "urgency", urgency, "chargeType", chargeType, "amount", amount, "executionDate", executionDate, "language", language, "signHash", signHash, "templateId", templateId, "channel", channel, "location", location);
    }

    /**
     * subject is a DebtorTN object sent under the key "subject"; effDt is a string and startDate a
     * Calendar scalar.
     */
    @Override
    public final void sendDebtorNotice(String body, DebtorTN subject, String tax, String code, String effDt, CurrencyTN amount, Calendar startDate, String reason) {
        call("sendDebtorNotice", null, "body", body, "subject", subject, "tax", tax, "code", code, "effDt", effDt, "amount", amount, "startDate", startDate, "reason", reason);
    }

    /**
     * Void; location nests as an object.
     */
    @Override
    public final void sendGeoRequest(String type, String authId, String clientId, GeolocationTN location) {
        call("sendGeoRequest", null, "type", type, "authId", authId, "clientId", clientId, "location", location);
    }

    /**
     * Void; priority is an Integer scalar.
     */
    @Override
    public final void updatePreference(String category, String key, String value, String channel, Integer priority) {
        call("updatePreference", null, "category", category, "key", key, "value", value, "channel", channel, "priority", priority);
    }

    /**
     * Void with ten string params.
     */
    @Override
    public final void sendFeedback(String category, String subject, String message, String rating, String appVersion, String platform, String deviceModel, String osVersion, String email, String language) {
        call("sendFeedback", null, "category", category, "subject", subject, "message", message, "rating", rating, "appVersion", appVersion, "platform", platform, "deviceModel", deviceModel, "osVersion", osVersion, "email", email, "language", language);
    }

    /**
     * One string param; the BeneficiaryTN result is built by reflection.
     */
    @Override
    public final BeneficiaryTN fetchBeneficiary(String beneficiaryId) {
        return (BeneficiaryTN) call("fetchBeneficiary", BeneficiaryTN.class, "beneficiaryId", beneficiaryId);
    }

    /**
     * Same fourteen params as getCampaigns under another method name.
     */
    @Override
    public final CampaignOfferInfoItemsTN fetchCampaignOfferAlternative(DeviceProfileTN deviceProfile, String appCode, LocationProfileTN locationProfile, VisitorProfileTN visitorProfile, String userEmail, String userId, String clientId, String module, String code, String campaignId, Integer skipCampaigns, Integer takeCampaigns, String campaignClass, String eventCode) {
        return (CampaignOfferInfoItemsTN) call("fetchCampaignOfferAlternative", CampaignOfferInfoItemsTN.class, "deviceProfile", deviceProfile, "appCode", appCode, "locationProfile", locationProfile, "visitorProfile", visitorProfile, "userEmail", userEmail, "userId", userId, "clientId", clientId, "module", module, "code", code, "campaignId", campaignId, "skipCampaigns", skipCampaigns, "takeCampaigns", takeCampaigns, "campaignClass", campaignClass, "eventCode", eventCode);
    }

    /**
     * Same params as submitAnswers under another method name.
     */
    @Override
    public final CommandResultTN updateAnswers(String questionnaireId, AnswersTN answers) {
        return (CommandResultTN) call("updateAnswers", CommandResultTN.class, "questionnaireId", questionnaireId, "answers", answers);
    }

    /**
     * amount nests as a CurrencyTN object.
     */
    @Override
    public final CommandResultTN changeLimit(String arrangementId, CurrencyTN amount) {
        return (CommandResultTN) call("changeLimit", CommandResultTN.class, "arrangementId", arrangementId, "amount", amount);
    }

    /**
     * contact is a string here, not an object.
     */
    @Override
    public final CommandResultTN submitServiceRequest(String type, String arrangementId, String subject, String description, String contact, String language) {
        return (CommandResultTN) call("submitServiceRequest", CommandResultTN.class, "type", type, "arrangementId", arrangementId, "subject", subject, "description", description, "contact", contact, "language", language);
    }

    /**
     * Nine params; hasMaxEntries is a Boolean and the two offsets Integers.
     */
    @Override
    public final ContentItemResultHolderTN fetchContentItemResults(String comparisonCode, String assetCode, String actionCode, String orderClientId, Boolean hasMaxEntries, Integer startOffset, Integer endOffset, String entriesToInclude, String baseValueObjectKey) {
        return (ContentItemResultHolderTN) call("fetchContentItemResults", ContentItemResultHolderTN.class, "comparisonCode", comparisonCode, "assetCode", assetCode, "actionCode", actionCode, "orderClientId", orderClientId, "hasMaxEntries", hasMaxEntries, "startOffset", startOffset, "endOffset", endOffset, "entriesToInclude", entriesToInclude, "baseValueObjectKey", baseValueObjectKey);
    }

    /**
     * Five string params sent in declaration order.
     */
    @Override
    public final CurrentAccountProductTN fetchCurrentAccount(String clientId, String module, String currentAccount2, String dateFrom2, String dateTo2) {
        return (CurrentAccountProductTN) call("fetchCurrentAccount", CurrentAccountProductTN.class, "clientId", clientId, "module", module, "currentAccount2", currentAccount2, "dateFrom2", dateFrom2, "dateTo2", dateTo2);
    }

    /**
     * pageSize and pageNumber are Integers.
     */
    @Override
    public final FolderListResultHolderTN fetchFolderList(String sortedFolders, Integer pageSize, Integer pageNumber, String filterString, String assetCode) {
        return (FolderListResultHolderTN) call("fetchFolderList", FolderListResultHolderTN.class, "sortedFolders", sortedFolders, "pageSize", pageSize, "pageNumber", pageNumber, "filterString", filterString, "assetCode", assetCode);
    }

    /**
     * metadata and metaDataValue are Integers; cBool is a string.
     */
    @Override
    public final MandateRequestsTN fetchMandateRequests(String p2pProxyValue, String p2pProxyColumn, String cBool, Integer metadata, Integer metaDataValue, String tax, String rsInsRfNum) {
        return (MandateRequestsTN) call("fetchMandateRequests", MandateRequestsTN.class, "p2pProxyValue", p2pProxyValue, "p2pProxyColumn", p2pProxyColumn, "cBool", cBool, "metadata", metadata, "metaDataValue", metaDataValue, "tax", tax, "rsInsRfNum", rsInsRfNum);
    }

    /**
     * value and compRes are Integers, the rest strings.
     */
    @Override
    public final ReducedResultHolderTN fetchReducedByRange(String message, String parentOrder, String appName, String fromVal, Integer value, Integer compRes, String productCode, String type) {
        return (ReducedResultHolderTN) call("fetchReducedByRange", ReducedResultHolderTN.class, "message", message, "parentOrder", parentOrder, "appName", appName, "fromVal", fromVal, "value", value, "compRes", compRes, "productCode", productCode, "type", type);
    }

    /**
     * docProperties follows the list rule.
     */
    @Override
    public final ReducedResultHolderTN fetchReducedByGroup(String docBuilderCode, String startFrom, ArrayList docProperties, Integer skipIds, Integer limit, String clientId, String module) {
        return (ReducedResultHolderTN) call("fetchReducedByGroup", ReducedResultHolderTN.class, "docBuilderCode", docBuilderCode, "startFrom", startFrom, "docProperties", docProperties, "skipIds", skipIds, "limit", limit, "clientId", clientId, "module", module);
    }

    /**
     * currency nests as an object.
     */
    @Override
    public final RefinansingInstallmentsTN getRefinancingInstallmentDetails(String opisName, CurrencyTN currency, String clientId) {
        return (RefinansingInstallmentsTN) call("getRefinancingInstallmentDetails", RefinansingInstallmentsTN.class, "opisName", opisName, "currency", currency, "clientId", clientId);
    }

    /**
     * numberOfPage and pageSize are Integers.
     */
    @Override
    public final ResultHolderTN fetchResultsSecondary(String option1, String option2, Integer numberOfPage, Integer pageSize, String clientId, String module) {
        return (ResultHolderTN) call("fetchResultsSecondary", ResultHolderTN.class, "option1", option1, "option2", option2, "numberOfPage", numberOfPage, "pageSize", pageSize, "clientId", clientId, "module", module);
    }

    /**
     * ids and types follow the list rule.
     */
    @Override
    public final ResultHolderTN fetchResultsByIds(String docBuilderCode, ArrayList ids, ArrayList types) {
        return (ResultHolderTN) call("fetchResultsByIds", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "ids", ids, "types", types);
    }

    /**
     * Same params as calculateSaving under another method name.
     */
    @Override
    public final SavingCalculationExtendedTN calculateSavingExtended(CurrencyTN amount, SimpleTimePeriodTN terms, String costCode, String tax, String interestInd, String eff_date) {
        return (SavingCalculationExtendedTN) call("calculateSavingExtended", SavingCalculationExtendedTN.class, "amount", amount, "terms", terms, "costCode", costCode, "tax", tax, "interestInd", interestInd, "eff_date", eff_date);
    }

    /**
     * Fifteen string params; amount and date stay strings.
     */
    @Override
    public final ServiceRequestTN createServiceRequest(String type, String category, String subject, String description, String arrangementId, String transactionId, String amount, String currency, String date, String firstName, String lastName, String email, String phone, String address, String contactChannel) {
        return (ServiceRequestTN) call("createServiceRequest", ServiceRequestTN.class, "type", type, "category", category, "subject", subject, "description", description, "arrangementId", arrangementId, "transactionId", transactionId, "amount", amount, "currency", currency, "date", date, "firstName", firstName, "lastName", lastName, "email", email, "phone", phone, "address", address, "contactChannel", contactChannel);
    }

    /**
     * Same params as fetchTransactionsSummary under another method name.
     */
    @Override
    public final TransactionListResponseTN fetchTransactionsOverview(String code, String appCode, ArrayList arrangementCodes, Double amountFrom, Double amountTo, Calendar dateFrom, Calendar dateTo, ArrayList types, String counterpartyId, String counterpartyName, String description, String direction, Double balanceFrom, Double balanceTo, Integer flag, String status, Integer offset, Integer limit, String sortBy, String sortOrder, Boolean includeDetails) {
        return (TransactionListResponseTN) call("fetchTransactionsOverview", TransactionListResponseTN.class, "code", code, "appCode", appCode, "arrangementCodes", arrangementCodes, "amountFrom", amountFrom, "amountTo", amountTo, "dateFrom", dateFrom, "dateTo", dateTo, "types", types, "counterpartyId", counterpartyId, "counterpartyName", counterpartyName, "description", description, "direction", direction, "balanceFrom", balanceFrom, "balanceTo", balanceTo, "flag", flag, "status", status, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder, "includeDetails", includeDetails);
    }

    /**
     * No args, String result; the token is only returned, and this client does not store it in the
     * header map.
     */
    @Override
    public final String fetchSessionToken() {
        return (String) call("fetchSessionToken", String.class);
    }

    /**
     * Same params as createCrossborderTransfer under another method name.
     */
    @Override
    public final String updateCrossborderTransfer(String orderId, DebtorTN debtor, CreditorTN creditor, String purposeCode, String chargeType, CurrencyTN amount, String description, String reference, String urgency, Calendar executionDate, String templateName, String signature, String language, ArrayList remittanceInfo, ArrayList documents, PaymentOrderBankInfoTN debtorBank, PaymentOrderBankInfoTN creditorBank, String channel, String clientId, GeolocationTN location, String deviceId, String signHash) {
        return (String) call("updateCrossborderTransfer", String.class, "orderId", orderId, "debtor", debtor, "creditor", creditor, "purposeCode", purposeCode, "chargeType", chargeType, "amount", amount, "description", description, "reference", reference, "urgency", urgency, "executionDate", executionDate, "templateName", templateName, "signature", signature, "language", language, "remittanceInfo", remittanceInfo, "documents", documents, "debtorBank", debtorBank, "creditorBank", creditorBank, "channel", channel, "clientId", clientId, "location", location, "deviceId", deviceId, "signHash", signHash);
    }

    /**
     * Three string params and a string result.
     */
    @Override
    public final String buildExpectedCreditorAccountNumberString(String countryCode, String assetCode, String event) {
        return (String) call("buildExpectedCreditorAccountNumberString", String.class, "countryCode", countryCode, "assetCode", assetCode, "event", event);
    }

    /**
     * Four string params; preferredTime is a string, not a Calendar.
     */
    @Override
    public final String submitContactRequest(String topic, String message, String phone, String preferredTime) {
        return (String) call("submitContactRequest", String.class, "topic", topic, "message", message, "phone", phone, "preferredTime", preferredTime);
    }

    /**
     * Same params as submitPersonalData under another method name.
     */
    @Override
    public final String updatePersonalData(String firstName, String lastName, String birthDate, String taxId, String email, String phone, String employmentStatus, Boolean politicallyExposed, ArrayList addresses, ArrayList documents, ArrayList incomes, ArrayList statements, String signHash) {
        return (String) call("updatePersonalData", String.class, "firstName", firstName, "lastName", lastName, "birthDate", birthDate, "taxId", taxId, "email", email, "phone", phone, "employmentStatus", employmentStatus, "politicallyExposed", politicallyExposed, "addresses", addresses, "documents", documents, "incomes", incomes, "statements", statements, "signHash", signHash);
    }

    /**
     * An ArrayList result holds strings unless the response key is "result-" plus a class, e.g.
     * "result-AccountTN" gives AccountTN items.
     */
    @Override
    public final ArrayList fetchItemPage(Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ArrayList) call("fetchItemPage", ArrayList.class, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * Void; currentUserId and key are the only params.
     */
    @Override
    public final void updateSettingValue(String currentUserId, String key) {
        call("updateSettingValue", null, "currentUserId", currentUserId, "key", key);
    }

    /**
     * fields and options follow the list rule.
     */
    @Override
    public final AccountTN fetchAccountDetails(String arrangementCode, ArrayList fields, ArrayList options) {
        return (AccountTN) call("fetchAccountDetails", AccountTN.class, "arrangementCode", arrangementCode, "fields", fields, "options", options);
    }

    /**
     * One string param.
     */
    @Override
    public final BillPresentmentSubscriptionTN getBillPresentmentSubscription(String requestCode) {
        return (BillPresentmentSubscriptionTN) call("getBillPresentmentSubscription", BillPresentmentSubscriptionTN.class, "requestCode", requestCode);
    }

    /**
     * Four string params.
     */
    @Override
    public final CommandResultTN acknowledgeRequest(String id, String packTypeCode, String order, String currency) {
        return (CommandResultTN) call("acknowledgeRequest", CommandResultTN.class, "id", id, "packTypeCode", packTypeCode, "order", order, "currency", currency);
    }

    /**
     * Four paging params, each omitted when null.
     */
    @Override
    public final CustomerAccountWithWidgetsTN fetchAccountsWithWidgets(Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (CustomerAccountWithWidgetsTN) call("fetchAccountsWithWidgets", CustomerAccountWithWidgetsTN.class, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * Five string params.
     */
    @Override
    public final DemandDepositProductTN fetchDemandDepositProduct(String arrangementCode, String clientId, String module, String dateFrom, String dateTo) {
        return (DemandDepositProductTN) call("fetchDemandDepositProduct", DemandDepositProductTN.class, "arrangementCode", arrangementCode, "clientId", clientId, "module", module, "dateFrom", dateFrom, "dateTo", dateTo);
    }

    /**
     * Paging values go as numbers.
     */
    @Override
    public final ReducedResultHolderTN fetchReducedByCode(String code, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ReducedResultHolderTN) call("fetchReducedByCode", ReducedResultHolderTN.class, "code", code, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * Paging values go as numbers.
     */
    @Override
    public final ResultHolderTN fetchResultsByType(String docBuilderCode, String type, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ResultHolderTN) call("fetchResultsByType", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "type", type, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * Same params as createCrossborderTransfer under another method name.
     */
    @Override
    public final String createCrossborderTransferDraft(String orderId, DebtorTN debtor, CreditorTN creditor, String purposeCode, String chargeType, CurrencyTN amount, String description, String reference, String urgency, Calendar executionDate, String templateName, String signature, String language, ArrayList remittanceInfo, ArrayList documents, PaymentOrderBankInfoTN debtorBank, PaymentOrderBankInfoTN creditorBank, String channel, String clientId, GeolocationTN location, String deviceId, String signHash) {
        return (String) call("createCrossborderTransferDraft", String.class, "orderId", orderId, "debtor", debtor, "creditor", creditor, "purposeCode", purposeCode, "chargeType", chargeType, "amount", amount, "description", description, "reference", reference, "urgency", urgency, "executionDate", executionDate, "templateName", templateName, "signature", signature, "language", language, "remittanceInfo", remittanceInfo, "documents", documents, "debtorBank", debtorBank, "creditorBank", creditorBank, "channel", channel, "clientId", clientId, "location", location, "deviceId", deviceId, "signHash", signHash);
    }

    /**
     * Two string params and a string result.
     */
    @Override
    public final String fetchFileReference(String groupId, String entityId) {
        return (String) call("fetchFileReference", String.class, "groupId", groupId, "entityId", entityId);
    }

    /**
     * No args, ArrayList result; items read as strings unless the result key names a class.
     */
    @Override
    public final ArrayList fetchAllItems() {
        return (ArrayList) call("fetchAllItems", ArrayList.class);
    }

    /**
     * Void with three strings.
     */
    @Override
    public final void updateRecord(String key, String value, String keyType) {
        call("updateRecord", null, "key", key, "value", value, "keyType", keyType);
    }

    /**
     * On success the response's headers become the headers of the next request, and getValue then
     * returns them.
     */
    @Override
    public final AuthenticationResponseTN authenticateUser(String userId, String userToken, String signSNs, String version, String registerToken) {
        return (AuthenticationResponseTN) call("authenticateUser", AuthenticationResponseTN.class, "userId", userId, "userToken", userToken, "signSNs", signSNs, "version", version, "registerToken", registerToken);
    }

    /**
     * Same params as acknowledgeRequest under another method name.
     */
    @Override
    public final CommandResultTN changeRequest(String id, String packTypeCode, String order, String currency) {
        return (CommandResultTN) call("changeRequest", CommandResultTN.class, "id", id, "packTypeCode", packTypeCode, "order", order, "currency", currency);
    }

    /**
     * Paging values go as numbers.
     */
    @Override
    public final ResultHolderTN fetchResultsByStatus(String docBuilderCode, String status, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ResultHolderTN) call("fetchResultsByStatus", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "status", status, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * No args; params is {}.
     */
    @Override
    public final UserDeviceTN fetchCurrentDevice() {
        return (UserDeviceTN) call("fetchCurrentDevice", UserDeviceTN.class);
    }

    /**
     * Same params as createCrossborderTransfer under another method name.
     */
    @Override
    public final String updateCrossborderTransferDraft(String orderId, DebtorTN debtor, CreditorTN creditor, String purposeCode, String chargeType, CurrencyTN amount, String description, String reference, String urgency, Calendar executionDate, String templateName, String signature, String language, ArrayList remittanceInfo, ArrayList documents, PaymentOrderBankInfoTN debtorBank, PaymentOrderBankInfoTN creditorBank, String channel, String clientId, GeolocationTN location, String deviceId, String signHash) {
        return (String) call("updateCrossborderTransferDraft", String.class, "orderId", orderId, "debtor", debtor, "creditor", creditor, "purposeCode", purposeCode, "chargeType", chargeType, "amount", amount, "description", description, "reference", reference, "urgency", urgency, "executionDate", executionDate, "templateName", templateName, "signature", signature, "language", language, "remittanceInfo", remittanceInfo, "documents", documents, "debtorBank", debtorBank, "creditorBank", creditorBank, "channel", channel, "clientId", clientId, "location", location, "deviceId", deviceId, "signHash", signHash);
    }

    /**
     * Two string params and a string result.
     */
    @Override
    public final String makeBillPayeeBillName(String appName, String dstBank) {
        return (String) call("makeBillPayeeBillName", String.class, "appName", appName, "dstBank", dstBank);
    }

    /**
     * defaultValue is sent to the server as a param; the client does not substitute it when the
     * result is null.
     */
    @Override
    public final String fetchConfigValue(String group, String key, String defaultValue) {
        return (String) call("fetchConfigValue", String.class, "group", group, "key", key, "defaultValue", defaultValue);
    }

    /**
     * Void with one string.
     */
    @Override
    public final void clearEntry(String requestCode) {
        call("clearEntry", null, "requestCode", requestCode);
    }

    /**
     * Two string params.
     */
    @Override
    public final CommandResultTN sendCommand(String command, String argument) {
        return (CommandResultTN) call("sendCommand", CommandResultTN.class, "command", command, "argument", argument);
    }

    /**
     * Same params as acknowledgeRequest under another method name.
     */
    @Override
    public final CommandResultTN withdrawRequest(String id, String packTypeCode, String order, String currency) {
        return (CommandResultTN) call("withdrawRequest", CommandResultTN.class, "id", id, "packTypeCode", packTypeCode, "order", order, "currency", currency);
    }

    /**
     * Five string params.
     */
    @Override
    public final CreditFacilityProductTN fetchCreditFacilityProduct(String arrangementCode, String clientId, String module, String dateFrom, String dateTo) {
        return (CreditFacilityProductTN) call("fetchCreditFacilityProduct", CreditFacilityProductTN.class, "arrangementCode", arrangementCode, "clientId", clientId, "module", module, "dateFrom", dateFrom, "dateTo", dateTo);
    }

    /**
     * Three string params.
     */
    @Override
    public final IndicativeOffersTN fetchIndicativeOffers(String productCode, String clientId, String channel) {
        return (IndicativeOffersTN) call("fetchIndicativeOffers", IndicativeOffersTN.class, "productCode", productCode, "clientId", clientId, "channel", channel);
    }

    /**
     * myKey and myKey2 are Integers.
     */
    @Override
    public final ReducedResultHolderTN fetchReducedByType(String criterionValue, String criterionValue2, Integer myKey, Integer myKey2, String guid, String clientId) {
        return (ReducedResultHolderTN) call("fetchReducedByType", ReducedResultHolderTN.class, "criterionValue", criterionValue, "criterionValue2", criterionValue2, "myKey", myKey, "myKey2", myKey2, "guid", guid, "clientId", clientId);
    }

    /**
     * No args, String result.
     */
    @Override
    public final String fetchCurrentStatus() {
        return (String) call("fetchCurrentStatus", String.class);
    }

    /**
     * ArrayList result; items are strings unless the key names a class.
     */
    @Override
    public final ArrayList fetchListByKey(String sortField) {
        return (ArrayList) call("fetchListByKey", ArrayList.class, "sortField", sortField);
    }

    /**
     * Five string params.
     */
    @Override
    public final AddressPacTN fetchAddress(String userId, String postIdentifier, String properties, String phoneNumber, String email) {
        return (AddressPacTN) call("fetchAddress", AddressPacTN.class, "userId", userId, "postIdentifier", postIdentifier, "properties", properties, "phoneNumber", phoneNumber, "email", email);
    }

    /**
     * Paging values go as numbers.
     */
    @Override
    public final ResultHolderTN fetchResultsByCategory(String docBuilderCode, String category, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ResultHolderTN) call("fetchResultsByCategory", ResultHolderTN.class, "docBuilderCode", docBuilderCode, "category", category, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * One string param and a string result.
     */
    @Override
    public final String fetchProperty(String key) {
        return (String) call("fetchProperty", String.class, "key", key);
    }

    /**
     * m goes under the one-letter key "m".
     */
    @Override
    public final String formatBillDescription(String m, String label) {
        return (String) call("formatBillDescription", String.class, "m", m, "label", label);
    }

    /**
     * No args, ArrayList result.
     */
    @Override
    public final ArrayList fetchAllEntries() {
        return (ArrayList) call("fetchAllEntries", ArrayList.class);
    }

    /**
     * Void; password is written into params like any other string.
     */
    @Override
    public final void updateMapping(String key, String username, String password) {
        call("updateMapping", null, "key", key, "username", username, "password", password);
    }

    /**
     * A successful response replaces the header map, as with authenticateUser.
     */
    @Override
    public final AuthenticationResponseTN authenticateWithPassword(String password, String signSNs) {
        return (AuthenticationResponseTN) call("authenticateWithPassword", AuthenticationResponseTN.class, "password", password, "signSNs", signSNs);
    }

    /**
     * No args; params is {}.
     */
    @Override
    public final CountriesTN fetchCountries() {
        return (CountriesTN) call("fetchCountries", CountriesTN.class);
    }

    /**
     * Three string params.
     */
    @Override
    public final NotificationPreferencesTN fetchNotificationPreferences(String attribute, String attribute1, String propertyName) {
        return (NotificationPreferencesTN) call("fetchNotificationPreferences", NotificationPreferencesTN.class, "attribute", attribute, "attribute1", attribute1, "propertyName", propertyName);
    }

    /**
     * numberOfPage and pageSize are Integers.
     */
    @Override
    public final ReducedResultHolderTN fetchReducedSecondary(String option1, String option2, Integer numberOfPage, Integer pageSize, String clientId, String module) {
        return (ReducedResultHolderTN) call("fetchReducedSecondary", ReducedResultHolderTN.class, "option1", option1, "option2", option2, "numberOfPage", numberOfPage, "pageSize", pageSize, "clientId", clientId, "module", module);
    }

    /**
     * Five string params.
     */
    @Override
    public final TermDepositProductTN fetchTermDepositProduct(String arrangementCode, String clientId, String module, String dateFrom, String dateTo) {
        return (TermDepositProductTN) call("fetchTermDepositProduct", TermDepositProductTN.class, "arrangementCode", arrangementCode, "clientId", clientId, "module", module, "dateFrom", dateFrom, "dateTo", dateTo);
    }

    /**
     * Void with one string.
     */
    @Override
    public final void updateDeviceProfileSettings(String settings) {
        call("updateDeviceProfileSettings", null, "settings", settings);
    }

    /**
     * The remote name differs from the Java name, so startTask, processChallenge, failTask and
     * resetSession all receive "smap_loginTN", not "fetchLoginObject"; with no args params is {}.
     */
    @Override
    public final LoginObjectTN fetchLoginObject() {
        return (LoginObjectTN) call("smap_loginTN", LoginObjectTN.class);
    }

    /**
     * Five string params.
     */
    @Override
    public final OverdraftFacilityProductTN fetchOverdraftFacilityProduct(String arrangementCode, String clientId, String module, String dateFrom, String dateTo) {
        return (OverdraftFacilityProductTN) call("fetchOverdraftFacilityProduct", OverdraftFacilityProductTN.class, "arrangementCode", arrangementCode, "clientId", clientId, "module", module, "dateFrom", dateFrom, "dateTo", dateTo);
    }

    /**
     * Paging values go as numbers.
     */
    @Override
    public final ProductApplicationItemsTN fetchProductApplications(String productCode, String status, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (ProductApplicationItemsTN) call("fetchProductApplications", ProductApplicationItemsTN.class, "productCode", productCode, "status", status, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * fallback is sent as a param; the client does not apply it itself.
     */
    @Override
    public final String fetchMessageText(String group, String key, String fallback) {
        return (String) call("fetchMessageText", String.class, "group", group, "key", key, "fallback", fallback);
    }

    /**
     * ArrayList result; items are strings unless the key names a class.
     */
    @Override
    public final ArrayList fetchListPair(String name, String itemCode) {
        return (ArrayList) call("fetchListPair", ArrayList.class, "name", name, "itemCode", itemCode);
    }

    /**
     * Void with one string.
     */
    @Override
    public final void removeItem(String accountId) {
        call("removeItem", null, "accountId", accountId);
    }

    /**
     * One string param.
     */
    @Override
    public final AccountTN fetchAccount(String arrangementCode) {
        return (AccountTN) call("fetchAccount", AccountTN.class, "arrangementCode", arrangementCode);
    }

    /**
     * Paging values go as numbers.
     */
    @Override
    public final DepositAmendmentRequestListTN fetchDepositAmendmentRequests(String arrangementId, String status, Integer offset, Integer limit, String sortBy, String sortOrder) {
        return (DepositAmendmentRequestListTN) call("fetchDepositAmendmentRequests", DepositAmendmentRequestListTN.class, "arrangementId", arrangementId, "status", status, "offset", offset, "limit", limit, "sortBy", sortBy, "sortOrder", sortOrder);
    }

    /**
     * Two string params.
     */
    @Override
    public final PaymentOrderCrossborderTransferTN fetchCrossborderPayment(String key, String orderId) {
        return (PaymentOrderCrossborderTransferTN) call("fetchCrossborderPayment", PaymentOrderCrossborderTransferTN.class, "key", key, "orderId", orderId);
    }

    /**
     * Three string params.
     */
    @Override
    public final String fetchLocalizedText(String group, String key, String language) {
        return (String) call("fetchLocalizedText", String.class, "group", group, "key", key, "language", language);
    }

    /**
     * No args; the Calendar result is read as a scalar, and JSON null gives null.
     */
    @Override
    public final Calendar fetchServerDate() {
        return (Calendar) call("fetchServerDate", Calendar.class);
    }

    /**
     * One string param.
     */
    @Override
    public final MandatesTN getMandates(String requestCode) {
        return (MandatesTN) call("getMandates", MandatesTN.class, "requestCode", requestCode);
    }

    /**
     * Two string params.
     */
    @Override
    public final String buildP2PProxy(String dto, String source) {
        return (String) call("buildP2PProxy", String.class, "dto", dto, "source", source);
    }

    /**
     * No args, ArrayList result.
     */
    @Override
    public final ArrayList fetchAvailableEntries() {
        return (ArrayList) call("fetchAvailableEntries", ArrayList.class);
    }

    /**
     * Void with three strings.
     */
    @Override
    public final void updateNote(String noteId, String text, String folder) {
        call("updateNote", null, "noteId", noteId, "text", text, "folder", folder);
    }

    /**
     * No args; params is {}.
     */
    @Override
    public final QuestionsTN fetchQuestionnaire() {
        return (QuestionsTN) call("fetchQuestionnaire", QuestionsTN.class);
    }

    /**
     * Two string params.
     */
    @Override
    public final String fetchAliasValue(String alias, String type) {
        return (String) call("fetchAliasValue", String.class, "alias", alias, "type", type);
    }

    /**
     * Three string params.
     */
    @Override
    public final String fetchLabel(String group, String key, String language) {
        return (String) call("fetchLabel", String.class, "group", group, "key", key, "language", language);
    }

    /**
     * Void with one string.
     */
    @Override
    public final void removeKey(String key) {
        call("removeKey", null, "key", key);
    }

    /**
     * Three string params.
     */
    @Override
    public final CommandResultTN submitActionRequest(String targetId, String action, String clientId) {
        return (CommandResultTN) call("submitActionRequest", CommandResultTN.class, "targetId", targetId, "action", action, "clientId", clientId);
    }

    /**
     * One string param.
     */
    @Override
    public final CorrespondenceCommunicationTN fetchCorrespondence(String contactId) {
        return (CorrespondenceCommunicationTN) call("fetchCorrespondence", CorrespondenceCommunicationTN.class, "contactId", contactId);
    }

    /**
     * No args; params is {}.
     */
    @Override
    public final TipOfTheDayTN fetchTipOfTheDay() {
        return (TipOfTheDayTN) call("fetchTipOfTheDay", TipOfTheDayTN.class);
    }

    /**
     * Void with two strings.
     */
    @Override
    public final void updatePair(String accountId, String externalAccountId) {
        call("updatePair", null, "accountId", accountId, "externalAccountId", externalAccountId);
    }

    /**
     * One string param.
     */
    @Override
    public final BillIssuerTN fetchBillIssuer(String issuerId) {
        return (BillIssuerTN) call("fetchBillIssuer", BillIssuerTN.class, "issuerId", issuerId);
    }

    /**
     * A successful logout still replaces the header map with the response's headers; if the
     * response has none, later calls go out without a headers member.
     */
    @Override
    public final CommandResultTN logout() {
        return (CommandResultTN) call("logout", CommandResultTN.class);
    }

    /**
     * Three string params.
     */
    @Override
    public final CommandResultTN submitStatusChange(String targetId, String status, String clientId) {
        return (CommandResultTN) call("submitStatusChange", CommandResultTN.class, "targetId", targetId, "status", status, "clientId", clientId);
    }

    /**
     * Two string params.
     */
    @Override
    public final String fetchValueForKey(String group, String key) {
        return (String) call("fetchValueForKey", String.class, "group", group, "key", key);
    }

    /**
     * Three string params.
     */
    @Override
    public final CustomerCaseFileTN fetchCaseFile(String caseId, String fileId, String clientId) {
        return (CustomerCaseFileTN) call("fetchCaseFile", CustomerCaseFileTN.class, "caseId", caseId, "fileId", fileId, "clientId", clientId);
    }

    /**
     * One string param named ids.
     */
    @Override
    public final IndividualTN fetchIndividual(String ids) {
        return (IndividualTN) call("fetchIndividual", IndividualTN.class, "ids", ids);
    }

    /**
     * Void with two strings.
     */
    @Override
    public final void updateDetails(String key, String value) {
        call("updateDetails", null, "key", key, "value", value);
    }

    /**
     * Three string params.
     */
    @Override
    public final CommandResultTN submitAuthorization(String targetId, String code, String clientId) {
        return (CommandResultTN) call("submitAuthorization", CommandResultTN.class, "targetId", targetId, "code", code, "clientId", clientId);
    }

    /**
     * One string param.
     */
    @Override
    public final UserDevicesTN fetchUserDevices(String request) {
        return (UserDevicesTN) call("fetchUserDevices", UserDevicesTN.class, "request", request);
    }

    /**
     * Void with two strings.
     */
    @Override
    public final void updateDeviceSetting(String key, String value) {
        call("updateDeviceSetting", null, "key", key, "value", value);
    }

    /**
     * Three string params.
     */
    @Override
    public final CommandResultTN submitCancellation(String targetId, String reason, String clientId) {
        return (CommandResultTN) call("submitCancellation", CommandResultTN.class, "targetId", targetId, "reason", reason, "clientId", clientId);
    }

    /**
     * One string param.
     */
    @Override
    public final UploadFileInstructionsListTN fetchUploadInstructions(String request) {
        return (UploadFileInstructionsListTN) call("fetchUploadInstructions", UploadFileInstructionsListTN.class, "request", request);
    }

    /**
     * Two string params.
     */
    @Override
    public final String fetchDocument(String documentId, String format) {
        return (String) call("fetchDocument", String.class, "documentId", documentId, "format", format);
    }

    /**
     * Three string params.
     */
    @Override
    public final CommandResultTN submitDeletion(String targetId, String type, String clientId) {
        return (CommandResultTN) call("submitDeletion", CommandResultTN.class, "targetId", targetId, "type", type, "clientId", clientId);
    }

    /**
     * One string param.
     */
    @Override
    public final DepositTerminationCalculationsTN calculateDepositTermination(String arrangementId) {
        return (DepositTerminationCalculationsTN) call("calculateDepositTermination", DepositTerminationCalculationsTN.class, "arrangementId", arrangementId);
    }

    /**
     * Two string params.
     */
    @Override
    public final PaymentOrderDraftCreditTransferTN fetchCreditTransferDraft(String draftId, String clientId) {
        return (PaymentOrderDraftCreditTransferTN) call("fetchCreditTransferDraft", PaymentOrderDraftCreditTransferTN.class, "draftId", draftId, "clientId", clientId);
    }

    /**
     * One string param.
     */
    @Override
    public final ArrangementSummaryTN fetchArrangementSummary(String arrangementCode) {
        return (ArrangementSummaryTN) call("fetchArrangementSummary", ArrangementSummaryTN.class, "arrangementCode", arrangementCode);
    }

    /**
     * Three string params.
     */
    @Override
    public final CommandResultTN submitActivation(String targetId, String code, String clientId) {
        return (CommandResultTN) call("submitActivation", CommandResultTN.class, "targetId", targetId, "code", code, "clientId", clientId);
    }

    /**
     * Two string params.
     */
    @Override
    public final CustomerCaseTN fetchCustomerCase(String caseId, String clientId) {
        return (CustomerCaseTN) call("fetchCustomerCase", CustomerCaseTN.class, "caseId", caseId, "clientId", clientId);
    }

    /**
     * One string param.
     */
    @Override
    public final DepositTerminationTN terminateDeposit(String arrangementId) {
        return (DepositTerminationTN) call("terminateDeposit", DepositTerminationTN.class, "arrangementId", arrangementId);
    }

    /**
     * Void with two strings.
     */
    @Override
    public final void updateEntry(String key, String value) {
        call("updateEntry", null, "key", key, "value", value);
    }

    /**
     * One string param and a string result.
     */
    @Override
    public final String fetchRawText(String value) {
        return (String) call("fetchRawText", String.class, "value", value);
    }

    /**
     * Two string params.
     */
    @Override
    public final String fetchSettingValue(String section, String key) {
        return (String) call("fetchSettingValue", String.class, "section", section, "key", key);
    }

    /**
     * One string param.
     */
    @Override
    public final IndividualProfileTN fetchIndividualProfile(String code) {
        return (IndividualProfileTN) call("fetchIndividualProfile", IndividualProfileTN.class, "code", code);
    }

    /**
     * Void with two strings.
     */
    @Override
    public final void updateProfile(String clientId, String module) {
        call("updateProfile", null, "clientId", clientId, "module", module);
    }

    /**
     * Two string params.
     */
    @Override
    public final FCYIncomeTN fetchFcyIncome(String clientId, String userId) {
        return (FCYIncomeTN) call("fetchFcyIncome", FCYIncomeTN.class, "clientId", clientId, "userId", userId);
    }

    /**
     * One string param.
     */
    @Override
    public final String fetchRecordByKey(String key) {
        return (String) call("fetchRecordByKey", String.class, "key", key);
    }

    /**
     * One string param.
     */
    @Override
    public final String fetchValueByKey(String key) {
        return (String) call("fetchValueByKey", String.class, "key", key);
    }

    /**
     * defaultValue is sent as a param; the client does not substitute it.
     */
    @Override
    public final String fetchMappedValue(String key, String defaultValue) {
        return (String) call("fetchMappedValue", String.class, "key", key, "defaultValue", defaultValue);
    }

    /**
     * One string param.
     */
    @Override
    public final ContentItemsTN fetchContentItemsByType(String type) {
        return (ContentItemsTN) call("fetchContentItemsByType", ContentItemsTN.class, "type", type);
    }

    /**
     * Two string params.
     */
    @Override
    public final String fetchFormattedValue(String value, String format) {
        return (String) call("fetchFormattedValue", String.class, "value", value, "format", format);
    }

    /**
     * One string param.
     */
    @Override
    public final CurrencyExchangeTransactionTN fetchCurrencyExchangeTransaction(String request) {
        return (CurrencyExchangeTransactionTN) call("fetchCurrencyExchangeTransaction", CurrencyExchangeTransactionTN.class, "request", request);
    }

    /**
     * Void with two strings.
     */
    @Override
    public final void storeValue(String key, String value) {
        call("storeValue", null, "key", key, "value", value);
    }

    /**
     * One string param.
     */
    @Override
    public final FeesIntrestRatesTN fetchFeeRates(String docBuilderCode) {
        return (FeesIntrestRatesTN) call("fetchFeeRates", FeesIntrestRatesTN.class, "docBuilderCode", docBuilderCode);
    }

    /**
     * defaultValue is sent as a param; the client keeps no cache of its own.
     */
    @Override
    public final String fetchCachedValue(String key, String defaultValue) {
        return (String) call("fetchCachedValue", String.class, "key", key, "defaultValue", defaultValue);
    }
}
