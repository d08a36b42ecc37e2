/*
 * Drives the prelogin screen. A digit PIN, or the pattern input on compact devices, goes through
 * submitPin to a non-cancelable loader dialog: loadData unlocks the stored token, and onResult
 * opens the session and, before migration, runs AppInitializer. Around that, the screen shows
 * campaign tabs and a quick balance panel, opened by covering the proximity or light sensor or by
 * the refresh icon. It also offers buttons to other prelogin activities and checks payment deep
 * links in onResume, sending them on to the QR screen. Tasks and loaders started here receive this
 * fragment's tag, and their answers return to the overloaded onResult, on…Result and handle…Error
 * methods. bindViews has to run before those callbacks, because it sets isCompactDevice and binds
 * the views they touch; the session's pending flag and returnToWelcome, and the static
 * isMtokenLogin and balanceVisible, hold state beyond this instance.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import hr.telleza.android.fragment.MapPagerAdapter;
import hr.telleza.android.crypto.SecretValue;
import hr.telleza.android.instantpaymentsdk.BarcodeException;
import hr.telleza.android.instantpaymentsdk.InstantPayment;
import hr.telleza.android.instantpaymentsdk.model.DeepLinkData;
import hr.telleza.android.instantpaymentsdk.model.Transaction;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.contactus.ContactActivity;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.mcash.MCashPreloginActivity;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.productcatalogue.PreloginProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.qrCode.QRCodePreloginActivity;
import hr.telleza.android.jimba.telenor.registration.CurrentAccountOpeningActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.AppInitializer;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.timeout.TimeoutListener;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.token2.Token;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.utils.Prefs;
import hr.telleza.android.widget.CustomSpinner;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontTextView;
import hr.telleza.android.widget.LockPatternView;
import hr.telleza.android.widget.PinEditLayout;
import hr.fenlevik.mobile.smap.services.mcash.client.android.data.CAInfo;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.BooleanErrorHandler;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.BooleanResultListener;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.BooleanTask;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.CaInfoErrorListener;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.CaInfoResultListener;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.CaInfoTask;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.McashUserErrorListener;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.McashUserResultListener;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.McashUserTask;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.NonResidentErrorListener;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.NonResidentResultListener;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.NonResidentTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CampaignInfoPreloginLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CampaignInfoPreloginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CampaignInfoPreloginResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountPreLoginLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountPreLoginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountPreLoginResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DeviceProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.VisitorProfileTN;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

/**
 * Several tasks are handed getTag() as both result and error handler, so this one class implements
 * every listener interface and receives each answer through the matching overload below.
 */
public class PreloginFragment extends TelenorFragment implements
        SensorEventListener, TextWatcher, View.OnClickListener, View.OnKeyListener,
        RadioGroup.OnCheckedChangeListener, TimeoutListener, LoaderCallback, ButtonListener,
        BooleanErrorHandler, BooleanResultListener, McashUserErrorListener, McashUserResultListener,
        NonResidentErrorListener, NonResidentResultListener, CaInfoErrorListener, CaInfoResultListener,
        CampaignInfoPreloginErrorHandler, CampaignInfoPreloginResultHandler, CustomerAccountPreLoginErrorHandler, CustomerAccountPreLoginResultHandler,
        CampaignSelectionListener {

    /**
     * Set to true only by the text_balance click in this class, just before CaInfoTask runs; being
     * static and public, the value outlives this fragment and can be read by other classes.
     */
    public static boolean isMtokenLogin;

    /**
     * Campaign later passed to WelcomeActivity.loadCampaign; it is written by setCampaignOffer and
     * onCampaignSelected and survives recreation under the "campaign" key of the saved state.
     */
    CampaignOfferInfoTN campaignOffer;
    /**
     * Stays null unless the sensor check preference is on, the screen is not personalizing and the
     * device reports a proximity sensor; onResume and onPause register and unregister the listener
     * only when it is set.
     */
    private Sensor proximitySensor;
    private SensorManager sensorManager;
    /**
     * Assigned only as a side effect of the condition in onCreate, and only when not
     * personalizing, because the && stops before the assignment when isPersonalizing is true.
     */
    private PackageManager packageManager;
    private SharedPreferences prefs;
    /**
     * Both flags are read from shared preferences in onCreate and stay false when the preferences
     * object is null or the key is absent; balanceEnabled decides in bindViews whether the refresh
     * views are shown and clickable.
     */
    private boolean sensorCheckEnabled, balanceEnabled;
    /**
     * permissionPending is set when the system would still offer a rationale, so onResume shows
     * the explanation after the permission dialog closes; permissionResults keeps the grant array
     * for that later scan.
     */
    private boolean permissionPending;
    private int[] permissionResults;

    /**
     * True when the app uses a pattern instead of digits; set first in bindViews and read by
     * submitPin and onResult. On such devices pinLayout, viewPager, pageIndicator and pagerAdapter
     * are never bound and stay null.
     */
    private boolean isCompactDevice;
    private ImageView eyeIcon, secondaryIcon, refreshIcon, menuIcon;

    /**
     * Taken from the KEY_IS_PROCESS_OF_PERSONALIZATION argument; when true, onCreate skips the
     * sensor setup and bindViews hides the mToken button and eye icon.
     */
    private boolean isPersonalizing;

    /**
     * Static and boxed: it stays null until onNonResidentResult runs, and the value outlives this
     * fragment.
     */
    public static Boolean balanceVisible;

    /**
     * Spinner inside accountPanel, filled with currency codes in onResult(ResultHolderTN); the
     * panel is made visible there and hidden again by hideSpinner.
     */
    private CustomSpinner accountSpinner = null;
    private RelativeLayout accountPanel;
    /**
     * hideSpinner removes any queued run of hideRunnable from this handler once the panel is
     * closed, so a pending hide does not run afterwards.
     */
    Handler handler;
    Runnable hideRunnable;
    private PinEditLayout pinLayout;
    /**
     * Last value passed to submitPin; on compact devices onResult hands it to AppInitializer,
     * since there is no pinLayout to read the PIN back from.
     */
    private String submittedPin;
    private int hiddenCounter = 0;

    private FontButton closeButton;
    private Drawable spinnerBackground;
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private FontTextView balanceLabel;

    private MapPagerAdapter pagerAdapter;

    /**
     * Chooses the destination in onResult(CAInfo): true opens QRCodePreloginActivity, false opens
     * MCashPreloginActivity. The text_value click sets it and the text_balance click clears it
     * before each CaInfoTask.
     */
    private boolean qrMode = false;

    /**
     * Set together with callbackUrl only when a deep link passes every check in onResume with code
     * PT or EK; onResult(CAInfo) puts both into the QR intent as extras.
     */
    private Transaction paymentData;

    private String callbackUrl;

    FontTextView titleText;

    private FontTextView balanceValue;

    private hr.telleza.android.widget.FontTextView refreshText;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_prelogin;
    }

    /**
     * Writes the same "campaign" key that onCreate reads back, so the chosen campaign survives the
     * fragment being destroyed and recreated.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("campaign", campaignOffer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start; campaignOffer then stays null until setCampaignOffer
        // or onCampaignSelected fills it.
        if (savedInstanceState != null) {
            campaignOffer = (CampaignOfferInfoTN) savedInstanceState.getParcelable("campaign");
        }
        handler = new Handler();
        hideRunnable = new HideAccountPanelRunnable(this);
        SharedPreferences preferences = Prefs.getPreferences(TelenorUtils.getTelenorApp(getActivity()));
        prefs = preferences;
        if (preferences != null) {
            balanceEnabled = preferences.getBoolean("KEY_SWITCH_PRELOGIN_BALANCE", false);
            sensorCheckEnabled = prefs.getBoolean("KEY_SENSOR_CHECK_BOX", false);
        }
        Bundle arguments = getArguments();
        // Missing arguments count as not personalizing.
        if (arguments != null) {
            isPersonalizing = arguments.getBoolean("KEY_IS_PROCESS_OF_PERSONALIZATION", false);
        } else {
            isPersonalizing = false;
        }
        // Sensor setup is skipped while personalizing. When the sensor check preference is off,
        // sensorManager is still fetched but proximitySensor stays null, so onResume registers
        // nothing.
        if (!isPersonalizing && TelenorUtils.hasProximitySensor(packageManager = getActivity().getPackageManager())) {
            sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            if (sensorCheckEnabled) {
                proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                // on Samsung devices the light sensor is used instead of the proximity sensor
                if (proximitySensor.getVendor().contains("Samsung")) {
                    proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                }
            }
        }
        // returnToWelcome is left true by the back button click; it is cleared before use so the
        // reload happens once, and the parent WelcomeActivity then reloads the stored campaign.
        if (UserSession.requireSession().returnToWelcome) {
            UserSession.requireSession().returnToWelcome = false;
            WelcomeActivity parent = (WelcomeActivity) TelenorUtils.findFragmentOfType(null, this, WelcomeActivity.class);
            if (parent != null) {
                parent.loadCampaign(campaignOffer);
            }
        }
    }

    /**
     * Record which permission the last request was for. All three requests in this class use
     * request code 104, so onRequestPermissionsResult and onResume tell them apart by these flags,
     * never by the code.
     */
    private boolean locationRequested = false;
    private boolean cameraRequested = false;

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // Only the first permission and grant are examined, as each request asks for one. With no
        // rationale to show, the user either granted or chose not to be asked again, so the answer
        // is handled now and a denial shows the *_denied text; otherwise handling waits for
        // onResume.
        if(!shouldShowRequestPermissionRationale(permissions[0])) {
            permissionPending = false;
            if (cameraRequested) {
                if(grantResults[0] == PackageManager.PERMISSION_DENIED)
                    MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.permission_qrscan_denied), getString(R.string.ok), 0, "PreloginFragment", 0);
                cameraRequested = false;
            } else if (locationRequested) {
                if(grantResults[0] == PackageManager.PERMISSION_DENIED)
                    MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.permission_location_denied), getString(R.string.ok), 0, "PreloginFragment", 0);
                locationRequested = false;
            }
        }
        else {
            permissionPending = true;
        }
        // Kept in both cases, though onResume scans it only while permissionPending is set; when
        // neither request flag is set, as after the READ_PHONE_STATE request, no dialog follows.
        this.permissionResults = grantResults;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first denied entry shows the permission_qrscan or permission_location explanation
        // for whichever request flag is set, then the loop stops; the pending state is cleared
        // whatever was found.
        if(permissionPending)
        {
            for(int permission:permissionResults)
            {
                if(permission == PackageManager.PERMISSION_DENIED)
                {
                    if(cameraRequested) {
                        MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.permission_qrscan), getString(R.string.ok), 0, "PreloginFragment", 0);
                        cameraRequested = false;
                    }
                    else if (locationRequested) {
                        MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.permission_location), getString(R.string.ok), 0, "PreloginFragment", 0);
                        locationRequested = false;
                    }
                    break;
                }
            }
            permissionPending = false;
        }
        // Paired with the unregister call in onPause so sensor events arrive only while the screen
        // is resumed; the fastest rate lets a covered sensor open the balance panel with little
        // delay.
        if (proximitySensor != null) {
            sensorManager.registerListener(this, proximitySensor,
                    SensorManager.SENSOR_DELAY_FASTEST);
        }

        // The deep link is read from the intent data on the first pass through F only; the intent
        // is marked, and keeps its data for openNextScreen.
        if (Objects.requireNonNull(getActivity()).getIntent() != null && Objects.requireNonNull(getActivity()).getIntent().getData() != null
                && !getActivity().getIntent().getBooleanExtra("deepLinkRead", false)) {
            // The flag is written before parsing, so a link that throws or fails validation is not
            // processed again on the next resume.
            getActivity().getIntent().putExtra("deepLinkRead", true);

            try {
                // Each check below must pass in order, and the first one that fails shows the same
                // invalid_payment_data warning; a BarcodeException from parsing ends here with no
                // dialog.
                InstantPayment instantPayment = new InstantPayment(Objects.requireNonNull(getContext()), SecretValue.fromString(getResources().getString(R.string.instant_payment_sdk_app_secret)));
                DeepLinkData deepLinkData = instantPayment.parseDeepLink(Objects.requireNonNull(getActivity()).getIntent().getData(),"data"); //it can throw an exception
                Transaction transaction = deepLinkData.getTransaction();
                String callbackUrl = deepLinkData.getCallbackUrl();

                if (transaction.getTransactionIdentificationCode() != null) {
                    String transactionIdentificationCodeTransactionId = transaction.getTransactionIdentificationCode();
                    // The identification code must be PR, PT or EK to continue; PR passes this
                    // check but is turned away near the end.
                    boolean validationTransactionIdentificatonCode = transactionIdentificationCodeTransactionId.equals("PR") || transactionIdentificationCodeTransactionId.equals("PT") || transactionIdentificationCodeTransactionId.equals("EK");
                    if (validationTransactionIdentificatonCode) {
                        // Version must equal "01" and character encoding "1", compared as strings,
                        // and the payee account number must be exactly 18 characters long.
                        if (transaction.getVersion() != null && transaction.getVersion().equals("01")) {
                            if (transaction.getCharEncoding() != null && transaction.getCharEncoding().equals("1")) {
                                if (transaction.getPayeeAccountNumber() != null && transaction.getPayeeAccountNumber().length() == 18) {
                                    // Payee name, address and city only have to be non-null; their
                                    // contents are not examined.
                                    if (transaction.getPayeeName() != null) {
                                        if (transaction.getPayeeAddress() != null) {
                                            if (transaction.getPayeeCity() != null) {
                                                if (transaction.getAmountAndCurrency() != null) {
                                                    //Iznos i valuta
                                                    boolean resultAmount = false;
                                                    // The amount must trim to 4 to 18 characters, hold
                                                    // no dot, have no comma at index 3, hold a comma and
                                                    // contain RSD. RSD100,50 passes: it splits into
                                                    // RSD100 and 50, the last part has two characters.
                                                    // RSD100 fails for lack of a comma, and RSD,50 fails
                                                    // on the comma at index 3.
                                                    String amount = transaction.getAmountAndCurrency();
                                                    if (amount.trim().length() >= 4 && amount.trim().length() <= 18 && !amount.contains(".") && amount.charAt(3) != ',') {
                                                        amount = amount.trim();
                                                        if(amount.contains(",")) {
                                                            // The split test passes when the last part has at
                                                            // most two characters, when there is one part, or
                                                            // when there are two parts and the first has at most
                                                            // 15 characters; RSD1,234 passes by the third rule,
                                                            // since RSD1 has four characters.
                                                            String[] amountString = amount.split(",");
                                                            String lastArrayString = amountString[amountString.length - 1];
                                                            if (lastArrayString.length() <= 2 || amountString.length == 1 || (amountString.length == 2 && amountString[0].length() <= 15)) {
                                                                resultAmount = true;
                                                            } else {
                                                                resultAmount = false;
                                                            }
                                                        } else { resultAmount = false; }
                                                        if (resultAmount) {
                                                            if (amount.contains("RSD")) {
                                                                resultAmount = true;
                                                            } else
                                                                resultAmount = false;
                                                        }
                                                    } else {
                                                        resultAmount = false;
                                                    }
                                                    if (resultAmount) {
                                                        // The payer account number, name, address and city
                                                        // only have to be non-null.
                                                        if (transaction.getPayerAccountNumber() != null) {
                                                            if (transaction.getPayerName() != null) {
                                                                if (transaction.getPayerAddress() != null) {
                                                                    if (transaction.getPayerCity() != null) {
                                                                        if (transaction.getPaymentCode() != null) {
                                                                            //sifra plaćanja
                                                                            String paymentCode = transaction.getPaymentCode();
                                                                            boolean paymentCodeFormatResult = paymentCode.length() == 3 && paymentCode.matches("\\d+(?:\\.\\d+)?");
                                                                            if (paymentCodeFormatResult) {
                                                                                // Purpose, getMcc, getOneTimePaymentCode,
                                                                                // getClientId and the getRo, getRl and getRp values
                                                                                // only have to be non-null.
                                                                                if (transaction.getPaymentPurpose() != null) {
                                                                                    if (transaction.getMcc() != null) {
                                                                                        if (transaction.getOneTimePaymentCode() != null) {
                                                                                            if (transaction.getClientId() != null) {
                                                                                                //Brojevi poziva na broj
                                                                                                if (transaction.getRo() != null) {
                                                                                                    if (transaction.getRl() != null) {
                                                                                                        if (transaction.getRp() != null) {

                                                                                                            // The callback URL from the link must be non-null
                                                                                                            // and non-empty; without it nothing is stored for
                                                                                                            // payment.
                                                                                                            if (callbackUrl != null && !callbackUrl.equals("")) {

                                                                                                                // Only PT and EK store the payment; a PR link that
                                                                                                                // passed every earlier check ends in the warning
                                                                                                                // below.
                                                                                                                if (transaction.getTransactionIdentificationCode().equals("PT") || transaction.getTransactionIdentificationCode().equals("EK")) {
                                                                                                                    paymentData = transaction;
                                                                                                                    this.callbackUrl = callbackUrl;
                                                                                                                    // Clicking balanceValue (R.id.text_value) runs the
                                                                                                                    // QR branch of onClick, which sets qrMode and starts
                                                                                                                    // CaInfoTask; onResult(CAInfo) then passes the stored
                                                                                                                    // paymentData and callbackUrl on to
                                                                                                                    // QRCodePreloginActivity. initViews attaches that
                                                                                                                    // click listener only on non-compact devices, so on
                                                                                                                    // a compact device this call has no listener to run.
                                                                                                                    balanceValue.callOnClick();
                                                                                                                } else {
                                                                                                                    MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                                                                }
                                                                                                            } else {
                                                                                                                MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                                                            }
                                                                                                        } else {
                                                                                                            MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                                                        }
                                                                                                    } else {
                                                                                                        MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                                                    }
                                                                                                } else {
                                                                                                    MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                                                }
                                                                                            } else {
                                                                                                MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                                            }
                                                                                        } else {
                                                                                            MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                                        }
                                                                                    } else {
                                                                                        MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                                    }
                                                                                } else {
                                                                                    MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                                }
                                                                            } else {
                                                                                MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                            }
                                                                        } else {
                                                                            MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                        }
                                                                    } else {
                                                                        MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                    }
                                                                } else {
                                                                    MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                                }
                                                            } else {
                                                                MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                            }
                                                        } else {
                                                            MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                        }
                                                    } else {
                                                        MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                    }
                                                } else {
                                                    MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                                }
                                            } else {
                                                MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                            }
                                        } else {
                                            MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                        }
                                    } else {
                                        MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                    }
                                } else {
                                    MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                                }
                            } else {
                                MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                            }
                        } else {
                            MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                        }
                    } else {
                        MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                    }
                } else {
                    MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.invalid_payment_data));
                }
            } catch (BarcodeException e) {
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (proximitySensor != null) {
            sensorManager.unregisterListener(this, proximitySensor);
        }
    }

    @Override
    public final Loader findExistingLoader(Bundle state) {
        return null;
    }

    /**
     * Loads the stored token and unlocks it with the PIN under the "pin" key, the key submitPin
     * writes into the DataLoaderDialog arguments. Any exception while loading or unlocking gives
     * null, and that null is what onResult(Object) receives and casts to Token.
     */
    @Override
    public final Object loadData(Bundle result) {
        TelenorApp app = TelenorUtils.getTelenorApp(getActivity());
        Token pin = null;
        try {
            pin = app.getRequestService().loadToken(0, app.getSecondaryService());
            pin.unlock(ByteSerializable.fromString(result.getString("pin")), app);
        } catch (Exception e) {
            pin = null;
        }
        return pin;
    }

    /**
     * If the app is not yet initialized, AppInitializer runs with the PIN read again from
     * pinLayout (or the submitted pattern on compact devices), behind a progress dialog that
     * cannot be cancelled. Otherwise the campaign is
     * loaded in the parent at once.
     */
    @Override
    public final void onResult(Object result) {
        Token pin = (Token) result;
        UserSession.requireSession().returnToWelcome = false;
        // The token may be null when loadData failed; it is set as the current session unchanged.
        TelenorUtils.getTelenorApp(getActivity()).setCurrentSession(pin);
        WelcomeActivity parent = (WelcomeActivity) TelenorUtils.findFragmentOfType(null, this, WelcomeActivity.class);

        if (!AppPreferences.isMigrationDone(getActivity())) {
            ProgressDialog pd = ProgressDialog.show(getActivity(), null,
                    getString(R.string.loader_text), true, false);
            new AppInitializer().start(getActivity(),
                    ByteSerializable.fromString(isCompactDevice ? submittedPin : pinLayout.getPin()),
                    new ProgressDismissCallback(this, pd, parent));
        } else if (parent != null) {
            parent.loadCampaign(campaignOffer);
        }
    }

    /**
     * Returns true in both branches. A server error shows the uninformed dialog in the child
     * fragment manager; any other error falls back to the news tab, the same fallback
     * onResult(CampaignOfferInfoItemsTN) uses for an empty campaign list.
     */
    @Override
    public final boolean onError(ClientException error) {
        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.error_title_uninformed),
                    getString(R.string.error_message_uninformed));
            return true;
        } else {
            showNewsPage();
            return true;
        }
    }

    /**
     * Code 0 recreates the hosting activity; any other code does nothing.
     */
    @Override
    public final void onChoice(int code) {
        switch (code) {
            case 0:
                getActivity().recreate();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit of the PIN field is forwarded, and submitPin ignores text whose length differs
     * from the pin_length resource, so only the edit that completes the PIN starts the login.
     */
    @Override
    public void afterTextChanged(Editable s) {
        submitPin(s.toString());
    }

    /**
     * Adds one NewsFragment tab whose news_id is the English information drawable when the app
     * language is "en" and the Serbian one otherwise. The adapter and indicator are set again so
     * the pager shows the new tab; each call adds one more tab.
     */
    private void showNewsPage() {
        Bundle b = new Bundle();
        int resource = "en".equals(
                ((TelenorApp) Objects.requireNonNull(getContext()).getApplicationContext()).getLang()) ? R.drawable.information_en
                : R.drawable.information_rs;
        b.putInt("news_id", resource);
        pagerAdapter.addTab(null, NewsFragment.class, b);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
    }

    /**
     * On compact devices the length check is skipped. The loader dialog cannot be cancelled and
     * carries the value under "pin" for loadData.
     */
    void submitPin(String pin) {
        int pinLength = getResources().getInteger(R.integer.pin_length);
        if (pin.length() == pinLength || isCompactDevice) {
            Bundle b = new Bundle();
            b.putString("pin", pin);
            submittedPin = pin;
            DataLoaderDialog dialog = new DataLoaderDialog();
            dialog.setArguments(b);
            dialog.setCancelable(false);
            dialog.show(getChildFragmentManager(), "GenericTNExecutor");
            // The digits are cleared only after initialization. Before that, onResult still
            // reads the PIN from pinLayout to start AppInitializer.
            if (!isCompactDevice && AppPreferences.isMigrationDone(getActivity())) {
                pinLayout.fillDigits("");
            }
        }
    }

    /**
     * Shows the error message as a short toast and returns false, where onError and handleError
     * return true.
     */
    @Override
    public final boolean handleMcashUserError(ClientException error) {
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Falls back to the generic uninformed text when the exception carries no message; the chosen
     * toast is built first and then shown.
     */
    @Override
    public final boolean handleNonResidentError(ClientException error) {
        (error.getMessage() != null ? Toast.makeText(getActivity(), error.getMessage(),
                Toast.LENGTH_SHORT) : Toast.makeText(getActivity(),
                R.string.error_message_uninformed, Toast.LENGTH_SHORT)).show();
        return false;
    }

    /**
     * Same message fallback as handleNonResidentError, here for errors from CaInfoTask.
     */
    @Override
    public final boolean handleCaInfoError(ClientException error) {
        (error.getMessage() != null ? Toast.makeText(getActivity(), error.getMessage(),
                Toast.LENGTH_SHORT) : Toast.makeText(getActivity(),
                R.string.error_message_uninformed, Toast.LENGTH_SHORT)).show();
        return false;
    }

    /**
     * Both branches lead to requestAccountList, which fills and shows accountPanel in
     * onResult(ResultHolderTN).
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // A proximity reading of 0 triggers the load; the GONE check stops repeated loads while
        // the panel is already showing.
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (event.values[0] == 0 && accountPanel.getVisibility() == View.GONE) {
                requestAccountList();
            }

        }
        // The light sensor path is used only when the default proximity sensor's vendor contains
        // Samsung, matching the sensor swap in onCreate; a light reading below 1 triggers the
        // load.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY).getVendor().contains("Samsung")) {
            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                if (event.values[0] < 1 && accountPanel.getVisibility() == View.GONE) {
                    requestAccountList();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The English button maps to "en" and any other button to "sr"; the language is stored in the
     * app and the activity restarts with languageChanged set, so the screen is rebuilt in that
     * language.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String lang = checkedId == R.id.radio_english ? "en" : "sr";
        TelenorUtils.getTelenorApp(getActivity()).setLanguage(lang);
        Bundle b = new Bundle();
        b.putBoolean("languageChanged", true);
        ActivityNavigator.restartActivity(getActivity(), b);
    }

    @Override
    protected final void bindViews(View v) {
        // Must be set before the branches below, which bind either the digit PIN layout and
        // campaign pager or the pattern view.
        isCompactDevice = AppPreferences.isUsesPattern(getActivity());
        balanceLabel = v.findViewById(R.id.text_balance);
        eyeIcon = v.findViewById(R.id.icon_eye);
        balanceValue = v.findViewById(R.id.text_value);
        secondaryIcon = v.findViewById(R.id.icon_secondary);
        RadioGroup phoneGroup = v.findViewById(R.id.language_chooser);
        boolean isEnglish = "en".equals(TelenorUtils.getTelenorApp(getActivity())
                .getLang());
        // The saved language is checked before the listener is attached, so setting the initial
        // button does not call onCheckedChanged and restart the activity.
        phoneGroup.check(isEnglish ? R.id.radio_english : R.id.radio_serbian);
        phoneGroup.setOnCheckedChangeListener(this);
        accountPanel = v.findViewById(R.id.panel_account);
        accountSpinner = v.findViewById(R.id.spinner_accounts);
        spinnerBackground = accountSpinner.getBackground();
        titleText = v.findViewById(R.id.toolbar_title);
        closeButton = v.findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);
        refreshIcon = v.findViewById(R.id.icon_refresh);
        refreshText = v.findViewById(R.id.text_refresh);
        menuIcon = v.findViewById(R.id.icon_mtoken);
        // With the balance preference on, both refresh views get click listeners although the text
        // stays invisible; with it off, neither is clickable.
        if(balanceEnabled) {
            refreshIcon.setVisibility(View.VISIBLE);
            refreshText.setVisibility(View.INVISIBLE);
            refreshIcon.setOnClickListener(this);
            refreshText.setOnClickListener(this);
        }else{
            refreshIcon.setVisibility(View.INVISIBLE);
            refreshText.setVisibility(View.INVISIBLE);
        }
        // Non-compact devices get the full button set, the digit PIN layout and a campaign request
        // on the child fragment manager, whose items are turned into tabs by
        // onResult(CampaignOfferInfoItemsTN).
        if (!isCompactDevice) {
            v.findViewById(R.id.button_exchange_rate).setOnClickListener(this);
            v.findViewById(R.id.button_contact).setOnClickListener(this);
            v.findViewById(R.id.button_atm).setOnClickListener(this);
            v.findViewById(R.id.text_value).setOnClickListener(this);
            v.findViewById(R.id.button_mtoken).setOnClickListener(this);
            menuIcon.setVisibility(View.VISIBLE);
            v.findViewById(R.id.button_products).setOnClickListener(this);
            v.findViewById(R.id.button_back).setOnClickListener(this);
            v.findViewById(R.id.text_balance).setOnClickListener(this);
            pinLayout = v.findViewById(R.id.pin_layout);
            pinLayout.setTextWatcher(this);
            viewPager = v.findViewById(R.id.campaign_container);
            pageIndicator = v.findViewById(R.id.pager_indicator);
            pagerAdapter = new MapPagerAdapter(getActivity(), getChildFragmentManager());
            CampaignInfoPreloginLoader campaignInfoPreloginLoader = new CampaignInfoPreloginLoader();
            campaignInfoPreloginLoader.withArguments(new DeviceProfileTN(), "", new LocationProfileTN(),
                    new VisitorProfileTN(), "mobile", "",
                    "",
                    "", TelenorUtils.getReportLanguage((Context) getActivity()),
                    "", 16, 1, null, null).execute(getChildFragmentManager());

        } else {
            // Compact devices hide the banner, pager, indicator and separator, show the compact
            // pattern area, and reset the pattern after each completed draw.
            v.findViewById(R.id.banner_info).setVisibility(View.GONE);
            v.findViewById(R.id.campaign_container).setVisibility(View.GONE);
            v.findViewById(R.id.pager_indicator).setVisibility(View.GONE);
            v.findViewById(R.id.separator_buttons).setVisibility(View.GONE);
            v.findViewById(R.id.layout_compact_pin).setVisibility(
                    View.VISIBLE);
            LockPatternView patternView = v.findViewById(R.id.pattern_view);
            patternView.setResetOnComplete(true);
            patternView.setPatternListener(new StringResponseHandler(this));
        }
        if(isPersonalizing){
            v.findViewById(R.id.button_mtoken).setVisibility(View.GONE);
            eyeIcon.setVisibility(View.GONE);
        }
        // The pending flag has three states. false loads the user through McashUserTask, keyed by
        // user name. true hides the four balance views. null runs NonResidentTask, keyed by
        // customer ID. onIpsActiveResult later stores a non-null value.
        if (UserSession.requireSession().getPendingFlag()!=null && !UserSession.requireSession().getPendingFlag()) {
            // Its answer arrives in onMcashUserActiveResult, which either hides the balance views
            // or asks BooleanTask.
            McashUserTask mcashTask = new McashUserTask();
            mcashTask.getArguments().putBoolean("cancelable", false);
            mcashTask.withResultHandler(getTag()).withErrorHandler(
                    getTag()).withUsername(AppPreferences.getUserName(getActivity())).execute(
                    getFragmentManager());
        } else if (UserSession.requireSession().getPendingFlag() != null && UserSession.requireSession().getPendingFlag()) {
            balanceLabel.setVisibility(View.GONE);
            eyeIcon.setVisibility(View.GONE);
            balanceValue.setVisibility(View.GONE);
            secondaryIcon.setVisibility(View.GONE);
        } else if (UserSession.requireSession().getPendingFlag() == null) {
            // The handler tags and customer ID are passed as arguments rather than through builder
            // calls; the answer is taken by onNonResidentResult.
            NonResidentTask nonResidentTask = new NonResidentTask();
            nonResidentTask.getArguments()
                    .putBoolean("cancelable", false);
            String resultHanlder = getTag();
            nonResidentTask.getArguments().putString("resultHanlder",
                    resultHanlder);
            String errorHandler = getTag();
            nonResidentTask.getArguments().putString("errorHandler",
                    errorHandler);
            String customerId = AppPreferences.getCustomerId(getActivity());
            nonResidentTask.getArguments().putString("customerId",
                    customerId);
            nonResidentTask.execute(getFragmentManager());
        }
        // READ_PHONE_STATE is requested at runtime only from Android 6.0 (API 23) on, where
        // dangerous permissions are no longer granted at install; it shares code 104 with no
        // request flag set, so its result shows no dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean readPhoneState = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            if (!readPhoneState) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 104);
            }
        }
    }

    /**
     * Returning false leaves every key event to the default handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Most branches clear returnToWelcome before leaving, so coming back does not make onCreate
     * reload the campaign; button_back is the only branch that sets it.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.text_value:
                UserSession.requireSession().returnToWelcome = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // cameraRequested is raised before the check so a permission answer is
                    // credited to the camera, and lowered again when the permission is already
                    // held. A grant does not resume the scan, because onRequestPermissionsResult
                    // only reacts to denials, so the user has to tap again.
                    cameraRequested = true;
                    boolean cameraAvailable = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    if (!cameraAvailable) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 104);
                        return;
                    }
                    cameraRequested = false;
                    qrMode = true;
                    new CaInfoTask().withCancelable(false).withResultHandler(getTag()).withErrorHandler(getTag()).withCustomerId(
                            AppPreferences.getCustomerId(getActivity())).execute(getFragmentManager());
                } else {
                    qrMode = true;
                    new CaInfoTask().withCancelable(false).withResultHandler(getTag()).withErrorHandler(getTag()).withCustomerId(
                            AppPreferences.getCustomerId(getActivity())).execute(getFragmentManager());
                }
                break;
            case R.id.button_atm:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Same pattern for ACCESS_FINE_LOCATION; openAtmFinder runs only when the
                    // permission is already held or the SDK is below 23.
                    locationRequested = true;
                    boolean locationAvailable = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    if (!locationAvailable) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 104);
                        return;
                    }
                    openAtmFinder();
                } else {
                    openAtmFinder();
                }
                break;
            case R.id.button_contact:
                UserSession.requireSession().returnToWelcome = false;
                intent = new Intent(getActivity(), ContactActivity.class);
                startActivity(intent);
                break;
            case R.id.button_exchange_rate:
                UserSession.requireSession().returnToWelcome = false;
                intent = new Intent(getActivity(), PreloginExchangeRateActivity.class);
                startActivity(intent);
                break;
            case R.id.button_mtoken:
                // Replaces keyboard_container with a PinEntryFragment and pushes the transaction
                // onto the back stack under the same name, so back returns to this screen.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.keyboard_container, new PinEntryFragment(), "MtokenPreloginFragment").addToBackStack(
                        "MtokenPreloginFragment").commit();
                break;
            case R.id.text_balance:
                UserSession.requireSession().returnToWelcome = false;
                // The static flag records an mToken login. qrMode is cleared so that
                // onResult(CAInfo) opens MCashPreloginActivity.
                isMtokenLogin = true;
                qrMode = false;
                new CaInfoTask().withCancelable(false).withResultHandler(getTag()).withErrorHandler(getTag()).withCustomerId(
                        AppPreferences.getCustomerId(getActivity())).execute(getFragmentManager());
                break;
            case R.id.button_open_account:
                UserSession.requireSession().returnToWelcome = false;
                intent = new Intent(getActivity(), CurrentAccountOpeningActivity.class);
                startActivity(intent);
                break;
            case R.id.button_close:
                // Same hide path as onTimeout.
                hideSpinner();
                break;
            case R.id.button_products:
                UserSession.requireSession().returnToWelcome = false;
                intent = new Intent(getActivity(), PreloginProductCatalogueActivity.class);
                startActivity(intent);
                break;
            case R.id.button_back:
                // Sets returnToWelcome, which onCreate checks on recreation to load the campaign
                // once more, and loads it now through the parent WelcomeActivity.
                UserSession.requireSession().returnToWelcome = true;
                WelcomeActivity parent = (WelcomeActivity) TelenorUtils.findFragmentOfType(null, this, WelcomeActivity.class);
                if (parent != null) {
                    parent.loadCampaign(campaignOffer);
                }
                break;
            // Reached only when balanceEnabled attached these listeners in bindViews; it reloads
            // the account balances for the panel.
            case R.id.icon_refresh:
            case R.id.text_refresh:
                requestAccountList();
                break;
            default:
                break;
        }

    }

    /**
     * Stores the answer as the session's pending flag, so a later bindViews takes the matching
     * branch without asking again; false loads the user through McashUserTask, true hides the four
     * balance views.
     */
    @Override
    public final void onIpsActiveResult(Boolean result) {
        UserSession.requireSession().setPendingFlag(result);
        if (!result) {
            new McashUserTask().withResultHandler(getTag()).withErrorHandler(getTag()).withUsername(
                    AppPreferences.getUserName(getActivity())).execute(getFragmentManager());

        } else if (result) {
            balanceLabel.setVisibility(View.GONE);
            eyeIcon.setVisibility(View.GONE);
            balanceValue.setVisibility(View.GONE);
            secondaryIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Boolean.TRUE.equals counts a null getHasCA as having no account. With an account, qrMode
     * picks the screen, and deep-link data stored in onResume goes to the QR screen as
     * paymentTransactions and callBackURL extras.
     */
    @Override
    public final void onResult(CAInfo caInfo) {
        if (Boolean.TRUE.equals(caInfo.getHasCA())) {
            if (qrMode) {
                if (paymentData != null) {
                    Intent intent = new Intent(Objects.requireNonNull(getActivity()).getBaseContext(),QRCodePreloginActivity.class);
                    intent.putExtra("paymentTransactions",paymentData);
                    intent.putExtra("callBackURL",callbackUrl);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), QRCodePreloginActivity.class);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getActivity(), MCashPreloginActivity.class);
                startActivity(intent);
            }
        } else {
            // Without an account, the message depends on status. If the session has no primary
            // account, the last status saved under currentAccountStatus is checked. A BLOCKED
            // status gives the QR or mCash text according to qrMode. Any other case shows the
            // server message, or the generic one when there is none.
            if(UserSession.requireSession().getPrimaryAccount() == null)
            {
                if(AccountStatus.BLOCKED.toString().equalsIgnoreCase(Prefs.getPreferences(getActivity()).getString("currentAccountStatus","")))
                    MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(qrMode ? R.string.text_cannot_user_qr : R.string.text_cannot_user_cata));
                else
                    MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(R.string.text_no_main_account));
            } else if(AccountStatus.BLOCKED.toString().equalsIgnoreCase(UserSession.requireSession().getPrimaryAccount().getStatus())){
                MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), getString(qrMode ? R.string.text_cannot_user_qr : R.string.text_cannot_user_cata));
            } else {
                if (caInfo.getMessage() != null)
                    MessageDialog.show(getFragmentManager(), getString(R.string.str_warning), caInfo.getMessage());
                else
                    MessageDialog.show(getFragmentManager(), getString(R.string.dialogInformTitle), getString(R.string.error_message_uninformed));
            }
        }
    }

    /**
     * Only server errors show a dialog, yet every error is reported as handled by returning true.
     */
    @Override
    public final boolean handleError(ClientException exception) {
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.error_title_uninformed),
                    getString(R.string.error_message_uninformed));
        }
        return true;
    }

    /**
     * false hides the balance views. true starts BooleanTask, whose answer arrives in
     * onIpsActiveResult.
     */
    @Override
    public final void onMcashUserActiveResult(Boolean balanceToggled) {
        if (!balanceToggled) {
            balanceLabel.setVisibility(View.GONE);
            eyeIcon.setVisibility(View.GONE);
            balanceValue.setVisibility(View.GONE);
            secondaryIcon.setVisibility(View.GONE);
        } else {
            new BooleanTask().show(getChildFragmentManager(), "IsIPSActiveExecutor");
        }
    }

    /**
     * A non-empty result replaces the session arrangements with every item. Each item whose zone
     * code is PreLogin or ProductCatalog, ignoring case, becomes a CampaignFragment tab marked not
     * logged in with no image. If no item matches, the adapter is set with no new tabs; the news
     * page is used only for a null or empty list.
     */
    @Override
    public final void onResult(CampaignOfferInfoItemsTN result) {
        if (result.getItems() != null && result.getItems().size() > 0) {
            if (!UserSession.requireSession().getArrangements().isEmpty()) {
                UserSession.requireSession().getArrangements().clear();
            }
            UserSession.requireSession().setArrangements(result.getItems());
            for (int i = 0; i < result.getItems().size(); i++) {
                if (((CampaignOfferInfoTN) result.getItems().get(i)).getZoneCode().equalsIgnoreCase("PreLogin") || ((CampaignOfferInfoTN) result.getItems().get(i)).getZoneCode().trim().equalsIgnoreCase("ProductCatalog")) {
                    Bundle b = new Bundle();
                    b.putParcelable("campaign", (Parcelable) result.getItems().get(i));
                    b.putParcelable("campaign_image", null);
                    b.putBoolean("loggedin", false);
                    pagerAdapter.addTab(null, CampaignFragment.class, b);
                }
            }
            viewPager.setAdapter(pagerAdapter);
            pageIndicator.setViewPager(viewPager);
        }else{
            showNewsPage();
        }
    }

    /**
     * Lets the host set the campaign that this fragment later hands to loadCampaign and keeps in
     * its saved state.
     */
    public final void setCampaignOffer(CampaignOfferInfoTN campaignOffer){
        this.campaignOffer = campaignOffer;
    }

    /**
     * Uses the first account only: its AVAILABLE_BALANCE entries are filtered and sorted by
     * currency, and each currency code becomes a spinner entry. BalanceSelectionListener gets the
     * same sorted list, and a balance with no currency gets no label. An empty list or null first
     * account leaves the panel hidden.
     */
    @Override
    public final void onResult(ResultHolderTN result) {
        ArrayList<AccountTN> accounts = TelenorUtils.toArrayList(result.getItems());
        if (!accounts.isEmpty() && accounts.get(0) != null) {
            List<BalanceTN> balancesA = AccountHelper.sortBalancesByCurrency(TelenorUtils
                    .filterBalancesByCurrency(accounts.get(0).getBalances() != null ? accounts.get(0).getBalances().getBalances() : null, BalanceType.AVAILABLE_BALANCE.toString()));
            List<String> stringData = new ArrayList<String>();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_item, stringData);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            for (int i = 0; i < balancesA.size(); i++) {
                if (balancesA.get(i) != null && balancesA.get(i).getCurrency() != null) {
                    stringData.add(balancesA.get(i).getCurrency().getCode());
                }
            }
            accountSpinner.setAdapter(adapter);
            accountSpinner.setOnItemSelectedListener(new BalanceSelectionListener(this, balancesA));
            accountSpinner.setSelection(0);
            accountPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the ATM finder only when the Play services check passes; otherwise nothing opens.
     */
    private void openAtmFinder() {
        if (TelenorUtils.checkPlayServices(getActivity())) {
            Intent intent = new Intent(getActivity(), AtmShopFinderActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Stores the answer in the static balanceVisible. false turns the label into a lock prompt and
     * shows it with the eye icon, leaving the value and secondary icon as they were; true shows
     * all four balance views.
     */
    @Override
    public final void onNonResidentResult(Boolean visible) {
        balanceVisible = visible;
        if (!visible) {
            balanceLabel.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_lock), null, null);
            balanceLabel.setText(R.string.text_visible_balance);
            balanceLabel.setVisibility(View.VISIBLE);
            eyeIcon.setVisibility(View.VISIBLE);
        } else {
            balanceLabel.setVisibility(View.VISIBLE);
            eyeIcon.setVisibility(View.VISIBLE);
            balanceValue.setVisibility(View.VISIBLE);
            secondaryIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the request from the stored customer ID and runs it on the child fragment manager;
     * the sensor callback and both refresh views call it.
     */
    private void requestAccountList() {
        String userId = AppPreferences.getCustomerId(getActivity());
        LoginResponseTN accountList = new LoginResponseTN();
        accountList.setCustomerId(AppPreferences.getCustomerId(getActivity()));
        accountList.setCustomerId(userId);

        CustomerAccountPreLoginLoader loader = new CustomerAccountPreLoginLoader();
        loader.configure(accountList, new ArrayList<String>(), new ArrayList<String>(),
                50, 1, "ASC", null).execute(getChildFragmentManager());
    }

    /**
     * Does nothing while the panel is hidden. Otherwise the spinner's onDetachedFromWindow is
     * called directly, the panel is hidden and any queued hideRunnable is dropped.
     */
    final void hideSpinner() {
        if (accountPanel.getVisibility() == View.VISIBLE) {
            accountSpinner.onDetachedFromWindow();
            accountPanel.setVisibility(View.GONE);
            handler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * The timeout closes the balance panel the same way as the close button.
     */
    @Override public final void onTimeout()
    {
        hideSpinner();
    }


    /**
     * Keeps the selected campaign; it is opened through WelcomeActivity.loadCampaign once the
     * user has logged in.
     */
    @Override
    public final void onCampaignSelected(CampaignOfferInfoTN campaign) {
        campaignOffer = campaign;
    }
}
