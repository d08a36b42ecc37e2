package hr.telleza.android.jimba.telenor;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

import org.junit.Test;
import rs.brarilor.R;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its users open it, for a look at a screen (not part of the test suite):
 * <pre>mvn -q -o test -Dtest=ScreenRunner [-Dactivity=CLASS] [-Dextras=key=value;key2=value2] [-Dpng=FILE]</pre>
 * Starts the bank stand-in (stubs/bank/bank_server.py) unless something already listens on its
 * port, starts the launcher activity (or the given one with the given extras), follows the
 * screens it opens, prints the text of the screen it reaches and writes a PNG of it (default
 * target/screen.png). Extras: true/false become booleans, whole numbers ints, the rest strings.
 * Play services count as present, as on a device (PlayServicesPresent).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenRunner {

	@Test
	public void run() throws Exception {
		Process bank = startBank(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.service_url)).getPort());
		try {
			Activity activity = start(firstIntent());
			// Follows the screens each one opens (the splash opens the welcome screen after 800 ms).
			for (int hop = 0; hop < 5; hop++) {
				Intent next = waitForNextStarted(Long.getLong("wait", 3000L));
				if (next == null || next.getComponent() == null) {
					break;
				}
				activity = start(next);
			}
			settle(1000);
			System.out.println("== " + activity.getClass().getName());
			printText(activity.getWindow().getDecorView(), "");
			File png = new File(System.getProperty("png", "target/screen.png"));
			writePng(activity, png);
			System.out.println("== PNG: " + png.getAbsolutePath());
		} finally {
			if (bank != null) {
				bank.destroy();
			}
		}
	}

	private static Intent firstIntent() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		String name = System.getProperty("activity", "");
		Intent intent;
		if (name.isEmpty()) {
			intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
			List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
			if (found.isEmpty()) {
				throw new IllegalStateException("no launcher activity in the manifest");
			}
			intent.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
		} else {
			intent = new Intent(app, classOf(name));
		}
		String extras = System.getProperty("extras", "");
		for (String pair : extras.split(";")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			String key = pair.substring(0, eq);
			String value = pair.substring(eq + 1);
			if (value.equals("true") || value.equals("false")) {
				intent.putExtra(key, Boolean.parseBoolean(value));
			} else if (value.matches("-?\\d{1,9}")) {
				intent.putExtra(key, Integer.parseInt(value));
			} else {
				intent.putExtra(key, value);
			}
		}
		return intent;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(String name) throws ClassNotFoundException {
		try {
			return (Class<? extends Activity>) Class.forName(name);
		} catch (ClassNotFoundException shortName) {
			return (Class<? extends Activity>) Class.forName("hr.telleza.android.jimba.telenor." + name);
		}
	}

	/** Runs the activity's lifecycle as Android does: one that finishes in onCreate goes no further. */
	private static Activity start(Intent intent) throws ClassNotFoundException {
		ActivityController<? extends Activity> controller =
				Robolectric.buildActivity(classOf(intent.getComponent().getClassName()), intent).create();
		if (controller.get().isFinishing()) {
			System.out.println("== " + controller.get().getClass().getName() + " finished in onCreate (a screen that needs a logged-in user)");
		} else {
			controller.start().postCreate(null).resume().visible();
		}
		return controller.get();
	}

	private static Intent waitForNextStarted(long waitMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + waitMillis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		return null;
	}

	/** Lets background loads (calls to the bank stand-in) finish and post their results. */
	private static void settle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void printText(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				System.out.println(indent + text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printText(group.getChildAt(i), indent);
			}
		}
	}

	private static void writePng(Activity activity, File file) throws Exception {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		View decor = activity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Starts the bank stand-in on the app's service port unless it is taken; null when none was started. */
	private static Process startBank(int port) throws Exception {
		try (Socket ignored = new Socket("127.0.0.1", port)) {
			return null;
		} catch (java.io.IOException notRunning) {
			// not running yet
		}
		File script = new File("stubs/bank/bank_server.py");
		if (!script.exists()) {
			return null;
		}
		Process process = new ProcessBuilder("python3", script.getPath(), String.valueOf(port)).inheritIO().start();
		for (int i = 0; i < 50; i++) {
			try (Socket ignored = new Socket("127.0.0.1", port)) {
				return process;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
		return process;
	}
}
