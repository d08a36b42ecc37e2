/*
 * Fixed set of inbox filter categories. Each holds a string resource id, a server key and an
 * optional subtype. The three list factories fill in display names from a Context, writing them
 * into the shared static instances, so toString returns null until a factory has run. Equality and
 * hash code use only key and subtype, so display name and resource id play no part in them.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.content.Context;
import hr.telleza.android.jimba.telenor.R;

public final class MessageCategory {
   public static final MessageCategory ALL;
   public static final MessageCategory BANK_OFFERS;
   public static final MessageCategory BANK_PRODUCTS;
   public static final MessageCategory COMPLAINT;
   public static final MessageCategory CUSTOMER_CASES;
   public static final MessageCategory CUSTOM_EVENTS;
   public static final MessageCategory DECLINED_TRANSACTIONS;
   public static final MessageCategory DEVICE_AND_CHANNEL_MANAGEMENT;
   public static final MessageCategory GENERAL_ENQUIRY;
   public static final MessageCategory INCOMING_TRANSACTIONS;
   public static final MessageCategory NOTIFICATIONS_GENERAL;
   public static final MessageCategory OTHER_REQUEST;
   public static final MessageCategory OUTGOING_TRANSACTIONS;
   public static final MessageCategory SERVICE_REQUEST;
   public static final MessageCategory SUGGESTION;
   public static final MessageCategory SYSTEM_NOTIFICATIONS;
   /**
    * Set only by resolveDisplayName, and shared by every user of the constant.
    */
   private String displayName;
   private int resourceId;
   /**
    * Null only for ALL.
    */
   private String key;
   /**
    * Set only for the four categories that share the key "service-request".
    */
   private String subtype;

   static {
      // ALL has a null key and a null subtype; equals treats two null keys as equal.
      ALL = new MessageCategory(R.string.filter_apply_listener_text, null, null);
      BANK_OFFERS = new MessageCategory(R.string.preferences__bank_offers, "bank-offers", null);
      BANK_PRODUCTS = new MessageCategory(R.string.preferences__bank_products, "bank-products", null);
      DECLINED_TRANSACTIONS = new MessageCategory(R.string.preferences__declined_transactions, "declined-transactions", null);
      DEVICE_AND_CHANNEL_MANAGEMENT = new MessageCategory(R.string.virtual_comm_type_device_and_channel_management, "device-and-channel-management", null);
      NOTIFICATIONS_GENERAL = new MessageCategory(R.string.virtual_comm_type_notifications_general, "notifications-general", null);
      INCOMING_TRANSACTIONS = new MessageCategory(R.string.preferences__incoming_transactions, "incoming-transactions", null);
      OUTGOING_TRANSACTIONS = new MessageCategory(R.string.preferences__outgoing_transactions, "outgoing-transactions", null);
      CUSTOM_EVENTS = new MessageCategory(R.string.virtual_comm_type_custom_events, "custom-events", null);
      SYSTEM_NOTIFICATIONS = new MessageCategory(R.string.virtual_comm_type_system_notifications, "system-notifications", null);
      CUSTOMER_CASES = new MessageCategory(R.string.virtual_comm_type_customer_cases, "customer-cases", null);
      COMPLAINT = new MessageCategory(R.string.virtual_comm_type_complaint, "complaint", null);
      // These four differ from each other only in subtype.
      GENERAL_ENQUIRY = new MessageCategory(R.string.virtual_comm_type_generalenquiryquestion, "service-request", "generalenquiryquestion");
      SUGGESTION = new MessageCategory(R.string.virtual_comm_type_suggestion, "service-request", "suggestion");
      OTHER_REQUEST = new MessageCategory(R.string.virtual_comm_type_other, "service-request", "other");
      SERVICE_REQUEST = new MessageCategory(R.string.virtual_comm_type_servicerequest, "service-request", "servicerequest");
   }

   private MessageCategory(int resourceId, String key, String subtype) {
      this.resourceId = resourceId;
      this.key = key;
      this.subtype = subtype;
   }

   /**
    * ALL followed by six message categories in display order; the shared instances are returned,
    * with names resolved, rather than copies.
    */
   public static MessageCategory[] allCategories(Context context) {
      return new MessageCategory[]{ALL.resolveDisplayName(context), BANK_OFFERS.resolveDisplayName(context), BANK_PRODUCTS.resolveDisplayName(context), INCOMING_TRANSACTIONS.resolveDisplayName(context), OUTGOING_TRANSACTIONS.resolveDisplayName(context), DECLINED_TRANSACTIONS.resolveDisplayName(context), DEVICE_AND_CHANNEL_MANAGEMENT.resolveDisplayName(context)};
   }

   /**
    * CUSTOMER_CASES followed by the five service categories.
    */
   public static MessageCategory[] customerCategories(Context context) {
      return new MessageCategory[]{CUSTOMER_CASES.resolveDisplayName(context), GENERAL_ENQUIRY.resolveDisplayName(context), SERVICE_REQUEST.resolveDisplayName(context), SUGGESTION.resolveDisplayName(context), COMPLAINT.resolveDisplayName(context), OTHER_REQUEST.resolveDisplayName(context)};
   }

   /**
    * The same five service categories as customerCategories, without CUSTOMER_CASES.
    */
   public static MessageCategory[] serviceCategories(Context context) {
      return new MessageCategory[]{GENERAL_ENQUIRY.resolveDisplayName(context), SERVICE_REQUEST.resolveDisplayName(context), SUGGESTION.resolveDisplayName(context), COMPLAINT.resolveDisplayName(context), OTHER_REQUEST.resolveDisplayName(context)};
   }

   /**
    * Writes the name into this shared instance and returns it, so the arrays can be built inline;
    * the most recent Context decides the name.
    */
   private MessageCategory resolveDisplayName(Context context) {
      this.displayName = context.getString(this.resourceId);
      return this;
   }

   public final String getKey() {
      return this.key;
   }

   public final String getSubtype() {
      return this.subtype;
   }

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof MessageCategory)) {
         return false;
      }

      MessageCategory category = (MessageCategory)other;
      String ownKey = this.key;
      String otherKey = category.key;
      // Two null keys count as equal, and so do two null subtypes below.
      if(ownKey == otherKey || (ownKey != null && ownKey.equals(otherKey))) {
         String ownSubtype = this.subtype;
         String otherSubtype = category.subtype;
         if(ownSubtype == otherSubtype || (ownSubtype != null && ownSubtype.equals(otherSubtype))) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      int keyHash = this.key != null ? this.key.hashCode() : 0;
      // The result equals 38 * keyHash + subtypeHash and wraps on int overflow; for ALL, both
      // parts are 0, which gives 0.
      return keyHash + (keyHash * 37 + (this.subtype != null ? this.subtype.hashCode() : 0));
   }

   @Override
   public final String toString() {
      // Null until one of the factories has resolved the name.
      return this.displayName;
   }
}
