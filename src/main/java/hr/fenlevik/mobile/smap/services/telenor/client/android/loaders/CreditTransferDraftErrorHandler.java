/*
 * Callback that a host implements to receive errors from the credit transfer draft request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CreditTransferDraftErrorHandler
{
	public boolean onCreditTransferError(ClientException exception);
}
