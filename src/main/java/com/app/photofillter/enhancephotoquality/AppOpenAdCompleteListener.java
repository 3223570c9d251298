/*
 * Completion listener for app open ads. It only writes a debug log line when the ad flow ends.
 */
package com.app.photofillter.enhancephotoquality;

import android.util.Log;

/**
 * Told when an app open ad has closed; the user then goes back to the activity that showed it.
 */
public class AppOpenAdCompleteListener implements MyApplication.OnShowAdCompleteListener {
    public final MyApplication.AppOpenAdManager manager;

    public AppOpenAdCompleteListener(MyApplication.AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onShowAdComplete() {
        // Logged under the same tag that the content callback uses, so one log filter shows the
        // whole app open ad flow.
        Log.d("AppOpenAdManager", "onShowAdComplete.");
    }
}
