/*
 * Hosts the game activity and gives static entry points for ads, runtime permissions, saving
 * images to the gallery, a front-camera preview overlay, the torch, and recording and playing back
 * short audio clips. Every static method works through the one instance stored in app1, which
 * onCreate sets, so onCreate must have run before any of them is called. Most entry points post
 * their work to the UI thread with runOnUiThread. Results go back to the caller in two ways:
 * through static flags read by getters such as isPermissionGiven or Is_Rewarded_Earned, and
 * through the Cocos2dxHelper keys "BannerHeight" and "SoundFinish". A hand-driven
 * LifecycleRegistry follows onStart and onStop so that CameraX can bind the preview to this
 * activity.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.extensions.HdrImageCaptureExtender;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.happytap.unicornphone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Serves as its own LifecycleOwner. getLifecycle returns a registry that this class moves between
 * CREATED and STARTED itself, instead of the activity's built-in lifecycle.
 */
public class AppActivity extends Cocos2dxActivity implements LifecycleOwner {

    /**
     * Static because firebase_event is static. It is set in onCreate, and firebase_event reads it
     * on the UI thread.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays null when onCreate returns early for a non-root task. In that case
     * remoteConfig_GetBoolean returns the caller's default.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Request codes must stay distinct, because onRequestPermissionsResult tells results apart
     * only by these values.
     */
    public final int STORAGE_REQUEST_CODE = 123;
    public final int CAMERA_REQUEST_CODE = 100;
    private static final int AUDIO_REQUEST_CODE = 200;

    /**
     * The instance that all static methods act on. It is set only after the task-root check in
     * onCreate, so a second, non-root instance never replaces it.
     */
    private static AppActivity app1;
    /**
     * Turned on by getPermissionToSaveImage when access is already granted, or by
     * onRequestPermissionsResult after the user answers. The result handler can also turn it off.
     */
    public static boolean isPermissionGranted = false;
    /**
     * Follows the same pattern as isPermissionGranted, for the single CAMERA permission.
     */
    public static boolean isCameraPermissionGranted = false;
    /**
     * Follows the same pattern for RECORD_AUDIO. Only isAudioPermissionGiven reads it.
     */
    private static boolean isAudioPermissionGranted = false;

    /**
     * The amplitude-polling thread. startRecording creates it once, and it loops for the life of
     * the process, so later recordings reuse it.
     */
    public static Thread thread;
    /**
     * Set by checkValue once any amplitude reading arrives. stopRecording calls recorder.stop only
     * while this is true, then clears it.
     */
    private static boolean isRecordStarted = false;
    /**
     * Set by stopRecording so the polling thread stops reading the recorder. startRecording clears
     * it again.
     */
    private static boolean isRecordStopped = false;
    /**
     * True once a reading above 1100 has been seen. playRecording plays only when this is set, and
     * otherwise reports the sound as finished straight away.
     */
    private static boolean isRecording = false;
    /**
     * Absolute path of the current .3gp take. startRecording writes it, and playRecording reads it
     * for both MediaPlayer and SoundPool.
     */
    public static String fileName;

    /**
     * True from the moment the SoundPool load finishes and playback starts until the muted
     * MediaPlayer completes.
     */
    private static boolean isRecording_Playing = false;
    /**
     * A muted player that playRecording uses only to detect the end of playback. It is non-null
     * while a playback is active.
     */
    public static MediaPlayer player;
    /**
     * Created fresh by each startRecording. stopRecording releases it and sets it to null, which
     * the polling thread checks before each read.
     */
    public static MediaRecorder recorder;
    /**
     * Plays the audible copy of the recording. stopPlaying stops and releases it.
     */
    public static SoundPool sp;
    /**
     * The sample id returned by sp.load, used by both play and stop.
     */
    public static int soundID;

    /**
     * Rounded black background put behind the camera preview. It is built at the end of onCreate.
     */
    public static GradientDrawable shape;

    private static boolean isBoxAdShowing = false;

    /**
     * Holds a loaded interstitial that is ready to show. It is null before loading finishes, after
     * a dismissal, and after a failed load or show.
     */
    private static InterstitialAd interstitial;
    private static boolean isFullAd_Showing = false;

    /**
     * Holds a loaded rewarded ad. It is cleared on dismissal or when showing fails, which makes
     * Show_Video_AD request a new one.
     */
    private static RewardedAd mRewardedAd;
    private static boolean isVideoAd_Showing = false;
    /**
     * Reset to false just before each show, and set only by the reward callback. The caller reads
     * it after the ad closes.
     */
    private static boolean is_reward_earned = false;
    /**
     * Reported by Is_Rewarded_Video_Loaded. Load_Video_AD clears it when a load starts, and it
     * becomes true only when a load succeeds.
     */
    private static boolean is_video_loaded = false;

    /**
     * Both ad views are created and attached in onCreate. The show and hide methods only change
     * their visibility.
     */
    private static AdView bottom_banner_adView;
    private static AdView box_adView;

    private static final String Interstitial_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String Rewarded_ID = "YOUR_REWARDED_AD_UNIT_ID";
    private static final String Banner_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String Box_Ad_ID = "YOUR_BOX_AD_UNIT_ID";

    private static int screenHeight = 0;
    private static boolean isAdClicked = false;

    /**
     * Static so that getLifecycle, onStart and onStop all reach the registry built in onCreate.
     */
    private static LifecycleRegistry lifecycleRegistry;

    /**
     * The first id from the camera list, chosen in ShowTorchLight and used by switchFlashLight.
     */
    private static String mCameraId;
    private static CameraManager mCameraManager;

    /**
     * The inflated camera overlay. RemoveCamera detaches it and sets it back to null.
     */
    public static View view;
    /**
     * Set in OpenCamera before bindPreview runs, which takes its surface provider.
     */
    public static PreviewView mPreviewView;
    /**
     * Kept so that RemoveCamera can unbind every use case later.
     */
    public static ProcessCameraProvider cameraProvider;

    private final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Layout params for the bottom banner, attached in onCreate.
     */
    FrameLayout.LayoutParams bottom_adParams;
    /**
     * Layout params for the box ad, centered on the screen.
     */
    FrameLayout.LayoutParams box_adParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs the base activity's setup.
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // When the activity is not the root of its task, it stops here after base setup. app1, the
        // ads, Remote Config and the lifecycle registry are then left as an earlier instance set
        // them.
        if (!isTaskRoot()) {
            return;
        }

        app1 = this;

        MultiDex.install(this);

        // The game sees a banner height of 0 until the banner's onAdLoaded writes the real pixel
        // height.
        Cocos2dxHelper.setIntegerForKey("BannerHeight", 0);

        // The child-directed tag is applied before initialize, so every later ad request carries
        // it.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)

                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // The interstitial and rewarded loads wait for SDK initialization, while the banner and
        // box requests below are made right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Load_Interstitial_Ad();
                Load_Video_AD();
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A minimum fetch interval of 3600 seconds means fetchAndActivate calls within an hour of
        // a successful fetch use the cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // All three flags default to true. getBoolean returns these defaults until a fetched set
        // is activated.
        HashMap<String, Object> firebaseDefaultMap = new HashMap<>();
        firebaseDefaultMap.put("Enable_BannerAd", true);
        firebaseDefaultMap.put("Enable_FullScreenAd", true);
        firebaseDefaultMap.put("Enable_BoxAd", true);

        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);

        // Because the listener is scoped to this activity, it is removed if the activity stops
        // before the fetch completes.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                // The result is only logged here. Callers read the values later on demand through
                // RemoteConfig_GetBoolean.
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();

                    Log.d("RemoteConfig", "RemoteConfig: Fetched");
                    Log.d("RemoteConfig", "RemoteConfig: Params Updated: " + updated);

                    Log.d("RemoteConfig", "RemoteConfig: Enable_BannerAd : " + mFirebaseRemoteConfig.getBoolean("Enable_BannerAd"));
                    Log.d("RemoteConfig", "RemoteConfig: Enable_FullScreenAd : " + mFirebaseRemoteConfig.getBoolean("Enable_FullScreenAd"));
                    Log.d("RemoteConfig", "RemoteConfig: Enable_BoxAd : " + mFirebaseRemoteConfig.getBoolean("Enable_BoxAd"));

                } else {
                    Log.d("RemoteConfig", "RemoteConfig: Failed to fetch");
                }
            }
        });

        bottom_banner_adView = new AdView(this);
        // The view has just been created and has a width of 0, so getAdSize falls back to the full
        // screen width.
        bottom_banner_adView.setAdSize(getAdSize());
        bottom_banner_adView.setAdUnitId(Banner_ID);
        bottom_banner_adView.loadAd(new AdRequest.Builder().build());
        bottom_adParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The banner is laid over the game view, anchored to the bottom and centered horizontally.
        addContentView(bottom_banner_adView, bottom_adParams);

        // The listener is attached after loadAd, and the load result is delivered through it.
        bottom_banner_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bottom_banner_adView.setBackgroundColor(Color.BLACK);
                bottom_banner_adView.setDrawingCacheBackgroundColor(Color.BLACK);
                // The height is stored in pixels at the current density, so the game can keep that
                // strip at the bottom clear.
                Cocos2dxHelper.setIntegerForKey("BannerHeight", Objects.requireNonNull(bottom_banner_adView.getAdSize()).getHeightInPixels(app1));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                isAdClicked = true;
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        box_adView = new AdView(this);
        // MEDIUM_RECTANGLE is a fixed 300 by 250 dp slot, centered by box_adParams.
        box_adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        box_adView.setAdUnitId(Box_Ad_ID);
        box_adView.loadAd(new AdRequest.Builder().build());
        box_adParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        addContentView(box_adView, box_adParams);

        box_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                isAdClicked = true;
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        // onCreate runs on the UI thread, so runOnUiThread runs this hide at once. The box stays
        // attached but hidden until Show_Box_Ad.
        Hide_Box_Ad();

        // The registry starts at CREATED. onStart moves it to STARTED, which a camera bound by
        // bindPreview needs before it streams.
        lifecycleRegistry = new LifecycleRegistry(AppActivity.app1);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);

        shape = new GradientDrawable();
        // The 50 px radius rounds the corners of the preview background.
        shape.setCornerRadius(50);
        shape.setColor(Color.BLACK);
    }

    /**
     * Converts the available width to dp for an anchored adaptive banner. For example, 1080 px at
     * density 2.625 gives 411 dp after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Returns 0 until the banner has been laid out. The 0 case falls back to the display
        // width.
        float adWidthPixels = bottom_banner_adView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Needs both a large or xlarge screen layout and a physical diagonal of at least 7 inches.
     * Devices that pass only one of the two tests return false.
     */
    public static boolean isTablet_Detect() {
        if (isTablet(AppActivity.app1)) {
            return isDiagonalSevenInchesOrMore(AppActivity.app1);
        } else {
            return false;
        }
    }

    /**
     * Works out the physical diagonal from pixel counts and the true x and y dpi. For example,
     * 1200 by 1920 px at 320 dpi gives 3.75 by 6.0 inches, and sqrt(14.06 + 36) is about 7.07, so
     * the result is true.
     */
    private static boolean isDiagonalSevenInchesOrMore(Context context) {
        try {
            DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
            float mWidthPixels = mDisplayMetrics.widthPixels;
            float mHeightPixels = mDisplayMetrics.heightPixels;
            float mWidthDpi = mDisplayMetrics.xdpi;
            float mHeightDpi = mDisplayMetrics.ydpi;
            float mWidthInches = mWidthPixels / mWidthDpi;
            float mHeightInches = mHeightPixels / mHeightDpi;
            double mDiagonalInches = Math.sqrt((mWidthInches * mWidthInches) + (mHeightInches * mHeightInches));
            if (mDiagonalInches >= 7) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isTablet(Context context) {
        // The size values are ordered, so comparing with >= SCREENLAYOUT_SIZE_LARGE accepts both
        // LARGE and XLARGE.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * default_value is used only when Remote Config was never set up. Otherwise the library
     * returns the fetched value, the registered default from onCreate, or false for a key it does
     * not know.
     */
    public boolean remoteConfig_GetBoolean(final String value, boolean default_value) {
        if (mFirebaseRemoteConfig == null) {
            return default_value;
        }

        return mFirebaseRemoteConfig.getBoolean(value);
    }

    /**
     * A static bridge to the instance method on app1.
     */
    public static boolean RemoteConfig_GetBoolean(final String value, final boolean default_value) {
        return AppActivity.app1.remoteConfig_GetBoolean(value, default_value);
    }

    /**
     * Logs the named event with an empty parameter bundle, from the UI thread.
     */
    public static void firebase_event(final String event_str) {

        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent(event_str, bundle);
            }
        });
    }

    /**
     * The GL surface belongs to the UI thread, so the toggle is posted there.
     */
    public static void EnableMultiTouch() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app1.getGLSurfaceView().setMultipleTouchEnabled(true);
            }
        });
    }

    public static void DisbaleMultiTouch() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app1.getGLSurfaceView().setMultipleTouchEnabled(false);
            }
        });
    }

    /**
     * Runs on the caller's thread without posting, and attaches the key and value to later crash
     * reports.
     */
    public static void firebaseSetStringKey(String key, String string) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, string);
    }

    //region permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // The image-storage request made by getPermissionToSaveImage comes back here. The
        // expected result count must match what that method asks for on each API level: two
        // permissions from 34, one on 33, one on 29 to 32, and two on 28 and below. A cancelled
        // dialog gives an empty array, which leaves the flag false.
        if (requestCode == STORAGE_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                isPermissionGranted = grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                isPermissionGranted = grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                isPermissionGranted = grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            } else {
                isPermissionGranted = grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            }
        }
        // Camera and audio each ask for a single permission, so exactly one granted result is
        // needed. A cancelled dialog gives an empty array and leaves the flag false.
        if (requestCode == CAMERA_REQUEST_CODE) {
            isCameraPermissionGranted = grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == AUDIO_REQUEST_CODE) {
            isAudioPermissionGranted = grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Picks the permission set for the API level and asks only if it is missing.
     * requestPermissions returns before the user answers, so the second check in each branch sees
     * only access granted earlier. A new grant reaches the flag through
     * onRequestPermissionsResult.
     */
    public void getPermissionToSaveImage() {
        // From API 34, full and user-selected media image access are requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, STORAGE_REQUEST_CODE);
            }

            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}, STORAGE_REQUEST_CODE);
            }

            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = true;
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
            }

            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = true;
            }
        } else {
            // On API 28 and below, both read and write storage permissions are requested.
            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
            }

            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = true;
            }
        }
    }

    /**
     * A polled getter. It stays false until a grant is seen by the check or by the result
     * callback.
     */
    public static boolean isPermissionGiven() {
        return isPermissionGranted;
    }

    /**
     * Below API 23, permissions are granted at install, so the flag is set without asking.
     */
    public static void RequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            app1.getPermissionToSaveImage();
        } else {
            isPermissionGranted = true;
        }
    }

    /**
     * Runs on the caller's thread. imagepath is appended directly to the internal files directory
     * path, so it has to start with a separator. For example, "/shot.png" reads filesDir +
     * "/shot.png", and the same name is used under the public Pictures folder.
     */
    public static void SaveImageToGallery(String imagepath) {

        File directory = AppActivity.app1.getFilesDir();
        String img = directory.getPath() + imagepath;

        System.out.println("Path to check --" + img);

        File file = new File(img);
        String path = file.getAbsolutePath();
        // Returns null when the file is missing or cannot be decoded. That null reaches compress
        // inside the try below.
        Bitmap b = BitmapFactory.decodeFile(path);

        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // FileOutputStream truncates an existing file of the same name, so an earlier save with
        // that name is replaced.
        File f = new File(dir, imagepath);

        OutputStream fOut = null;
        // A bitmap that failed to decode is null, so compress throws inside this try, the
        // exception is only printed and the stream is closed. PNG is lossless, so the quality
        // value 100 has no effect. The gallery scans the file once it is written.
        try {
            fOut = new FileOutputStream(f);
            b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            // The null callback means the scan is started and not waited on.
            MediaScannerConnection.scanFile(AppActivity.app1, new String[]{(f.getPath())}, new String[]{"image/png"}, null);
        } catch (Exception e) {
            e.printStackTrace();
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Asks for CAMERA only when it is missing. The second check catches only an earlier grant, and
     * a new answer arrives through onRequestPermissionsResult.
     */
    public void getPermissionToOpenCamera() {

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        }

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            isCameraPermissionGranted = true;
        }
    }

    public static boolean isCameraPermissionGiven() {
        return isCameraPermissionGranted;
    }

    /**
     * Below API 23 the grant comes at install, so the flag is set directly.
     */
    public static void RequestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            app1.getPermissionToOpenCamera();
        } else {
            isCameraPermissionGranted = true;
        }
    }
    //endregion

    //region Open Camera
    public static void OpenCamera() {
        // Inflates the camera layout over the whole screen, scales its card to the display, and
        // then binds the front camera preview to it. The caller is expected to have checked camera
        // permission with isCameraPermissionGiven.
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null parent means the layout's root params are ignored. addContentView
                // supplies MATCH_PARENT in both directions instead.
                view = LayoutInflater.from(AppActivity.app1).inflate(R.layout.activity_custom_camera, null);
                AppActivity.app1.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                DisplayMetrics metrics = new DisplayMetrics();
                AppActivity.app1.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;

                // Ratios to a 768 by 1024 design. For example, a 1080 by 2340 screen gives
                // scaleWidth 1.406 and scaleHeight 2.285, so minScale is 1.406.
                float scaleHeight = height / 1024.00f;
                float scaleWidth = width / 768.00f;

                // Scale the camera card by the smaller of the two ratios to the 768x1024 design size
                float minScale = scaleHeight;
                if (scaleWidth < scaleHeight) {
                    minScale = scaleWidth;
                }

                CardView layout = AppActivity.app1.findViewById(R.id.cardView);
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                // The card's width and height must be fixed pixel sizes in the layout, because
                // they are multiplied by minScale.
                int currentViewWidth = params.width;
                int currentViewHeight = params.height;

                params.width = (int) (currentViewWidth * minScale);
                float scaledHeight = currentViewHeight * minScale;
                params.height = (int) scaledHeight;
                layout.setLayoutParams(params);

                float radius = layout.getRadius();
                layout.setRadius((int) (radius * minScale));

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                float newMarginTop = layoutParams.topMargin * minScale;
                // Adds half of the part of the height lost when truncating to int. For example, a
                // scaled height of 700.8 stored as 700 adds -0.4. A top margin of 100 times 1.406
                // gives 140.6, minus 0.4 is 140.2, which becomes 140.
                newMarginTop += (params.height - scaledHeight) / 2f;
                layoutParams.topMargin = (int) newMarginTop;

                layout.setLayoutParams(layoutParams);

                mPreviewView = AppActivity.app1.findViewById(R.id.previewView);
                mPreviewView.setBackground(shape);
                // COMPATIBLE mode draws through a TextureView, which takes part in the view
                // hierarchy like other views, including the shape background set above.
                mPreviewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);


                // The Handler is created on the UI thread, so the provider request runs on the
                // main looper 100 ms after the layout has been added.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(AppActivity.app1);
                        // The listener runs on the main executor, so bindPreview and
                        // bindToLifecycle run on the main thread. If getting the provider fails,
                        // the catch leaves the camera unbound.
                        cameraProviderFuture.addListener(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    cameraProvider = cameraProviderFuture.get();
                                    app1.bindPreview(cameraProvider);

                                } catch (ExecutionException | InterruptedException e) {

                                }
                            }
                        }, ContextCompat.getMainExecutor(AppActivity.app1));

                    }
                }, 100);
            }
        });
    }

    /**
     * Detaches the overlay and unbinds all camera use cases. Because view is checked for null, a
     * call with no overlay showing skips the removal.
     */
    public static void RemoveCamera() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(view != null) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    parent.removeView(view);
                    view = null;
                }

                if(cameraProvider != null) {
                    cameraProvider.unbindAll();
                }
            }
        });
    }

    /**
     * Builds a preview and an image analysis use case for the front lens and binds them to this
     * activity. mPreviewView must already be set by OpenCamera.
     */
    void bindPreview(@NonNull ProcessCameraProvider cameraProvider) {

        Preview preview = new Preview.Builder().build();
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build();

        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().build();

        // The HDR extension is enabled on the selector only when the device reports it as
        // available for the front lens.
        HdrImageCaptureExtender hdrImageCaptureExtender = HdrImageCaptureExtender.create(new ImageCapture.Builder());
        if (hdrImageCaptureExtender.isExtensionAvailable(cameraSelector)) {
            hdrImageCaptureExtender.enableExtension(cameraSelector);
        }

        preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());
        // Binds to this activity's own registry. CameraX streams only while that registry is at
        // least STARTED, where onStart has moved it.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);
    }

    /**
     * Checks for a flash, takes the first camera id in the list, and then switches the torch.
     * Devices without a flash get a short toast and nothing else changes.
     */
    public static void ShowTorchLight(final boolean isChecked) {

        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!app1.getApplicationContext().getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_CAMERA_FLASH)) {
                    Toast.makeText(app1.getApplicationContext(), "Oops! Flash feature is not available in this device...",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                mCameraManager = (CameraManager) app1.getSystemService(Context.CAMERA_SERVICE); // get the camera manager

                try {
                    mCameraId = mCameraManager.getCameraIdList()[0];
                    // Already on the UI thread here, so the runOnUiThread inside switchFlashLight
                    // runs at once.
                    switchFlashLight(isChecked);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Depends on mCameraManager and mCameraId, which ShowTorchLight sets. setTorchMode exists from
     * API 23, so on older devices the call does nothing.
     */
    public static void switchFlashLight(final boolean status) {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mCameraManager.setTorchMode(mCameraId, status); // status == true ? turn on torch : turn off torch
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a modal alert whose OK button cancels it. No state is changed.
     */
    public static void showNoFlashError() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final AlertDialog alert = new AlertDialog.Builder(app1).create();
                alert.setTitle("Oops!");
                alert.setMessage("Flash not available in this device...");
                alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alert.cancel();
                    }
                });
                alert.show();
            }
        });
    }
    //endregion

    //region Audio Recording

    public void getPermissionToRecordAudio() {

        // Follows the same check, request and recheck pattern as the other permissions, using
        // AUDIO_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, AUDIO_REQUEST_CODE);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            isAudioPermissionGranted = true;
        }
    }

    public static boolean isAudioPermissionGiven() {
        return isAudioPermissionGranted;
    }

    /**
     * Below API 23, audio permission comes at install, so the flag is set directly.
     */
    public static void RequestAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            app1.getPermissionToRecordAudio();
        } else {
            isAudioPermissionGranted = true;
        }
    }

    public static void startRecording() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Resetting the flags and the "SoundFinish" key means a new take starts with no
                // sound detected, and the game sees playback as not finished.
                isRecording = false;
                isRecordStarted = false;
                isRecordStopped = false;
                Cocos2dxHelper.setBoolForKey("SoundFinish", false);

                // Deletes every file in the recording folder, so only the take about to be made is
                // kept. The isDirectory check keeps dir.list from returning null here.
                File dir = new File(Cocos2dxHelper.getCocos2dxWritablePath() + "/UnicornPhone/");

                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(dir, children[i]).delete();
                    }
                }

                File direct = new File(Cocos2dxHelper.getCocos2dxWritablePath() + "/UnicornPhone");
                if (!direct.exists()) {
                    direct.mkdirs();
                }

                // The file name is the current time in milliseconds with a .3gp extension, inside
                // the folder just cleared.
                fileName = Cocos2dxHelper.getCocos2dxWritablePath() + "/UnicornPhone/" + System.currentTimeMillis() + ".3gp";

                recorder = new MediaRecorder();
                // MediaRecorder needs the audio source first, then the output format, then the
                // encoder and the output file, and prepare before start.
                recorder.reset();

                recorder.setAudioSamplingRate(44100);
                // 16 times 44100 is 705600 bits per second.
                recorder.setAudioEncodingBitRate(16 * 44100);

                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(fileName);

                try {
                    recorder.prepare();
                    recorder.start();
                    // Created only by the first recording. Every 100 ms it passes getMaxAmplitude,
                    // the peak since the previous call, to checkValue, unless recording is stopped
                    // or recorder has been set to null on the UI thread.
                    if (thread == null) {
                        // Polls the recorder's amplitude to detect whether any sound was captured
                        thread = new Thread() {
                            @Override
                            public void run() {
                                while (true) {
                                    try {
                                        sleep(100);
                                        if (!isRecordStopped) {
                                            if (recorder != null) {
                                                app1.checkValue(recorder.getMaxAmplitude());
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        };
                        thread.start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * isRecordStopped is set first so the polling thread stops reading. stop is called only after
     * an amplitude reading has marked the recorder as started, and release always follows.
     */
    public static void stopRecording() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isRecordStopped = true;
                if (recorder != null) {
                    if (isRecordStarted) {
                        isRecordStarted = false;
                        recorder.stop();
                    }

                    recorder.release();
                    recorder = null;
                }
            }
        });
    }

    /**
     * Plays the last take only if a loud sample was detected. Otherwise it sets "SoundFinish"
     * right away. A non-null player means playback is already running, and the call does nothing.
     */
    public static void playRecording() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!isRecording) {
                    Cocos2dxHelper.setBoolForKey("SoundFinish", true);
                    return;
                }

                if (player == null) {
                    player = new MediaPlayer();

                    try {
                        isRecording_Playing = false;

                        player.setDataSource(fileName);
                        player.prepare();

                        // The MediaPlayer is muted and only tracks the clip's length. The audible
                        // sound comes from SoundPool.
                        player.setVolume(0, 0);
                        sp = new SoundPool.Builder().setMaxStreams(1).build();
                        // The load is asynchronous. Both players start together in the
                        // load-complete callback.
                        soundID = sp.load(fileName, 0);
                        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                                player.start();
                                // A rate of 1.4 plays faster and higher. For a 5 second take the
                                // sound ends after about 3.6 s, while the muted player completes
                                // at 5 s, when "SoundFinish" is set and both are stopped.
                                sp.play(soundID, 1.0F, 1.0F, 0, 0, 1.4F);
                                isRecording_Playing = true;
                            }
                        });
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                isRecording_Playing = false;
                                Cocos2dxHelper.setBoolForKey("SoundFinish", true);
                                stopPlaying();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        player.release();
                        player = null;
                        Cocos2dxHelper.setBoolForKey("SoundFinish", true);
                    }
                }
            }
        });
    }

    /**
     * Each part is checked for null, so it can run with nothing playing, as it does from onPause.
     */
    public static void stopPlaying() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.stop();
                    player.release();
                    player = null;
                }

                if (sp != null) {
                    sp.stop(soundID);
                    sp.release();
                    sp = null;
                }
            }
        });
    }

    /**
     * Called from the polling thread with the peak amplitude on a 0 to 32767 scale. For example,
     * 800 marks the recorder as started only, while 2500 also marks that real sound was captured.
     * A reading of exactly 1100 changes nothing.
     */
    public void checkValue(int amplitude) {

        if (amplitude > 1100) {
            isRecordStarted = true;
            isRecording = true;
        } else if (amplitude < 1100) {
            isRecordStarted = true;
        }
    }

    /**
     * A polled getter for the window between playback starting and the muted player completing.
     */
    public static boolean isRecording_SoundPlaying() {
        return isRecording_Playing;
    }
    //endregion

    //region Lifecycle

    @Override
    public void onStart() {
        super.onStart();
        // The registry follows the activity into STARTED, so a camera bound later by OpenCamera
        // opens at once.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        Log.e("Camera", "Start");
    }

    @Override
    public void onStop() {
        // Back at CREATED, a bound camera closes while the activity is in the background.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    public void onPause() {
        // Recording and playback end whenever the activity leaves the foreground, so neither
        // carries on in the background.
        stopRecording();
        stopPlaying();
        super.onPause();

    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns the hand-driven registry, so owners that bind to this activity follow the
        // onStart and onStop states set above.
        return lifecycleRegistry;
    }
    //endregion

    //region ads

    public static void Show_Banner_Ad() {
        // GONE removes the banner from layout as well as from view. Show and hide touch only
        // visibility and the enabled state, and the loaded ad stays in place.
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottom_banner_adView.setVisibility(View.VISIBLE);
                bottom_banner_adView.setEnabled(true);
            }
        });
    }

    public static void Hide_Banner_Ad() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottom_banner_adView.setVisibility(View.GONE);
                bottom_banner_adView.setEnabled(false);
            }
        });
    }

    public static void Show_Box_Ad() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the box ad that onCreate loaded and hid.
                isBoxAdShowing = true;
                box_adView.setVisibility(View.VISIBLE);
                box_adView.setEnabled(true);
            }
        });
    }

    /**
     * Hides the box while keeping the view attached.
     */
    public static void Hide_Box_Ad() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isBoxAdShowing = false;
                box_adView.setVisibility(View.GONE);
                box_adView.setEnabled(false);
            }
        });
    }

    /**
     * Requests an interstitial and, once it loads, keeps it with callbacks attached. After a
     * dismissal the ad is dropped and a new one is requested. After a failed show it is only
     * dropped, and the next Show_Fullscreen_Ad starts a new load.
     */
    public static void Load_Interstitial_Ad() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(AppActivity.app1, Interstitial_ID, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitial = interstitialAd;
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                isFullAd_Showing = true;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                isFullAd_Showing = false;
                                interstitial = null;
                                Load_Interstitial_Ad();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                isFullAd_Showing = false;
                                interstitial = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                isFullAd_Showing = true;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load is not retried here. The next Show_Fullscreen_Ad call
                        // requests again.
                        interstitial = null;
                        isFullAd_Showing = false;
                    }
                });
            }
        });
    }

    /**
     * Shows a ready interstitial. When none is ready, it starts a load and shows nothing now, so a
     * later call can show the loaded ad.
     */
    public static void Show_Fullscreen_Ad() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitial != null) {
                    interstitial.show(AppActivity.app1);
                } else {
                    Load_Interstitial_Ad();
                }
            }
        });
    }

    /**
     * Requests a rewarded ad. is_video_loaded is cleared when the request starts and set only when
     * it succeeds, so a failed load leaves it false.
     */
    public static void Load_Video_AD() {

        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                is_video_loaded = false;

                AdRequest adRequest = new AdRequest.Builder().build();

                RewardedAd.load(AppActivity.app1, Rewarded_ID,
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.d("RewardVideo", loadAdError.getMessage());
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdLoaded(RewardedAd rewardedAd) {
                                mRewardedAd = rewardedAd;
                                is_video_loaded = true;

                                Log.d("RewardVideo", "Ad was loaded.");
                                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                    public void onAdClicked() {
                                        // Called when a click is recorded for an ad.

                                        isVideoAd_Showing = true;
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        isVideoAd_Showing = false;
                                        mRewardedAd = null;
                                        // Dismissal starts the next load, so a later Show_Video_AD
                                        // usually finds an ad ready.
                                        Load_Video_AD();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        isVideoAd_Showing = false;
                                        mRewardedAd = null;
                                        is_video_loaded = false;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.

                                        isVideoAd_Showing = true;
                                    }
                                });

                            }
                        });
            }
        });
    }

    /**
     * Shows the rewarded ad if one is loaded, with the reward flag reset first. The flag becomes
     * true only if the user earns the reward. With no ad ready, it shows a toast and starts a new
     * load.
     */
    public static void Show_Video_AD() {
        app1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedAd != null) {
                    is_reward_earned = false;
                    mRewardedAd.show(AppActivity.app1, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            is_reward_earned = true;
                        }
                    });
                } else {
                    Toast.makeText(AppActivity.app1.getApplicationContext(), "Video ad not available at this moment. Please try after sometimes.", Toast.LENGTH_SHORT).show();
                    Load_Video_AD();
                }
            }
        });
    }

    public static void showIconAd_Front(int x, final int y, int width, int height) {
    }

    public static void showIconAd_Back(int x, final int y, int width, int height) {
    }

    public static void RemoveIconAd_BackFront() {
    }

    /**
     * Reports whether the latest rewarded load succeeded and has not since failed to show.
     */
    public static boolean Is_Rewarded_Video_Loaded() {
        return is_video_loaded;
    }

    /**
     * Read after the ad closes to decide whether to grant the reward. It stays false when the
     * video was skipped.
     */
    public static boolean Is_Rewarded_Earned() {
        return is_reward_earned;
    }

    //endregion
}
