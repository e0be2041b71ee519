// Stand-in for Play Billing's client. The app runs its connect, purchase and acknowledge steps
// itself against these members; the queries, tasks and failure reports go to the bound store.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import billing.BillingBroadcastManager;
import billing.BillingResult;
import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.PurchaseResult;
import billing.PurchasesUpdatedListener;
import billing.SkuDetailsParams;
import billing.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import logging.BillingLog;

import org.json.JSONException;

public class BillingClientImpl extends BillingClient {
    // Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed.
    public int a;
    // Library version sent to the store.
    public String b;
    // Main thread handler.
    public Handler c;
    public BillingBroadcastManager d;
    public Context e;
    public BillingServiceConnection g;
    // What the store lets the client use: subscriptions (h), extra buy intent params (j),
    // acknowledge (k), offer id tokens (m), SKU package names (n), multi-item purchases (o);
    // p: the app accepts pending purchases.
    public boolean h, j, k, m, n, o, p;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BillingClient");
        thread.setDaemon(true);
        return thread;
    });

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context,
            PurchasesUpdatedListener listener) {
        b = version != null ? version : "stand-in";
        p = enablePendingPurchases;
        e = context.getApplicationContext();
        c = new Handler(Looper.getMainLooper());
        d = new BillingBroadcastManager(e, listener);
    }

    // isReady
    public boolean c() {
        return a == 2;
    }

    // The handler that results are reported on.
    public Handler d() {
        return c;
    }

    // Reports a failed purchase flow to the PurchasesUpdatedListener.
    public void e(PurchaseResult result) {
        d.receiver.listener.onPurchasesUpdated(result, null);
    }

    // The result to report when a task could not be started.
    public BillingResult f() {
        return BillingResults.SERVICE_DISCONNECTED;
    }

    // Runs the callable in the background. If it has not finished after the timeout, it is
    // cancelled and onTimeout runs on the handler.
    public <T> Future<T> g(Callable<T> callable, long timeout, final Runnable onTimeout, Handler handler) {
        final Future<T> future = executor.submit(callable);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone()) {
                    future.cancel(true);
                    BillingLog.warn("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        }, timeout);
        return future;
    }

    /**
     * Has no ready check, so with no bound service this throws, where the library's
     * querySkuDetailsAsync reports SERVICE_DISCONNECTED; it also runs and answers on the caller's
     * thread, where the library works in the background and answers on the main thread.
     */
    @Override
    public void b(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        Bundle skus = new Bundle();
        skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(params.skusList));
        Bundle answer = g.service.getSkuDetails(e.getPackageName(), params.skuType, skus);
        BillingResult result = new BillingResult();
        result.responseCode = BillingLog.getResponseCode(answer, "BillingClient");
        List<SkuDetails> list = new ArrayList<>();
        try {
            for (String json : answer.getStringArrayList("DETAILS_LIST")) {
                list.add(new SkuDetails(json));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        listener.onSkuDetailsResponse(result, list);
    }

    /**
     * No ready check and no response code on the result; the library's queryPurchases answers
     * SERVICE_DISCONNECTED when not connected.
     */
    @Override
    public Purchase.QueryResult a(String skuType) {
        Purchase.QueryResult result = new Purchase.QueryResult();
        result.a = Purchase.listOf(g.service.getPurchases(e.getPackageName(), skuType));
        return result;
    }
}
