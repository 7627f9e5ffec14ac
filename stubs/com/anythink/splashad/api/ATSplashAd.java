// Stand-in for the TopOn ad SDK's splash: a show puts an "AD" placeholder, sized by the local extra, under
// what the container holds; a tap on it is a click that dismisses it. A destroyed splash reports nothing more.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, Object defaultAdSourceConfig, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        // Always reports a load after one posted task, never a failure or timeout; the real SDK
        // fetches over the network and can call onNoAdError or onAdLoadTimeout.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    ready = true;
                    listener.onAdLoaded(false);
                }
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        final ATAdInfo adInfo = new ATAdInfo(placementId);
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(adInfo);
                listener.onAdDismiss(adInfo, new ATSplashAdExtraInfo());
            }
        });
        container.addView(ad, 0, new ViewGroup.LayoutParams((Integer) localExtra.get("key_width"), (Integer) localExtra.get("key_height")));
        listener.onAdShow(adInfo);
    }

    public void onDestory() {
        listener = null;
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Object defaultAdSourceConfig) {
    }
}
