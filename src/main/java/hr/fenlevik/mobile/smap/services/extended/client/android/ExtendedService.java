/*
 * Remote operations that the request tasks invoke, on top of what KeyValueStore provides. Each
 * task gets an implementation from connect(ExtendedService.class, operationName) and calls one
 * method here. It then wraps the returned object, or any exception thrown while connecting or
 * calling, in a TaskResult for its controller.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android;

import hr.telleza.android.stub.KeyValueStore;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.BankOfferDetailsTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ConfigurationItem;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalDetailsTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ReducedResultHolderExtendedTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesListExtTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ResultHolderExtendedTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.TextboxFieldListTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ToggleFieldListTN;

import java.util.Calendar;

public interface ExtendedService extends KeyValueStore
{

   /**
    * ProductsPerGroupTask supplies these three strings unchanged, in this order, from its
    * constructor.
    */
   ReducedResultHolderExtendedTN getProductsPerGroupTN(String customerNumber, String preferredClientCulture, String channelCode);

   /**
    * Paging values are boxed Integers, so ProductGroupsTask can forward null for either of them;
    * sorting values are passed as plain strings.
    */
   ReducedResultHolderExtendedTN getProductGroupsTN(String productCode, String customerNumber, String preferredClientCulture,
         String channelCode, Integer pageSize, Integer pageNumber, String sortOrder, String sortType);

   /**
    * Argument order is easy to swap by mistake, because fourteen of the sixteen parameters are
    * Strings; only bookingDate and bookingDate2 are Calendar values, while dateFrom, dateTo and
    * the amount bounds travel as text.
    */
   ResultHolderExtendedTN getFilteredResultHolderTN(String dateFrom, String dateTo, String currency,
         String operation, Calendar bookingDate, Calendar bookingDate2, String lowerAmount, String upperAmount, String categoryLevel1,
         String categoryLevel2, String categoryLevel3, String categoryLevel4, String location, String expand, String customerNumber, String productCode);

   ConfigurationItem getConfigurationItem(String keyForConfigSetting);

   GDPRApprovalTN acceptBundledOfferTN(String productCode);

   GDPRApprovalTN gdprRecallTN(String productCode, String buttonId);

   BankOfferDetailsTN getOfferDetailsTN(String customerNumber, String clientCulture, String channelCode,
         String externalBundledOfferId);

   GDPRApprovalDetailsTN getGdprApprovalDetailsTN(String productCode);

   /**
    * GdprSetApprovalTask fills btnRedirect with its phoneNumber value and passes its toggle and
    * textbox field lists as toggleList and keyValueList.
    */
   GDPRApprovalTN gdprSetApprovalTN(String productCode, String btnRedirect,
         ToggleFieldListTN toggleList, TextboxFieldListTN keyValueList,
         String buttonId);

   RegisteredAliasesListExtTN instantPaymentCASRegisteredAliasesExtTN(java.lang.String alias);

}
