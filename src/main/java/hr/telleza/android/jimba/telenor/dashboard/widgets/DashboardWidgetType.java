/*
 * Lists the widget kinds that dashboard widgets report through getWidgetType.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

public enum DashboardWidgetType
{
	quickpay, offers, accountActivity, tipOfTheDay, transactionOverview, nearestATM, exchangeList
}
