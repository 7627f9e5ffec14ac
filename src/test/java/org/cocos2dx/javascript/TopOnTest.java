/*
 * Robolectric tests that drive TopOn through AppActivity against the ad, tracking and engine
 * stubs. They read results from the view tree and from ShadowLog, where the stubs record every
 * tracking event and script emit as a log line. Stub loads and emits are posted to the main looper
 * and do not run until idle() runs them. Each test's idle calls therefore decide when ads become
 * ready and when emits land.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bkb.zzds.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TopOnTest {
    private static final String FAILED = "cc.game.emit(\"playADFailed\")";
    private static final String SUCCESS = "cc.game.emit(\"playADSuccess\")";

    /**
     * Runs after every test, pass or fail, because the flag is static and a true value set by one
     * test would otherwise leak into the next.
     */
    @After
    public void resetBaiBao() {
        TopOn.IS_BaiBao = false;
    }

    private static AppActivity start() {
        // setup() carries the activity through create, start and resume, so TopOn is built when it
        // returns; idle() then lets the loads the stubs posted finish.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup content(AppActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static List<String> logs(String tag) {
        // Messages keep the order they were logged in, which the list comparisons of bridge emits
        // rely on.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static int count(String tag, String message) {
        return Collections.frequency(logs(tag), message);
    }

    private static String text(ViewGroup parent, int index) {
        // Throws ClassCastException if that child is not a TextView, and NullPointerException if
        // no child sits at the index.
        return ((TextView) parent.getChildAt(index)).getText().toString();
    }

    @Test
    public void startAddsBannerContainerAndSplash() {
        AppActivity activity = start();
        // Content child 0 is the bottom container holding the banner; child 1 must be the splash
        // container, found as the parent of the toponTextView view.
        ViewGroup bottom = (ViewGroup) content(activity).getChildAt(0);
        assertTrue(bottom.getChildAt(0) instanceof ATBannerView);
        assertEquals(content(activity).getChildAt(1), activity.findViewById(R.id.toponTextView).getParent());
    }

    @Test
    public void baiBaoStartLoadsNoAd() {
        TopOn.IS_BaiBao = true;
        AppActivity activity = start();
        // With the flag set, only the bottom container is added and it stays empty: no banner and
        // no splash.
        assertEquals(1, content(activity).getChildCount());
        assertEquals(0, ((ViewGroup) content(activity).getChildAt(0)).getChildCount());
        assertNull(activity.findViewById(R.id.toponTextView));
    }

    @Test
    public void splashEndsOnSkipOrDismissAndShowsAgain() {
        AppActivity activity = start();
        ViewGroup splash = (ViewGroup) activity.findViewById(R.id.toponTextView).getParent();
        // The stub inserts its ad at index 0, so it sits ahead of the skip text already in the
        // container.
        assertEquals(Arrays.asList("AD", "跳过"), Arrays.asList(text(splash, 0), text(splash, 1)));
        // Tapping the skip view alone must clear the whole container.
        activity.findViewById(R.id.toponTextView).performClick();
        assertEquals(0, splash.getChildCount());

        activity.topOn.showSplashAd();
        // The new splash loads on a posted task, so its view appears only after this idle.
        idle();
        assertEquals("AD", text(splash, 0));
        // A tap on the stub's ad fires a click and then a dismiss, which must empty the container
        // just as the skip did.
        splash.getChildAt(0).performClick();
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void bannerLoadsAgainInTheSameContainer() {
        AppActivity activity = start();
        activity.topOn.showBannerAd();
        idle();
        ViewGroup bottom = (ViewGroup) content(activity).getChildAt(0);
        // The stub's loadAd removes its old views first, so a reload keeps one banner in the same
        // container and one ad inside it.
        assertEquals(1, bottom.getChildCount());
        ATBannerView banner = (ATBannerView) bottom.getChildAt(0);
        assertEquals(1, banner.getChildCount());
        assertEquals("AD", text(banner, 0));
        // One show from start() plus one from this reload.
        assertEquals(2, count("Tracking", "setAdShow stand-in b62f4725c78e89 1"));

        ATBannerListener listener = ReflectionHelpers.getField(banner, "listener");
        // The stub never sends a close, so the test calls the listener by hand with null ad info;
        // the field name must match the stub's.
        listener.onBannerClose(null);
        activity.topOn.showBannerAd();
        // No idle here: the call must reuse the existing banner view at once rather than add
        // another.
        assertEquals(banner, bottom.getChildAt(0));
    }

    @Test
    public void interstitialShowsOnlyWhenReadyAndReloadsOnClose() {
        TopOn.IS_BaiBao = true;
        TopOn topOn = start().topOn;
        String shown = "setAdShow stand-in b62f4725d1b1f1 1";
        // With the flag set nothing is loaded at start, so this call cannot show; an idle must
        // pass before the next call finds the ad ready.
        topOn.showInterstitialAd();
        assertEquals(0, count("Tracking", shown));
        idle();
        topOn.showInterstitialAd();
        assertEquals(1, count("Tracking", shown));
        idle();
        // The full screen video call is expected to show under the same placement id as the
        // interstitial.
        topOn.showFullScreenVideoAd();
        assertEquals(2, count("Tracking", shown));
        // Made before any reload has had an idle to finish, so nothing shows until the idle after
        // it.
        topOn.initFullScreenVideoAd(true);
        assertEquals(2, count("Tracking", shown));
        idle();
        topOn.initFullScreenVideoAd(true);
        assertEquals(3, count("Tracking", shown));
    }

    @Test
    public void rewardFailsWhenNotReadyThenPaysAndReloads() {
        TopOn.IS_BaiBao = true;
        TopOn topOn = start().topOn;
        // The first call finds no ad ready and must emit a failure; each later call follows an
        // idle that lets a load finish, so it plays, rewards and emits success.
        topOn.showRewardAd();
        idle();
        topOn.showRewardAd();
        idle();
        topOn.showRewardAd();
        idle();
        assertEquals(Arrays.asList(FAILED, SUCCESS, SUCCESS), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void showsAndClicksAreTracked() {
        AppActivity activity = start();
        // start() shows one ad under this placement id; the ad source id is the stub's fixed one.
        assertEquals(1, count("Tracking", "setAdShow stand-in b62f4725d9d0d5 1"));
        ViewGroup banner = (ViewGroup) ((ViewGroup) content(activity).getChildAt(0)).getChildAt(0);
        // Child 0 of the banner view is the stub's ad, and tapping it reports a click.
        banner.getChildAt(0).performClick();
        assertEquals(1, count("Tracking", "setAdClick stand-in b62f4725c78e89"));
    }

    @Test
    public void adErrorsEndSplashAndOnly4004OnAShowPays() {
        AppActivity activity = start();
        ViewGroup splash = (ViewGroup) activity.findViewById(R.id.toponTextView).getParent();
        // Reads TopOn's private fields by name, so renaming splashAd or mRewardVideoAd breaks
        // these tests.
        Object splashAd = ReflectionHelpers.getField(activity.topOn, "splashAd");
        ATSplashAdListener splashListener = ReflectionHelpers.getField(splashAd, "listener");
        // A splash load failure must both empty the container and drop the splash reference.
        splashListener.onNoAdError(new AdError("4001", "no fill"));
        assertEquals(0, splash.getChildCount());
        assertNull(ReflectionHelpers.getField(activity.topOn, "splashAd"));

        Object rewardAd = ReflectionHelpers.getField(activity.topOn, "mRewardVideoAd");
        ATRewardVideoListener rewardListener = ReflectionHelpers.getField(rewardAd, "listener");
        rewardListener.onRewardedVideoAdFailed(new AdError("4004", "no fill"));
        activity.topOn.showRewardAd();
        rewardListener.onRewardedVideoAdFailed(new AdError("4004", "no fill"));
        activity.topOn.showRewardAd();
        rewardListener.onRewardedVideoAdFailed(new AdError("4001", "no fill"));
        rewardListener.onRewardedVideoAdFailed(new AdError("4004", "no fill"));
        idle();
        // The exact list means a 4004 sent before any show emits nothing, and the first show,
        // which finds the ad start() loaded, pays. The FAILED and last SUCCESS come from the show
        // that finds no ad ready and the failures after it. All of them wait until idle() runs
        // them in order.
        assertEquals(Arrays.asList(SUCCESS, FAILED, SUCCESS), logs("Cocos2dxJavascriptJavaBridge"));
    }
}
