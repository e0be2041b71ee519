/*
 * Answers unified native ad mapper transactions by reading fields of the mapper's NativeAdAssets
 * or calling its accessor methods, then writing the value into the reply parcel. Every handled
 * code other than 12 casts this stub to NativeAdMapperImpl, so only that subclass can serve them.
 * Codes that yield a string break out of the switch to one shared tail that writes the string;
 * every other code writes its own reply and returns. Several codes only null-check the assets and
 * answer with null, zero or nothing.
 */
package app.ads;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

import java.util.List;
import java.util.Objects;

import nativead.NativeAdAssets;
import wrapper.IWrappedObject;
import wrapper.WrappedObject;

/**
 * Binder stub for the unified native ad mapper interface. Incoming transactions are answered
 * from the mapper's assets.
 */
public abstract class UnifiedNativeAdMapperStub extends BaseBinder implements INativeAdMapper {
  public UnifiedNativeAdMapperStub() {
    super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
  }

  /**
   * Reads arguments from data in the order the caller wrote them and returns true once a reply is
   * written; an unknown code returns false without touching reply.
   */
  @Override
  public final boolean dispatchTransaction(int transactCode, Parcel data, Parcel reply, int flags) {
    // str carries the string answer to the tail after the switch, while nativeAd and rating hold
    // per-case results.
    IInterface nativeAd;
    String str;
    Double rating;
    switch (transactCode) {
      case 2: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        str = binder.assets.headline;
        break;
      }
      case 3: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        List list = binder.getImages();
        reply.writeNoException();
        reply.writeList(list);
        return true;
      }
      case 4: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        str = binder.assets.body;
        break;
      }
      case 5: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        nativeAd = binder.getIcon();
        reply.writeNoException();
        ParcelHelper.writeStrongInterface(reply, nativeAd);
        return true;
      }
      case 6: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        str = binder.assets.callToAction;
        break;
      }
      case 7: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        str = binder.assets.advertiser;
        break;
      }
      case 8: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        rating = binder.assets.starRating;

        reply.writeNoException();
        // A missing rating is sent as the sentinel -1.0 rather than a null marker; a rating of 4.5
        // goes out unchanged.
        reply.writeDouble(rating != null ? rating.doubleValue() : -1.0);
        return true;
      }
      case 9: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        str = binder.assets.store;
        break;
      }
      case 10: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        str = binder.assets.price;
        break;
      }
      case 11: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        nativeAd = binder.getVideoController();

        reply.writeNoException();
        ParcelHelper.writeStrongInterface(reply, nativeAd);
        return true;
      }
      case 12: {
        reply.writeNoException();
        ParcelHelper.writeStrongInterface(reply, null);
        return true;
      }
      case 13: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        // Throws NullPointerException before any reply is written when assets is null; otherwise
        // the answer is always a null interface.
        Objects.requireNonNull(binder.assets);
        reply.writeNoException();
        ParcelHelper.writeStrongInterface(reply, null);
        return true;
      }
      case 14: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        // The returned value is not written; the reply always carries a null interface.
        binder.getAdChoicesInfo();
        reply.writeNoException();
        ParcelHelper.writeStrongInterface(reply, null);
        return true;
      }
      case 15: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        Object obj = binder.assets.content;

        // Content is wrapped so it can cross the binder as an interface; null content is sent as a
        // null interface.
        nativeAd = obj != null ? new WrappedObject<>(obj) : null;

        reply.writeNoException();
        ParcelHelper.writeStrongInterface(reply, nativeAd);
        return true;
      }
      case 16: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        Bundle bundle = binder.assets.extras;

        reply.writeNoException();
        ParcelHelper.writeParcelable(reply, bundle);
        return true;
      }
      case 17: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        // Booleans go out as int 1 for true and 0 for false.
        int result = binder.assets.overrideImpressionRecording ? 1 : 0;

        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case 18: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        int result = binder.assets.overrideClickHandling ? 1 : 0;

        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case 19: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        Objects.requireNonNull(binder.assets);

        reply.writeNoException();
        return true;
      }
      case 20: {
        IWrappedObject wrapped = IWrappedObject.Stub.asInterface(data.readStrongBinder());
        NativeAdAssets assets = ((NativeAdMapperImpl) this).assets;
        // The argument is only unwrapped as a view; nothing else is done with it.
        View view = (View) WrappedObject.unwrap(wrapped);
        // Reached only if the unwrapped object was a View or null; a non-view argument fails the
        // cast above with ClassCastException before any reply is written.
        Objects.requireNonNull(assets);
        reply.writeNoException();
        return true;
      }
      case 21: {
        // The three binders must be read in this order, matching the order in which the caller
        // wrote them; each is passed still wrapped to trackViews.
        IWrappedObject containerView = IWrappedObject.Stub.asInterface(data.readStrongBinder());
        IWrappedObject clickableViews = IWrappedObject.Stub.asInterface(data.readStrongBinder());
        IWrappedObject nonClickableViews = IWrappedObject.Stub.asInterface(data.readStrongBinder());
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        binder.trackViews(containerView, clickableViews, nonClickableViews);
        reply.writeNoException();
        return true;
      }
      case 22: {
        IWrappedObject wrapped = IWrappedObject.Stub.asInterface(data.readStrongBinder());
        NativeAdAssets assets = ((NativeAdMapperImpl) this).assets;
        // The argument is only unwrapped as a view; nothing else is done with it.
        View view = (View) WrappedObject.unwrap(wrapped);
        Objects.requireNonNull(assets);
        reply.writeNoException();
        return true;
      }
      case 23: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        Objects.requireNonNull(binder.assets);
        reply.writeNoException();
        // Answers a fixed 0.0f whatever the assets hold; codes 24 and 25 do the same.
        reply.writeFloat(0.0f);
        return true;
      }
      case 24: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        Objects.requireNonNull(binder.assets);
        reply.writeNoException();
        reply.writeFloat(0.0f);
        return true;
      }
      case 25: {
        NativeAdMapperImpl binder = (NativeAdMapperImpl) this;
        Objects.requireNonNull(binder.assets);
        reply.writeNoException();
        reply.writeFloat(0.0f);
        return true;
      }
      default:
        return false;
    }
    // Shared tail for string cases 2, 4, 6, 7, 9 and 10; a null field is written as a null string,
    // and a headline of Sale goes out as the no-exception marker followed by Sale.
    reply.writeNoException();
    reply.writeString(str);
    return true;
  }
}
