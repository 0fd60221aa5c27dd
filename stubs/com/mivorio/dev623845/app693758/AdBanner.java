// Stand-in for the ad service, which is not rebuilt here: it serves no ad, so the ad layout stays
// empty and takes no room.
package com.mivorio.dev623845.app693758;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdBanner {

    public static void attach(Activity activity, LinearLayout adLayout) {
    }

    public static void load(Activity activity, LinearLayout adLayout) {
    }

    public static void show(Activity activity, LinearLayout adLayout, AdConfig.Location location) {
    }

    public static void onScreenCreated() {
    }
}
