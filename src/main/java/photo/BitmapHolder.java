/*
 * Keeps a single bitmap in a static field that any class can set or read.
 */
package photo;

import android.graphics.Bitmap;

public class BitmapHolder {
    public static Bitmap bitmap;
}
