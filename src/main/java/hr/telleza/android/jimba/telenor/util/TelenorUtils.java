package hr.telleza.android.jimba.telenor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProfilePictureTN;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.cache.BitmapCallback;
import hr.telleza.android.jimba.telenor.cache.CampaignImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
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
	 * manager, else the nearest parent fragment of that type, else its activity. Null when none
	 * fits.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T findFragmentOfType(String listenerTag, Fragment fragment, Class<T> type) {
		if (listenerTag != null && fragment.getFragmentManager() != null) {
			Fragment tagged = fragment.getFragmentManager().findFragmentByTag(listenerTag);
			if (type.isInstance(tagged)) {
				return (T) tagged;
			}
		}
		for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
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

	/** The language reports and server texts are asked for: the app language. */
	public static String getReportLanguage(Context context) {
		return getTelenorApp(context).getLang();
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

	/** Writes the decoded data to the file; false when it could not be written. */
	public static boolean saveBase64ToFile(String base64, File file) {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(Base64.decode(base64, Base64.DEFAULT));
			return true;
		} catch (IOException | IllegalArgumentException e) {
			return false;
		}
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

	/** The stored profile picture, or null. */
	public static Bitmap getProfileBitmap(Context context) {
		File file = new File(context.getFilesDir(), PROFILE_PICTURE_FILE);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/** The logged-in user's full name, or an empty string. */
	public static String getUserName() {
		IndividualProfileTN profile = UserSession.requireSession().getProfile();
		return profile != null && profile.getFullName() != null ? profile.getFullName() : "";
	}

	/** Starts loading the campaign's image; the bitmap goes to callback. */
	public static CampaignImageLoader loadCampaignOffer(boolean secondary, Context context, BitmapCallback callback, CampaignOfferInfoTN campaign) {
		CampaignImageLoader loader = new CampaignImageLoader(callback, context, secondary);
		loader.execute(campaign);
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
}
