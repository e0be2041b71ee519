// Stand-in for the ad SDK's app config loader state: context, last config, switch, executor and
// pending task.
package app.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class ConfigLoader {
    public Context context;
    public AppConfig config;
    public boolean enabled;
    public ExecutorService executor;
    public Future<?> pendingTask;
}
