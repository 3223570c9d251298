/*
 * Shows a before-and-after demo for one photo effect, lets the user pick a single image, uploads
 * it to the service for that effect and passes the decoded result to ResultActivity. selectedType,
 * read from the launching intent in onCreate, decides the demo images and texts, which upload
 * method onActivityResult calls, which request fields are added and which result URL fetchResult
 * builds. Control runs from onCreate to onClick, which opens the picker, then to onActivityResult,
 * which shows the progress overlay and starts an upload. That upload's callback either decodes the
 * response at once or waits and polls for the result. Interstitial ads are mixed into back
 * navigation and button clicks through counters kept in MyPreference.
 */
package com.app.photofillter.enhancephotoquality

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import app.ads.AppLovinAds
import app.ads.FacebookAds
import app.ads.GoogleAds

import com.app.photofillter.enhancephotoquality.Ads.MyPreference
import com.app.photofillter.enhancephotoquality.beforeandafter.custom_view.BeforeAndAfterView
import com.applovin.mediation.ads.MaxAdView
import com.bumptech.glide.Glide
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.safedk.android.utils.Logger

import cz.msebera.android.httpclient.Header

import photo.BitmapHolder
import photo.PhotoDownloadHandler

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets

/**
 * The activity is also the click listener for actionButton. progressLayout visibility serves as
 * the busy flag: back handling, the on-screen back button and the dot animation loop all check it.
 * The companion holds helpers that start activities and write a bitmap to the public Pictures
 * directory.
 */
@SuppressLint("WrongConstant")
class DetailsActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var titleText: TextView
    lateinit var answerImage1: ImageView
    lateinit var answerImage2: ImageView
    lateinit var answerImage3: ImageView
    lateinit var answerImage4: ImageView
    lateinit var answerNotSuitableText: TextView
    lateinit var answerSuitableText: TextView
    lateinit var questionImage1: ImageView
    lateinit var questionImage2: ImageView
    lateinit var questionImage3: ImageView
    lateinit var questionImage4: ImageView
    lateinit var questionNotSuitableText: TextView
    lateinit var questionSuitableText: TextView
    lateinit var actionButton: Button
    /**
     * Effect name from the "type" extra. When it is absent it is null, no demo content is set, and
     * an upload falls through to uploadToUploadServer and its default branches.
     */
    var selectedType: String? = null
    lateinit var compareView: BeforeAndAfterView
    lateinit var progressLayout: LinearLayout
    lateinit var progressText: TextView
    lateinit var dotText: TextView
    lateinit var progressImage: ImageView
    /**
     * Every upload and fetch method replaces this with a new client, so it always refers to the
     * most recent request.
     */
    lateinit var httpClient: AsyncHttpClient
    /**
     * Created once in onCreate and shared by every upload method and by fetchResult. Each of them
     * adds its own fields to this same object.
     */
    lateinit var requestParams: RequestParams
    /**
     * Animation phase for the trailing dots. It is always 0, 1 or 2: each tick moves to the next
     * value and wraps from 2 back to 0.
     */
    var dotState = 0
    /**
     * Number of failed result downloads for the current upload. It is reset to 0 when
     * uploadToUploadServer succeeds and incremented only in fetchResult's failure branch.
     */
    var fetchTries = 0

    /**
     * Every success path calls this only after BitmapHolder.bitmap has been set, so the result
     * bitmap is stored before ResultActivity is launched.
     */
    fun openResultActivity() {
        startActivitySafe(this, Intent(this, ResultActivity::class.java))
    }

    /**
     * While progressLayout is visible a request is running, so leaving asks for confirmation.
     * Otherwise leaving may first show an interstitial, tried in the order GoogleAds, FacebookAds,
     * AppLovinAds, and in those cases the screen closes only from the ad's onAdClosed callback.
     */
    override fun onBackPressed() {

        if (progressLayout.visibility == View.VISIBLE) {
            val builder = AlertDialog.Builder(this)
            // The dialog cannot be dismissed by touching outside or pressing back, so the user has
            // to choose Yes or No.
            builder.setCancelable(false)

            builder.setTitle("Are you sure want to cancel process ?")
            builder.setPositiveButton("Yes",
                DialogInterface.OnClickListener { dialog, whichButton ->
                    super.onBackPressed()
                    finish()
                })
            builder.setNegativeButton("No",
                DialogInterface.OnClickListener { dialog, whichButton -> dialog.dismiss() })
            builder.show()

        } else if (GoogleAds.isNetworkAvailable(applicationContext)) {
            // The Google flag is tested with contains, while the FacebookAds and AppLovinAds flags
            // must equal "true" exactly.
            if (MyPreference.getGoogleAdsFlag().contains("true")) {
                // Example with an interval of 3: plain exits raise clickCount 0, 1, 2, 3, and the
                // next press finds 3 >= 3 and shows the ad, as long as interstitialCount is still
                // below the limit.
                if (MyPreference.interstitialCount < MyPreference.getInterstitialLimit() && MyPreference.clickCount >= MyPreference.getInterstitialInterval()) {
                    GoogleAds.showInterstitial(this@DetailsActivity,
                        object : GoogleAds.AdCallback() {
                            override fun onAdClosed() {
                                super@DetailsActivity.onBackPressed()
                                finish()
                            }
                        })

                    // The ad is counted and clickCount reset right after the show call rather than
                    // in onAdClosed, so the next interval starts at once.
                    MyPreference.interstitialCount++
                    MyPreference.clickCount = 0
                } else {
                    super.onBackPressed()
                    finish()
                    // onClick and the on-screen back button update the same clickCount, so all
                    // three paths advance one shared interval.
                    MyPreference.clickCount++
                }
            } else if (MyPreference.getFacebookAdsFlag() == "true") {

                // The FacebookAds and AppLovinAds branches skip the count and interval checks.
                // Every online back press goes through the ad call and depends on onAdClosed to
                // finish the screen.
                FacebookAds.loadInterstitial(this@DetailsActivity,
                    object : GoogleAds.AdCallback() {
                        override fun onAdClosed() {
                            super@DetailsActivity.onBackPressed()
                            finish()
                        }
                    })
            } else if (MyPreference.getAppLovinAdsFlag() == "true") {

                AppLovinAds.showInterstitial(this@DetailsActivity,
                    object : GoogleAds.AdCallback() {
                        override fun onAdClosed() {
                            super@DetailsActivity.onBackPressed()
                            finish()
                        }
                    })
            } else {
                super.onBackPressed()
                finish()
            }
        } else {
            // When offline, no ad is tried and the screen closes immediately.
            super.onBackPressed()
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)
        // Banners use the same precedence as interstitials, but every flag here must equal "true"
        // exactly. AppLovinAds loads into a MaxAdView, while the other two fill the RelativeLayout
        // container.
        if (GoogleAds.isNetworkAvailable(applicationContext)) {
            if (MyPreference.getGoogleAdsFlag() == "true") {
                GoogleAds.loadBanner(this, findViewById<RelativeLayout>(R.id.adview))
            } else if (MyPreference.getFacebookAdsFlag() == "true") {
                FacebookAds.loadBanner(this, findViewById<RelativeLayout>(R.id.adview))
            } else if (MyPreference.getAppLovinAdsFlag() == "true") {
                AppLovinAds.loadBanner(this.findViewById<MaxAdView>(R.id.MaxAdView))
            }
        }

        selectedType = intent.getStringExtra("type")
        requestParams = RequestParams()
        compareView = findViewById(R.id.compareview)
        actionButton = findViewById(R.id.action_btn)
        progressLayout = findViewById(R.id.progress_layout)
        progressImage = findViewById(R.id.prog_image)
        titleText = findViewById(R.id.txt_title)
        questionSuitableText = findViewById(R.id.qus_suitable)
        answerSuitableText = findViewById(R.id.ans_suitable)
        questionNotSuitableText = findViewById(R.id.qus_not_suitable)
        answerNotSuitableText = findViewById(R.id.ans_not_suitable)
        questionImage1 = findViewById(R.id.qus_img1)
        questionImage2 = findViewById(R.id.qus_img2)
        questionImage3 = findViewById(R.id.qus_img3)
        questionImage4 = findViewById(R.id.qus_img4)
        answerImage1 = findViewById(R.id.ans_img1)
        answerImage2 = findViewById(R.id.ans_img2)
        answerImage3 = findViewById(R.id.ans_img3)
        answerImage4 = findViewById(R.id.ans_img4)
        progressText = findViewById(R.id.txt_progress)
        dotText = findViewById(R.id.dottext)
        // The on-screen back button differs from system back. Its ad callbacks and plain exits
        // call the superclass back handling without finish(), and when progress is showing it
        // defers to onBackPressed and its confirmation dialog.
        findViewById<View>(R.id.back_btn).setOnClickListener {
            if (progressLayout.visibility == View.VISIBLE) {
                onBackPressed()
            } else if (GoogleAds.isNetworkAvailable(applicationContext)) {
                if (MyPreference.getGoogleAdsFlag().contains("true")) {
                    if (MyPreference.interstitialCount < MyPreference.getInterstitialLimit() && MyPreference.clickCount >= MyPreference.getInterstitialInterval()) {
                        GoogleAds.showInterstitial(this@DetailsActivity,
                            object : GoogleAds.AdCallback() {
                                override fun onAdClosed() {
                                    super@DetailsActivity.onBackPressed()
                                }
                            })

                        MyPreference.interstitialCount++
                        MyPreference.clickCount = 0
                    } else {
                        super@DetailsActivity.onBackPressed()
                        MyPreference.clickCount++
                    }
                } else if (MyPreference.getFacebookAdsFlag() == "true") {

                    FacebookAds.loadInterstitial(this@DetailsActivity,
                        object : GoogleAds.AdCallback() {
                            override fun onAdClosed() {
                                super@DetailsActivity.onBackPressed()
                            }
                        })
                } else if (MyPreference.getAppLovinAdsFlag() == "true") {

                    AppLovinAds.showInterstitial(this@DetailsActivity,
                        object : GoogleAds.AdCallback() {
                            override fun onAdClosed() {
                                super@DetailsActivity.onBackPressed()
                            }
                        })
                } else {
                    // This reaches the overridden onBackPressed, which runs its flag checks again
                    // and, with no ad flag set, closes the screen in its final else branch.
                    onBackPressed()
                }
            } else {
                onBackPressed()
            }
        }
        titleText.text = selectedType
        actionButton.text = intent.getStringExtra("button")
        actionButton.setOnClickListener(this)
        // For selectedType "Denoising" this reads the suitable_qus string followed by "
        // Denoising?". A missing extra gives "null?", because Kotlin string concatenation prints
        // null.
        questionSuitableText.text = resources.getString(R.string.suitable_qus) + " " + selectedType + "?"
        questionNotSuitableText.text = resources.getString(R.string.not_suitable_qus) + " " + selectedType + "?"
        // Each effect sets the slider, the two answer texts and eight sample images. Several
        // effects share resources: Childish and Face Retouch reuse the ageing texts, and Pencil
        // Sketch and Remove BG reuse the cartoon texts. An unmatched type leaves these views as
        // the layout defines them.
        when (selectedType) {
            "Ageing" -> {
                compareView.setImages(R.drawable.before_old, R.drawable.after_old)
                setSuitabilityTexts(resources.getString(R.string.ageing_suitable_ans),
                    resources.getString(R.string.ageing_not_suitable_ans))
                setQuestionImages(
                    R.drawable.ageing_img_1,
                    R.drawable.ageing_img_2,
                    R.drawable.ageing_img_3,
                    R.drawable.ageing_img_4
                )
                setAnswerImages(
                    R.drawable.not_ageing_img_1,
                    R.drawable.not_ageing_img_2,
                    R.drawable.not_ageing_img_3,
                    R.drawable.not_ageing_img_4
                )
            }
            "Childish" -> {
                compareView.setImages(R.drawable.before_child, R.drawable.after_child)
                setSuitabilityTexts(resources.getString(R.string.ageing_suitable_ans),
                    resources.getString(R.string.ageing_not_suitable_ans))
                setQuestionImages(
                    R.drawable.ageing_img_1,
                    R.drawable.ageing_img_2,
                    R.drawable.ageing_img_3,
                    R.drawable.ageing_img_4
                )
                setAnswerImages(
                    R.drawable.not_ageing_img_1,
                    R.drawable.not_ageing_img_2,
                    R.drawable.not_ageing_img_3,
                    R.drawable.not_ageing_img_4
                )
            }
            "Manually Retouched" -> {
                compareView.setImages(R.drawable.before_enhance, R.drawable.after_enhance)
                setSuitabilityTexts(resources.getString(R.string.man_retouch_suitable_ans),
                    resources.getString(R.string.man_retouch_not_suitable_ans))
                setQuestionImages(
                    R.drawable.enhance_img_1,
                    R.drawable.enhance_img_2,
                    R.drawable.enhance_img_3,
                    R.drawable.enhance_img_4
                )
                setAnswerImages(
                    R.drawable.not_restore_img_1,
                    R.drawable.not_restore_img_2,
                    R.drawable.not_restore_img_3,
                    R.drawable.not_restore_img_4
                )
            }
            "Face Retouch" -> {
                compareView.setImages(R.drawable.before_retouch, R.drawable.after_retouch)
                setSuitabilityTexts(resources.getString(R.string.ageing_suitable_ans),
                    resources.getString(R.string.ageing_not_suitable_ans))
                setQuestionImages(
                    R.drawable.faceretouch_img_1,
                    R.drawable.faceretouch_img_2,
                    R.drawable.faceretouch_img_3,
                    R.drawable.faceretouch_img_4
                )
                setAnswerImages(
                    R.drawable.not_restore_img_1,
                    R.drawable.not_restore_img_2,
                    R.drawable.not_restore_img_3,
                    R.drawable.not_restore_img_4
                )
            }
            "Cartoonize" -> {
                compareView.setImages(R.drawable.before_cartoon, R.drawable.after_cartoon)
                setSuitabilityTexts(resources.getString(R.string.cartoon_suitable_ans),
                    resources.getString(R.string.cartoon_not_suitable_ans))
                setQuestionImages(
                    R.drawable.ageing_img_1,
                    R.drawable.ageing_img_2,
                    R.drawable.ageing_img_3,
                    R.drawable.ageing_img_4
                )
                setAnswerImages(
                    R.drawable.not_ageing_img_1,
                    R.drawable.not_ageing_img_2,
                    R.drawable.not_ageing_img_3,
                    R.drawable.not_ageing_img_4
                )
            }
            "Photo Restoration" -> {
                compareView.setImages(R.drawable.before_restore, R.drawable.after_restore)
                setSuitabilityTexts(resources.getString(R.string.restore_suitable_ans),
                    resources.getString(R.string.restore_not_suitable_ans))
                setQuestionImages(
                    R.drawable.restore_img_1,
                    R.drawable.restore_img_2,
                    R.drawable.restore_img_3,
                    R.drawable.restore_img_4
                )
                setAnswerImages(
                    R.drawable.not_restore_img_1,
                    R.drawable.not_restore_img_2,
                    R.drawable.not_restore_img_3,
                    R.drawable.not_restore_img_4
                )
            }
            "Colouring" -> {
                compareView.setImages(R.drawable.before_b_w, R.drawable.after_b_w)
                setSuitabilityTexts(resources.getString(R.string.color_suitable_ans),
                    resources.getString(R.string.color_not_suitable_ans))
                setQuestionImages(
                    R.drawable.color_img_1,
                    R.drawable.color_img_2,
                    R.drawable.color_img_3,
                    R.drawable.color_img_4
                )
                setAnswerImages(
                    R.drawable.not_restore_img_1,
                    R.drawable.not_restore_img_2,
                    R.drawable.not_restore_img_3,
                    R.drawable.not_restore_img_4
                )
            }
            "Pencil Sketch" -> {
                compareView.setImages(R.drawable.before_sketch, R.drawable.after_sketch)
                setSuitabilityTexts(resources.getString(R.string.cartoon_suitable_ans),
                    resources.getString(R.string.cartoon_not_suitable_ans))
                setQuestionImages(
                    R.drawable.ageing_img_1,
                    R.drawable.ageing_img_2,
                    R.drawable.ageing_img_3,
                    R.drawable.ageing_img_4
                )
                setAnswerImages(
                    R.drawable.not_ageing_img_1,
                    R.drawable.not_ageing_img_2,
                    R.drawable.not_ageing_img_3,
                    R.drawable.not_ageing_img_4
                )
            }
            "Remove BG" -> {
                compareView.setImages(R.drawable.before_bg_remove, R.drawable.after_bg_remove)
                setSuitabilityTexts(resources.getString(R.string.cartoon_suitable_ans),
                    resources.getString(R.string.cartoon_not_suitable_ans))
                setQuestionImages(
                    R.drawable.bgremover_img_1,
                    R.drawable.bgremover_img_2,
                    R.drawable.bgremover_img_3,
                    R.drawable.bgremover_img_4
                )
                setAnswerImages(
                    R.drawable.not_restore_img_1,
                    R.drawable.not_restore_img_2,
                    R.drawable.not_restore_img_3,
                    R.drawable.not_restore_img_4
                )
            }
            "Denoising" -> {
                compareView.setImages(R.drawable.before_denoise, R.drawable.after_denoise)
                setSuitabilityTexts(resources.getString(R.string.denoise_suitable_ans),
                    resources.getString(R.string.denoise_not_suitable_ans))
                setQuestionImages(
                    R.drawable.denoise_img_1,
                    R.drawable.denoise_img_2,
                    R.drawable.denoise_img_3,
                    R.drawable.denoise_img_4
                )
                setAnswerImages(
                    R.drawable.not_restore_img_1,
                    R.drawable.not_restore_img_2,
                    R.drawable.not_restore_img_3,
                    R.drawable.not_restore_img_4
                )
            }
        }
    }

    /**
     * Any click on actionButton may trigger an interstitial and then opens the picker straight
     * away. The ad callbacks are empty, so the picker launch does not wait for the ad to close.
     */
    override fun onClick(v: View) {
        if (GoogleAds.isNetworkAvailable(applicationContext)) {
            if (MyPreference.getGoogleAdsFlag().contains("true")) {
                if (MyPreference.interstitialCount < MyPreference.getInterstitialLimit() && MyPreference.clickCount >= MyPreference.getInterstitialInterval()) {
                    GoogleAds.showInterstitial(this@DetailsActivity,
                        object : GoogleAds.AdCallback() {
                            override fun onAdClosed() {

                            }
                        })

                    MyPreference.interstitialCount++
                    MyPreference.clickCount = 0
                } else {
                    MyPreference.clickCount++
                }
            } else if (MyPreference.getFacebookAdsFlag() == "true") {

                FacebookAds.loadInterstitial(this@DetailsActivity,
                    object : GoogleAds.AdCallback() {
                        override fun onAdClosed() {

                        }
                    })
            } else if (MyPreference.getAppLovinAdsFlag() == "true") {

                AppLovinAds.showInterstitial(this@DetailsActivity,
                    object : GoogleAds.AdCallback() {
                        override fun onAdClosed() {

                        }
                    })
            }
        }
        // The config is filled twice, and the later assignments overwrite the earlier colours and
        // options. The result is a one-image gallery picker with a number indicator, an always
        // visible done button, no folder mode and no camera tile.
        val config = Config()

        config.setToolbarColor("#212121")
        config.setStatusBarColor("#000000")
        config.setToolbarTextColor("#FFFFFF")
        config.setToolbarIconColor("#FFFFFF")
        config.setProgressBarColor("#4CAF50")
        config.setBackgroundColor("#424242")
        config.setIndicatorColor("#1976D2")
        config.isCameraOnly = false
        config.isMultipleMode = true
        config.isFolderMode = true
        config.isShowNumberIndicator = false
        config.isShowCamera = true
        config.maxSize = Int.MAX_VALUE
        config.doneTitle = resources.getString(R.string.imagepicker_action_done)
        config.folderTitle = resources.getString(R.string.imagepicker_title_folder)
        config.imageTitle = resources.getString(R.string.imagepicker_title_image)
        config.rootDirectoryName = Config.ROOT_DIR_PICTURES
        // Falls back to "Camera" when the package lookup throws. The resolved label is stored as
        // config.directoryName.
        var appName = "Camera"
        val applicationInfo: ApplicationInfo? = try {
            packageManager.getApplicationInfo(applicationContext.packageName ?: "", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        if (applicationInfo != null) {
            appName = packageManager.getApplicationLabel(applicationInfo) as String
        }
        config.directoryName = appName
        config.isAlwaysShowDoneButton = false
        config.selectedImages = ArrayList()

        config.setStatusBarColor("#D60652")
        config.setToolbarColor("#D60652")
        config.setBackgroundColor("#000000")
        config.isFolderMode = false
        config.folderTitle = "Gallery"
        config.isMultipleMode = true
        config.isShowNumberIndicator = true
        config.isAlwaysShowDoneButton = true
        config.maxSize = 1
        config.isShowCamera = false
        // With maxSize 1 this reads "You can select up to 1 images".
        config.limitMessage = "You can select up to ${config.maxSize} images"
        // Must match the 100 that onActivityResult checks; a different code would make the picked
        // image be ignored.
        config.requestCode = 100

        val intent: Intent
        // isCameraOnly was set to false earlier and not changed afterwards, so the config is
        // attached under "ImagePickerConfig" to the gallery picker intent.
        if (!config.isCameraOnly) {
            intent = Intent(this@DetailsActivity, ImagePickerActivity::class.java)
            intent.putExtra("ImagePickerConfig", config)
        } else {
            intent = Intent(this@DetailsActivity, CameraActivity::class.java)
            intent.putExtra("ImagePickerConfig", config)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

        if (config.isCameraOnly) {
            overridePendingTransition(0, 0)
        }
        // Goes through the companion helper, which logs the call and then calls
        // startActivityForResult with the config's request code.
        startActivityForResultSafe(this@DetailsActivity, intent, config.requestCode)
    }

    /**
     * Handles only the picker result for request 100 that has RESULT_OK and non-null data. Any
     * exception thrown inside, such as a missing or empty image list, is printed and not rethrown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            try {
                // The picker returns its selection under "ImagePickerImages". Because maxSize is
                // 1, only the first entry is used.
                val images = data.getParcelableArrayListExtra<Image>("ImagePickerImages")

                val path =  images!![0].path
                Glide.with(this).load(path).into(ImageView(this))
                progressText.text = "Preparing Image"
                // Handler() binds to the main looper here, because onActivityResult runs on the UI
                // thread.
                val handler = Handler()
                // cycles the trailing dots every half second while the image is processed
                handler.post(object : Runnable {
                    override fun run() {
                        // Starting from dotState 0, three ticks show one, two and three dots, so a
                        // full cycle takes 1.5 s.
                        if (dotState == 0) {
                            dotText.text = "."
                            dotState = 1
                        } else if (dotState == 1) {
                            dotText.text = ".."
                            dotState = 2
                        } else {
                            dotText.text = "..."
                            dotState = 0
                        }
                        if (progressLayout.visibility == View.VISIBLE && !isDestroyed) {
                            handler.postDelayed(this, 500)
                        }
                    }
                })
                Glide.with(this).load(path).into(progressImage)
                progressLayout.visibility = View.VISIBLE

                // Photo Restoration, Remove BG and Colouring get the result in the upload
                // response. Ageing and Childish go to the face filter. Pencil Sketch uploads and
                // later downloads by id. All other types, including a null type, upload and then
                // poll through fetchResult.
                if (selectedType =="Photo Restoration" || selectedType =="Remove BG" || selectedType =="Colouring") {
                    uploadToCortex(path)
                } else if(selectedType =="Ageing" || selectedType =="Childish") {
                    uploadAgeFilter(path)
                } else if(selectedType=="Pencil Sketch"){
                    uploadSketch(path)
                }
                else {
                    uploadToUploadServer(path)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the picture with language, platform, instance id and a filter name, then decodes the
     * response body itself as the result image. Any failure hides the overlay and asks for a
     * clearer face.
     */
    fun uploadAgeFilter(path: String?) {
        val f = File(path)
        // f.length() is 0 for a missing file, so such a path takes the direct branch. Files over
        // 500000 bytes are downsampled: a 4000 x 3000 photo decodes to 1000 x 750, one sixteenth
        // of the pixels.
        if (f.length() > 500000) {
            val options = BitmapFactory.Options()
            // large files are decoded at a quarter of their size and saved to a temporary file
            options.inSampleSize = 4
            // With inJustDecodeBounds false, decodeFile returns the pixel data and not only the
            // image dimensions.
            options.inJustDecodeBounds = false

            val scaledBitmap = BitmapFactory.decodeFile(path, options)
            try {
                // The downsampled copy is written as PNG to Pictures/Tempfile, overwriting any
                // earlier temp file, and that File is what gets uploaded.
                requestParams.put("picture", saveBitmapToPictures(scaledBitmap, "Tempfile"))
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        } else {
            try {
                requestParams.put("picture", File(path))
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
        // The timeout is in milliseconds, so 9999999 is about 2 h 47 min.
        httpClient = AsyncHttpClient(false, 80, 443)
        httpClient.setTimeout(9999999)
        requestParams.put("device_lang", "en")
        requestParams.put("platform", "android")
        requestParams.put("app_instance_id", 0)
        // Only Ageing and Childish are routed here, so the else branch in practice sends the child
        // filter for Childish.
        if (selectedType == "Ageing"){
            requestParams.put("filter_name", "old")
        }else{
            requestParams.put("filter_name", "child")
        }

        httpClient.post(
            "http://faceeffect-elb-914854515.eu-central-1.elb.amazonaws.com:5111/predict",
            requestParams,
            object : AsyncHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    responseBody: ByteArray,
                ) {
                    // Hiding progressLayout also ends the dot animation loop and sends back
                    // presses to the ad handling again.
                    progressLayout.visibility = View.GONE
                    // decodeByteArray returns null when the body is not a decodable image, and
                    // that value is stored unchanged.
                    BitmapHolder.bitmap =
                        BitmapFactory.decodeByteArray(responseBody, 0, responseBody.size)
                    openResultActivity()

                }
                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    responseBody: ByteArray?,
                    error: Throwable,
                ) {
                    Log.e("Response : ", error.message + "  false")
                    progressLayout.visibility = View.GONE
                    Toast.makeText(this@DetailsActivity,
                        "Select Image With Clear Face", Toast.LENGTH_LONG).show()
                }

            }
        )
    }

    /**
     * Two-step flow. The upload response body is an id in UTF-8 text, and five seconds later the
     * image named after that id with a "_f_tn.jpg" suffix is requested and handed to
     * PhotoDownloadHandler.
     */
    fun uploadSketch(path: String?) {
        httpClient = AsyncHttpClient(false, 80, 443)
        httpClient.setTimeout(9999999)
        try {
            requestParams.put("myfile", File(path))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        httpClient.post(
            "https://access.sketcherai.com:8999/upload",
            requestParams,
            object : AsyncHttpResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    responseBody: ByteArray,
                ) {
                    // Example: a body of abc123 leads to a request for abc123_f_tn.jpg under the
                    // results path.
                    val resultId = String(responseBody, StandardCharsets.UTF_8)
                    Log.e("Response : ", resultId +"  true")
                    // the sketch is downloaded once the server has had time to render it
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            // httpClient is replaced with a new client for the download, and
                            // requestParams are not passed to this GET.
                            httpClient = AsyncHttpClient(false, 80, 443)
                            httpClient.setTimeout(9999999)
                            httpClient.get(
                                "https://access.sketcherai.com:8889/results/" + resultId + "_f_tn.jpg",
                                PhotoDownloadHandler(this@DetailsActivity)
                            )
                        }
                    }, 5000)
                }
                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    responseBody: ByteArray?,
                    error: Throwable,
                ) {
                    Log.e("Response : ", error.message + "  false")
                    progressLayout.visibility = View.GONE
                    Toast.makeText(this@DetailsActivity,
                        "Please try agin later", Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Handles Manually Retouched, Face Retouch, Cartoonize, Denoising and any type not routed
     * elsewhere. It adds fields specific to the effect, posts the file to an endpoint chosen by
     * type, and on success starts polling fetchResult with the returned id.
     */
    fun uploadToUploadServer(path: String?) {
        httpClient = AsyncHttpClient(false, 80, 443)
        httpClient.setTimeout(9999999)
        // Manually Retouched and Face Retouch send Alg 0 with scaleRadio "undefined". Cartoonize
        // and Denoising send Alg "slow" with scaleRadio 4. Photo Restoration sends scratch 1, and
        // any other type sends Alg 0 alone.
        if (selectedType != "Manually Retouched" && selectedType != "Face Retouch") {
            if (selectedType == "Photo Restoration") {
                requestParams.put("scratch", 1)
            } else if (selectedType != "Cartoonize" && selectedType != "Denoising") {
                requestParams.put("Alg", 0)
            } else {
                requestParams.put("Alg", "slow")
                requestParams.put("scaleRadio", 4)
            }
        } else {
            requestParams.put("Alg", 0)
            requestParams.put("scaleRadio", "undefined")
        }
        val url : String
        // Each named type has its own upload endpoint, and Face Retouch and unlisted types share
        // the default one.
        if (selectedType =="Photo Restoration") {
            url = "https://access1.imagecolorizer.com:8661/upload"
        }else if(selectedType =="Manually Retouched"){
            url = "https://access.bgeraser.com:8559/upload"
        }else if(selectedType =="Cartoonize"){
            url = "https://access2.imglarger.com:8997/upload"
        }else if(selectedType =="Denoising") {
            url = "https://access2.imglarger.com:8998/upload"
        }else{
            url = "https://access1.bgeraser.com:6708/upload"
        }

        try {
            requestParams.put("myfile", File(path))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        httpClient.post(
            url,
            requestParams,
            object : AsyncHttpResponseHandler() {
                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    responseBody: ByteArray?,
                    error: Throwable) {
                    Log.e("Response : ", error.message + "  false")
                    progressLayout.visibility = View.GONE
                    Toast.makeText(this@DetailsActivity,
                        "Please try agin later", Toast.LENGTH_LONG).show()
                }

                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    responseBody: ByteArray
                ) {
                    // The body is read as a UTF-8 result id and the retry counter restarts. The
                    // first fetch is delayed 5 s so the server can produce the image.
                    val resultId = String(responseBody, StandardCharsets.UTF_8)
                    fetchTries = 0
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            fetchResult(resultId)
                        }
                    }, 5000)
                }
            })
    }

    /**
     * Single-request flow: the image is uploaded as "image" and the response body is the processed
     * picture itself. On success it is decoded and ResultActivity is opened without polling.
     */
    fun uploadToCortex(path: String?) {
        // Unlike the other upload methods, this one uses the default AsyncHttpClient constructor.
        httpClient = AsyncHttpClient()
        httpClient.setTimeout(9999999)
        try {
            requestParams.put("image", File(path))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val url : String
        // Colouring adds renderFactor 16 and the final branch, Photo Restoration, adds withScratch
        // true. Remove BG sends only the image.
        if (selectedType =="Colouring") {
            url = "https://cortex.hotpot.ai/colorize-api-bin-mjbcrab"
            requestParams.put("renderFactor",16)
        }else if(selectedType =="Remove BG") {
            url = "https://cortex.hotpot.ai/bg-remover-api-bin"
        }else{
            url = "https://cortex.hotpot.ai/restoration-api-bin"
            requestParams.put("withScratch", true)
        }
        httpClient.post(
            url, requestParams,
            object : AsyncHttpResponseHandler() {
                override fun onFailure(
                    statusCode: Int, headers: Array<Header?>?,
                    responseBody: ByteArray?, error: Throwable,
                ) {
                    Log.e("Response Final: ", error.message)
                    progressLayout.visibility = View.GONE
                    Toast.makeText(this@DetailsActivity, "Please try agin later", Toast.LENGTH_LONG).show()

                }

                override fun onSuccess(
                    statusCode: Int, headers: Array<Header?>?,
                    responseBody: ByteArray,
                ) {
                    progressLayout.visibility = View.GONE
                    BitmapHolder.bitmap =
                        BitmapFactory.decodeByteArray(responseBody, 0, responseBody.size)
                    openResultActivity()
                }
            })
    }

    /**
     * Downloads the finished image for resultId from a URL made of a type-specific prefix, the id
     * and a suffix. A failed download is retried through a delayed call back into this method.
     */
    fun fetchResult(resultId: String) {
        httpClient = AsyncHttpClient()
        httpClient.setTimeout(9999999)
        var url1 =
            "http://get.imglarger.com:8889/results/"
        var url2 = ".jpg"

        // Example: Denoising with id abc keeps the default prefix and requests abc_4x.jpg, and
        // Cartoonize requests abc_a.jpg. Colouring, Photo Restoration, Manually Retouched and the
        // remaining types change only the prefix and keep .jpg.
        if (selectedType == "Colouring" || selectedType == "Photo Restoration") {
            url1 = "https://color87.oss-cn-hangzhou.aliyuncs.com/results/"
        } else {
            if (selectedType == "Manually Retouched") {
                url1 =
                    "http://access.bgeraser.com:8889/db_results/"
            } else if (selectedType == "Cartoonize") {
                url2 = "_a.jpg"
            } else if (selectedType == "Denoising") {
                url2 = "_4x.jpg"
            } else {
                url1 =
                    "http://access1.bgeraser.com:8889/results/"
            }
        }
        // The shared requestParams, still holding the upload fields and file, are passed to this
        // GET as well.
        httpClient.get(url1 + resultId + url2,
            requestParams,
            object : AsyncHttpResponseHandler() {
                override fun onFailure(
                    statusCode: Int, headers: Array<Header?>?,
                    responseBody: ByteArray?, error: Throwable,
                ) {
                    Log.e("Response Final: ", error.message +" "+resultId)
                    // except for cartoons the result is requested again every 5 s, up to 12 times
                    if(selectedType =="Cartoonize" || ++fetchTries > 12){
                        progressLayout.visibility = View.GONE
                         Toast.makeText(this@DetailsActivity,if(selectedType =="Cartoonize") "Face Not Detact" else "Please try again later", Toast.LENGTH_LONG).show()
                    }else{
                        // Each retry calls fetchResult again with a new Handler and, inside it, a
                        // new client. fetchTries keeps its value across these calls.
                        Handler().postDelayed({ fetchResult(resultId) }, 5000)
                    }
                }

                override fun onSuccess(
                    statusCode: Int, headers: Array<Header?>?,
                    responseBody: ByteArray,
                ) {
                    progressLayout.visibility = View.GONE
                    BitmapHolder.bitmap =
                        BitmapFactory.decodeByteArray(responseBody, 0, responseBody.size)
                    openResultActivity()
                }
            }
        )
    }

    /**
     * Loads four drawable resource ids through Glide into the question images in order.
     */
    fun setQuestionImages(image1: Int, image2: Int, image3: Int, image4: Int) {
        Glide.with(this).load(image1).into(this.questionImage1)
        Glide.with(this).load(image2).into(this.questionImage2)
        Glide.with(this).load(image3).into(this.questionImage3)
        Glide.with(this).load(image4).into(this.questionImage4)
    }

    /**
     * Same as setQuestionImages, but for the answer row.
     */
    fun setAnswerImages(image1: Int, image2: Int, image3: Int, image4: Int) {
        Glide.with(this).load(image1).into(this.answerImage1)
        Glide.with(this).load(image2).into(this.answerImage2)
        Glide.with(this).load(image3).into(this.answerImage3)
        Glide.with(this).load(image4).into(this.answerImage4)
    }

    /**
     * Sets only the answer texts. The question texts are built in onCreate from selectedType.
     */
    fun setSuitabilityTexts(suitableString: String, notSuitableString: String) {
        answerSuitableText.text = suitableString
        answerNotSuitableText.text = notSuitableString
    }

    companion object {
        @JvmStatic
        fun startActivityForResultSafe(activity: Activity, intent: Intent?, requestCode: Int) {
            // Logs through Logger before delegating. A null intent returns quietly after the log,
            // so nothing is started and no error is raised.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startActivitySafe(activity: Activity, intent: Intent?) {
            // Same pattern as startActivityForResultSafe, for a plain start with no request code.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }

        //save bitmap locally
        @JvmStatic
        fun saveBitmapToPictures(mBitmap: Bitmap?, fileName: String?): File? {
            var mFolder: File? = null
            try {
                // The path is the public Pictures directory plus fileName, for example
                // Pictures/Tempfile when called from uploadAgeFilter.
                mFolder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + File.separator + fileName)

                try {
                    // createNewFile does nothing if the file already exists. The FileOutputStream
                    // below truncates it, so an existing file is overwritten.
                    mFolder.createNewFile()
                    //SAVE BITMAP INTO DIRECTORY PATH
                    val ostream = ByteArrayOutputStream()

                    // The whole PNG is encoded into memory first and then written to the file in a
                    // single call.
                    mBitmap!!.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, ostream)
                    val bitmapdata = ostream.toByteArray()

                    val fos = FileOutputStream(mFolder)
                    fos.write(bitmapdata)
                    fos.flush()
                    fos.close()
                    return mFolder
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return mFolder
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
