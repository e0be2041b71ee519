/*
 * Runs the main face-picking screen: the user fills two slots with faces from the gallery, the
 * camera or a picker screen, then starts a blend whose result is shown in ResultActivity. Each
 * chosen image is cut down by FaceCropper, shown in its slot and handed to a DispatchTask thread,
 * while start hands latentA and latentB to a BlendTask thread whose finished message reaches
 * uiHandler. Almost all state is static so the worker tasks and the other activities can reach it:
 * bitmaps, views, TFLite interpreters, the face cascade and the billing client. onCreate must run
 * first, since it wires the views, loads the models and OpenCV, connects billing and creates
 * uiHandler. The premium flag, set from billing, decides whether an interstitial may be shown and
 * whether the result is watermarked.
 */
package erik.facemixer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import base.BaseActivity;

import billing.AcknowledgePurchaseParams;
import billing.AcknowledgePurchaseResponseListener;
import billing.AcknowledgeTask;
import billing.AcknowledgeTimeoutTask;
import billing.BillingBroadcastManager;
import billing.BillingBroadcastReceiver;
import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.PurchasesUpdatedListener;
import billing.SkuDetailsParams;
import billing.SkuDetailsResponseListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import face.BlendTask;
import face.FaceCropper;
import face.InterstitialLoadListener;

import interstitial.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import logging.BillingLog;

import org.opencv.android.StaticHelper;
import org.opencv.core.Core;
import org.opencv.objdetect.CascadeClassifier;
import org.tensorflow.lite.Interpreter;

import request.AdRequest;

import app.ads.DispatchTask;

import util.StreamDefaults;

public class MainActivity extends BaseActivity implements View.OnClickListener, PurchasesUpdatedListener {
    /**
     * Cleared by uiHandler once a result has been delivered; nothing in this class sets it to
     * true.
     */
    public static boolean isProcessing = false;
    public static ImageView imageView1, imageView2, loadButton1, loadButton2, cameraButton1, cameraButton2, favButton1, favButton2, startButton;
    /**
     * Blend threshold handed to BlendTask; onClick resets it to 0.5 before every blend.
     */
    public static float threshold = 0.5f;
    public Context context;
    public AssetManager assetManager;
    /**
     * Set to this activity in onCreate, so dialogs and intents built from static code use an
     * activity context.
     */
    public static Context appContext;
    public static Bitmap bitmap1, bitmap2;
    public static MediaPlayer clickSound;
    public static Handler uiHandler;
    /**
     * Interpreters built in onCreate from the m1, m2 and H assets; model1 is closed and set to
     * null on every blend and rebuilt by onResume.
     */
    public static Interpreter model1, model2, modelH;
    /**
     * Written by code outside this class before uiHandler gets its message; the handler may draw a
     * watermark on it and then shows it.
     */
    public static Bitmap resultBitmap;
    public String cameraImagePath;
    //billing variables
    public static boolean isPremium = false;
    public static InterstitialAd interstitialAd;
    public static BillingClient billingClient;
    public static SkuDetails skuDetails;
    public List<String> skuList = new ArrayList<>();
    /**
     * Width of the root layout, captured just before another screen is started so that screen can
     * read it.
     */
    public static int layoutWidth;
    public static RelativeLayout mainLayout ;

    /**
     * Latent vectors of the two faces, each shaped one by one by one by 200; they are passed to
     * BlendTask on start, and nothing in this class writes them.
     */
    public static float latentA[][][][] = new float[1][1][1][200];
    public static float latentB[][][][] = new float[1][1][1][200];

    /**
     * Both flags must be true before start does anything; nothing in this class sets them.
     */
    public static boolean hasFace1 = false;
    public static boolean hasFace2 = false;

    public static CascadeClassifier faceCascade;
    /**
     * Shaped as one 360-row, 270-column, three-channel tensor.
     */
    public static float[][][][] frameBuffer = new float[1][360][270][3];

    /**
     * Builds the dialog by filling the builder's parameters directly; a positive button with a
     * null listener only dismisses the dialog. Must run on the UI thread while appContext's
     * activity is alive.
     */
    public static void showMessageDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        AlertController.AlertParams alertParams = builder.P;
        alertParams.mMessage = text;
        alertParams.mPositiveButtonText = "OK";
        alertParams.mPositiveButtonListener = null;
        builder.create().show();
    }

    /**
     * Acknowledges each newly bought fullversion purchase and sets isPremium when the
     * acknowledgement succeeds. Response code 0 is the only one treated as success, and a null
     * purchase list is skipped.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.responseCode;
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.a().contains("fullversion")) {
                    // The token is read from "token", falling back to "purchaseToken" when that
                    // key is absent.
                    String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                    BillingClient billingClient_ = billingClient;
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                    params.purchaseToken = purchaseToken;
                    AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.responseCode == 0) {
                                isPremium = true;
                            }
                        }
                    };

                    // Acknowledge the purchase
                    BillingClientImpl billingClient1 = (BillingClientImpl) billingClient_;
                    // Each check below chooses a result that is sent straight to the listener;
                    // only the branch that hands the work to the client skips that call.
                    BillingResult acknowledgeResult;
                    if (!billingClient1.c()) {
                        acknowledgeResult = BillingResults.SERVICE_DISCONNECTED;
                    } else if (TextUtils.isEmpty(params.purchaseToken)) {
                        BillingLog.warn("BillingClient", "Please provide a valid purchase token.");
                        // An empty token is caught here, before any call to the billing service,
                        // and reported as INVALID_PURCHASE_TOKEN.
                        acknowledgeResult = BillingResults.INVALID_PURCHASE_TOKEN;
                    } else if (!billingClient1.k) {
                        acknowledgeResult = BillingResults.NOT_SUPPORTED;
                    } else {
                        // A non-null return means the acknowledgement is left to AcknowledgeTask,
                        // with AcknowledgeTimeoutTask answering the same listener after 30000 ms,
                        // so the loop moves on without calling it. A null return falls through to
                        // report f()'s result at once.
                        if (billingClient1.g(new AcknowledgeTask(billingClient1, params, listener), 30000L,
                                new AcknowledgeTimeoutTask(listener), billingClient1.d()) != null) {
                            continue;
                        }
                        acknowledgeResult = billingClient1.f();
                    }
                    listener.onAcknowledgePurchaseResponse(acknowledgeResult);
                }
            }
        }
    }

    /**
     * One click handler for all nine views; each block compares the clicked view by identity, so
     * at most one block acts per click.
     */
    @Override
    public void onClick(View view) {
        if (view == loadButton1) {
            clickSound.start();
            requestStoragePermissions();
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Request codes 1 and 2 route the picked image to slot 1 or 2 in onActivityResult.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
        }

        if (view == loadButton2) {
            clickSound.start();
            requestStoragePermissions();
            Intent intent2 = new Intent();
            intent2.setType("image/*");
            intent2.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent2, "Select Picture"), 2);
        }

        if (view == startButton) {
            // Start is ignored until both faces are flagged as found and both bitmaps are loaded.
            if(hasFace1&&hasFace2) {
                if(bitmap1!=null && bitmap2!=null) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if (checkSelfPermission("com.android.vending.BILLING") == PackageManager.PERMISSION_DENIED) {
                            requestPermissions(new String[]{"com.android.vending.BILLING"}, 203);
                        }
                    }
                    clickSound.start();
                    threshold = 0.5f;

                    // Closing model1 here and nulling it makes onResume rebuild it when the user
                    // returns from ResultActivity.
                    model1.close();
                    model1 = null;
                    // The blend runs off the UI thread; when it finishes, uiHandler receives the
                    // message and fills ResultActivity, which is started right after.
                    Thread t = new Thread(new BlendTask(latentA, latentB, threshold, uiHandler, 0.0f));
                    t.start();

                    clickSound.start();
                    layoutWidth = mainLayout.getWidth();
                    Intent i = new Intent(appContext, ResultActivity.class);
                    startActivity(i);

                    // A free user sees an interstitial on about 40 percent of blends, and only if
                    // one has finished loading.
                    if (!isPremium && Math.random() < 0.4) {
                        if (interstitialAd != null) {
                            interstitialAd.show(this);
                        }
                    }
                }
            }
        }

        if (view == cameraButton1 | view == cameraButton2) {
            clickSound.start();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                // requestPermissions answers asynchronously, so on the click that first grants the
                // camera the check below still sees DENIED and the camera opens on a later click.
                if (checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{"android.permission.CAMERA"}, 202);
                }
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
                if (checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                        File photoFile = null;

                        try {
                            // The photo is written to a temp file in the app's external Pictures
                            // folder; its path is kept in cameraImagePath because the camera
                            // returns no image data when EXTRA_OUTPUT is given.
                            photoFile = File.createTempFile(
                                    "img_face_mixer",
                                    ".jpg",
                                    getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                            );

                            cameraImagePath = photoFile.getAbsolutePath();
                        } catch (IOException ex) {

                        }
                        if (photoFile != null) {
                            // The file is shared through a content URI under this authority, which
                            // must match a FileProvider declared for the app, or no URI can be
                            // made.
                            Uri photoURI = FileProvider.getPathStrategy(
                                    this,
                                    "erik.facemixer.fileprovider"
                            ).getUriForFile(photoFile);
                            cameraIntent.putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    photoURI
                            );
                            // Codes 101 and 102 tell onActivityResult which slot the photo belongs
                            // to.
                            if (view == cameraButton1) {
                                startActivityForResult(cameraIntent, 101);
                            }
                            if (view == cameraButton2) {
                                startActivityForResult(cameraIntent, 102);
                            }
                        }
                    }

                }
        }

        if (view == favButton1 | view == favButton2 | view == imageView1 | view == imageView2) {
            clickSound.start();
            requestStoragePermissions();
            // The width is taken before selectActivity starts; codes 11 and 12 mark the slot the
            // chosen face goes to.
            layoutWidth = mainLayout.getWidth();
            if (view == favButton1 | view == imageView1) {
                Intent intent2 = new Intent(this, selectActivity.class);
                startActivityForResult(intent2, 11);
            } else {
                Intent intent2 = new Intent(this, selectActivity.class);
                startActivityForResult(intent2, 12);
            }
        }
    }

    /**
     * Sets up everything the screen depends on, in order: views and listeners, the OpenCV native
     * library, the billing client and its connection, the ad load, the click sound, uiHandler, the
     * three TFLite models, the full OpenCV libraries and the face cascade.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        imageView1 = findViewById(R.id.img1);
        imageView2 = findViewById(R.id.img2);
        loadButton1 = findViewById(R.id.load1);
        loadButton2 = findViewById(R.id.load2);
        cameraButton1 = findViewById(R.id.camera1);
        cameraButton2 = findViewById(R.id.camera2);
        favButton1 = findViewById(R.id.btn_fav1);
        favButton2 = findViewById(R.id.btn_fav2);
        startButton = findViewById(R.id.start);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        loadButton1.setOnClickListener(this);
        loadButton2.setOnClickListener(this);
        cameraButton1.setOnClickListener(this);
        cameraButton2.setOnClickListener(this);
        startButton.setOnClickListener(this);
        favButton1.setOnClickListener(this);
        favButton2.setOnClickListener(this);
        mainLayout = findViewById(R.id.rl);


        //Billing
        skuList.add("fullversion");
        // Loaded before any OpenCV class is used; the fuller library loading further down runs
        // later.
        System.loadLibrary("opencv_java3");
        context = this;
        appContext = this;
        billingClient = new BillingClientImpl(null, true, this, this);
        // Runs once billing setup reports; on code 0 it asks for the fullversion in-app product
        // details and marks the user premium if an owned purchase for it exists.
        BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.responseCode == 0) {
                    try {
                        SkuDetailsParams params = new SkuDetailsParams();
                        List<String> list = Arrays.asList("fullversion");
                        ArrayList arrayList = new ArrayList(list);
                        params.skuType = "inapp";
                        params.skusList = arrayList;
                        SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                if (billingResult.responseCode == 0) {
                                    if (list != null) {
                                        // Only the last entry of the list is kept in skuDetails.
                                        Iterator<SkuDetails> it = list.iterator();
                                        while (it.hasNext()) {
                                            skuDetails = it.next();
                                        }
                                    }
                                }
                            }
                        };
                        billingClient.b(params, listener);
                        // Owned purchases are read at once, not through a listener, so isPremium
                        // may already be set when this callback returns.
                        for (Purchase purchase : billingClient.a("inapp").a) {
                            if (purchase != null) {
                                if (purchase.a().contains("fullversion")) {
                                    isPremium = true;
                                }
                            }
                        }
                    } catch (NullPointerException unused) {
                    }
                }
            }
        };

        // Connect to the billing service
        BillingClientImpl client = (BillingClientImpl) billingClient;
        // The labelled block lets a successful bindService jump past the fallback at the end;
        // every other path reaches it, or reports a result to the listener directly.
        connect:
        {
            if(client.c()) {
                BillingLog.info("BillingClient", "Service connection is valid. No need to re-initialize.");
                BillingResult billingResult = BillingResults.ALREADY_CONNECTED;
                billingClientStateListener.onBillingSetupFinished(billingResult);
            } else {
                // A value of 1 reports ALREADY_CONNECTING and 3 reports SERVICE_DISCONNECTED; any
                // other value starts a new bind and sets it to 1 while binding.
                int state = client.a;
                if(state == 1) {
                    BillingLog.warn("BillingClient", "Client is already in the process of connecting to billing service.");
                    BillingResult billingResult2 = BillingResults.ALREADY_CONNECTING;
                    billingClientStateListener.onBillingSetupFinished(billingResult2);
                } else {
                    if(state == 3) {
                        BillingLog.warn("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                        BillingResult billingResult3 = BillingResults.SERVICE_DISCONNECTED;
                        billingClientStateListener.onBillingSetupFinished(billingResult3);
                    } else {
                        client.a = 1;
                        final BillingBroadcastManager broadcastManager = client.d;
                        BillingBroadcastReceiver broadcastReceiver = (BillingBroadcastReceiver) broadcastManager.receiver;
                        Context context = (Context) broadcastManager.context;
                        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        // The registered flag keeps the purchases-updated receiver from being
                        // registered twice.
                        if(!broadcastReceiver.registered) {
                            context.registerReceiver((BillingBroadcastReceiver) broadcastReceiver.manager.receiver, intentFilter);
                            broadcastReceiver.registered = true;
                        }
                        BillingLog.info("BillingClient", "Starting in-app billing setup.");
                        client.g = new BillingServiceConnection(client, billingClientStateListener);
                        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        intent.setPackage("com.android.vending");
                        List<ResolveInfo> queryIntentServices = client.e.getPackageManager().queryIntentServices(intent, 0);
                        // Only the first service that answers the bind action is tried, and it
                        // must belong to the com.android.vending package and have a class name.
                        if(queryIntentServices != null && !queryIntentServices.isEmpty()) {
                            ResolveInfo resolveInfo = (ResolveInfo) queryIntentServices.get(0);
                            if(resolveInfo.serviceInfo != null) {
                                String packageName = resolveInfo.serviceInfo.packageName;
                                String serviceName = resolveInfo.serviceInfo.name;
                                if(!"com.android.vending".equals(packageName) || serviceName == null) {
                                    BillingLog.warn("BillingClient", "The device doesn\'t have valid Play Store.");
                                } else {
                                    ComponentName componentName = new ComponentName(packageName, serviceName);
                                    Intent intent2 = new Intent(intent);
                                    intent2.setComponent(componentName);
                                    intent2.putExtra("playBillingLibraryVersion", client.b);
                                    // On success the setup result comes later through
                                    // BillingServiceConnection to the same listener.
                                    if(client.e.bindService(intent2, client.g, 1)) {
                                        BillingLog.info("BillingClient", "Service was bonded successfully.");
                                        break connect;
                                    }
                                    BillingLog.warn("BillingClient", "Connection to Billing service is blocked.");
                                }
                            }
                        }
                        // Reached when no service was found, it was rejected, or binding failed:
                        // the value goes back to 0 and BILLING_UNAVAILABLE is reported.
                        client.a = 0;
                        BillingLog.info("BillingClient", "Billing service unavailable on device.");
                        BillingResult billingResult4 = BillingResults.BILLING_UNAVAILABLE;
                        billingClientStateListener.onBillingSetupFinished(billingResult4);
                    }
                }
            }
        }

        //ads
        if (!isPremium) {
            // isPremium is read here before the billing reply may have arrived, so a premium user
            // can still get an ad loaded; onClick checks the flag again before showing one.
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(adRequestBuilder);
            InterstitialLoadListener adListener = new InterstitialLoadListener();
            InterstitialAd.load(appContext, "ca-app-pub-xxxxxxxxxxxx", adRequest, adListener);
        }

        clickSound = MediaPlayer.create(this, R.raw.click);

        // Bound to the main looper, so the message from BlendTask is handled on the UI thread,
        // where ResultActivity's views may be touched.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Watermark the result for non-premium users
                if (!isPremium) {
                    Bitmap result = resultBitmap;
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    // Drawing on resultBitmap through a Canvas requires it to be mutable, or the
                    // Canvas constructor throws.
                    Bitmap wmark_big = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.fm, opts);
                    // The mark is scaled to 66 by 17 and placed at x 203, y 342, so it covers x
                    // 203 to 268 and y 342 to 358 and is fully visible only on a result at least
                    // 269 wide and 359 tall.
                    Bitmap wmark = Bitmap.createScaledBitmap(wmark_big, 66, 17, true);
                    Canvas canvas = new Canvas(result);
                    canvas.drawBitmap(result, new Matrix(), null);
                    Matrix matrix = new Matrix();
                    matrix.setTranslate(203, 342);
                    canvas.drawBitmap(wmark, matrix, null);
                    resultBitmap = result;
                }
                // Shows the result, clears the busy flag and hides ResultActivity's progress
                // indicator, whether or not a watermark was drawn.
                ResultActivity.resultView.setImageBitmap(resultBitmap);
                isProcessing = false;
                ResultActivity.setProgressVisible(false);
            }
        };

        assetManager = getAssets();

        Interpreter.Options options = new Interpreter.Options();

        // These options, seven threads with NNAPI, apply to all three interpreters built here;
        // onResume rebuilds model1 with seven threads only.
        options.setNumThreads(7);

        options.setUseNNAPI(true);

        try {
            // Each model is copied from the assets to a temp file so it can be memory-mapped
            // read-only by file length. An IOException on one model leaves it and the models after
            // it unset.
            File modelFile1 = copyStreamToTempFile(assetManager.open("m1.tflite"));
            MappedByteBuffer modelBuffer1 = new FileInputStream(modelFile1).getChannel().map(FileChannel.MapMode.READ_ONLY, 0, modelFile1.length());
            model1 = new Interpreter(modelBuffer1, options);
            File modelFile2 = copyStreamToTempFile(assetManager.open("m2.tflite"));
            MappedByteBuffer modelBuffer2 = new FileInputStream(modelFile2).getChannel().map(FileChannel.MapMode.READ_ONLY, 0, modelFile2.length());
            model2 = new Interpreter(modelBuffer2, options);
            File modelFileH = copyStreamToTempFile(assetManager.open("H.tflite"));
            MappedByteBuffer modelBufferH = new FileInputStream(modelFileH).getChannel().map(FileChannel.MapMode.READ_ONLY, 0, modelFileH.length());
            modelH = new Interpreter(modelBufferH, options);
        } catch (IOException e) {

        }


        String libs;

        Log.d("OpenCV/StaticHelper", "Trying to get library list");
        try
        {
            // opencv_info supplies a semicolon-separated list of native libraries to load; if it
            // cannot be loaded, the list is empty and the single-library fallback is used.
            System.loadLibrary("opencv_info");
            libs = StaticHelper.getLibraryList();
        }
        catch(UnsatisfiedLinkError e)
        {
            Log.e("OpenCV/StaticHelper", "OpenCV error: Cannot load info library for OpenCV");
            libs = "";
        }
        Log.d("OpenCV/StaticHelper", "Library list: \"" + libs + "\"");
        Log.d("OpenCV/StaticHelper", "First attempt to load libs");

        Log.d("OpenCV/StaticHelper", "Trying to init OpenCV libs");
        boolean initOK;
        if (libs != null && libs.length() != 0)
        {
            Log.d("OpenCV/StaticHelper", "Trying to load libs by dependency list");
            StringTokenizer splitter = new StringTokenizer(libs, ";");
            initOK = true;
            // Every library is tried even after a failure, and initOK ends true only if all
            // succeed: for a list "a;b" where only b fails, both are loaded and initOK is false.
            while (splitter.hasMoreTokens())
            {
                initOK &= StaticHelper.loadLibrary(splitter.nextToken());
            }
        }
        else
        {
            initOK = StaticHelper.loadLibrary("opencv_java3");
        }

        if (initOK)
        {
            Log.d("OpenCV/StaticHelper", "First attempt to load libs is OK");
            String eol = System.getProperty("line.separator");
            // Logs OpenCV's build information one line at a time, split on the platform line
            // separator.
            for (String buildinfo : Core.getBuildInformation().split(eol))
                Log.i("OpenCV/StaticHelper", buildinfo);
        }
        else
        {
            Log.d("OpenCV/StaticHelper", "First attempt to load libs fails");
        }


        // The cascade is loaded only when the native libraries loaded, because CascadeClassifier
        // cannot be created without them; it is read from a temp copy because it needs a file
        // path.
        if(initOK) {
            try
            {
                File cascadeFile = copyStreamToTempFile(assetManager.open("haarcascade_frontalface_default.xml"));
                faceCascade=new CascadeClassifier();
                faceCascade.load(cascadeFile.getAbsolutePath());
            }
            catch (IOException e) {

            }
        }
    }

    /**
     * Deletes the whole cache directory before destruction; any exception from the deletion is
     * ignored so that super.onDestroy always runs.
     */
    @Override
    public void onDestroy() {
        try {
            deleteRecursively(getCacheDir());
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the start button closes the encoder; a live one is kept.
        if (model1 != null) return;
        // Rebuilds model1 from the asset the same way as onCreate, with seven threads and no NNAPI
        // setting.
        try {
            Interpreter.Options options = new Interpreter.Options();
            options.setNumThreads(7);

            File modelFile1 = copyStreamToTempFile(assetManager.open("m1.tflite"));
            MappedByteBuffer modelBuffer1 = new FileInputStream(modelFile1).getChannel().map(FileChannel.MapMode.READ_ONLY, 0, modelFile1.length());
            model1 = new Interpreter(modelBuffer1, options);
        } catch (IOException e) {

        }
    }

    /**
     * Converts a bitmap to a one-by-height-by-width-by-three float tensor in RGB order, reading
     * pixel (x=j, y=i) for row i and column j. The bitmap must be at least width by height, or
     * getPixel throws.
     */
    public static float[][][][] bitmapToFloatTensor(Bitmap bitmap, int height, int width) {
        float[][][][] floatValues = new float[1][height][width][3];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int pixel = bitmap.getPixel(j, i);
                // Normalize an image
                floatValues[0][i][j][0] = ((float) (((float) ((pixel >> 16) & 0xff)) / 127.5)) - 1.0f;
                floatValues[0][i][j][1] = ((float) (((float) ((pixel >> 8) & 0xff)) / 127.5)) - 1.0f;
                floatValues[0][i][j][2] = ((float) (((float) (pixel & 0xff)) / 127.5)) - 1.0f;
            }
        }
        return floatValues;
    }

    /**
     * Deletes a file, or a directory after all its contents, depth first. It returns false for
     * null or a path that is neither file nor directory, and stops at the first child that fails
     * to delete, leaving the rest in place.
     */
    public static boolean deleteRecursively(File dirName) {
        if (dirName != null && dirName.isDirectory()) {
            String[] children = dirName.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dirName, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dirName.delete();
        } else if (dirName != null && dirName.isFile()) {
            return dirName.delete();
        } else {
            return false;
        }
    }

    /**
     * Copies a stream into a fresh temp file in the default temp directory and returns that file.
     * The stream is always closed, even when the copy fails, and the IOException is passed on to
     * the caller.
     */
    public static File copyStreamToTempFile(InputStream is) throws IOException {
        // Create file to copy
        final File tempFile = File.createTempFile("stream2file", ".tmp");
        tempFile.deleteOnExit();
        try (InputStream in = is; FileOutputStream out = new FileOutputStream(tempFile)) {
            // Copy stream
            byte[] buffer = new byte[StreamDefaults.BUFFER_SIZE];
            // Only bytesRead bytes are written from each chunk, so the last, partly filled chunk
            // is written correctly.
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
        }
        return tempFile;
    }

    /**
     * Routes each returned image to its slot by request code: 1 and 2 from the gallery, 11 and 12
     * from selectActivity, 101 and 102 from the camera. Odd codes and 11 go to slot 1, the rest to
     * slot 2, and in every case the bitmap is shown and a DispatchTask thread is started with it
     * and the slot number.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String imgPath;
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Any failure resolving the URI or loading the face leaves the slot's previous
                    // bitmap in place without a message.
                    try {
                        Uri uri = data.getData();
                        imgPath = getImagePathFromUri(uri);
                        try {
                            if (requestCode == 1) {
                                bitmap1 = FaceCropper.loadFaceBitmap(imgPath, 0);
                                imageView1.setImageBitmap(bitmap1);
                                imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                Thread t = new Thread(new DispatchTask(bitmap1, 1));
                                t.start();
                            } else if (requestCode == 2) {
                                bitmap2 = FaceCropper.loadFaceBitmap(imgPath, 0);
                                imageView2.setImageBitmap(bitmap2);
                                imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                Thread t = new Thread(new DispatchTask(bitmap2, 2));
                                t.start();
                            }
                        } catch (OutOfMemoryError | NullPointerException unused) {
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        // No resultCode check here: a cancelled picker gives null data, and the
        // NullPointerException it causes is caught.
        if (requestCode == 11 || requestCode == 12) {
            try {
                Bundle extras = data.getExtras();
                int index = extras.getInt("id");

                // Indexes below faceResources.length are built-in faces passed by index with no
                // path; higher ones map into pickedImages, so with 10 built-in faces, id 12 loads
                // pickedImages.get(2).
                if (index < selectActivity.faceResources.length) {
                    if (requestCode == 11) {
                        bitmap1 = FaceCropper.loadFaceBitmap(null, index);
                        imageView1.setImageBitmap(bitmap1);
                        imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        Thread t = new Thread(new DispatchTask(bitmap1, 1));
                        t.start();
                    }
                    if (requestCode == 12) {
                        bitmap2 = FaceCropper.loadFaceBitmap(null, index);
                        imageView2.setImageBitmap(bitmap2);
                        imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        Thread t = new Thread(new DispatchTask(bitmap2, 2));
                        t.start();
                    }
                } else {
                    if (requestCode == 11) {
                        bitmap1 = FaceCropper.loadFaceBitmap(selectActivity.pickedImages.get(index - selectActivity.faceResources.length), 0);
                        imageView1.setImageBitmap(bitmap1);
                        imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        Thread t = new Thread(new DispatchTask(bitmap1, 1));
                        t.start();
                    }
                    if (requestCode == 12) {
                        bitmap2 = FaceCropper.loadFaceBitmap(selectActivity.pickedImages.get(index - selectActivity.faceResources.length), 0);
                        imageView2.setImageBitmap(bitmap2);
                        imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        Thread t = new Thread(new DispatchTask(bitmap2, 2));
                        t.start();
                    }
                }
            } catch (OutOfMemoryError | NullPointerException unused) {
            }
        }

        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                try {
                    // cameraImagePath was set just before the camera was launched; if it is null,
                    // the NullPointerException is caught and the slot is left unchanged.
                    bitmap1 = FaceCropper.loadFaceBitmap(new File(cameraImagePath).getAbsolutePath(), 0);
                    imageView1.setImageBitmap(bitmap1);
                    imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Thread t = new Thread(new DispatchTask(bitmap1, 1));
                    t.start();
                } catch (OutOfMemoryError | NullPointerException unused) {
                }
            }
        }
        if (requestCode == 102 && resultCode == RESULT_OK) {
            try {
                bitmap2 = FaceCropper.loadFaceBitmap(new File(cameraImagePath).getAbsolutePath(), 0);
                imageView2.setImageBitmap(bitmap2);
                imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Thread t = new Thread(new DispatchTask(bitmap2, 2));
                t.start();
            } catch (OutOfMemoryError | NullPointerException unused) {
            }
        }
    }

    /**
     * Code 201 holds the two storage results and shows a dialog if either is denied; code 202 is
     * the camera. Other codes, such as 203, are not handled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 201 && grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_DENIED
                || grantResults[1] == PackageManager.PERMISSION_DENIED)) {
            showMessageDialog("Needs these permissions");
        }
        if (requestCode == 202 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showMessageDialog("Needs these permissions");
            }
        }
    }

    /**
     * Does nothing below API 23, where permissions are granted at install. Otherwise, if any of
     * the three permissions checked is denied, it asks under code 201.
     */
    public void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED
                    || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED
                    || checkSelfPermission("android.permission.GET_ACCOUNTS") == PackageManager.PERMISSION_DENIED) {

                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", }, 201);
            }
        }
    }

    /**
     * Resolves a picked image's URI to its file path through MediaStore's DATA column; it returns
     * null when no row matches the id.
     */
    public String getImagePathFromUri(Uri uri) {
        // A gallery app may return the media store's own uri, whose last segment is the id.
        String imgId = MediaStore.AUTHORITY.equals(uri.getAuthority()) ? uri.getLastPathSegment() : DocumentsContract.getDocumentId(uri).split(":")[1];

        // The id comes from the last path segment for a media-store URI; for a document URI it is
        // the part after the colon, so "image:42" gives "42".
        String imgPath = null;
        String[] columns = {MediaStore.Images.Media.DATA};
        String sel = MediaStore.Images.Media._ID + "=?";
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, sel, new String[]{
                    imgId}, null);

        // The column index is read before moveToFirst; the cursor is closed before returning,
        // whether or not a row was found.
        int column_index = cursor.getColumnIndex(columns[0]);

        if (cursor.moveToFirst()) {
            imgPath = cursor.getString(column_index);
        }
        cursor.close();
        return imgPath;
    }
}
