/*
 * Holds eight correspondence values from construction and, in fetchResult, submits them through
 * submitCorrespondence under the initiateCommunicationTN operation. The String reply becomes the
 * TaskResult value, and any Exception becomes an error TaskResult. CommunicationLoader creates it
 * and receives the String in handleResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceContactTN;

import java.util.Calendar;

/**
 *
 * Request for initiating communication
 *
 */
public final class CommunicationRequest extends ClientLoader {
    private CorrespondenceContactTN contact;
    private String messageType;
    private String data;
    private String template;
    private String toChannel;
    private String fromChannel;
    private String priority;
    /**
     * Stored by reference without copying, so the service call sees the Calendar in whatever state
     * the caller holds it at call time.
     */
    private Calendar expires;


    public CommunicationRequest(Context c, CorrespondenceContactTN contact, String messageType, 
            String data, String template, String toChannel, String fromChannel, String priority, 
            Calendar expires)
    {
        super(c);
        this.contact = contact;
        this.messageType = messageType;
        this.data = data;
        this.template = template;
        this.toChannel = toChannel;
        this.fromChannel = fromChannel;
        this.priority = priority;
        this.expires = expires;

    }

    @Override
    public final TaskResult fetchResult()
    {
        try
        {

            // Argument order must match submitCorrespondence's parameters; six of the values are
            // Strings, so a swap would still compile.
            String communicationInitInformation = this.connect(TelenorClientService.class, "initiateCommunicationTN").submitCorrespondence(
                    this.contact, this.messageType, this.data, this.template, this.toChannel,
                    this.fromChannel, this.priority, this.expires);

            return new TaskResult(communicationInitInformation);
        }
        catch (Exception e)
        {
            // Catches Exception, so connection and call failures alike come back as an error
            // result.
            return new TaskResult(e);
        }
    }
}
