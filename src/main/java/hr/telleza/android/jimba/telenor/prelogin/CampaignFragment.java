/*
 * Shows one campaign's image and reacts when the user acts on it. onResume reads the campaign, the
 * login flag and an optional preloaded image from the arguments; without an image it starts a
 * CampaignImageLoader and shows a progress view until onBitmapLoaded. Choice 2 either hands the
 * campaign to the host activity or opens the campaign's redirect URI taken from the session. A
 * product match result triggers a CaptureCampaignResponseTask, and handleResult then opens the
 * product catalogue with the campaign and the product. The two error callbacks show a dialog only
 * for server errors.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.cache.BitmapCallback;
import hr.telleza.android.jimba.telenor.cache.CampaignImageLoader;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingResultHandler;

import java.util.List;

/**
 * Fragment that displays the requested campaign.
 */
public class CampaignFragment extends TelenorFragment implements BitmapCallback, ButtonListener,
    ProductMatchingErrorHandler,
    ProductMatchingResultHandler,
    CaptureCampaignResponseResultHandler,
    CaptureCampaignResponseErrorHandler {

  private ImageView imageView;
  private View progressView;
  /**
   * Set in onResult and passed to the catalogue in handleResult, so handleResult relies on
   * onResult having run first.
   */
  private ProductMatchingProductInfoTN product = null;
  CampaignOfferInfoTN campaign;
  /**
   * Latest loader started by onResume; onPause cancels it.
   */
  private CampaignImageLoader loadTask = null;
  boolean loggedIn = false;

  /**
   * Displays the given bitmap.
   *
   * @param bitmap the image to display
   */
  private void showImage(final Bitmap bitmap) {
    this.imageView.setImageBitmap(bitmap);
    // postInvalidate requests a redraw and may be called from any thread.
    this.imageView.postInvalidate();
    // The image only gets a click handler once a bitmap is shown, so taps during loading do
    // nothing.
    this.imageView.setOnClickListener(new PreloginClickHandler(this));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_campaign;
  }

  @Override
  protected void bindViews(View view) {
    this.imageView = view.findViewById(R.id.campaign_image);
    this.progressView = view.findViewById(R.id.progressBar);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Requires arguments; the campaign and the flag are read again on every resume.
    this.campaign = getArguments().getParcelable("campaign");
    this.loggedIn = getArguments().getBoolean("loggedin", false);

    // An image passed in the arguments skips loading entirely.
    final Bitmap bitmap =
        (Bitmap) getArguments().getParcelable("campaign_image");

    // The placeholder background and the spinner stay until an image is set.
    this.progressView.setVisibility(View.VISIBLE);
    imageView.setImageResource(R.drawable.color_background);


    if (bitmap == null) {
      // This fragment is passed as the BitmapCallback; onBitmapLoaded hides the progress view.
      this.loadTask = TelenorUtils.loadCampaignOffer(loggedIn, getActivity(), this, campaign);
    } else {
      showImage(bitmap);
      this.progressView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Only a loader that is still running is cancelled; a new one starts on the next resume if no
    // image was passed in.
    if (this.loadTask != null && !this.loadTask.isCancelled()) {
      this.loadTask.cancel(true);
    }
  }

  @Override
  public void onBitmapLoaded(final Bitmap bitmap) {
    showImage(bitmap);
    progressView.setVisibility(View.GONE);
  }

  @Override
  public boolean handleError(final ClientException e) {

    // Errors that are not server errors show nothing; true is returned in every case.
    if (ErrorCodes.isServerError(e.getErrorCode())) {
      MessageDialog
          .show(getFragmentManager(), getString(R.string.error_generic),
              getString(R.string.error_msg_server));
    }
    return true;
  }

  @Override
  public void onResult(ProductMatchingProductInfoTN data) {
    product = data;
    // Sends the campaign response with the fixed values "mobile" and "qualified", the stored
    // customer id, and the campaign's id and product code. This fragment also implements
    // CaptureCampaignResponseResultHandler, whose handleResult is below.
    new CaptureCampaignResponseTask()
        .withArguments(null,
            null,
            "mobile",
            "qualified",
            null,
            AppPreferences.getCustomerId(getActivity()),
            campaign.getCampaignId(),
            campaign.getProductCode() == null ? null : campaign.getProductCode(),
            null, null, false)
        .execute(getChildFragmentManager());
  }

  @Override
  public void handleResult(CommandResultTN result) {
    // Demo mode ends before the catalogue opens, and the catalogue is started as logged in
    // whatever the loggedIn field holds.
    AppPreferences.setInDemo(getActivity(), false);
    startActivity(
        new Intent(getActivity(), ProductCatalogueActivity.class)
            .putExtra("campaign", campaign)
            .putExtra("EXTRA_PRODUCT", product)
            .putExtra("EXTRA_PRODUCT_CAMPAIGN_ID", campaign.getCampaignId())
            .putExtra("logged_in", true)
    );
  }

  @Override
  public boolean onProductMatchingError(final ClientException e) {
    // Same rule as handleError: only server errors show a dialog, and true is returned either way.
    if (ErrorCodes.isServerError(e.getErrorCode())) {
      MessageDialog
          .show(getFragmentManager(), getString(R.string.error_generic),
              getString(R.string.error_msg_server));
    }
    return true;
  }

  @Override
  public void onChoice(final int btnIndex) {
    // Only button index 2 acts; any other choice is ignored.
    if (btnIndex == 2) {
      final String campaignRedirectUri = findRedirectUri();
      // isEmpty covers both the "" from findRedirectUri and a null resource description. Without a
      // URI, the host activity must implement CampaignSelectionListener, or the cast throws.
      if (TextUtils.isEmpty(campaignRedirectUri)) {
        ((CampaignSelectionListener) getActivity()).onCampaignSelected(this.campaign);
      } else {
        openUri(campaignRedirectUri);
      }
    }
  }

  /**
   * Finds the RedirectURI that matches this Fragment's campaign.
   *
   * @return the URI of the current campaign, or an empty string if there is none
   */
  final String findRedirectUri() {
    // An initialized session is searched through its tertiary list, otherwise through its
    // arrangements; each element is cast to CampaignOfferInfoTN.
    final List arrangements = UserSession.requireSession().isInitialized()
        ? UserSession.requireSession().getTertiaryList()
        : UserSession.requireSession().getArrangements();
    for (final Object arrangement : arrangements) {
      final CampaignOfferInfoTN aux = (CampaignOfferInfoTN) arrangement;
      // Campaign id and resource title are both compared ignoring case, and entries with null
      // values are skipped. Example: an entry with id "ABC1" and title "redirecturi" matches
      // campaign "abc1".
      if (aux.getCampaignId() != null &&
          aux.getCampaignId().equalsIgnoreCase(this.campaign.getCampaignId()) &&
          aux.getResourceTitle() != null &&
          aux.getResourceTitle().equalsIgnoreCase("RedirectURI")) {
        // The first match wins; its description may be null.
        return aux.getResourceDescription();
      }
    }
    return "";
  }

  void openUri(final String uri) {
    // ACTION_VIEW lets the system choose an app for the URI; startActivity throws
    // ActivityNotFoundException if no app can handle it.
    final Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(uri));
    startActivity(intent);
  }
}
