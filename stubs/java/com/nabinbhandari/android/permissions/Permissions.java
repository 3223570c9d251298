// Stand-in for the permissions library com.nabinbhandari.android.permissions, which no registry
// here serves: grants at once what is granted, else asks the system and reports the answer.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class Permissions {
    /**
     * The handler of the request that PermissionsActivity is asking for.
     */
    static PermissionHandler handler;

    /**
     * Ignores the rationale and options, so no rationale dialog comes before the system prompt as
     * the library can show.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Permissions.handler = handler;
                context.startActivity(new Intent(context, PermissionsActivity.class)
                        .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, permissions)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
        handler.onGranted();
    }

    public static class Options {
    }
}
