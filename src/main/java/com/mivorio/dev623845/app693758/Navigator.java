/*
 * The single place screens are started from. It passes the intent unchanged to the given activity.
 */
package com.mivorio.dev623845.app693758;

import android.app.Activity;
import android.content.Intent;

public class Navigator {

    public static void startActivity(Activity activity, Intent intent) {
	activity.startActivity(intent);
    }
}
