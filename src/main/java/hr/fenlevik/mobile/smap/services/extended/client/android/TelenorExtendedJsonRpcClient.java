/*
 * Exposes the extended remote operations as typed Java methods on top of the inherited JSON-RPC
 * client. Each method hands the inherited call the remote method name and the class to build the
 * result as. It then passes parameter names and values in alternating order, and casts the
 * returned object to its own return type. The class keeps no state beyond what the superclass
 * holds, so all calls share the context, connection and listener given at construction. None of
 * the methods declares a checked exception, so any failure that reaches the caller from call must
 * be unchecked.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android;

import android.content.Context;

import hr.telleza.android.auth.protocol.AuthProtocolHandler;
import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.BankOfferDetailsTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ConfigurationItem;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalDetailsTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ReducedResultHolderExtendedTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesListExtTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ResultHolderExtendedTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.TextboxFieldListTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ToggleFieldListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorJsonRpcClient;

import java.util.Calendar;

/**
 * JSON-RPC client of the TelenorExtended service; each method sends its own name as the remote
 * method with its arguments as named params.
 */
public final class TelenorExtendedJsonRpcClient extends TelenorJsonRpcClient implements ExtendedService {

    /**
     * Passes all three arguments straight to the superclass; this subclass adds no fields of its
     * own.
     */
    public TelenorExtendedJsonRpcClient(Context context, RpcConnection connection, AuthProtocolHandler listener) {
        super(context, connection, listener);
    }

    @Override
    public final ReducedResultHolderExtendedTN getProductsPerGroupTN(String customerNumber, String preferredClientCulture, String channelCode) {
        // The cast holds only as long as call returns an object of the class passed as its second
        // argument, so the class literal and the cast must always name the same type.
        return (ReducedResultHolderExtendedTN) call("getProductsPerGroupTN", ReducedResultHolderExtendedTN.class, "customerNumber", customerNumber, "preferredClientCulture", preferredClientCulture, "channelCode", channelCode);
    }

    @Override
    public final ReducedResultHolderExtendedTN getProductGroupsTN(String productCode, String customerNumber, String preferredClientCulture, String channelCode, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        // After the result class the arguments run in strict name, value order, here 8 pairs or 16
        // entries; dropping any single entry would put each later value in a name position.
        return (ReducedResultHolderExtendedTN) call("getProductGroupsTN", ReducedResultHolderExtendedTN.class, "productCode", productCode, "customerNumber", customerNumber, "preferredClientCulture", preferredClientCulture, "channelCode", channelCode, "pageSize", pageSize, "pageNumber", pageNumber, "sortOrder", sortOrder, "sortType", sortType);
    }

    @Override
    public final ResultHolderExtendedTN getFilteredResultHolderTN(String dateFrom, String dateTo, String currency, String operation, Calendar bookingDate, Calendar bookingDate2, String lowerAmount, String upperAmount, String categoryLevel1, String categoryLevel2, String categoryLevel3, String categoryLevel4, String location, String expand, String customerNumber, String productCode) {
        // This is the longest list, with 16 pairs; the two booking dates go in as Calendar objects
        // while the other 14 values are strings, amounts included.
        return (ResultHolderExtendedTN) call("getFilteredResultHolderTN", ResultHolderExtendedTN.class, "dateFrom", dateFrom, "dateTo", dateTo, "currency", currency, "operation", operation, "bookingDate", bookingDate, "bookingDate2", bookingDate2, "lowerAmount", lowerAmount, "upperAmount", upperAmount, "categoryLevel1", categoryLevel1, "categoryLevel2", categoryLevel2, "categoryLevel3", categoryLevel3, "categoryLevel4", categoryLevel4, "location", location, "expand", expand, "customerNumber", customerNumber, "productCode", productCode);
    }

    @Override
    public final ConfigurationItem getConfigurationItem(String keyForConfigSetting) {
        return (ConfigurationItem) call("getConfigurationItem", ConfigurationItem.class, "keyForConfigSetting", keyForConfigSetting);
    }

    @Override
    public final GDPRApprovalTN acceptBundledOfferTN(String productCode) {
        return (GDPRApprovalTN) call("acceptBundledOfferTN", GDPRApprovalTN.class, "productCode", productCode);
    }

    @Override
    public final GDPRApprovalTN gdprRecallTN(String productCode, String buttonId) {
        return (GDPRApprovalTN) call("gdprRecallTN", GDPRApprovalTN.class, "productCode", productCode, "buttonId", buttonId);
    }

    @Override
    public final BankOfferDetailsTN getOfferDetailsTN(String customerNumber, String clientCulture, String channelCode, String externalBundledOfferId) {
        // The culture parameter is named clientCulture here but preferredClientCulture in the
        // product calls, so each name must match what its own remote method expects rather than be
        // made uniform.
        return (BankOfferDetailsTN) call("getOfferDetailsTN", BankOfferDetailsTN.class, "customerNumber", customerNumber, "clientCulture", clientCulture, "channelCode", channelCode, "externalBundledOfferId", externalBundledOfferId);
    }

    @Override
    public final GDPRApprovalDetailsTN getGdprApprovalDetailsTN(String productCode) {
        return (GDPRApprovalDetailsTN) call("getGdprApprovalDetailsTN", GDPRApprovalDetailsTN.class, "productCode", productCode);
    }

    @Override
    public final GDPRApprovalTN gdprSetApprovalTN(String productCode, String btnRedirect, ToggleFieldListTN toggleList, TextboxFieldListTN keyValueList, String buttonId) {
        // The two field lists are passed as values just like the strings; how they are written
        // into the request is left entirely to the inherited call.
        return (GDPRApprovalTN) call("gdprSetApprovalTN", GDPRApprovalTN.class, "productCode", productCode, "btnRedirect", btnRedirect, "toggleList", toggleList, "keyValueList", keyValueList, "buttonId", buttonId);
    }

    @Override
    public final RegisteredAliasesListExtTN instantPaymentCASRegisteredAliasesExtTN(java.lang.String alias) {
        // The fully qualified java.lang.String is the same type as the plain String used by the
        // other methods.
        return (RegisteredAliasesListExtTN) call("instantPaymentCASRegisteredAliasesExtTN", RegisteredAliasesListExtTN.class, "alias", alias);
    }
}
