/*
 * Bundles many unrelated callbacks into one class that keeps only two fields: a target object and
 * an integer kind. Each interface method casts target to the type it needs. attachCompleter,
 * invoke and onSuccess also switch on kind to pick a branch. Camera capture steps, player and
 * metrics events, display refresh timing, image buffering and UI callbacks all pass through here.
 * Apart from those two fields nothing is shared between calls, so an instance only works through
 * the methods whose cast matches its target; any other call fails with a cast exception.
 */
package app.camera.transform

import android.hardware.camera2.CaptureRequest
import android.view.Display

import analytics.AnalyticsEventTime
import analytics.MetricsCollector
import async.AsyncResult
import callbacks.SuccessCallback
import capture.AePreCaptureTask
import capture.CaptureStates
import capture.CaptureTask
import capture.CompleterCallback
import capture.ResultCondition
import capture.ResultWaiter
import capture.SessionConfigurator
import capture.ZslControl
import completion.FutureCompleter
import completion.FutureResolver
import component.ComponentHandler
import component.ComponentLogMessage
import config.CaptureRequestBuilder
import config.ImageAvailableListener
import config.ImageSource
import config.MutableOptions
import config.OptionsBundle
import decoder.FrameCounters
import errors.ModuleNotFoundException
import futures.CompletedFutures
import futures.ResultMapper
import app.payment.Logger
import app.logging.LoggerRegistry
import mapping.Mapper
import network.ErrorListener
import network.ResponseError
import options.CaptureOptions
import predicates.ItemPredicate
import source.LoadData
import source.LoadInfo
import stages.StageItem
import stream.StreamInfo
import stream.TimestampConverter
import tasks.DeferredTask
import text.Cues
import util.ListenerEvent
import util.Logging
import util.MathUtil
import video.FrameReleaseTimer

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import java.io.IOException
import java.util.Collections

import belvitec.engVarta.app.Activities.SubscriptionPlans.ChangePlanSectionAdapter
import belvitec.engVarta.app.Activities.SubscriptionPlans.MainChildPlan
import belvitec.engVarta.app.Activities.SubscriptionPlans.PlanCategory
import belvitec.engVarta.app.Dialogs.BatchOptionsDialog
import belvitec.engVarta.app.DownloadAppFeatures
import belvitec.engVarta.app.Helper.CustomProgressDialog

/**
 * Shared callback whose behaviour is selected by [kind]; [target] holds the object the callback works on.
 */
class MultiCallback(@JvmField val target: Any?, @JvmField val kind: Int) : ListenerEvent, OnSuccessListener<Any?>, OnFailureListener, TimestampConverter, FutureResolver, ResultMapper, ImageAvailableListener, ItemPredicate, ErrorListener, Mapper {
  /**
   * The extra argument is dropped; only target and kind are kept.
   */
  constructor(kind: Int, extra: Any?, target: Any?) : this(target, kind) {}

  override fun map(obj: Any?): Any {
    // The same object comes back unchanged; the cast only checks it, so input that is not a
    // StageItem throws.
    val item = obj as StageItem
    return item
  }

  override fun apply(obj: Any?): AsyncResult {
    val bool = obj as Boolean?
    val task = target as CaptureTask
    // Only a non-null true registers a waiter; false or null returns the already completed EMPTY
    // future and leaves the task untouched.
    return if (java.lang.Boolean.TRUE == bool) {
      val timeout = task.timeout
      val condition = ResultCondition(0)
      val states: Set<*> = CaptureStates.TRACKED
      val waiter = ResultWaiter(timeout, condition)
      // The waiter is built with the task's timeout and added to the task's listeners, and its
      // future is what the caller receives.
      task.listeners.add(waiter)
      waiter.future
    } else CompletedFutures.EMPTY
  }

  /**
   * Only loadData is kept, as target with kind 3, so invoke later copies its dataType into a
   * MetricsCollector; the event time, load info, error and cancel flag are discarded.
   */
  constructor(eventTime: AnalyticsEventTime, loadInfo: LoadInfo, loadData: LoadData, error: IOException, wasCanceled: Boolean) : this(loadData, 3) {}

  /**
   * Returns a label naming the operation; kinds 11, 13 and 15 have their own branches, and any
   * other kind treats target as a ResultWaiter.
   */
  override fun attachCompleter(completer: FutureCompleter): Any {
    when (kind) {
      11 -> {
        val configurator = target as SessionConfigurator
        val task = DeferredTask(10, configurator, completer)
        // The deferred task is handed to the configurator's executor, so the label is returned
        // without waiting for that task to run.
        configurator.executor.execute(task)
        return "updateSessionConfigAsync"
      }
      13 -> {
        val preCaptureTask = target as AePreCaptureTask
        val focusControl = preCaptureTask.cameraControl.focusControl
        // An inactive focus control fails the completer at once and sends no request.
        if (!focusControl.active) {
          completer.setException(ModuleNotFoundException(
              "Camera is not active.", 0))
        } else {
          val builder = CaptureRequestBuilder()
          builder.template = focusControl.template
          builder.useRepeating = true
          val options = MutableOptions.create()
          // The precapture trigger key is put into a fresh options set with value 1, wrapped in
          // CaptureOptions with argument 2, and added to a repeating request built from the focus
          // control's template.
          options.insert(CaptureOptions.createKey(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 1)
          builder.addOptions(CaptureOptions(
              OptionsBundle.from(options), 2))
          // On this path the completer is tied to the request only through this CompleterCallback.
          builder.addCallback(CompleterCallback(completer, 1))
          focusControl.control.submitRequests(Collections.singletonList(builder.build()))
        }
        // The triggered flag is set in both branches, even when the completer was just failed.
        preCaptureTask.captureState.triggered = true
        return "AePreCapture"
      }
      15 -> {
        val callback = CompleterCallback(completer, 0)
        (target as CaptureRequestBuilder).addCallback(callback)
        return "submitStillCapture"
      }
      else -> {
        (target as ResultWaiter).completer = completer
        return "waitFor3AResult"
      }
    }
  }

  fun onDisplayChanged(display: Display?) {
    val timer = target as FrameReleaseTimer
    if (display != null) {
      val refreshRate = display.refreshRate.toDouble()
      // At 60 Hz the period is 1e9 / 60 = 16,666,666 ns, and the offset is 80% of that, 13,333,332
      // ns, using integer arithmetic.
      val framePeriod = (1.0E9 / refreshRate).toLong()
      timer.framePeriodNanos = framePeriod
      timer.frameOffsetNanos = (framePeriod * 80) / 100
      return
    }
    Logging.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
    // Without a display, both timing fields get the same fixed negative value instead of a
    // computed period.
    timer.framePeriodNanos = -9223372036854775807L
    timer.frameOffsetNanos = -9223372036854775807L
  }

  override fun toTargetTime(mediaTimeUs: Long): Long {
    val info = target as StreamInfo
    // Multiplying before dividing keeps sub-second precision: 44,100 Hz at 2,000,000 µs gives
    // 88,200 samples, then bounded by 0 and totalSamples - 1.
    return MathUtil.constrainValue((info.sampleRate * mediaTimeUs) / 1000000L, 0L, info.totalSamples - 1L)
  }

  override fun onImageAvailable(imageSource: ImageSource) {
    val zslControl = target as ZslControl
    try {
      val imageProxy = imageSource.acquireLatestImage()
      if (imageProxy != null) {
        // A null image is skipped, and an IllegalStateException from acquiring is logged and
        // swallowed, so this listener does not throw it.
        zslControl.imageBuffer.enqueue(imageProxy)
      }
    } catch (e: IllegalStateException) {
      Logger.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
    }
  }

  override fun invoke(listener: Any?) {
    when (kind) {
      // Kinds 0 to 2 forward cues, media metadata and metadata to a PlayerListener; kind 3, kind 4
      // and the default update a MetricsCollector.
      0 -> (listener as PlayerListener).onCues(target as Cues)
      1 -> (listener as PlayerListener).onMediaMetadataChanged((target as PlayerComponent).player.mediaMetadata)
      2 -> (listener as PlayerListener).onMetadata(target as Metadata)
      3 -> {
        val collector = listener as MetricsCollector
        collector.loadDataType = (target as LoadData).dataType
      }
      4 -> (listener as MetricsCollector).pendingError = (target as PlayerError)
      else -> {
        val collector = listener as MetricsCollector
        // Frame counts accumulate across calls: dropped frames add to droppedFrames and rendered
        // frames add to playedFrames.
        collector.droppedFrames += (target as FrameCounters).droppedFrames
        collector.playedFrames = collector.playedFrames + (target as FrameCounters).renderedFrames
      }
    }
  }

  override fun onErrorResponse(error: ResponseError) {
    BatchOptionsDialog.onRequestError(target as CustomProgressDialog, error)
  }

  override fun onFailure(exception: Exception) {
    val handler = target as ComponentHandler
    // The exception itself is unused; only a fixed message built from the handler is logged.
    LoggerRegistry.log(handler.instance.logger, 0, null, null, ComponentLogMessage(handler, 5), 7)
  }

  override fun onSuccess(result: Any?) {
    when (kind) {
      // Only kind 7 goes to SuccessCallback; every other kind expects DownloadAppFeatures and an
      // Int or null result.
      7 -> (target as SuccessCallback).invoke(result)
      else -> DownloadAppFeatures.onSuccessResult((target as DownloadAppFeatures), result as Int?)
    }
  }

  public override fun test(obj: Any?): Boolean {
    // The stored category and the tested plan are passed to the adapter's matcher; input that is
    // not a MainChildPlan throws.
    return ChangePlanSectionAdapter.matchesCategory(target as PlanCategory, obj as MainChildPlan)
  }
}
