/*
 * Builds a context whose resources resolve in the given language code, wrapping either a new
 * configuration context or the original one.
 */
package hr.telleza.android.jimba.telenor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleContextWrapper extends ContextWrapper {

  private LocaleContextWrapper(Context context) {
    super(context);
  }

  /**
   * On API 24 and above, the locale is applied through createConfigurationContext and the
   * process-wide default LocaleList is replaced too; older versions change the shared Resources in
   * place with updateConfiguration and wrap the context unchanged.
   */
  public static LocaleContextWrapper wrapWithLocale(Context context, String locale) {
    Resources resources = context.getResources();
    Configuration configuration = resources.getConfiguration();
    Locale newLocale = new Locale(locale);

    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      configuration.setLocale(newLocale);

      LocaleList localeList = new LocaleList(newLocale);
      LocaleList.setDefault(localeList);
      configuration.setLocales(localeList);

      context = context.createConfigurationContext(configuration);
    } else {
      configuration.locale = newLocale;
      resources.updateConfiguration(configuration,resources.getDisplayMetrics());
    }

    return new LocaleContextWrapper(context);
  }
}
