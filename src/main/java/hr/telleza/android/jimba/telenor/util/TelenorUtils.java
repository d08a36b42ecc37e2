package hr.telleza.android.jimba.telenor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Base64;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstallmentCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoanRequestsAndProposalsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ModificationRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RequestAndProposalTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProfilePictureTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReferenceDataCurrenciesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReferenceDataCurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SecurityQuestionTN;
import hr.telleza.android.jimba.telenor.ResourceDefaults;
import hr.telleza.android.jimba.telenor.ImageData;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.cache.BitmapCallback;
import hr.telleza.android.jimba.telenor.cache.CampaignImageLoader;
import hr.telleza.android.jimba.telenor.common.PinKeypad;
import hr.telleza.android.jimba.telenor.common.PinEnteredListener;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.telleza.android.jimba.telenor.util.imaging.BitmapLoader;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.CustomVirtualKeypad;
import hr.telleza.android.widget.SecurePINText;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

/**
 * Helpers shared by the screens: the application object, listener lookup, keyboard, files and
 * small checks.
 */
public final class TelenorUtils {

	/** File in the app's files dir that holds the decoded profile picture. */
	private static final String PROFILE_PICTURE_FILE = "profile_picture";

	private TelenorUtils() {
	}

	public static TelenorApp getTelenorApp(Context context) {
		return (TelenorApp) context.getApplicationContext();
	}

	/**
	 * The listener of the given type for a fragment: the fragment tagged listenerTag in its
	 * manager, else the fragment itself or its nearest parent fragment of that type, else its
	 * activity. Null when none fits.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T findFragmentOfType(String listenerTag, Fragment fragment, Class<T> type) {
		if (listenerTag != null && fragment.getFragmentManager() != null) {
			Fragment tagged = fragment.getFragmentManager().findFragmentByTag(listenerTag);
			if (type.isInstance(tagged)) {
				return (T) tagged;
			}
		}
		for (Fragment parent = fragment; parent != null; parent = parent.getParentFragment()) {
			if (type.isInstance(parent)) {
				return (T) parent;
			}
		}
		Activity activity = fragment.getActivity();
		return type.isInstance(activity) ? (T) activity : null;
	}

	/** Lets the view take the system window insets (status bar) as padding. */
	public static void applyWindowInsets(View view, Activity activity) {
		if (view != null) {
			view.setFitsSystemWindows(true);
			ViewCompat.requestApplyInsets(view);
		}
	}

	public static int getStatusBarHeight(Resources resources) {
		int id = resources.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}

	/** A new list with the collection's items; empty for null. */
	@SuppressWarnings("unchecked")
	public static <T> ArrayList<T> toArrayList(Collection items) {
		return items == null ? new ArrayList<T>() : new ArrayList<T>(items);
	}

	/** The balances of the given kind. */
	public static List filterBalancesByCurrency(List balances, String kind) {
		ArrayList<BalanceTN> result = new ArrayList<>();
		if (balances != null) {
			for (Object o : balances) {
				BalanceTN balance = (BalanceTN) o;
				if (kind != null && kind.equals(balance.getKind())) {
					result.add(balance);
				}
			}
		}
		return result;
	}

	/** True when both are null or their string forms are equal. */
	public static boolean equalsByString(Object a, Object b) {
		if (a == null || b == null) {
			return a == b;
		}
		return a.toString().equals(b.toString());
	}

	/** The language reports and server texts are asked for: the app language's tag (en-US, as its callers compare). */
	public static String getReportLanguage(Context context) {
		return getLanguage(context);
	}

	public static boolean isValidEmail(CharSequence email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** Hides the soft keyboard shown for view, or for the activity's focused view when view is null. */
	public static void hideKeyboard(Context context, View view) {
		if (view == null && context instanceof Activity) {
			view = ((Activity) context).getCurrentFocus();
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (view != null && imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** Writes the decoded data (Base64, or the reader's cache key of a long one) to the file; false when it could not be written. */
	public static boolean saveBase64ToFile(String base64, File file) {
		try (InputStream in = new StringStreamSource(base64).openStream(); FileOutputStream out = new FileOutputStream(file)) {
			copyStream(in, out);
			return true;
		} catch (IOException | IllegalArgumentException e) {
			return false;
		}
	}

	/** The decoded bytes of the Base64 text, or of the reader's cache key of a long one. */
	private static byte[] decodeBase64(String base64) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = new StringStreamSource(base64).openStream()) {
			copyStream(in, out);
		}
		return out.toByteArray();
	}

	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}

	/** Stores the profile picture, or removes the stored one when there is none. */
	public static void saveProfilePicture(Context context, ProfilePictureTN picture) {
		File file = new File(context.getFilesDir(), PROFILE_PICTURE_FILE);
		if (picture == null || picture.getBlob() == null) {
			file.delete();
			return;
		}
		if (!saveBase64ToFile(picture.getBlob(), file)) {
			file.delete();
		}
	}

	/** The stored profile picture, else the placeholder picture (as AccountHelper.loadCachedBitmap). */
	public static Bitmap getProfileBitmap(Context context) {
		File file = new File(context.getFilesDir(), PROFILE_PICTURE_FILE);
		Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
		return bitmap != null ? bitmap : BitmapFactory.decodeResource(context.getResources(), AccountHelper.PLACEHOLDER_IMAGE_RES);
	}

	/** The logged-in user's full name, or an empty string. */
	public static String getUserName() {
		IndividualProfileTN profile = UserSession.requireSession().getProfile();
		return profile != null && profile.getFullName() != null ? profile.getFullName() : "";
	}

	/** Starts loading the campaign's image; the bitmap goes to callback. */
	public static CampaignImageLoader loadCampaignOffer(boolean secondary, Context context, BitmapCallback callback, CampaignOfferInfoTN campaign) {
		CampaignImageLoader loader = new CampaignImageLoader(callback, context, secondary);
		// The loader reads its parameters as a CampaignOfferInfoTN array.
		loader.execute((Object[]) new CampaignOfferInfoTN[] {campaign});
		return loader;
	}

	/** Deletes the files cached by the app (campaign images and downloads). */
	public static void clearCache(Context context) {
		File[] files = context.getCacheDir().listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/** The flag drawable named flag_&lt;currency code&gt;, or 0 when there is none. */
	public static int getFlagResId(String currencyCode, Context context) {
		if (currencyCode == null) {
			return 0;
		}
		return context.getResources().getIdentifier("flag_" + currencyCode.toLowerCase(), "drawable", context.getPackageName());
	}

	public static boolean hasProximitySensor(PackageManager packageManager) {
		return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY);
	}

	/** True when Google Play services, which the map and location need, are usable. */
	public static boolean checkPlayServices(Context context) {
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}

	public static boolean isMapAvailable(Context context) {
		return checkPlayServices(context);
	}

	/** The icon shown beside a field's error message, with its bounds set as setError needs. */
	public static Drawable getDefaultAvatarDrawable(Resources resources) {
		Drawable icon = resources.getDrawable(R.drawable.ic_alert_hr_black);
		icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		return icon;
	}

	/** Opens the address in a browser (or the app that handles it). */
	public static Intent createWebIntent(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	/** Opens the dialer with the number filled in. */
	public static Intent createDialIntent(String number) {
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
	}

	/** Lets the user pick an image, with the given chooser title. */
	public static Intent createPickImageIntent(String title) {
		return Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), title);
	}

	/** The id of the app resource of the given type and name, or 0 when there is none. */
	public static int getResIdByName(String name, String type, Context context) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static Context getAppContext(Context context) {
		return context.getApplicationContext();
	}

	/**
	 * The amount of the first balance of the given kind, in the given currency when one is given;
	 * null when there is none.
	 */
	public static CurrencyTN getCurrencyForBalance(List balances, String kind, String currencyCode) {
		for (Object o : filterBalancesByCurrency(balances, kind)) {
			CurrencyTN amount = ((BalanceTN) o).getCurrency();
			if (amount != null && (currencyCode == null || currencyCode.equalsIgnoreCase(amount.getCode()))) {
				return amount;
			}
		}
		return null;
	}

	/** The number the text holds, 0 when it holds none. */
	public static int parseIntOrZero(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NullPointerException | NumberFormatException e) {
			return 0;
		}
	}

	/** The text with its first letter in upper case. */
	public static String capitalize(String text) {
		if (text == null || text.isEmpty()) {
			return text;
		}
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}

	public static String removeDashesAndSpaces(String text) {
		return text == null ? null : text.replace("-", "").replace(" ", "");
	}

	/** True when the text matches the expression; an empty expression accepts everything. */
	public static boolean matchesRegex(String regex, String text) {
		return regex == null || regex.isEmpty() || (text != null && text.matches(regex));
	}

	/** Null-safe equality. */
	public static boolean areEqual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/** Decodes a base64 image, scaled to fit size; null when there is none. */
	public static Bitmap loadScaledBitmap(String base64, int size) {
		if (base64 == null) {
			return null;
		}
		try {
			byte[] data = decodeBase64(base64);
			return BitmapLoader.decodeByteArray(data, size, size, null);
		} catch (IllegalArgumentException | IOException e) {
			return null;
		}
	}

	/** Decodes the image file, scaled to fit; null when it cannot be read. */
	public static Bitmap loadBitmapFromPath(String path, int width, int height) {
		return path == null ? null : BitmapLoader.decodeFile(new File(path), width, height, null);
	}

	/** The newest last known location of any provider, or null. */
	public static Location getBestLastLocation(LocationManager locationManager) {
		Location best = null;
		for (String provider : locationManager.getProviders(true)) {
			try {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			} catch (SecurityException e) {
				// no permission for this provider
			}
		}
		return best;
	}

	/** Writes an e-mail to the address with the subject filled in. */
	public static Intent createEmailIntent(String address, String subject) {
		return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)).putExtra(Intent.EXTRA_SUBJECT, subject);
	}

	public static boolean hasFingerprintSensor(PackageManager packageManager) {
		return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
	}

	/** The app's pictures folder, or its files folder when there is no external storage. */
	public static File getPicturesDirOrFiles(Context context) {
		File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
		return dir != null ? dir : context.getFilesDir();
	}

	/** The text of the file that the bank's field carries (base64, as its images), or null when there is none. */
	public static String readFileContents(String base64) {
		try {
			return base64 == null ? null : new String(decodeBase64(base64), "UTF-8");
		} catch (IllegalArgumentException | IOException e) {
			return null;
		}
	}

	/** Makes the list as tall as all its rows, for a list inside a scrolling layout. */
	public static void setListViewHeightToContent(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, listView);
			row.measure(width, View.MeasureSpec.UNSPECIFIED);
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** True when the app runs in the local language rather than English. */
	public static boolean isLocalLanguage() {
		return !"en".equals(ResourceDefaults.getLocale());
	}

	/** The logged-in user's address, or null. */
	public static Postal_AddressTN getUserAddress() {
		IndividualProfileTN profile = UserSession.requireSession().getProfile();
		return profile != null ? profile.getPostalLegalAddress() : null;
	}

	/** Touching anything but an input field under root hides the keyboard. */
	public static void setupHideKeyboard(View root, final Activity activity) {
		if (!(root instanceof EditText)) {
			root.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					hideKeyboard(activity, null);
					return false;
				}
			});
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				setupHideKeyboard(group.getChildAt(i), activity);
			}
		}
	}

	/** The name the provider shows for the document, else the last part of its path. */
	public static String getFileName(Context context, Uri uri) {
		try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
			if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
				return cursor.getString(0);
			}
		} catch (RuntimeException e) {
			// not a content uri
		}
		return uri.getLastPathSegment();
	}

	/** The summed size in bytes of the documents; unknown sizes count 0. */
	public static long getTotalSize(Context context, List<Uri> uris) {
		long total = 0;
		for (Uri uri : uris) {
			try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
				if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
					total += cursor.getLong(0);
				}
			} catch (RuntimeException e) {
				// not a content uri
			}
		}
		return total;
	}

	/** The bitmap as base64 PNG. */
	public static String encodeBitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/** The document's bytes as base64, or null when it cannot be read. */
	public static String getImageBase64FromUri(Context context, Uri uri) {
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copyStream(in, out);
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			return null;
		}
	}

	/** True when Google Play services are usable; otherwise shows Google's fix-it dialog when asked. */
	public static boolean checkPlayServicesWithDialog(Activity activity, boolean showDialog) {
		GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
		int result = availability.isGooglePlayServicesAvailable(activity);
		if (result != ConnectionResult.SUCCESS && showDialog && availability.isUserResolvableError(result)) {
			availability.getErrorDialog(activity, result, 0).show();
		}
		return result == ConnectionResult.SUCCESS;
	}

	/** True when the logged-in user is an individual who is not a resident (domestic or foreign). */
	public static boolean isNonResidentIndividual() {
		IndividualProfileTN profile = UserSession.requireSession().getProfile();
		return profile != null && ("foreign-individual-nonresident".equalsIgnoreCase(profile.getKind())
				|| "domestic-individual-nonresident".equalsIgnoreCase(profile.getKind()));
	}

	/** File in the cache dir that holds a picked profile picture, resized, until it is uploaded. */
	private static final String PROFILE_RESIZE_FILE = "profile_resize.jpg";

	/** The user's name with the first space replaced by separator ("First\nLast"). */
	public static String getUserDisplayName(Context context, char separator) {
		return getUserName().replaceFirst(" ", String.valueOf(separator));
	}

	public static boolean hasProfilePicture(Context context) {
		return new File(context.getFilesDir(), PROFILE_PICTURE_FILE).exists();
	}

	/** Decodes the picked image, stores it resized for the upload and returns it; null on failure. */
	public static Bitmap saveProfileBitmap(Context context, String uri) {
		File file = new File(context.getCacheDir(), PROFILE_RESIZE_FILE);
		try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			copyStream(in, bytes);
			Bitmap bitmap = BitmapLoader.decodeByteArray(bytes.toByteArray(), 600, 600, null);
			if (bitmap == null) {
				return null;
			}
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			return bitmap;
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	/** The resized profile picture stored by saveProfileBitmap. */
	public static Uri getProfileImageUri(Context context) {
		return Uri.fromFile(new File(context.getCacheDir(), PROFILE_RESIZE_FILE));
	}

	public static void deleteTempResizeImage(Context context) {
		new File(context.getCacheDir(), PROFILE_RESIZE_FILE).delete();
	}

	/** True for digits that rise or fall by one each (1234, 4321) or repeat one digit (1111). */
	public static boolean isLinearString(String pin) {
		if (pin == null || pin.length() < 2) {
			return false;
		}
		int step = pin.charAt(1) - pin.charAt(0);
		if (step < -1 || step > 1) {
			return false;
		}
		for (int i = 2; i < pin.length(); i++) {
			if (pin.charAt(i) - pin.charAt(i - 1) != step) {
				return false;
			}
		}
		return true;
	}

	public static boolean isWeakPin(String pin) {
		return isLinearString(pin);
	}

	public static boolean isLinearCharArray(ByteSerializable pin) {
		return pin != null && isLinearString(new String(pin.getChars()));
	}

	/** Adds the filter after the view's own filters. */
	public static void addInputFilter(TextView view, InputFilter filter) {
		InputFilter[] filters = Arrays.copyOf(view.getFilters(), view.getFilters().length + 1);
		filters[filters.length - 1] = filter;
		view.setFilters(filters);
	}

	/** The list without its null items. */
	public static ArrayList sanitizeList(ArrayList list) {
		ArrayList result = new ArrayList();
		if (list != null) {
			for (Object item : list) {
				if (item != null) {
					result.add(item);
				}
			}
		}
		return result;
	}

	/** The id of the question with the given text, or null. */
	public static Integer getSecurityQuestionId(ArrayList questions, String text) {
		if (questions != null) {
			for (Object o : questions) {
				SecurityQuestionTN question = (SecurityQuestionTN) o;
				if (question.getQuestion() != null && question.getQuestion().equals(text)) {
					return question.getQuestionId();
				}
			}
		}
		return null;
	}

	/** The app language as a language tag: en-US, or sr-Latn-RS for Serbian. */
	public static String getLanguage(Context context) {
		return "en".equals(getTelenorApp(context).getLang()) ? "en-US" : "sr-Latn-RS";
	}

	/** True for images and PDF documents, the kinds that can be attached. */
	public static boolean isSupportedFile(Context context, Uri uri) {
		String type = context.getContentResolver().getType(uri);
		return type != null && (type.startsWith("image/") || type.equals("application/pdf"));
	}

	/** The display name of a document folder or payment code: its string resource, else the code. */
	public static String getPaymentCodeLabel(Context context, String code) {
		int id = code == null ? 0 : getResIdByName(code, "string", context);
		return id != 0 ? context.getString(id) : code;
	}

	/** The three fields' texts joined (a number entered in parts). */
	public static String formatPhoneFromViews(TextView first, TextView second, TextView third) {
		return first.getText().toString() + second.getText() + third.getText();
	}

	/** Resizes the image file into a temp file (see resizeImage), shows it in the view and returns its Uri; null when it cannot be read. */
	public static Uri loadScaledImage(Context context, ImageView view, String path, int size) {
		Uri uri = resizeImage(context, path, size);
		if (uri != null) {
			view.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
		}
		return uri;
	}

	/** Writes the image file, scaled to fit size, as a JPEG temp file in the cache dir; its Uri, or null when it cannot be read. */
	public static Uri resizeImage(Context context, String path, int size) {
		Bitmap bitmap = loadBitmapFromPath(path, size, size);
		if (bitmap == null) {
			return null;
		}
		File file = new File(context.getCacheDir(), "resized_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return Uri.fromFile(file);
		} catch (IOException e) {
			return null;
		}
	}

	/** Copies the picked image into the cache dir and decodes it; null when it cannot be read. */
	public static ImageData getImageDataFromUri(Uri uri, Context context) {
		File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
		try (InputStream in = context.getContentResolver().openInputStream(uri);
				FileOutputStream out = new FileOutputStream(file)) {
			if (in == null) {
				return null;
			}
			copyStream(in, out);
		} catch (IOException | RuntimeException e) {
			return null;
		}
		return new ImageData(file, BitmapFactory.decodeFile(file.getPath()));
	}

	/** The logged-in client's identifier (the profile's party id), or null without a profile. */
	public static String getClientIdentifier() {
		IndividualProfileTN profile = UserSession.requireSession().getProfile();
		return profile != null ? profile.getPartyId() : null;
	}

	/** True for a domestic mobile number as typed after the 00381 prefix: 6, then 7 or 8 digits. */
	public static boolean isLocalPhone(String phone) {
		return phone != null && phone.matches("6\\d{7,8}");
	}

	/** True for a password with at least one letter and one digit (length is checked by the callers). */
	public static boolean isValidPassword(String password) {
		boolean letter = false;
		boolean digit = false;
		if (password != null) {
			for (int i = 0; i < password.length(); i++) {
				letter |= Character.isLetter(password.charAt(i));
				digit |= Character.isDigit(password.charAt(i));
			}
		}
		return letter && digit;
	}

	/** The number in the +381641234567 form the entered number uses: separators out, 00 and a leading 0 become +/+381. */
	public static String formatMatchedPhone(String phone) {
		if (phone == null) {
			return null;
		}
		String number = phone.replaceAll("[^0-9+]", "");
		if (number.startsWith("00")) {
			number = "+" + number.substring(2);
		}
		return number.length() < 2 ? number : FormatHelper.normalizePhone(number, "+");
	}

	/** True for a number in the +<11 to 14 digits> form. */
	public static boolean isFormattedPhone(String phone) {
		return phone != null && phone.matches("\\+\\d{11,14}");
	}

	/** A new JPEG file for a camera capture, in the app's temp (cache) dir. */
	public static File createImageFile() {
		String name = "IMG_" + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US).format(new java.util.Date());
		try {
			return File.createTempFile(name, ".jpg");
		} catch (IOException e) {
			return new File(System.getProperty("java.io.tmpdir"), name + ".jpg");
		}
	}

	/** A chooser between picking an image and taking a photo into out. */
	public static Intent createImageChooserIntent(Context context, String title, File out) {
		return createImageChooserIntentFromFile(context, title, out);
	}

	/** As createImageChooserIntent: the camera writes out through the app's file provider, since it cannot open the app's private file. */
	public static Intent createImageChooserIntentFromFile(Context context, String title, File out) {
		Intent capture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
				FileProvider.getUriForFile(context, "rs.brarilor", out)).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		return createPickImageIntent(title).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {capture});
	}

	/** The currencies the server marks convertible. */
	public static ArrayList<ReferenceDataCurrencyTN> getActiveCurrencies(ReferenceDataCurrenciesTN currencies) {
		ArrayList<ReferenceDataCurrencyTN> result = new ArrayList<>();
		if (currencies != null) {
			for (ReferenceDataCurrencyTN currency : currencies.getItems()) {
				if (Boolean.TRUE.equals(currency.getConvertible())) {
					result.add(currency);
				}
			}
		}
		return result;
	}

	/** Shrinks the text size until the text fits width. */
	public static void fitTextToWidth(TextView view, int width) {
		android.text.TextPaint paint = new android.text.TextPaint(view.getPaint());
		String text = view.getText().toString();
		float size = view.getTextSize();
		paint.setTextSize(size);
		while (size > 1f && paint.measureText(text) > width) {
			size -= 1f;
			paint.setTextSize(size);
		}
		view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
	}

	/** True when a location provider is on; otherwise, when asked, opens the location settings. */
	public static boolean isLocationEnabled(Activity activity, boolean askToEnable) {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		boolean enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
		if (!enabled && askToEnable) {
			activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		}
		return enabled;
	}

	/** Tells the user that the upload finished. */
	public static void notifyUploadFinished(Activity activity) {
		android.widget.Toast.makeText(activity, R.string.fileupload_success, android.widget.Toast.LENGTH_SHORT).show();
	}

	/** A PIN keypad popup (a PIN field above the keypad) that hands the PIN of pin_size digits to listener. */
	public static PinKeypad createPinPadView(Activity activity, PinEnteredListener listener) {
		android.widget.LinearLayout content = new android.widget.LinearLayout(activity);
		content.setOrientation(android.widget.LinearLayout.VERTICAL);
		SecurePINText field = new SecurePINText(activity, null);
		CustomVirtualKeypad keypad = (CustomVirtualKeypad) android.view.LayoutInflater.from(activity).inflate(R.layout.common_keypad, content, false);
		content.addView(field, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		content.addView(keypad);
		return new PinKeypad(content, keypad, field, listener, activity.getResources().getInteger(R.integer.pin_size));
	}

	/** The RadioGroup that holds the radio buttons with the given ids (a step indicator). */
	public static android.widget.RadioGroup bindRadioGroup(Activity activity, int[] ids) {
		return (android.widget.RadioGroup) activity.findViewById(ids[0]).getParent();
	}

	// The product application's documents (offers, annexes, contracts, work items): the data the
	// report service fills the template named in the upload with.

	public static String createIndicativeOffer(Context context, IProductAppWrapper app, RequestAndProposalTN request, Object product, ProductMatchingProductInfoTN info, LoanRequestsAndProposalsTN loan, ModificationRequestTN modification, InstallmentCalculationTN installment, String text) {
		return buildDocument("IndicativeOffer", text, app, request, product, info, loan, modification, installment);
	}

	public static String createModificationAnnex(Context context, IProductAppWrapper app, RequestAndProposalTN request, Object product, ProductMatchingProductInfoTN info, LoanRequestsAndProposalsTN loan, ModificationRequestTN modification, InstallmentCalculationTN installment, String text) {
		return buildDocument("ModificationAnnex", text, app, request, product, info, loan, modification, installment);
	}

	public static String createAnnexContract(IProductAppWrapper app, RequestAndProposalTN request, Object product, ProductMatchingProductInfoTN info, LoanRequestsAndProposalsTN loan, ModificationRequestTN modification, InstallmentCalculationTN installment, String text) {
		return buildDocument("AnnexContract", text, app, request, product, info, loan, modification, installment);
	}

	public static String createCashLoanAnnexContract(IProductAppWrapper app, RequestAndProposalTN request, Object product, ProductMatchingProductInfoTN info, LoanRequestsAndProposalsTN loan, ModificationRequestTN modification, InstallmentCalculationTN installment, String text) {
		return buildDocument("CashLoanAnnexContract", text, app, request, product, info, loan, modification, installment);
	}

	public static String buildProductAppXml(IProductAppWrapper app, RequestAndProposalTN request, Object product, ProductMatchingProductInfoTN info, LoanRequestsAndProposalsTN loan, ModificationRequestTN modification, InstallmentCalculationTN installment, String text) {
		return buildDocument("ProductApplication", text, app, request, product, info, loan, modification, installment);
	}

	public static String buildOverdraftWorkItemXml(IProductAppWrapper app, RequestAndProposalTN request, Object product, ProductMatchingProductInfoTN info, LoanRequestsAndProposalsTN loan, ModificationRequestTN modification, InstallmentCalculationTN installment, String text) {
		return buildDocument("OverdraftWorkItem", text, app, request, product, info, loan, modification, installment);
	}

	public static String buildWorkItemXml(IProductAppWrapper app) {
		return buildDocument("WorkItem", null, app);
	}

	public static String buildLoanWorkItemXml(IProductAppWrapper app, LoanRequestsAndProposalsTN loan, String text) {
		return buildDocument("LoanWorkItem", text, app, loan);
	}

	public static String buildTermLoanXml(Object product, IProductAppWrapper app, String text) {
		return buildDocument("TermLoan", text, product, app);
	}

	/**
	 * An XML document under root: one element per part (named after its class) holding an element
	 * per non-null value of its getters (text, numbers, flags, dates), then the text.
	 */
	private static String buildDocument(String root, String text, Object... parts) {
		StringBuilder xml = new StringBuilder("<").append(root).append('>');
		for (Object part : parts) {
			if (part == null) {
				continue;
			}
			xml.append('<').append(part.getClass().getSimpleName()).append('>');
			java.lang.reflect.Method[] getters = part.getClass().getMethods();
			Arrays.sort(getters, (a, b) -> a.getName().compareTo(b.getName()));
			for (java.lang.reflect.Method getter : getters) {
				Class<?> type = getter.getReturnType();
				if (getter.getName().startsWith("get") && getter.getParameterTypes().length == 0 && !getter.getName().equals("getClass")
						&& (type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class || type == java.util.Calendar.class)) {
					try {
						Object value = getter.invoke(part);
						if (value instanceof java.util.Calendar) {
							value = FormatHelper.formatIsoDate(((java.util.Calendar) value).getTime());
						}
						if (value != null) {
							appendElement(xml, getter.getName().substring(3), value);
						}
					} catch (ReflectiveOperationException | RuntimeException e) {
						// a getter that cannot answer is left out
					}
				}
			}
			xml.append("</").append(part.getClass().getSimpleName()).append('>');
		}
		if (text != null) {
			appendElement(xml, "Text", text);
		}
		return xml.append("</").append(root).append('>').toString();
	}

	private static void appendElement(StringBuilder xml, String name, Object value) {
		xml.append('<').append(name).append('>')
				.append(value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
				.append("</").append(name).append('>');
	}
}
