package belvitec.engVarta.app

import D.D_2
import D.F_2
import D.G_2
import D.o_2
import F.A0_2
import F.C0_2
import F.Y_2
import F.d0_2
import F.f0_2
import I.q_2
import Lf.n_2
import U.A_2
import U.B
import U.E_2
import U.M_2
import U.S_2
import U.U_2
import U.V_2
import U.i_2
import U.s_2
import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.support.v4.media.session.g_2
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.google.firebase.messaging.r_2
import f2.h_2
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import belvitec.engVarta.app.Activities.BaseActivity
import belvitec.engVarta.app.Helper.AppController
import belvitec.engVarta.app.Helper.Utilities
import belvitec.engVarta.app.databinding.ActivityCameraXBinding

class CameraX : BaseActivity() {

    private lateinit var viewBinding: ActivityCameraXBinding

    private var videoCapture: M_2<B>? = null
    private var recording: E_2? = null

    private lateinit var cameraExecutor: ExecutorService

    private var imageCapture: F_2? = null

    private var cameraProviderFuture: s8.c_2<*>? = null

    private var recordingStartTime: Long = 0

    private var minTimeLimit: Long = 0
    private var maxTimeLimit: Long = 0

    private var reverseTime: Boolean = false

    private var isTimerRunning: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate() called with: savedInstanceState = $savedInstanceState")


        viewBinding = ActivityCameraXBinding.inflate(layoutInflater)

        setContentView(viewBinding.root)

        // Request permissions
        if (allPermissionsGranted()) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS)
        }

        // Set up the listeners for button
        viewBinding.imageCaptureButton.setOnClickListener {
            onImageButtonClick(it)
        }
        viewBinding.videoCaptureButton.setOnClickListener {
            onVideoButtonClick(it)
        }

        viewBinding.closeCamera.setOnClickListener {
            onCloseClick(it)
        }

        cameraExecutor = Executors.newSingleThreadExecutor()

        val extras = intent.extras
        if (extras != null) {

            // A missing "photo" extra reads as false, which selects video mode.
            val isPhoto = extras.getBoolean("photo")

            if (isPhoto) {
                viewBinding.imageCaptureButton.visibility = View.VISIBLE
                viewBinding.videoCaptureButton.visibility = View.GONE
                viewBinding.videoTimerTextView.visibility = View.GONE
            } else {
                viewBinding.imageCaptureButton.visibility = View.GONE
                viewBinding.videoCaptureButton.visibility = View.VISIBLE
                viewBinding.videoTimerTextView.visibility = View.VISIBLE

                reverseTime = extras.getBoolean("reverse_timer", false)

                // Missing limits default to 0. A max of 0 is treated by the timer as no maximum.
                minTimeLimit = extras.getInt("min_duration", 0).toLong()
                maxTimeLimit = extras.getInt("max_duration", 0).toLong()
            }

        }
    }

    private fun onImageButtonClick(view: View) {
        takePhoto()
    }

    private fun onVideoButtonClick(view: View) {
        captureVideo()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun takePhoto() {
        Log.d(TAG, "takePhoto() called")
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        // Create time stamped name and MediaStore entry.
        val name = SimpleDateFormat(FILENAME_FORMAT, Locale.US)
            .format(System.currentTimeMillis())
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH is a column only from API 29 (above P). Older devices save to the
            // default location.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CameraX-Image")
            }
        }

        // Create output options object which contains file + metadata
        val outputOptions = r_2(
            contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.G(
            outputOptions,
            h_2.getMainExecutor(this),
            object : D_2 {
                override fun onError(exc: G_2) {
                    Log.e(TAG, "Photo capture failed: ${exc.message}", exc)
                }

                override fun onImageSaved(output: D.E_2) {
                    val msg = "Photo capture succeeded: ${output.a}"
                    Toast.makeText(baseContext, msg, Toast.LENGTH_SHORT).show()
                    Log.d(TAG, msg)
                }
            }
        )
    }

    private fun captureVideo() {
        Log.d(TAG, "captureVideo() called")
        val videoCapture = this.videoCapture ?: return

        // Disabled until the recorder answers. Only the too-early branch below and the start or
        // finalize events re-enable it, so taps in between are dropped.
        viewBinding.videoCaptureButton.isEnabled = false

        // A non-null recording makes this press a stop. Otherwise it starts a new recording.
        val curRecording = recording
        if (curRecording != null) {
            // Check if the minimum time limit is reached
            val currentDuration: Long = (System.currentTimeMillis() - recordingStartTime) / 1000L

            if (currentDuration < minTimeLimit) {
                Toast.makeText(
                    this,
                    "Please wait until $minTimeLimit seconds to stop the recording.",
                    Toast.LENGTH_SHORT
                ).show()
                viewBinding.videoCaptureButton.isEnabled = true
                return
            }

            // Stop the current recording session.
            curRecording.close()
            recording = null

            // The timer object exists only after startTimerForVideo, and isTimerRunning turns true
            // only on its first tick. This guard keeps a fast stop from touching an unset
            // lateinit.
            if (isTimerRunning) {
                stopTimerForVideo()
            }
            return
        }

        // create and start a new recording session
        val name = SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis())


        // Videos go to the app's private files directory rather than MediaStore. mkdir creates one
        // level, which is enough because filesDir is the parent.
        val fileDir = File(AppController.getContext().filesDir, "Videos")
        if (!fileDir.exists()) fileDir.mkdir()
        val myFile = File(fileDir, "$name.mp4")

        // File output options for the new video
        if ("".isNotEmpty()) {
            throw IllegalStateException("Missing required properties:")
        }
        val outputOptions = U.m_2(U.d_2(0L, 0L, myFile))
        val recorder: B = videoCapture.G()
        val context: Context = q_2.h(this)

        // Audio is recorded only when the permission has been granted
        val audioEnabled: Boolean
        // Audio is enabled only when the permission is granted. Both this activity and the context
        // from q_2.h are checked, and a mismatch throws SecurityException.
        if (n_2.l(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (n_2.l(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                throw SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.")
            }
            g_2.g(
                "The Recorder this recording is associated to doesn't support audio.",
                (B.k(recorder.z) as U.e_2).b.e != 0
            )
            audioEnabled = true
        } else {
            audioEnabled = false
        }

        val mainExecutor = h_2.getMainExecutor(this)
        g_2.f(mainExecutor, "Listener Executor can't be null.")

        // Register the pending recording with the recorder according to its current state
        var activeRecording: i_2? = null
        var errorCode = 0
        var error: IOException? = null
        // The id is bumped under the recorder's lock. The state is read under that same lock, so
        // both reflect one consistent snapshot.
        val recordingId = synchronized(recorder.f) {
            val id = recorder.m + 1L
            recorder.m = id
            when (recorder.h.ordinal) {
                0, 3, 6, 7, 8 -> {
                    val state = recorder.h
                    if (state == A_2.IDLING) {
                        g_2.g(
                            "Expected recorder to be idle but a recording is either pending or in progress.",
                            recorder.k == null && recorder.l == null
                        )
                    }
                    try {
                        val pendingRecording = i_2(
                            outputOptions,
                            mainExecutor,
                            { event: V_2 -> onVideoRecordEvent(event) },
                            audioEnabled,
                            id
                        )
                        pendingRecording.c(context)
                        recorder.l = pendingRecording
                        val currentState = recorder.h
                        if (currentState == A_2.IDLING) {
                            recorder.A(A_2.PENDING_RECORDING)
                            recorder.c.execute(s_2(recorder, 0))
                        } else if (currentState == A_2.ERROR) {
                            recorder.A(A_2.PENDING_RECORDING)
                            recorder.c.execute(s_2(recorder, 1))
                        } else {
                            recorder.A(A_2.PENDING_RECORDING)
                        }
                    } catch (e: IOException) {
                        error = e
                        errorCode = 5
                    }
                }
                // A recording is already pending here. Setting activeRecording makes the check
                // after the lock throw, so a second press never replaces it.
                1, 2 -> {
                    activeRecording = recorder.l!!
                }
                // A recording is already active. This is handled the same way as the pending case.
                4, 5 -> {
                    activeRecording = recorder.k
                }
            }
            id
        }

        if (activeRecording != null) {
            throw IllegalStateException("A recording is already in progress. Previous recordings must be stopped before a new recording can be started.")
        }

        recording = if (errorCode != 0) {
            Ge.h_2.q("Recorder", "Recording was started when the Recorder had encountered error $error")
            recorder.i(
                i_2(
                    outputOptions,
                    mainExecutor,
                    { event: V_2 -> onVideoRecordEvent(event) },
                    audioEnabled,
                    recordingId
                ),
                errorCode
            )
            E_2(recorder, recordingId, outputOptions, true)
        } else {
            E_2(recorder, recordingId, outputOptions, false)
        }
    }

    private fun onVideoRecordEvent(event: V_2) {
        if (event is U_2) {
            // The start time is taken when the recorder reports the start, not when the button is
            // pressed. The minimum-duration check measures from here.
            recordingStartTime = System.currentTimeMillis()
            viewBinding.videoCaptureButton.apply {
                setImageResource(R.drawable.ic_baseline_stop_24)
                isEnabled = true
            }
            startTimerForVideo()
        } else if (event is S_2) {
            // A non-zero code is a failed finalize. The recording is dropped and nothing is
            // returned to the caller.
            if (event.c != 0) {
                recording?.close()
                recording = null
                Log.e(TAG, "Video capture ends with error: ${event.c}")
            } else {
                hideProgressDialog()
                val videoTime = Utilities.getVideoFileDuration(event.b.a)
                handleFinalizeEvent(videoTime, event.b.a)
            }

            viewBinding.videoCaptureButton.apply {
                setImageResource(R.drawable.ic_baseline_videocam_24)
                isEnabled = true
            }

            // This runs after every finalize, success or error. Finalize only follows a start
            // event, and a start event always starts the timer first.
            stopTimerForVideo()
        }
    }

    private fun handleFinalizeEvent(videoTime: Long, videoFileUri: Uri) {
        // isTimerRunning is true once the timer has ticked and false only after onFinish. A stop
        // pressed by the user is judged against the limits, and a stop forced by the timer is not.
        if (isTimerRunning && videoTime < minTimeLimit - 1) {
            showAlert(
                "Video is too short!",
                "The video should be of $minTimeLimit seconds duration"
            )
        } else if (isTimerRunning && videoTime in (minTimeLimit - 1)..maxTimeLimit) {
            val resultIntent = Intent().apply {
                putExtra("video_file_uri_string", videoFileUri.toString())
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            showAlert(
                "Time limit reached!",
                "Maximum allowed time limit has been reached.",
                videoFileUri
            )
        }
    }

    private fun showAlert(title: String, msg: String, data: Uri? = null) {

        // Displaying Alert Message
        val alertDialogBuilder = j.g_2(this)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.a.g = msg
        alertDialogBuilder.b("Record again") { dialog, which ->
            onAlertResetClick(dialog, which)
        }

        alertDialogBuilder.a("Cancel") { dialog, which ->
            onAlertCloseClick(dialog, which)
        }

        // Upload appears only when a file URI is passed, which happens only in the time-limit
        // case.
        if (data != null) {
            alertDialogBuilder.a("Upload") { dialog, which ->
                onAlertUploadClick(data, dialog, which)
            }
        }
        alertDialogBuilder.create().show()
    }

    private fun onAlertCloseClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        finish()
    }

    private fun onAlertUploadClick(data: Uri, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val resultIntent = Intent().apply {
            putExtra("video_file_uri_string", data.toString())
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Only the label is reset. recording is already null and the button is re-enabled, so the next
     * press starts fresh.
     */
    private fun onAlertResetClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        viewBinding.videoTimerTextView.text = "00:00"
    }

    /**
     * Initiate neccessary operations to start camera
     */
    private fun startCamera() {
        Log.d(TAG, "startCamera() called")
        val provider = T.e_2.e
        // The provider future is created once under the provider's lock and cached in provider.b.
        // Later calls reuse the same future.
        val instanceFuture = synchronized(provider.a) {
            var future = provider.b
            if (future == null) {
                val cameraXInstance = D.s_2(this)
                future = I8.b_2.h(C.f_2(7, provider, cameraXInstance))
                provider.b = future
            }
            future
        }
        val transformFunction = T.d_2(this, 0)
        val directExecutor = S.e_2.l()
        val providerFuture = K.g_2.i(instanceFuture, g4.c_2(transformFunction, 10), directExecutor)

        // The listener runs on the main executor, so binding and view access happen on the UI
        // thread.
        providerFuture.c(Runnable {
            onCameraProviderReady(providerFuture)
        }, h_2.getMainExecutor(this))
    }

    private fun onCameraProviderReady(future: s8.c_2<*>) {
        val cameraProvider = future.get() as T.e_2

        // Preview shown in the view finder
        val previewBuilder = th.a_2(2)
        val previewConfig = f0_2(d0_2.i(previewBuilder.a as Y_2))
        F.Q_2.D(previewConfig)
        val preview = D.Q_2(previewConfig)
        preview.n = D.Q_2.t
        preview.D(viewBinding.viewFinder.surfaceProvider)

        viewBinding.viewFinder.setScaleType(e0.i_2.FILL_CENTER)
        viewBinding.viewFinder.setImplementationMode(e0.f_2.COMPATIBLE)

        // Recorder with a single quality and its fallback
        val recorderExecutor = B.f0
        val mediaSpec = U.a_2.a().l()
        val videoSpec = U.l_2.a().o()
        val quality = U.h_2.g
        val fallbackStrategy = U.c_2(quality, 1)
        g_2.f(quality, "quality cannot be null")
        // Quality is validated before building the selector. An unsupported value fails here, not
        // at bind time.
        val isValidQuality = U.h_2.j.contains(quality)
        g_2.b("Invalid quality: $quality", isValidQuality)
        val qualitySelector = L3.c_2(Collections.singletonList(quality), fallbackStrategy)
        val videoSpecBuilder = s5.k(6)
        videoSpecBuilder.b = videoSpec.a
        videoSpecBuilder.c = videoSpec.b
        videoSpecBuilder.d = videoSpec.c
        videoSpecBuilder.e = videoSpec.d
        videoSpecBuilder.b = qualitySelector
        val recorderVideoSpec = videoSpecBuilder.o()
        val fullBackRecorder = B(U.e_2(recorderVideoSpec, mediaSpec, -1), recorderExecutor, recorderExecutor)

        // Video capture use case for the recorder
        val videoCaptureBuilder = C.g_2(fullBackRecorder)
        val videoCaptureConfig = videoCaptureBuilder.b
        videoCaptureConfig.m(A0_2.R, C0_2.VIDEO_CAPTURE)
        videoCapture = M_2<B>(V.a_2(d0_2.i(videoCaptureConfig)))

        imageCapture = g4.d_2(3).d()

        // Camera selector used for binding
        val cameraSelector = o_2()
        cameraSelector.a = linkedSetOf(F.U_2(0))

        try {

            // Unbind use cases before rebinding
            cameraProvider.c()

            // Bind use cases to camera
            cameraProvider.a(
                this, cameraSelector, preview, videoCapture
            )

        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    private fun startTimerForVideo() {
        Log.d(TAG, "startTimerForVideo() called")
        // Dividing by 1000 keeps limit * 1000 inside a Long, so an unlimited count cannot
        // overflow.
        val limit = if (maxTimeLimit == 0L) {
            // No maximum: the largest count whose milliseconds still fit in a Long
            Long.MAX_VALUE / 1000L
        } else {
            viewBinding.videoTimerTextView.text = Utilities.milliSecondsToTimer(maxTimeLimit)
            // One extra second so the countdown can reach the full maximum before onFinish. With a
            // 30 s max the timer runs 31000 ms.
            maxTimeLimit + 1
        }
        // The timer is held in the companion object, so it is shared by every instance of this
        // activity.
        timer = object : CountDownTimer(limit * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                isTimerRunning = true
                if (reverseTime)
                    viewBinding.videoTimerTextView.text = Utilities.milliSecondsToTimer(
                        millisUntilFinished
                    )
                else
                    viewBinding.videoTimerTextView.text = Utilities.milliSecondsToTimer(
                        (limit - millisUntilFinished / 1000L) * 1000
                    )
            }

            override fun onFinish() {
                // Cleared before captureVideo so its stop branch skips cancelling a finished
                // timer. handleFinalizeEvent then sees no running timer and shows the time-limit
                // alert.
                isTimerRunning = false
                // Time is up: this stops the recording
                viewBinding.videoTimerTextView.text = "00:00"
                captureVideo()
            }
        }
        timer.start()
    }

    private fun stopTimerForVideo() {
        Log.d(TAG, "stopTimerForVideo() called")
        timer.cancel()
    }

    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        Log.d(TAG, "allPermissionsGranted() called")
        h_2.checkSelfPermission(
            baseContext, it
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy() called")
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = $requestCode, permissions = $permissions, grantResults = $grantResults")
        // When permission is denied, the activity closes, because there is no camera path without
        // it.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCamera()
            } else {
                Toast.makeText(
                    this,
                    "Permissions not granted by the user.",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    companion object {
        private const val TAG = "CameraX"
        /**
         * Milliseconds in the name keep captures within the same second from colliding. Locale.US
         * keeps the digits ASCII.
         */
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val REQUEST_CODE_PERMISSIONS = 10
        private val REQUIRED_PERMISSIONS =
            mutableListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ).apply {
                // The storage write permission is requested only up to P, matching the
                // RELATIVE_PATH split in takePhoto.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }.toTypedArray()
        lateinit var timer: CountDownTimer
    }
}
