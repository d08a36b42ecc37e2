/*
 * Lists the states a product application can be in, each paired with its status string. toString
 * returns that string, so concatenation and String.valueOf yield the code rather than the constant
 * name. Codes differ in letter case from one constant to another.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

public enum ApplicationStatus {
    ACTIVE("active"),
    SUSPENDED("suspended"),
    RESOLVED("resolved"),
    CLOSED("closed"),
    EXTERNAL_PROCESS_SUCCEDED("externalprocessingsucceded"),
    /**
     * CANCELED and CANCELLED are separate constants with separate codes, so matching either
     * spelling needs both constants.
     */
    CANCELED("canceled"),
    CANCELLED("cancelled"),
    EXPIRED("expired"),
    ACCEPTED("accepted"),
    REJECTED("rejected"),
    APPROVED("Approved"),
    AML_WAITING("AMLWaiting"),
    AML_MANUAL("AMLManual"),
    PROPOSED("Proposed"),
    WAITING_FOR_DATA_CHECK("WaitingForDataCheck"),
    WAITING_SHIPMENT("WaitingShipment"),
    SHIPMENT_INITIATED("ShipmentInitiated"),
    CONFIRM_PRINT("confirmprint"),
    OBSOLETE("obsolete"),
    MISSING_DOCS("MissingDocuments"),
    ANTI_FRAUD_MANUAL("AntiFraudManual"),
    REFINANCING_ITEMS("RefinancingItems"),
    PROBLEM_CREDIT_BUREAU("ProblemWithCreditBureauReport"),
    /**
     * This code is the same as WAITING_FOR_CREDIT_BUREAU_REPORT's, so the two constants give equal
     * toString results.
     */
    WAITING_CREDIT_BUREAU("WaitingCreditBureauReport"),
    DOCS_VERIFICATION("DocumentVerification"),
    WAITING_FOR_ACTIVATION("WaitingForActivation"),
    DOCUMENTATION_SENT_TO_BO("DocumentationSentToBo"),
    WAITING_FOR_BACK_OFFICE_VERIFICATION("WaitingForBackOfficeVerification"),
    RISK_MANUAL("RiskManual"),
    READY_FOR_SCORING("ReadyForScoring"),
    RETURN_TO_PROCESS("ReturnToProcess"),
    CONFIRMED("Confirmed"),
    TRANSFER_FAILED("TransferFailed"),
    WAITING_FOR_ANNEX_ACCEPTANCE("WaitingForAnnexAcceptance"),
    WAITING_ONLINE_SIGNING("waitingonlinesigning"),
    PURPOSE_OF_THE_LOAN("PurposeOfTheLoan"),
    PERSONAL_DATA_INPUT("PersonalDataInput"),
    DOCUMENTATION("Documentation"),
    DOCUMENTS_CORRECTION_NEEDED("DocumentsCorrectionNeeded"),
    SUBMITTING_APPLICATION("SubmittingApplication"),
    CHOOSE_DELIVERY_METHOD("Choosingdeliverymethod"),
    ACCEPTANCE_OF_APPROVED_CONDITIONS("Acceptanceofapprovedconditions"),
    IN_APPROVAL("InApproval"),
    FINAL_CONFIRMATION("FinalConfirmation"),
    IN_CLOSING("InClosing"),
    WAITING_FOR_CONTRACT_SIGNING("WAITINGFORCONTRACTSIGNING"),
    WAITING_FOR_ACCEPTANCE("WaitingForAcceptance"),
    WAITING_FOR_CREDIT_BUREAU_REPORT("WaitingCreditBureauReport"),
    NEED_DOCUMENTS("NeedDocuments"),
    SELECTION_WAY_OF_DOCUMENTS("SelectionWayOfDocumentsDelivery"),
    DOCUMENTS_DELIVERY_IN_SHOP("DocumentsDeliveryInShop");
    
    private final String code;

    private ApplicationStatus(String str) {
        this.code = str;
    }

    /**
     * Enum.valueOf still matches constant names such as ACTIVE, not codes such as active.
     */
    @Override
    public final String toString() {
        return this.code;
    }
}
