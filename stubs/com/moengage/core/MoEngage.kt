// Stand-in for the marketing SDK's entry class com.moengage.core.MoEngage (not served): only the
// initialisation handler the app takes the lock of, under the shrunk field name the app uses.
package com.moengage.core

class MoEngage {
    companion object {
        @JvmField val a = InitialisationHandler()
    }
}

/** Guards the building and registering of an SDK instance. */
class InitialisationHandler {
    val lock = Any()
}
