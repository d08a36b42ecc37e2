/*
 * Loader that fetches a transfer picture through the service's fetchDocument, using the transfer
 * id and type. Any Exception from connect or fetchDocument is caught and returned inside a
 * TaskResult in place of the value.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class TransferPictureTask extends ClientLoader {
    private String transferId;
	private String transferType;

    public TransferPictureTask(final Context context, String transferId, String transferType) {
        super(context);
        this.transferId = transferId;
		this.transferType = transferType;
    }

	@Override
	public final TaskResult fetchResult() {
		try {
			return new TaskResult(
			this.<TelenorClientService>connect(TelenorClientService.class, "getTransferPictureTN")
				.fetchDocument(transferId, transferType));
		} catch (final Exception ex) {
			return new TaskResult(ex);
		}
	}

}
