package hr.telleza.android.jimba.telenor.base.menu;

/**
 * Menu sections an activity reports as current through getCurrentSection.
 */
public enum MenuSection {
    DASHBOARD,ACCOUNTS,PAYMENTS,CARDS,EXCHANGE,CATALOGUE,SELFCARE,SUPPORT;

}
