/*
 * Snapshots the result activity's photo layout into a bitmap and stores it on the activity before
 * checking storage write permission. When the permission is granted, it saves the snapshot twice:
 * once through ResultActivity.saveBitmapToGallery, and once as a timestamped PNG in an Enhance
 * Photo folder under the app's files directory. It then records the written file in
 * activity.photoFile and finishes the activity. Without the permission, only the snapshot is kept.
 */
package photo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.app.photofillter.enhancephotoquality.ResultActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import task.BaseTask;

public class SaveImageTask extends BaseTask {
    public final ResultActivity activity;

    public SaveImageTask(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void saveToGallery() {

        View content = activity.photoLayout;
        // The size comes from the layout params, so they must hold positive pixel sizes;
        // MATCH_PARENT and WRAP_CONTENT are negative and make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(content.getLayoutParams().width, content.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        content.layout(content.getLeft(), content.getTop(),
                content.getRight(), content.getBottom());
        content.draw(canvas);

        activity.bitmap = bitmap;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "work saved in png format", Toast.LENGTH_SHORT).show();


            // The name has one-second resolution, so two saves in the same second reuse the name,
            // and the later write replaces the earlier file.
            String photoName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
            String folderName =  "Enhance Photo";

            File myDir = new File(activity.getFilesDir(), folderName);

            try {
                // An IOException here is only printed, and the private PNG below is still written.
                ResultActivity.saveBitmapToGallery(activity, activity.bitmap, "Enhance Photo", System.currentTimeMillis() + "logo.png");
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            String prefix = "IMG_";
            String filename = myDir.getPath() + File.separator + prefix + photoName + ".png";
            File dest = new File(filename);
            FileOutputStream out;
            try {
                out = new FileOutputStream(dest);
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                // PNG is lossless and ignores the quality, so every size keeps its full detail.
                int currentbytes = activity.bitmap.getByteCount();
                // The quality stays 0 at or below 500000 bytes. For ARGB_8888, getByteCount is
                // width times height times 4, so a 1000 by 1000 snapshot gives 4000000 bytes and
                // lands in the 40 band.
                int quality = 0;

                if (currentbytes > 500000 && currentbytes <= 800000) {
                    quality = 15;
                } else if (currentbytes > 800000 && currentbytes <= 1000000) {
                    quality = 20;
                } else if (currentbytes > 1000000 && currentbytes <= 1500000) {
                    quality = 25;
                } else if (currentbytes > 1500000 && currentbytes <= 2500000) {
                    quality = 27;
                } else if (currentbytes > 2500000 && currentbytes <= 3500000) {
                    quality = 30;
                } else if (currentbytes > 3500000 && currentbytes <= 4000000) {
                    quality = 40;
                } else if (currentbytes > 4000000 && currentbytes <= 5000000) {
                    quality = 50;
                } else if (currentbytes > 5000000) {
                    quality = 75;
                }

                activity.bitmap.compress(format, quality, out);
                out.flush();
                out.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            activity.photoFile = dest;

            // The activity closes only after a granted save; without permission it stays open.
            activity.finish();

        }
    }

}
