// Stand-in for Play Billing's broadcast manager: holds the receiver of the store's purchase
// updates and the context it is registered with.
package billing;

import android.content.Context;

public class BillingBroadcastManager {
    public final BillingBroadcastReceiver receiver;
    public final Context context;

    public BillingBroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.receiver = new BillingBroadcastReceiver(this, listener);
    }
}
