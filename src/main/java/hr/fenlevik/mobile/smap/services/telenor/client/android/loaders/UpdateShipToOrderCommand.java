/*
 * Background request that sends a product type, a work item number, a boxed flag and a boxed
 * contact point id to updateNotificationFlag on the object that connect returns for
 * updateShipToOrderTN. The call's return value is wrapped in a TaskResult. Any Exception is caught
 * and wrapped the same way, so failures come back as a value rather than being thrown from
 * fetchResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

public final class UpdateShipToOrderCommand extends hr.telleza.android.stub.ClientLoader {

    private String productType;
    private String workitemNumber;
    private Boolean shipToOrder;
    private Integer contactPointId;

   public UpdateShipToOrderCommand(Context context,
           String productType,
                                   String workitemNumber,
                                   Boolean shipToOrder,
                                   Integer contactPointId) {
        super(context);
        this.productType = productType;
        this.workitemNumber = workitemNumber;
        this.shipToOrder = shipToOrder;
        this.contactPointId = contactPointId;
    }

    @Override
    public final hr.telleza.android.stub.TaskResult fetchResult() {
        try {
            return new hr.telleza.android.stub.TaskResult(((hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class,"updateShipToOrderTN")).updateNotificationFlag(productType, workitemNumber, shipToOrder, contactPointId));
        } catch (Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
