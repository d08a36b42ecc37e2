/*
 * Receives a deep link, starts the screen it names and finishes itself. On a plain launch the
 * link's path is taken from the intent data and saved under DeepLinkUrl; without the typedPin
 * extra only product-matching and campaign links are opened, and others go to the welcome screen.
 * When started with typedPin true, the path comes from the DeepLinkUrl extra, the saved copy is
 * overwritten, and the path is matched by substring against a fixed list of sections, with the
 * dashboard as the fallback. parseDeepLink and openScreen both start the target and then call
 * finish.
 */
package hr.telleza.android.jimba.telenor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.cards.CardsListActivity;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.exchange.CurrencyBuySellActivity;
import hr.telleza.android.jimba.telenor.exchange.CurrencyExchangeActivity;
import hr.telleza.android.jimba.telenor.myaccounts.MyAccountsActivity;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.billpresentment.BillsListActivity;
import hr.telleza.android.jimba.telenor.payments.fcy.FCYNewPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.p2p.P2EmailActivity;
import hr.telleza.android.jimba.telenor.payments.p2p.P2MobileActivity;
import hr.telleza.android.jimba.telenor.payments.standingorders.StandingOrdersActivity;
import hr.telleza.android.jimba.telenor.payments.templates.TemplatesActivity;
import hr.telleza.android.jimba.telenor.payments.topup.PrepaidTopupActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.CampaignsProvisioningFormActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.selfcare.MyFoldersActivity;
import hr.telleza.android.jimba.telenor.selfcare.PreferencesActivity;
import hr.telleza.android.jimba.telenor.selfcare.authentication.AuthenticationActivity;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.MyProfileActivity;
import hr.telleza.android.jimba.telenor.selfcare.productapp.ProductApplicationStatusActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.utils.Prefs;

import java.util.StringTokenizer;

public class LinkDispacherActivity
		extends TelenorPreloginActivity {
	/**
	 * Path of the link being routed; when it is null, routing opens the welcome screen.
	 */
	public String deepLink;

	/**
	 * prefix, section, productId, productKind and campaignId are filled by parseDeepLink from
	 * successive path segments and stay null when a segment is missing.
	 */
	public String prefix;

	public String section;

	public String productId;

	public String productKind;

	public String campaignId;

	@Override
	protected final int getLayoutId() {
		return R.layout.link_dispatcher_activity;
	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		View root = findViewById(R.id.deeplink_screen);
		TelenorUtils.applyWindowInsets(root, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// typedPin decides the source: true takes the link from the DeepLinkUrl extra, false takes
		// it from the intent's data URI.
		if (this.getIntent().getBooleanExtra("typedPin", false)) {
			this.deepLink = this.getIntent().getStringExtra("DeepLinkUrl");
			this.routeDeepLink();
		} else {
			Intent it = this.getIntent();
			Uri uri = it.getData();
			// With no typedPin and no data URI nothing is started and finish is not called, so the
			// dispatcher layout stays on screen.
			if (uri != null) {
				this.deepLink = it.getData().getPath();
				// Stored with commit, which writes synchronously, before routing begins.
				Prefs.getPreferences(this)
						.edit()
						.putString("DeepLinkUrl", this.deepLink)
						.commit();
				this.routeDeepLink();
				return;
			}
		}
	}
	/**
	 * Overwrites DeepLinkUrl rather than removing the key; it is called after a typed-PIN route is
	 * chosen and after parseDeepLink dispatches.
	 */
	private void clearDeepLink() {
		Prefs.getPreferences(this)
				.edit()
				.putString("DeepLinkUrl", "")
				.commit();
	}

	/**
	 * Branches are tested top to bottom with String.contains, so the first section found anywhere
	 * in the path wins and their order matters; the saved link is cleared before matching.
	 */
	private void routeDeepLink() {
		Class<?> classTo = null;
		if (this.deepLink != null) {
			if (this.getIntent().getBooleanExtra("typedPin", false)) {
				this.clearDeepLink();
				if (this.deepLink.contains("/accounts")) {
					classTo = MyAccountsActivity.class;
				} else if (this.deepLink.contains("/transactions")) {
					classTo = TransactionsListActivity.class;
				} else if (this.deepLink.contains("/p2ptransferbyphone")) {
					classTo = P2MobileActivity.class;
				} else if (this.deepLink.contains("/p2ptransfer")) {
					classTo = P2EmailActivity.class;
				} else if (this.deepLink.contains("/credittransfer")) {
					classTo = DomesticPaymentActivity.class;
				} else if (this.deepLink.contains("/foreigncurrencypayment")) {
					classTo = FCYNewPaymentActivity.class;
				} else if (this.deepLink.contains("/topuptransfer")) {
					classTo = PrepaidTopupActivity.class;
				} else if (this.deepLink.contains("/templates")) {
					classTo = TemplatesActivity.class;
				} else if (this.deepLink.contains("/standingorders")) {
					classTo = StandingOrdersActivity.class;
				} else if (this.deepLink.contains("/billpayment")) {
					classTo = BillsListActivity.class;
				} else if (this.deepLink.contains("/cards")) {
					classTo = CardsListActivity.class;
				} else if (this.deepLink.contains("/currencyexchange")) {
					classTo = CurrencyBuySellActivity.class;
				} else if (this.deepLink.contains("/exchangetransactions")) {
					classTo = CurrencyExchangeActivity.class;
				} else if (this.deepLink.contains("/myprofile")) {
					classTo = MyProfileActivity.class;
				} else if (this.deepLink.contains("/mydocuments")) {
					classTo = MyFoldersActivity.class;
				} else if (this.deepLink.contains("/authentication")) {
					classTo = AuthenticationActivity.class;
				} else if (this.deepLink.contains("/productapplications")) {
					classTo = ProductApplicationStatusActivity.class;
				} else if (this.deepLink.contains("/preferences")) {
					classTo = PreferencesActivity.class;
				} else if (this.deepLink.contains("/productmatching")) {
					classTo = ProductCatalogueActivity.class;
				} else if (this.deepLink.contains("/ProductMatching") || this.deepLink.contains("campaign")) {
					this.parseDeepLink();
					return;
				} else {
					classTo = DashboardActivity.class;
				}
			} else {
				// Without a typed PIN only product and campaign links are opened directly
				this.parseDeepLink();
				return;
			}
		} else {
			// A null path, such as a missing DeepLinkUrl extra, opens the welcome screen.
			classTo = WelcomeActivity.class;
		}
		this.openScreen(classTo);
	}

	/**
	 * Starts cls and finishes this activity; the openExchangeTransactions extra is added whenever
	 * the path contains /exchangetransactions, whatever cls is.
	 */
	private void openScreen(Class<?> cls) {
		final Intent intent = new Intent(this, cls);
		if (this.deepLink != null && this.deepLink.contains("/exchangetransactions")) {
			intent.putExtra("openExchangeTransactions", true);
		}

		startActivity(intent);
		finish();
	}

	/**
	 * Splits on "/" and skips empty segments. "/x/productmatching/42/loan/7" gives prefix x,
	 * section productmatching, productId 42, kind loan and campaign 7. With fewer than two segments
	 * the welcome screen opens. Missing trailing ids stay null and are sent as null extras.
	 */
	private void parseDeepLink() {
		final StringTokenizer stringTokenizer = new StringTokenizer(this.deepLink, "/");
		// A single segment such as /campaign gives no section to dispatch on.
		if (stringTokenizer.countTokens() < 2) {
			openScreen(WelcomeActivity.class);
			return;
		}
		this.prefix = stringTokenizer.nextToken();
		this.section = stringTokenizer.nextToken();
		// Compared ignoring case, so ProductMatching and productmatching both match here; the
		// optional id, kind and campaign segments are read in that order.
		if (this.section.equalsIgnoreCase("productmatching")) {
			if (stringTokenizer.hasMoreTokens()) {
				this.productId = stringTokenizer.nextToken();
			}
			if (stringTokenizer.hasMoreTokens()) {
				this.productKind = stringTokenizer.nextToken();
			}
			if (stringTokenizer.hasMoreTokens()) {
				this.campaignId = stringTokenizer.nextToken();
			}

			final Intent intent = new Intent(this, ProductCatalogueActivity.class);
			intent.putExtra("EXTRA_PRODUCT_KIND", this.productKind);
			intent.putExtra("productId", this.productId);
			intent.putExtra("EXTRA_PRODUCT_CAMPAIGN_ID", this.campaignId);
			startActivity(intent);

			this.clearDeepLink();
			finish();

		} else if (section.equalsIgnoreCase("Campaign") && stringTokenizer.hasMoreTokens()) {

			// A campaign link without a third segment opens the welcome screen instead.
			campaignId = stringTokenizer.nextToken();

			// The third segment is taken as the campaign id and any later segments are ignored;
			// the form is opened with loggedin set to true.
			final Intent intent = new Intent(this, CampaignsProvisioningFormActivity.class);
			intent.putExtra("loggedin", true);
			intent.putExtra("campaignId", campaignId);
			startActivity(intent);

			clearDeepLink();
			finish();
		} else {
			// Reached for any other section, or for a campaign link without an id; the saved link
			// is left as it is.
			openScreen(WelcomeActivity.class);
		}
	}
}
