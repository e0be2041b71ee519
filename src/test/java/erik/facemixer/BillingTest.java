/*
 * Billing tests: each starts MainActivity with or without the registered store and inspects the
 * static billing client, skuDetails and isPremium. Purchase attempts go through ResultActivity's
 * buy button, with failed flows collected in reported; single client fields are flipped to drive
 * each failure, and AppRun.settle waits for background billing work.
 */
package erik.facemixer;

import static billing.PurchaseResults.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import billing.BillingResult;
import billing.store.PlayStoreStandIn;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<BillingResult> reported = new ArrayList<>();
    private PlayStoreStandIn store;
    private BillingClientImpl client;

    @Before
    public void reset() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Static state carries over between tests, so each starts unpaid and with no product
        // details.
        MainActivity.isPremium = false;
        MainActivity.skuDetails = null;
    }

    private void start(boolean withStore) {
        store = withStore ? PlayStoreStandIn.register(app) : null;
        Robolectric.buildActivity(MainActivity.class).setup();
        client = (BillingClientImpl) MainActivity.billingClient;
    }

    // Opens the result screen; failed purchase flows are recorded instead of reaching the app.
    private ResultActivity openResult() {
        // Replaced before the result screen exists, so every failed flow from its buy button lands
        // in reported.
        client.d.receiver.listener = (result, purchases) -> reported.add(result);
        return Robolectric.buildActivity(ResultActivity.class).setup().get();
    }

    @Test
    public void connectWithoutStoreIsUnavailableAndUnpaid() {
        start(false);
        assertTrue(client.d.receiver.registered); // connecting began, then fell back to 0
        assertEquals(0, client.a);
        assertNull(MainActivity.skuDetails);
        assertFalse(MainActivity.isPremium);
    }

    @Test
    public void connectWithStoreListsFullVersionButNoPurchase() {
        start(true);
        assertTrue(client.c());
        assertEquals("fullversion", MainActivity.skuDetails.a());
        assertEquals("inapp", MainActivity.skuDetails.b());
        assertFalse(MainActivity.isPremium);
    }

    @Test
    public void buyIsRefusedUnlessTestSetsBuyIntent() {
        start(true);
        ResultActivity result = openResult();
        ResultActivity.buyButton.performClick();
        // Without a buy intent the store refuses and code 3 is reported.
        assertEquals(3, reported.get(0).responseCode);
        PendingIntent buy = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        store.setBuyIntent(buy);
        ResultActivity.buyButton.performClick();
        Intent proxy = shadowOf(result).getNextStartedActivity();
        // Once a buy intent is set, the click launches ProxyBillingActivity carrying that pending
        // intent under BUY_INTENT and reports nothing more.
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        assertEquals(buy, proxy.getParcelableExtra("BUY_INTENT"));
        assertEquals(1, reported.size());
        assertFalse(MainActivity.isPremium);
    }

    @Test
    public void purchaseFlowFailuresAreReported() throws Exception {
        start(true);
        openResult();
        client.j = false; // the store's SKU names its package: an extra param
        ResultActivity.buyButton.performClick();
        client.j = true;
        client.h = false;
        // A subscription product with client.h false is expected to report
        // SUBSCRIPTIONS_UNSUPPORTED.
        MainActivity.skuDetails = new SkuDetails("{\"productId\":\"fullversion\",\"type\":\"subs\"}");
        ResultActivity.buyButton.performClick();
        client.m = false;
        // An offer token with client.m false is expected to report OFFER_TOKEN_UNSUPPORTED.
        MainActivity.skuDetails = new SkuDetails("{\"productId\":\"fullversion\",\"offer_id_token\":\"t\"}");
        ResultActivity.buyButton.performClick();
        client.m = true;
        synchronized (store) { // the store does not answer within 5 s
            ResultActivity.buyButton.performClick();
        }
        // With client.a at 0, the value seen after a failed connect, the click reports
        // SERVICE_DISCONNECTED.
        client.a = 0;
        ResultActivity.buyButton.performClick();
        // Each click adds exactly one result, so the list order follows the order of the clicks
        // above.
        assertEquals(Arrays.asList(EXTRA_PARAMS_UNSUPPORTED, SUBSCRIPTIONS_UNSUPPORTED, OFFER_TOKEN_UNSUPPORTED,
                TIMEOUT, SERVICE_DISCONNECTED), reported);
    }

    @Test
    public void acknowledgedPurchaseMakesUserPremium() throws Exception {
        // Runs the whole purchase and acknowledgement through its own MainActivity.
        AppRun.buyFullVersion();
        assertTrue(MainActivity.isPremium);
        Robolectric.buildActivity(ResultActivity.class).setup();
        // A premium user no longer sees the buy button.
        assertEquals(View.GONE, ResultActivity.buyButton.getVisibility());
    }

    @Test
    public void unacknowledgedPurchasesLeaveUserUnpaid() throws Exception {
        start(true);
        // An empty token, then client.k false, then client.a at 0 each keep the reported purchase
        // from making the user premium.
        store.reportPurchase("fullversion", "");
        AppRun.settle(client);
        client.k = false;
        store.reportPurchase("fullversion", "token");
        AppRun.settle(client);
        client.k = true;
        client.a = 0;
        store.reportPurchase("fullversion", "token");
        AppRun.settle(client);
        assertFalse(MainActivity.isPremium);
    }
}
