/*
 * Stand-in for the StartApp ad SDK's StartAppSDK, an outside ad service that can't be had here. It has
 * only the member MenuClass calls, and init sets nothing up.
 */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	public static void init(Activity activity, String appId, boolean returnAds) {
	}
}
