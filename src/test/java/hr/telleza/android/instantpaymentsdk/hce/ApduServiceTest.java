/*
 * Drives the HCE service's processCommandApdu directly with hex-encoded command APDUs and compares
 * its hex replies. One test checks the reply to a select command byte for byte. The other sends a
 * data command and checks two things: the service answers 9000, and the payload reaches a local
 * broadcast receiver.
 */
package hr.telleza.android.instantpaymentsdk.hce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hr.telleza.android.instantpaymentsdk.c.encoding.ByteArrayHexKt;
import hr.telleza.android.instantpaymentsdk.c.encoding.HexStringKt;

/** Command APDUs sent by a reader to the HCE service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApduServiceTest {

    private static String send(ApduService service, String commandHex) {
        // Turns the command hex into bytes, calls the service with null extras, and returns the
        // reply as hex. Callers compare it in upper case.
        return ByteArrayHexKt.toHexString(service.processCommandApdu(HexStringKt.hexToBytes(commandHex), null));
    }

    @Test
    public void selectOfThePaymentSystemEnvironmentIsAnsweredWithItsFci() {
        // setupService creates the service and runs onCreate before any command is sent.
        ApduService service = Robolectric.setupService(ApduService.class);

        // After the response data, the expected reply ends in 9000, the success status word.
        assertEquals("6F2D840E325041592E5359532E4444463031A51BBF0C1861164F07A0000000991010500B41535345434F20415050319000",
                send(service, "00a404000e325041592e5359532e444446303100").toUpperCase());
    }

    @Test
    public void transactionDataIsHandedToTheAppAndAcknowledged() {
        final List<String> received = new ArrayList<>();
        // The receiver is registered before the service exists and records the
        // transaction_information extra of each intent on the service's broadcast action.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("transaction_information"));
            }
        }, new IntentFilter("hr.telleza.android.instantpaymentsdk.HCE_BROADCAST"));
        ApduService service = Robolectric.setupService(ApduService.class);

        assertEquals("9000", send(service, "5555000001ab00"));
        // LocalBroadcastManager delivers through a main-thread handler, so the main looper is
        // idled before the received list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        // Exactly one broadcast arrives, and the ab sent in lower case comes through as the
        // upper-case string "AB".
        assertEquals("AB", received.get(0));
    }
}
