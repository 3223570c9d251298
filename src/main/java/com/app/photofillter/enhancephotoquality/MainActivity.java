/*
 * Home screen that sends each feature button to DetailsActivity and the settings button to
 * SettingActivity, sometimes showing an interstitial ad before it navigates. At creation it loads
 * a banner from the first ad network whose MyPreference flag is "true", checked in the order
 * Google, Facebook, AppLovin. It then requests storage and camera permissions and creates a
 * Pictures/Photo AI folder once both are granted. openDetails and the settings listener read and
 * update the same static MyPreference.clickCount and interstitialCount, so clicks on either path
 * move the same interstitial schedule forward.
 */
package com.app.photofillter.enhancephotoquality;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.photofillter.enhancephotoquality.Ads.MyPreference;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.ads.AppLovinAds;
import app.ads.FacebookAds;
import app.ads.GoogleAds;
import photo.DialogClickListener;
import photo.SettingsClickListener;

import java.io.File;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int defaultCode = 0;

    /**
     * Cleared in onResume, so after coming back from another activity the user must press back
     * twice again to exit.
     */
    public boolean backPressedOnce = false;

    /**
     * Shown only after a permanent denial. setCancelable(false) stops the dialog from closing on a
     * tap outside it or on back, so the user must pick one of its two buttons.
     */
    public static void showPermissionDialog(MainActivity mainActivity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);

        builder.setCancelable(false);
        builder.setTitle("Permissions required!")
                .setMessage("Write External Storage  & Camera needs few permissions to work properly. Grant them in settings.")
                .setPositiveButton("GOTO SETTINGS", new SettingsClickListener(mainActivity))
                .setNegativeButton("CANCEL", new DialogClickListener(mainActivity))
                .show();
    }

    /**
     * Starts DetailsActivity with the feature label in the "type" extra and the action label in
     * the "button" extra. With no network, or with no ad flag set to "true", control falls through
     * to the direct start at the end. Each ad branch starts the activity from onAdClosed and then
     * returns early, so the activity is never started twice.
     */
    public void openDetails(final String type, final String button) {
        Intent intent;

        if (GoogleAds.isNetworkAvailable(getApplicationContext())) {

            String status = MyPreference.getGoogleAdsFlag();

            // Google is matched with contains, while the other networks need an exact "true". The
            // Google branch therefore takes priority whenever its flag includes that text.
            if (status.contains("true")) {

                // An interstitial is shown once enough clicks have passed and the limit is not reached yet
                if (MyPreference.interstitialCount < MyPreference.getInterstitialLimit() && MyPreference.clickCount >= MyPreference.getInterstitialInterval()) {
                    // Example: with an interval of 3, a limit of 2 and both counters at 0, the
                    // first three clicks open directly and raise clickCount to 3. The fourth click
                    // shows an ad, sets interstitialCount to 1 and resets clickCount. Once
                    // interstitialCount reaches 2, this branch stops being taken. The counters
                    // change here, right after the show call, not in onAdClosed.
                    GoogleAds.showInterstitial(this, new GoogleAds.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent1 = new Intent(MainActivity.this, DetailsActivity.class);
                            intent1.putExtra("type", type);
                            intent1.putExtra("button", button);
                            startActivity(intent1);
                        }
                    });

                    MyPreference.interstitialCount = MyPreference.interstitialCount + 1;
                    MyPreference.clickCount = 0;

                } else {
                    intent = new Intent(MainActivity.this, DetailsActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("button", button);
                    startActivity(intent);

                    MyPreference.clickCount = MyPreference.clickCount + 1;
                }
                return;

            } else if (MyPreference.getFacebookAdsFlag().equals("true")) {

                // The Facebook and AppLovin branches leave both counters unchanged, so every click
                // on these paths goes through their interstitial call. Navigation happens only
                // inside onAdClosed.
                FacebookAds.loadInterstitial(MainActivity.this, new GoogleAds.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent1 = new Intent(MainActivity.this, DetailsActivity.class);
                        intent1.putExtra("type", type);
                        intent1.putExtra("button", button);
                        startActivity(intent1);
                    }
                });
                return;

            } else if (MyPreference.getAppLovinAdsFlag().equals("true")) {

                AppLovinAds.showInterstitial(MainActivity.this, new GoogleAds.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent1 = new Intent(MainActivity.this, DetailsActivity.class);
                        intent1.putExtra("type", type);
                        intent1.putExtra("button", button);
                        startActivity(intent1);

                    }
                });
                return;

            } else {
                intent = new Intent(MainActivity.this, DetailsActivity.class);
            }
        } else {
            intent = new Intent(MainActivity.this, DetailsActivity.class);
        }
        intent.putExtra("type", type);
        intent.putExtra("button", button);
        startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // The first press only sets the flag and shows a hint, and the second press leaves through
        // super. Example: press back, open settings, return, press back; onResume cleared the
        // flag, so that last press shows the hint again.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Several features share an action label, such as "Select Picture" or "Retouch", so in the
        // extras only the type label tells those features apart.
        switch (v.getId()) {
            case R.id.photo_restore:
                openDetails("Photo Restoration", "Restore");
                break;
            case R.id.photo_Enhance:
                openDetails("Manually Retouched", "Retouch");
                break;
            case R.id.photo_color:
                openDetails("Colouring", "Colouring");
                break;

            case R.id.photo_denoise:
                openDetails("Denoising", "Denoising");
                break;

            case R.id.face_retouch:
                openDetails("Face Retouch", "Retouch");
                break;

            case R.id.old_age:
                openDetails("Ageing", "Select Picture");
                break;

            case R.id.photo_cartoon:
                openDetails("Cartoonize", "Select Picture");
                break;

            case R.id.child_age:
                openDetails("Childish", "Select Picture");
                break;

            case R.id.remove_bg:
                openDetails("Remove BG", "Remove BG");
                break;

            case R.id.pencil_sketch:
                openDetails("Pencil Sketch", "Select Picture");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Offline, no banner loads. Otherwise only the first network whose flag equals "true"
        // loads a banner. AppLovin uses the MaxAdView container instead of adview, and only the
        // Google path also calls loadInterstitial here.
        if (GoogleAds.isNetworkAvailable(getApplicationContext())) {

            if (MyPreference.getGoogleAdsFlag().equals("true")) {
                GoogleAds.loadBanner(this, findViewById(R.id.adview));
                GoogleAds.loadInterstitial(this);
            } else if (MyPreference.getFacebookAdsFlag().equals("true")) {
                FacebookAds.loadBanner(this, findViewById(R.id.adview));
            } else if (MyPreference.getAppLovinAdsFlag().equals("true")) {
                AppLovinAds.loadBanner(findViewById(R.id.MaxAdView));
            }
        }

        Dexter.withActivity(MainActivity.this).
                withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The directory is created only when both permissions are granted. mkdirs
                        // also creates any missing parent folders, and an existing directory is
                        // left as it is.
                        if (report.areAllPermissionsGranted()) {
                            File file = new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath(),
                                    "Photo AI");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            return;
                        }
                        // If a permission is denied but not permanently, nothing more happens in
                        // this launch; the request runs again on the next onCreate.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            MainActivity.showPermissionDialog(MainActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            List<PermissionRequest> list,
                            PermissionToken permissionToken) {
                        // Goes straight on to the system prompt without showing any explanation
                        // first.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();

        // Works the same way as openDetails but targets SettingActivity. Because it uses the same
        // static counters, a click here counts toward the next interstitial on a feature button,
        // and the reverse also holds.
        findViewById(R.id.setting_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (GoogleAds.isNetworkAvailable(getApplicationContext())) {
                    if (MyPreference.getGoogleAdsFlag().contains("true")) {

                        if (MyPreference.interstitialCount < MyPreference.getInterstitialLimit() && MyPreference.clickCount >= MyPreference.getInterstitialInterval()) {
                            GoogleAds.showInterstitial(MainActivity.this, new GoogleAds.AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(MainActivity.this, SettingActivity.class));

                                }
                            });

                            MyPreference.interstitialCount = MyPreference.interstitialCount + 1;
                            MyPreference.clickCount = 0;

                        } else {
                            intent = new Intent(MainActivity.this, SettingActivity.class);
                            startActivity(intent);

                            MyPreference.clickCount = MyPreference.clickCount + 1;
                        }

                    } else if (MyPreference.getFacebookAdsFlag().equals("true")) {

                        FacebookAds.loadInterstitial(MainActivity.this, new GoogleAds.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                            }
                        });

                    } else if (MyPreference.getAppLovinAdsFlag().equals("true")) {

                        AppLovinAds.showInterstitial(MainActivity.this, new GoogleAds.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                startActivity(new Intent(MainActivity.this, SettingActivity.class));

                            }
                        });

                    } else {
                        startActivity(new Intent(MainActivity.this, SettingActivity.class));
                    }
                } else {
                    startActivity(new Intent(MainActivity.this, SettingActivity.class));
                }
            }
        });

        // Each of these ten ids has a matching case in onClick. A new feature button needs both a
        // registration here and a case there.
        findViewById(R.id.photo_restore).setOnClickListener(this);
        findViewById(R.id.photo_Enhance).setOnClickListener(this);
        findViewById(R.id.photo_color).setOnClickListener(this);
        findViewById(R.id.photo_denoise).setOnClickListener(this);
        findViewById(R.id.face_retouch).setOnClickListener(this);
        findViewById(R.id.remove_bg).setOnClickListener(this);
        findViewById(R.id.old_age).setOnClickListener(this);
        findViewById(R.id.photo_cartoon).setOnClickListener(this);
        findViewById(R.id.child_age).setOnClickListener(this);
        findViewById(R.id.pencil_sketch).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the double-press exit every time this screen comes back to the foreground.
        backPressedOnce = false;
    }
}
