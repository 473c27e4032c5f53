package remoteconfig

/**
 * The remote configuration of an SDK instance. The marketing server is not rebuilt, so every
 * instance runs on the default one.
 */
class RemoteConfigProvider private constructor() {
    companion object {
        @JvmStatic
        fun getDefault() = RemoteConfigProvider()
    }
}
