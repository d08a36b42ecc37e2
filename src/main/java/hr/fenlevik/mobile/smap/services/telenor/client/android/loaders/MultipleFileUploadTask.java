/*
 * Background loader that sends a list of attachments. The four values captured by the constructor
 * are passed in order to sendMessageWithAttachments on a proxy obtained by connect under the name
 * multipleFileUploadTN. The returned value, or any exception thrown on the way, is wrapped in a
 * TaskResult, so the loader returns rather than throws.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import java.util.ArrayList;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class MultipleFileUploadTask extends ClientLoader {
    private String repositoryId;
    private String folderKind;
    /**
     * The raw list is held by reference, so changes the caller makes to it before fetchResult runs
     * are what get sent.
     */
    private ArrayList attachments;
    private String uploadContextName;


    public MultipleFileUploadTask(Context context, String repositoryId, String folderKind, ArrayList attachments, String uploadContextName) {
        super(context);
        this.repositoryId = repositoryId;
        this.folderKind = folderKind;
        this.attachments = attachments;
        this.uploadContextName = uploadContextName;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "multipleFileUploadTN").sendMessageWithAttachments(this.repositoryId, this.folderKind, this.attachments, this.uploadContextName));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
