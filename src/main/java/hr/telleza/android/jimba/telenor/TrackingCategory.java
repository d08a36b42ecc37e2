/*
 * Analytics category labels; toString appends Category to the label, so DASHBOARD prints
 * DashboardCategory.
 */
package hr.telleza.android.jimba.telenor;

public enum TrackingCategory {
  SELF_CARE("SelfCare"),
  SUPPORT("Support"),
  VIRTUAL_INBOX("VirtualInbox"),
  ATM_BRANCH("ATM_BranchMap"),
  DASHBOARD("Dashboard"),
  MY_ACCOUNTS("MyAccounts"),
  PAYMENTS("Payments"),
  CARDS("Cards"),
  CURRENCY_EXCHANGE("CurrencyExchange"),
  PRODUCT_CATALOGUE("ProductCatalogue");
  private final String label;

  TrackingCategory(String label) {
    this.label = label;
  }

  @Override
  public final String toString() {
    return label + "Category";
  }
}
