/*
 * Runs a front-camera recording screen where the user reads the four digits of the "number" extra
 * aloud, then broadcasts the video's path, size and duration and closes. Camera setup follows the
 * surface callbacks: once the surface has a size, the preview starts and the MediaRecorder is
 * configured on that camera. A separate timed chain starts from the SoundPlayer load callback: a
 * face-alignment prompt, a reading prompt 4 s later, then recording and the digit display 5 s
 * after that. A main-looper Handler and animator end listeners drive the digit loop through the
 * shared currentDigitIndex and bigNumAnimatorSet, and after the fourth digit the recording is
 * stopped. The back button, back key and home key leave through the same result broadcast, and
 * onDestroy releases the camera, sounds, pending callbacks and system mute.
 */
package com.quatarex.BHCore.BHCoreRecordVideo;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import unnamed.BHCoreFileUtils;

/**
 * Implements SurfaceHolder.Callback so the camera and recorder are set up only after the preview
 * surface exists and has a size.
 */
public class FaceRecordeActivity extends Activity implements SurfaceHolder.Callback {
    private static final String TAG = FaceRecordeActivity.class.getSimpleName();
    private AudioManager audioManager;

    private RelativeLayout backgroundLayout;
    private ImageView backButton;
    private CheckBox mutingCheckBox;
    private ImageView readyText;
    private ImageView readingWordImage;

    private ImageView shelterView;
    // 摄像预览
    private SurfaceView surfaceView;
    private RelativeLayout unreadWordLayout;
    // 读词准备提示
    private TextView commandText;
    private ImageView readingGif;
    private ImageView faceStarView0, faceStarView1, faceStarView2, faceStarView3;
    private TextView faceWordView0, faceWordView1, faceWordView2, faceWordView3;
    private ImageView readyTextChanged;
    /**
     * Both big-digit animators target readingWordImage; the fade-in one is reused inside every
     * bigNumAnimatorSet that playDigitAnimation builds.
     */
    private Animator bigTextFadeInAnimator;
    private Animator bigTextFadeOutAnimator;

    private SurfaceHolder surfaceHolder;
    private MediaRecorder mediaRecorder;

    private CamcorderProfile camcorderProfile;

    /**
     * Path of the .mp4 created in initialize; the recorder writes to it and sendResultAndFinish
     * reports it with its size and duration.
     */
    private String videoPath;
    private String packageName;
    /**
     * Digits to read, from the "number" intent extra; showFirstDigit proceeds only when it has
     * exactly four characters, and each character indexes digitResIds by its numeric value.
     */
    private String lipNumber;

    /**
     * Position of the digit being shown, 0 to 3; the fade-out listener advances it, and reaching 4
     * ends the recording.
     */
    private int currentDigitIndex = 0;
    /**
     * Rebuilt by playDigitAnimation for each digit, so a FADEIN message starts whichever set was
     * built last.
     */
    private AnimatorSet bigNumAnimatorSet;
    private AnimatorSet smallNumAnimatorSet;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; startPreview opens the camera only
     * while it is true.
     */
    private boolean surfaceReady = false;
    private long maxPictureArea = 0;

    private int cameraId;
    /**
     * Filled by computeVideoDuration; it keeps its previous value (0 before any success) when the
     * file cannot be read.
     */
    private long videoDurationMs;

    /**
     * Star and word views in digit order, so index i of each list belongs to the i-th character of
     * lipNumber.
     */
    private ArrayList<ImageView> faceStarViews = new ArrayList<>();
    private ArrayList<TextView> faceWordViews = new ArrayList<>();
    private static final int MESSAGE_BIG_NUM_STAY = 100;
    private static final int MESSAGE_BIG_NUM_FADEIN = 200;
    private static final int MESSAGE_BIG_NUM_FADEOUT = 300;
    /**
     * Drawable ids for digits 0 to 9 in order, so a digit's value is its index here.
     */
    private ArrayList<Integer> digitResIds = new ArrayList<Integer>();

    public Camera camera;
    /**
     * Chosen by choosePreviewSize and kept across calls; configureRecorder also uses it as the
     * video size when no camcorder profile is available.
     */
    Camera.Size previewSize = null;

    /**
     * Bound to the main looper, so the animator starts and view changes it triggers run on the UI
     * thread; returning false lets the Handler's own handleMessage run too.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_BIG_NUM_FADEIN: {
                    Log.d(TAG, "BIG NUM FADE IN");
                    // Plays the big digit fade-in together with the small star-to-digit swap for
                    // currentDigitIndex, as assembled by playDigitAnimation.
                    bigNumAnimatorSet.start();
                    break;
                }
                case MESSAGE_BIG_NUM_STAY: {
                    Log.d(TAG, "BIG NUM STAY");
                    if (currentDigitIndex < 8) {
                        // Makes the big digit visible for its hold period; showFirstDigit set it
                        // INVISIBLE before the first fade-in.
                        readingWordImage.post(new Runnable() {
                            @Override
                            public void run() {
                                readingWordImage.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    break;
                }
                case MESSAGE_BIG_NUM_FADEOUT: {
                    Log.d(TAG, "BIG NUM FADE OUT");
                    bigTextFadeOutAnimator.start();
                    break;
                }
            }
            // Redraws the background after every message, whichever case ran.
            backgroundLayout.invalidate();
            return false;
        }
    });

    /**
     * Each of these getters resolves a resource id by name at run time in this app's package, so
     * packageName must be set first, as onCreate does; Resources.getIdentifier returns 0 for an
     * unknown name.
     */
    private int getMipmapId(String mipmapName) {
        return getResources().getIdentifier(mipmapName, "mipmap", packageName);
    }

    private int getLayoutId(String layoutName) {
        return getResources().getIdentifier(layoutName, "layout", packageName);
    }

    private int getViewId(String viewName) {
        return getResources().getIdentifier(viewName, "id", packageName);
    }

    private int getAnimatorId(String viewName) {
        return getResources().getIdentifier(viewName, "animator", packageName);
    }

    /**
     * Leaves onAnimationEnd abstract, so each listener below implements only the end callback.
     */
    private static abstract class AnimatorEndAdapter implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator arg0) {
        }

        @Override
        public void onAnimationRepeat(Animator arg0) {
        }

        @Override
        public void onAnimationStart(Animator arg0) {
        }
    }

    /**
     * Called from startFaceAlignment; the size check keeps a repeated call from appending a second
     * set of ten ids, while both big-digit animators are inflated anew each time.
     */
    private void initAnimators() {
        if (digitResIds.size() == 0) {
            digitResIds.add(getMipmapId("wbcf_num0"));
            digitResIds.add(getMipmapId("wbcf_num1"));
            digitResIds.add(getMipmapId("wbcf_num2"));
            digitResIds.add(getMipmapId("wbcf_num3"));
            digitResIds.add(getMipmapId("wbcf_num4"));
            digitResIds.add(getMipmapId("wbcf_num5"));
            digitResIds.add(getMipmapId("wbcf_num6"));
            digitResIds.add(getMipmapId("wbcf_num7"));
            digitResIds.add(getMipmapId("wbcf_num8"));
            digitResIds.add(getMipmapId("wbcf_num9"));
        }
        bigTextFadeInAnimator = AnimatorInflater.loadAnimator(this, getAnimatorId("wbcf_big_text_fadein_animator"));
        bigTextFadeInAnimator.setTarget(readingWordImage);
        // When the big digit has faded in, it is shown, its fade-out starts 1000 ms later and, for
        // the first three positions, the next fade-in starts at 1200 ms. Trace: indexes 0, 1 and 2
        // each schedule a next fade-in, and index 3 schedules none, so four digits are shown. The
        // next fade-in relies on the fade-out listener having advanced the index and rebuilt
        // bigNumAnimatorSet within those 200 ms.
        bigTextFadeInAnimator.addListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handler.sendEmptyMessage(MESSAGE_BIG_NUM_STAY);

                handler.postDelayed(new Runnable() {
                    public void run() {
                        handler.sendEmptyMessage(MESSAGE_BIG_NUM_FADEOUT);
                    }
                }, 1000);

                if (currentDigitIndex < 3) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            handler.sendEmptyMessage(MESSAGE_BIG_NUM_FADEIN);
                        }
                    }, 1200);
                }
            }
        });

        bigTextFadeOutAnimator = AnimatorInflater.loadAnimator(this.getApplicationContext(), getAnimatorId("wbcf_big_text_fadeout_animator"));
        bigTextFadeOutAnimator.setTarget(readingWordImage);
        // Advances to the next position: for indexes 1 to 3 it loads that digit's image and
        // rebuilds bigNumAnimatorSet for the next FADEIN; at 4 it stops the recording 500 ms
        // later.
        bigTextFadeOutAnimator.addListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                currentDigitIndex++;
                if (currentDigitIndex < 4) {
                    int resId = 0;
                    // Character.getNumericValue maps '7' to 7, which picks digitResIds.get(7); a
                    // non-digit character yields an index outside 0 to 9, the exception is caught
                    // here and resId stays 0.
                    try {
                        resId = digitResIds.get(Character.getNumericValue(lipNumber.charAt(currentDigitIndex)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    readingWordImage.setImageResource(resId);
                    playDigitAnimation(currentDigitIndex);
                } else {
                    Log.d(TAG, "stop Record and upload!");
                    Handler handler = FaceRecordeActivity.this.handler;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            finishRecording();
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Builds the animation for digit position index: the star there fades out, its end listener
     * writes the index-th character of lipNumber into the word view, then the word view fades in;
     * this pair runs alongside the big fade-in inside a new bigNumAnimatorSet.
     */
    private void playDigitAnimation(final int index) {
        final TextView wordView = faceWordViews.get(index);
        ImageView starView = faceStarViews.get(index);

        Animator animator1 = AnimatorInflater.loadAnimator(this, getAnimatorId("wbcf_small_text_fadein_animator"));
        animator1.setTarget(wordView);

        Animator animator2 = AnimatorInflater.loadAnimator(this, getAnimatorId("wbcf_small_text_fadeout_animator"));
        animator2.setTarget(starView);
        animator2.addListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The guard keeps charAt within the four positions of lipNumber.
                if (index < 4) {
                    final String text = String.valueOf(lipNumber.charAt(index));
                    // runOnUiThread runs the update at once when the listener is already on the UI
                    // thread and posts it otherwise.
                    FaceRecordeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wordView.setText(text);
                        }
                    });
                }
            }
        });
        smallNumAnimatorSet = new AnimatorSet();
        smallNumAnimatorSet.playSequentially(animator2, animator1);
        bigNumAnimatorSet = new AnimatorSet();
        bigNumAnimatorSet.playTogether(bigTextFadeInAnimator, smallNumAnimatorSet);
    }

    /**
     * Runs at the end of onCreate, after every view is bound, since it sets listeners on those
     * views; the receiver registered here is unregistered in onDestroy.
     */
    private void initialize() {
        videoPath = BHCoreFileUtils.createFile(this, "video", ".mp4").getAbsolutePath();

        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeDialogReceiver, filter);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // lipNumber stays null when there is no intent or no "number" extra; the reading phase
        // then starts recording but shows no digits.
        Intent intent = getIntent();
        if (intent != null) {
            lipNumber = intent.getStringExtra("number");

        }
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);

        // From here the surface callbacks drive camera setup: surfaceChanged starts the preview
        // and configures the recorder once the surface has a size.
        surfaceHolder.addCallback(this);

        // Created here, configured in configureRecorder and started in startRecording, whose
        // prepare must follow that configuration.
        mediaRecorder = new MediaRecorder();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResultAndFinish();
            }
        });

        // Mutes or unmutes the system stream with the box; onDestroy unmutes it again so the
        // setting does not outlive the screen.
        mutingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (audioManager != null) {
                    if (isChecked) {
                        audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    } else {
                        audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                    }
                }
            }
        });

        // Each load-complete callback from SoundPlayer starts the face-alignment sequence, so the
        // prompts begin only once a sound is loaded.
        SoundPlayer.init(this, new SoundPlayer.SoundLoadListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                startFaceAlignment();
            }
        });

    }

    /**
     * Shows the alternate ready image at once, then after 5000 ms starts recording and switches to
     * the reading layout with the animated image and the first digit; with the 4000 ms in
     * startFaceAlignment, recording begins about 9 s after the sound loads.
     */
    private void startReadingPhase() {
        //开始录像
        shelterView.setVisibility(View.VISIBLE);
        readyText.setVisibility(View.GONE);
        readyTextChanged.setVisibility(View.VISIBLE);

        Handler handler = this.handler;
        handler.postDelayed(new Runnable() {
            public void run() {

                startRecording();
                commandText.setVisibility(View.GONE);
                readingWordImage.setVisibility(View.VISIBLE);
                unreadWordLayout.setVisibility(View.VISIBLE);
                readyTextChanged.setVisibility(View.GONE);
                readyText.setVisibility(View.GONE);
                readingGif.setVisibility(View.VISIBLE);
                // The image in readingGif must be an AnimationDrawable, or this cast throws.
                AnimationDrawable animation = (AnimationDrawable) readingGif.getDrawable();
                animation.start();
                if (lipNumber != null) {
                    showFirstDigit();
                }
            }
        }, 5000);

    }

    /**
     * Resets the digit display (stars opaque, words transparent, index 0) and builds the first
     * digit's animation before any FADEIN message exists, then after 4000 ms plays the second
     * prompt and moves on to startReadingPhase.
     */
    private void startFaceAlignment() {
        commandText.setText("保持正脸对准框内");
        SoundPlayer.play(1);
        unreadWordLayout.setVisibility(View.GONE);
        readyText.setVisibility(View.GONE);
        readyTextChanged.setVisibility(View.GONE);
        readingWordImage.setVisibility(View.GONE);
        readingGif.setVisibility(View.INVISIBLE);
        shelterView.setVisibility(View.GONE);
        for (int i = 0; i < faceStarViews.size(); ++i) {
            faceStarViews.get(i).setAlpha(1.0f);
        }

        for (int i = 0; i < faceWordViews.size(); ++i) {
            faceWordViews.get(i).setAlpha(0f);
        }

        currentDigitIndex = 0;
        initAnimators();
        playDigitAnimation(currentDigitIndex);
        Handler handler = this.handler;
        handler.postDelayed(new Runnable() {
            public void run() {
                //开始录像准备
                commandText.setText("请用普通话读出屏幕上的数字");
                SoundPlayer.play(2);
                startReadingPhase();

            }
        }, 4000);
    }

    /**
     * Loads the first digit's image but keeps it INVISIBLE until the STAY message, then sends
     * FADEIN to start the loop that the initAnimators listeners continue; for any other length it
     * only logs, and nothing then schedules finishRecording.
     */
    private void showFirstDigit() {
        String lipStr = lipNumber;
        if (lipStr != null && lipStr.length() == 4) {
            int resId = 0;
            Log.d(TAG, "lipStr.charAt(0)= " + lipStr.charAt(0));
            resId = digitResIds.get(Character.getNumericValue(lipStr.charAt(0)));
            readingWordImage.setImageResource(resId);
            readingWordImage.setVisibility(View.INVISIBLE);
            Log.d(TAG, "--------------MESSAGE_BIG_NUM_BEGIN-----------------");
            handler.sendEmptyMessage(MESSAGE_BIG_NUM_FADEIN);
        } else {
            Log.e(TAG, "lipStr length is " + lipNumber);
        }
    }

    /**
     * Opens the camera only when none is held and surfaceCreated has run, so later surfaceChanged
     * calls return early. It then sizes the preview to the surface, rotates the display by 90
     * degrees for portrait and attaches the holder before starting the preview.
     */
    private void startPreview(int width, int height) {
        // cameraId is set before the early return; chooseCamcorderProfile reads it later.
        cameraId = findFrontCameraId();
        if (camera != null || !surfaceReady) {
            Log.d(TAG, "startPreview will return");
            return;
        }
        camera = Camera.open(cameraId);
        Camera.Parameters params = camera.getParameters();
        params.set("orientation", "portrait");
        List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();
        for (Camera.Size pictureSize : pictureSizes) {
            if (pictureSize.height * pictureSize.width > maxPictureArea) {
                maxPictureArea = pictureSize.height * pictureSize.width;
            }
        }

        choosePreviewSize(width, height, params);
        params.setPreviewSize(previewSize.width, previewSize.height);
        camera.setDisplayOrientation(90);
        camera.setParameters(params);
        // A failed setPreviewDisplay is only logged, and startPreview is still called.
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
        camera.startPreview();
    }

    /**
     * prepare and start run only while the recorder has not been released; a failure in either is
     * logged, and the reading phase goes on.
     */
    private void startRecording() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * The holder is detached before stopPreview and release, and camera is nulled so a later
     * startPreview can open it again.
     */
    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(null);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Stops the recording after the last digit, hides the preview and reading views, shows the
     * completion text and hands over to sendResultAndFinish. If stop throws IllegalStateException,
     * a fresh MediaRecorder replaces the old reference so the release below has an object to call.
     */
    private void finishRecording() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (IllegalStateException e) {
                mediaRecorder = null;
                mediaRecorder = new MediaRecorder();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // surfaceView is null once surfaceDestroyed has run.
        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
        }
        backgroundLayout.setVisibility(View.GONE);
        unreadWordLayout.setVisibility(View.GONE);
        readingGif.setVisibility(View.GONE);
        commandText.setVisibility(View.VISIBLE);
        commandText.setText("录制完毕");

        sendResultAndFinish();
    }

    /**
     * Returns the index of the first front-facing camera, or -1 when there is none.
     */
    private int findFrontCameraId() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraNum = Camera.getNumberOfCameras();
        for (int camIndex = 0; camIndex < cameraNum; ++camIndex) {
            Camera.getCameraInfo(camIndex, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return camIndex;
            }
        }
        return -1;
    }

    /**
     * Prefers 480p, then 720p, then the device's highest profile for cameraId.
     */
    private void chooseCamcorderProfile() {
        if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)) {
            camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P);

        } else if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)) {
            camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P);
        } else {
            camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
        }

    }

    /**
     * Reads the duration by preparing a MediaPlayer on the recorded file; any failure leaves
     * videoDurationMs unchanged, and the player is released either way.
     */
    private void computeVideoDuration() {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(videoPath);
            mp.prepare();
            videoDurationMs = mp.getDuration();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mp.release();
        }
    }

    /**
     * Keeps the largest-area supported size that fits within the surface's width and height.
     * Example: for a 1080 by 1920 surface, 640x480 (307,200) and 960x720 (691,200) both fit, so
     * 960x720 wins, while 1920x1080 is skipped because 1920 exceeds 1080. If none fits,
     * previewSize keeps its prior value, null on the first call.
     */
    private void choosePreviewSize(int width, int height, Camera.Parameters parameters) {
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width <= width && size.height <= height) {
                if (previewSize == null) {
                    previewSize = size;
                } else if (size.width * size.height > previewSize.width * previewSize.height) {
                    previewSize = size;
                }
            }
        }
    }

    /**
     * Called from surfaceChanged right after startPreview. The camera is unlocked so the recorder
     * can take it, and the setters follow MediaRecorder's required order: camera and sources, then
     * format or whole profile, encoders and size, then preview surface and output file; prepare is
     * left to startRecording. Any failure shows its message in a toast.
     */
    public void configureRecorder() {
        try {
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOrientationHint(270);
            chooseCamcorderProfile();

            // Taken only if CamcorderProfile.get returned null: MPEG-4 with H.264 at the preview
            // size, 30 fps and 3 * 1024 * 1024 = 3,145,728 bits per second.
            if (camcorderProfile == null) {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mediaRecorder.setVideoSize(previewSize.width, previewSize.height);
                mediaRecorder.setVideoFrameRate(30);
                mediaRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);
            } else {
                mediaRecorder.setProfile(camcorderProfile);
            }
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.setOutputFile(videoPath);

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Listens for the close-system-dialogs broadcast; a "homekey" reason ends the screen with the
     * same result broadcast as the back button.
     */
    public BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    sendResultAndFinish();
                } else if (TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {

                }
            }
        }
    };

    @Override
    // 按返回键时退出
    public void onBackPressed() {
        sendResultAndFinish();
    }

    /**
     * Shared exit for the back button, back key, home key and a finished recording: it measures
     * the file, reads its duration and broadcasts both with the path before finishing. Integer
     * division drops the fraction, so 4,500 ms is reported as "4s" in videoDuration, while
     * videoDurationLong carries the raw 4500.
     */
    public void sendResultAndFinish() {

        String fileSize = BHCoreFileUtils.getFileSize(videoPath);
        computeVideoDuration();
        String videoDuration = videoDurationMs / 1000 + "s";
        Intent intent = new Intent();
        intent.setAction("action.recordFaceVideoNum");
        intent.putExtra("videoSize", fileSize);
        intent.putExtra("videoDuration", videoDuration);
        intent.putExtra("videoFilePath", videoPath);
        intent.putExtra("videoDurationLong", videoDurationMs);
        sendBroadcast(intent);
        FaceRecordeActivity.this.finish();
    }

    /**
     * packageName is set before any id lookup because every getter needs it; the views are then
     * bound by name, the star and word views are listed in digit order, and initialize sets up the
     * rest.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = this.getPackageName();
        setContentView(getLayoutId("activity_face_record"));
        backButton = (ImageView) findViewById(getViewId("iv_back"));
        mutingCheckBox = (CheckBox) findViewById(getViewId("cb_muting"));
        surfaceView = (SurfaceView) findViewById(getViewId("surfaceview"));
        backgroundLayout = (RelativeLayout) findViewById(getViewId("avd_background_main"));
        shelterView = (ImageView) findViewById(getViewId("avd_shelter"));
        commandText = (TextView) findViewById(getViewId("avd_face_command"));
        unreadWordLayout = (RelativeLayout) findViewById(getViewId("avd_unReadWord"));
        faceWordView0 = (TextView) findViewById(getViewId("avd_faceWord0"));
        faceWordView1 = (TextView) findViewById(getViewId("avd_faceWord1"));
        faceWordView2 = (TextView) findViewById(getViewId("avd_faceWord2"));
        faceWordView3 = (TextView) findViewById(getViewId("avd_faceWord3"));
        readingWordImage = (ImageView) findViewById(getViewId("ivReadingWord"));
        readyText = (ImageView) findViewById(getViewId("avd_ready_text"));
        readyTextChanged = (ImageView) findViewById(getViewId("avd_ready_text_changed"));
        readingGif = (ImageView) findViewById(getViewId("avd_reading_gif"));
        faceStarView0 = (ImageView) findViewById(getViewId("avd_faceStar0"));
        faceStarView1 = (ImageView) findViewById(getViewId("avd_faceStar1"));
        faceStarView2 = (ImageView) findViewById(getViewId("avd_faceStar2"));
        faceStarView3 = (ImageView) findViewById(getViewId("avd_faceStar3"));

        surfaceView.setVisibility(View.VISIBLE);
        faceStarViews.add(faceStarView0);
        faceStarViews.add(faceStarView1);
        faceStarViews.add(faceStarView2);
        faceStarViews.add(faceStarView3);

        faceWordViews.add(faceWordView0);
        faceWordViews.add(faceWordView1);
        faceWordViews.add(faceWordView2);
        faceWordViews.add(faceWordView3);
        initialize();
    }

    /**
     * Removing all handler callbacks cancels pending delayed steps, such as the 4000 and 5000 ms
     * prompts, the digit timers and the 500 ms finishRecording, so none runs after destroy. The
     * receiver is unregistered outside the try so that step runs even when a cleanup call throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            SoundPlayer.release();
            if (surfaceHolder != null) {
                surfaceHolder.removeCallback(this);
            }
            releaseCamera();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            if (audioManager != null) {
                audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(closeDialogReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady = true;

    }

    /**
     * Runs once the surface has a size and again on each size change; startPreview returns early
     * while a camera is held, but configureRecorder runs every time.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        startPreview(width, height);
        configureRecorder();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        // The recorder is stopped and released here, so later startRecording and finishRecording
        // calls skip it because it is null.
        surfaceReady = false;
        // Nulling surfaceView makes finishRecording skip hiding it; a failing stop below is only
        // logged, and release still runs.
        surfaceView = null;
        this.surfaceHolder = null;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "stop failed: " + e.getMessage());
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
