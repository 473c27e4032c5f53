/*
 * Builds a redirection log text that includes a Uri. A null uri is written as the text null.
 */
package app.notification

import android.net.Uri
import kotlin.jvm.internal.Lambda
import app.messages.MessageProvider

class RedirectionUriMessage(@JvmField val handler: ActionHandler, @JvmField val uri: Uri?, @JvmField val kind: Int) : Lambda<String>(0), MessageProvider {
        override fun invoke(): String {
            return when (kind) {
                0 -> "PushBase_8.3.1_RedirectionHandler handleNonDefaultClickAction() : Uri: " + uri
                else -> "PushBase_8.3.1_RedirectionHandler inflateDeeplink() : Ur: " + uri
            }
        }
    }
