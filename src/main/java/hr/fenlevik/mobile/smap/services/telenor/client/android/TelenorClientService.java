/*
 * Declares the contract an Android client implementation must fulfil: a wide set of request-style
 * operations, each taking plain values or objects from the companion data package and handing back
 * one data object, a boxed value, a String, a Calendar, a raw ArrayList, or nothing. The interface
 * also extends KeyValueStore, so an implementing class must supply those inherited members as
 * well. It holds no state and no default or static members, so it imposes no call order of its
 * own; all behaviour and sequencing live in the implementation. No method declares a checked
 * exception, so any failure must surface in the returned object or as an unchecked exception.
 * Several groups of methods share identical parameter lists, which lets callers build one argument
 * set and pick the member the case needs.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android;

import hr.telleza.android.stub.KeyValueStore;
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
 * Every member here is implicitly public and abstract. Extending KeyValueStore lets a reference of
 * this type be passed wherever a KeyValueStore is expected.
 */
public interface TelenorClientService extends KeyValueStore {

    /**
     * Returns the same type as fetchFeeRates further down. Both take a single String, so the
     * compiler will accept a call to either; the method name is the only thing that selects which
     * lookup runs.
     */
    FeesIntrestRatesTN fetchFeeRatesByCode(String code);

    /**
     * Shares its return type with fetchIndividualProfile, which takes only one code. This variant
     * needs the client id first and the profile code second, and since both are Strings, swapping
     * them still compiles.
     */
    IndividualProfileTN fetchProfileByCode(String clientId, String profileCode);

    /**
     * With no checked exception declared, whether the block took effect can only be read from the
     * returned CommandResultTN or seen as a runtime exception.
     */
    CommandResultTN blockCard(String cardNumber);

    /**
     * A void method gives the caller no result to inspect. Label comes before value, and both are
     * Strings, so reversing them is not caught at compile time.
     */
    void updateSetting(String label, String value);

    LoanRequestsAndProposalsTN fetchLoanRequestsAndProposals(String clientId);

    /**
     * Takes two ids of the same type in the order request, then proposal. A swapped pair compiles
     * and reaches the implementation unchanged.
     */
    RequestAndProposalTN fetchRequestAndProposal(String requestId, String proposalId);

    /**
     * The request text comes first and the id second. Both are Strings, so the order is enforced
     * only by convention.
     */
    CommandResultTN updateExchange(String request, String id);

    void updateProfileSettings(String key);

    /**
     * The same docBuilderCode String leads many methods in this interface. Here it is followed by
     * a type String.
     */
    CommandResultTN activateService(String docBuilderCode, String type);

    ModificationRequestTN fetchModificationRequest(String requestId);

    CommandResultTN confirmRequest(String code);

    CommandResultTN cancelPayment(String arrangementCode, String reason);

    /**
     * Returns a ResolvedAliasesTN built from a key and a property name, both passed as Strings.
     */
    ResolvedAliasesTN resolveAliases(String key, String property);

    void updateDeviceProfile(String platform);

    /**
     * The operation id must precede the code. Both are Strings, so a swap is invisible to the
     * compiler.
     */
    CommandResultTN confirmOperation(String operationId, String code);

    EnableLinkTN fetchEnableLink(String requestId);

    /**
     * Has the same shape as sendCommand further down: two Strings in, a CommandResultTN out. Only
     * the member name tells them apart.
     */
    CommandResultTN executeCommand(String commandCode, String value);

    /**
     * Takes one String, whereas fetchQuestionnaire takes none. Both return QuestionsTN.
     */
    QuestionsTN fetchQuestions(String elusiveVal);

    /**
     * Mirrors createCrossborderDraft: two Strings in, the same draft type out. A caller holding an
     * existing draft id and one starting from an order id get the same result type.
     */
    PaymentOrderDraftCrossborderTransferNewTN fetchCrossborderDraft(String draftId, String clientId);

    /**
     * The result is a boxed Integer. The declared type therefore allows null, which a caller
     * unboxing to int would have to handle.
     */
    Integer fetchCount(String key);

    /**
     * Takes only a reason, with no id. Whatever request it applies to is not identified by its
     * arguments.
     */
    CommandResultTN cancelRequest(String reason);

    PaymentOrderDraftCrossborderTransferNewTN createCrossborderDraft(String orderId, String clientId);

    LimitListTN fetchLimits(String arrangementId);

    /**
     * The application version is passed as a String, so no numeric comparison is implied by the
     * signature.
     */
    InstantPaymentConfigurationTN fetchInstantPaymentConfig(String appVersion);

    CommandResultTN approveCreditTransfer(String key);

    /**
     * CurrencyTN sits second, between String parameters. The account number, client name and
     * description that follow are all Strings, so their relative order is only checked by
     * convention.
     */
    AccountTN openAccount(String arrangementCode, CurrencyTN currency, String accountNo, String clientName, String description);

    /**
     * installmentPercentage is an Integer, so only whole percentages can be expressed. For
     * example, 12 is representable but 12.5 is not.
     */
    BillMeExpectedInstallmentAmount getCalculatedInstallmentAmount(String requestCode, String clientId, CurrencyTN currency, Integer installmentPercentage);

    /**
     * Its fourteen-parameter list matches fetchCampaignOfferAlternative exactly, so the same
     * arguments can be routed to either. skipCampaigns and takeCampaigns are adjacent Integers, so
     * passing take where skip belongs still compiles.
     */
    CampaignOfferInfoItemsTN getCampaigns(
            DeviceProfileTN deviceProfile,
            String appCode,
            LocationProfileTN locationProfile,
            VisitorProfileTN visitorProfile,
            String userEmail,
            String userId,
            String clientId,
            String module,
            String code,
            String campaignId,
            Integer skipCampaigns,
            Integer takeCampaigns,
            String campaignClass,
            String eventCode);

    /**
     * arrangements and files are raw ArrayLists. Their element types are not checked by the
     * compiler, so an implementation must cast each element and will fail at run time on a wrong
     * type.
     */
    CardTN issueCard(String request, ArrayList arrangements, ArrayList files);

    /**
     * Same signature as updateAnswers. A questionnaire id plus an AnswersTN object go to either,
     * and the method name decides which operation is requested.
     */
    CommandResultTN submitAnswers(String questionnaireId, AnswersTN answers);

    /**
     * The amount is a String while its currency is a separate CurrencyTN. Any numeric parsing or
     * validation of the amount falls to the implementation.
     */
    CommandResultTN submitCurrencyOrder(String amount, CurrencyTN currency, String description);

    /**
     * amount is an Integer, so it carries no fractional part and cannot exceed 2,147,483,647. The
     * only date is a Calendar effectiveDate at the end.
     */
    CommandResultTN scheduleTransfer(String userId, Integer amount, String senderAccountName, String receiverAccountNumber, Boolean hideAccount, String counterpartyName, String counterpartyAddress, Calendar effectiveDate);

    /**
     * Takes twenty-nine parameters, ending with signHash. isDefault is a String, not a Boolean.
     * fieldCriteria, value and includeValueComponent are three adjacent raw ArrayLists, so passing
     * them in the wrong order compiles without complaint. startDate and endDate are likewise
     * adjacent Calendars.
     */
    CommandResultTN submitCreditTransfer(String requestId, String clientId, CreditorTN creditor, DebtorTN debtor, String phoneNumber, String isDefault, String paymentOid, String countryCode, String type, String comment, String groupCode, String description, CreditorBankTN creditorBank, CurrencyTN currency, String deliveryMethodFound, String deliveryChannel, Calendar startDate, Calendar endDate, String contractId, String proratedCompositionAdjustedAssetAllocation, Boolean isRedflagged, String propertyValue, String inputValue, GeolocationTN geolocation, String pointsToDraft, ArrayList fieldCriteria, ArrayList value, ArrayList includeValueComponent, String signHash);

    /**
     * The amount is typed CurrencyTN here. In submitCurrencyOrder, by contrast, the amount is a
     * String with a separate CurrencyTN.
     */
    CommandResultTN submitAmountChange(String arrangementId, String type, CurrencyTN amount);

    /**
     * isRead is a boxed Boolean and priorityType a boxed Integer. Both types allow null as well as
     * a value.
     */
    CommandResultTN updateNotificationFlag(String docBuilderCode, String notificationId, Boolean isRead, Integer priorityType);

    /**
     * frequency, interval, dayOfMonth and dayOfWeek are four adjacent Integers, and startDate,
     * endDate, firstExecutionDate and lastExecutionDate are four adjacent Calendars. A
     * transposition within either group compiles. executionCount and priority are separate
     * Integers placed elsewhere in the list.
     */
    CommandResultTN createCustomerOrder(String arrangementId, String clientId, String name, CustomerOrderCreditTransferTN creditTransfer, Integer frequency, Integer interval, Integer dayOfMonth, Integer dayOfWeek, String status, Integer executionCount, Calendar startDate, Calendar endDate, Calendar firstExecutionDate, Calendar lastExecutionDate, Integer priority);

    /**
     * amount is an Integer while dueDate is a String. The date format is therefore not fixed by
     * the signature.
     */
    CommandResultTN submitSimpleRequest(String type, String message, String clientId, Integer amount, String dueDate);

    /**
     * Ten String fields precede the single Boolean consent. Every contact and address value shares
     * one type, so field order is the caller's responsibility.
     */
    CommandResultTN submitApplication(String productCode, String clientId, String firstName, String lastName, String email, String phone, String address, String city, String postalCode, String country, Boolean consent);

    /**
     * requests and symbols are raw ArrayLists. lastIndex and skip are adjacent Integers
     * controlling position.
     */
    ContactListTN fetchContactList(ArrayList requests, ArrayList symbols, String loginCode, Integer lastIndex, Integer skip, String orderBy, String mode);

    /**
     * Takes five filters, whereas fetchContentItemsByType takes only the type. Both return
     * ContentItemsTN.
     */
    ContentItemsTN fetchContentItems(String type, String language, String entityId, String from, Boolean filterByType);

    /**
     * Account and currency codes are four adjacent Strings: debit account, credit account, source
     * currency, target currency. Only the amount has its own type.
     */
    CurrencyExchangeOfferTN fetchCurrencyExchangeOffer(String debitAccount, String creditAccount, String sourceCurrency, String targetCurrency, CurrencyTN amount);

    /**
     * Ends with offset, limit, sortBy, sortOrder. That paging tail recurs across many fetch
     * methods below, always in this order.
     */
    CurrencyExchangeResultHolderTN fetchCurrencyExchanges(Calendar date, ArrayList currencies, String clientId, Integer offset, Integer limit, String sortBy, String sortOrder);

    /**
     * All seven parameters are Strings, so the case type, subject, description and contact fields
     * are distinguished only by position.
     */
    CustomerCaseTN createCustomerCase(String caseType, String subject, String description, String arrangementId, String contactChannel, String email, String phone);

    /**
     * Takes fifteen Strings in the same order as createServiceRequest, apart from parameter names,
     * so one argument set fits both. Amount, currency and date are all plain Strings here.
     */
    CustomerComplaintTN submitComplaint(String complaintType, String category, String subject, String description, String arrangementId, String transactionId, String amount, String currency, String transactionDate, String firstName, String lastName, String email, String phone, String address, String contactChannel);

    DepositRedemptionCalculationTN calculateDepositRedemption(String purpose, CurrencyTN amount);

    /**
     * Carries two SimpleTimePeriodTN values, term in second place and delay last, which a swap
     * would not flag. installmentInsPercent is a String, unlike the Integer percentage in
     * getCalculatedInstallmentAmount.
     */
    InstallmentCalculationTN calculateInstallments(CurrencyTN currency, SimpleTimePeriodTN term, String sumTypeToFind, Calendar availableDate, String frequencyFound, String installmentInsCode, String installmentInsPercent, SimpleTimePeriodTN delay);

    /**
     * amount is a Double, which uses binary floating point. A value such as 0.1 has no exact
     * representation.
     */
    P2PPaymentDataTN fetchP2PPaymentData(String alias, String accountId, Double amount, String description);

    ProductMatchingProductInfoTN getProductMatchingProductInfo(String product_code, String code, String clientId, String module);

    /**
     * Takes nine Strings, with three key and value pairs: record, error and product_code. Each key
     * immediately precedes its value.
     */
    QRCodeTraceAndDurationTN fetchQRCodeTrace(String startingPctnrId, String properties, String recordKey, String recordValue, String errorKey, String errorValue, String timingPreference, String product_codeKey, String product_codeValue);

    /**
     * Despite its name, startDate is an Integer, and startFrom is a second Integer.
     */
    ReducedResultHolderTN fetchReducedPage(Integer startDate, Integer startFrom, String clientId, String module);

    /**
     * Eight Integer parameters sit between docBuilderCode and clientId. Any two of them can be
     * exchanged without a compile error.
     */
    ReducedResultHolderTN fetchReducedDetails(String docBuilderCode, Integer priceCodeInd, Integer portfolioLineInd, Integer sortingInd, Integer pageTimeIntervalInd, Integer pageNumberBoundaryInt, Integer skipEntryInd, Integer filterByRangeInd, Integer lastIds, String clientId, String module);

    /**
     * Follows the common pattern of docBuilderCode first and the offset, limit, sortBy, sortOrder
     * tail last.
     */
    ReducedResultHolderTN fetchReducedByFilter(String docBuilderCode, String filter, String clientId, Integer offset, Integer limit, String sortBy, String sortOrder);

    /**
     * dateFrom and dateTo are adjacent Calendars ahead of the paging tail. This variant also takes
     * a clientId, which fetchReducedByStatusForPeriod does not.
     */
    ReducedResultHolderTN fetchReducedForPeriod(String docBuilderCode, String arrangementId, String clientId, Calendar dateFrom, Calendar dateTo, Integer offset, Integer limit, String sortBy, String sortOrder);

    ReducedResultHolderTN fetchReducedByStatusForPeriod(String docBuilderCode, String arrangementId, Calendar dateFrom, Calendar dateTo, String status, Integer offset, Integer limit, String sortBy, String sortOrder);

    /**
     * productInfos and docProperties are raw ArrayLists. pageSize precedes pageNumber here.
     */
    ReducedResultHolderTN fetchReducedList(ArrayList productInfos, ArrayList docProperties, String orderCode, String userLimit, String assetCode, String offerTypeCode, String mportfolioCd, Integer pageSize, Integer pageNumber, String clientId, String module);

    ReferenceDataCurrenciesTN fetchCurrencyReference();

    /**
     * Takes a LoginResponseTN as its first argument. It is followed by two raw ArrayLists, two
     * Integer keys, and then guid and addressId.
     */
    ResultHolderTN fetchPairedResults(LoginResponseTN loginResponseTN, ArrayList productInfos, ArrayList productInfos2, Integer myKey, Integer myKey2, String guid, String addressId);

    /**
     * top and left are Doubles. geoAreas is a raw ArrayList whose element type the compiler does
     * not check.
     */
    ResultHolderTN fetchGeoResults(String documentListCode, Double top, Double left, ArrayList geoAreas, Integer findPfInd, Integer findPAIbanInd, String clientId, String module);

    ResultHolderTN fetchResultsForIds(String docBuilderCode, Integer skipIds, Integer limit, String clientId, String module);

    ResultHolderTN fetchArrangementResults(String option, String option1, Double periodBegin, Double periodEnd, Integer applyingPeriodInd, String taxCodes, Integer musecriteriaCode, Integer compareResult, String clientId, String module);

    ResultHolderTN fetchResultsByKey(String kkt, String fromDate, Integer fundInveId, Integer investmentTranId, String uid, String requestTo);

    /**
     * Two separate client id Strings appear, third and eighth in the list. Each must be supplied
     * in its own position.
     */
    ResultHolderTN fetchPricedResults(String docBuilderCode, String startFrom, String clientId, String code, Boolean priceIndicator, Integer limit, Integer page, String clientId2, String module);

    ResultHolderTN fetchResultsByCriteria(String docBuilderCode, String arrangementId, String type, String status, Integer offset, Integer limit, String sortBy, String sortOrder);

    /**
     * Three Double range pairs, for amount and balance, and two Calendar date pairs each run low
     * bound then high bound. flag is an Integer, and the usual paging tail closes the list.
     */
    ResultHolderTN fetchFilteredResults(String docBuilderCode, String arrangementId, String type, Calendar dateFrom, Calendar dateTo, Double amountFrom, Double amountTo, String status, Calendar valueDateFrom, Calendar valueDateTo, String currency, String direction, Double balanceFrom, Double balanceTo, Integer flag, Integer offset, Integer limit, String sortBy, String sortOrder);

    /**
     * Here flag is a String, unlike the Integer flag in neighbouring methods. startDate and
     * endDate are followed by a separate timezone String.
     */
    ResultHolderTN fetchPagedResults(String docBuilderCode, String primaryKey, String actionCode, Calendar startDate, Calendar endDate, String timezone, String criteria,
                                     String compareQueryType, String validationQueryType, Integer criteriaUpdate, Integer criteriaRender, String flag, String productGroup);

    /**
     * accountIds and types are raw ArrayLists. Otherwise the list follows fetchFilteredResults'
     * pattern of amount, date and balance ranges before the paging tail.
     */
    ResultHolderTN fetchTransactionResults(String docBuilderCode, String arrangementId, ArrayList accountIds, Double amountFrom, Double amountTo, Calendar dateFrom, Calendar dateTo, ArrayList types, String description, String direction, Double balanceFrom, Double balanceTo, Integer flag, Integer offset, Integer limit, String sortBy, String sortOrder);

    ResultHolderTN fetchResultsByList(String docBuilderCode, String clientId, ArrayList ids, Integer offset, Integer limit, String sortBy, String sortOrder);

    /**
     * codes and criteria are adjacent raw ArrayLists. Paging here uses from and limit rather than
     * offset and limit.
     */
    ResultHolderTN fetchCombinedResults(String docBuilderCode, String userId, ArrayList codes, ArrayList criteria, Integer from, Integer limit, String clientId, String module);

    /**
     * excludedIds is a raw ArrayList. skipIds and limit are the positional Integers.
     */
    ResultHolderTN fetchResultByRange(String docBuilderCode, ArrayList excludedIds, Integer skipIds, Integer limit, String clientId, String module);

    /**
     * Parameters come in parallel pairs: period and period2, m and m1, symbols and symbols2,
     * criterionValue and criterionValue2, myKey and myKey2. The last six match
     * fetchReducedByType's full parameter list in order.
     */
    ResultHolderTN fetchPeriodResults(
            String option,
            Calendar period,
            Calendar period2,
            Double m,
            Double m1,
            Calendar beginningOfTime,
            Calendar endTime,
            ArrayList symbols,
            ArrayList symbols2,
            String criterionValue,
            String criterionValue2,
            Integer myKey,
            Integer myKey2,
            String guid,
            String clientId
    );

    /**
     * Has no docBuilderCode, only two raw lists followed by the paging tail.
     */
    ResultHolderTN fetchResultsByFilters(ArrayList ids, ArrayList types, Integer offset, Integer limit, String sortBy, String sortOrder);

    /**
     * Takes take before skip, the reverse of the offset then limit order used elsewhere.
     * msgDatetime and scheduledTimestamp are Strings rather than Calendars.
     */
    ResultHolderTN fetchScheduledResults(Calendar startDate, Calendar endDate, String clientId, ArrayList addressCodes, String sortCode, String statusFlag, ArrayList rawAddressValues, Integer take, Integer skip, String msgDatetime, String scheduledTimestamp);

    /**
     * installmentDay is an Integer and interestRate a Double. The amount and term use their own
     * data types.
     */
    SavingAccountApplicationTN applyForSavingAccount(String productCode, CurrencyTN amount, String accountId, SimpleTimePeriodTN term, String interestType, String maturityInstruction, String payoutAccountId, String branchCode, String promoCode, Integer installmentDay, Double interestRate);

    /**
     * Identical in signature to calculateSavingExtended. The tax, interestInd and eff_date inputs
     * are all Strings.
     */
    SavingCalculationExtendedTN calculateSaving(CurrencyTN amount, SimpleTimePeriodTN terms, String costCode, String tax, String interestInd, String eff_date);

    /**
     * execPlannedDays is a Byte, limited to -128 through 127, so 200 cannot be passed. The
     * neighbouring plannedDays is a full Integer.
     */
    ServiceFeeCalculationTN calculateServiceFee(String requestId, String service, String entityTypeId, String access, CurrencyTN currency2, String devicePhone, String deviceId, String clientId, String productId, String productPackType, Byte execPlannedDays, Integer plannedDays, String url, String refDate, String accessFromDate);

    /**
     * Shares its exact parameter list with the other product fetches (demand deposit, credit
     * facility, term deposit, overdraft facility): arrangement code, client, module, then dates as
     * Strings.
     */
    TermLoanProductTN fetchTermLoanProduct(String arrangementCode, String clientId, String module, String dateFrom, String dateTo);

    TextTN fetchText(Double value);

    /**
     * pageIndex and pageSize are Doubles, unlike the Integer paging elsewhere.
     * transactionConfirmed, bookedIndicator, currencyIndicator and baseIndicator are Integers, not
     * Booleans.
     */
    TransactionListResponseTN fetchTransactionsDetailedNew(String code, String appCode, ArrayList arrangementCodes, Double pageIndex, Double pageSize, Calendar startTimestamp, Calendar endTimestamp, ArrayList counterpartyAccounts, String counterpartyId, String counterpartyName, String transactionChannels, String transactionRestrictions, Double creditAmount, Double debitAmount, Integer transactionConfirmed, Integer bookedIndicator, Boolean getAvailableBalanceSelector, Integer currencyIndicator, Integer baseIndicator, String countryCodes, String limitValue);

    /**
     * Same signature as fetchTransactionsOverview. includeDetails is a trailing Boolean after the
     * paging tail.
     */
    TransactionListResponseTN fetchTransactionsSummary(String code, String appCode, ArrayList arrangementCodes, Double amountFrom, Double amountTo, Calendar dateFrom, Calendar dateTo, ArrayList types, String counterpartyId, String counterpartyName, String description, String direction, Double balanceFrom, Double balanceTo, Integer flag, String status, Integer offset, Integer limit, String sortBy, String sortOrder, Boolean includeDetails);

    TransactionTN fetchTransaction(String transactionCode, String accountId, String clientId);

    /**
     * debtor is typed CustomerOrderCreditTransferTN, not DebtorTN. relatedFlag and
     * cancellationFlag are Calendars, and four Calendars sit together at the end.
     */
    ValidationResultTN validateCreditTransfer(Boolean outcome, String userId, String requestId, String client, CustomerOrderCreditTransferTN debtor, Integer period2, Integer approved, Integer rejected, Integer unused, String currency3, Integer isSettlement, Calendar expectedExecutionDate, Calendar relatedFlag, Calendar originalDate, Calendar cancellationFlag);

    /**
     * The result is a boxed Boolean, so the declared type allows null in addition to true and
     * false.
     */
    Boolean checkPaymentAllowed(String debitAccount, String creditAccount, String type, String clientId, CurrencyTN amount, Calendar executionDate);

    String submitCorrespondence(CorrespondenceContactTN contact, String subject, String body, String category, String arrangementId, String language, String channel, Calendar date);

    /**
     * Takes twenty-four parameters with creditor before debtor. Its run from purposeCode through
     * executionDate matches saveTemplate in order. saveTemplate and instant are Booleans, and
     * signHash comes last.
     */
    String createPaymentOrder(String orderType, CreditorTN creditor, DebtorTN debtor, String purposeCode, String model, String reference, String description, String debitModel, String debitReference, String urgency, String chargeType, CurrencyTN amount, Calendar executionDate, String templateName, String signature, String channel, Boolean saveTemplate, String language, String sessionId, GeolocationTN location, Boolean instant, String clientId, String deviceId, String signHash);

    /**
     * The alias and debit account are Strings, while the creditor is a full CreditorTN. signHash
     * closes the list.
     */
    String createP2PPayment(String alias, CreditorTN creditor, String debitAccount, String description, Boolean instant, CurrencyTN amount, String language, String signHash);

    /**
     * This twenty-two-parameter list is shared exactly by updateCrossborderTransfer,
     * createCrossborderTransferDraft and updateCrossborderTransferDraft. Unlike
     * createPaymentOrder, debtor precedes creditor here. remittanceInfo and documents are adjacent
     * raw ArrayLists.
     */
    String createCrossborderTransfer(String orderId, DebtorTN debtor, CreditorTN creditor, String purposeCode, String chargeType, CurrencyTN amount, String description, String reference, String urgency, Calendar executionDate, String templateName, String signature, String language, ArrayList remittanceInfo, ArrayList documents, PaymentOrderBankInfoTN debtorBank, PaymentOrderBankInfoTN creditorBank, String channel, String clientId, GeolocationTN location, String deviceId, String signHash);

    /**
     * signHash is fifth, before the amount and location, rather than last as in most signing
     * methods.
     */
    String createInternalTransfer(String orderType, DebtorTN debtor, String creditAccount, String description, String signHash, CurrencyTN amount, GeolocationTN location);

    /**
     * Carries no signHash parameter, unlike the other transfer creators. instant is the trailing
     * Boolean.
     */
    String createOwnAccountTransfer(String orderType, DebtorTN debtor, String creditAccount, String description, String model, String reference, CurrencyTN amount, Calendar executionDate, String templateName, String signature, String language, GeolocationTN location, Boolean instant);

    /**
     * Both a source and a target amount are taken as Doubles, yet the result is a String.
     */
    String calculateExchangeAmount(String sourceCurrency, Double sourceAmount, String targetCurrency, Double targetAmount);

    /**
     * Here amount and currency are plain Strings rather than a CurrencyTN. frequency is an Integer
     * and active a Boolean.
     */
    String createStandingOrder(String arrangementId, Integer frequency, String type, Boolean active, String creditAccount, String creditorName, String creditorAddress, String model, String reference, String description, String purposeCode, String amount, String currency, Calendar startDate, String signHash);

    String resolveText(String userId, String clientId);

    /**
     * Both a CreditorTN and a separate billIssuerId are passed. There is no signHash, only a
     * signature String.
     */
    String createBillPayment(String orderType, String billId, CreditorTN creditor, String billIssuerId, DebtorTN debtor, String model, String reference, String description, CurrencyTN amount, Calendar executionDate, String signature, String language, GeolocationTN location);

    /**
     * Takes a single UploadFileRequestTN, whereas submitDocuments takes a raw ArrayList of files.
     * Both return a String.
     */
    String uploadFile(String caseId, String documentType, String fileName, UploadFileRequestTN request);

    /**
     * expectedSettings and flag are adjacent Booleans, so swapping them compiles.
     */
    String requestConfirmation(String clientId, String messageId, String confirmationCode, Boolean expectedSettings, Boolean flag);

    /**
     * Mixes a String parentCurrency with a CurrencyTN currency. x, y and z are Strings, contact is
     * a ContactPersonTN, and unitId is an Integer.
     */
    String buildContactInfo(String companyName, String businessUnit, String price, String parentCurrency, CurrencyTN currency, String x, ContactPersonTN contact, String y, String z, Integer unitId);

    /**
     * term and installmentDay are Integers at separate positions. contactPerson is a
     * ContactPersonTN placed among String parameters.
     */
    String submitLoanApplication(String productCode, String arrangementId, String purpose, String accountId, CurrencyTN amount, Calendar startDate, String repaymentAccountId, Integer term, String insuranceCode, ContactPersonTN contactPerson, String branchCode, String language, String signHash, GeolocationTN location, Integer installmentDay);

    /**
     * Only the last parameter is a GeolocationTN. The folder, subject, body and property are all
     * Strings.
     */
    String sendGeoMessage(String folder, String subject, String body, String property, GeolocationTN value);

    /**
     * pushEnabled is the single Boolean among ten parameters. All device fields are Strings and so
     * are ordered only by convention.
     */
    String submitDeviceRegistration(String deviceId, String deviceName, String platform, String osVersion, Boolean pushEnabled, String pushToken, String appVersion, String model, String manufacturer, String language);

    String submitRequest(String type, String subject, String body, String arrangementId, String clientId, String language);

    /**
     * Three PartyDataAddressTN values sit together, and floor and number are typed Number, so any
     * subclass fits. For example, an Integer 3 and a Double 3.5 are both accepted.
     */
    String buildPartyNameAndAddress(String name, String title, String address1, String address2, String city, String phone, String email, PartyDataAddressTN address, PartyDataAddressTN partyAddress2, PartyDataAddressTN partyAddress1, String label, Number floor, Number number, String iban);

    /**
     * Identical in signature to updatePersonalData. addresses, documents, incomes and statements
     * are four adjacent raw ArrayLists whose element types the compiler does not check.
     */
    String submitPersonalData(String firstName, String lastName, String birthDate, String taxId, String email, String phone, String employmentStatus, Boolean politicallyExposed, ArrayList addresses, ArrayList documents, ArrayList incomes, ArrayList statements, String signHash);

    String submitDocuments(String caseId, String documentType, String description, ArrayList files);

    String sendMessageWithAttachments(String subject, String body, ArrayList attachments, String folder);

    /**
     * limitEnabled, notifyEnabled and active are adjacent Booleans after recurring and endDate.
     * limits is a trailing raw ArrayList.
     */
    String createMandate(String mandateType, String creditorId, Calendar signatureDate, DebtorTN debtor, String reference, String frequency, Boolean recurring, Calendar endDate, Boolean limitEnabled, Boolean notifyEnabled, Boolean active, ArrayList limits);

    String submitItems(String type, ArrayList items);

    /**
     * Places p2pProxyColumn before p2pProxyValue, while fetchMandateRequests takes value before
     * column. fcyUIdMaxValueLength is a Boolean.
     */
    Calendar calculateDueDate(Integer scheduledEventId, Integer periodFrequency, Integer period, Integer week, String p2pProxyColumn, String p2pProxyValue, Calendar endDate,
                                 Boolean fcyUIdMaxValueLength, String pointsToDraft);

    /**
     * Adds model, swift, bankName and bankAddress to the crossborder field set. It takes no
     * signHash.
     */
    void saveCrossborderTemplate(String templateName, CreditorTN creditor, DebtorTN debtor, String purposeCode, String chargeType, CurrencyTN amount, String description, String reference, String model, String urgency, String swift, String bankName, String bankAddress, ArrayList remittanceInfo, PaymentOrderBankInfoTN debtorBank, PaymentOrderBankInfoTN creditorBank, String language);

    void saveTemplate(String templateName, CreditorTN creditor, DebtorTN debtor, String purposeCode, String model, String reference, String description, String debitModel, String debitReference, String urgency, String chargeType, CurrencyTN amount, Calendar executionDate, String language, String signHash);

    /**
     * Repeats saveTemplate's fifteen parameters in the same order, then appends templateId,
     * channel and location.
     */
    void updateTemplate(String templateName, CreditorTN creditor, DebtorTN debtor, String purposeCode, String model, String reference, String description, String debitModel, String debitReference, String urgency, String chargeType, CurrencyTN amount, Calendar executionDate, String language, String signHash, String templateId, String channel, GeolocationTN location);

    /**
     * The parameter named subject is typed DebtorTN, while body is a String. effDt is a String,
     * although startDate is a Calendar.
     */
    void sendDebtorNotice(String body, DebtorTN subject, String tax, String code, String effDt, CurrencyTN amount, Calendar startDate, String reason);

    void sendGeoRequest(String type, String authId, String clientId, GeolocationTN location);

    void updatePreference(String category, String key, String value, String channel, Integer priority);

    void sendFeedback(String category, String subject, String message, String rating, String appVersion, String platform, String deviceModel, String osVersion, String email, String language);

    BeneficiaryTN fetchBeneficiary(String beneficiaryId);

    /**
     * Same fourteen parameters as getCampaigns.
     */
    CampaignOfferInfoItemsTN fetchCampaignOfferAlternative(DeviceProfileTN deviceProfile, String appCode, LocationProfileTN locationProfile, VisitorProfileTN visitorProfile, String userEmail, String userId, String clientId, String module, String code, String campaignId, Integer skipCampaigns, Integer takeCampaigns, String campaignClass, String eventCode);

    CommandResultTN updateAnswers(String questionnaireId, AnswersTN answers);

    /**
     * Takes only an arrangement id and a CurrencyTN, with no type String as submitAmountChange
     * has.
     */
    CommandResultTN changeLimit(String arrangementId, CurrencyTN amount);

    /**
     * Returns a CommandResultTN, whereas createServiceRequest returns a ServiceRequestTN from a
     * longer list.
     */
    CommandResultTN submitServiceRequest(String type, String arrangementId, String subject, String description, String contact, String language);

    /**
     * startOffset and endOffset are Integers that frame the range. hasMaxEntries is a Boolean.
     */
    ContentItemResultHolderTN fetchContentItemResults(String comparisonCode, String assetCode, String actionCode, String orderClientId, Boolean hasMaxEntries, Integer startOffset, Integer endOffset, String entriesToInclude, String baseValueObjectKey);

    /**
     * Puts clientId and module first, unlike the product fetches that lead with an arrangement
     * code.
     */
    CurrentAccountProductTN fetchCurrentAccount(String clientId, String module, String currentAccount2, String dateFrom2, String dateTo2);

    /**
     * pageSize precedes pageNumber, and both are Integers.
     */
    FolderListResultHolderTN fetchFolderList(String sortedFolders, Integer pageSize, Integer pageNumber, String filterString, String assetCode);

    /**
     * metadata and metaDataValue are adjacent Integers. cBool is a String despite its name.
     */
    MandateRequestsTN fetchMandateRequests(String p2pProxyValue, String p2pProxyColumn, String cBool, Integer metadata, Integer metaDataValue, String tax, String rsInsRfNum);

    ReducedResultHolderTN fetchReducedByRange(String message, String parentOrder, String appName, String fromVal, Integer value, Integer compRes, String productCode, String type);

    /**
     * docProperties is a raw ArrayList sitting between startFrom and skipIds.
     */
    ReducedResultHolderTN fetchReducedByGroup(String docBuilderCode, String startFrom, ArrayList docProperties, Integer skipIds, Integer limit, String clientId, String module);

    RefinansingInstallmentsTN getRefinancingInstallmentDetails(String opisName, CurrencyTN currency, String clientId);

    /**
     * Same parameter list as fetchReducedSecondary, but returns ResultHolderTN instead of
     * ReducedResultHolderTN.
     */
    ResultHolderTN fetchResultsSecondary(String option1, String option2, Integer numberOfPage, Integer pageSize, String clientId, String module);

    /**
     * ids and types are raw ArrayLists with no paging parameters.
     */
    ResultHolderTN fetchResultsByIds(String docBuilderCode, ArrayList ids, ArrayList types);

    SavingCalculationExtendedTN calculateSavingExtended(CurrencyTN amount, SimpleTimePeriodTN terms, String costCode, String tax, String interestInd, String eff_date);

    ServiceRequestTN createServiceRequest(String type, String category, String subject, String description, String arrangementId, String transactionId, String amount, String currency, String date, String firstName, String lastName, String email, String phone, String address, String contactChannel);

    /**
     * Matches fetchTransactionsSummary's twenty-one parameters exactly.
     */
    TransactionListResponseTN fetchTransactionsOverview(String code, String appCode, ArrayList arrangementCodes, Double amountFrom, Double amountTo, Calendar dateFrom, Calendar dateTo, ArrayList types, String counterpartyId, String counterpartyName, String description, String direction, Double balanceFrom, Double balanceTo, Integer flag, String status, Integer offset, Integer limit, String sortBy, String sortOrder, Boolean includeDetails);

    String fetchSessionToken();

    String updateCrossborderTransfer(String orderId, DebtorTN debtor, CreditorTN creditor, String purposeCode, String chargeType, CurrencyTN amount, String description, String reference, String urgency, Calendar executionDate, String templateName, String signature, String language, ArrayList remittanceInfo, ArrayList documents, PaymentOrderBankInfoTN debtorBank, PaymentOrderBankInfoTN creditorBank, String channel, String clientId, GeolocationTN location, String deviceId, String signHash);

    /**
     * Takes three Strings in the order country code, asset code, event, and returns a String.
     */
    String buildExpectedCreditorAccountNumberString(String countryCode, String assetCode, String event);

    String submitContactRequest(String topic, String message, String phone, String preferredTime);

    String updatePersonalData(String firstName, String lastName, String birthDate, String taxId, String email, String phone, String employmentStatus, Boolean politicallyExposed, ArrayList addresses, ArrayList documents, ArrayList incomes, ArrayList statements, String signHash);

    /**
     * The raw ArrayList result leaves callers to cast each element.
     */
    ArrayList fetchItemPage(Integer offset, Integer limit, String sortBy, String sortOrder);

    void updateSettingValue(String currentUserId, String key);

    /**
     * Adds two raw ArrayLists for fields and options to fetchAccount's single arrangement code.
     */
    AccountTN fetchAccountDetails(String arrangementCode, ArrayList fields, ArrayList options);

    BillPresentmentSubscriptionTN getBillPresentmentSubscription(String requestCode);

    /**
     * acknowledgeRequest, changeRequest and withdrawRequest share this four-String list: id,
     * packTypeCode, order, currency.
     */
    CommandResultTN acknowledgeRequest(String id, String packTypeCode, String order, String currency);

    /**
     * Uses the common paging tail with no filter parameters.
     */
    CustomerAccountWithWidgetsTN fetchAccountsWithWidgets(Integer offset, Integer limit, String sortBy, String sortOrder);

    DemandDepositProductTN fetchDemandDepositProduct(String arrangementCode, String clientId, String module, String dateFrom, String dateTo);

    ReducedResultHolderTN fetchReducedByCode(String code, Integer offset, Integer limit, String sortBy, String sortOrder);

    /**
     * fetchResultsByType, fetchResultsByStatus and fetchResultsByCategory share this shape:
     * docBuilderCode, one filter String, then the paging tail.
     */
    ResultHolderTN fetchResultsByType(String docBuilderCode, String type, Integer offset, Integer limit, String sortBy, String sortOrder);

    String createCrossborderTransferDraft(String orderId, DebtorTN debtor, CreditorTN creditor, String purposeCode, String chargeType, CurrencyTN amount, String description, String reference, String urgency, Calendar executionDate, String templateName, String signature, String language, ArrayList remittanceInfo, ArrayList documents, PaymentOrderBankInfoTN debtorBank, PaymentOrderBankInfoTN creditorBank, String channel, String clientId, GeolocationTN location, String deviceId, String signHash);

    String fetchFileReference(String groupId, String entityId);

    /**
     * Takes no arguments and returns a raw ArrayList, as do fetchAllEntries and
     * fetchAvailableEntries.
     */
    ArrayList fetchAllItems();

    void updateRecord(String key, String value, String keyType);

    /**
     * Five Strings in order: user id, token, signSNs, version, registerToken.
     * authenticateWithPassword returns the same type from just two.
     */
    AuthenticationResponseTN authenticateUser(String userId, String userToken, String signSNs, String version, String registerToken);

    CommandResultTN changeRequest(String id, String packTypeCode, String order, String currency);

    ResultHolderTN fetchResultsByStatus(String docBuilderCode, String status, Integer offset, Integer limit, String sortBy, String sortOrder);

    /**
     * Takes no arguments, while fetchUserDevices needs a request String and returns the plural
     * UserDevicesTN.
     */
    UserDeviceTN fetchCurrentDevice();

    String updateCrossborderTransferDraft(String orderId, DebtorTN debtor, CreditorTN creditor, String purposeCode, String chargeType, CurrencyTN amount, String description, String reference, String urgency, Calendar executionDate, String templateName, String signature, String language, ArrayList remittanceInfo, ArrayList documents, PaymentOrderBankInfoTN debtorBank, PaymentOrderBankInfoTN creditorBank, String channel, String clientId, GeolocationTN location, String deviceId, String signHash);

    String makeBillPayeeBillName(String appName, String dstBank);

    /**
     * Group precedes key, and defaultValue is passed last. fetchMessageText, fetchMappedValue and
     * fetchCachedValue also carry a trailing fallback-style String.
     */
    String fetchConfigValue(String group, String key, String defaultValue);

    void clearEntry(String requestCode);

    CommandResultTN sendCommand(String command, String argument);

    CommandResultTN withdrawRequest(String id, String packTypeCode, String order, String currency);

    CreditFacilityProductTN fetchCreditFacilityProduct(String arrangementCode, String clientId, String module, String dateFrom, String dateTo);

    IndicativeOffersTN fetchIndicativeOffers(String productCode, String clientId, String channel);

    /**
     * Its six parameters equal the tail of fetchPeriodResults in order.
     */
    ReducedResultHolderTN fetchReducedByType(String criterionValue, String criterionValue2, Integer myKey, Integer myKey2, String guid, String clientId);

    String fetchCurrentStatus();

    ArrayList fetchListByKey(String sortField);

    AddressPacTN fetchAddress(String userId, String postIdentifier, String properties, String phoneNumber, String email);

    ResultHolderTN fetchResultsByCategory(String docBuilderCode, String category, Integer offset, Integer limit, String sortBy, String sortOrder);

    String fetchProperty(String key);

    String formatBillDescription(String m, String label);

    ArrayList fetchAllEntries();

    /**
     * Takes key, username and password as three Strings in that order, and returns nothing.
     */
    void updateMapping(String key, String username, String password);

    AuthenticationResponseTN authenticateWithPassword(String password, String signSNs);

    CountriesTN fetchCountries();

    NotificationPreferencesTN fetchNotificationPreferences(String attribute, String attribute1, String propertyName);

    /**
     * Mirrors fetchResultsSecondary's parameters but returns the reduced holder type.
     */
    ReducedResultHolderTN fetchReducedSecondary(String option1, String option2, Integer numberOfPage, Integer pageSize, String clientId, String module);

    TermDepositProductTN fetchTermDepositProduct(String arrangementCode, String clientId, String module, String dateFrom, String dateTo);

    void updateDeviceProfileSettings(String settings);

    LoginObjectTN fetchLoginObject();

    OverdraftFacilityProductTN fetchOverdraftFacilityProduct(String arrangementCode, String clientId, String module, String dateFrom, String dateTo);

    /**
     * Has a productCode and status filter ahead of the paging tail.
     */
    ProductApplicationItemsTN fetchProductApplications(String productCode, String status, Integer offset, Integer limit, String sortBy, String sortOrder);

    String fetchMessageText(String group, String key, String fallback);

    ArrayList fetchListPair(String name, String itemCode);

    void removeItem(String accountId);

    AccountTN fetchAccount(String arrangementCode);

    /**
     * Requires an arrangement id and status before the paging tail.
     */
    DepositAmendmentRequestListTN fetchDepositAmendmentRequests(String arrangementId, String status, Integer offset, Integer limit, String sortBy, String sortOrder);

    PaymentOrderCrossborderTransferTN fetchCrossborderPayment(String key, String orderId);

    /**
     * fetchLocalizedText and fetchLabel share the group, key, language order.
     */
    String fetchLocalizedText(String group, String key, String language);

    /**
     * Returns a Calendar with no arguments. Calendar is mutable, so a caller changing the returned
     * object changes that instance.
     */
    Calendar fetchServerDate();

    MandatesTN getMandates(String requestCode);

    String buildP2PProxy(String dto, String source);

    ArrayList fetchAvailableEntries();

    void updateNote(String noteId, String text, String folder);

    QuestionsTN fetchQuestionnaire();

    String fetchAliasValue(String alias, String type);

    String fetchLabel(String group, String key, String language);

    void removeKey(String key);

    CommandResultTN submitActionRequest(String targetId, String action, String clientId);

    CorrespondenceCommunicationTN fetchCorrespondence(String contactId);

    TipOfTheDayTN fetchTipOfTheDay();

    void updatePair(String accountId, String externalAccountId);

    BillIssuerTN fetchBillIssuer(String issuerId);

    CommandResultTN logout();

    CommandResultTN submitStatusChange(String targetId, String status, String clientId);

    String fetchValueForKey(String group, String key);

    CustomerCaseFileTN fetchCaseFile(String caseId, String fileId, String clientId);

    /**
     * Despite the plural name, ids is a single String.
     */
    IndividualTN fetchIndividual(String ids);

    void updateDetails(String key, String value);

    CommandResultTN submitAuthorization(String targetId, String code, String clientId);

    UserDevicesTN fetchUserDevices(String request);

    void updateDeviceSetting(String key, String value);

    CommandResultTN submitCancellation(String targetId, String reason, String clientId);

    /**
     * Takes one request String and returns an UploadFileInstructionsListTN.
     */
    UploadFileInstructionsListTN fetchUploadInstructions(String request);

    String fetchDocument(String documentId, String format);

    CommandResultTN submitDeletion(String targetId, String type, String clientId);

    /**
     * Takes the same single arrangement id as terminateDeposit but returns the calculations type
     * rather than DepositTerminationTN.
     */
    DepositTerminationCalculationsTN calculateDepositTermination(String arrangementId);

    PaymentOrderDraftCreditTransferTN fetchCreditTransferDraft(String draftId, String clientId);

    ArrangementSummaryTN fetchArrangementSummary(String arrangementCode);

    CommandResultTN submitActivation(String targetId, String code, String clientId);

    CustomerCaseTN fetchCustomerCase(String caseId, String clientId);

    DepositTerminationTN terminateDeposit(String arrangementId);

    void updateEntry(String key, String value);

    String fetchRawText(String value);

    String fetchSettingValue(String section, String key);

    IndividualProfileTN fetchIndividualProfile(String code);

    void updateProfile(String clientId, String module);

    FCYIncomeTN fetchFcyIncome(String clientId, String userId);

    /**
     * fetchRecordByKey and fetchValueByKey both map one String key to a String, with nothing in
     * the signature to tell them apart.
     */
    String fetchRecordByKey(String key);

    String fetchValueByKey(String key);

    String fetchMappedValue(String key, String defaultValue);

    ContentItemsTN fetchContentItemsByType(String type);

    String fetchFormattedValue(String value, String format);

    CurrencyExchangeTransactionTN fetchCurrencyExchangeTransaction(String request);

    void storeValue(String key, String value);

    /**
     * Equivalent in shape to fetchFeeRatesByCode, with the argument named docBuilderCode.
     */
    FeesIntrestRatesTN fetchFeeRates(String docBuilderCode);

    /**
     * Key precedes defaultValue, the same order as fetchMappedValue.
     */
    String fetchCachedValue(String key, String defaultValue);
}
