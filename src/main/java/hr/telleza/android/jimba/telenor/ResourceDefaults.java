/*
 * Serves length and amount limits from integer resources and holds the process-wide language code,
 * en until setLocale changes it.
 */
package hr.telleza.android.jimba.telenor;

import android.content.Context;

public final class ResourceDefaults {
  /**
   * Cache slots start at -1, meaning not cached; each getter passes its slot by value, so
   * resolveCachedInt reads a slot but cannot fill it.
   */
  private static int cachedA = -1;
  private static int cachedB = -1;
  private static int cachedC = -1;
  private static int cachedD = -1;
  private static int cachedE = -1;
  private static int cachedF = -1;
  private static int cachedG = -1;

  private static String locale = "en";

  public static int getMinUsernameLength(Context context) { return resolveCachedInt(context, cachedC, R.integer.username_min_length); }
  public static int getMinPasswordLength(Context context) { return resolveCachedInt(context, cachedD, R.integer.password_min_length); }
  public static int getNameLength(Context context) { return resolveCachedInt(context, cachedA, R.integer.name_length); }
  public static int getMinNameLength(Context context) { return resolveCachedInt(context, cachedE, R.integer.name_min_length); }
  public static int getMaxAmount(Context context) { return resolveCachedInt(context, cachedF, R.integer.max_amount); }
  public static int getMaxLength(Context context) { return resolveCachedInt(context, cachedG, R.integer.max_length); }

  // -1 means no cached value, so the integer resource is read instead
  private static int resolveCachedInt(Context context, int cached, int resId) {
    // Example: a slot holding 8 returns 8 without touching the context; -1 reads resId, and an
    // unknown id makes getInteger throw Resources.NotFoundException.
    return (cached == -1 ? (context.getResources().getInteger(resId)) : cached);
  }

  public static String getLocale() {
    return locale;
  }

  public static void setLocale(String locale) {
    ResourceDefaults.locale = locale;
  }}
