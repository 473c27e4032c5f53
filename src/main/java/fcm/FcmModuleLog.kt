/*
 * Supplies fixed FCM module log messages lazily, so a logger can hold one of these objects and
 * call invoke() only when it needs the text. The companion holds eleven ready-made instances, one
 * for each index from 0 to 10, so callers share them instead of building new ones.
 */
package fcm

import kotlin.jvm.internal.Lambda

/**
 * arity is passed straight to Lambda; the companion always passes 0, which matches a function with
 * no parameters.
 */
class FcmModuleLog(
    arity : Int, private val index : Int
) : Lambda<String>(arity), () -> String {


    /**
     * Indexes 3 and 4 give identical text, as do 7 and 8; any index other than 0 to 9 returns the
     * run() message.
     */
    override fun invoke() =
        when(index){
            0 -> "FCM_7.2.0_FcmModuleManager initialiseModule() : Initialising FCM module"
            1 -> "FCM_7.2.0_FcmModuleManager onAppBackground() : "
            2 -> "FCM_7.2.0_NotifyHelper notifyNonMoEngagePush() : "
            3 -> "FCM_7.2.0_TokenRegistrationHandler onAppBackground() : "
            4 -> "FCM_7.2.0_TokenRegistrationHandler onAppBackground() : "
            5 -> "FCM_7.2.0_TokenRegistrationHandler processTokenRegistrationResult() : Task<InstanceIdResult> failed. "
            6 -> "FCM_7.2.0_TokenRegistrationHandler registerForPush() : Will try to register for push"
            7 -> "FCM_7.2.0_TokenRegistrationHandler registerForPush() : "
            8 -> "FCM_7.2.0_TokenRegistrationHandler registerForPush() : "
            9 -> "FCM_7.2.0_TokenRegistrationHandler scheduleTokenRegistrationRetry() : "
            else -> "FCM_7.2.0_TokenRegistrationHandler run() : Will attempt to register for token"
        }


    companion object{
        val initialiseModuleMsg = FcmModuleLog(0, 0)
        val onAppBackgroundMsg = FcmModuleLog(0, 1)
        val notifyNonMoEngageMsg = FcmModuleLog(0, 2)
        val tokenHandlerBackgroundMsg = FcmModuleLog(0, 3)
        val tokenHandlerBackgroundRetryMsg = FcmModuleLog(0, 4)
        val processResultFailedMsg = FcmModuleLog(0, 5)
        val registerForPushStartMsg = FcmModuleLog(0, 6)
        val registerForPushMsg = FcmModuleLog(0, 7)
        val registerForPushRetryMsg = FcmModuleLog(0, 8)
        val scheduleRetryMsg = FcmModuleLog(0, 9)
        val tokenRegistrationRunMsg = FcmModuleLog(0, 10)

    }

}
