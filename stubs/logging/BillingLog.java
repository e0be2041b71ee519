// Stand-in for Play Billing's logging helper: log lines and the two values read from a store's
// answer bundle.
package logging;

import android.os.Bundle;
import android.util.Log;

public class BillingLog {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static int getResponseCode(Bundle bundle, String tag) {
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE");
    }
}
