/*
 * Correspondence statuses, each paired with the lowercase string read through getValue, which is
 * sent with status changes and compared with item statuses.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

public enum CorrespondenceStatus {
   PENDING("pending"),
   SENT("sent"),
   FAILED("failed"),
   ARCHIVED("archived");

   private String value;

   private CorrespondenceStatus(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
