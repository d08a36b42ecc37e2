/*
 * Runs a card-access arrangement call as a loader task. The card number, access code and request
 * reference given to the constructor are sent to the service, and the String it returns is wrapped
 * as the id of a fresh CommandResultTN. Failures do not escape fetchResult; they come back as an
 * error TaskResult instead.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 *
 * Request for additional card access arrangement
 *
 */
public final class AdditionalCardAccessRequest extends ClientLoader {
    private String cardNumber;
    private String accessCode;
    private String requestReference;

    public AdditionalCardAccessRequest(Context c, String cardNumber, String accessCode, String requestReference)
    {
        super(c);
        this.cardNumber = cardNumber;
        this.accessCode = accessCode;
        this.requestReference = requestReference;

    }

    @Override
    public final TaskResult fetchResult()
    {
        try
        {
            // Sends cardNumber, accessCode and requestReference through fetchLabel under the
            // additionalCardAccessArrangementRequestTN operation. The returned String is the id of
            // the CommandResultTN that ArrangementCommandRequest hands on.
            String submitPaymantRequest = this.connect(TelenorClientService.class, "additionalCardAccessArrangementRequestTN")
                    .fetchLabel(this.cardNumber, this.accessCode, this.requestReference);
            // Only the id is set on the new CommandResultTN; no other setter is called here.
            CommandResultTN commandResult = new CommandResultTN();
            commandResult.setId(submitPaymantRequest);
            return new TaskResult(commandResult);
        }
        catch (Exception e) {
            // Catching Exception turns both checked and runtime failures of connect or fetchLabel
            // into a TaskResult carrying the exception.
            return new TaskResult(e);
        }
    }
}
