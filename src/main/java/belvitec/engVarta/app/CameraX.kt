/*
 * Runs a camera screen that uses the front camera either to save one photo to the shared image
 * collection or to record one video into the app's private "Videos" folder. Permissions are
 * checked first, then the camera provider binds a preview and a single capture use case, chosen by
 * the "photo" extra. In video mode the button toggles recording. The Start event stamps the start
 * time and starts a CountDownTimer, and the Finalize event checks the clip length against the
 * extra-supplied limits. Depending on that check, the screen returns the file URI as the result or
 * shows a dialog. The shared state is recording, recordingStartTime, isTimerRunning and the
 * companion timer.
 */
package belvitec.engVarta.app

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
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import belvitec.engVarta.app.Activities.BaseActivity
import belvitec.engVarta.app.Helper.AppController
import belvitec.engVarta.app.Helper.Utilities
import belvitec.engVarta.app.databinding.ActivityCameraXBinding

class CameraX : BaseActivity() {

    private lateinit var viewBinding: ActivityCameraXBinding

    /**
     * Set only once the camera provider is ready, so captureVideo does nothing until then.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Non-null while a session is active, which makes captureVideo act as a stop-or-start toggle.
     */
    private var recording: Recording? = null

    private lateinit var cameraExecutor: ExecutorService

    private var imageCapture: ImageCapture? = null

    private var cameraProviderFuture: ListenableFuture<*>? = null

    /**
     * Wall-clock milliseconds taken on the Start event, not when the button is pressed.
     */
    private var recordingStartTime: Long = 0

    /**
     * Both limits are whole seconds read from intent extras. A maxTimeLimit of 0 means no upper
     * bound everywhere it is read.
     */
    private var minTimeLimit: Long = 0
    private var maxTimeLimit: Long = 0

    private var reverseTime: Boolean = false

    /**
     * Set true on each timer tick and false only in onFinish. Cancelling the timer leaves it true,
     * which is how handleFinalizeEvent tells a manual stop from a timed-out one.
     */
    private var isTimerRunning: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate() called with: savedInstanceState = $savedInstanceState")


        viewBinding = ActivityCameraXBinding.inflate(layoutInflater)

        setContentView(viewBinding.root)

        // Request permissions
        if (allPermissionsGranted()) {
            // When permission is missing, the camera is started from onRequestPermissionsResult
            // instead.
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
        // With no extras, the layout's default visibility stays, both limits stay 0, and
        // onCameraProviderReady binds video capture.
        if (extras != null) {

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

                // The limits are read only in video mode, so in photo mode they stay 0.
                minTimeLimit = extras.getInt("min_duration", 0).toLong()
                maxTimeLimit = extras.getInt("max_duration", 0).toLong()
            }

        }
    }

    fun onImageButtonClick(view: View) {
        takePhoto()
    }

    fun onVideoButtonClick(view: View) {
        captureVideo()
    }

    fun onCloseClick(view: View) {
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
            // The RELATIVE_PATH column exists only from API 29 onward. On older releases the image
            // goes to the collection's default location, which is why WRITE_EXTERNAL_STORAGE is
            // requested there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CameraX-Image")
            }
        }

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ).build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e(TAG, "Photo capture failed: ${exc.message}", exc)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val msg = "Photo capture succeeded: ${output.savedUri}"
                    Toast.makeText(baseContext, msg, Toast.LENGTH_SHORT).show()
                    Log.d(TAG, msg)
                }
            }
        )
    }

    private fun captureVideo() {
        Log.d(TAG, "captureVideo() called")
        val videoCapture = this.videoCapture ?: return

        // Disabling the button blocks repeated taps while CameraX starts or stops. It is
        // re-enabled by the Start or Finalize event, or by the early return below.
        viewBinding.videoCaptureButton.isEnabled = false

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
            // Clearing the field right away lets the next tap start a new session, even before the
            // Finalize event for this one arrives.
            recording = null

            if (isTimerRunning) {
                // Cancelling here stops onFinish from later calling captureVideo a second time.
                // isTimerRunning stays true, so handleFinalizeEvent treats this as a user stop.
                stopTimerForVideo()
            }
            return
        }

        // create and start a new recording session
        val name = SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis())


        val fileDir = File(AppController.getContext().filesDir, "Videos")
        // mkdir creates only the last folder, which is enough because filesDir already exists.
        if (!fileDir.exists()) fileDir.mkdir()
        val myFile = File(fileDir, "$name.mp4")

        // File output options for the new video
        val outputOptions = FileOutputOptions.Builder(myFile).build()
        val recorder: Recorder = videoCapture.output

        // The Recording handle comes back from start() at once. Its Start and Finalize events are
        // delivered later on the main thread to onVideoRecordEvent.
        recording = recorder.prepareRecording(this, outputOptions)
            .apply {
                // Audio is recorded only when the permission has been granted
                if (PermissionChecker.checkSelfPermission(this@CameraX, Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_GRANTED) {
                    withAudioEnabled()
                }
            }
            .start(ContextCompat.getMainExecutor(this)) { event: VideoRecordEvent -> onVideoRecordEvent(event) }
    }

    /**
     * Runs on the main executor, so it can touch views directly. Events other than Start and
     * Finalize, such as status updates, are ignored.
     */
    private fun onVideoRecordEvent(event: VideoRecordEvent) {
        if (event is VideoRecordEvent.Start) {
            recordingStartTime = System.currentTimeMillis()
            viewBinding.videoCaptureButton.apply {
                setImageResource(R.drawable.ic_baseline_stop_24)
                isEnabled = true
            }
            startTimerForVideo()
        } else if (event is VideoRecordEvent.Finalize) {
            if (event.error != VideoRecordEvent.Finalize.ERROR_NONE) {
                // After an error the clip is not checked or returned. Only the button and timer
                // are reset below.
                recording?.close()
                recording = null
                Log.e(TAG, "Video capture ends with error: ${event.error}")
            } else {
                hideProgressDialog()
                // The duration is read back from the saved file rather than computed from
                // recordingStartTime, and is compared below against the second-based limits.
                val videoTime = Utilities.getVideoFileDuration(event.outputResults.outputUri).toLong()
                handleFinalizeEvent(videoTime, event.outputResults.outputUri)
            }

            viewBinding.videoCaptureButton.apply {
                setImageResource(R.drawable.ic_baseline_videocam_24)
                isEnabled = true
            }

            // This runs after every finalize, success or error. A finalize can arrive without a
            // start event, so stopTimerForVideo skips the cancel when no timer exists yet.
            stopTimerForVideo()
        }
    }

    private fun handleFinalizeEvent(videoTime: Long, videoFileUri: Uri) {
        // One second of slack below the minimum: with minTimeLimit 5, a length of 4 passes and 3
        // is "too short". When isTimerRunning is false (the timer reached onFinish), both first
        // branches are skipped and the max-limit dialog shows.
        if (isTimerRunning && videoTime < minTimeLimit - 1) {
            showAlert(
                "Video is too short!",
                "The video should be of $minTimeLimit seconds duration"
            )
        } else if (isTimerRunning && videoTime in (minTimeLimit - 1)..(if (maxTimeLimit == 0L) Long.MAX_VALUE else maxTimeLimit)) {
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

    /**
     * The Upload button appears only when a URI is passed, which only the time-limit branch does.
     * Both other buttons are always present.
     */
    private fun showAlert(title: String, msg: String, data: Uri? = null) {

        // Displaying Alert Message
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(msg)
        alertDialogBuilder.setPositiveButton("Record again") { dialog, which ->
            onAlertResetClick(dialog, which)
        }

        alertDialogBuilder.setNegativeButton("Cancel") { dialog, which ->
            onAlertCloseClick(dialog, which)
        }

        if (data != null) {
            alertDialogBuilder.setNeutralButton("Upload") { dialog, which ->
                onAlertUploadClick(data, dialog, which)
            }
        }
        alertDialogBuilder.create().show()
    }

    fun onAlertCloseClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        finish()
    }

    fun onAlertUploadClick(data: Uri, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val resultIntent = Intent().apply {
            putExtra("video_file_uri_string", data.toString())
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Only the label is reset. The camera stays bound, recording is already null, and the next tap
     * on the video button starts a fresh file.
     */
    fun onAlertResetClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        viewBinding.videoTimerTextView.text = "00:00"
    }

    /**
     * Initiate neccessary operations to start camera
     */
    private fun startCamera() {
        Log.d(TAG, "startCamera() called")
        val providerFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main thread after the provider future completes, so the views
        // can be set up inside it.
        providerFuture.addListener(Runnable {
            onCameraProviderReady(providerFuture)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun onCameraProviderReady(future: ListenableFuture<*>) {
        // get() does not block here because the listener only fires once the future has completed.
        val cameraProvider = future.get() as ProcessCameraProvider

        // Preview shown in the view finder
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(viewBinding.viewFinder.surfaceProvider)

        viewBinding.viewFinder.setScaleType(PreviewView.ScaleType.FILL_CENTER)
        viewBinding.viewFinder.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)

        // Recorder with a single quality and its fallback
        val quality = Quality.HIGHEST
        // Requests the highest quality. If the camera cannot provide that, the fallback picks the
        // nearest supported quality.
        val qualitySelector = QualitySelector.from(quality, FallbackStrategy.higherQualityOrLowerThan(quality))
        val fullBackRecorder = Recorder.Builder().setQualitySelector(qualitySelector).build()

        // Video capture use case for the recorder
        videoCapture = VideoCapture.withOutput(fullBackRecorder)

        // Both capture use cases are always built, but only the one matching the "photo" extra is
        // bound below. The other stays unbound.
        imageCapture = ImageCapture.Builder().build()

        // Camera selector used for binding
        val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

        // If binding fails, the exception is only logged, and the screen remains open without a
        // working preview.
        try {

            // Unbind use cases before rebinding
            cameraProvider.unbindAll()

            // Bind use cases to camera
            val captureUseCase = if (intent.extras?.getBoolean("photo") == true) imageCapture else videoCapture
            // Binding to this activity's lifecycle lets CameraX open and close the camera as the
            // activity starts and stops.
            cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, captureUseCase
            )

        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    private fun startTimerForVideo() {
        Log.d(TAG, "startTimerForVideo() called")
        // The limit is kept in seconds. Dividing Long.MAX_VALUE by 1000 keeps limit * 1000 from
        // overflowing when there is no maximum.
        val limit = if (maxTimeLimit == 0L) {
            // No maximum: the largest count whose milliseconds still fit in a Long
            Long.MAX_VALUE / 1000L
        } else {
            viewBinding.videoTimerTextView.text = Utilities.milliSecondsToTimer(maxTimeLimit)
            // One extra second lets the last full second be shown before onFinish. With a max of
            // 30, the timer runs 31,000 ms.
            maxTimeLimit + 1
        }
        timer = object : CountDownTimer(limit * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                isTimerRunning = true
                if (reverseTime)
                    // Counting down: the raw milliseconds left are shown.
                    viewBinding.videoTimerTextView.text = Utilities.milliSecondsToTimer(
                        millisUntilFinished
                    )
                else
                    viewBinding.videoTimerTextView.text = Utilities.milliSecondsToTimer(
                        (limit - millisUntilFinished / 1000L) * 1000
                    )
            }

            override fun onFinish() {
                isTimerRunning = false
                // Time is up: this stops the recording
                viewBinding.videoTimerTextView.text = "00:00"
                // A recording is active at this point, so captureVideo takes its stop path,
                // subject to the same minimum-duration check.
                captureVideo()
            }
        }
        timer.start()
    }

    private fun stopTimerForVideo() {
        Log.d(TAG, "stopTimerForVideo() called")
        cancelTimer()
    }

    /**
     * all() stops at the first denied permission, so the log inside the lambda runs once per
     * permission checked.
     */
    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        Log.d(TAG, "allPermissionsGranted() called")
        ContextCompat.checkSelfPermission(
            baseContext, it
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy() called")
        // Cancels the timer so onFinish cannot call captureVideo after the views are gone.
        stopTimerForVideo()
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = $requestCode, permissions = $permissions, grantResults = $grantResults")
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Permissions are re-checked as a whole instead of reading grantResults, so all of
            // them, including RECORD_AUDIO, must be granted or the screen closes.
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
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val REQUEST_CODE_PERMISSIONS = 10
        private val REQUIRED_PERMISSIONS =
            mutableListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ).apply {
                // WRITE_EXTERNAL_STORAGE is added only up to API 28, matching the releases where
                // takePhoto sets no RELATIVE_PATH.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }.toTypedArray()
        /**
         * Because it lives in the companion object, this single timer slot is shared by every
         * instance of the activity rather than owned by one.
         */
        lateinit var timer: CountDownTimer

        private fun cancelTimer() {
            // The isInitialized guard is needed because timer is lateinit and is assigned only by
            // startTimerForVideo. onDestroy or a Finalize event can reach this point before any
            // timer exists.
            if (::timer.isInitialized) timer.cancel()
        }
    }
}
