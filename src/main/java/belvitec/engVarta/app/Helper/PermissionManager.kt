/*
 * Holds a Context and answers permission requests for the single NOTIFICATION kind.
 * requestPermission ignores which PERMISSION value it gets and returns true whatever the API
 * level.
 */
package belvitec.engVarta.app.Helper

import android.Manifest
import android.content.Context
import android.os.Build

import androidx.core.content.ContextCompat

class PermissionManager(ctx: Context) {
    /**
     * Set from the non-null constructor argument; because it is a var, the check in
     * requestPermission is skipped if someone later sets it to null.
     */
    var context: Context?

    enum class PERMISSION {
        NOTIFICATION
    }

    init {
        context = ctx
    }

    fun requestPermission(permission: PERMISSION): Boolean {
        context?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The check's result is not used; the method always reports true
                ContextCompat.checkSelfPermission(it, Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        return true
    }
}
