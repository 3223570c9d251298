/*
 * Dialog button handler for the home screen that sends the user to this app's page in the system
 * settings.
 */
package photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.app.photofillter.enhancephotoquality.DetailsActivity;
import com.app.photofillter.enhancephotoquality.MainActivity;

public class SettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog and opens this app's page in the system settings, where the denied
        // permissions can be granted.
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI holding this app's package name picks this app's own details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Launched through DetailsActivity.startActivityForResultSafe, with
        // MainActivity.defaultCode as the request code, so MainActivity can tell this return apart
        // from other results.
        DetailsActivity.startActivityForResultSafe(activity, intent, MainActivity.defaultCode);
    }
}
