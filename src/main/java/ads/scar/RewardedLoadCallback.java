/*
 * Memberless AdLoadCallback that RewardedLoadTask installs before each rewarded load.
 */
package ads.scar;

import scar.AdLoadCallback;

public final class RewardedLoadCallback implements AdLoadCallback {
}
