/*
 * Shows either a barcode or an instant-payment QR code for mCash and keeps the header, subtitle,
 * description and time in step with the chosen mode. bindViews starts a configuration load, whose
 * result picks the first mode. Barcode mode requests a transaction code, whose MAC value becomes a
 * barcode together with the party id. QR mode builds the code locally and sends a trace request
 * whose duration sets the clock. Tab clicks redo either path, and the shared instantPaymentEnabled
 * flag decides which tips the info button opens.
 */
package hr.telleza.android.jimba.telenor.mcash;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import hr.telleza.android.crypto.SecretValue;
import hr.telleza.android.instantpaymentsdk.BarcodeException;
import hr.telleza.android.instantpaymentsdk.InstantPayment;
import hr.telleza.android.instantpaymentsdk.model.Transaction;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.prelogin.PreloginFragment;
import hr.telleza.android.jimba.telenor.tipsandtricks.TipsAndTricksActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenSession;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.ErrorHandler;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.ResultListener;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.TransactionCodeTask;
import hr.fenlevik.mobile.smap.services.mcash.client.android.data.ResultHolderMcash;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.QRCodeErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.QRCodeResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.QRCodeTraceLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstantPaymentConfigurationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QRCodeTraceAndDurationTN;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import rs.brarilor.R;

public final class MCashBarcodeFragment extends TelenorFragment implements View.OnClickListener, ErrorHandler, ResultListener, QRCodeErrorListener, QRCodeResultListener, InstantPaymentConfigurationErrorHandler, InstantPaymentConfigurationResultHandler {

    /**
     * Used as the fragment tag when the activity adds the fragment, and therefore as the handler
     * id passed to every loader and task here.
     */
    public static String TAG = "MCashBarcodeFragment";
    
    private FontButton staticTabButton, instantTabButton;
    private ImageButton toggleButton;
    private FontTextView timeView;
    private FontTextView numberView;
    private FontTextView descriptionView;
    private TextView titleView;
    private ImageView barcodeImage;
    private FontTextView subtitleView;
    
    private Token mcashSession;
    /**
     * Boxed and null until the configuration result or a tab click sets it; the info button treats
     * null as false.
     */
    private Boolean instantPaymentEnabled;

    @Override
    protected final void bindViews(View root) {
        
        // The instant tab and its tip appear only when PreloginFragment's balanceVisible flag is
        // set; otherwise the instant tab is hidden and only the barcode tip is queued.
        if(PreloginFragment.balanceVisible) {
            TipsAndTricksActivity.showOnce(getActivity(), 10);
            TipsAndTricksActivity.showOnce(getActivity(), 8);
            staticTabButton = (FontButton) root.findViewById(R.id.static_tab);
            staticTabButton.setOnClickListener(this);
            instantTabButton = (FontButton) root.findViewById(R.id.instant_tab);
            instantTabButton.setOnClickListener(this);
        } else {
            TipsAndTricksActivity.showOnce(getActivity(), 8);
            staticTabButton = (FontButton) root.findViewById(R.id.static_tab);
            staticTabButton.setOnClickListener(this);
            root.findViewById(R.id.instant_tab).setVisibility(View.GONE);
        }
        barcodeImage = (ImageView) root.findViewById(R.id.barcode);
        numberView = (FontTextView) root.findViewById(R.id.number);
        subtitleView = (FontTextView) root.findViewById(R.id.subtitle);
        // The title lives in the activity's custom action bar, so the host must be
        // MCashBarcodeActivity with a non-null action bar.
        titleView = (TextView)  ((MCashBarcodeActivity)getActivity()).actionBar.getCustomView().findViewById(R.id.header_name);
        timeView = (FontTextView) root.findViewById(R.id.time);
        toggleButton = (ImageButton) root.findViewById(R.id.info_button);
        toggleButton.setOnClickListener(this);
        // Keeps the info button drawn above overlapping views so it stays visible on top.
        toggleButton.bringToFront();
        // Measuring with unspecified specs gives a measured size before layout, and the barcode
        // bitmap later uses that size as its target.
        barcodeImage.measure(0, 0);
        descriptionView = (FontTextView) root.findViewById(R.id.description);
        descriptionView.setMovementMethod(new ScrollingMovementMethod());
        
        InstantPaymentConfigurationLoader configurationLoader = new InstantPaymentConfigurationLoader();
        configurationLoader.setCustomerId(UserSession.requireSession().getProfile().getPartyId());
        // Its result arrives in handleResult; onLoadError requests a transaction code, so a failed
        // load still ends in barcode mode.
        configurationLoader.execute(getChildFragmentManager());
        
    }

    @Override
    public final void onTransactionCodeResult(ResultHolderMcash result) {
        // Does nothing when the app holds no token, leaving the previous image in place.
        mcashSession = TelenorUtils.getTelenorApp(getActivity()).getToken();
        if(mcashSession != null) {
            hr.telleza.android.utils.ByteSerializable mcashSessionApiKey = mcashSession.createPin(String.valueOf(result.getMacValue()));
            // The PIN value must yield at least six characters, otherwise substring throws.
            String apikey = String.valueOf(mcashSessionApiKey.getChars()).substring(0, 6);

            Bitmap bitmap = null;
            // The party id and the six-character key are combined with a Luhn check digit by
            // BarcodeBitmaps; both must parse as longs, or Long.valueOf throws
            // NumberFormatException.
            String barcode = String.valueOf(BarcodeBitmaps.addLuhnCheckDigit(Long.valueOf(UserSession.requireSession().getProfile().getPartyId()), Long.valueOf(apikey)));
            try {
                // The bitmap is twice the measured width at the measured height; on a
                // WriterException the bitmap stays null and setImageBitmap clears the image.
                bitmap = BarcodeBitmaps.encodeBitmap(barcode, BarcodeFormat.CODE_128, barcodeImage.getMeasuredWidth() * 2, barcodeImage.getMeasuredHeight());
            } catch (WriterException e) {
                e.printStackTrace();
            }

            barcodeImage.setImageBitmap(bitmap);
            // Groups the first 16 characters in fours, e.g. 1234567812345678 becomes 1234 5678
            // 1234 5678; a shorter barcode makes substring throw, and anything past 16 is not
            // shown.
            String barcodeFormated = barcode.substring(0,4)+" "+barcode.substring(4,8)+" "+barcode.substring(8,12)+" "+barcode.substring(12,16);
            numberView.setText(barcodeFormated);
            // Barcode mode shows the server's validTo text as is, while QR mode computes the time
            // in updateClock.
            timeView.setText(result.getValidTo());
            numberView.setVisibility(View.VISIBLE);
            // Marks barcode mode so the info button opens the barcode tips.
            instantPaymentEnabled = false;
        }
        
    }

    /**
     * Shows the clock time that lies duration seconds from now, e.g. 120 at 14:00:00 shows
     * 14:02:00; a null duration throws on unboxing, which onResult swallows.
     */
    private void updateClock(Integer duration) {
        long startTime = System.currentTimeMillis();
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String time = sdf1.format(new Date(startTime + (duration * 1000)));
        timeView.setText(time);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mcash_barcode_qr_fragment;
    }
    
    /**
     * Returns the first non-loopback IPv4 address found across all interfaces, or null when there
     * is none or enumeration throws SocketException.
     */
    private static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    /**
     * Uppercases the first letter at the start and after each whitespace, leaving everything else
     * unchanged. The flag waits for the next letter, so "1st x" becomes "1St X". Null or empty
     * input is returned as is.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }
    /**
     * The source is treated as epoch milliseconds; a non-numeric value throws
     * NumberFormatException.
     */
    private static String formatTimestamp(String source){
        long timestamp = Long.parseLong(source);
        java.util.Calendar time = java.util.Calendar.getInstance();
        time.setTimeInMillis(timestamp);
        return FormatHelper.formatDateTime(time);
    }
    /**
     * Avoids repeating the maker when the model already starts with it: maker "abc" with model
     * "abc one" gives "Abc One", and with model "one" gives "Abc one".
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    @Override
    public final boolean onLoadError(ClientException error) {
        // Falls back to the barcode path by requesting a transaction code, whose result draws the
        // barcode in onTransactionCodeResult.
        new TransactionCodeTask().withResultHandler(getTag()).withErrorHandler(getTag()).execute(getFragmentManager());
        return false;
    }
    @Override
    public final void onResult(QRCodeTraceAndDurationTN result) {
        try {
            // Any exception, such as a null duration, is swallowed and leaves the time view
            // unchanged.
            updateClock(result.getQrCodeDuration());
        } catch (Exception ignored) {
        }
    }
    @Override
    public final boolean onError(ClientException error) {
        // Without a trace result, the clock shows a time 120 seconds ahead.
        updateClock(120);
        return true;
    }
    
    @Override
    public final void handleResult(InstantPaymentConfigurationTN result) {
        // The condition below unboxes this value, so it needs a non-null flag from the server.
        instantPaymentEnabled = result.getShowQr();
        // QR mode needs both the server flag and balanceVisible; otherwise the barcode path runs,
        // which matches the hidden instant tab.
        if(instantPaymentEnabled && PreloginFragment.balanceVisible) {
            titleView.setText(R.string.qr_code);
            subtitleView.setText(R.string.qr_code_subtitle_p);
            numberView.setVisibility(View.INVISIBLE);
            descriptionView.setText(R.string.qr_code_description_p);
            IndividualProfileTN profileTN = UserSession.requireSession().getProfile();
            // The app name string is used both as a trace parameter and inside the QR transaction.
            String session64 = String.valueOf(TelenorUtils.getTelenorApp(getActivity()).getName());
            // The trace result's QR duration drives the clock through onResult.
            new QRCodeTraceLoader().setResultHandler(getTag()).setErrorHandler(getTag()).setParameters(getLocalIpAddress(),getDeviceName(),"4.09.06",TelenorUtils.getTelenorApp(getActivity()).getToken().getLabel(),UserSession.requireSession().getPrimaryAccount().getAccountNumber(),profileTN.getFullName(),profileTN.getLegalAddress(),session64,"").execute(getFragmentManager());
            try {
                // The constructed instance is discarded; only its construction with the client id
                // from resources happens before the static createQrCode call, and a
                // BarcodeException is only printed.
                new InstantPayment(getContext(), SecretValue.fromString(getResources().getString(R.string.open_banking_qr_client_id)));
            } catch (BarcodeException e) {
                e.printStackTrace();
            }
            // The 300 by 300 QR code carries the primary account number without dashes, the app
            // name string, and the token label formatted as a date-time, so the label must be
            // numeric milliseconds.
            barcodeImage.setImageBitmap(InstantPayment.createQrCode(new Transaction("PK", "01", "1", "", "", "", "", "", UserSession.requireSession().getPrimaryAccount().getAccountNumber().replace("-",""), "", "", "", "", "", "", session64, formatTimestamp(TelenorUtils.getTelenorApp(getActivity()).getToken().getLabel()), "", "", ""),300,300));
        } else {
            titleView.setText(R.string.barcode);
            subtitleView.setText(R.string.barcode_subtitle);
            descriptionView.setText(R.string.barcode_description);
            // The transaction code result arrives in onTransactionCodeResult, which draws the
            // barcode.
            new TransactionCodeTask().withResultHandler(getTag()).withErrorHandler(getTag()).execute(getFragmentManager());
        }
    }
    
    @Override
    public final void onClick(View view) {
        final int id = view.getId();
        switch (id) {
        case R.id.static_tab:
            // Repeats the barcode branch of handleResult and requests a fresh code on every click.
            instantPaymentEnabled = false;
            titleView.setText(R.string.barcode);
            subtitleView.setText(R.string.barcode_subtitle);
            descriptionView.setText(R.string.barcode_description);
            new TransactionCodeTask().withResultHandler(getTag()).withErrorHandler(getTag()).execute(getFragmentManager());
            break;
        case R.id.instant_tab:
            // Repeats the QR branch of handleResult without checking the configuration flag, so
            // each click rebuilds the QR code and sends another trace request.
            instantPaymentEnabled = true;
            titleView.setText(R.string.qr_code);
            subtitleView.setText(R.string.qr_code_subtitle_p);
            numberView.setVisibility(View.INVISIBLE);
            descriptionView.setText(R.string.qr_code_description_p);
            IndividualProfileTN profileTN = UserSession.requireSession().getProfile();
            String session64 = String.valueOf(TelenorUtils.getTelenorApp(getActivity()).getName());
            new QRCodeTraceLoader().setResultHandler(getTag()).setErrorHandler(getTag()).setParameters(getLocalIpAddress(),getDeviceName(),"4.09.06",TelenorUtils.getTelenorApp(getActivity()).getToken().getLabel(),UserSession.requireSession().getPrimaryAccount().getAccountNumber(),profileTN.getFullName(),profileTN.getLegalAddress(),session64,"").execute(getFragmentManager());
            try {
                new InstantPayment(getContext(), SecretValue.fromString(getResources().getString(R.string.open_banking_qr_client_id)));
            } catch (BarcodeException e) {
                e.printStackTrace();
            }
            barcodeImage.setImageBitmap(InstantPayment.createQrCode(new Transaction("PK", "01", "1", "", "", "", "", "", UserSession.requireSession().getPrimaryAccount().getAccountNumber().replace("-",""), "", "", "", "", "", "", session64, formatTimestamp(TelenorUtils.getTelenorApp(getActivity()).getToken().getLabel()), "", "", ""),300,300));
            break;
        case R.id.info_button:
            // tips for the barcode unless the instant payment QR code is shown
            if(!Boolean.TRUE.equals(instantPaymentEnabled)) {
                startActivity(TipsAndTricksActivity.createIntent(getActivity(), 8));
            } else {
                startActivity(TipsAndTricksActivity.createIntent(getActivity(), 10));
            }
            break;
        default:
            break;
        }
    }
}
