/*
 * Routes many unrelated callback interfaces through one object whose integer kind picks the
 * behavior. One instance can act as a Tasks continuation, an OnCompleteListener, a completer-based
 * initializer, a player analytics listener or a database transaction function. Each override
 * either has one behavior or switches on kind, then casts target and payload to the types that
 * branch expects. The creator must therefore pair each kind with matching objects, or the first
 * `as` cast throws ClassCastException. Branches cover Remote Config fetch bookkeeping and
 * real-time connections, CameraX setup, ExoPlayer playback metrics, event store queries and
 * deletions, track selection info, and Stripe, Firebase Messaging and location completions.
 */
@file:Suppress("UNCHECKED_CAST")

package app.dispatch

import Bd.A_2
import D.d0_2
import D.q_2
import D.s_2
import D.w_2
import D0.w0_2
import D6.p_2
import F.S_2
import F.T_2
import F.p0
import Of.G_2
import P6.j0_2
import P6.v_2
import R1.h_2
import R1.i_2
import Rf.s0_2
import T9.o_2
import U.J_2
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.location.Location
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.os.SystemClock
import android.os.Trace
import android.system.ErrnoException
import android.system.OsConstants
import android.util.Log
import android.util.SparseArray
import android.view.Surface
import android.view.View
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.EnhancedIntentService
import com.stripe.android.googlepaylauncher.DefaultGooglePayRepository
import com.stripe.android.googlepaylauncher.StripeGooglePayActivity
import com.stripe.android.view.PaymentMethodsAdapter
import e0.r_2
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import k7.m_2
import app.camera.transform.D_2
import app.camera.transform.N0_2
import app.camera.transform.l_2
import app.camera.transform.o0_2
import app.camera.transform.x0_2
import l7.E_2
import l7.F_2
import l7.Z_2
import n7.C_2
import n7.j_2
import n7.k
import n7.t_2
import org.json.JSONObject
import p8.n0_2
import q6.y_2
import t2.u_2
import belvitec.engVarta.app.CameraX

/**
 * The three constructor values are read-only and fixed at creation. Each branch casts target and
 * payload to its own types, so the same fields carry different objects depending on kind.
 */
class TaggedDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : i_2,
    S_2,
    T8.e_2,
    v9.a_2,
    SuccessContinuation<Any?, Any?>,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    u_2,
    i6.b_2,
    h6.f_2,
    m_2,
    k,
    j_2 {

    /**
     * Ignores the incoming result. It stores a completed Task wrapping payload in handler.c while
     * holding the handler's lock, then returns another completed Task with the same payload, so
     * the chain continues with payload rather than result.
     */
    override fun then(result: Any?): Task<Any?> {
        val handler = target as T9.d_2
        val container = payload as T9.f_2?
        synchronized(handler) {
            handler.c = Tasks.forResult(container)
        }
        return Tasks.forResult<Any?>(container)
    }

    /**
     * Kinds 10 and the default return the incoming task unchanged. Kind 11 returns the Task from
     * client.b, and kind 12 returns the Task from the real-time connection handler.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            10 -> {
                val client = target as T9.j_2
                val fetchTime = payload as Date
                // On success, status -1 and the time taken from payload are written in one edit.
                // On failure only the status changes, to 2 for an S9.e_2 exception and 1 for any
                // other, and the stored fetch time keeps its old value.
                if (task.isSuccessful) {
                    val metadata = client.h
                    // Every write happens while holding metadata.b, so it can't interleave with
                    // other code locking the same object; the editor's apply() saves
                    // asynchronously.
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                    }
                } else {
                    val exception = task.exception
                    // A failed task with no exception, such as a cancelled one, writes nothing at
                    // all.
                    if (exception != null) {
                        if (exception is S9.e_2) {
                            val metadata = client.h
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val metadata = client.h
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                // The task itself is returned so later continuations still see the original
                // success or failure.
                return task
            }

            11 -> {
                // payload may be null; it is passed as the header map along with 0L to client.b.
                val headers = payload as HashMap<String, String>?
                return (target as T9.j_2).b(task, 0L, headers)
            }

            12 -> return runRealtimeConnection(task)

            else -> {
                // Reached for every kind other than 10, 11 and 12. The key is removed from the map
                // in deduplicator.b while holding the deduplicator's lock.
                val deduplicator = target as com.google.firebase.messaging.i_2
                val key = payload as String?
                synchronized(deduplicator) {
                    (deduplicator.b as i0.e_2<String?, Any?>).remove(key)
                    return task
                }
            }
        }
    }

    /**
     * Handles the outcome of payload's connection task. On HTTP 200 it sets client state and hands
     * the open connection to client.j(connection).L(). Afterwards it always closes the connection,
     * clears client.b, and finishes with either client.g (given an S9.f_2) or client.h. The task
     * argument is not read.
     */
    private fun runRealtimeConnection(task: Task<Any?>): Any? {
        val client = target as o_2
        val connectionTask = payload as Task<*>
        // responseCode stays null when the connection task failed or reading the code threw; the
        // cleanup below treats null as a failed connection.
        var responseCode: Int? = null
        var connection: HttpURLConnection? = null
        var failure: Throwable? = null
        // The inner catch logs IOExceptions and falls through to cleanup. Any other Throwable is
        // kept in failure and rethrown only after cleanup has run.
        try {
            try {
                if (!connectionTask.isSuccessful) {
                    // Wrapping the task's exception in an IOException sends this case to the
                    // logging catch, not the rethrow path.
                    throw IOException(connectionTask.exception)
                }
                synchronized(client) {
                    // client.b is true only while the connection is being opened and read; it is
                    // reset under the same lock in the cleanup.
                    client.b = true
                }
                connection = connectionTask.result as HttpURLConnection
                responseCode = connection.responseCode
                // Only status 200 sets client.c, calls client.o.d and starts reading the stream.
                // Any other code goes straight to cleanup, where it is classified.
                if (responseCode == 200) {
                    synchronized(client) {
                        client.c = 8
                    }
                    client.o.d(0, T9.m_2.f)
                    client.j(connection).L()
                }
            } catch (e: IOException) {
                Log.d(
                    "FirebaseRemoteConfig",
                    "Exception connecting to real-time RC backend. Retrying the connection...",
                    e,
                )
            }
        } catch (t: Throwable) {
            failure = t
        }

        // Cleanup runs on every path; an unexpected failure is rethrown afterwards.
        o_2.b(connection)
        synchronized(client) {
            client.b = false
        }
        // A null code, or one that o_2.d flags, counts as failed and records the current time
        // through client.k. For example, a failed connection task leaves responseCode null, so
        // client.k runs and then the else branch calls client.h.
        val connectionFailed = responseCode == null || o_2.d(responseCode)
        if (connectionFailed) {
            client.k(Date(client.n.currentTimeMillis()))
        }
        // This branch needs a non-null code that o_2.d does not flag and that isn't 200. If
        // o_2.d(404) is false, a 404 produces the fixed text ending in "HTTP status code: 404",
        // wrapped in S9.f_2 and passed to client.g.
        if (!connectionFailed && responseCode != 200) {
            val message = String.format(
                "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                responseCode,
            )
            // connection can't be null here, because responseCode is only set after connection is
            // assigned. For 403 the message comes from o_2.f reading the error stream instead of
            // the fixed text.
            val errorMessage = if (responseCode == 403) o_2.f(connection!!.errorStream) else message
            client.g(S9.f_2(responseCode!!, errorMessage, 0))
        } else {
            client.h()
        }
        if (failure != null) {
            // The failure is rethrown only after client.b is cleared and the connection is closed,
            // so state is reset on every path.
            throw failure
        }
        // Every path that doesn't throw resolves to a completed Task with a null result.
        return Tasks.forResult<Any?>(null)
    }

    /**
     * Each branch wires completer to some asynchronous work and returns a descriptive label
     * string. The exception is the default branch, which returns payload itself.
     */
    override fun I(completer: h_2): Any? {
        when (kind) {
            1 -> {
                val cameraX = target as s_2
                val executor = cameraX.d
                // The start time is captured before execute(), so it includes any queue wait on
                // cameraX.d before q_2 runs.
                val startTime = SystemClock.elapsedRealtime()
                val app = payload as CameraX?
                executor.execute(q_2(cameraX, app, executor, completer, startTime, 0))
                return "CameraX initInternal"
            }

            3 -> {
                val request = target as d0_2
                (payload as AtomicReference<h_2>).set(completer)
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }

            5 -> {
                val renderer = target as P.i_2
                renderer.b(A_2(renderer, payload as w_2?, completer, 14), Hd.d_2(7))
                return "Init GlRenderer"
            }

            7 -> {
                val provider = target as T.e_2
                val cameraX = payload as s_2?
                synchronized(provider.a) {
                    // All of this runs inside provider.a's lock. It chains K.g_2.i over the future
                    // from K.d_2.a(K.i_2.c), using the function A.h_2(cameraX, 21), and attaches
                    // L3.e_2(16, completer, cameraX) as the callback.
                    val future = K.d_2.a(K.i_2.c)
                    val initFunction = A.h_2(cameraX, 21)
                    val executor = S.e_2.l()
                    K.g_2.a(K.g_2.i(future, initFunction, executor), L3.e_2(16, completer, cameraX), S.e_2.l())
                    return "ProcessCameraProvider-initializeCameraX"
                }
            }

            13 -> {
                // The completer's hash code tags the session config under the stream-update key,
                // and the same hash appears in hex in the label. For example, a hash of 255 gives
                // "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                val streamId: Int = completer.hashCode()
                val sessionConfig = payload as p0
                sessionConfig.b.g.a.put("androidx.camera.video.VideoCapture.streamUpdate", streamId)
                // completed is shared by the J_2 callback and the A_2 hook given to completer.a.
                // The hook is registered on the completer before the callback is added to
                // sessionConfig.b.
                val completed = AtomicBoolean(false)
                val callback = J_2(completed, completer, sessionConfig)
                completer.a(A_2(completed, sessionConfig, callback, 20), S.e_2.l())
                sessionConfig.b.b(callback)
                return String.format(
                    "%s[0x%x]",
                    "androidx.camera.video.VideoCapture.streamUpdate",
                    completer.hashCode(),
                )
            }

            20 -> {
                val textureView = target as r_2
                Ge.h_2.n("TextureViewImpl", "Surface set on Preview.")
                val request = textureView.h
                val executor = S.e_2.l()
                val listener = E.j_2(completer, 5)
                val surface = payload as Surface?
                request.b(surface, executor, listener)
                // The label reads textureView.h again after the surface is provided, so it shows
                // whatever request the field holds at return time.
                return "provideSurface[request=" + textureView.h + " surface=" + surface + "]"
            }

            else -> {
                // Registers an A0.w_2 wrapper of completer and job through job.A, then returns
                // payload as the label, so a null payload gives a null label.
                val job: Of.p0 = target as G_2
                job.A(A0.w_2(28, completer, job))
                return payload
            }
        }
    }

    /**
     * Handles one batch of player events for a metrics listener. It snapshots each flagged event's
     * time, updates sessions per event, then reports DRM type, errors, format changes, network
     * type and playback state to metrics.c. Finally it ends all sessions on event 1028.
     */
    override fun a(listener: Any?, flags: n7.g_2) {
        val listenerSet = target as m6.e_2
        val player = payload as x0_2
        val eventTimes = listenerSet.e
        // Only events present in flags are copied, so events.get for an unflagged id returns null.
        val events = SparseArray<m6.a_2>(flags.a.size())
        for (index in 0 until flags.a.size()) {
            val event = flags.a(index)
            val eventTime = eventTimes.get(event) as m6.a_2
            events.append(event, eventTime)
        }
        val metrics = listener as m6.j_2
        // An empty flag set skips everything, including the network and playback state reports.
        if (flags.a.size() != 0) {
            // Update the session manager for each event in order.
            for (index in 0 until flags.a.size()) {
                val event = flags.a(index)
                val eventTime = events.get(event)
                // Event 0 replaces the timeline in sessionManager.e with eventTime.b. A session is
                // kept only if session.b accepts the old-to-new timeline change and
                // session.a(eventTime) is false. A removed session with e set notifies
                // sessionManager.d, and if it was the current session (f) it is first finished
                // through sessionManager.a.
                if (event == 0) {
                    val sessionManager = metrics.b
                    synchronized(sessionManager) {
                        val previousTimeline = sessionManager.e
                        sessionManager.e = eventTime.b
                        val iterator = sessionManager.c.values.iterator()
                        while (iterator.hasNext()) {
                            val session = iterator.next() as m6.f_2
                            if (session.b(previousTimeline, sessionManager.e) && !session.a(eventTime)) {
                                continue
                            }
                            iterator.remove()
                            if (session.e) {
                                if (session.a == sessionManager.f) {
                                    sessionManager.a(session)
                                }
                                sessionManager.d.d(eventTime, session.a)
                            }
                        }
                        // sessionManager.d(eventTime) runs after pruning, so it only sees the
                        // sessions that survived.
                        sessionManager.d(eventTime)
                    }
                } else if (event == 11) {
                    // Event 11 removes only the sessions for which session.a(eventTime) is true,
                    // and leaves the stored timeline untouched.
                    val sessionManager = metrics.b
                    synchronized(sessionManager) {
                        val iterator = sessionManager.c.values.iterator()
                        while (iterator.hasNext()) {
                            val session = iterator.next() as m6.f_2
                            if (session.a(eventTime)) {
                                iterator.remove()
                                if (session.e) {
                                    val isCurrentSession = session.a == sessionManager.f
                                    if (isCurrentSession) {
                                        sessionManager.a(session)
                                    }
                                    sessionManager.d.d(eventTime, session.a)
                                }
                            }
                        }
                        sessionManager.d(eventTime)
                    }
                } else {
                    // Any other event id is passed to sessionManager.e with that event's time.
                    metrics.b.e(eventTime)
                }
            }

            val elapsedRealtime = SystemClock.elapsedRealtime()
            // When event 0 is in the batch and metrics.j exists, metrics.c is called with that
            // event's timeline and media period.
            if (flags.a.get(0)) {
                val eventTime = events.get(0)
                if (metrics.j != null) {
                    metrics.c(eventTime.b, eventTime.d)
                }
            }

            // Report the DRM scheme of the first selected track that carries DRM init data.
            if (flags.a.get(2) && metrics.j != null) {
                // Walks the track groups in order and stops at the first selected track
                // (group.e[index]) whose format has DRM init data. The labeled break exits both
                // loops at once.
                val groups = (player as D_2).v0().a.listIterator(0)
                var drmInitData: DrmInitData? = null
                search@ while (groups.hasNext()) {
                    val group = groups.next() as N0_2
                    for (index in 0 until group.a) {
                        if (group.e[index]) {
                            val data = group.b.d[index].A
                            if (data != null) {
                                drmInitData = data
                                break@search
                            }
                        }
                    }
                }
                if (drmInitData != null) {
                    val builder = metrics.j as PlaybackMetrics.Builder
                    // drmType starts at 1 and takes 3, 2 or 6 from the first scheme UUID matching
                    // l6.g_2.d, e or c. For example, data whose only scheme matches l6.g_2.e
                    // reports 2, and data matching none reports 1.
                    var drmType = 1
                    for (index in 0 until drmInitData.d) {
                        val uuid = drmInitData.a[index].b
                        if (uuid == l6.g_2.d) {
                            drmType = 3
                            break
                        } else if (uuid == l6.g_2.e) {
                            drmType = 2
                            break
                        } else if (uuid == l6.g_2.c) {
                            drmType = 6
                            break
                        }
                    }
                    m6.i_2.C(builder, drmType)
                }
            }

            if (flags.a.get(1011)) {
                // metrics.z rises by one per batch containing event 1011, however many times that
                // event occurred.
                metrics.z++
            }

            // Map the pending player error to an error code and sub-error code.
            val error = metrics.n
            // A pending error is turned into a (code, sub-code) pair by checking the cause's type
            // in a fixed order, reported once, then cleared.
            if (error != null) {
                // This flag only decides between codes 10 and 11, used for E_2 and o0_2 causes.
                val lastIoErrorForManifest = metrics.v == 4
                val errorCode = error.a
                val errorInfo: w0_2
                // Error code 1001 short-circuits to (20, 0) without looking at the cause. On every
                // other path, error.cause!! throws if the cause is null.
                if (errorCode == 1001) {
                    errorInfo = w0_2(20, 0)
                } else {
                    val isRendererError: Boolean
                    val rendererFormatSupport: Int
                    // Only l_2 errors can be renderer errors. Format support 0 or 1 later gives
                    // 35, 3 gives 15 and 2 gives 23, while any other value falls through to the
                    // cause checks.
                    if (error is l_2) {
                        isRendererError = error.c == 1
                        rendererFormatSupport = error.g
                    } else {
                        rendererFormatSupport = 0
                        isRendererError = false
                    }
                    val cause = error.cause!!
                    // drmErrorCode stays 27 unless C_2.v maps the code into 6002–6005. For
                    // example, 6004 gives 25.
                    var drmErrorCode = 27
                    if (cause is IOException) {
                        // IO causes split into branches: F_2 gives (5, cause.d), E_2 or o0_2 give
                        // 10 or 11, l7.D_2 or Z_2 take the network branch, and everything else
                        // goes to the code 1002, DRM, file and generic-9 checks.
                        if (cause is F_2) {
                            errorInfo = w0_2(5, cause.d)
                        } else if (cause !is E_2 && cause !is o0_2) {
                            val isHttpError = cause is l7.D_2
                            if (!isHttpError && cause !is Z_2) {
                                // For IO causes outside the network, E_2, o0_2 and F_2 types,
                                // error code 1002 wins over the cause type.
                                if (errorCode == 1002) {
                                    errorInfo = w0_2(21, 0)
                                } else if (cause is q6.e_2) {
                                    val drmCause = cause.cause!!
                                    val sdkInt = C_2.a
                                    // Each platform DRM exception check is guarded by the API
                                    // level that introduced its class, so older devices skip to
                                    // the y_2 and q6.c_2 checks or the fallback 30.
                                    if (sdkInt >= 21 && drmCause is MediaDrm.MediaDrmStateException) {
                                        // C_2.w parses the sub-error code from the diagnostic
                                        // info, and C_2.v of that sub-code chooses the DRM code.
                                        val subErrorCode = C_2.w(drmCause.diagnosticInfo)
                                        when (C_2.v(subErrorCode)) {
                                            6002 -> drmErrorCode = 24
                                            6003 -> drmErrorCode = 28
                                            6004 -> drmErrorCode = 25
                                            6005 -> drmErrorCode = 26
                                        }
                                        errorInfo = w0_2(drmErrorCode, subErrorCode)
                                    } else if (sdkInt >= 23 && drmCause is MediaDrmResetException) {
                                        errorInfo = w0_2(27, 0)
                                    } else if (sdkInt >= 18 && drmCause is NotProvisionedException) {
                                        errorInfo = w0_2(24, 0)
                                    } else if (sdkInt >= 18 && drmCause is DeniedByServerException) {
                                        errorInfo = w0_2(29, 0)
                                    } else if (drmCause is y_2) {
                                        errorInfo = w0_2(23, 0)
                                    } else if (drmCause is q6.c_2) {
                                        errorInfo = w0_2(28, 0)
                                    } else {
                                        errorInfo = w0_2(30, 0)
                                    }
                                } else if (cause is l7.A_2 && cause.cause is FileNotFoundException) {
                                    // A file-not-found inside l7.A_2 gives 32 when its own cause
                                    // is an ErrnoException with EACCES (permission denied), and 31
                                    // otherwise.
                                    val fileCause = cause.cause!!
                                    val errnoCause = fileCause.cause
                                    if (C_2.a >= 21 && errnoCause is ErrnoException &&
                                        errnoCause.errno == OsConstants.EACCES
                                    ) {
                                        errorInfo = w0_2(32, 0)
                                    } else {
                                        errorInfo = w0_2(31, 0)
                                    }
                                } else {
                                    errorInfo = w0_2(9, 0)
                                }
                            } else if (t_2.k(metrics.a).l() == 1) {
                                // For l7.D_2 or Z_2 causes, a network type of 1 from t_2 gives
                                // code 3 whatever the cause chain holds. Otherwise the nested
                                // cause picks 6, 7, 4 or 8.
                                errorInfo = w0_2(3, 0)
                            } else {
                                val networkCause = cause.cause
                                if (networkCause is UnknownHostException) {
                                    errorInfo = w0_2(6, 0)
                                } else if (networkCause is SocketTimeoutException) {
                                    errorInfo = w0_2(7, 0)
                                } else if (isHttpError && (cause as l7.D_2).c == 1) {
                                    // The cast can't fail, because this condition is checked only
                                    // after isHttpError is confirmed true.
                                    errorInfo = w0_2(4, 0)
                                } else {
                                    errorInfo = w0_2(8, 0)
                                }
                            }
                        } else {
                            errorInfo = w0_2(if (lastIoErrorForManifest) 10 else 11, 0)
                        }
                    } else if (isRendererError && (rendererFormatSupport == 0 || rendererFormatSupport == 1)) {
                        errorInfo = w0_2(35, 0)
                    } else if (isRendererError && rendererFormatSupport == 3) {
                        errorInfo = w0_2(15, 0)
                    } else if (isRendererError && rendererFormatSupport == 2) {
                        errorInfo = w0_2(23, 0)
                    } else if (cause is p_2) {
                        // For p_2 and D6.l_2 causes, C_2.w of their d or a field becomes the
                        // sub-code, under codes 13 and 14. An OutOfMemoryError also gives 14, but
                        // with sub-code 0.
                        val subErrorCode = C_2.w(cause.d)
                        errorInfo = w0_2(13, subErrorCode)
                    } else if (cause is D6.l_2) {
                        val subErrorCode = C_2.w(cause.a)
                        errorInfo = w0_2(14, subErrorCode)
                    } else if (cause is OutOfMemoryError) {
                        errorInfo = w0_2(14, 0)
                    } else if (cause is n6.r_2) {
                        errorInfo = w0_2(17, cause.a)
                    } else if (cause is n6.s_2) {
                        errorInfo = w0_2(18, cause.a)
                    } else if (C_2.a >= 16 && cause is MediaCodec.CryptoException) {
                        // A MediaCodec.CryptoException reuses the 6002–6005 mapping from the DRM
                        // branch and keeps the raw crypto error code as the sub-code.
                        val cryptoErrorCode = cause.errorCode
                        when (C_2.v(cryptoErrorCode)) {
                            6002 -> drmErrorCode = 24
                            6003 -> drmErrorCode = 28
                            6004 -> drmErrorCode = 25
                            6005 -> drmErrorCode = 26
                        }
                        errorInfo = w0_2(drmErrorCode, cryptoErrorCode)
                    } else {
                        errorInfo = w0_2(22, 0)
                    }
                }
                // Times are relative to metrics.d; for example, elapsedRealtime 15000 with d at
                // 12000 reports 3000. Clearing metrics.n afterwards sends each error once.
                metrics.c.reportPlaybackErrorEvent(
                    m6.i_2.j().setTimeSinceCreatedMillis(elapsedRealtime - metrics.d)
                        .setErrorCode(errorInfo.a).setSubErrorCode(errorInfo.b).setException(error).build()
                )
                metrics.A = true
                metrics.n = null
            }

            // 10 remains only when the player is in state 2 after a last state other than 0 or 2,
            // z0() is true and q3.m is non-zero. Every other path below assigns a different value.
            var playbackState = 10
            // Clear formats of track types that are no longer present.
            if (flags.a.get(2)) {
                // If none of video, audio or text is present, nothing is cleared, so an empty
                // track list keeps the old formats. Otherwise each missing type with a stored
                // format is cleared and reported to metrics.e as type 1, 0 or 2.
                val tracks = (player as D_2).v0()
                val hasVideo = tracks.a(2)
                val hasAudio = tracks.a(1)
                val hasText = tracks.a(3)
                if (hasVideo || hasAudio || hasText) {
                    if (!hasVideo && !C_2.a(metrics.r, null)) {
                        val reason = if (metrics.r == null) 1 else 0
                        metrics.r = null
                        metrics.e(1, elapsedRealtime, null, reason)
                    }
                    if (!hasAudio && !C_2.a(metrics.s, null)) {
                        val reason = if (metrics.s == null) 1 else 0
                        metrics.s = null
                        metrics.e(0, elapsedRealtime, null, reason)
                    }
                    if (!hasText && !C_2.a(metrics.t, null)) {
                        val reason = if (metrics.t == null) 1 else 0
                        metrics.t = null
                        metrics.e(2, elapsedRealtime, null, reason)
                    }
                }
            }

            // Report pending video, audio and text formats.
            if (metrics.a(metrics.o)) {
                // metrics.o, p and q hold pending video, audio and text selections stored by
                // invoke(). Each is reported when metrics.a accepts it. A video format with P of
                // -1 stays pending for a later batch.
                val pending = metrics.o
                val format = pending.c as app.camera.transform.M_2
                if (format.P != -1) {
                    val reason = pending.b
                    if (!C_2.a(metrics.r, format)) {
                        // A first selection with reason 0 is reported as reason 1. For example, no
                        // previous format with reason 0 gives 1, while reason 2 stays 2 either
                        // way.
                        val selectionReason = if (metrics.r == null && reason == 0) 1 else reason
                        metrics.r = format
                        metrics.e(1, elapsedRealtime, format, selectionReason)
                    }
                    metrics.o = null
                }
            }
            if (metrics.a(metrics.p)) {
                val pending = metrics.p
                val format = pending.c as app.camera.transform.M_2
                val reason = pending.b
                if (!C_2.a(metrics.s, format)) {
                    val selectionReason = if (metrics.s == null && reason == 0) 1 else reason
                    metrics.s = format
                    metrics.e(0, elapsedRealtime, format, selectionReason)
                }
                metrics.p = null
            }
            if (metrics.a(metrics.q)) {
                val pending = metrics.q
                val format = pending.c as app.camera.transform.M_2
                val reason = pending.b
                if (!C_2.a(metrics.t, format)) {
                    val selectionReason = if (metrics.t == null && reason == 0) 1 else reason
                    metrics.t = format
                    metrics.e(2, elapsedRealtime, format, selectionReason)
                }
                metrics.q = null
            }

            // Maps the value from t_2.k(metrics.a).l() to a reported network type. For example, 3
            // becomes 4, and unlisted values such as 6 or 8 become 1.
            val networkType = when (t_2.k(metrics.a).l()) {
                0 -> 0
                1 -> 9
                2 -> 2
                3 -> 4
                4 -> 5
                5 -> 6
                7 -> 3
                9 -> 8
                10 -> 7
                else -> 1
            }
            // A network event is sent only when the mapped type differs from the last reported one
            // in metrics.m.
            if (networkType != metrics.m) {
                metrics.m = networkType
                metrics.c.reportNetworkEvent(
                    m6.i_2.f().setNetworkType(networkType).setTimeSinceCreatedMillis(elapsedRealtime - metrics.d)
                        .build()
                )
            }

            val exoPlayer = player as D_2
            // metrics.u is only cleared here, once the player leaves state 2. metrics.w is cleared
            // when q3.f is null and set only by event 10, so both flags carry over between
            // batches.
            if (exoPlayer.A0() != 2) {
                metrics.u = false
            }
            exoPlayer.d1()
            if (exoPlayer.q3.f == null) {
                metrics.w = false
            } else if (flags.a.get(10)) {
                metrics.w = true
            }
            val playerState = exoPlayer.A0()
            // The first match wins: u gives 5, then w gives 13, then player state 4 gives 11.
            // State 3 with z0() true and q3.m of 0 gives 3. Any state other than 2, 3 or 4 gives
            // 12 when it is 1 after a non-zero state, and otherwise repeats metrics.l.
            if (metrics.u) {
                playbackState = 5
            } else if (metrics.w) {
                playbackState = 13
            } else if (playerState == 4) {
                playbackState = 11
            } else if (playerState == 2) {
                val lastState = metrics.l
                if (lastState != 0 && lastState != 2) {
                    if (!exoPlayer.z0()) {
                        playbackState = 7
                    } else {
                        exoPlayer.d1()
                        if (exoPlayer.q3.m == 0) {
                            playbackState = 6
                        }
                    }
                } else {
                    playbackState = 2
                }
            } else if (playerState != 3) {
                if (playerState == 1 && metrics.l != 0) {
                    playbackState = 12
                } else {
                    playbackState = metrics.l
                }
            } else if (!exoPlayer.z0()) {
                playbackState = 4
            } else {
                exoPlayer.d1()
                if (exoPlayer.q3.m != 0) {
                    playbackState = 9
                } else {
                    playbackState = 3
                }
            }
            // A state change is reported once and also sets metrics.A, just as error reporting
            // does.
            if (metrics.l != playbackState) {
                metrics.l = playbackState
                metrics.A = true
                metrics.c.reportPlaybackStateEvent(
                    A1.k.d().setState(metrics.l).setTimeSinceCreatedMillis(elapsedRealtime - metrics.d)
                        .build()
                )
            }

            // Finish all sessions when the player is released.
            if (flags.a.get(1028)) {
                val sessionManager = metrics.b
                val eventTime = events.get(1028)
                synchronized(sessionManager) {
                    // The current session is finished first through sessionManager.a. Then every
                    // session is removed, and those with e set notify sessionManager.d if it is
                    // non-null.
                    val currentSessionId = sessionManager.f
                    if (currentSessionId != null) {
                        val session = sessionManager.c[currentSessionId] as m6.f_2
                        sessionManager.a(session)
                    }
                    val iterator = sessionManager.c.values.iterator()
                    while (iterator.hasNext()) {
                        val session = iterator.next() as m6.f_2
                        iterator.remove()
                        if (session.e) {
                            val sessionListener = sessionManager.d
                            if (sessionListener != null) {
                                sessionListener.d(eventTime, session.a)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs with an open database. It loads up to config.b events for the transport context, tops
     * up from other priorities, then rebuilds each event that has rows in event_metadata so those
     * name/value pairs are attached.
     */
    override fun apply_2(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val store = target as h6.h_2
        val config = store.d
        val limit = config.b
        val transportContext = payload as a6.j_2
        val events = store.d(database, transportContext, limit)
        // Fill the remaining capacity with events of the other priorities.
        for (priority in X5.d_2.values()) {
            // Tops up from each other priority in enum order until full. For example, a limit of
            // 100 with 70 events leaves 30, so the next priority is queried with limit 30; once
            // remaining reaches 0 the loop stops.
            if (priority != transportContext.c) {
                val size = events.size
                val remaining = config.b - size
                if (remaining <= 0) {
                    break
                }
                events.addAll(store.d(database, transportContext.b(priority), remaining))
            }
        }
        val metadata = HashMap<Long, MutableSet<h6.g_2>>()
        // Builds the IN list from the event ids; for example, ids 4, 9 and 12 give "event_id IN
        // (4,9,12)".
        val selection = StringBuilder("event_id IN (")
        for (index in 0 until events.size) {
            selection.append((events[index] as h6.b_2).a)
            if (index < events.size - 1) {
                selection.append(',')
            }
        }
        selection.append(')')
        val cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            selection.toString(),
            null,
            null,
            null,
            null,
        )
        // The cursor is closed in finally, so a failure while reading rows doesn't leak it.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups metadata rows by event id, creating each event's set the first time that
                // id is seen.
                var entries = metadata[eventId]
                if (entries == null) {
                    entries = HashSet()
                    metadata[eventId] = entries
                }
                entries.add(h6.g_2(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as h6.b_2
            // Events with no metadata are left unchanged. Others are rebuilt from event.c's
            // builder with every pair added, and replaced through the list iterator so the list
            // order is kept.
            if (!metadata.containsKey(event.a)) {
                continue
            }
            val builder = event.c.c()
            val eventId = event.a
            for (entry in metadata[eventId]!!) {
                builder.a(entry.a, entry.b)
            }
            val eventInternal = builder.f()
            iterator.set(h6.b_2(eventId, event.b, eventInternal))
        }
        return events
    }

    /**
     * Forwards the provider first to target, then to payload.
     */
    override fun b(provider: v9.b_2) {
        (target as v9.a_2).b(provider)
        (payload as v9.a_2).b(provider)
    }

    /**
     * Kind 6 pairs target's name with a value read from the Context, chosen by payload's a field.
     * Any other kind wraps registrar.f.c(container) in a trace section named by target.
     */
    override fun c(container: A8.m_2): Any? {
        when (kind) {
            6 -> {
                val context = container.a(Context::class.java) as Context
                val value: String
                when ((payload as A7.q_2).a) {
                    11 -> {
                        val applicationInfo = context.applicationInfo
                        // A missing applicationInfo gives an empty string instead of failing.
                        value = if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }

                    12 -> {
                        val applicationInfo = context.applicationInfo
                        value = if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                    }

                    // The feature checks run in order, so a device reporting both the television
                    // and watch features yields "tv".
                    13 -> value =
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            "auto"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            "embedded"
                        } else {
                            ""
                        }

                    else -> {
                        // getInstallerPackageName returns null when no installer is recorded, and
                        // the value is then empty. Otherwise the name passes through
                        // FirebaseCommonRegistrar.a.
                        val installerPackageName = context.packageManager
                            .getInstallerPackageName(context.packageName)
                        value = if (installerPackageName != null) {
                            FirebaseCommonRegistrar.a(installerPackageName)
                        } else {
                            ""
                        }
                    }
                }
                return R9.a_2(target as String?, value)
            }

            else -> {
                val sectionName = target as String
                val registrar = payload as T8.b_2
                try {
                    // endSection in finally keeps begin and end paired even when the factory
                    // throws, as Trace requires on the same thread.
                    Trace.beginSection(sectionName)
                    return registrar.f.c(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Builds one info object per track in group order, using a growable array turned into a list
     * by p8.M_2.m(count, elements). Kind 25 first computes a pixel limit and adds adaptive
     * support; other kinds pass payload's string instead.
     */
    override fun d(rendererIndex: Int, group: j0_2, formatSupport: IntArray): n0_2 {
        when (kind) {
            25 -> {
                val adaptiveSupport = (payload as IntArray)[rendererIndex]
                val parameters = target as k7.h_2
                val viewportWidth = parameters.i
                val viewportHeight = parameters.p
                // maxPixels stays Int.MAX_VALUE when either viewport side is unbounded, which
                // makes every track count as within the limit.
                var maxPixels = Int.MAX_VALUE
                // Find the smallest format that still fills the viewport.
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    for (index in 0 until group.a) {
                        val format = group.d[index]
                        val width = format.I
                        if (width > 0) {
                            val height = format.P
                            if (height > 0) {
                                val boundWidth: Int
                                val boundHeight: Int
                                // With parameters.q set and orientations differing, the bounds
                                // swap. For example, a 1080x1920 viewport and a 1920x1080 format
                                // are fitted into 1920 wide by 1080 high.
                                if (parameters.q && (width > height) != (viewportWidth > viewportHeight)) {
                                    boundHeight = viewportWidth
                                    boundWidth = viewportHeight
                                } else {
                                    boundWidth = viewportWidth
                                    boundHeight = viewportHeight
                                }
                                val widthTimesBoundHeight = width * boundHeight
                                val heightTimesBoundWidth = height * boundWidth
                                val point: Point
                                // Comparing the cross products picks which side limits the
                                // aspect-preserving fit. For example, 1280x720 in 1920x1080 gives
                                // 1382400 on both sides, so x is the full 1920 and C_2.g gives y.
                                if (widthTimesBoundHeight >= heightTimesBoundWidth) {
                                    point = Point(boundWidth, C_2.g(heightTimesBoundWidth, width))
                                } else {
                                    point = Point(C_2.g(widthTimesBoundHeight, height), boundHeight)
                                }
                                val formatWidth = format.I
                                val pixels = formatWidth * height
                                // A format qualifies only if each side is at least 98% of the
                                // fitted size. For example, (1920 * 0.98f).toInt() is 1881, so a
                                // 1280-wide format fails against a 1920-wide fit. Among formats
                                // that pass, the smallest pixel count becomes the limit.
                                if (formatWidth >= (point.x * 0.98f).toInt() &&
                                    height >= (point.y * 0.98f).toInt() && pixels < maxPixels
                                ) {
                                    maxPixels = pixels
                                }
                            }
                        }
                    }
                }
                p8.t_2.e(4, "initialCapacity")
                var elements = arrayOfNulls<Any>(4)
                var count = 0
                for (index in 0 until group.a) {
                    val pixelCount = group.d[index].b()
                    // A track is within the limit when no limit was found, or when its pixel count
                    // is known (not -1) and no larger than maxPixels.
                    val withinLimit = maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
                    val support = formatSupport[index]
                    val info = k7.o_2(rendererIndex, group, index, parameters, support, adaptiveSupport, withinLimit)
                    // The buffer starts with 4 slots and is replaced through p8.E_2.f and
                    // Arrays.copyOf whenever the next element wouldn't fit.
                    if (elements.size < count + 1) {
                        elements = Arrays.copyOf(elements, p8.E_2.f(elements.size, count + 1))
                    }
                    elements[count] = info
                    count++
                }
                return p8.M_2.m(count, elements)
            }

            else -> {
                p8.t_2.e(4, "initialCapacity")
                var elements = arrayOfNulls<Any>(4)
                var count = 0
                for (index in 0 until group.a) {
                    val support = formatSupport[index]
                    val parameters = target as k7.h_2?
                    val language = payload as String?
                    val info = k7.l_2(rendererIndex, group, index, parameters, support, language)
                    if (elements.size < count + 1) {
                        elements = Arrays.copyOf(elements, p8.E_2.f(elements.size, count + 1))
                    }
                    elements[count] = info
                    count++
                }
                return p8.M_2.m(count, elements)
            }
        }
    }

    override fun e(output: T_2) {
        when (kind) {
            // Both kinds pass target to payload's e method. Kind 2 casts it as D.T_2, and any
            // other kind casts it as A0.A_2.
            2 -> {
                val surfaceOutput = target as D.T_2?
                (payload as S_2).e(surfaceOutput)
            }

            else -> {
                val surfaceOutput = target as A0.A_2?
                (payload as S_2).e(surfaceOutput)
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            21 -> {
                // Kind 21 deletes the given ids from the events table. An empty id list skips
                // building and running the statement entirely.
                val store = (target as g6.g_2).c as h6.h_2
                val eventIds = payload as Iterable<Long>
                if (eventIds.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + h6.h_2.u(eventIds)
                    store.a().compileStatement(sql).execute()
                }
                return null
            }

            else -> {
                val uploader = target as g6.g_2
                // Each map entry records its count under reason INVALID_PAYLOD for that key
                // through the store's l method.
                for ((key, value) in payload as HashMap<String, Int>) {
                    // Counts are widened from Int to Long before being recorded.
                    val count = value.toLong()
                    val reason = d6.c_2.INVALID_PAYLOD
                    (uploader.i as h6.h_2).l(count, reason, key)
                }
                return null
            }
        }
    }

    /**
     * Delegates to PaymentMethodsAdapter.e with the adapter, holder and view, and returns its
     * Boolean unchanged.
     */
    override fun i(view: View): Boolean {
        val holder = payload as PaymentMethodsAdapter.ViewHolder.PaymentMethodViewHolder?
        return PaymentMethodsAdapter.e(target as PaymentMethodsAdapter?, holder, view)
    }

    /**
     * Stores a pending format for the next a() batch; events with no media period are ignored.
     */
    override fun invoke(listener: Any?) {
        val metrics = listener as m6.j_2
        val eventTime = target as m6.a_2
        val mediaPeriodId = eventTime.d
        if (mediaPeriodId != null) {
            val loadData = payload as v_2
            val format = loadData.f as app.camera.transform.M_2
            // The session id comes from the session manager for this event's timeline and media
            // period.
            val sessionId = metrics.b.c(eventTime.b, mediaPeriodId)
            val pending = D5.a_2(format, loadData.e, sessionId, 16)
            // Track type 0 or 2 fills the video slot o, 1 the audio slot p and 3 the text slot q;
            // any other type is dropped.
            when (loadData.c) {
                0, 2 -> metrics.o = pending
                1 -> metrics.p = pending
                3 -> metrics.q = pending
            }
        }
    }

    /**
     * Kind 15 hands payload's Intent to the service's a method. Kinds 17 and 18 pass the task to
     * the Stripe Google Pay repository and activity helpers. Any other kind reads a location and
     * submits a "GEOFENCE_FETCH" job.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            15 -> (target as EnhancedIntentService).a(payload as Intent?)

            17 -> {
                val readyState = payload as s0_2?
                DefaultGooglePayRepository.a(target as DefaultGooglePayRepository?, readyState, task)
            }

            18 -> StripeGooglePayActivity.m(target as StripeGooglePayActivity?, payload as JSONObject?, task)

            else -> {
                val handler = target as nc.e_2
                val sdkInstance = handler.a
                val context = payload as Context?
                try {
                    yb.g_2.a(sdkInstance.d, 0, null, null, nc.g_2(handler, 7), 7)
                    // location starts at (0.0, 0.0), so a null task result still produces
                    // coordinates for the job.
                    val location = kotlin.jvm.internal.A_2()
                    location.a = fc.d_2(0.0, 0.0)
                    // task.result throws when the task failed. That lands in the catch, where the
                    // throwable is logged through yb.g_2.a and no job is submitted.
                    val result = task.result as Location?
                    if (result != null) {
                        location.a = fc.d_2(result.latitude, result.longitude)
                    }
                    yb.g_2.a(sdkInstance.d, 0, null, null, nc.c_2(handler, location, 0), 7)
                    val coordinates = location.a as fc.d_2?
                    sdkInstance.e.s(pb.c_2("GEOFENCE_FETCH", true, b0.t_2(context, handler, coordinates, 9)))
                } catch (e: Throwable) {
                    yb.g_2.a(sdkInstance.d, 1, e, null, nc.g_2(handler, 8), 4)
                }
            }
        }
    }
}
