// Stand-in for the ad SDK's unified native ad mapper: the assets and the calls the stub answers
// with (no images, icon, video controller or ad choices of its own; tracking does nothing).
package app.ads;

import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

import nativead.NativeAdAssets;
import wrapper.IWrappedObject;

public class NativeAdMapperImpl extends UnifiedNativeAdMapperStub {
    public NativeAdAssets assets;

    public List getImages() {
        return new ArrayList();
    }

    public IInterface getIcon() {
        return null;
    }

    public IInterface getVideoController() {
        return null;
    }

    public Object getAdChoicesInfo() {
        return null;
    }

    public void trackViews(IWrappedObject containerView, IWrappedObject clickableViews, IWrappedObject nonClickableViews) {
    }
}
