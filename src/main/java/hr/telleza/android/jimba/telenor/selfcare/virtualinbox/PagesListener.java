/*
 * Implemented by the host activity; the abstract fragment passes currentPage, the loaded page
 * number and the total page count, in that order.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

public interface PagesListener {
   void onPagesChanged(int currentPage, int total, int page);
}
