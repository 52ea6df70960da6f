// Stand-in for the rewarded-ad network: shows no ad, reports it dismissed.
package rewardedads;

import android.app.Activity;

public class RewardedAd {
    public static void show(Activity activity, Runnable onDismissed) {
        activity.runOnUiThread(onDismissed);
    }
}
