/*
 * Collects appended text in a StringBuilder until caching is enabled, a context is present and the
 * text reaches 2048 characters. It then writes the text into a new file in the app cache
 * directory, and every later append goes straight to that file. toString closes the file and
 * returns JsonStreamReader.CACHE_PREFIX plus the file path, or returns the buffered text if
 * nothing was written out. Callers should finish all appends before calling toString.
 */
package hr.fenlevik.mobile.smap.json;

import android.content.Context;
import android.util.Log;

import hr.telleza.android.AppConstants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class CachingStringBuilder {

	private boolean cacheEnabled;

	private StringBuilder buffer;
	private Context context;
	private int bufferSize;
	private OutputStream stream;
	private File file;

	// The requested buffer size is ignored; a fixed size of 2048 is used.
	CachingStringBuilder(Context context, int bufferSize, boolean cacheEnabled) {
		this.context = context;
		this.bufferSize = 2048;
		this.cacheEnabled = cacheEnabled;
		buffer = new StringBuilder(2048);
	}

	private void flushToCache() {

		// The name is the current time in milliseconds, and underscores are added until no file
		// with that name exists. For example, "123" becomes "123_" and then "123__".
		String filename = String.valueOf(System.currentTimeMillis());

		if (AppConstants.DEBUG) {
			Log.d("CachingStringBuilder", "started caching to: "
					.concat(String.valueOf(filename)));
		}
		file = new File(context.getCacheDir(), String.valueOf(filename));
		while (file.exists()) {
			filename = filename + "_";
			file = new File(context.getCacheDir(), String.valueOf(filename));
		}
		try {
			stream = new BufferedOutputStream(new FileOutputStream(file));
			stream.write(buffer.toString().getBytes());
			// Setting the buffer to null marks the switch to file mode. From here on, appends
			// write to the stream.
			buffer = null;
		} catch (Exception e) {
			// If the write fails, the partial file is deleted and both fields are cleared. The
			// buffer still holds all the text, so the instance stays in memory mode and tries
			// again on the next append.
			if (null != stream) {
				try {
					stream.close();
				} catch (IOException ignored) {
				}
				stream = null;
			}
			file.delete();
			file = null;
			if (AppConstants.DEBUG) {
				Log.e("CachingStringBuilder", "error writing to cache file", e);
			}
		}

	}

	final CachingStringBuilder append(char str) {
		// A non-null stream means the earlier text is already in the cache file. Write errors are
		// rethrown as IllegalStateException.
		if (null != stream) {
			try {
				stream.write(str);
			} catch (IOException e) {
				if (AppConstants.DEBUG) {
					Log.e("CachingStringBuilder", "error writing to cache file",
							e);
				}
				throw new IllegalStateException("error writing to cache file", e);
			}
		} else {
			buffer.append(str);
			// The check runs after the append, so the buffer spills once it reaches or passes 2048
			// characters.
			if (cacheEnabled && buffer.length() >= bufferSize && null != context) {
				flushToCache();
			}
		}
		return this;
	}

	final CachingStringBuilder append(String str) {
		if (null != stream) {
			try {
				stream.write(str.getBytes());
			} catch (IOException e) {
				if (AppConstants.DEBUG) {
					Log.e("CachingStringBuilder", "error writing to cache file",
							e);
				}
				throw new IllegalStateException("error writing to cache file", e);
			}
		} else {
			buffer.append(str);
			if (cacheEnabled && buffer.length() >= bufferSize && null != context) {
				flushToCache();
			}
		}
		return this;
	}

	@Override
	public final String toString() {
		// Closing flushes the buffered bytes to the file. Setting the stream to null keeps a later
		// toString from closing it a second time.
		if (null != stream) {
			try {
				stream.close();
				stream = null;
			} catch (Exception e) {
				throw new IllegalStateException("error closing cache file", e);
			}
		}
		if (null != file) {
			return JsonStreamReader.CACHE_PREFIX + file.getPath();
		}
		return buffer.toString();
	}

}
