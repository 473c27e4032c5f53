/*
 * A single Runnable whose behaviour is picked by the integer mode fixed at construction, with
 * target and argument as untyped slots that each branch casts to the types it needs. run() tests
 * mode against each known value in turn and runs the matching branch. Any value it does not match
 * falls through to an event-sending fallback at the end. Many branches use the same CrashShield
 * pattern: skip the work when the object is already flagged, and hand any throwable to
 * handleThrowable instead of letting it escape. Callers must pair each mode with a target and
 * argument of the expected types, because a mismatch only fails as a cast exception when run()
 * executes. Mode 12 rewrites target so that the same instance can be rescheduled with the next
 * queued task.
 */
package app.dispatch

import work.WorkRequest
import sdk.QueuedTask
import sdk.SdkState
import sdk.TaskQueue
import sdk.ToggleState
import sdk.Utility
import app.payment.SessionManager2
import payment.TransactionCallback
import app.payment.VerificationContinuation
import validation.AttributeValidator
import loading.ResourceLoader
import registry.DispatchException
import registry.Registration
import registry.Subscriber
import tasks.IndexedRunnable
import transform.Transformation
import app.share.ShareHelpers
import holder.Holder
import loader.RequestLoader
import spec.Descriptor
import resource.ResourceHolder
import results.CanceledResult
import results.PendingResult
import messaging.Dispatcher
import messaging.Logger
import messaging.Message
import config.Config
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Messenger
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.EditText
import androidx.media.MediaBrowserServiceCompat
import androidx.work.r_2
import routing.IntentRouter
import routing.ListenerRegistry
import routing.SaveRequest
import routing.Saver
import com.facebook.AccessToken
import com.facebook.l_2
import com.facebook.login.widget.LoginButton
import com.facebook.p_2
import com.facebook.t_2
import com.facebook.u_2
import com.facebook.v_2
import com.google.android.play.core.assetpacks.bn
import com.google.gson.Gson
import com.paytm.pgsdk.PaytmWebView
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import listeners.JsonFactory
import listeners.Listener
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ExecutionException
import okhttp3.Response
import collections.toList
import belvitec.engVarta.app.DownloadAppFeatures
import belvitec.engVarta.app.DownloadAppFeaturesHolder
import app.inapp.InAppHelper
import inapp.ConnectionInfo
import web.WebHolder
import inapp.data.InAppRepository
import shield.CrashShield
import unit.UnitValue
import subscription.Subscription
import executors.Constants
import asyncload.AsyncLoader
import chain.Chain
import errors.ErrorHandlers
import verification.VerificationListener
import install.Installer
import function.Acceptor
import views.ViewIndexer
import events.EventLogger
import events.Source
import token.TokenStore
import sending.EventSender
import description.DescriptionBuilder
import entries.DescriptionEntry
import storage.SplitStorage
import at.huber.youtubeExtractor.c_2
import at.huber.youtubeExtractor.d_2

class TaskRunnable : Runnable
{
    // Defaults to mode 11, which casts target to VerificationListener, so target and argument must
    // be assigned through the public fields before run() is called.
    constructor()
    {
        this.mode = 11
    }

    constructor(mode: Int, target: Any?, argument: Any?)
    {
        this.mode = mode
        this.target = target
        this.argument = argument
    }

    // The flag parameter is accepted but never stored or read, so this constructor stores the same
    // state as the three-argument one, only with the order of target and argument swapped.
    constructor(argument: Any?, target: Any?, flag: Boolean, mode: Int)
    {
        this.mode = mode
        this.target = target
        this.argument = argument
    }

    // Mutable because mode 12 overwrites it with each task it polls from the chain.
    @JvmField
    var target: Any? = null
    @JvmField
    var argument: Any? = null
    @JvmField
    val mode: Int

    override fun run()
    {
        if (mode == 9)
        {
            val dispatcher = argument as Dispatcher
            val message = target as Message?
            dispatcher.dispatch(message, UnitValue.INSTANCE)
            return
        }

        if (mode == 12)
        {
            // Declared outside the loop so the chain read on the last pass is still available for
            // rescheduling after the loop ends.
            var chain: Chain
            var i = 0
            do
            {
                try
                {
                    (target as Runnable).run()
                }
                catch (th: Throwable)
                {
                    Logger.logError(ErrorHandlers.instance, th)
                }
                chain = argument as Chain
                val runnable = chain.poll()
                if (runnable == null) {
                    return
                }
                // Traced: the first pass runs the original target, and each pass then polls one
                // more task. After the 16th run, i becomes 16 and the loop exits with the 17th
                // task already polled into target. Because this same instance is handed to the
                // scheduler, that task runs first on the next round rather than being lost.
                target = runnable
                i++
            }
            while (i < 16)
            //ПОСЛЕ 16 ЗАДАЧ ОСТАЛЬНЫЕ ОТДАТЬ ПЛАНИРОВЩИКУ
            val scheduler = chain.scheduler
            scheduler.schedule(chain, this)
            return
        }

        if (mode == 13)
        {
            val asyncLoader = argument as AsyncLoader
            val result = target
            // The cancelled flag alone decides which listener callback receives the result; in
            // both cases state is set to 3 after the callback returns.
            if (asyncLoader.cancelled.get())
            {
                asyncLoader.listener.dispatchOnCancelled(asyncLoader, result)
            }
            else
            {
                asyncLoader.listener.dispatchOnLoadComplete(asyncLoader, result)
            }
            asyncLoader.state = 3
            return
        }

        if (mode == 19)
        {
            try
            {
                val storage = argument as SplitStorage?
                storage!!.removeInstalled(target as HashSet<String>?)
                return
            }
            catch (e: Exception)
            {
                // Any failure while removing the installed splits is only logged; the task ends
                // normally and the error is not rethrown.
                Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e)
                return
            }
        }

        if (mode == 24)
        {
            if (CrashShield.isObjectCrashing(this))
            {
                return
            }
            try
            {
                val behaviors = l_2.a
                // SdkState is initialized before the event logger is fetched, so the logging call
                // always runs after initialization on this path.
                SdkState.initialize()
                EventLogger.getInstance(l_2.i).logger.logEventImplicitly(argument as Bundle?, target as String?)
                return
            }
            catch (th: Throwable)
            {
                CrashShield.handleThrowable(th, this)
                return
            }
        }

        if (mode == 25)
        {
            if (CrashShield.isObjectCrashing(this))
            {
                return
            }
            try
            {
                val normalize = Utility.normalize(target as String?)
                val tokenDate = AccessToken.r
                val currentAccessToken = TokenStore.current()
                // When normalize is null, the duplicate check is skipped entirely and the request
                // is always built and sent.
                if (normalize != null)
                {
                    val repository = argument as InAppRepository?
                    var previous: String? = null
                    // The lookup of the previous value is guarded on its own. If it fails,
                    // previous stays null, the comparison fails and the request is still sent.
                    if (!CrashShield.isObjectCrashing(InAppRepository::class.java))
                    {
                        try
                        {
                            previous = repository!!.lastValue as String?
                        }
                        catch (th: Throwable)
                        {
                            CrashShield.handleThrowable(th, InAppRepository::class.java)
                        }
                    }
                    //ЕСЛИ ЗНАЧЕНИЕ НЕ ИЗМЕНИЛОСЬ - ВЫЙТИ
                    if (normalize == previous)
                    {
                        return
                    }
                }
                val value = target as String?
                val behaviors = l_2.a
                SdkState.initialize()
                // The raw target string, not the normalized one, goes into the request; the
                // normalized value is passed alongside it to onUiTreeResponse.
                val buildAppIndexingRequest = InAppRepository.buildAppIndexingRequest(value, currentAccessToken, l_2.c)
                (argument as InAppRepository?)!!.onUiTreeResponse(buildAppIndexingRequest, normalize)
                return
            }
            catch (th: Throwable)
            {
                CrashShield.handleThrowable(th, this)
                return
            }
        }

        if (mode == 4)
        {
            val subscription = target as Subscription

            // The owner is released before either lock is taken. The locks are then always
            // acquired in the order subscription.lock first, then the subscriber.
            subscription.owner.release()
            synchronized(subscription.lock) {
                val subscriber = argument as Subscriber
                synchronized(subscriber) {
                    val registry = subscriber.registry
                    // Delivery depends on a freshly built Registration with Constants.DEFAULT
                    // being found in the registry, so it relies on Registration equality rather
                    // than identity.
                    if (registry.entries.contains(
                            Registration(
                                subscription,
                                Constants.DEFAULT
                            )
                        )
                    )
                    {
                        try
                        {
                            subscription.deliver((argument as Subscriber?)!!.payload, 5)
                        }
                        catch (t: Throwable)
                        {
                            // When delivery throws, the wrapped DispatchException leaves both
                            // synchronized blocks, so flush is not reached on that path.
                            throw DispatchException(t)
                        }
                    }
                    (argument as Subscriber?)!!.flush()
                }
            }
            return
        }

        if (mode == 5)
        {
            // The transformation's key goes into the message, and the stored RuntimeException
            // becomes the cause, so the original stack trace is kept.
            throw RuntimeException(
                "Transformation " + (target as Transformation).key() + " crashed with exception.",
                argument as RuntimeException?
            )
        }

        if (mode == 1)
        {
            // If the request's future already holds a CanceledResult, the work is never started.
            val request = argument as WorkRequest?
            if (request!!.future.result is CanceledResult)
            {
                return
            }
            try
            {
                (target as PendingResult).get()
                r_2.d().a(WorkRequest.TAG, "Starting work for " + request.spec.id)
                val workRequest = argument as WorkRequest?
                workRequest!!.future.set(workRequest.worker.startWork())
                return
            }
            catch (th: Throwable)
            {
                (argument as WorkRequest?)!!.future.setException(th)
                return
            }
        }

        if (mode == 16)
        {
            (target as IntentRouter).router.route(argument as Intent?)
            return
        }

        if (mode == 10)
        {
            val radialPickerLayout = argument as RadialPickerLayout
            val booleans = target as Array<Boolean>
            // Only the first element of the boolean array is read.
            radialPickerLayout.V1 = true
            radialPickerLayout.c = radialPickerLayout.b(
                radialPickerLayout.J2,
                booleans[0],
                false
            )
            radialPickerLayout.c = radialPickerLayout.e(
                radialPickerLayout.c,
                radialPickerLayout.getCurrentItemShowing()
            )
            radialPickerLayout.d(radialPickerLayout.c, true, radialPickerLayout.getCurrentItemShowing())
            (radialPickerLayout.e as com.wdullaer.materialdatetimepicker.time.b_2).k(radialPickerLayout.c)
            return
        }

        if (mode == 18)
        {
            val batch = argument as u_2?
            if (CrashShield.isObjectCrashing(this))
            {
                return
            }
            try
            {
                if (CrashShield.isObjectCrashing(this))
                {
                    return
                }
                try
                {
                    // Every pair's first element is called with its second before any entry of the
                    // batch's d list is called with the batch.
                    for (pair in target as ArrayList<Pair<*, *>>)
                    {
                        (pair.first as p_2).a(pair.second as v_2)
                    }
                    for (s in batch!!.d as ArrayList<t_2>)
                    {
                        s.a(batch)
                    }
                    return
                }
                catch (th: Throwable)
                {
                    CrashShield.handleThrowable(th, this)
                    return
                }
            }
            catch (th: Throwable)
            {
                CrashShield.handleThrowable(th, this)
                return
            }
        }

        if (mode == 7)
        {
            try
            {
                (argument as Runnable).run()
            }
            finally
            {
                // The finally block makes sure the holder is released under its lock even when the
                // wrapped runnable throws.
                synchronized((target as ResourceHolder).lock) {
                    (target as ResourceHolder).release()
                }
            }
            return
        }

        if (mode == 3)
        {
            val response = target as Response
            val paymentCallback: TransactionCallback? = SessionManager2.instance().callback()
            try
            {
                // Any status other than 200, or a missing body, reports a null response to the
                // callback straight away.
                if (!(response.code() == 200 && response.body() != null)) {
                    paymentCallback!!.onTransactionResponse(null)
                }
                else {
                    val fromJson = Gson().fromJson(
                        response.body()!!.string(),
                        AttributeValidator::class.java
                    )
                    //ЛЮБОЙ РАЗОБРАННЫЙ ОТВЕТ ЗАВЕРШАЕТСЯ ПУСТЫМ РЕЗУЛЬТАТОМ ЧЕРЕЗ catch
                    if (fromJson == null) {
                        throw NullPointerException()
                    }
                    throw ClassCastException()
                }
            }
            catch (e: Exception) {
                paymentCallback!!.onTransactionResponse(null)
            }
            (((argument as WebHolder).webView as PaytmWebView).context as Activity).finish()
            return
        }

        if (mode == 0)
        {
            val callback = argument as ResultCallback
            val result: Any?
            try
            {
                // Blocks until the future completes, without reacting to interruption.
                result = ShareHelpers.getUninterruptibly(target as PendingFuture)
            }
            catch (executionError: ExecutionException) {
                // An ExecutionException is unwrapped, so the callback receives the underlying
                // cause. RuntimeException and Error are passed on as they are.
                callback.onFailure(executionError.cause)
                return
            }
            catch (th: RuntimeException) {
                callback.onFailure(th)
                return
            }
            catch (th: Error) {
                callback.onFailure(th)
                return
            }
            // Called outside the try, so an exception thrown by onSuccess propagates out of run()
            // and is never routed to onFailure.
            callback.onSuccess(result)
            return
        }

        if (mode == 6)
        {
            val requestLoader = argument as RequestLoader?
            val resourceLoader = requestLoader!!.owner.runner
            val id = target as String?
            var loaderSpec: Descriptor? = null
            var spec: Descriptor? = null
            // Only the lookup happens under the resource loader's lock. That lock is released
            // before the request loader's lock is taken, so the two are never held together here.
            synchronized(resourceLoader.lock) {
                val workRequest = resourceLoader.find(id)
                if (workRequest != null) {
                    loaderSpec = workRequest.spec
                    spec = workRequest.spec
                }
            }
            // Nothing is recorded when the id is unknown or the descriptor is not ready.
            if (spec != null && loaderSpec!!.isReady()) {
                synchronized(requestLoader.lock) {
                    // The results entry and the values entry for a descriptor share the key
                    // JsonFactory.keyOf(loaderSpec), and both are written inside one critical
                    // section.
                    requestLoader.results.put(JsonFactory.keyOf(loaderSpec!!), spec)
                    val load = ResourceLoader.load(
                        requestLoader.context,
                        loaderSpec!!,
                        (requestLoader.config as Config).policy,
                        requestLoader
                    )
                    requestLoader.values.put(JsonFactory.keyOf(loaderSpec!!), load)
                }
            }
            return
        }

        if (mode == 21)
        {
            (target as Acceptor).accept(argument)
            return
        }

        if (mode == 11)
        {
            val listener = target as VerificationListener
            // A null argument is passed through to the listener unchanged.
            listener.onVerificationFailed(argument as IndexedRunnable?)
            return
        }

        if (mode == 8)
        {
            // Two nested guards: the outer one covers this task and the inner one covers the
            // button. Each failure is reported against its own object.
            if (CrashShield.isObjectCrashing(this))
            {
                return
            }
            try
            {
                val loginButton = (argument as Holder?)!!.button as LoginButton
                val toggleState = target as ToggleState?
                val i = LoginButton.V1
                if (CrashShield.isObjectCrashing(loginButton))
                {
                    return
                }
                try
                {
                    // The stored value is applied only when a state exists, its visible flag is
                    // set, and the button's visibility is 0, which is View.VISIBLE.
                    if (toggleState != null && toggleState.visible && loginButton.visibility == 0)
                    {
                        loginButton.g(toggleState.value)
                    }
                    return
                }
                catch (th: Throwable)
                {
                    CrashShield.handleThrowable(th, loginButton)
                    return
                }
            }
            catch (th: Throwable)
            {
                CrashShield.handleThrowable(th, this)
                return
            }
        }

        if (mode == 2)
        {
            val taskQueue = target as TaskQueue?
            val queuedTask = argument as QueuedTask?
            if (CrashShield.isObjectCrashing(this))
            {
                return
            }
            try
            {
                if (CrashShield.isObjectCrashing(this))
                {
                    return
                }
                try
                {
                    try
                    {
                        (queuedTask!!.task as Runnable).run()
                    }
                    finally
                    {
                        // The queued task is removed from the queue whether or not it threw, so a
                        // failing task never stays queued.
                        taskQueue!!.remove(queuedTask)
                    }
                }
                catch (th: Throwable)
                {
                    CrashShield.handleThrowable(th, this)
                }
            }
            catch (th: Throwable)
            {
                CrashShield.handleThrowable(th, this)
            }
            return
        }

        if (mode == 20)
        {
            val installer = target as Installer
            val primaryListeners = installer.primaryListeners
            val listener = argument as Listener?
            primaryListeners.register(listener)
            installer.secondaryListeners.register(listener)
            return
        }

        if (mode == 14)
        {
            // The messenger's binder serves as the key for finding the connection record in the
            // service's map d.
            val iBinder =
                ((target as InAppHelper).target as Messenger).binder
            // The remove both looks up and drops the record, so a repeated run for the same binder
            // finds nothing and does nothing.
            val connectionInfo =
                (((argument as VerificationContinuation).service as MediaBrowserServiceCompat).d.remove(
                    iBinder
                )) as ConnectionInfo?
            if (connectionInfo != null)
            {
                (connectionInfo.holder.messenger as Messenger).binder.unlinkToDeath(connectionInfo, 0)
            }
            return
        }

        if (mode == 17)
        {
            val saver = target as Saver?
            val saveRequest = argument as SaveRequest?
            saver!!.store.save(saveRequest!!.key, saveRequest!!.name as String?, saveRequest!!.time)
            return
        }

        if (mode == 23)
        {
            if (CrashShield.isObjectCrashing(this))
            {
                return
            }
            try
            {
                val view = target as View?
                if (view is EditText)
                {
                    val viewIndexer = argument as ViewIndexer?
                    if (!CrashShield.isObjectCrashing(ViewIndexer::class.java))
                    {
                        try
                        {
                            viewIndexer!!.indexView(view)
                        }
                        catch (th: Throwable)
                        {
                            CrashShield.handleThrowable(th, ViewIndexer::class.java)
                        }
                    }
                }
                return
            }
            catch (th: Throwable)
            {
                CrashShield.handleThrowable(th, this)
                return
            }
        }

        if (mode == 22)
        {
            val callback = argument as c_2?
            val responseValue = target as String?
            //ПРЕФИКС ОЗНАЧАЕТ ОШИБКУ ВЫЧИСЛЕНИЯ JS
            if (responseValue != null && responseValue.startsWith("exampleJsEvaluatorException"))
            {
                // Only the text after the prefix reaches the callback, and the extractor is not
                // signalled on this path.
                callback!!.a(responseValue.substring("exampleJsEvaluatorException".length))
                return
            }
            val extractor = callback!!.a.d as d_2
            // The response is stored and the object returned by access$200 is signalled while the
            // extractor's lock is held. The unlock in finally releases that lock even if
            // signalling throws.
            d_2.`access$000`(extractor).lock()
            try
            {
                d_2.`access$102`(extractor, responseValue)
                d_2.`access$200`(extractor).signal()
            }
            finally
            {
                d_2.`access$000`(extractor).unlock()
            }
            return
        }

        if (mode == 15) {
            dispatchToListeners()
            return
        }

        if (!CrashShield.isObjectCrashing(this))
        {
            try
            {
                if (CrashShield.isObjectCrashing(this))
                {
                    return
                }
                // The fallback for every mode without its own branch. It sends the application id
                // and the list built from the source with the constant 2, and its failures are
                // reported against EventSender.
                val applicationId = target as String?
                val list = toList(argument as Source?)
                if (CrashShield.isObjectCrashing(EventSender::class.java))
                {
                    return
                }
                try
                {
                    EventSender.instance.send(
                        applicationId,
                        2,
                        list
                    )
                    return
                }
                catch (th: Throwable)
                {
                    CrashShield.handleThrowable(th, EventSender::class.java)
                    return
                }
            }
            catch (th: Throwable)
            {
                CrashShield.handleThrowable(th, this)
                return
            }
        }
        return
    }

    // Iterates over a HashSet copy taken while holding the registry's monitor, so a listener that
    // changes registry.listeners during its callback does not disturb the loop. Duplicate entries
    // are collapsed into one.
    private fun dispatchToListeners()
    {
        val registry = target as ListenerRegistry
        val state = argument as bn?
        synchronized(registry) {
            for (item in HashSet(registry.listeners))
            {
                DownloadAppFeatures.onStateUpdate(
                    (item as DownloadAppFeaturesHolder).owner,
                    (state as Any?) as Listener?
                )
            }
        }
    }

    // Only mode 0 gets a custom description, built from the class's simple name followed by one
    // entry holding the callback; every other mode uses Object's default.
    override fun toString(): String
    {
        if (mode == 0)
        {
            val builder = DescriptionBuilder(TaskRunnable::class.java.simpleName)
            val entry = DescriptionEntry()
            (builder.tail as DescriptionEntry).next = entry
            builder.tail = entry
            entry.value = argument as ResultCallback?
            return builder.toString()
        }
        return super.toString()
    }
}
