// Stand-in for the image picker library com.nguyenhoanglam.imagepicker, which no registry here
// serves: a small picker over the image files in the device's Pictures folder.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The picker's config: its colours, switches, the most images, its texts, the folders a camera
 * shot goes to, the images already selected and the request code.
 */
public class Config implements Parcelable {
    public static String ROOT_DIR_PICTURES = Environment.DIRECTORY_PICTURES;

    private String toolbarColor, statusBarColor, toolbarTextColor, toolbarIconColor, progressBarColor,
            backgroundColor, indicatorColor;
    /**
     * The stub's picker reads none of these switches or maxSize: it always picks one image and
     * never offers the camera, whatever isMultipleMode, maxSize or isShowCamera say.
     */
    public boolean isCameraOnly, isMultipleMode, isFolderMode, isShowNumberIndicator, isShowCamera;
    public int maxSize;
    public String doneTitle, folderTitle, imageTitle, limitMessage, rootDirectoryName, directoryName;
    public boolean isAlwaysShowDoneButton;
    public ArrayList<Image> selectedImages = new ArrayList<>();
    public int requestCode;

    public Config() {
    }

    protected Config(Parcel in) {
        String[] texts = in.createStringArray();
        toolbarColor = texts[0]; statusBarColor = texts[1]; toolbarTextColor = texts[2];
        toolbarIconColor = texts[3]; progressBarColor = texts[4]; backgroundColor = texts[5];
        indicatorColor = texts[6]; doneTitle = texts[7]; folderTitle = texts[8]; imageTitle = texts[9];
        limitMessage = texts[10]; rootDirectoryName = texts[11]; directoryName = texts[12];
        boolean[] switches = in.createBooleanArray();
        isCameraOnly = switches[0]; isMultipleMode = switches[1]; isFolderMode = switches[2];
        isShowNumberIndicator = switches[3]; isShowCamera = switches[4]; isAlwaysShowDoneButton = switches[5];
        maxSize = in.readInt();
        requestCode = in.readInt();
        selectedImages = in.createTypedArrayList(Image.CREATOR);
    }

    /**
     * Only stores the colour, as the stub's picker draws none of these colours, while the library
     * paints its toolbar, status bar and views with them.
     */
    public void setToolbarColor(String toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void setToolbarTextColor(String toolbarTextColor) {
        this.toolbarTextColor = toolbarTextColor;
    }

    public void setToolbarIconColor(String toolbarIconColor) {
        this.toolbarIconColor = toolbarIconColor;
    }

    public void setProgressBarColor(String progressBarColor) {
        this.progressBarColor = progressBarColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setIndicatorColor(String indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(new String[] {toolbarColor, statusBarColor, toolbarTextColor, toolbarIconColor,
                progressBarColor, backgroundColor, indicatorColor, doneTitle, folderTitle, imageTitle,
                limitMessage, rootDirectoryName, directoryName});
        out.writeBooleanArray(new boolean[] {isCameraOnly, isMultipleMode, isFolderMode, isShowNumberIndicator,
                isShowCamera, isAlwaysShowDoneButton});
        out.writeInt(maxSize);
        out.writeInt(requestCode);
        out.writeTypedList(selectedImages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
