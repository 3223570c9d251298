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
        // CANCEL closes the permission dialog and leaves the permissions as they are.
        dialog.dismiss();
    }
}
