// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Ads load at once and, shown, report shown, the reward (rewarded ads) and dismissal.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
