/*
 * Round-trips a payment order through an Android Parcel. The order is filled with strings, a
 * currency object, a Calendar with a set zone, a Boolean, a geolocation and one link in its
 * navigation list. It is written with writeToParcel and read back through CREATOR. The copy is
 * then compared with the original.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentOrderBalanceTransferTNTest {

    @Test
    public void travelsThroughAParcelWithNestedObjectsListsAndDates() {
        PaymentOrderBalanceTransferTN transfer = new PaymentOrderBalanceTransferTN();
        transfer.setId("PO-7");
        transfer.setDebtorAccountNumber("HR1210010051863000160");
        transfer.setCurrency(new CurrencyTN("EUR", 42.75));
        // A fixed GMT+01:00 zone and a fixed instant (ending in 123 milliseconds) keep the result
        // independent of the machine's clock and zone.
        Calendar valueDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+0100"));
        valueDate.setTimeInMillis(1765796400123L);
        transfer.setValueDate(valueDate);
        transfer.setDebit(Boolean.TRUE);
        transfer.setGeolocation(new GeolocationTN("45.81", "15.98", "Zagreb"));
        LinkTN self = new LinkTN();
        self.setHref("/payments/PO-7");
        self.setRel("self");
        transfer.getNavigations().add(self);

        Parcel parcel = Parcel.obtain();
        transfer.writeToParcel(parcel, 0);
        // Reading must start at the beginning of the data just written. Without rewinding,
        // createFromParcel would start reading at the end.
        parcel.setDataPosition(0);
        PaymentOrderBalanceTransferTN copy =
                (PaymentOrderBalanceTransferTN) PaymentOrderBalanceTransferTN.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The two objects are compared through their toString output. The second check makes sure
        // the list element comes back as LinkTN itself.
        assertEquals(transfer.toString(), copy.toString());
        assertEquals(LinkTN.class, copy.getNavigations().get(0).getClass());
    }
}
