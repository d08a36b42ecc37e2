/*
 * Checks that the InstantPayment constructor refuses the given licence key by throwing
 * BarcodeException with error code -2.
 */
package hr.telleza.android.instantpaymentsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hr.telleza.android.crypto.SecretValue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstantPaymentTest {

    @Test
    public void noInstanceWithoutAValidLicence() throws Exception {
        try {
            // The key is passed wrapped in SecretValue. The constructor itself must throw, so
            // fail() is reached only if an instance gets built.
            new InstantPayment(RuntimeEnvironment.getApplication(),
                    SecretValue.fromString("5F3A-91C2-07BD-44E8-A1F0"));
            fail("an unlicensed key built an InstantPayment");
        } catch (BarcodeException expected) {
            // The code is read from the field errorCode by reflection; renaming that field makes
            // getDeclaredField throw NoSuchFieldException.
            Field field = BarcodeException.class.getDeclaredField("errorCode");
            field.setAccessible(true);
            assertEquals(-2, field.getInt(expected));
        }
    }
}
