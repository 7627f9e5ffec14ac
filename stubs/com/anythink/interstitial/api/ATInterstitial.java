// Stand-in for the TopOn ad SDK's interstitial: a load makes it ready; a show plays it through at once.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        // Always becomes ready after one posted task; the real load fetches over the network and
        // can call onInterstitialAdLoadFail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        ready = false;
        ATAdInfo adInfo = new ATAdInfo(placementId);
        listener.onInterstitialAdShow(adInfo);
        listener.onInterstitialAdVideoStart(adInfo);
        listener.onInterstitialAdVideoEnd(adInfo);
        listener.onInterstitialAdClose(adInfo);
    }
}
