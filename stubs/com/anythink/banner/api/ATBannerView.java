// Stand-in for the TopOn ad SDK's banner view: a load shows a placeholder "AD" bar, and a tap on it is a click.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always succeeds after one posted task and never reports a failure; the real SDK fetches
        // an ad over the network and can call onBannerFailed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final ATAdInfo adInfo = new ATAdInfo(placementId);
                TextView ad = new TextView(getContext());
                ad.setText("AD");
                ad.setGravity(Gravity.CENTER);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClicked(adInfo);
                    }
                });
                removeAllViews();
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
                listener.onBannerLoaded();
                listener.onBannerShow(adInfo);
            }
        });
    }
}
