// Stand-in for the image picker library com.nguyenhoanglam.imagepicker, which no registry here
// serves: a small picker over the image files in the device's Pictures folder.
package i2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked image: b its file name, d its path.
 */
public class d_2 implements Parcelable {
    public final String b;
    public final String d;

    public d_2(String name, String path) {
        this.b = name;
        this.d = path;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(b);
        out.writeString(d);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            return new d_2(in.readString(), in.readString());
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };
}
