package hr.telleza.android.instantpaymentsdk.hce;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

/**
 * Host card emulation entry point (declared with res/xml/apduservice): every command APDU the
 * reader sends is answered by the ApduHandler.
 */
public final class ApduService extends HostApduService {

    private ByteTransform handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new ApduHandler(getApplicationContext());
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        return handler.transform(commandApdu);
    }

    @Override
    public void onDeactivated(int reason) {
    }

}
