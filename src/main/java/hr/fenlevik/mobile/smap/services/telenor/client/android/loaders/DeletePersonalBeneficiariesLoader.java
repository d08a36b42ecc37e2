/*
 * Deletes a personal beneficiary from a fragment. setBeneficiaryId writes the id into the
 * arguments bundle, and onCreateLoader builds a DeletePersonalBeneficiariesCall from it. Success
 * and failure go to handlers looked up through findInstance and kept after the first hit.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public final class DeletePersonalBeneficiariesLoader extends hr.telleza.android.stub.TaskFragment {

    @Override public final androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {

        // The key must match the one setBeneficiaryId writes, and if the id was never set the call
        // gets null.
        String beneficiaryId = getArguments().getString("beneficiary_id");

        return new DeletePersonalBeneficiariesCall(getContext(), beneficiaryId);
    }

    @Override protected final void handleResult(Object taskResult) {

        if(resultHandler == null){
            // the callback is optional
            resultHandler = (DeletePersonalBeneficiariesResultHandler)findInstance("resultHanlder", DeletePersonalBeneficiariesResultHandler.class);
        }
        if(resultHandler != null){
            resultHandler.onBeneficiaryDeleted();
        }
    }

    @Override protected final boolean handleError(hr.telleza.android.stub.ClientException error) {

        if(errorHandler == null){
            errorHandler = (DeletePersonalBeneficiariesErrorHandler)findInstance("errorHandler", DeletePersonalBeneficiariesErrorHandler.class);
        }

        // Returns false when no handler exists and otherwise delegates to it.
        return errorHandler != null && errorHandler.handleError(error);
    }

    /**
     * Returns this for chaining, and it must be called before the loader starts so that
     * onCreateLoader sees the id.
     */
    public final DeletePersonalBeneficiariesLoader setBeneficiaryId(String beneficiaryId) {

        getArguments().putString("beneficiary_id", beneficiaryId);
        return this;
    }

    private DeletePersonalBeneficiariesResultHandler resultHandler;
    private DeletePersonalBeneficiariesErrorHandler errorHandler;
}
