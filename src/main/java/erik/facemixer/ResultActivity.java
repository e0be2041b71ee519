/*
 * Shows the blended face beside its two source faces and lets the user re-blend, save or buy. A
 * seek bar sets MainActivity.threshold, and the redo button or releasing the bar starts a
 * BlendTask on a new thread that reports through MainActivity.uiHandler while the progress overlay
 * is shown. The bitmaps, latent inputs, billing client and premium flag all live in MainActivity's
 * static fields, so onCreate and onResume restart MainActivity when its click sound is null. The
 * buy button asks the billing client for a buy intent and either starts ProxyBillingActivity with
 * it or reports a failure result to the client.
 */
package erik.facemixer;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import ads.FullScreenAd;

import base.BaseActivity;

import billing.BuyIntentCall;
import billing.ExtraParamsBuyIntentCall;
import billing.PurchaseFlowParams;
import billing.PurchaseResult;
import billing.PurchaseResults;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import face.BlendTask;

import logging.BillingLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the back, redo, save and buy buttons, and onClick
 * tells them apart by comparing the clicked view with the static button fields.
 */
public class ResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are static and reassigned by every onCreate, so they refer to the views of
     * the most recently created instance.
     */
    public static ImageView resultView;
    public static SeekBar blendSeekBar;
    public static RelativeLayout progressLayout;
    public static ImageButton backButton;
    public static ImageButton buyButton;
    public static ImageButton saveButton;
    public static ImageButton redoButton;
    public static ImageView firstFaceView;
    public static ImageView secondFaceView;
    /**
     * Horizontal screen density in dots per inch, read in onCreate and used only to size the
     * result image.
     */
    public static double xdpi;

    @Override
    public void onClick(View view) {
        // Redo re-runs the blend at the current threshold, while thresholds of exactly 0 or 1 skip
        // blending and show one source face directly.
        if(view==redoButton){
            MainActivity.clickSound.start();
            if (MainActivity.threshold < 1 && MainActivity.threshold > 0) {
                // The blend runs on a new thread rather than the UI thread, and this task differs
                // from the seek bar's only in its last argument.
                new Thread(new BlendTask(MainActivity.latentA, MainActivity.latentB, MainActivity.threshold, MainActivity.uiHandler,
                        1.0F)).start();

                // Non-premium users see the interstitial on about one redo in ten, and only when
                // an ad is loaded.
                if (!MainActivity.isPremium && Math.random() < 0.1) {
                    FullScreenAd ad = MainActivity.interstitialAd;
                    if (ad != null) {
                        ad.show(this);
                    }
                }
                // The overlay is shown after the thread has started, and nothing in this method
                // hides it again.
                setProgressVisible(true);
            }
            else if (MainActivity.threshold == 0){
                resultView.setImageBitmap(MainActivity.bitmap2);
            }
            else{
                resultView.setImageBitmap(MainActivity.bitmap1);
            }
        }
        // Back plays the click and closes this activity, returning to the activity below it.
        if(view==backButton){
            MainActivity.clickSound.start();
            finish();
        }
        // Save writes MainActivity.resultBitmap, not necessarily what resultView currently shows,
        // under a new numbered name.
        if(view==saveButton){
            MainActivity.clickSound.start();
            File folder;
            File file;
            // The whole result is encoded into memory as PNG before any file is touched, and
            // because PNG is lossless the quality value of 100 has no effect.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            MainActivity.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            String folderName = Environment.getExternalStorageDirectory() + File.separator +
                    "FaceMixer pictures";
            folder = new File(folderName);
            if (!folder.exists()) {
                folder.mkdir();
            }
            String filename = Environment.getExternalStorageDirectory() + File.separator +
                    "FaceMixer pictures" + File.separator + "FaceMixer1" + ".png";
            file = new File(filename);
            // The loop picks the first unused name: if FaceMixer1.png and FaceMixer2.png exist, it
            // stops at FaceMixer3.png.
            int fileNum = 1;
            while(file.exists()) {
                fileNum++;
                filename = Environment.getExternalStorageDirectory() + File.separator +
                        "FaceMixer pictures" + File.separator + "FaceMixer" + fileNum + ".png";
                file = new File(filename);
            }

            try {
                file.createNewFile();
                // try-with-resources closes the stream even when write throws, and the IOException
                // then reaches the outer catch.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    fileOutputStream.write(bytes.toByteArray());
                }
                // Asks the media scanner to index the new file so gallery apps can list it, and
                // the completion callback does nothing.
                MediaScannerConnection.scanFile(this,
                        new String[] { file.getAbsolutePath() }, null,
                        new MediaScannerConnection.OnScanCompletedListener() {

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });

                Toast.makeText(this, "Picture saved at " + file.getAbsolutePath(), Toast.LENGTH_SHORT)
                        .show();

            } catch (IOException e) {
                // Any IOException from creating or writing the file is reported in a toast instead
                // of propagating out of the click.
                Toast.makeText(this, "Picture not saved: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Buy builds the purchase parameters inline and asks MainActivity.billingClient for a buy
        // intent.
        if(view==buyButton){
            MainActivity.clickSound.start();
            // Only MainActivity.skuDetails is bought, so the list holds exactly one entry, and if
            // that entry is null the check below throws IllegalArgumentException out of onClick.
            SkuDetails skuDetails = MainActivity.skuDetails;
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);

            // validate the SKU list before starting the purchase flow
            if (skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            for (int i = 0; i < skuDetailsList.size(); i++) {
                if (skuDetailsList.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            if (skuDetailsList.size() > 1) {
                SkuDetails first = skuDetailsList.get(0);
                String firstType = first.b();
                for (SkuDetails other : skuDetailsList) {
                    if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                            && !firstType.equals(other.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackage = first.c();
                for (SkuDetails other : skuDetailsList) {
                    if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                            && !firstPackage.equals(other.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            // Every optional field is left at null, 0 or false, so hasSkuPackageName, true when
            // c() of the item is non-empty, is the only one that can mark the request as needing
            // extra parameters.
            PurchaseFlowParams params = new PurchaseFlowParams();
            params.hasSkuPackageName = !skuDetailsList.get(0).c().isEmpty();
            params.accountId = null;
            params.obfuscatedProfileId = null;
            params.oldSkuPurchaseToken = null;
            params.prorationMode = 0;
            params.skuDetailsList = skuDetailsList;
            params.vrPurchaseFlow = false;

            // The cast requires MainActivity.billingClient to be a BillingClientImpl.
            BillingClientImpl client = (BillingClientImpl) MainActivity.billingClient;
            PurchaseResult failure;
            // The labelled block collects every early failure: each break sets failure and jumps
            // to client.e(failure) after the block, while success and a non-zero response code
            // return from inside it.
            purchase:
            {
                // When client.c() is false the flow stops with SERVICE_DISCONNECTED before any
                // request is built.
                if (!client.c()) {
                    failure = PurchaseResults.SERVICE_DISCONNECTED;
                    break purchase;
                }
                ArrayList<SkuDetails> skus = new ArrayList<>();
                skus.addAll(params.skuDetailsList);
                SkuDetails details = skus.get(0);
                String skuType = details.b();
                // An item whose b() value is "subs" needs client.h, and otherwise the result is
                // SUBSCRIPTIONS_UNSUPPORTED.
                if (skuType.equals("subs") && !client.h) {
                    BillingLog.warn("BillingClient", "Current client doesn't support subscriptions.");
                    failure = PurchaseResults.SUBSCRIPTIONS_UNSUPPORTED;
                    break purchase;
                }
                // With the values set above this reduces to params.hasSkuPackageName, so an item
                // with a non-empty c() requires client.j.
                boolean hasExtraParams = params.vrPurchaseFlow || params.accountId != null
                        || params.obfuscatedProfileId != null || params.prorationMode != 0 || params.hasSkuPackageName;
                if (hasExtraParams && !client.j) {
                    BillingLog.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                    failure = PurchaseResults.EXTRA_PARAMS_UNSUPPORTED;
                    break purchase;
                }
                if (skus.size() > 1 && !client.o) {
                    BillingLog.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                    failure = PurchaseResults.MULTI_ITEM_UNSUPPORTED;
                    break purchase;
                }
                // Builds a comma-separated list of each SkuDetails' string form for the log lines,
                // for example "A, B" for two items.
                String skuList = "";
                for (int i = 0; i < skus.size(); i++) {
                    skuList = skuList + skus.get(i);
                    if (i < skus.size() - 1) {
                        skuList = skuList + ", ";
                    }
                }
                BillingLog.info("BillingClient",
                        "Constructing buy intent for " + skuList + ", item type: " + skuType);

                Handler handler;
                Callable callable;
                // With client.j the call carries an extras bundle and a chosen request version;
                // otherwise a BuyIntentCall gets only the item and its b() value, and both paths
                // use client.c as the handler.
                if (client.j) {
                    Bundle extras = new Bundle();
                    extras.putString("playBillingLibraryVersion", client.b);
                    if (params.prorationMode != 0) {
                        extras.putInt("prorationMode", params.prorationMode);
                    }
                    if (!TextUtils.isEmpty(params.accountId)) {
                        extras.putString("accountId", params.accountId);
                    }
                    if (!TextUtils.isEmpty(params.obfuscatedProfileId)) {
                        extras.putString("obfuscatedProfileId", params.obfuscatedProfileId);
                    }
                    if (params.vrPurchaseFlow) {
                        extras.putBoolean("vr", true);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        List<String> skusToReplace = Arrays.asList(new String[]{null});
                        extras.putStringArrayList("skusToReplace", new ArrayList<>(skusToReplace));
                    }
                    if (!TextUtils.isEmpty(params.oldSkuPurchaseToken)) {
                        extras.putString("oldSkuPurchaseToken", params.oldSkuPurchaseToken);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extras.putString("oldSkuPurchaseId", null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extras.putString("paymentsPurchaseParams", null);
                    }
                    // Both client.k and client.p must be true for enablePendingPurchases to be
                    // sent.
                    if (client.k && client.p) {
                        extras.putBoolean("enablePendingPurchases", true);
                    }

                    ArrayList<String> detailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> offerIds = new ArrayList<>();
                    ArrayList<Integer> offerTypes = new ArrayList<>();
                    ArrayList<String> serializedDocIds = new ArrayList<>();
                    boolean hasOfferIdToken = false;
                    boolean hasOfferId = false;
                    boolean hasOfferType = false;
                    boolean hasSerializedDocId = false;
                    // Each item adds exactly one entry to the offer token, offer id, offer type
                    // and doc id lists, empty or zero when absent, so their indices follow the
                    // item order, and the flags decide whether a list is attached at all.
                    for (SkuDetails sku : skus) {
                        // Unlike the lists below, detailsTokens receives only non-empty tokens, so
                        // it can be shorter than the item list.
                        if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                            detailsTokens.add(sku.b.optString("skuDetailsToken"));
                        }
                        String offerIdToken = "";
                        // A JSONException while parsing sku.a is ignored and leaves the offer id
                        // token empty.
                        try {
                            offerIdToken = new JSONObject(sku.a).optString("offer_id_token");
                        } catch (JSONException e) {
                        }
                        String offerId = sku.b.optString("offer_id");
                        int offerType = sku.b.optInt("offer_type");
                        String serializedDocId = sku.b.optString("serializedDocid");
                        offerIdTokens.add(offerIdToken);
                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                        offerIds.add(offerId);
                        hasOfferId |= !TextUtils.isEmpty(offerId);
                        offerTypes.add(Integer.valueOf(offerType));
                        hasOfferType |= offerType != 0;
                        hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                        serializedDocIds.add(serializedDocId);
                    }
                    // Lists with nothing to report are left out of the bundle rather than sent
                    // empty.
                    if (!detailsTokens.isEmpty()) {
                        extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                    }
                    // An offer id token on any item is sent only when client.m is true, and
                    // otherwise the purchase fails with OFFER_TOKEN_UNSUPPORTED.
                    if (hasOfferIdToken) {
                        if (!client.m) {
                            failure = PurchaseResults.OFFER_TOKEN_UNSUPPORTED;
                            break purchase;
                        }
                        extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    }
                    if (hasOfferId) {
                        extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                    }
                    if (hasOfferType) {
                        extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                    }
                    if (hasSerializedDocId) {
                        extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                    }
                    // hasPackageName records whether c() of the first item is non-empty and feeds
                    // the request version choice below.
                    boolean hasPackageName;
                    if (!TextUtils.isEmpty(details.c())) {
                        extras.putString("skuPackageName", details.c());
                        hasPackageName = true;
                    } else {
                        hasPackageName = false;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extras.putString("accountName", null);
                    }
                    if (skus.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                        for (int i = 1; i < skus.size(); i++) {
                            additionalSkus.add(skus.get(i).a());
                            additionalSkuTypes.add(skus.get(i).b());
                        }
                        extras.putStringArrayList("additionalSkus", additionalSkus);
                        extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                    // The proxy package comes from the intent that started this activity, and when
                    // the package manager of client.e cannot find it the version extra is the text
                    // "package not found".
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("PROXY_PACKAGE"))) {
                        String proxyPackage = getIntent().getStringExtra("PROXY_PACKAGE");
                        extras.putString("proxyPackage", proxyPackage);
                        try {
                            extras.putString("proxyPackageVersion",
                                    client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            extras.putString("proxyPackageVersion", "package not found");
                        }
                    }
                    // Picks the request version from the client flags in order: 15 needs client.n
                    // and a package name, 9 needs client.k, else 7 for a VR flow or 6. With
                    // vrPurchaseFlow false as set above, the last fallback is always 6.
                    int requestVersion;
                    if (client.n && hasPackageName) {
                        requestVersion = 15;
                    } else if (client.k) {
                        requestVersion = 9;
                    } else {
                        requestVersion = params.vrPurchaseFlow ? 7 : 6;
                    }
                    callable = new ExtraParamsBuyIntentCall(client, requestVersion, details, skuType, params, extras);
                    handler = client.c;
                } else {
                    callable = new BuyIntentCall(client, details, skuType);
                    handler = client.c;
                }

                // client.g schedules the call with a 5000 ms limit, and get then blocks this UI
                // thread for at most the same 5 seconds.
                Future future = client.g(callable, 5000L, null, handler);
                try {
                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    // Any non-zero response code is passed to client.e in a new PurchaseResult,
                    // and the method returns without starting an activity.
                    int responseCode = BillingLog.getResponseCode(response, "BillingClient");
                    BillingLog.getDebugMessage(response, "BillingClient");
                    if (responseCode != 0) {
                        BillingLog.warn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                        PurchaseResult error = new PurchaseResult();
                        error.responseCode = responseCode;
                        client.e(error);
                        return;
                    }
                    // On success the returned PendingIntent is handed to ProxyBillingActivity,
                    // which this activity starts.
                    Intent intent = new Intent(this, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                    startActivity(intent);
                } catch (TimeoutException | CancellationException e) {
                    BillingLog.warn("BillingClient",
                            "Time out while launching billing flow: ; for sku: " + skuList + "; try to reconnect");
                    failure = PurchaseResults.TIMEOUT;
                    break purchase;
                } catch (Exception e) {
                    BillingLog.warn("BillingClient",
                            "Exception while launching billing flow: ; for sku: " + skuList + "; try to reconnect");
                    failure = PurchaseResults.SERVICE_DISCONNECTED;
                    break purchase;
                }
                // Reached only after ProxyBillingActivity was started, and it skips the failure
                // report below.
                return;
            }
            client.e(failure);
        }
    }

    /**
     * Static so code without a reference to this activity can toggle the overlay, and before
     * onCreate assigns progressLayout the call does nothing.
     */
    public static void setProgressVisible(boolean b) {
        if(progressLayout!=null) progressLayout.setVisibility((b ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        try{
            // MainActivity's shared state is missing, so start it again
            if (MainActivity.clickSound == null) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        catch (NullPointerException e){
            startActivity(new Intent(this, MainActivity.class));
        }

        // Reads the physical horizontal density before the layout is inflated so the image size
        // below can use it.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        xdpi = metrics.xdpi;
        int layoutWidth = MainActivity.layoutWidth;

        setContentView(R.layout.result);

        resultView = findViewById(R.id.result);
        blendSeekBar = findViewById(R.id.seekBar);
        // The bar has nine steps, 0 to 8, for thresholds 1, 0.875 and so on down to 0, so a
        // threshold of 0.75 places it at round(0.25 × 8) = 2.
        blendSeekBar.setMax(8);
        blendSeekBar.setProgress(Math.round((1-MainActivity.threshold)*8));
        backButton = findViewById(R.id.back);
        firstFaceView = findViewById(R.id.iv2);
        secondFaceView = findViewById(R.id.iv3);
        firstFaceView.setImageBitmap(MainActivity.bitmap1);
        secondFaceView.setImageBitmap(MainActivity.bitmap2);
        saveButton = findViewById(R.id.save);
        redoButton = findViewById(R.id.redo);
        backButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        progressLayout = findViewById(R.id.progressLayout);
        buyButton = findViewById(R.id.gfv);
        buyButton.setOnClickListener(this);

        // scale the result image to the screen density
        // Leaves the layout's own size alone when 450/xdpi lies between 4 and 5, which means xdpi
        // between 90 and 112.5.
        if(4.0 > 450.0/xdpi || 5.0 < 450.0/xdpi){
            // scaleFactor equals xdpi/100, so the image is about 1.8 by 2.4 inches: at xdpi 160 it
            // is 288 by 384 pixels.
            double scaleFactor = 4.5/(450.0/xdpi);
            double imageWidth = 180*scaleFactor;
            double imageHeight = 240*scaleFactor;

            LinearLayout.LayoutParams params;
            // Uses the density-based size only if it is narrower than MainActivity.layoutWidth;
            // otherwise the image takes the layout's width.
            if(imageWidth<layoutWidth){
                params = new LinearLayout.LayoutParams((int)Math.round(imageWidth), (int)Math.round(imageHeight));
            }
            else{
                // Falls back to the full layout width with the same 3:4 ratio, so a layoutWidth of
                // 720 gives 720 by 960.
                double k = layoutWidth/180.0;
                imageWidth = 180*k;
                imageHeight = 240*k;
                params = new LinearLayout.LayoutParams((int)Math.round(imageWidth), (int)Math.round(imageHeight));
            }
            resultView.setLayoutParams(params);
        }
        // Premium users never see the buy button.
        if(MainActivity.isPremium){
            buyButton.setVisibility(View.GONE);
        }

        // While a blend is still running, the overlay is shown and the result bitmap is not set
        // here.
        if(MainActivity.isProcessing){
            setProgressVisible(true);
        }
        else{
            resultView.setImageBitmap(MainActivity.resultBitmap);
        }

        // Releasing the bar behaves like the redo button, with 0f instead of 1.0F as the
        // BlendTask's last argument.
        blendSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener(){
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar){
                        // Touching the bar only plays the click, because the blend starts when the
                        // touch is released, so dragging does not start a blend per step.
                        MainActivity.clickSound.start();
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar){
                        if (MainActivity.threshold < 1 && MainActivity.threshold > 0){
                            new Thread(new BlendTask(MainActivity.latentA,MainActivity.latentB,MainActivity.threshold,MainActivity.uiHandler,0f)).start();

                            if (!MainActivity.isPremium && Math.random() < 0.1) {
                                FullScreenAd ad = MainActivity.interstitialAd;
                                if (ad != null) {
                                    ad.show(ResultActivity.this);
                                }
                            }

                            setProgressVisible(true);
                        }
                        else if(MainActivity.threshold == 0){
                            resultView.setImageBitmap(MainActivity.bitmap2);
                        }
                        else{
                            resultView.setImageBitmap(MainActivity.bitmap1);
                        }
                    }
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser){
                        // Updates the shared threshold on every progress change: step 2 gives 1 -
                        // 2/8 = 0.75, step 8 gives 0 and step 0 gives 1.
                        MainActivity.threshold = 1 - (float)seekBar.getProgress()/8;
                    }
                }
        );
    }

    @Override
    public void onResume(){
        super.onResume();
        // Repeats the onCreate check each time the activity comes back to the foreground, while
        // this activity itself keeps running.
        if (MainActivity.clickSound == null) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
