// Stand-in for the AnyThink (TopOn) ad SDK (an ad platform, not rebuilt): only the members the app calls; loads
// answer with a plain placeholder ad (see adstub.AdStub for its settings).
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adstub.AdStub;

/** A placeholder native ad: rendered into the ATNativeAdView, an impression once on screen, a tap clicks. */
public class NativeAd {

    private final TextView adView;
    private ATNativeEventListener listener;
    private ATNativeAdView container;
    private boolean impressed;

    NativeAd(Context context) {
        adView = AdStub.placeholder(context, "AD", Color.rgb(0x6A, 0x1B, 0x9A));
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(container);
            }
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!impressed && listener != null) {
                    impressed = true;
                    listener.onAdImpressed(container);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /** The stand-in draws its own placeholder; the page's self-render view is not filled. */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        container = view;
        view.removeAllViews();
        view.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void destory() {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
