/*
 * Rebuilds one of many Parcelable types from a Parcel, with the integer kind picking which one.
 * createFromParcel and newArray switch on kind with the same mapping: kinds 0–28 each name a type,
 * and any other value falls through to DrmInitData. Most kinds hand the parcel to the type's own
 * parcel constructor. Kinds 11, 13, 16, 19, 20, 22, 23, 25 and 26 read values inline and must read
 * them in the order the writer wrote them. kind is fixed at construction and is the only state the
 * instance holds.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.e_2
import android.support.v4.media.f_2
import android.support.v4.media.session.g_2
import android.support.v4.os.ResultReceiver
import android.text.TextUtils

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media2.common.ParcelImplListSlice
import androidx.navigation.NavBackStackEntryState

import callback.BinderProxy
import callback.CallbackConstants
import callback.ResultListener

import com.facebook.AccessToken
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.ShareOpenGraphAction
import com.facebook.share.model.ShareOpenGraphContent
import com.facebook.share.model.ShareOpenGraphObject
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.exoplayer2.container.CreationTime
import com.google.android.exoplayer2.container.Mp4LocationData
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.firebase.messaging.RemoteMessage

import enums.EnumNames

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata

import util.IntEnums

/**
 * One instance serves one type, because kind is a val: a creator built with 13 always reads a
 * RatingCompat and allocates RatingCompat arrays. Values outside 0–28, such as -1 or 40, are not
 * rejected and select DrmInitData.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Each branch reads from the current position of s. Reading a different number of values, or
     * reading them in a different order, shifts every later read in the same parcel.
     */
    override fun createFromParcel(s: Parcel): Any? {
        return when{
            // These branches pass the whole parcel to the type's constructor, so the field order
            // is whatever that constructor reads.
            kind==0 -> ShareMessengerURLActionButton(s)
            kind==1 -> ShareOpenGraphAction(s)
            kind==2 -> ShareOpenGraphContent(s)
            kind==3 -> ShareOpenGraphObject(s)
            kind==4 -> SharePhoto(s)
            kind==5 -> SharePhotoContent(s)
            kind==6 -> ShareStoryContent(s)
            kind==7 -> ShareVideo(s)
            kind==8 -> ShareVideoContent(s)
            kind==9 -> HlsTrackMetadataEntry(s)
            kind==10 -> MediaBrowserCompat.MediaItem(s)
            kind==11 -> {
                // The framework MediaDescription is read first through its CREATOR and then
                // converted. If that read gives null, the whole case returns null instead of a
                // compat object.
                val description: MediaDescription? = MediaDescription.CREATOR.createFromParcel(s)
                if (description == null) null else {
                    val mediaId = e_2.g(description)
                    val title = e_2.i(description)
                    val subtitle = e_2.h(description)
                    val descriptionText = e_2.c(description)
                    val icon = e_2.e(description)
                    val iconUri = e_2.f(description)
                    var extras: Bundle? = e_2.d(description)
                    if (extras != null) {
                        // The extras bundle goes through g_2.D before any key is looked up, and
                        // the result replaces it.
                        extras = g_2.D(extras)
                    }
                    val mediaUri: Uri? =
                        extras?.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    // the media URI and the null-bundle marker travel inside the extras; strip them out again
                    if (mediaUri != null) {
                        // The !! cannot fail here, because a non-null mediaUri could only come
                        // from non-null extras. Example: extras holding only MEDIA_URI and
                        // NULL_BUNDLE_FLAG has size 2, so extras becomes null. With those two keys
                        // plus one other key (size 3), both markers are removed and the other key
                        // is kept. A bundle with MEDIA_URI but no flag also takes the removal
                        // branch.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A URI found in extras wins; f_2.a(description) supplies the last argument
                    // only when extras had none.
                    val compat = MediaDescriptionCompat(
                        mediaId, title, subtitle, descriptionText,
                        icon, iconUri, extras, mediaUri ?: f_2.a(description)
                    )
                    // The framework description is stored on compat after construction, so the
                    // returned object carries both forms.
                    compat.i = description
                    compat
                }
            }
            kind==12 -> MediaMetadataCompat(s)
            kind==13 -> {
                // The style is read before the value, but the constructor takes the value first.
                // Example: a parcel holding int 5 and then float 3.5f yields RatingCompat(3.5f,
                // 5).
                val ratingStyle = s.readInt()
                val ratingValue = s.readFloat()
                RatingCompat(ratingValue, ratingStyle)
            }
            kind==14 -> ParcelImplListSlice(s)
            kind==15 -> AccessToken(s)
            // Three ints and then four strings are read in sequence, and the last four arguments
            // are fixed to null, null, null and false. Nothing after the fourth string is read for
            // this type.
            kind==16 -> FacebookRequestError(
               s.readInt(),
               s.readInt(),
               s.readInt(),
               s.readString(),
               s.readString(),
               s.readString(),
                s.readString(),
               null,
               null,
               null,
               false
            )
            kind==17 -> GraphRequest.ParcelableResourceWithMimeType<Parcelable>(s)
            kind==18 -> Profile(s)
            kind==19 -> {    //Google Firebase Remote Message
                var b: Bundle? = null
                // validateObjectHeader returns the end position of the object, and the loop reads
                // field headers until the data position reaches it. Only field 2 is kept; every
                // other field is skipped by its encoded length, so extra fields do not misalign
                // the read.
                val start: Int = SafeParcelReader.validateObjectHeader(s)
                while (s.dataPosition() < start) {
                    val header: Int = SafeParcelReader.readHeader(s)
                    when (SafeParcelReader.getFieldId(header)) {
                        2 -> b = SafeParcelReader.createBundle(s, header)
                        else -> SafeParcelReader.skipUnknownField(s, header)
                    }
                }
                // ensureAtEnd throws if the position does not land exactly on the end, which
                // catches a field length that ran past the object.
                SafeParcelReader.ensureAtEnd(s, start)
                // If field 2 never appears, b stays null and RemoteMessage receives null.
                RemoteMessage(b)
            }
            kind==20 -> {   // ResultReceiver: the binder becomes a local listener or a proxy around it
                val c = ResultReceiver()
                // A null binder leaves the listener null. Otherwise queryLocalInterface returns an
                // object only when the binder lives in this process under DESCRIPTOR. That object
                // is used directly if it is a ResultListener; in every other case the raw binder
                // is wrapped in a BinderProxy.
                val iBinder = s.readStrongBinder()
                val transactionCode = CallbackConstants.TRANSACTION_CODE
                val resultListener: ResultListener? = if (iBinder == null) null else {
                    iBinder.queryLocalInterface(ResultListener.DESCRIPTOR).run {
                        if (this!=null && this is ResultListener) this else
                            BinderProxy().apply { remote=iBinder }
                    }
                }
                c.a=resultListener
                c
            }
            kind==21 -> NavBackStackEntryState(s)
            // The second int is a presence flag: 0 means no Intent follows, and any other value
            // means an Intent is read right after it. Example: ints 1 and 0 give ActivityResult(1,
            // null).
            kind==22 -> ActivityResult(
                s.readInt(),
                if (s.readInt() == 0) null else Intent.CREATOR.createFromParcel(s)
            )
            // The IntentSender must be present, since a null read throws at !!. The Intent may be
            // null, and the two ints that follow are passed on in the order they are read.
            kind==23 -> IntentSenderRequest(
                s.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                s.readParcelable(Intent::class.java.classLoader),
                s.readInt(), s.readInt()
            )
            kind==24 -> BranchUniversalObject(s)
            kind==25 -> {    //Branch.io
                // Each string field is turned back into an ordinal by taking the first entry of
                // IntEnums.ordinals(n) whose EnumNames name matches. A null or empty string, or a
                // string with no match, yields 0.
                ContentMetadata().apply {
                    a = s.readString().run {
                        if(TextUtils.isEmpty(this)) 0 else IntEnums.ordinals(24)
                            .firstOrNull { EnumNames.typeName(it).equals(this@run, ignoreCase = true) }?:0
                    }
                    // Each Serializable is cast with as. A null stays null, but a value of another
                    // type throws ClassCastException.
                    b = s.readSerializable() as Double?
                    c = s.readSerializable() as Double?
                    d = s.readString().run {
                        // This lookup compares case-sensitively, unlike the other three, so two
                        // strings that differ only in case can resolve to different ordinals.
                        if(TextUtils.isEmpty(this)) 0 else IntEnums.ordinals(178)
                            .firstOrNull { EnumNames.currencyName(it).equals(this@run) }?:0
                    }
                    e = s.readString()
                    f = s.readString()
                    g = s.readString()
                    h = s.readString().run {
                        if(TextUtils.isEmpty(this)) 0 else IntEnums.ordinals(21)
                            .firstOrNull { EnumNames.availabilityName(it).equals(this@run, ignoreCase = true) }?:0
                    }
                    i = s.readString().run {
                        if (TextUtils.isEmpty(this)) 0 else IntEnums.ordinals(8)
                            .firstOrNull { EnumNames.conditionName(it).equals(this@run, ignoreCase = true) }?:0
                    }
                    p = s.readString()
                    q = s.readSerializable() as Double?
                    r = s.readSerializable() as Double?
                    x = s.readSerializable() as Int?
                    y = s.readSerializable() as Double?
                    A = s.readString()
                    B = s.readString()
                    I = s.readString()
                    P = s.readString()
                    U = s.readString()
                    X = s.readSerializable() as Double?
                    Y = s.readSerializable() as Double?
                    Z.addAll(s.readSerializable() as ArrayList<*>)
                    v1.putAll(s.readSerializable() as HashMap<*, *>)
                }
            }
            kind==26 -> {
                // The locals start at null, 0 and 0L, so any of field ids 1–6 missing from the
                // parcel leaves that default on the result.
                var androidAppPackageName: String? = null
                var fallbackUrl: String? = null
                var minumumVersion = 0
                var iApnBuffStart = 0L
                var b: Bundle? = null
                var deepLink: Uri? = null
                val validateObjectHeader: Int =
                    SafeParcelReader.validateObjectHeader(s)
                while (s.dataPosition() < validateObjectHeader) {
                    val readHeader: Int = SafeParcelReader.readHeader(s)
                    when (SafeParcelReader.getFieldId(readHeader)) {
                        1 -> androidAppPackageName=SafeParcelReader.createString(s, readHeader)
                        2 -> fallbackUrl = SafeParcelReader.createString(s, readHeader)
                        3 -> minumumVersion=SafeParcelReader.readInt(s, readHeader)
                        4 -> iApnBuffStart=SafeParcelReader.readLong(s, readHeader)
                        5 -> b = SafeParcelReader.createBundle(s, readHeader)
                        // Field 6 is rebuilt with Uri.CREATOR inside its own length-delimited
                        // slot.
                        6 -> deepLink=SafeParcelReader.createParcelable(
                            s,
                            readHeader,
                            Uri.CREATOR
                        )
                        else -> SafeParcelReader.skipUnknownField(s, readHeader)
                    }
                }
                // This check works like the one for kind 19: a position that does not end exactly
                // on the object's end throws.
                SafeParcelReader.ensureAtEnd(s, validateObjectHeader)
                // The values are copied only after the loop has finished and ensureAtEnd has
                // passed, so a malformed parcel throws before any DynamicLinkData is built.
                DynamicLinkData().apply {
                    this.a = androidAppPackageName
                    this.b = fallbackUrl
                    this.c = minumumVersion
                    this.d = iApnBuffStart
                    this.e = b
                    this.f = deepLink
                }
            }
            // Kinds 27 and 28 and the fallback go back to plain constructor delegation; the
            // fallback also catches negative kinds.
            kind==27 -> CreationTime(s)
            kind==28 -> Mp4LocationData(s)
            else -> DrmInitData(s)
        }
    }

    /**
     * The array's element type follows the same kind mapping as createFromParcel, including the
     * DrmInitData fallback, and the two must stay in step. The unchecked cast only widens the
     * static type. Every slot starts null, and size 0 gives an empty array.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> =
        when {
            (kind==0)->arrayOfNulls<ShareMessengerURLActionButton>(size)
            (kind==1)->arrayOfNulls<ShareOpenGraphAction>(size)
            (kind==2)->arrayOfNulls<ShareOpenGraphContent>(size)
            (kind==3)->arrayOfNulls<ShareOpenGraphObject>(size)
            (kind==4)->arrayOfNulls<SharePhoto>(size)
            (kind==5)->arrayOfNulls<SharePhotoContent>(size)
            (kind==6)->arrayOfNulls<ShareStoryContent>(size)
            (kind==7)->arrayOfNulls<ShareVideo>(size)
            (kind==8)->arrayOfNulls<ShareVideoContent>(size)
            (kind==9)->arrayOfNulls<HlsTrackMetadataEntry>(size)
            (kind==10)->arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            (kind==11)->arrayOfNulls<MediaDescriptionCompat>(size)
            (kind==12)->arrayOfNulls<MediaMetadataCompat>(size)
            (kind==13)->arrayOfNulls<RatingCompat>(size)
            (kind==14)->arrayOfNulls<ParcelImplListSlice>(size)
            (kind==15)->arrayOfNulls<AccessToken>(size)
            (kind==16)->arrayOfNulls<FacebookRequestError>(size)
            (kind==17)->arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(size)
            (kind==18)->arrayOfNulls<Profile>(size)
            (kind==19)->arrayOfNulls<RemoteMessage>(size)
            (kind==20)->arrayOfNulls<ResultReceiver>(size)
            (kind==21)->arrayOfNulls<NavBackStackEntryState>(size)
            (kind==22)->arrayOfNulls<ActivityResult>(size)
            (kind==23)->arrayOfNulls<IntentSenderRequest>(size)
            (kind==24)->arrayOfNulls<BranchUniversalObject>(size)
            (kind==25)->arrayOfNulls<ContentMetadata>(size)
            (kind==26)->arrayOfNulls<DynamicLinkData>(size)
            (kind==27)->arrayOfNulls<CreationTime>(size)
            (kind==28)->arrayOfNulls<Mp4LocationData>(size)
            else -> arrayOfNulls<DrmInitData>(size)
        } as Array<Any?>
}
