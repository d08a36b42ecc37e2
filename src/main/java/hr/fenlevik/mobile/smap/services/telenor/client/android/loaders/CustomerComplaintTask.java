/*
 * Holds a customer complaint's case fields from construction until the loader runs, then connects
 * to TelenorClientService under the operation name "registerCustomerComplaintTN" and sends them
 * through submitComplaint. Whatever the service returns, or any Exception thrown on the way, is
 * wrapped in a TaskResult, so the failure reaches the caller inside the result instead of
 * propagating.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

/**
 * Loader that registers a customer complaint, sending the fifteen case fields unchanged.
 */
public final class CustomerComplaintTask extends ClientLoader
{
    /**
     * Every field is a plain String with no validation here, so null or empty values reach the
     * service exactly as the caller supplied them.
     */
    private String caseId;
    private String registeredById;
    private String registeredByName;
    private String customerId;
    private String customerName;
    private String customerIdentNum;
    private String importance;
    private String details;
    private String arrangementNum;
    private String commReason;
    private String commReplyAddress;
    private String commReplyAddressCode;
    private String commType;
    private String caseType;
    private String relCaseId;

    /**
     * All fifteen parameters share the String type, so passing two of them in the wrong order
     * still compiles and only shows up in the data the service receives.
     */
    public CustomerComplaintTask(Context context, String caseId, String registeredById, String registeredByName, String customerId, String customerName, String customerIdentNum, String importance, String details, String arrangementNum, String commReason, String commReplyAddress, String commReplyAddressCode, String commType, String caseType, String relCaseId)
    {
        super(context);
        this.caseId = caseId;
        this.registeredById = registeredById;
        this.registeredByName = registeredByName;
        this.customerId = customerId;
        this.customerName = customerName;
        this.customerIdentNum = customerIdentNum;
        this.importance = importance;
        this.details = details;
        this.arrangementNum = arrangementNum;
        this.commReason = commReason;
        this.commReplyAddress = commReplyAddress;
        this.commReplyAddressCode = commReplyAddressCode;
        this.commType = commType;
        this.caseType = caseType;
        this.relCaseId = relCaseId;
    }

    @Override
    public TaskResult fetchResult()
    {
        try
        {
            // connect sits inside the try, so failing to reach the service is reported through the
            // TaskResult just like a failure of submitComplaint.
            TelenorClientService service = connect(TelenorClientService.class, "registerCustomerComplaintTN");
            return new TaskResult(service.submitComplaint(caseId, registeredById, registeredByName, customerId, customerName, customerIdentNum, importance, details, arrangementNum, commReason, commReplyAddress, commReplyAddressCode, commType, caseType, relCaseId));
        }
        catch (Exception error)
        {
            return new TaskResult(error);
        }
    }
}
