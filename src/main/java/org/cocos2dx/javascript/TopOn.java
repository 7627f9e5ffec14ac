/*
 * Wraps the AnyThink (TopOn) ad SDK for a Cocos2d-x activity. The constructor initializes the SDK
 * and attaches a bottom-aligned banner container, then, unless IS_BaiBao is set, preloads banner,
 * interstitial and rewarded ads and starts the splash. Each ad type keeps one lazily created SDK
 * object in a field: its init method builds that object and its listener on the first call, then
 * either loads or shows, and its show method just calls init with isShow true. Listeners report
 * shows and clicks to ReYunTracking, reload interstitial and rewarded ads after they close, and
 * pass rewarded outcomes to script through Jsni.java2JsEvent.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bkb.zzds.R;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TopOn {
    // topon 后台申请的appID appkey bannerId splashId  rewardId interstitialId
    private final String appId = "YOUR_TOPON_APP_ID";
    private final String appKey = "YOUR_TOPON_APP_KEY";

    private final String bannerId = "b62f4725c78e89";
    private final String interstitialId = "b62f4725d1b1f1";
    private final String rewardId = "b62f4725beb9c5";
    private final String splashId = "b62f4725d9d0d5";

    // 全屏视频ID
    private final String fullScreenId="";
    /**
     * Set once in the constructor, and every SDK object and view below is built against it.
     */
    private Cocos2dxActivity activity;
    private final String TAG="TopOn";
    private final boolean countDownSplash =false;

    // 设置为true时，不加载广告。
    public static boolean IS_BaiBao= false;


    /**
     * Banner广告的外层容器
     */
    private FrameLayout mExpressContainer;
    private View bannerView ;
    /**
     * banner广告对象
     */
    private ATBannerView mBannerView;
    private int expressViewWidth ;
    private int expressViewHeight ;


    /**
     * 激励视频广告对象
     */
    private ATRewardVideoAd mRewardVideoAd;
    // True while the last rewarded load was started by a show that found no ad ready.
    private boolean rewardLoadForShow;
    /**
     * 开屏广告对象
     */
    private ATSplashAd splashAd;

    private View splashView;

    // 开屏图片显示的容器
    private FrameLayout mSplashContainer;


    /**
     * 插屏视频广告对象
     */
    private ATInterstitial mInterstitialAd;

    public TopOn(Cocos2dxActivity act){
        activity=act;
        // The SDK is initialized before any of the ad objects that the init calls at the end of
        // this constructor create.
        ATSDK.init(activity,appId,appKey);
        ATSDK.setNetworkLogDebug(true);

        // Banner 广告， 使用外层FrameLayout
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        expressViewWidth = dm.widthPixels;
        expressViewHeight = dm.heightPixels;

        mExpressContainer = new FrameLayout(activity);
        // Full width and wrapping the banner's height, pinned bottom-centre on top of the existing
        // content view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(mExpressContainer, params);

        // IS_BaiBao is read only here, after the banner container has been attached, so it must be
        // set before construction for preloading to be skipped; the empty container exists either
        // way.
        if(IS_BaiBao){
            return;
        }
        // Interstitial and rewarded calls with false only preload; initSplashAd shows its ad as
        // soon as the load finishes.
        initBannerAd(false);
        initInterstitialAd(false);
        initRewardAd(false);
        initSplashAd(true);
    }

    /**
     * banner广告
     */
    public void initBannerAd(boolean isShow) {
        // The first call builds the banner view and its listener and attaches the view to
        // mExpressContainer; later calls reuse the same view and listener.
        if (mBannerView == null) {
            mBannerView = new ATBannerView(activity);
            mBannerView.setPlacementId(bannerId);
            mExpressContainer.addView(mBannerView);

            // Width is the full screen width in pixels, and the height wraps the loaded creative.
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            mBannerView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
            mBannerView.setBannerAdListener(new ATBannerListener() {

                @Override
                public void onBannerLoaded() {
                    Log.i(TAG, "onBannerLoaded:");
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    Log.i(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerClicked(ATAdInfo adInfo) {
                    // Click and show events of every ad type go to ReYunTracking with the ad
                    // source and placement IDs; shows also pass the argument "1".
                    ReYunTracking.setAdClick(adInfo.getAdsourceId(),adInfo.getTopOnPlacementId());
                }

                @Override
                public void onBannerShow(ATAdInfo adInfo) {
                    ReYunTracking.setAdShow(adInfo.getAdsourceId(),adInfo.getTopOnPlacementId(),"1");
                }

                @Override
                public void onBannerClose(ATAdInfo adInfo) {
                    // mBannerView stays non-null after this, so a later initBannerAd adds the
                    // view back to the container before it loads.
                    if (mBannerView != null && mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    }
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo adInfo) {

                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    Log.i(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                }
            });
        }

        // Needed after onBannerClose has detached the view; on the very first call the view was
        // just added above, so the parent check stops a second add.
        if (mBannerView.getParent() == null) {
            mExpressContainer.addView(mBannerView);
        }
        // Every call requests a fresh banner, so showBannerAd after a close both reattaches the
        // view and reloads it.
        mBannerView.loadAd();
    }

    // JavaScript调用，显示Banner广告
    public void showBannerAd() {
        initBannerAd(true);
    }

    /**
     * 插屏广告
     */
    public void initInterstitialAd(boolean isShow) {
        // The interstitial object and its listener are made once, and that listener serves every
        // later load and show.
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(activity, interstitialId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {

                @Override
                public void onInterstitialAdLoaded() {
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.i(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo adInfo) {
                    ReYunTracking.setAdClick(adInfo.getAdsourceId(),adInfo.getTopOnPlacementId());
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo adInfo) {
                    ReYunTracking.setAdShow(adInfo.getAdsourceId(),adInfo.getTopOnPlacementId(),"1");
                    Log.v(null, "ReYunTracking.setAdShow");

                }

                @Override
                public void onInterstitialAdClose(ATAdInfo adInfo) {
                    // Reloading on close means the next showInterstitialAd normally finds an ad
                    // ready.
                    mInterstitialAd.load();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    Log.v(null, "onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.i(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                }
            });
        }

        // A show request with no ad ready only starts a load: nothing is shown and the caller is
        // not told, so a later showInterstitialAd call is what shows it. With isShow false and an
        // ad ready, nothing happens.
        if (!mInterstitialAd.isAdReady()) {
            mInterstitialAd.load();
            Log.v(TAG, "mInterstitialAd is NOT ready");
        } else {
            if (!isShow) {
                Log.v(TAG, "ad is ready");
            } else {
                mInterstitialAd.show(this.activity);
            }
        }
    }

    //JavaScript调用，显示插屏广告
    public void showInterstitialAd() {
        initInterstitialAd(true);
    }



    /**
     * Same pattern as the interstitial, but it reports to script: a show with an ad ready plays
     * it, and onReward later sends playADSuccess; a show with none ready sends playADFailed at
     * once and starts a load flagged through rewardLoadForShow.
     */
    public void initRewardAd(final boolean isShow) {
        if (mRewardVideoAd == null) {
            //init rewarded video ad
            mRewardVideoAd = new ATRewardVideoAd(activity, rewardId);

            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {

                @Override
                public void onRewardedVideoAdLoaded() {
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Log.i(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                    // A failure with code "4004" of a load that a show started sends JS the same
                    // "playADSuccess" event as onReward; background loads send nothing.
                    if(rewardLoadForShow && adError.getCode().equals("4004")){
                        Jsni.java2JsEvent("playADSuccess");
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                    ReYunTracking.setAdShow(adInfo.getAdsourceId(),adInfo.getTopOnPlacementId(),"1");
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                    Log.i(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                    // Clearing the flag first means the background reload started here never sends
                    // an event from onRewardedVideoAdFailed.
                    rewardLoadForShow = false;
                    mRewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                    ReYunTracking.setAdClick(adInfo.getAdsourceId(),adInfo.getTopOnPlacementId());
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    // On a normal play, this is the only event telling script the reward was
                    // earned; closing the video sends nothing.
                    Jsni.java2JsEvent("playADSuccess");
                }
            });
        }

        //check video rewarding ready status
        if (!mRewardVideoAd.isAdReady()) {
            // Assigned before load so the failure callback knows which kind of load it belongs to;
            // a later preload with false clears it again.
            rewardLoadForShow = isShow;
            mRewardVideoAd.load();
            // playADFailed goes out before the load result is known. If that load then fails with
            // code 4004, script also receives playADSuccess, so one call can produce both events.
            if(isShow)
               Jsni.java2JsEvent("playADFailed");
        } else {
            if (!isShow) {
                Log.v(TAG, "ad is ready");
            } else {
                mRewardVideoAd.show(this.activity);
            }

        }
    }

    //JavaScript调用，显示奖励广告
    public void showRewardAd() {
        initRewardAd(true);
    }

    /**
     * 显示开屏广告。
     */
    public void initSplashAd(boolean isShow) {
        // Splash work runs only while no splash object exists. hideSplashAd nulls it, so a
        // showSplashAd after a dismissal builds and requests a new one, while a call during a
        // running splash does nothing.
        if (splashAd == null) {

            // The container is inflated and added once as a full-screen overlay and kept
            // afterwards; hideSplashAd empties it but never detaches it.
            if (mSplashContainer == null) {
                LayoutInflater inflater =  LayoutInflater.from(activity);
                View customView = inflater.inflate(R.layout.topon_splash, null);
                mSplashContainer = (FrameLayout) customView;
                View toponTextView = customView.findViewById(R.id.toponTextView);
                toponTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping toponTextView ends the splash early through the same path as a
                        // dismissal.
                        hideSplashAd();
                    }
                });

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity= Gravity.CENTER;
                activity.addContentView(mSplashContainer, layoutParams);

            }
            //Init Splash Ad
            int orientation = activity.getResources().getConfiguration().orientation;
            // The last argument, 5000, is the load timeout handed to the SDK. After a timeout
            // onAdLoadTimeout ends the splash through hideSplashAd, like a failed load.
            splashAd = new ATSplashAd(activity, splashId, null, new ATSplashAdListener() {
                @Override
                public void onAdLoaded(boolean b) {
                    // Reached for the load started by loadAd below, and renders the ad into the
                    // splash container.
                    splashAd.show(activity, mSplashContainer);
                }

                @Override
                public void onNoAdError(AdError adError) {
                    Log.i(TAG, adError.getPlatformMSG());
                    Log.i(TAG, adError.getCode());
                    Log.i(TAG, adError.getDesc());
                    // Without this, the full-screen container and the SDK object would stay, and
                    // later showSplashAd calls would do nothing because splashAd would remain
                    // non-null.
                    hideSplashAd();
                }

                @Override
                public void onAdShow(ATAdInfo entity) {
                    ReYunTracking.setAdShow(entity.getAdsourceId(),entity.getTopOnPlacementId(),"1");
                }

                @Override
                public void onAdClick(ATAdInfo entity) {
                    ReYunTracking.setAdClick(entity.getAdsourceId(),entity.getTopOnPlacementId());
                }

                @Override
                public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                    // Dismissal, load error, timeout and the text-view tap all end in
                    // hideSplashAd, so teardown lives in one place.
                    hideSplashAd();
                }

                @Override
                public void onAdLoadTimeout() {
                    hideSplashAd();
                }
            }, 5000);

            // 按容器大小指定开屏广告的宽高
            Map<String,Object> map = new HashMap<>();
            // These are the layout params given to addContentView above, so both entries hold
            // ViewGroup.LayoutParams.MATCH_PARENT (-1) rather than measured pixel sizes.
            map.put("key_width",  mSplashContainer.getLayoutParams().width);
            map.put("key_height",  mSplashContainer.getLayoutParams().height);
            // Set before the isAdReady check and loadAd, so the request made below carries these
            // entries.
            splashAd.setLocalExtra(map);

            // A freshly built object is checked in case the SDK already holds an ad for this
            // placement; otherwise loadAd leads to onAdLoaded, which shows it.
            if (splashAd.isAdReady()) {
                //When the ad is ready, you can use the following API to show ad
                Log.i(TAG, "SplashAd is ready to show.");
                splashAd.show(activity, mSplashContainer);
            } else {
                Log.i(TAG, "SplashAd isn't ready to show, start to request.");
                splashAd.loadAd();
            }

            ATSplashAd.checkSplashDefaultConfigList(activity, splashId, null);
        }
    }

    /**
     * 显示开屏广告。
     *
     */
    public void showSplashAd() {
        initSplashAd(true);
    }

    /**
     * Null checks let every ending path call this, even more than once: after the first call
     * splashAd is null and only removeAllViews repeats. Nulling splashAd after onDestory is what
     * lets initSplashAd build a new splash later.
     */
    public void hideSplashAd() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }

        if (splashAd != null) {
            splashAd.onDestory();
            splashAd = null;
        }
    }



    // JavaScript调用。
    public void initFullScreenVideoAd(boolean isShow) {
        // Full-screen video uses the interstitial placement and state, so preloading or showing
        // here acts on the same ad as initInterstitialAd and showInterstitialAd.
        initInterstitialAd(isShow);
    }
    // JavaScript调用。
    public void showFullScreenVideoAd() {
        showInterstitialAd();
    }

    // 隐藏广告
    public void hideBannerAd() {
    }
    public void hideRewardAd() {
    }
    public void hideFullScreenVideoAd() {
    }

}
