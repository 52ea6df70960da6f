/*
 * Application singleton that holds shared UI state: the selected row index, which is -1 until set,
 * and the listener told when a rewarded ad is dismissed.
 */
package com.fentara.androidproxy.sharkvpn.activity;

import android.app.Activity;
import android.app.Application;

import rewardedads.RewardedAd;

public class UIApplication extends Application {
    private static UIApplication instance;
    public int row_index = -1;
    private rewardListener rewardListener;

    public interface rewardListener {
        void onAdDismissedFullScreenContent();
    }

    public static UIApplication getInstance() {
        return instance;
    }

    public UIApplication() {
        instance = this;
    }

    public void setRewardListener(rewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public void showRewardAds(Activity activity) {
        // The method reference binds the current listener at this call, so setRewardListener must
        // be called first; a null listener throws here.
        RewardedAd.show(activity, rewardListener::onAdDismissedFullScreenContent);
    }
}
