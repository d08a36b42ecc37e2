/*
 * Callbacks the inbox fragment uses to apply a search and to switch to the requests tab.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

public interface InboxSearchListener {
   void applySearch(String searchText, int page, String fragmentTag);

   void openRequestsTab();
}
