/*
 * Click handler for a campaign screen's action button. It chooses what to do from the session
 * state, the campaign's redirect URI, and the name of the back-stack entry under the screen.
 * Without a session it leaves demo mode and opens the redirect URI if there is one. Otherwise it
 * hands the campaign to the activity when coming from WelcomeFragment, or shows an mToken
 * activation dialog when coming from PreloginFragment. With a session, a campaign with no redirect
 * opens the provisioning form, possibly swapped for a matching web-provisioning offer; a campaign
 * with a redirect runs ProductMatchingRequest.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.productcatalogue.CampaignsProvisioningFormActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;

import java.util.List;

import rs.brarilor.R;

final class PreloginClickHandler implements View.OnClickListener {

    final CampaignFragment owner;

    PreloginClickHandler(CampaignFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        v.getContext();

        // name of the previous back stack entry decides where the click came from
        int backStackCount = owner.getActivity().getSupportFragmentManager().getBackStackEntryCount();
        String parentName;
        if (backStackCount > 0) {
            final FragmentManager fragmentManager = owner.getActivity().getSupportFragmentManager();
            backStackCount--;
            // Reads the top entry: with 3 entries, count becomes 2 and entry 2 is read. An empty
            // stack gives "", which matches neither name below, so nothing happens.
            parentName = fragmentManager.getBackStackEntryAt(backStackCount).getName();
        } else {
            parentName = "";
        }

        if (!UserSession.requireSession().isInitialized()) {
            AppPreferences.setInDemo(owner.getActivity(), false);
            final String redirectUrl = owner.findRedirectUri();
            if (!TextUtils.isEmpty(redirectUrl)) {
                owner.openUri(redirectUrl);
            } else if (parentName.equals("WelcomeFragment")) {
                ((CampaignSelectionListener) owner.getActivity()).onCampaignSelected(owner.campaign);
            } else if (parentName.equals("PreloginFragment")) {
                MessageDialog.show(owner.getChildFragmentManager(),
                        owner.getString(R.string.mtoken_activation_info),
                        owner.getString(R.string.how_to_mtoken_activation), owner.getString(R.string.close), 2,
                        "CampaignFragment");
            }
        } else {
            owner.findRedirectUri();

            if (owner.campaign != null) {
                if (TextUtils.isEmpty(owner.campaign.getRedirectUri())) {
                    // This branch is reached only with an initialized session, so the check
                    // normally picks getTertiaryList.
                    final List<CampaignOfferInfoTN> offers = UserSession.requireSession().isInitialized()
                            ? UserSession.requireSession().getTertiaryList()
                            : UserSession.requireSession().getArrangements();
                    // The last offer with the clicked campaign's id that has a provisioning form and
                    // type "WebProvisioning" (case-insensitive) replaces the campaign. If no offer
                    // matches, the clicked campaign is kept.
                    for (final CampaignOfferInfoTN offer : offers) {

                        // Ids are compared as strings, so boxed and primitive ids compare by
                        // value. Two null ids both become "null" and count as a match.
                        if (offer.getProvisioningForm() != null && offer.getProvisioningType() != null
                                && offer.getProvisioningType().equalsIgnoreCase("WebProvisioning")
                                && String.valueOf(offer.getCampaignId())
                                        .equals(String.valueOf(owner.campaign.getCampaignId()))) {
                            // The owner's campaign field itself is replaced, so later clicks start
                            // from the substituted offer.
                            owner.campaign = offer;
                        }
                    }

                    // The extra key is spelled "Campaing", and the receiving activity must read it
                    // with that exact spelling.
                    owner.startActivity(new Intent(owner.getActivity(), CampaignsProvisioningFormActivity.class)
                            .putExtra("Campaing", owner.campaign).putExtra("loggedin", owner.loggedIn)
                            .putExtra("campaignId", owner.campaign.getCampaignId()));
                } else {
                    // Campaigns with an external link open through ProductMatchingRequest instead of
                    // the provisioning form.
                    new ProductMatchingRequest().setParameters(owner.campaign.getCampaignCode(),
                            TelenorUtils.getReportLanguage(owner.getActivity()), "mobile",
                            owner.campaign.getRedirectUri())
                            .execute(owner.getChildFragmentManager());
                }
            }
        }
    }
}
