package instantapps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import androidx.annotation.RecentlyNonNull;

import compat.ApiLevel;

/**
 * Wrapper for the {@link PackageManager} methods that check package information, including a check whether the
 * caller is an instant app.
 */
public class PackageQuery {
  /**
   * The context in which to query the package manager.
   */
  @RecentlyNonNull
  public final Context context;

  /**
   * Create a new wrapper for the {@link PackageManager} methods that check package information.
   *
   * @param context the context to use when obtaining the {@link PackageManager} that is used to perform the
   *        package queries.
   */
  public PackageQuery(@RecentlyNonNull final Context context) {
    // The given context is stored as passed; it is not reduced to the application context.
    this.context = context;
  }

  /**
   * See {@link PackageManager#getApplicationInfo(String, int)}.
   *
   * @param packageName The full name (i.e. com.google.apps.contacts) of a package.
   * @param flags Additional option flags to modify the data returned.
   * @return a {@link ApplicationInfo} object containing information about the package.
   * @throws PackageManager.NameNotFoundException if the <code>packageName</code> cannot be found.
   */
  @RecentlyNonNull
  public ApplicationInfo getApplicationInfo(@RecentlyNonNull final String packageName, final int flags)
      throws PackageManager.NameNotFoundException {
    // Each query fetches the package manager from the stored context at call time.
    final PackageManager packageManager = context.getPackageManager();
    return packageManager.getApplicationInfo(packageName, flags);
  }

  /**
   * Retrieve overall information about an application package that is installed on the system.
   *
   * @param packageName The full name (i.e. com.google.apps.contacts) of a package.
   * @param flags Additional option flags to modify the data returned.
   * @return A {@link PackageInfo} object containing information about the package.
   * @throws PackageManager.NameNotFoundException if the <code>packageName</code> cannot be found.
   * @see PackageManager#getPackageInfo(String, int)
   */
  @RecentlyNonNull
  public PackageInfo getPackageInfo(@RecentlyNonNull final String packageName, final int flags)
      throws PackageManager.NameNotFoundException {
    final PackageManager packageManager = context.getPackageManager();
    return packageManager.getPackageInfo(packageName, flags);
  }

  /**
   * Check, in the current call, if we are being called from an instant app.
   *
   * @return true if the current call is coming from an instant app, false in other case.
   */
  public boolean isCallingInstantApp() {
    // Outside an incoming binder transaction this returns our own uid, so direct calls take the
    // first branch.
    final int callingUid = Binder.getCallingUid();
    // Calls from our own process reuse the cached detector result instead of querying by package
    // name.
    if (callingUid == android.os.Process.myUid()) {
      // API call comes from our application, check if we are instant or not.
      return InstantAppDetector.isInstantApp(context);
    } else {
      // Before Oreo no per-package check is made, so callers from other processes always count as
      // not instant.
      if (ApiLevel.isAtLeastOreo()) {
        // Look up the calling package by its uid and ask the package manager about it.
        final String callingPackage = context.getPackageManager().getNameForUid(callingUid);
        // A uid with no known package name yields null and is treated as not instant.
        if (callingPackage != null) {
          return context.getPackageManager().isInstantApp(callingPackage);
        }
      }
      return false;
    }
  }
}
