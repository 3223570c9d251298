/*
 * Shows the processed image from BitmapHolder in a square as wide as the screen, and makes
 * leaving, saving and sharing go through interstitial ads. Each button handler and onBackPressed
 * picks one ad network from the MyPreference flags, taking the first flag that matches in a fixed
 * order. The real action then runs either at once or from the ad's onAdClosed callback. The click
 * and interstitial counters are static fields in MyPreference, so other screens share them. Saving
 * starts in requestStoragePermission, which hands a SaveImageTask to the permissions library, and
 * saveBitmapToGallery is a static writer that stores a bitmap in the public Pictures collection.
 */
package com.app.photofillter.enhancephotoquality;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppLovinAds;
import app.ads.FacebookAds;
import app.ads.GoogleAds;

import com.app.photofillter.enhancephotoquality.Ads.MyPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import photo.BitmapHolder;
import photo.SaveImageTask;

import util.ScreenMetrics;

public class ResultActivity extends AppCompatActivity {

    public Bitmap bitmap;
    public ImageView compareView;
    /**
     * Set in onCreate to the millisecond clock value followed by .png, so saves made in different
     * milliseconds get different names.
     */
    public String fileName;
    /**
     * Side length in pixels of the square photo area, copied from the cached screen width; on a
     * 1080-pixel-wide screen the area is 1080 by 1080.
     */
    public int imageSize;
    public File photoFile;
    public RelativeLayout photoLayout;

    @Override
    public void onBackPressed() {
        // With no network the ad step is skipped, the screen closes at once and neither counter
        // changes.
        if (!GoogleAds.isNetworkAvailable(getApplicationContext())) {
            super.onBackPressed();
        } else if (MyPreference.getGoogleAdsFlag().contains("true")) {
            // An interstitial is shown only after enough clicks and while the limit is not reached
            if (MyPreference.interstitialCount >= MyPreference.getInterstitialLimit() || MyPreference.clickCount < MyPreference.getInterstitialInterval()) {
                super.onBackPressed();
                MyPreference.clickCount++;
            } else {
                // The screen closes only in onAdClosed, so finishing waits until the ad is
                // dismissed; the counters below change as soon as the ad is requested, not when it
                // closes.
                GoogleAds.showInterstitial(this, new GoogleAds.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        ResultActivity.super.onBackPressed();
                    }
                });
                MyPreference.interstitialCount++;
                MyPreference.clickCount = 0;
            }
        } else if (MyPreference.getFacebookAdsFlag().equals("true")) {
            // The other two networks keep no counters, so every back press that reaches these
            // branches requests an interstitial.
            FacebookAds.loadInterstitial(this, new GoogleAds.AdCallback() {
                @Override
                public void onAdClosed() {
                    ResultActivity.super.onBackPressed();
                }
            });
        } else if (MyPreference.getAppLovinAdsFlag().equals("true")) {
            AppLovinAds.showInterstitial(this, new GoogleAds.AdCallback() {
                @Override
                public void onAdClosed() {
                    ResultActivity.super.onBackPressed();
                }
            });
        } else {
            // Network is up but no ad flag is set, so this is a plain close.
            super.onBackPressed();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_result);
        // Only one banner loads, chosen in the same flag order as the interstitials; the third
        // network loads into its own MaxAdView slot instead of adview.
        if (GoogleAds.isNetworkAvailable(getApplicationContext())) {
            if (MyPreference.getGoogleAdsFlag().equals("true")) {
                GoogleAds.loadBanner(this, findViewById(R.id.adview));
            } else if (MyPreference.getFacebookAdsFlag().equals("true")) {
                FacebookAds.loadBanner(this, findViewById(R.id.adview));
            } else if (MyPreference.getAppLovinAdsFlag().equals("true")) {
                AppLovinAds.loadBanner(findViewById(R.id.MaxAdView));
            }
        }

        // The width is measured once and cached in the static ScreenMetrics.width, where 0 means
        // not yet known; later creations reuse the cached value.
        if (ScreenMetrics.width == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            ScreenMetrics.width = displayMetrics.widthPixels;
        }

        imageSize = ScreenMetrics.width;
        photoLayout = findViewById(R.id.rlphoto);
        // Width and height both equal the screen width, which makes the photo area square and
        // centred in its parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        photoLayout.setLayoutParams(layoutParams);
        compareView = findViewById(R.id.compareview);
        ((TextView) findViewById(R.id.txt_title)).setText("Save Image");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ad gating as onBackPressed, but it calls the superclass directly, so one
                // tap never updates the counters twice.
                if (GoogleAds.isNetworkAvailable(getApplicationContext())) {
                    if (MyPreference.getGoogleAdsFlag().contains("true")) {
                        if (MyPreference.interstitialCount >= MyPreference.getInterstitialLimit() || MyPreference.clickCount < MyPreference.getInterstitialInterval()) {
                            ResultActivity.super.onBackPressed();
                            MyPreference.clickCount++;
                            return;
                        }
                        GoogleAds.showInterstitial(ResultActivity.this, new GoogleAds.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                ResultActivity.super.onBackPressed();
                            }
                        });
                        MyPreference.interstitialCount++;
                        MyPreference.clickCount = 0;
                        return;
                    } else if (MyPreference.getFacebookAdsFlag().equals("true")) {
                        FacebookAds.loadInterstitial(ResultActivity.this, new GoogleAds.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                ResultActivity.super.onBackPressed();
                            }
                        });
                        return;
                    } else if (MyPreference.getAppLovinAdsFlag().equals("true")) {
                        AppLovinAds.showInterstitial(ResultActivity.this, new GoogleAds.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                ResultActivity.super.onBackPressed();
                            }
                        });
                        return;
                    }
                }
                // Reached when offline or when no flag matched; onBackPressed then repeats its own
                // checks, and both cases end in a plain close.
                ResultActivity.this.onBackPressed();
            }
        });
        fileName = System.currentTimeMillis() + ".png";
        // The bitmap is read from the static BitmapHolder rather than from the intent, and Glide
        // binds it to compareView.
        Glide.with(this).asBitmap().load(BitmapHolder.bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(compareView);
        findViewById(R.id.btn_reward).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });
        // Saving waits for the ad: when an interstitial is shown, the permission check and the
        // save start only from onAdClosed.
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GoogleAds.isNetworkAvailable(getApplicationContext())) {
                    if (MyPreference.getGoogleAdsFlag().contains("true")) {
                        if (MyPreference.interstitialCount >= MyPreference.getInterstitialLimit() || MyPreference.clickCount < MyPreference.getInterstitialInterval()) {
                            // Below the click interval the permission request runs at once, and
                            // the tap still counts toward the next ad.
                            requestStoragePermission(ResultActivity.this);
                            MyPreference.clickCount++;
                            return;
                        }
                        GoogleAds.showInterstitial(ResultActivity.this, new GoogleAds.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                requestStoragePermission(ResultActivity.this);
                            }
                        });
                        MyPreference.interstitialCount++;
                        MyPreference.clickCount = 0;
                        return;
                    } else if (MyPreference.getFacebookAdsFlag().equals("true")) {
                        FacebookAds.loadInterstitial(ResultActivity.this, new GoogleAds.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                requestStoragePermission(ResultActivity.this);
                            }
                        });
                        return;
                    } else if (MyPreference.getAppLovinAdsFlag().equals("true")) {
                        AppLovinAds.showInterstitial(ResultActivity.this, new GoogleAds.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                requestStoragePermission(ResultActivity.this);
                            }
                        });
                        return;
                    }
                }
                requestStoragePermission(ResultActivity.this);
            }
        });


        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Shares a plain-text recommendation with the store link for this package, not
                    // the edited image; any failure to start the chooser is only logged.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, ResultActivity.this.getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + ResultActivity.this.getPackageName());
                    ResultActivity.this.startActivity(Intent.createChooser(intent, "choose one"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Asks for write access to external storage and passes a SaveImageTask for this activity as
     * the handler the permissions library calls back; the two nulls fill the library's optional
     * rationale and options parameters.
     */
    public static void requestStoragePermission(ResultActivity resultActivity) {
        Permissions.check(resultActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, null, null, new SaveImageTask(resultActivity));
    }


    /**
     * Writes the bitmap as a PNG into a rootPath folder under the public Pictures directory and
     * returns a Uri for it, or throws IOException. From Android 10 on it inserts a MediaStore row
     * and writes through the content resolver. On older versions it writes a file directly and
     * then asks the media scanner to index it.
     */
    public static Uri saveBitmapToGallery(
            Context context,
            Bitmap bitmap,
            String rootPath,
            String child
    ) throws IOException {
        boolean successful;

        File imageFile = null;

        Uri uri = null;
        OutputStream fos = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            // Here child is passed unchanged as the display name, whereas the file branch below
            // appends .png to it.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, child);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + rootPath
            );
            uri = resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
            );
            // insert returns null when the provider cannot create the row, which leaves no stream
            // to write to.
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            //noinspection resource
            fos = resolver.openOutputStream(uri);
        } else {
            String imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File file = new File(imagePath + File.separator + rootPath);
            if (!file.exists()) {
                // mkdir creates only the last folder, and its result is unchecked; if the folder
                // cannot be made, opening the FileOutputStream throws FileNotFoundException, which
                // is an IOException.
                file.mkdir();
            }

            imageFile = new File(file, child + ".png");
            fos = new FileOutputStream(imageFile);
        }
        // For PNG, which is lossless, the quality value 100 has no effect; compress returns false
        // when the bitmap cannot be encoded.
        successful = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        if (successful) {
            fos.flush();
            fos.close();
            // A null imageFile means the MediaStore branch ran, whose row is already indexed, so
            // only the file branch needs a scan.
            if (imageFile == null) {
                return uri;
            }
            // Registers the new file with the media store so gallery apps can list it without
            // waiting for a later rescan.
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, null);
            return Uri.fromFile(imageFile);
        }

        // Saving failed: release the stream and drop the empty gallery row before reporting the error
        if (fos != null) {
            fos.close();
        }
        if (uri != null) {
            context.getContentResolver().delete(uri, null, null);
        }
        throw new IOException();
    }


}
