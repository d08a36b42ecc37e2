package hr.telleza.android.jimba.telenor.prelogin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import hr.telleza.android.fragment.MapPagerAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.contactus.ContactActivity;
import hr.telleza.android.jimba.telenor.personalize.ActivateApplicationActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.PreloginProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.registration.CampaignOfferCallback;
import hr.telleza.android.jimba.telenor.registration.RegistrationDataReceiver;
import hr.telleza.android.jimba.telenor.registration.CurrentAccountOpeningActivity;
import hr.telleza.android.jimba.telenor.registration.shiptoorder.ShipToOrderActivity;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CampaignInfoPreloginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CampaignInfoPreloginLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CampaignInfoPreloginResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DeviceProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.VisitorProfileTN;

import java.util.Objects;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

/**
 * Prelogin screen: language switch, entry buttons, a pager of campaigns or news, and the
 * phone-state and location permission prompts with their denial dialogs.
 */
public final class WelcomeFragment extends TelenorFragment implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, ButtonListener, CampaignSelectionListener,
		CampaignInfoPreloginErrorHandler, CampaignInfoPreloginResultHandler {

    private CirclePageIndicator pageIndicator;
    private MapPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private CampaignOfferInfoTN campaign;

    /**
     * Static, so the count outlives this fragment instance. onRequestPermissionsResult either sets
     * it to 2 or increments it, and onChoice acts only when it is exactly 1.
     */
    private static int permissionState;
	private boolean locationRequested;
	private boolean phoneStateRequested;
    private boolean awaitingPermissionResult;

    private int[] grantResults;
    private int requestCode;

	/**
	 * Side effect: every check marks phone state as requested. Callers that want the location
	 * dialog must clear this flag afterwards, as the ATM button does.
	 */
	private boolean hasPhoneStatePermission() {
		phoneStateRequested = true;
		return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Side effect: marks location as requested, the same way the phone-state check does.
	 */
	private boolean hasLocationPermission() {
        locationRequested = true;
        return ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void openAtmShopFinder() {
        if (TelenorUtils.isMapAvailable(getActivity())) {
            startActivity(new Intent(getActivity(), AtmShopFinderActivity.class));
        }
    }

	private void showNewsPage() {
		Bundle args = new Bundle();
		boolean isEnglish = "en".equals(((TelenorApp) Objects.requireNonNull(getContext())
				.getApplicationContext()).getLang());

		// English gets the first news id and any other language gets the second.
		args.putInt("news_id", isEnglish ? R.drawable.news_en : R.drawable.news_sr);
		pagerAdapter.addTab(null, NewsFragment.class, args);
		viewPager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(viewPager);
	}

    @Override
	public final void onResume() {
        super.onResume();

		// Stays true only while a permission result is stored. Only the first denied entry raises
		// a dialog, and location wins over phone state when both flags are set for request 101.
		if (awaitingPermissionResult) {
			for (int result : grantResults) {
				if (result == PackageManager.PERMISSION_DENIED) {
					if (locationRequested && requestCode == 101) {
						MessageDialog.show(getFragmentManager(), getString(R.string.permission_title),
								getString(R.string.permission_location_denied_message), getString(R.string.permission_ok),
								0, "WelcomeFragment", 0);

						locationRequested = false;

					} else if (phoneStateRequested) {
						MessageDialog.show(getFragmentManager(), getString(R.string.permission_title),
								getString(R.string.permission_phone_state_denied_message), getString(R.string.permission_ok),
								0, "WelcomeFragment", 0);

						phoneStateRequested = false;
					}

					break;
				}
			}

			awaitingPermissionResult = false;
		}

		// Request code 101 is the location request from the ATM button. The stored code is
		// cleared here, so this check runs once per permission result.
		if (requestCode == 101) {
			requestCode = 0;
			if (hasLocationPermission()) {
				openAtmShopFinder();
			}
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        RegistrationDataReceiver listener;

		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				listener = TelenorUtils.findFragmentOfType(null,
						this, RegistrationDataReceiver.class);

				if (listener != null) {
					listener.onRegistrationDataReceived(null);
				}

			} else if (resultCode == 3) {
                // Result code 3 from account opening hands its registration data on to
                // ShipToOrderActivity (request 3).
                Intent intent = new Intent(getActivity(), ShipToOrderActivity.class);
				intent.putExtra("registrationData", (Parcelable) data.getParcelableExtra("registrationData"));
				startActivityForResult(intent, 3);
			}

		} else if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				CampaignOfferCallback callback = TelenorUtils.findFragmentOfType(
						null, this, CampaignOfferCallback.class);

				if (callback != null) {

                    callback.onCampaignOfferSelected(data.getParcelableExtra("campaign"), data.getBooleanExtra("logged_in", false));
                }
			}

		} else if (requestCode == 3) {
            listener = TelenorUtils.findFragmentOfType(null,
                    this, RegistrationDataReceiver.class);

            if (listener != null) {
                listener.onRegistrationDataReceived(null);
            }
        }
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode,
												 String[] permissions,
												 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }

        // Only the first entry is read, because each request here asks for a single permission.
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
			permissionState = 2;

			awaitingPermissionResult = false;

			// The permission check sets phoneStateRequested to true again, so the flag is cleared
			// explicitly afterwards.
			if (phoneStateRequested && !hasPhoneStatePermission()) {
				if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
					MessageDialog.show(getFragmentManager(), getString(R.string.permission_title),
							getString(R.string.permission_phone_state_message), getString(R.string.permission_ok),
							0, "WelcomeFragment", 0);
				}

				phoneStateRequested = false;

			} else if (locationRequested) {
				if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
					MessageDialog.show(getFragmentManager(), getString(R.string.permission_title),
							getString(R.string.permission_location_message), getString(R.string.permission_ok),
							0, "WelcomeFragment", 0);
				}

				locationRequested = false;
			}

        } else {
			awaitingPermissionResult = true;

            permissionState++;
		}

        // Stored for F(), which shows the deferred denial dialog and handles request 101.
        this.grantResults = grantResults;
		this.requestCode = requestCode;
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            campaign = savedInstanceState.getParcelable("campaign");
        }
	}

    @Override
    public final void onResult(CampaignOfferInfoItemsTN campaignOfferInfoItemsTN) {
        // If there are no campaigns, or the list is null, the news page is shown instead.
        if (campaignOfferInfoItemsTN.getItems() == null || !(campaignOfferInfoItemsTN.getItems().size() > 0)) {
            showNewsPage();
            return;
        }

        // Every item goes into the session, but only PreLogin and ProductCatalog placements get a
        // tab. If none of them match, the pager stays empty and no news page is shown.
        UserSession.requireSession().setArrangements(campaignOfferInfoItemsTN.getItems());

        for (int i = 0; i < campaignOfferInfoItemsTN.getItems().size(); i++) {
            // Only the ProductCatalog comparison trims the placement. A padded "PreLogin" would
            // not match.
            if (((CampaignOfferInfoTN) campaignOfferInfoItemsTN.getItems().get(i)).getZoneCode().equalsIgnoreCase("PreLogin") || ((CampaignOfferInfoTN) campaignOfferInfoItemsTN.getItems().get(i)).getZoneCode().trim().equalsIgnoreCase("ProductCatalog")) {
                Bundle args = new Bundle();
                args.putParcelable("campaign", (Parcelable) campaignOfferInfoItemsTN.getItems().get(i));
                args.putParcelable("campaign_image", null);
                args.putBoolean("loggedin", false);
                pagerAdapter.addTab(null, CampaignFragment.class, args);
            }
        }
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    public final void onCampaignSelected(CampaignOfferInfoTN campaign) {
        this.campaign = campaign;
        AppPreferences.setInDemo(getActivity(), false);
        startActivityForResult(new Intent(getActivity(), ActivateApplicationActivity.class).putExtra("campaign", this.campaign).putExtra("logged_in", false), 2);
    }

    @Override
    public final boolean onError(ClientException clientException) {
        // Server errors show a dialog and no news page. Every other error falls back to news.
        // Either way the error counts as handled.
        if (ErrorCodes.isServerError(clientException.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
            return true;
        }

        showNewsPage();
        return true;
    }

    @Override
	protected final void bindViews(View view) {
		// The session is cleared before the loader runs, so arrangements from its result are not
		// wiped afterwards.
		UserSession.requireSession().clear();
		RadioGroup radioGroup = view.findViewById(R.id.rg_lang);
		// The saved language is checked before the listener is attached. Otherwise this initial
		// check would trigger a restart.
		radioGroup.check("en".equals(TelenorUtils.getTelenorApp(getActivity())
				.getLang()) ? R.id.rb_en : R.id.rb_sr);
		radioGroup.setOnCheckedChangeListener(this);
		((Button) view.findViewById(R.id.btn_get_card)).setOnClickListener(this);
		((Button) view.findViewById(R.id.btn_have_card)).setOnClickListener(this);
		view.findViewById(R.id.btn_exchange_rates).setOnClickListener(this);
		view.findViewById(R.id.btn_contact).setOnClickListener(this);
		view.findViewById(R.id.btn_atm_shops).setOnClickListener(this);
		view.findViewById(R.id.btn_tariffs).setOnClickListener(this);
		view.findViewById(R.id.btn_demo).setOnClickListener(this);
		view.findViewById(R.id.welcome_hidden_1).setVisibility(View.GONE);
		view.findViewById(R.id.welcome_hidden_4).setVisibility(View.GONE);
		view.findViewById(R.id.welcome_hidden_3).setVisibility(View.GONE);
		view.findViewById(R.id.welcome_hidden_5).setVisibility(View.GONE);
		view.findViewById(R.id.welcome_hidden_2).setVisibility(View.GONE);
		view.findViewById(R.id.welcome_hidden_6).setVisibility(View.GONE);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.page_indicator);
        // The adapter must exist before the loader's result or error adds tabs to it.
        pagerAdapter = new MapPagerAdapter(getActivity(), getChildFragmentManager());


        CampaignInfoPreloginLoader campaignInfoPreloginLoader = new CampaignInfoPreloginLoader().withArguments(
                new DeviceProfileTN(), "", new LocationProfileTN(), new VisitorProfileTN(), "mobile", "", "", "",
                TelenorUtils.getReportLanguage((Context) getActivity()), "", Integer.valueOf(16), Integer.valueOf(1), null, null
        );
        campaignInfoPreloginLoader.execute(getChildFragmentManager());

		UserSession.requireSession().setPendingFlag(null);
        // Runtime permission requests exist only from API 23 (M) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPhoneStatePermission()) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
            }
        }
	}

	@Override
	public final void onChoice(int which) {
        // Posted rather than run directly, so the restart happens after the current dialog
        // callback returns.
        if (which == 0 && permissionState == 1) {
            new Handler().post(new ActivityRestarter(this));
        }
    }

	@Override
	protected final int getLayoutId() {
		return R.layout.welcome_fragment;
	}

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same "campaign" key that a(Bundle) reads back.
        outState.putParcelable("campaign", this.campaign);
    }

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		String lang = checkedId == R.id.rb_en ? "en" : "sr";
		TelenorUtils.getTelenorApp(getActivity()).setLanguage(lang);
		Bundle bundle = new Bundle();
		bundle.putBoolean("languageChanged", true);
		// The activity is restarted with languageChanged set so that the new language is applied.
		ActivityNavigator.restartActivity(getActivity(), bundle);
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_have_card:
                // Both registration flows need phone-state permission. Without it, the denial
                // dialog is shown and nothing is started.
                if (hasPhoneStatePermission()) {
					AppPreferences.setInDemo(getActivity(), false);
					startActivityForResult(new Intent(getActivity(), ActivateApplicationActivity.class), 2);

				} else {
					MessageDialog.show(getFragmentManager(), getString(R.string.permission_title),
							getString(R.string.permission_phone_state_message), getString(R.string.permission_ok),
							0, "WelcomeFragment", 0);
				}

				break;
			case R.id.btn_get_card:
                if (hasPhoneStatePermission()) {
					AppPreferences.setInDemo(getActivity(), false);
					startActivityForResult(new Intent(getActivity(), CurrentAccountOpeningActivity.class), 1);

				} else {
					MessageDialog.show(getFragmentManager(), getString(R.string.permission_title),
							getString(R.string.permission_phone_state_message), getString(R.string.permission_ok),
							0, "WelcomeFragment", 0);
				}

				break;
			case R.id.btn_tariffs:
				AppPreferences.setInDemo(getActivity(), false);
				startActivity(new Intent(getActivity(), PreloginProductCatalogueActivity.class));
				break;
			case R.id.btn_exchange_rates:
				AppPreferences.setInDemo(getActivity(), false);
				startActivity(new Intent(getActivity(), PreloginExchangeRateActivity.class));
				break;
			case R.id.btn_atm_shops:
                // Cleared so that a location result is not treated as a phone-state denial.
                phoneStateRequested = false;

                // Below API 23 the permission is granted at install, so the finder opens directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasLocationPermission()) {
					openAtmShopFinder();

				} else {
					requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
				}

				break;
			case R.id.btn_contact:
				AppPreferences.setInDemo(getActivity(), false);
				startActivity(new Intent(getActivity(), ContactActivity.class));
				break;
			case R.id.btn_demo:
				// Demo is the only entry that sets demo mode on. The campaign passed on is null
				// unless one was selected or restored.
				AppPreferences.setInDemo(getActivity(), true);
                WelcomeActivity welcomeActivity = TelenorUtils.findFragmentOfType(
                        null, this, WelcomeActivity.class
                );

                if (welcomeActivity != null) {
                    welcomeActivity.loadCampaign(this.campaign);
                }

				break;
		}
	}

}
