/*
 * Background request that sends a place code and name plus a street code, name and number to
 * fetchAddress on the object that connect returns for validateAddressTN. The constructor only
 * stores the inputs, and nothing is sent until fetchResult runs. fetchResult wraps the return
 * value in a TaskResult, which AddressValidationLoader later casts to AddressPacTN. It also
 * catches any Exception into a TaskResult, so none escapes.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

public final class ValidateAddressCommand extends hr.telleza.android.stub.ClientLoader {

    private String placeCode;
    private String placeName;
    private String streetCode;
    private String streetName;
    private String streetNumber;

   public ValidateAddressCommand(Context context,
           String placeCode,
                                 String placeName,
                                 String streetCode,
                                 String streetName,
                                 String streetNumber) {
        super(context);
        this.placeCode = placeCode;
        this.placeName = placeName;
        this.streetCode = streetCode;
        this.streetName = streetName;
        this.streetNumber = streetNumber;
    }

    @Override
    public final hr.telleza.android.stub.TaskResult fetchResult() {
        try {
            return new hr.telleza.android.stub.TaskResult(((hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class,"validateAddressTN")).fetchAddress(placeCode, placeName, streetCode, streetName, streetNumber));
        } catch (Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
