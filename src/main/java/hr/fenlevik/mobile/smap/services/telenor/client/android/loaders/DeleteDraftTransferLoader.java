/*
 * Keeps a transfer id and type in fields set through setTransferIdentifiers, builds a
 * DeleteDraftTransferCall from them, and on success notifies a DeleteDraftTransferResultHandler.
 * The fields are written to and restored from the saved state bundle so that they survive
 * recreation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public final class DeleteDraftTransferLoader extends hr.telleza.android.stub.TaskFragment {

    @Override public final androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {

        // This uses the current field values, so setTransferIdentifiers or state restoration must
        // happen before the loader is created.
        return new DeleteDraftTransferCall(getContext(), transferId, transferType);
    }

    public final DeleteDraftTransferLoader setTransferIdentifiers(String transferId, String transferType) {

        this.transferId = transferId;
        this.transferType = transferType;

        return this;
    }

    @Override protected final void handleResult(Object taskResult) {

        // The handler is looked up on every result and is never cached.
        DeleteDraftTransferResultHandler resultHandler = (DeleteDraftTransferResultHandler)findInstance("resultHanlder", DeleteDraftTransferResultHandler.class);
        if(resultHandler != null){
            resultHandler.onDraftTransferDeleted();
        }
    }

    @Override protected final boolean handleError(hr.telleza.android.stub.ClientException error) {

        findInstance("errorHandler", DeleteDraftTransferErrorHandler.class);

        // Returns false whatever the lookup finds.
        return false;
    }

    @Override public final void onSaveInstanceState(android.os.Bundle p) {

        super.onSaveInstanceState(p);
        p.putString("transfer_id", transferId);
        p.putString("transfer_type", transferType);
    }

    @Override public final void onCreate(android.os.Bundle p) {

        super.onCreate(p);
        // A null bundle means a fresh start, so values set before onCreate are kept.
        if(p != null){
            this.transferId = p.getString("transfer_id");
            this.transferType = p.getString("transfer_type");
        }
    }

    private String transferId;
    private String transferType;
}
