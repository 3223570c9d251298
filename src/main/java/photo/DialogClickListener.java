package photo;

import android.content.DialogInterface;

import com.app.photofillter.enhancephotoquality.MainActivity;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button reopens the permission dialog; which one was pressed is ignored.
        MainActivity.showPermissionDialog(activity);
    }
}
