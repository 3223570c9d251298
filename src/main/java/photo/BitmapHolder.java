package photo;

import android.graphics.Bitmap;
import android.os.Environment;

public class BitmapHolder {
    /**
     * Hands a decoded image from one screen to the next; kept until replaced.
     */
    public static Bitmap bitmap;

    // Resolves the pictures directory path; the result is not kept.
    static {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
}
