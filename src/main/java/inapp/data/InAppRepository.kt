/*
 * Serves as one container class for many unrelated roles. These are in-app campaign and test-data
 * storage over a StorageAccess database and its preferences, push repost lookups, and a bounded
 * queue of session lifecycle messages handed to a coroutine. They also include weighted stream URL
 * selection with expiring exclusions, a per-dimension animation spec, a builder of crypto
 * primitive entries keyed by output prefix, two null-checking value builders, a split-install
 * verification listener and Graph API app-indexing requests. Each constructor picks a role by
 * filling the four untyped slots store, helper, owner and config, and by setting kind. Methods
 * cast those slots directly, so a method works only on an instance built for its role; otherwise
 * it fails at the cast. Several roles write results back into the slots, so the slots double as
 * state carried between calls.
 */
package inapp.data

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.util.Range
import animation.AnimVector
import animation.FloatSpec
import animation.SpecProvider
import animation.VectorizedSpec
import callbacks.EventCallback
import collect.IterableHelpers
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.LoggingBehavior
import common.SharedHolder
import app.config.SdkInstance
import core.logging.Logger
import core.provider.RepositoryProvider
import crashshield.CrashShield
import crypto.CryptoKey
import crypto.PrefixKey
import crypto.PrimitiveEntry
import crypto.monitoring.Annotations
import crypto.proto.KeyState
import crypto.proto.KeysetEntry
import crypto.proto.PrefixType
import crypto.serialization.AsciiBytes
import crypto.serialization.KeyCreationBugException
import crypto.serialization.LegacyKey
import crypto.serialization.ProtoKeyData
import crypto.serialization.SerializationRegistry
import deps.app.AppComponent
import deps.ids.IdProvider
import deps.providers.LazyProvider
import fbinternal.SdkChecks
import fbinternal.SdkLogger
import inapp.entity.CampaignEntity
import inapp.entity.GlobalState
import inapp.model.TestInAppDataPoint
import inapp.storage.CampaignLogMessage
import inapp.storage.DataPointLogMessage
import inapp.storage.Marshaller
import inapp.storage.MarshallerLogMessage
import inapp.storage.RepositoryLogMessage
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.Random
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.StreamUrl
import model.ColorRange
import model.RequestBase
import org.json.JSONException
import output.OutputConfigData
import output.SurfaceRef
import push.PayloadParser
import push.api.PushApiSource
import push.repost.RepostLogMessage
import push.repost.RepostQueryLogMessage
import scope.ScopeHandle
import sessions.LifecycleEventSender
import sessions.SessionConnection
import shared.CompositeValue
import sorting.SelectorComparator
import split.SplitInstallService
import split.SplitSession
import split.VerificationListener
import split.updates.StatusUpdate
import state.StateValue
import storage.access.QueryParams
import storage.access.StorageAccess
import storage.db.DatabaseHelper
import storage.db.DatabaseLogMessage
import storage.provider.StorageProvider
import storage.schema.Projections
import tasks.DeferredTask
import sdk.utils.CoreUtils
import util.GraphRequests
import video.VideoSpecData

/**
 * Multi-purpose holder: the meaning of [store], [helper], [owner] and [config]
 * depends on [kind], which is set by the constructor that was used.
 */
@Suppress("UNCHECKED_CAST")
class InAppRepository : VerificationListener, VectorizedSpec {

    /**
     * Set by every constructor, but only toString reads it; the other methods never check it
     * before casting the slots.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Its meaning depends on the role: in the animation role it caches the velocity vector, in the
     * crypto role it holds the primary entry, and in the builder roles it carries a required
     * property.
     */
    @JvmField
    var store: Any? = null

    /**
     * In the stream role it is the Random used for weighted picks, in the in-app storage role the
     * Marshaller, and in the animation role the cached end-velocity vector. processRequest stores
     * the digest of the last accepted tree here.
     */
    @JvmField
    var helper: Any? = null

    /**
     * Usually the context, scope, session or spec provider the role works against; in the stream
     * role it maps excluded service locations to expiry times.
     */
    @JvmField
    var owner: Any? = null

    /**
     * In the stream role it maps excluded priorities to expiry times. In the crypto role it is the
     * prefix map that addPrimitive requires to be non-null, and in the animation role it caches
     * the value vector.
     */
    @JvmField
    var config: Any? = null

    /**
     * Leaves all four slots null, so a build method reports every property missing until the slots
     * are assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The arguments are not stored in field order: first goes to helper, second to owner, third to
     * config and fourth to store.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        helper = first
        owner = second
        config = third
        store = fourth
    }

    /**
     * helper receives a fixed tag string, and store receives a PayloadParser bound to the same
     * SdkInstance.
     */
    constructor(sdkInstance: SdkInstance, apiSource: PushApiSource) {
        kind = 14
        owner = sdkInstance
        config = apiSource
        store = PayloadParser(sdkInstance, 4)
        helper = "PelroTro_5.2.1_RemoteRepository"
    }

    constructor(app: AppComponent, ids: IdProvider, first: LazyProvider, second: LazyProvider) {
        kind = 2
        owner = app
        config = ids
        store = first
        helper = second
    }

    /**
     * The queue holds at most 20 messages. enqueue drops a message rather than blocking once the
     * queue is full, and sendLifecycleEvent drains it onto the dispatcher kept in owner.
     */
    constructor(backgroundDispatcher: CoroutineContext) {
        kind = 8
        owner = backgroundDispatcher
        store = LinkedBlockingDeque<Message>(20)
        helper = SessionConnection(this, 0)
    }

    /**
     * isStorageEnabled reads only owner and config here; the accessor in store and the
     * CompositeValue in helper are built eagerly at construction.
     */
    constructor(context: Context, sdkInstance: SdkInstance) {
        kind = 3
        owner = context
        config = sdkInstance
        store = StorageProvider.accessorFor(context, sdkInstance)
        helper = CompositeValue(context, sdkInstance, 11)
    }

    /**
     * In the stream role, store memoizes the pick for each candidate group and helper draws the
     * random weights. owner and config are exclusion maps whose values are expiry times, pruned
     * and applied by filterExcluded.
     */
    constructor() {
        kind = 5
        val random = Random()
        store = HashMap<Any?, StreamUrl?>()
        helper = random
        owner = HashMap<Any?, Long>()
        config = HashMap<Any?, Long>()
    }

    /**
     * Holding the activity through a WeakReference lets it be collected while this object lives.
     * The Handler is bound to the main looper, so anything posted to it runs on the UI thread.
     */
    constructor(activity: Activity) {
        kind = 0
        config = WeakReference(activity)
        helper = null
        owner = Handler(Looper.getMainLooper())
    }

    /**
     * In this in-app storage role, config is the StorageAccess, store is the SdkInstance whose
     * logger reports failures, and helper is the Marshaller that converts rows. The repost lookups
     * and getLastShownCampaignId expect the reverse, with StorageAccess in store and SdkInstance
     * in config.
     */
    constructor(context: Context, storage: StorageAccess, sdkInstance: SdkInstance) {
        kind = 4
        owner = context
        config = storage
        store = sdkInstance
        helper = Marshaller(context, sdkInstance, 0)
    }

    constructor(scope: ScopeHandle, first: EventCallback, second: EventCallback, state: StateValue) {
        kind = 7
        owner = scope
        config = first
        store = second
        helper = state
    }

    /**
     * In the crypto role, config starts as an empty concurrent map from output prefix to entries,
     * store stays null until a primary entry is added, and owner keeps the primitive class.
     */
    constructor(primitiveClass: Class<*>) {
        kind = 13
        config = ConcurrentHashMap<PrefixKey, List<PrimitiveEntry>>()
        owner = primitiveClass
        helper = Annotations.EMPTY
    }

    /**
     * In the animation role, owner supplies one float spec per dimension index. The three result
     * vectors are created lazily on first use in store, config and helper.
     */
    constructor(specs: SpecProvider) {
        kind = 11
        owner = specs
    }

    /**
     * Delegates to the SpecProvider constructor, with the SharedHolder acting as the provider.
     */
    constructor(spec: FloatSpec) : this(SharedHolder(spec, 8))

    companion object {

        /** Removes every entry whose expiry time is not after [now]. */
        @JvmStatic
        fun removeExpired(now: Long, map: HashMap<Any?, Long>) {
            // Keys are gathered first and removed afterwards, because removing from a HashMap
            // while iterating its entry set throws ConcurrentModificationException. Example: with
            // now = 1000 and {a=900, b=1000, c=1500}, a and b are removed, since an expiry equal
            // to now counts as expired, and c is kept.
            val expired = ArrayList<Any?>()
            for (entry in map.entries) {
                if (entry.value <= now) {
                    expired.add(entry.key)
                }
            }
            for (i in 0 until expired.size) {
                map.remove(expired[i])
            }
        }

        // Returns null instead of the tag when CrashShield has flagged this class.
        @JvmStatic
        fun tag(): String? {
            if (CrashShield.isObjectCrashing(InAppRepository::class.java)) {
                return null
            }
            return "s5.k"
        }

        // The cast of store to Timer sits inside a try, so a wrong slot type is reported to
        // CrashShield and yields null instead of throwing.
        @JvmStatic
        fun timerOf(repository: InAppRepository): Timer? {
            if (CrashShield.isObjectCrashing(InAppRepository::class.java)) {
                return null
            }
            try {
                return repository.store as Timer?
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, InAppRepository::class.java)
                return null
            }
        }

        /** Returns the most recent message with the given [what] code, if any. */
        @JvmStatic
        fun latestMessage(client: InAppRepository, messages: ArrayList<Message>, what: Int): Message? {
            // Ties on getWhen resolve to the earliest such message in list order, and no match
            // gives null. Example: what=1 at 100, what=1 at 250 and what=2 at 300, asked for
            // what=1, returns the message at 250.
            val matching = ArrayList<Message>()
            for (message in messages) {
                if (message.what == what) {
                    matching.add(message)
                }
            }
            return matching.maxByOrNull { it.getWhen() }
        }

        // Builds, but does not send, a POST Graph request to "<appId>/app_indexing" carrying the
        // serialized tree. A null tree gives null, and any throwable, including one from request
        // creation, goes to CrashShield and also gives null.
        @JvmStatic
        fun buildAppIndexingRequest(tree: String?, accessToken: AccessToken?, appId: String?): GraphRequest? {
            if (CrashShield.isObjectCrashing(InAppRepository::class.java)) {
                return null
            }
            if (tree == null) {
                return null
            }
            try {
                val path = "$appId/app_indexing"
                val request = GraphRequests.newPostRequest(accessToken, path, null, null)
                var params = request.parameters
                // The request may come back without a parameter bundle, so a fresh Bundle is made
                // and assigned back to the request once all parameters are put.
                if (params == null) {
                    params = Bundle()
                }
                params.putString("tree", tree)
                SdkChecks.sdkInitialized()
                val context = FacebookSdk.applicationContext
                // A missing package entry yields an empty version string instead of aborting the
                // request.
                val versionName: String = try {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }
                params.putString("app_version", versionName)
                params.putString("platform", "android")
                params.putString("request_type", "app_indexing")
                params.putString("device_session_id", IndexingSession.currentDeviceSessionId())
                request.parameters = params
                // IgnoringCallback is attached as the request callback; processRequest reads the
                // result of executeAndWait directly instead of going through a callback.
                request.callback = IgnoringCallback()
                return request
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, InAppRepository::class.java)
                return null
            }
        }
    }

    /**
     * Reads TEST_INAPP_DATAPOINTS ordered by gtime ascending into value objects. No rows, a null
     * cursor or any failure all yield an empty list, and the finally block closes the cursor on
     * every path.
     */
    fun getTestDataPoints(): List<TestInAppDataPoint> {
        val empty = emptyList<TestInAppDataPoint>()
        val sdkInstance = store as SdkInstance
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log(message = RepositoryLogMessage(this, 27))
            val database = (config as StorageAccess).database
            cursor = database.query(
                "TEST_INAPP_DATAPOINTS",
                QueryParams(Projections.TEST_DATAPOINTS_COLUMNS, null, "gtime ASC", 100, 12)
            )
            if (cursor == null || cursor.count == 0) {
                sdkInstance.logger.log(message = RepositoryLogMessage(this, 28))
                cursor?.close()
                return empty
            }
            val dataPoints = ArrayList<TestInAppDataPoint>()
            while (cursor.moveToNext()) {
                val marshaller = helper as Marshaller
                marshaller.sdkInstance.logger.log(message = MarshallerLogMessage(marshaller, 1))
                // Positions index into Projections.TEST_DATAPOINTS_COLUMNS, read here as id, time,
                // name and details; reordering that projection changes what lands in each field. A
                // null in column 2 or 3 fails the non-null String assignment, sending the whole
                // read to the catch and returning an empty list.
                val id = cursor.getLong(0)
                val details: String = cursor.getString(3)
                val time = cursor.getLong(1)
                val name: String = cursor.getString(2)
                dataPoints.add(TestInAppDataPoint(id, details, time, name))
            }
            return dataPoints
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = RepositoryLogMessage(this, 29))
            return empty
        } finally {
            cursor?.close()
        }
    }

    /**
     * The status comes from the local repository that RepositoryProvider returns for this context
     * and SdkInstance pair, fetched again on every call rather than cached here.
     */
    fun isStorageEnabled(): Boolean {
        val context = owner as Context
        val sdkInstance = config as SdkInstance
        return RepositoryProvider.repositoryFor(context, sdkInstance).localRepository.sdkStatus().isEnabled
    }

    /**
     * Runs the request synchronously with executeAndWait, so it blocks the calling thread for the
     * network round trip. A success value of "true" records currentDigest in helper as the last
     * tree the server accepted. An is_app_indexing_enabled field updates the shared
     * IndexingSession flag, and a response without JSON only logs its error.
     */
    fun processRequest(request: GraphRequest?, currentDigest: String?) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        if (request == null) {
            return
        }
        try {
            val response = request.executeAndWait()
            try {
                val json = response.jsonObject
                if (json != null) {
                    if ("true" == json.optString("success")) {
                        SdkLogger.log(LoggingBehavior.APP_EVENTS, "s5.k", "Successfully send UI component tree to server")
                        helper = currentDigest
                    }
                    // The flag is applied whether or not success was true. The nested CrashShield
                    // guard reports a failure in IndexingSession against that class, not against
                    // this object.
                    if (json.has("is_app_indexing_enabled")) {
                        val enabled = json.getBoolean("is_app_indexing_enabled")
                        if (!CrashShield.isObjectCrashing(IndexingSession::class.java)) {
                            try {
                                IndexingSession.appIndexingEnabled.set(enabled)
                            } catch (e1: Throwable) {
                                CrashShield.handleThrowable(e1, IndexingSession::class.java)
                            }
                        }
                    }
                } else {
                    Log.e("s5.k", "Error sending UI component tree to Facebook: " + response.error)
                }
            } catch (e1: JSONException) {
                // getBoolean throws JSONException when the field is not a boolean; that case is
                // only logged, and any digest already stored stays.
                Log.e("s5.k", "Error decoding server response.", e1)
            }
        } catch (e1: Throwable) {
            CrashShield.handleThrowable(e1, this)
        }
    }

    /**
     * offer never blocks: once the 20-slot deque from the dispatcher constructor is full, it
     * returns false and the message is dropped with only a debug log.
     */
    fun enqueue(message: Message) {
        val queue = store as LinkedBlockingDeque<Message>
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message " + message.what + ". Queue size " + queue.size)
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message " + message.what + ". Dropping.")
        }
    }

    /**
     * The indexing task is wrapped in a DeferredTask and handed to the Facebook SDK executor; a
     * rejected submission is logged and the job does not run.
     */
    fun schedule() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val task = IndexingTimerTask(this)
            try {
                FacebookSdk.getExecutor().execute(DeferredTask(this, task, false, 22))
            } catch (e: RejectedExecutionException) {
                Log.e("s5.k", "Error scheduling indexing job", e)
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
    }

    /**
     * Picks a URL among the non-excluded ones with the best priority, weighted at random;
     * the choice is remembered for the same set of candidates.
     */
    fun selectStreamUrl(urls: List<StreamUrl>): StreamUrl? {
        // Exclusions are pruned and applied first. With fewer than two candidates, the result
        // comes from IterableHelpers.first with a null default, without touching the memo or the
        // random source.
        val candidates = filterExcluded(urls)
        if (candidates.size < 2) {
            return IterableHelpers.first(candidates, null)
        }
        // The scan below assumes the sort puts every candidate sharing the first candidate's
        // priority at the front; it stops at the first URL with a different priority.
        Collections.sort(candidates, SelectorComparator(3))
        // The key is the list of (serviceLocation, weight) pairs of that leading group, so the
        // same group of URLs maps to the same memo entry across calls.
        val selectionKey = ArrayList<Pair<String, Int>>()
        var i = 0
        val priority = candidates[0].priority
        var index = 0
        while (index < candidates.size) {
            val url = candidates[index]
            if (priority == url.priority) {
                val weight = url.weight
                val serviceLocation = url.serviceLocation
                selectionKey.add(Pair(serviceLocation, weight))
                index++
                continue
            }
            // Reached only after meeting a URL of a different priority. If the first candidate
            // alone has the leading priority, it wins outright with no draw and no memo entry.
            if (selectionKey.size == 1) {
                return candidates[0]
            }
            break
        }
        val selections = store as HashMap<Any?, StreamUrl?>
        var selected = selections[selectionKey]
        if (selected == null) {
            // Only the leading group takes part in the draw.
            val best = candidates.subList(0, selectionKey.size)
            var totalWeight = 0
            for (j in 0 until best.size) {
                totalWeight += best[j].weight
            }
            // target lies in [0, totalWeight), and the walk picks the first URL whose running
            // weight sum exceeds it. Example: weights 3 and 1 give a total of 4; targets 0, 1 and
            // 2 pick the first URL and 3 picks the second, a 3:1 split. totalWeight must be
            // positive, since Random.nextInt rejects a bound of zero or less.
            val target = (helper as Random).nextInt(totalWeight)
            var accumulated = 0
            while (true) {
                if (i >= best.size) {
                    selected = IterableHelpers.last(best)
                    break
                }
                selected = best[i]
                accumulated += selected.weight
                if (target < accumulated) {
                    break
                }
                i++
            }
            // Storing the pick means later calls with the same leading group return the same URL
            // without drawing again.
            selections[selectionKey] = selected
            return selected
        }
        return selected
    }

    fun sendLifecycleEvent(messageCode: Int) {
        // Messages that piled up in the queue are drained and sent with the new one appended last.
        // They go in a coroutine launched on the dispatcher held in owner, so this call does not
        // wait for delivery.
        val messages = ArrayList<Message>()
        (store as LinkedBlockingDeque<Message>).drainTo(messages)
        val message = Message.obtain(null, messageCode, 0, 0)
        messages.add(message)
        CoroutineScope(owner as CoroutineContext).launch(block = LifecycleEventSender(this, messages, null))
    }

    @Throws(JSONException::class)
    fun updateCampaign(campaign: CampaignEntity) {
        // The row is matched by the campaign's local _id, not its campaign_id. Database errors are
        // logged through DatabaseLogMessage and not rethrown, while a JSONException from building
        // the values escapes, as the annotation declares.
        val database = (config as StorageAccess).database
        val values = (helper as Marshaller).campaignToContentValues(campaign)
        val args = arrayOf(campaign.id.toString())
        val handle = database.handle
        try {
            (handle.openHelper as DatabaseHelper).writableDatabase.update("INAPP_V3", values, "_id = ?", args)
        } catch (e: Throwable) {
            Logger.print(1, e, message = DatabaseLogMessage(handle, 5))
        }
    }

    fun deactivateCampaign(campaignId: String) {
        // Marks every INAPP_V3 row with this campaign_id as IN_ACTIVE. The inner catch covers the
        // update itself and the outer one covers failures in reaching the database; both only log.
        try {
            val database = (config as StorageAccess).database
            val values = ContentValues()
            values.put("status", "IN_ACTIVE")
            val args = arrayOf(campaignId)
            val handle = database.handle
            try {
                (handle.openHelper as DatabaseHelper).writableDatabase.update("INAPP_V3", values, "campaign_id = ? ", args)
            } catch (e: Throwable) {
                Logger.print(1, e, message = DatabaseLogMessage(handle, 5))
            }
        } catch (e: Throwable) {
            (store as SdkInstance).logger.log(1, e, message = CampaignLogMessage(this, 2))
        }
    }

    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        // The vector animation lasts as long as its slowest dimension. Example: per-dimension
        // durations of 200 and 350 million nanoseconds give 350 million, and a zero-size vector
        // gives 0.
        var duration = 0L
        for (index in 0 until initialValue.size()) {
            duration = Math.max(
                duration,
                (owner as SpecProvider).get(index)
                    .floatDurationNanos(initialValue.get(index), targetValue.get(index), initialVelocity.get(index))
            )
        }
        return duration
    }

    override fun velocityAt(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        // The velocity vector is allocated once and reused, so each call overwrites the vector
        // returned by the previous one; a caller that keeps a result must copy it. Value and end
        // velocity live in config and helper, so the three results never overwrite each other.
        if (store == null) {
            store = initialVelocity.newVector()
        }
        val velocity = store as AnimVector
        val size = velocity.size()
        for (i in 0 until size) {
            (store as AnimVector).set(
                (owner as SpecProvider).get(i)
                    .floatVelocityAt(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
                i
            )
        }
        return store as AnimVector
    }

    override fun valueAt(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        // Uses the same lazy reuse as velocityAt, with the value vector kept in config; the next
        // valueAt call overwrites the returned vector.
        if (config == null) {
            config = initialValue.newVector()
        }
        val value = config as AnimVector
        val size = value.size()
        for (i in 0 until size) {
            (config as AnimVector).set(
                (owner as SpecProvider).get(i)
                    .floatValueAt(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
                i
            )
        }
        return config as AnimVector
    }

    /**
     * Adds one key's primitive to the prefix map in config. It rejects keys that are not ENABLED
     * and any call once config is null. RAW keys carry no id requirement while every other prefix
     * type must; the check below enforces that pairing before the key data is parsed.
     */
    @Throws(GeneralSecurityException::class)
    fun addPrimitive(primitive: Any?, key: KeysetEntry, isPrimary: Boolean) {
        if (config == null) {
            throw IllegalStateException("addPrimitive cannot be called after build")
        }
        if (key.status() != KeyState.ENABLED) {
            throw GeneralSecurityException("only ENABLED key is allowed")
        }
        val primitives = config as ConcurrentHashMap<PrefixKey, List<PrimitiveEntry>>
        var idRequirement: Int? = key.keyId()
        val keyPrefixType = key.outputPrefixType()
        val rawType = PrefixType.RAW
        if (keyPrefixType == rawType) {
            idRequirement = null
        }
        val registry = SerializationRegistry.globalInstance
        val typeUrl = key.keyData().typeUrl()
        val value = key.keyData().value()
        val materialType = key.keyData().keyMaterialType()
        val prefixType = key.outputPrefixType()
        if (prefixType == rawType) {
            if (idRequirement != null) {
                throw GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.")
            }
        } else if (idRequirement == null) {
            throw GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.")
        }
        val keyData = ProtoKeyData()
        keyData.typeUrl = typeUrl
        keyData.objectIdentifier = AsciiBytes.fromPrintableAscii(typeUrl)
        keyData.value = value
        keyData.keyMaterialType = materialType
        keyData.outputPrefixType = prefixType
        keyData.idRequirement = idRequirement
        // Parsing goes through the global SerializationRegistry first. A key it cannot parse falls
        // back to LegacyKey, and only a LegacyKey failure is raised, wrapped as
        // KeyCreationBugException.
        val parsedKey: CryptoKey = try {
            registry.parseKey(keyData)
        } catch (e: GeneralSecurityException) {
            try {
                LegacyKey(keyData)
            } catch (e1: GeneralSecurityException) {
                throw KeyCreationBugException("Creating a LegacyProtoKey failed", e1)
            }
        }
        // Output prefix: 0x01 + key id, 0x00 + key id, or none for raw keys.
        val identifier: ByteArray = when (key.outputPrefixType().ordinal) {
            // ByteBuffer writes big-endian, so key id 0x01020304 in this branch gives the 5 bytes
            // 01 01 02 03 04, and the two other id-carrying branches give 00 01 02 03 04.
            1 -> ByteBuffer.allocate(5).put(1.toByte()).putInt(key.keyId()).array()
            2 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
            3 -> CryptoKey.RAW_PREFIX
            4 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
            else -> throw GeneralSecurityException("unknown output prefix type")
        }
        val status = key.status()
        val entryPrefixType = key.outputPrefixType()
        val keyId = key.keyId()
        val entry = PrimitiveEntry(primitive, identifier, status, entryPrefixType, keyId, parsedKey)
        val entries = ArrayList<PrimitiveEntry>()
        entries.add(entry)
        val entryIdentifier = entry.identifier
        // The identifier is copied before it becomes the map key, so later writes to the entry's
        // array cannot alter a key already in the map.
        val identifierCopy = if (entryIdentifier != null) Arrays.copyOf(entryIdentifier, entryIdentifier.size) else null
        val prefixKey = PrefixKey(identifierCopy)
        // put installs a one-entry list; if a list already existed for that prefix, it is replaced
        // by the old entries plus the new one. Keys sharing a prefix therefore accumulate in
        // insertion order, always in unmodifiable lists.
        val previous = primitives.put(prefixKey, Collections.unmodifiableList(entries))
        if (previous != null) {
            val merged = ArrayList<PrimitiveEntry>()
            merged.addAll(previous)
            merged.add(entry)
            primitives[prefixKey] = Collections.unmodifiableList(merged)
        }
        // At most one primary is allowed: a second primary call throws, though by then this entry
        // has already been added to the map.
        if (isPrimary) {
            if (store != null) {
                throw IllegalStateException("you cannot set two primary primitives")
            }
            store = entry
        }
    }

    fun filterExcluded(urls: List<StreamUrl>): ArrayList<StreamUrl> {
        // Expiry times are compared against elapsedRealtime, a monotonic clock that keeps counting
        // in deep sleep, so values put in both maps must be on that clock.
        val now = SystemClock.elapsedRealtime()
        val excludedLocations = owner as HashMap<Any?, Long>
        removeExpired(now, excludedLocations)
        val excludedPriorities = config as HashMap<Any?, Long>
        removeExpired(now, excludedPriorities)
        // A URL is dropped if either its service location or its priority is still excluded. The
        // result is a fresh list, so selectStreamUrl can sort it in place without reordering the
        // caller's list.
        val result = ArrayList<StreamUrl>()
        for (i in 0 until urls.size) {
            val url = urls[i]
            if (!excludedLocations.containsKey(url.serviceLocation) && !excludedPriorities.containsKey(url.priority)) {
                result.add(url)
            }
        }
        return result
    }

    fun buildBaseRequest(): RequestBase {
        // Reads owner as Context and store as SdkInstance, matching the layout of the in-app
        // storage constructor.
        return CoreUtils.baseRequest(owner as Context, store as SdkInstance)
    }

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        // Uses the same lazy reuse as velocityAt, with the end velocity kept in helper; each
        // dimension uses only start, target and initial velocity, not play time.
        if (helper == null) {
            helper = initialVelocity.newVector()
        }
        val endVelocity = helper as AnimVector
        val size = endVelocity.size()
        for (i in 0 until size) {
            (helper as AnimVector).set(
                (owner as SpecProvider).get(i)
                    .floatEndVelocity(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
                i
            )
        }
        return helper as AnimVector
    }

    fun buildOutputConfig(): OutputConfigData {
        // Each null slot appends its property name, so one exception lists every missing property.
        // Example: owner and store null give "Missing required properties: surface
        // surfaceGroupId".
        var missing: String
        if (owner == null) {
            missing = " surface"
        } else {
            missing = ""
        }
        if (config == null) {
            missing = missing + " sharedSurfaces"
        }
        if (store == null) {
            missing = missing + " surfaceGroupId"
        }
        if (helper == null) {
            missing = missing + " dynamicRange"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return OutputConfigData(owner as SurfaceRef, config as List<Any?>, store as Int, helper as ColorRange)
    }

    fun buildVideoSpec(): VideoSpecData {
        // Follows the same pattern: with only config null, the message is "Missing required
        // properties: frameRate". config and store must hold Range<Int> values and helper an Int.
        var missing: String
        if (owner == null) {
            missing = " qualitySelector"
        } else {
            missing = ""
        }
        if (config == null) {
            missing = missing + " frameRate"
        }
        if (store == null) {
            missing = missing + " bitrate"
        }
        if (helper == null) {
            missing = missing + " aspectRatio"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return VideoSpecData(owner as CompositeValue, config as Range<Int>, store as Range<Int>, helper as Int)
    }

    fun clearTestData() {
        val storage = config as StorageAccess
        val sdkInstance = store as SdkInstance
        // The opening log call sits in its own try; if it throws, no table is cleared. The two
        // tables are cleared in order, and a failure on the datapoint table skips the batch table
        // too.
        try {
            sdkInstance.logger.log(message = RepositoryLogMessage(this, 8))
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = RepositoryLogMessage(this, 9))
            return
        }
        val database = storage.database
        try {
            database.clearTable("TEST_INAPP_DATAPOINTS")
            database.clearTable("TEST_INAPP_BATCH_DATA")
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = RepositoryLogMessage(this, 9))
        }
    }

    fun deleteTestDataPoint(dataPoint: TestInAppDataPoint): Int {
        (store as SdkInstance).logger.log(message = DataPointLogMessage(this, dataPoint, 1))
        val database = (config as StorageAccess).database
        val args = arrayOf(dataPoint.id.toString())
        val handle = database.handle
        val deleted: Int
        deleted = try {
            (handle.openHelper as DatabaseHelper).writableDatabase.delete("TEST_INAPP_DATAPOINTS", "_id = ?", args)
        } catch (e: Throwable) {
            Logger.print(1, e, message = DatabaseLogMessage(handle, 1))
            -1
        }
        return deleted
    }

    fun campaignExists(campaignId: String): Boolean {
        var cursor: Cursor? = null
        try {
            // A blank id, empty or whitespace only, returns false before any query. True means at
            // least one MESSAGES row carries this campaign_id; a failed query is logged and also
            // reported as false, so false does not prove absence.
            if (campaignId.isBlank()) {
                return false
            }
            cursor = (store as StorageAccess).database.query(
                "MESSAGES",
                QueryParams(
                    arrayOf("campaign_id"),
                    CompositeValue(3, "campaign_id = ? ", arrayOf(campaignId)),
                    null,
                    0,
                    60
                )
            )
            return cursor != null && cursor.moveToFirst()
        } catch (e: Throwable) {
            (config as SdkInstance).logger.log(1, e, message = RepostLogMessage(this, 1))
            return false
        } finally {
            cursor?.close()
        }
    }

    fun repostCampaignExists(campaignId: String): Boolean {
        var cursor: Cursor? = null
        try {
            // Follows the same contract as campaignExists, but against PUSH_REPOST_CAMPAIGNS.
            if (campaignId.isBlank()) {
                return false
            }
            cursor = (store as StorageAccess).database.query(
                "PUSH_REPOST_CAMPAIGNS",
                QueryParams(
                    arrayOf("campaign_id"),
                    CompositeValue(3, "campaign_id =? ", arrayOf(campaignId)),
                    null,
                    0,
                    60
                )
            )
            return cursor != null && cursor.moveToFirst()
        } catch (e: Throwable) {
            (config as SdkInstance).logger.log(1, e, message = RepostLogMessage(this, 2))
            return false
        } finally {
            cursor?.close()
        }
    }

    override fun toString(): String {
        // Only kind 12 delegates to the SharedHolder in helper; every other kind uses the default
        // Object form.
        return when (kind) {
            12 -> (helper as SharedHolder).toString()
            else -> super.toString()
        }
    }

    fun getTestBatches(): List<Any?> {
        // A row that fails to convert is logged and skipped, so one bad row does not discard the
        // rest; a failure outside the row loop returns an empty list.
        val empty = emptyList<Any?>()
        val sdkInstance = store as SdkInstance
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log(message = RepositoryLogMessage(this, 15))
            cursor = (config as StorageAccess).database.query(
                "TEST_INAPP_BATCH_DATA",
                QueryParams(Projections.TEST_BATCH_COLUMNS, null, null, 100, 28)
            )
            if (cursor == null || cursor.count == 0) {
                cursor?.close()
                return empty
            }
            val batches = ArrayList<Any?>(cursor.count)
            if (cursor.moveToFirst()) {
                do {
                    try {
                        batches.add((helper as Marshaller).batchFromCursor(cursor))
                    } catch (e: Throwable) {
                        sdkInstance.logger.log(1, e, message = RepositoryLogMessage(this, 16))
                    }
                } while (cursor.moveToNext())
            }
            return batches
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = RepositoryLogMessage(this, 17))
            return empty
        } finally {
            cursor?.close()
        }
    }

    fun getGlobalState(): GlobalState {
        // Missing preference keys fall back to a global delay of 900 and a last shown time of 0.
        // The current time is read on each call, so the result is a fresh snapshot every time.
        val preferences = (config as StorageAccess).preferences
        val lastShownTime = preferences.getLong("MOE_LAST_IN_APP_SHOWN_TIME", 0L)
        return GlobalState(preferences.getLong("in_app_global_delay", 900L), lastShownTime, CoreUtils.currentSeconds())
    }

    fun getLastShownCampaignId(): String {
        // Never returns null: a missing or null preference yields an empty string.
        val campaignId = (store as StorageAccess).preferences.getString("PREF_LAST_SHOWN_CAMPAIGN_ID", "")
        return campaignId ?: ""
    }

    fun getStats(): List<Any?> {
        val empty = emptyList<Any?>()
        val sdkInstance = store as SdkInstance
        var cursor: Cursor? = null
        try {
            cursor = (config as StorageAccess).database.query(
                "INAPP_STATS",
                QueryParams(Projections.STATS_COLUMNS, null, null, 30, 28)
            )
            // moveToFirst runs before the count check, so an empty cursor already fails there; the
            // do-while then starts on the first row.
            if (cursor == null || !cursor.moveToFirst() || cursor.count == 0) {
                return empty
            }
            val stats = ArrayList<Any?>(cursor.count)
            do {
                try {
                    stats.add((helper as Marshaller).statsFromCursor(cursor))
                } catch (e: Throwable) {
                    sdkInstance.logger.log(1, e, message = RepositoryLogMessage(this, 23))
                }
            } while (cursor.moveToNext())
            return stats
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = RepositoryLogMessage(this, 24))
            return empty
        } finally {
            cursor?.close()
        }
    }

    fun getAllCampaigns(): Map<String, CampaignEntity> {
        // Campaigns are keyed by campaignId; if two rows share one, the later row in cursor order
        // wins. Rows that fail to convert are logged and skipped.
        val empty = emptyMap<String, CampaignEntity>()
        val sdkInstance = store as SdkInstance
        var cursor: Cursor? = null
        try {
            val campaigns = HashMap<String, CampaignEntity>()
            cursor = (config as StorageAccess).database.query(
                "INAPP_V3",
                QueryParams(Projections.CAMPAIGN_COLUMNS, null, null, 0, 60)
            )
            if (cursor == null || !cursor.moveToFirst()) {
                return empty
            }
            do {
                try {
                    val campaign = (helper as Marshaller).campaignFromCursor(cursor)
                    campaigns[campaign.campaignId] = campaign
                } catch (e: Throwable) {
                    sdkInstance.logger.log(1, e, message = RepositoryLogMessage(this, 25))
                }
            } while (cursor.moveToNext())
            return campaigns
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = RepositoryLogMessage(this, 26))
            return empty
        } finally {
            cursor?.close()
        }
    }

    fun getRepostCampaignPayload(campaignId: String): Cursor? {
        // Unlike the existence checks, this returns the cursor open, so the caller must close it.
        // A failed query is logged and gives null.
        val sdkInstance = config as SdkInstance
        sdkInstance.logger.log(message = RepostQueryLogMessage(this, campaignId, 2))
        var cursor: Cursor?
        try {
            cursor = (store as StorageAccess).database.query(
                "PUSH_REPOST_CAMPAIGNS",
                QueryParams(
                    arrayOf("campaign_payload"),
                    CompositeValue(3, "campaign_id =? ", arrayOf(campaignId)),
                    null,
                    0,
                    60
                )
            )
        } catch (e: Exception) {
            val message = RepostLogMessage(this, 8)
            sdkInstance.logger.log(1, e, message = message)
            cursor = null
        }
        return cursor
    }

    override fun onInstalled() {
        // Install success and failure are both posted to the service's main handler, so status
        // updates reach listeners on that handler's thread rather than the caller's.
        val session = owner as SplitSession
        val service = helper as SplitInstallService
        service.mainHandler.post(StatusUpdate(service, session, 5, 0))
    }

    override fun onFailed(errorCode: Int) {
        val session = owner as SplitSession
        val service = helper as SplitInstallService
        service.mainHandler.post(StatusUpdate(service, session, 6, errorCode))
    }

    override fun onSplitsVerified() {
        // The boolean extra marks the intent as already rebroadcast. The first verification sets
        // it and sends the broadcast through the context in store; a later arrival with the flag
        // set only logs an error instead of broadcasting again.
        val intent = config as Intent
        if (!intent.getBooleanExtra("triggered_from_app_after_verification", false)) {
            intent.putExtra("triggered_from_app_after_verification", true)
            (store as Context).sendBroadcast(intent)
            return
        }
        (helper as SplitInstallService).logger.error("Splits copied and verified more than once.")
    }
}
