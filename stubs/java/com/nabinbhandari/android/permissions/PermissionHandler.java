// Stand-in for the permissions library com.nabinbhandari.android.permissions, which no registry
// here serves: grants at once what is granted, else asks the system and reports the answer.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lacks the library's onBlocked and onJustBlocked callbacks.
 */
public abstract class PermissionHandler {
    public abstract void onGranted();

    /**
     * Called with the permissions that were refused.
     */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
