/*
 * Background request that passes six strings, among them a repository id, a path and a blob, to
 * submitRequest on the object that connect returns for uploadFileTN. fetchResult wraps the
 * returned value in a TaskResult and wraps any caught Exception in a TaskResult too, so failures
 * come back as a value rather than being thrown.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

public final class UploadFileCommand extends hr.telleza.android.stub.ClientLoader {

    private String repositoryId;
    private String path;
    private String blob;
    private String typeId;
    private String folderKind;
    private String uploadContextName;

    public UploadFileCommand(Context context, String repositoryId, String path, String blob, String typeId, String folderKind, String uploadContextName) {
        super(context);
        this.repositoryId = repositoryId;
        this.path = path;
        this.blob = blob;
        this.typeId = typeId;
        this.folderKind = folderKind;
        this.uploadContextName = uploadContextName;
    }

    @Override
    public final hr.telleza.android.stub.TaskResult fetchResult() {
        try {
            return new hr.telleza.android.stub.TaskResult(((hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class,"uploadFileTN")).submitRequest(repositoryId, path, blob, typeId, folderKind, uploadContextName));
        } catch (Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
