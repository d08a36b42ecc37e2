package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

/**
 * Use {@link PeerToPeerLoader} as a better way to call this task.
 */
public final class PeerToPeerCall extends ClientLoader {

    /**
     * Payment values are fixed at construction and passed to the service in this order.
     */
    private String id;
    private CreditorTN creditor;
    private String creditorAccountNumber;
    private String authorizationCode;
    private Boolean marketingConsent;
    private CurrencyTN amount;
    private String collectionMethod;
    private String atmCode;

    /**
     * Constructor of the loader task. Used to create instance of the task.
     *
     * @param context
     *            the {@link Context} used by loader task
     */
    public PeerToPeerCall(final Context context, String id, CreditorTN creditor, String creditorAccountNumber,  String authorizationCode, Boolean marketingConsent, CurrencyTN amount, String collectionMethod, String atmCode) {
        // The remaining arguments are stored unchecked, so null values go to the service as they
        // are.
        super(context);

        this.id = id;
        this.creditor = creditor;
        this.creditorAccountNumber = creditorAccountNumber;
        this.authorizationCode = authorizationCode;
        this.marketingConsent = marketingConsent;
        this.amount = amount;
        this.collectionMethod = collectionMethod;
        this.atmCode = atmCode;
    }

    /**
     * Any exception from connect or from the request is wrapped in the returned TaskResult instead
     * of being thrown.
     */
    @Override
    public TaskResult fetchResult() {
        TaskResult result = null;
        try {
            // Connect to the service through the STUB library
            final TelenorClientService service = connect(TelenorClientService.class,
                    "executePeerToPeerPaymentTN");

            // Request data from the service
            final String transactionId = service.createP2PPayment(id, creditor, creditorAccountNumber, authorizationCode, marketingConsent, amount, collectionMethod, atmCode);
            // This transaction id is the value PeerToPeerLoader passes to handlePeerToPeerPaymentResult.
            result = new TaskResult(transactionId);
        } catch (final Exception e) {
			/*
			 * Task result is communicated to the rest of STUB library as
			 * {@link TaskResult} object
			 */
            result = new TaskResult(e);
        }
        return result;
    }
}
