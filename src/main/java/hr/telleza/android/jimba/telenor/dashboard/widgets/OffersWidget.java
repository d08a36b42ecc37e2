/*
 * Fills a swipeable pager of campaign offers on the dashboard, with a circle indicator, and falls
 * back to two fixed news slides. bindViews creates the adapter and finds the views, then starts a
 * campaign info request on the child fragment manager. Its outcome comes back through onResult or
 * onCampaignInfoError, the handler methods this fragment implements. A result with items also
 * replaces the campaign list kept in the user session. A popup menu with one item is set up but
 * hidden, and its item click is passed to the parent through notifyParent.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.fragment.MapPagerAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.prelogin.CampaignFragment;
import hr.telleza.android.jimba.telenor.prelogin.NewsFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.ItemSelectListener;
import hr.telleza.android.widget.MenuPopupImageView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DeviceProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.VisitorProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CampaignInfoErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CampaignInfoLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CampaignInfoResultHandler;

public class OffersWidget extends DashboardWidget implements ItemSelectListener, CampaignInfoErrorHandler, CampaignInfoResultHandler {
    private ViewPager viewPager;
    private MapPagerAdapter pagerAdapter;
    private CirclePageIndicator pageIndicator;

    /**
     * Fallback content of two news slides, each given a drawable resource id. It is used when no
     * dashboard campaign is found or a non-server error arrives.
     */
    private void setupPager() {
        Bundle firstNewsArgs = new Bundle();
        firstNewsArgs.putInt("news_id", R.drawable.login_bg_2);
        pagerAdapter.addTab(null, NewsFragment.class, firstNewsArgs);
        Bundle secondNewsArgs = new Bundle();
        secondNewsArgs.putInt("news_id", R.drawable.login_bg_3);
        pagerAdapter.addTab(null, NewsFragment.class, secondNewsArgs);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dashboardwidget_offers;
    }

    @Override
    public DashboardWidgetType getWidgetType() {
        return DashboardWidgetType.offers;
    }

    @Override
    public void onItemClick(int position, AdapterView parent, View view, int viewType, long id) {
        notifyParent();
    }

    @Override
    public void onResult(CampaignOfferInfoItemsTN result) {
        // True only when the result has at least one item. A null or empty list goes straight to
        // the fallback pager.
        if ((result.getItems() == null || result.getItems().size() <= 0) ? false : true) {
            // The previous session list is cleared before the new items are stored in the session.
            if (UserSession.requireSession().getTertiaryList() != null && !UserSession.requireSession().getTertiaryList().isEmpty()) {
                UserSession.requireSession().getTertiaryList().clear();
            }
            UserSession.requireSession().setTertiaryList(result.getItems());

            for (int i = 0; i < result.getItems().size(); i++) {
                // Only items whose zone code is Dashboard, ignoring case, become pages. For
                // example, 5 items with 2 such zones give 2 campaign tabs. getZoneCode must not
                // return null here.
                if (((CampaignOfferInfoTN) result.getItems().get(i)).getZoneCode().equalsIgnoreCase("Dashboard")) {
                    Bundle campaignArgs = new Bundle();
                    campaignArgs.putParcelable("campaign", (Parcelable) result.getItems().get(i));
                    // No image is passed, and the page is marked as shown to a logged-in user.
                    campaignArgs.putParcelable("campaign_image", null);
                    campaignArgs.putBoolean("loggedin", true);
                    pagerAdapter.addTab(null, CampaignFragment.class, campaignArgs);
                }
            }

            // When any tab exists, the pager and indicator are attached and the fallback is
            // skipped. Otherwise execution falls through to setupPager.
            if (pagerAdapter.getCount() != 0) {
                viewPager.setAdapter(pagerAdapter);
                pageIndicator.setViewPager(viewPager);
                return;
            }
        }

        setupPager();
    }

    @Override
    public boolean onCampaignInfoError(ClientException error) {
        // Server errors show a timeout dialog and leave the pager without tabs. Both paths report
        // the error as handled by returning true.
        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.activity_title_error),
                    getString(R.string.error_connection_timeout));
            return true;
        }

        if (!AppPreferences.isInDemo(getActivity())) {
            // Other errors show a short toast outside demo mode. Concatenating with an empty
            // string turns a null message into the text null.
            Toast.makeText(getActivity(), error.getMessage() + "", Toast.LENGTH_SHORT).show();
        }
        setupPager();
        return true;
    }

    @Override
    protected void bindViews(View view) {
        // onResult and setupPager add tabs to this adapter, so it is created before the request
        // starts.
        pagerAdapter = new MapPagerAdapter(getActivity(), getChildFragmentManager());
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.card_pager_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.offer_pager);

        // Requests campaign info for the session's party id and report language; the other
        // arguments are passed empty, newly built or null.
        CampaignInfoLoader loader =
                new CampaignInfoLoader().withArguments(new DeviceProfileTN(), "", new LocationProfileTN(), new VisitorProfileTN(),
                        "mobile", UserSession.requireSession().getProfile().getPartyId(), "", "", TelenorUtils.getReportLanguage((Context) getActivity()), "",
                        16, 1, null, null);
        loader.execute(getChildFragmentManager());

        MenuPopupImageView menu = (MenuPopupImageView) view.findViewById(R.id.popup_menu);
        menu.setAdapter(new ItemAdapter(getActivity()).addItem(new DashboardMenuItem(R.string.notifications_arrangements_status_title, -1)));
        menu.setItemClickListener(this);

        // The menu is wired but GONE, so it cannot be tapped while it stays hidden.
        menu.setVisibility(View.GONE);
    }
}
