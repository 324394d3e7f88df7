/*
 * Handles a tap on the next-chapter control by counting down an ad counter stored in the
 * "limit_ads" shared preferences under "count", then either opening the next chapter at once or
 * first loading and showing an interstitial ad. The counter starts at the limit given by the
 * chapter response and is lowered on every tap. An ad is requested once the value read before
 * lowering it is zero or less. Navigation always ends in ResultChapterId.recordChapterView with
 * the activity's nextUrl, read when the callback runs rather than when the tap happened.
 */
package net.ixlalio.indonesiajaya.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import net.ixlalio.indonesiajaya.utils.Config;

public final class NextChapterClickListener implements View.OnClickListener {
    /**
     * Taps allowed between ads: the default when no count is stored yet, and the value the counter
     * is reset to after an ad closes.
     */
    public final int limit;
    /**
     * Response listener that created this object; it gives access to the activity and its nextUrl.
     */
    public final ResultChapterIdResponseListener owner;

    public NextChapterClickListener(ResultChapterIdResponseListener responseListener, int limit) {
        owner = responseListener;
        this.limit = limit;
    }

    @Override
    public void onClick(View view) {
        final ResultChapterIdResponseListener resultChapterIdResponseListener = owner;
        // Example with limit 3 and nothing stored: taps read 3, 2, 1 and 0 in turn, so the fourth
        // tap is the first one that requests an ad.
        int limitads = resultChapterIdResponseListener.activity.getSharedPreferences("limit_ads", Context.MODE_PRIVATE).getInt("count", limit);
        SharedPreferences.Editor editor = resultChapterIdResponseListener.activity.getSharedPreferences("limit_ads", Context.MODE_PRIVATE).edit();
        // The decrement is saved even on the tap that triggers an ad, so the stored count can fall
        // below zero, and any value at or below zero keeps asking for an ad.
        editor.putInt("count", limitads - 1);
        editor.apply();

        // Tests the value read before the decrement, not the value just saved.
        if (limitads <= 0) {
            IronSource.loadInterstitial();
            IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                @Override
                public void onAdReady(AdInfo adInfo) {
                    // The ad is shown as soon as it is ready, under the placement name from
                    // Config.
                    IronSource.showInterstitial(Config.interstitialPlacement);
                }

                @Override
                public void onAdLoadFailed(IronSourceError ironSourceError) {
                    // A load failure takes the same path as a show failure, so the reader still
                    // reaches the next chapter without seeing an ad.
                    onAdShowFailed(ironSourceError, null);
                }

                @Override
                public void onAdOpened(AdInfo adInfo) {}

                @Override
                public void onAdShowSucceeded(AdInfo adInfo) {}

                @Override
                public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                    // The counter is not reset here, so the next tap asks for an ad again.
                    ResultChapterId.recordChapterView(resultChapterIdResponseListener.activity, resultChapterIdResponseListener.activity.nextUrl);
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {}

                @Override
                public void onAdClosed(AdInfo adInfo) {
                    SharedPreferences.Editor editor = resultChapterIdResponseListener.activity.getSharedPreferences("limit_ads", Context.MODE_PRIVATE).edit();
                    // The countdown goes back to the full limit only after an ad was actually
                    // shown and closed.
                    editor.putInt("count", limit);
                    editor.apply();

                    ResultChapterId.recordChapterView(resultChapterIdResponseListener.activity, resultChapterIdResponseListener.activity.nextUrl);
                }
            });
        } else {
            // Counter still above zero: open the next chapter without an ad.
            ResultChapterId.recordChapterView(owner.activity, owner.activity.nextUrl);
        }
    }
}
