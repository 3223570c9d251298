// Stand-in for the image picker library com.nguyenhoanglam.imagepicker, which no registry here
// serves: a small picker over the image files in the device's Pictures folder.
package i2;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The picker's config: a to g colours, h camera only, i to l switches, m the most images, n to q
 * texts (o the title), r the root folder, s the folder name, t a switch, u the images already
 * selected, v the request code.
 */
public class b_2 implements Parcelable {
    public static String w = Environment.DIRECTORY_PICTURES;

    public String a, b, c, d, e, f, g;
    public boolean h, i, j, k, l;
    public int m;
    public String n, o, p, q, r, s;
    public boolean t;
    public ArrayList<d_2> u = new ArrayList<>();
    public int v;

    public b_2() {
    }

    protected b_2(Parcel in) {
        String[] texts = in.createStringArray();
        a = texts[0]; b = texts[1]; c = texts[2]; d = texts[3]; e = texts[4]; f = texts[5]; g = texts[6];
        n = texts[7]; o = texts[8]; p = texts[9]; q = texts[10]; r = texts[11]; s = texts[12];
        boolean[] switches = in.createBooleanArray();
        h = switches[0]; i = switches[1]; j = switches[2]; k = switches[3]; l = switches[4]; t = switches[5];
        m = in.readInt();
        v = in.readInt();
        u = in.createTypedArrayList(d_2.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(new String[] {a, b, c, d, e, f, g, n, o, p, q, r, s});
        out.writeBooleanArray(new boolean[] {h, i, j, k, l, t});
        out.writeInt(m);
        out.writeInt(v);
        out.writeTypedList(u);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };
}
