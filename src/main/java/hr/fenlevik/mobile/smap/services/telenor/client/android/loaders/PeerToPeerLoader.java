/*
 * Executes a peer-to-peer payment as a task fragment. onCreateLoader reads the payment id,
 * creditor, creditor account, authorization code, marketing consent, amount, collection method and
 * ATM code from the fragment arguments, and builds a PeerToPeerCall from them. The returned
 * transaction id or error is passed to consumers found through findInstance and cached in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

/**
 * Task fragment running {@link PeerToPeerCall} with the payment data stored in its params.
 */
public final class PeerToPeerLoader extends TaskFragment {


    private PeerToPeerResultHandler resultHandler;
    private PeerToPeerErrorHandler errorHandler;

    @Override
    public Loader onCreateLoader(final int id, final Bundle args) {
        String paymentId = getArguments().getString("id");
        // creditor and amount are read as Parcelables, so they must have been stored as
        // Parcelables under these exact keys.
        CreditorTN creditor = getArguments().getParcelable("creditor");
        String creditorAccountNumber = getArguments().getString("creditor_account_number");
        String authorizationCode = getArguments().getString("authorization_code");
        // getBoolean returns false for a missing key, so marketingConsent is never null here even
        // though the call accepts a Boolean.
        Boolean marketingConsent = getArguments().getBoolean("marketing_consent");
        CurrencyTN amount = getArguments().getParcelable("amount");
        String collectionMethod = getArguments().getString("collection_method");
        String atmCode = getArguments().getString("atm_code");

        return new PeerToPeerCall(getContext(), paymentId, creditor, creditorAccountNumber, authorizationCode, marketingConsent, amount, collectionMethod, atmCode);
    }

    @Override
    protected void handleResult(final Object result) {
        // The successful result is the transaction id string that PeerToPeerCall wraps.
        final String data = (String) result;

        // The lookup is repeated only while no handler has been found.
        if (resultHandler == null) {
            resultHandler = (PeerToPeerResultHandler) findInstance("resultHanlder",
                    PeerToPeerResultHandler.class);
        }

        if (resultHandler != null) {
            resultHandler.handlePeerToPeerPaymentResult(data);
        }
    }

    @Override
    protected boolean handleError(final ClientException e) {
        if (errorHandler == null) {
            errorHandler = (PeerToPeerErrorHandler) findInstance("errorHandler",
                    PeerToPeerErrorHandler.class);
        }

        // The handler decides whether the error counts as handled; without one it is not.
        return errorHandler != null && errorHandler.handlePeerToPeerPaymentError(e);
    }
}
