/*
 * Robolectric tests that drive ad-library classes directly: instant-app detection, package
 * queries, request configuration, and task dispatch to listeners, loaders and a native ad mapper's
 * binder transactions. The shared data parcel is the input of every transaction made through call.
 */
package app.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.os.*;

import com.google.android.gms.internal.ads.*;

import formats.*;

import instantapps.*;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;

import wrapper.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Parcel data = Parcel.obtain();

    private void makeInstant() {
        // Sets the instant flag on the package info held by the shadow package manager, so later
        // lookups of this package see an instant app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
    }

    // A new application context
    private Context another(ClassLoader cl) {
        // Returning itself as the application context makes this an application context distinct
        // from app, with the class loader the caller chooses.
        return new ContextWrapper(app) {
            public Context getApplicationContext() {
                return this;
            }

            public ClassLoader getClassLoader() {
                return cl;
            }
        };
    }

    @Test
    public void instantAppDetector() {
        assertFalse(InstantAppDetector.isInstantApp(app));
        makeInstant();
        // The shared application context is expected to stay non-instant even with the flag set,
        // while a fresh application context with no class loader is reported as instant.
        assertFalse(InstantAppDetector.isInstantApp(app));
        assertTrue(InstantAppDetector.isInstantApp(another(null)));
        // With SDK_INT forced to 25 the expected answer follows the class loader: the test's own
        // loader gives false, while a loader whose findClass returns Object.class for every name
        // gives true.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        assertFalse(InstantAppDetector.isInstantApp(another(getClass().getClassLoader())));
        assertTrue(InstantAppDetector.isInstantApp(another(new ClassLoader() {
            protected Class<?> findClass(String name) {
                return Object.class;
            }
        })));
    }

    @Test
    public void packageQuery() throws Exception {
        var query = new PackageQuery(app);
        String name = app.getPackageName();
        assertEquals(name, query.getApplicationInfo(name, 0).packageName);
        assertEquals(name, query.getPackageInfo(name, 0).packageName);
        assertThrows(PackageManager.NameNotFoundException.class, () -> query.getPackageInfo("no.such", 0));
        makeInstant();
        assertTrue(query.isCallingInstantApp());
    }

    @Test
    public void requestConfig() {
        var b = new AdRequestConfigBuilder();
        b.adRequest = new AdRequestData(0, 0, null, 0, null, false, 0, false, null, null, null, null, null, null, null, null, null, false, null, 0, null, null, 5, null);
        b.restricted = true;
        b.keywords = new ArrayList<>();
        b.videoOptions = new video.VideoSettings(null);
        var c = new AdRequestConfig(b);
        // The 5 passed to AdRequestData comes back as a timeout of 5000, the restricted flag is
        // copied, no delay listener is set, and with keywords present a publisher request is
        // created.
        assertEquals(asList(true, 5000, b.videoOptions, null, true), asList(c.adRequest.restricted, c.adRequest.timeout, c.videoOptions.options, c.getShouldDelayListener(), c.publisherRequest != null));
        b.keywords = null;
        b.publisherRequest = new PublisherRequest(null);
        b.publisherRequest.nativeAdData = new NativeAdData();
        // Without keywords but with a publisher request, its native ad data is taken over and no
        // publisher request is kept.
        c = new AdRequestConfig(b);
        assertSame(b.publisherRequest.nativeAdData, c.nativeAdData);
        assertNull(c.publisherRequest);
        Binder local = new Binder();
        ShouldDelayBannerRenderingListener l = () -> local;
        // attachInterface under the listener's descriptor lets queryLocalInterface return l, so
        // the config is expected to hand back that same object rather than a proxy.
        local.attachInterface(l, "com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
        b.appEventListener = new AppEventOptions();
        b.appEventListener.delayListenerBinder = local;
        assertSame(l, new AdRequestConfig(b).getShouldDelayListener());
        b.adRenderListener = new AdRenderOptions();
        // An ad render listener whose binder is still null takes precedence over the app event
        // listener and yields no delay listener.
        assertNull(new AdRequestConfig(b).getShouldDelayListener());
        IBinder remote = b.adRenderListener.delayListenerBinder = new Binder();
        // A plain Binder has no local interface, so the returned listener wraps it and asBinder
        // gives the binder back.
        assertSame(remote, new AdRequestConfig(b).getShouldDelayListener().asBinder());
    }

    @Test
    public void visibility() {
        int[] seen = {0};
        var h = new VideoHost();
        var c = new VideoContainer();
        // Runs before any listener is set and must not count, so the total of 12 is 4 from the
        // host plus 8 from the container.
        new DispatchTask(h, 4).run();
        h.videoListener = c.videoListener = new q1_2() {
            public void onWindowVisibilityChanged(int v) {
                seen[0] += v;
            }
        };
        new DispatchTask(h, 4).run();
        new DispatchTask(c, 8).run();
        assertEquals(12, seen[0]);
    }

    @Test
    public void configLoad() {
        List<DispatchTask> q = new ArrayList<>();
        var l = new ConfigLoader();
        l.context = app;
        l.enabled = true;
        // submit is overridden to collect the queued tasks instead of running them, so the test
        // sees exactly what the loader schedules.
        l.executor = new ScheduledThreadPoolExecutor(1) {
            public Future<?> submit(Runnable task) {
                q.add((DispatchTask) task);
                return null;
            }
        };
        new DispatchTask(l, 0).run();
        // With a context the loader builds a config whose id is 64 characters long and queues
        // nothing.
        assertEquals(64, l.config.getId().length());
        l.context = null;
        new DispatchTask(l, 0).run();
        assertNull(l.config);
        // Losing the context clears the config and queues one follow-up task with arg 1.
        assertEquals(1, q.get(0).arg);
        // skips the 4 s delay
        Thread.currentThread().interrupt();
        new DispatchTask(l, 4).run();
        l.enabled = false;
        new DispatchTask(l, 0).run();
        // Neither the interrupted wait nor a run while disabled adds to the queue.
        assertEquals(1, q.size());
    }

    @Test
    public void audioFocus() {
        var l = new AudioFocusListener();
        l.manager = new AudioFocusManager();
        for (int change : new int[] {1, -2, -3, -1, 0, 7}) {
            new DispatchTask(l, change).run();
        }
        // The list records the manager's calls in order across all six changes, so both which
        // calls each change makes and their sequence are checked.
        assertEquals(asList("state 1", "command 1", "command 0", "state 2", "state 3", "command -1", "abandon"), l.manager.calls);
    }

    @Test
    public void loaderPerFormat() {
        var r = new LoaderRegistry();
        int i = 1;
        for (s4 f : new s4[] {s4.Rewarded, s4.Interstitial, s4.AppOpen}) {
            var pair = r.getOrCreateLoader(f, app, null, null);
            // A second call with a null context returns the same pair, so loaders are cached per
            // format.
            assertSame(pair, r.getOrCreateLoader(f, null, null, null));
            t4 t = pair.source.settings;
            // Settings scale with the format's position i: AppOpen, the third, expects capacity 3,
            // timeout 180000 and interval 30; i++ in the interval term runs after the earlier
            // terms have read i.
            assertEquals(asList(app, f, i, i * 60000, i++ * 10, f + "Settings", f + "Filter", f + "Policy"), asList(t.context, t.format, t.capacity, t.timeout, t.interval, t.settings, t.filter, t.policy));
        }
        assertNull(r.getOrCreateLoader(s4.Banner, app, null, null).source.settings);
    }

    @Test
    public void smallPieces() {
        assertTrue(new ParcelableCreator().createFromParcel(data) instanceof ParcelRecord);
        assertEquals(2, ((ParcelRecord[]) new ParcelableCreator().newArray(2)).length);
        var p = new AdEventPayload();
        p.event = new w4();
        p.label = "x";
        var got = new ArrayList<>();
        // The proxy records each call as method name, label and whether the first argument is the
        // very event object.
        Object r = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdEventReceiver.class}, (o, m, args) -> got.add(m.getName() + args[1] + (args[0] == p.event)));
        new ResultDispatcher(p, 0).deliverResult(r);
        new ResultDispatcher(p, 2).deliverResult(r);
        // Code 0 is expected to call onAdEvent and code 2 onAdUpdate, each with the event and
        // label.
        assertEquals(asList("onAdEventxtrue", "onAdUpdatextrue"), got);
        var key = new SessionKey(new BaseSessionKey("a", 1, 2, 3L, 4));
        for (String v : new String[] {"a", "b"}) {
            var k = key.withValue(v);
            // withValue replaces only the key; indices, sequence number and next index carry over.
            assertEquals(asList(v, 1, 2, 3L, 4), asList(k.key, k.primaryIndex, k.secondaryIndex, k.sequenceNumber, k.nextIndex));
        }
        assertEquals(2000, new IoFailure(null).code);
    }

    private Parcel call(Binder m, int code) throws Exception {
        Parcel reply = Parcel.obtain();
        // transact must report the code as handled, and readException rethrows any exception the
        // mapper wrote into the reply before the result is read.
        assertTrue(m.transact(code, data, reply, 0));
        reply.readException();
        return reply;
    }

    @Test
    public void mapperTransactions() throws Exception {
        var tracked = new ArrayList<>();
        NativeAdMapperImpl m = new NativeAdMapperImpl() {
            public void trackViews(IWrappedObject a, IWrappedObject b, IWrappedObject c) {
                tracked.addAll(asList(WrappedObject.unwrap(a), WrappedObject.unwrap(b), WrappedObject.unwrap(c)));
            }
        };
        var a = m.assets = new nativead.NativeAdAssets();
        a.headline = "h";
        a.content = "c";
        a.extras = new Bundle();
        a.overrideClickHandling = true;
        // Each code answers from the assets or a fixed value: 2 the headline, 3 the image list, 5
        // a null binder, 8 -1.0.
        assertEquals("h", call(m, 2).readString());
        assertEquals(m.getImages(), call(m, 3).readArrayList(null));
        assertNull(call(m, 5).readStrongBinder());
        assertEquals(-1.0, call(m, 8).readDouble(), 0);
        // Code 15 returns the content wrapped in a binder, which is turned back into the interface
        // and unwrapped.
        assertEquals("c", WrappedObject.unwrap(IWrappedObject.Stub.asInterface(call(m, 15).readStrongBinder())));
        assertEquals(1, call(m, 16).readInt());
        assertEquals(asList(0, 1), asList(call(m, 17).readInt(), call(m, 18).readInt()));
        for (int i = 0; i < 3; i++) {
            // Three wrapped indices are appended to the shared parcel so code 21 reads them as
            // trackViews' three arguments, unwrapped in order 0, 1, 2.
            data.writeStrongBinder(new WrappedObject<>(i));
        }
        call(m, 21);
        assertEquals(asList(0, 1, 2), tracked);
        assertFalse(m.transact(99, data, data, 0));
    }
}
