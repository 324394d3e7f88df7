/*
 * Calls each helper directly under Robolectric, without ServerTest's server, and checks what it
 * visibly does: ObjectKey equality and digests, the WebView message listener without WebView
 * support, StartIconLayout visibility, side-sheet settling and slide range, advertising id
 * collection, the lifecycle timer task's order, and the ad adapter's loads and bidding signal.
 * Several tests set public fields or statics by hand to build their state. The advertising-id test
 * restores its statics in a finally block so later tests see nulls.
 */
package net.ixlalio.indonesiajaya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.TintTypedArray;

import ads.scar.UnityScarAdapter;

import app.adid.AdvertisingIdFetcher;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ironsource.environment.DeviceDataCollector;
import com.ironsource.environment.DeviceHelper;
import com.unity3d.scar.adapter.common.AdsError;
import com.unity3d.scar.adapter.common.SignalRequestMetadata;
import com.unity3d.scar.adapter.common.SignalsResult;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import keys.ObjectKey;
import lifecycle.LifecycleTimerTask;
import obvinia.ObviNiaProvider;
import sidesheet.SettleRunnable;
import sidesheet.SideSheetOffsetHelper;
import textinput.StartIconLayout;
import webkit.WebViewListenerCompat;
import scar.AdRequestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library-like parts that other code calls, each driven from its public call. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    /**
     * Feeds the key into a fresh SHA-256 digest and returns the hash, so keys are compared by the
     * bytes updateDiskCacheKey writes rather than by equals.
     */
    private static byte[] digest(ObjectKey key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void objectKeyComparesAndDigestsItsObject() throws Exception {
        assertEquals(new ObjectKey("cover-1"), new ObjectKey("cover-1"));
        assertEquals(new ObjectKey("cover-1").hashCode(), new ObjectKey("cover-1").hashCode());
        assertNotEquals(new ObjectKey("cover-1"), new ObjectKey("cover-2"));
        // Integer 42 and String "42" must digest alike, so the bytes written do not carry the
        // object's type.
        assertArrayEquals(digest(new ObjectKey(42)), digest(new ObjectKey("42")));
        assertFalse(java.util.Arrays.equals(digest(new ObjectKey("a")), digest(new ObjectKey("b"))));
        // A null object must be refused by the constructor with NullPointerException; reaching
        // fail() marks the test as failed.
        try {
            new ObjectKey(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void webMessageListenerNeedsTheFeature() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // The listener body is never expected to run; the call itself must throw
            // UnsupportedOperationException.
            WebViewListenerCompat.addMessageListener(new WebView(activity), "bridge", Collections.singleton("*"), (view, message, origin, main, reply) -> { });
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        // no WebView package is loaded under Robolectric
        assertNull(WebViewListenerCompat.getWebViewPackageInfo());
    }

    @Test
    public void startIconLayoutShowsAndHidesIconAndPrefix() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the TextInputLayout is created, since that view reads theme
        // attributes when constructed.
        activity.setTheme(R.style.AppTheme);
        TextInputLayout input = new TextInputLayout(activity);
        // The attribute set supplies prefix "Rp", an icon and the description "Cari" as if
        // inflated from XML, and is read against R.styleable.TextInputLayout.
        AttributeSet xml = Robolectric.buildAttributeSet().addAttribute(R.attr.prefixText, "Rp")
                .addAttribute(R.attr.startIconDrawable, "@drawable/home")
                .addAttribute(R.attr.startIconContentDescription, "Cari").build();
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(activity, xml, R.styleable.TextInputLayout);
        StartIconLayout start = new StartIconLayout(input, attributes);
        input.addView(start);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, start.startIconView.getVisibility());
        assertNotNull(start.startIconView.getDrawable());
        assertEquals("Cari", start.startIconView.getContentDescription().toString());
        assertEquals(View.VISIBLE, start.prefixTextView.getVisibility());
        assertEquals("Rp", start.prefixTextView.getText().toString());

        // Removing the icon hides only the icon view and clears its description; the layout stays
        // visible because the prefix still shows.
        start.setStartIconDrawable(null);
        assertEquals(View.GONE, start.startIconView.getVisibility());
        assertNull(start.startIconView.getContentDescription());
        assertEquals(View.VISIBLE, start.getVisibility());
        // The field alone changes nothing on screen; after updateVisibility the prefix is hidden,
        // and with neither icon nor prefix showing the whole layout goes GONE.
        start.hintEnabled = true;
        start.updateVisibility();
        assertEquals(View.GONE, start.prefixTextView.getVisibility());
        assertEquals(View.GONE, start.getVisibility());

        // A new drawable makes the icon and the layout visible again while the prefix stays
        // hidden.
        start.setStartIconDrawable(new ColorDrawable(0xFF2196F3));
        assertEquals(View.VISIBLE, start.startIconView.getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    @Test
    public void sideSheetSettlesOnlyALiveViewAndSlidesBetweenEdges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View sheet = new View(activity);
        // The sheet starts with its left edge at 300, the same as hiddenOffset.
        sheet.layout(300, 0, 400, 100);
        SideSheetBehavior<View> behavior = new SideSheetBehavior<>();
        behavior.hiddenOffset = 300;
        behavior.expandedOffset = 120;
        behavior.viewRef = new WeakReference<>(sheet);
        // With the view alive, settling moves the left edge by 120 - 300 = -180, to 120, and
        // records STATE_EXPANDED.
        new SettleRunnable(behavior, SideSheetBehavior.STATE_EXPANDED).run();
        assertEquals(120, sheet.getLeft());
        assertEquals(SideSheetBehavior.STATE_EXPANDED, behavior.state);
        // The slide range is the hidden edge less the expanded edge: 300 - 120 = 180.
        assertEquals(180, new SideSheetOffsetHelper(behavior).getSlideRange());

        // With a cleared reference the runnable changes nothing: the state stays expanded instead
        // of becoming hidden.
        behavior.viewRef = new WeakReference<>(null);
        new SettleRunnable(behavior, SideSheetBehavior.STATE_HIDDEN).run();
        assertEquals(SideSheetBehavior.STATE_EXPANDED, behavior.state);
        // Here 300 - 320 would be -20, but the range is expected as 0.
        behavior.expandedOffset = 320;
        assertEquals(0, new SideSheetOffsetHelper(behavior).getSlideRange());
    }

    @Test
    public void advertisingIdIsCollectedWhenThereIsOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceDataCollector collector = new DeviceDataCollector();
        // DeviceHelper returns null here, so nothing is put, yet collecting, which starts true,
        // must still be cleared.
        new AdvertisingIdFetcher(collector, activity).run();
        assertTrue(collector.values.isEmpty());
        assertFalse(collector.collecting.get());

        // The "TRUE" string must come back under "lat" as Boolean true, and the id under "gaid"
        // unchanged.
        DeviceHelper.advertisingId = "38400000-8cf0-11bd-b23e-10b96e40000d";
        DeviceHelper.limitAdTracking = "TRUE";
        try {
            DeviceDataCollector filled = new DeviceDataCollector();
            new AdvertisingIdFetcher(filled, activity).run();
            assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", filled.values.get("gaid"));
            assertEquals(true, filled.values.get("lat"));
            assertFalse(filled.collecting.get());
        } finally {
            DeviceHelper.advertisingId = null;
            DeviceHelper.limitAdTracking = null;
        }
    }

    @Test
    public void lifecycleTimerTaskReportsStopsThenRuns() {
        List<String> steps = new ArrayList<>();
        com.ironsource.lifecycle.LifecycleHelper helper = new com.ironsource.lifecycle.LifecycleHelper();
        helper.state = "background";
        helper.stateListener = state -> steps.add("report " + state);
        helper.timer = () -> steps.add("stop");
        helper.nextTask = () -> steps.add("run");
        // The task reports the helper's state to the listener, stops the timer and then runs
        // nextTask, in that order and once each.
        new LifecycleTimerTask(helper).run();
        assertEquals(List.of("report background", "stop", "run"), steps);
    }

    @Test
    public void scarAdapterLoadsReachTheirLoadersAndSignalsReachQueryInfo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> errors = new ArrayList<>();
        // Each error's message is recorded; "agent-1" is the request agent later found on the
        // generated query.
        UnityScarAdapter adapter = new UnityScarAdapter(error -> errors.add(((AdsError) error).message), "agent-1");
        adapter.loadInterstitialAd(activity, new AdRequestInfo("unit-int"), null);
        adapter.loadRewardedAd(activity, new AdRequestInfo("unit-rew"), null);
        // Nothing is reported during the load calls; the no-fill errors arrive only once the main
        // looper idles, in load order.
        assertTrue(errors.isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("No fill for interstitial ad unit unit-int", "No fill for rewarded ad unit unit-rew"), errors);

        // With false the provider asks QueryInfo.generate for a REWARDED query, which records
        // lastGenerated; its query string must land under gmaScarBiddingRewardedSignal, carrying
        // the adapter's agent and no ad unit.
        SignalsResult signals = new SignalsResult();
        ((ObviNiaProvider) adapter.signalCollector).requestBiddingSignal(activity, false, new SignalRequestMetadata(), signals);
        assertEquals(AdFormat.REWARDED, QueryInfo.lastGenerated.format);
        assertEquals(QueryInfo.lastGenerated.getQuery(), signals.signals.get("gmaScarBiddingRewardedSignal"));
        assertEquals("agent-1", QueryInfo.lastGenerated.request.requestAgent);
        assertNull(QueryInfo.lastGenerated.request.adUnitId);
    }
}
