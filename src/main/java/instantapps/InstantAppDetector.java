package instantapps;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.RecentlyNonNull;

import compat.ApiLevel;

/**
 * Helper class that detects at runtime whether the app is running as an instant app.
 */
public class InstantAppDetector {
  /**
   * Class that only exists in the instant apps runtime; used when the platform API is not available.
   **/
  private static final String INSTANT_APP_API_CLASS = "com.google.android.instantapps.supervisor.InstantAppsRuntime";
  /**
   * Application context for which the cached result was computed.
   */
  public static Context appContext;
  /**
   * Cached result of the instant app check.
   */
  public static Boolean instantAppResult;

  /**
   * Check if the application is running as an instant app. The result is cached per application context.
   *
   * @param context the current context.
   *
   * @return true if this application is running as an instant application, false if not.
   */
  public static synchronized boolean isInstantApp(@RecentlyNonNull final Context context) {
    final Context applicationContext = context.getApplicationContext();
    // The cached result is reused only for the identical application context object; any other
    // context recomputes and replaces it.
    if ((appContext != null) && (instantAppResult != null) && (appContext == applicationContext)) {
      // If it is still the same application context, return the cached value.
      return instantAppResult.booleanValue();
    }

    // Detect the instant app on the current application context.
    instantAppResult = null;
    // PackageManager.isInstantApp exists only from Oreo on. Older platforms are probed by loading
    // a class that only the instant apps runtime provides.
    if (ApiLevel.isAtLeastOreo()) {
      final PackageManager pm = applicationContext.getPackageManager();
      instantAppResult = Boolean.valueOf(pm.isInstantApp());
    } else {
      try {
        // The lookup uses the caller's class loader; if the class is not found, the app counts as
        // a regular install.
        final ClassLoader cl = context.getClassLoader();
        cl.loadClass(INSTANT_APP_API_CLASS);
        instantAppResult = Boolean.TRUE;
      } catch (final ClassNotFoundException unused) {
        instantAppResult = Boolean.FALSE;
      }
    }

    // Remember which application context the cached result belongs to.
    appContext = applicationContext;
    return instantAppResult;
  }
}
