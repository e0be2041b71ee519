/*
 * Packs five kinds of deferred work into one Runnable: the constructor overload chosen sets kind,
 * stores the target and keeps an int argument, and run() switches on kind to cast the target back.
 * Kinds 0 and 1 pass a window visibility to a video listener. Kind 2 loads app config, waiting
 * longer on each attempt and resubmitting itself. Kind 3 maps an audio focus change to manager
 * calls, and kind 4 runs a model on a bitmap into one of two latent slots.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.util.Log;

import erik.facemixer.MainActivity;

import java.util.concurrent.Future;

public class DispatchTask implements Runnable {
    /**
     * Meaning depends on kind: a visibility value, an attempt number, a focus change code or a
     * slot index.
     */
    public int arg;
    // Selects which kind of target run() handles.
    public final int kind;
    /**
     * Cast in run() to the type matching kind, so kind and target must always come from the same
     * constructor.
     */
    public Object target;

    public DispatchTask(VideoHost host, int arg) {
        this.kind = 0;
        this.target = host;
        this.arg = arg;
    }

    public DispatchTask(VideoContainer container, int arg) {
        this.kind = 1;
        this.target = container;
        this.arg = arg;
    }

    public DispatchTask(ConfigLoader configLoader, int arg) {
        this.kind = 2;
        this.target = configLoader;
        this.arg = arg;
    }

    public DispatchTask(AudioFocusListener focusListener, int arg) {
        this.kind = 3;
        this.target = focusListener;
        this.arg = arg;
    }

    public DispatchTask(Bitmap bitmap, int arg) {
        this.kind = 4;
        this.target = bitmap;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // The listener may be null, in which case the visibility change is dropped.
                VideoHost host = (VideoHost) this.target;
                int hostVisibility = this.arg;
                com.google.android.gms.internal.ads.p1_2 hostListener = host.videoListener;
                if (hostListener != null) {
                    ((com.google.android.gms.internal.ads.q1_2) hostListener).onWindowVisibilityChanged(hostVisibility);
                }
                break;
            case 1:
                VideoContainer container = (VideoContainer) this.target;
                int containerVisibility = this.arg;
                com.google.android.gms.internal.ads.p1_2 containerListener = container.videoListener;
                if (containerListener != null) {
                    ((com.google.android.gms.internal.ads.q1_2) containerListener).onWindowVisibilityChanged(containerVisibility);
                }
                break;
            case 2:
                // arg is both the attempt number and the delay in seconds before loading, so
                // attempt 0 loads at once.
                ConfigLoader configLoader = (ConfigLoader) this.target;
                int delaySeconds = this.arg;
                if (delaySeconds > 0) {
                    try {
                        // An interrupted sleep is ignored and the load simply proceeds early.
                        Thread.sleep(delaySeconds * 1000);
                    } catch (InterruptedException e) {
                    }
                }
                AppConfig config = null;
                try {
                    PackageInfo packageInfo = configLoader.context.getPackageManager().getPackageInfo(configLoader.context.getPackageName(), 0);
                    Context context = configLoader.context;
                    // Any failure, whether in the package lookup or in the load, leaves config
                    // null; that null is still stored and counts as unusable below.
                    config = loader.AppConfigLoader.load(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                } catch (Throwable error) {
                }
                configLoader.config = config;
                // Retries with a longer delay while no usable config has been loaded.
                if (this.arg < 4) {
                    // A config is unusable when it is null, has no id or an id equal to the fixed
                    // constant, lacks settings or a timestamp, or has a timestamp of -2. Starting
                    // from 0, attempts run with arg 0 to 4 and waits of 0, 1, 2, 3 and 4 seconds,
                    // so at most five loads; attempt 4 stores its result without rescheduling.
                    if (config == null || !config.hasId() || config.getId().equals("0000000000000000000000000000000000000000000000000000000000000000") || !config.hasSettings() || !config.getSettings().hasTimestamp() || config.getSettings().getTimestamp() == -2) {
                        int nextAttempt = this.arg + 1;
                        // Rescheduling stops once the loader's enabled flag is cleared; each new
                        // attempt is submitted to the loader's executor.
                        if (configLoader.enabled) {
                            Future<?> pendingFuture = configLoader.executor.submit(new DispatchTask(configLoader, nextAttempt));
                            if (nextAttempt == 0) {
                                configLoader.pendingTask = pendingFuture;
                            }
                        }
                    }
                }
                break;
            case 3:
                AudioFocusListener focusListener = (AudioFocusListener) this.target;
                int focusChange = this.arg;
                AudioFocusManager manager = focusListener.manager;
                // On gain the state is set before the command is sent; on transient loss the
                // command comes first.
                switch (focusChange) {
                    // Transient loss with ducking only sets state 3 and sends no command.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            manager.dispatchCommand(0);
                            manager.setFocusState(2);
                        } else {
                            manager.setFocusState(3);
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        // Permanent loss sends -1 and then gives up focus through the manager.
                        manager.dispatchCommand(-1);
                        manager.abandonFocus();
                        break;
                    case AudioManager.AUDIOFOCUS_NONE:
                    default:
                        // AUDIOFOCUS_NONE and any unlisted code only log a warning and change
                        // nothing.
                        Log.w("AudioFocusManager", "Unknown focus change type: " + focusChange);
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN:
                        manager.setFocusState(1);
                        manager.dispatchCommand(1);
                        break;
                }
                break;
            default:
                // Any kind other than 0 to 3 lands here; of the constructors, only the Bitmap one
                // sets kind 4.
                MainActivity.isProcessing = true;
                Bitmap bitmap = (Bitmap) this.target;
                int slot = this.arg;
                // Slot 1 fills latentA and slot 2 fills latentB; any other slot does nothing
                // beyond setting isProcessing. The matching hasFace flag is false while model1
                // runs and true only after that slot's run has returned.
                if (slot == 1) {
                    MainActivity.hasFace1 = false;
                    MainActivity.model1.run(MainActivity.bitmapToFloatTensor(bitmap, 360, 270), MainActivity.latentA);
                    MainActivity.hasFace1 = true;
                } else if (slot == 2) {
                    MainActivity.hasFace2 = false;
                    MainActivity.model1.run(MainActivity.bitmapToFloatTensor(bitmap, 360, 270), MainActivity.latentB);
                    MainActivity.hasFace2 = true;
                }
                break;
        }
    }
}
