/*
 * Wraps the Piwik tracker of the application. Static helpers read the tracker from the application
 * context, which must be a PiwikApplication, write the current customer id into custom variable
 * slot 1 on each use, and then track screens or events. initTracking opts in, starts a session and
 * sets the OS version, app version and device in slots 2 to 4. A separate singleton holds an event
 * list that findEvent searches.
 */
package hr.telleza.android.jimba.telenor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;

import java.util.ArrayList;
import java.util.Iterator;

import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.Piwik;
import org.piwik.sdk.Tracker;

public final class PiwikTracker {
  private static final Integer DIM_CUSTOMER_ID = 1;
  private static final Integer DIM_OS_VERSION = 2;
  private static final Integer DIM_APP_VERSION = 3;
  private static final Integer DIM_PLATFORM = 4;

  private static PiwikTracker instance = null;

  private ArrayList eventList;

  /**
   * Replaces any earlier instance along with its event list; getInstance throws
   * IllegalStateException until this has run.
   */
  public static PiwikTracker initialize() {
    instance = new PiwikTracker();
    return instance;
  }

  public static void initTracking(Context context) {
    final PiwikApplication piwikApplication = (PiwikApplication) context;
    Piwik.getInstance(piwikApplication).setOptOut(false);
    getPiwikTracker(context).setDispatchInterval(5).startNewSession().setCustomVariable(DIM_OS_VERSION.intValue(), "OSVersion", Build.VERSION.RELEASE).setCustomVariable(DIM_APP_VERSION.intValue(), "AppVersion", "3.9.44").setCustomVariable(DIM_PLATFORM.intValue(), "Platform", Build.MANUFACTURER + " " + Build.MODEL).setEnabled(true);
  }

  public static void trackActivity(Context context, Activity activity) {
    getPiwikTracker(context).trackScreenView(activity);
  }

  public static void trackEvent(Context context, String level_1, String label) {
    getPiwikTracker(context).trackEvent(level_1, label);
  }

  public static PiwikTracker getInstance() {
    if (instance == null) {
      throw new IllegalStateException("There is no piwik info initialized.");
    }
    return instance;
  }

  /**
   * Each call writes slot 1 again with the current customer id, which stays empty unless both a
   * session and a profile exist.
   */
  private static Tracker getPiwikTracker(Context context) {
    String customerId;
    customerId = "";
    if (UserSession.requireSession() != null && UserSession.requireSession().getProfile() != null) {
      customerId = UserSession.requireSession().getProfile().getPartyId();
    }
    return ((PiwikApplication)context).getTracker().setCustomVariable(DIM_CUSTOMER_ID.intValue(), "CustomerID", customerId);
  }

  /**
   * Substring match of level_1 in level 1 and of level_2 in level 2 or level 3; the first hit
   * wins, and the result is null when the list is unset or empty.
   */
  public final PiwikEventTN findEvent(String level_1, String level_2) {

    if (eventList != null && eventList.size() > 0) {

      for (Iterator i = eventList.iterator(); i.hasNext(); ) {
        PiwikEventTN event = (PiwikEventTN)i.next();
        if (event.getLevel1().contains(level_1) && ((event.getLevel2() != null && event.getLevel2().contains(level_2)) || (event.getLevel3() != null && event.getLevel3().contains(level_2)))) {
          return event;
        }
      }
    }
    return null;
  }

  public final void setEventList(ArrayList events) {eventList = events;}
}
