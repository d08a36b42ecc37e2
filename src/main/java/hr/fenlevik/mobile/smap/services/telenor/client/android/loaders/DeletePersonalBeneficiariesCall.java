/*
 * Background call that sends a beneficiary id to the service's updateProfileSettings operation,
 * reached as deletePersonalBeneficiariesTN. It yields a TaskResult of null on success or of the
 * caught exception.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class DeletePersonalBeneficiariesCall extends hr.telleza.android.stub.ClientLoader {

    public DeletePersonalBeneficiariesCall(android.content.Context context, String beneficiaryId) {

        super(context);

        this.beneficiaryId = beneficiaryId;
    }

    @Override public final hr.telleza.android.stub.TaskResult fetchResult() {

        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "deletePersonalBeneficiariesTN");

            proxy.updateProfileSettings(beneficiaryId);

            // Null marks completion, and the handler receives no payload.
            return new hr.telleza.android.stub.TaskResult((Object) null);
        } catch(Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }

    private String beneficiaryId;
}
