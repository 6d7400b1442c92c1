package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

/**
 * Stand-in for the Supersonic mediation SDK, which no registry serves. Each init reports to its
 * listener. What the ad network and the user decide is set by the host's part: whether a video
 * or an interstitial is available, the placement's reward amount, how the user closes a video
 * and the offerwall credits earned. A rewarded video watched to the end rewards with the
 * placement's amount before it closes; getOfferwallCredits reports the credits earned since the
 * last check that the listener took.
 */
public class Supersonic {

    public boolean videoAvailable;
    public boolean interstitialAvailable;
    public int rewardAmount;

    public String appKey;
    public String userId;
    /** The last lifecycle call: "resume", "pause" or "release". */
    public String state;
    public boolean videoShowing;
    public boolean offerwallShowing;

    private RewardedVideoListener rewardedVideoListener;
    private OfferwallListener offerwallListener;
    private InterstitialListener interstitialListener;
    private int creditsEarned;
    private int creditsReported;

    Supersonic() {
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        this.appKey = appKey;
        this.userId = userId;
        rewardedVideoListener.onRewardedVideoInitSuccess();
        rewardedVideoListener.onVideoAvailabilityChanged(videoAvailable);
    }

    /** The ad network now has a video to show, or no longer has one. */
    public void setVideoAvailable(boolean available) {
        videoAvailable = available;
        rewardedVideoListener.onVideoAvailabilityChanged(available);
    }

    public void initOfferwall(Activity activity, String appKey, String userId) {
        offerwallListener.onOfferwallInitSuccess();
    }

    public void initInterstitial(Activity activity, String appKey, String userId) {
        interstitialListener.onInterstitialInitSuccess();
        interstitialListener.onInterstitialAvailability(interstitialAvailable);
    }

    public void showRewardedVideo() {
        if (!videoAvailable) {
            rewardedVideoListener.onRewardedVideoShowFail(new SupersonicError(509, "No ads to show"));
            return;
        }
        videoShowing = true;
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onVideoStart();
    }

    /** The user closes the video on screen, having watched it to the end or not. */
    public void closeRewardedVideo(boolean watchedToEnd) {
        if (!videoShowing) {
            return;
        }
        videoShowing = false;
        if (watchedToEnd) {
            rewardedVideoListener.onVideoEnd();
            rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(rewardAmount));
        }
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public boolean isInterstitialAdAvailable() {
        return interstitialAvailable;
    }

    public void showInterstitial() {
        if (!interstitialAvailable) {
            interstitialListener.onInterstitialShowFail(new SupersonicError(509, "No ads to show"));
            return;
        }
        interstitialAvailable = false;
        interstitialListener.onInterstitialShowSuccess();
    }

    public void showOfferwall() {
        offerwallShowing = true;
        offerwallListener.onOfferwallOpened();
    }

    /** The user completes offers on the offerwall worth these credits. */
    public void earnOfferwallCredits(int credits) {
        creditsEarned += credits;
    }

    /** The user closes the offerwall. */
    public void closeOfferwall() {
        if (offerwallShowing) {
            offerwallShowing = false;
            offerwallListener.onOfferwallClosed();
        }
    }

    public void getOfferwallCredits() {
        int credits = creditsEarned - creditsReported;
        if (credits > 0 && offerwallListener.onOfferwallAdCredited(credits, creditsEarned, false)) {
            creditsReported = creditsEarned;
        }
    }

    public void onResume(Activity activity) {
        state = "resume";
    }

    public void onPause(Activity activity) {
        state = "pause";
    }

    public void release(Activity activity) {
        state = "release";
    }
}
