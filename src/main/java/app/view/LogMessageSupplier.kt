/*
 * Packs many zero-argument functions into one class: the kind given at construction selects a
 * branch, and target and argument are cast to whatever that branch needs. Most branches only build
 * a log message string from them. A few do work instead: they call a method, resolve bounds,
 * update a state holder, rebuild cached text or forward an action. A target or argument of the
 * wrong type fails with a ClassCastException at invoke time, not at construction.
 */
package app.view

import android.view.View
import android.widget.RelativeLayout
import com.moengage.hms.pushkit.MoEPushKitMessageService
import org.json.JSONObject

class LogMessageSupplier(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : () -> Any? {

    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as androidx.lifecycle.y_2).b(argument as f3.m_2)
                return Unit
            }

            1 -> {
                // The token cast allows null, so a missing token appears in the message as the
                // text null instead of failing.
                return (target as MoEPushKitMessageService).tag + " onNewToken() : Token " + (argument as String?)
            }

            2 -> {
                // The value is read from the target at invoke time, not when the supplier is
                // built, so it reflects the holder's current state.
                val value = (target as G0.E_2<*>).value as t0.h_2
                val owner = argument as t0.B
                val range = owner.b.f.value as Jf.g_2
                return t0.i_2(
                    owner,
                    value,
                    D5.a_2(range, value)
                )
            }

            3 -> {
                target as b3.g_2
                // The target is only type-checked; the message content comes from the argument's b
                // field, encoded through the companion serializer.
                return "Core_InitialisationHandler initialiseSdk() : InitConfig: " + yb.f_2.b(
                    ub.d_2.Companion.serializer(),
                    (argument as app.config.A_2).b
                )
            }

            4 -> {
                target as Pb.a_2
                return "PelroTro_5.2.1_CampaignHandler showCampaigns(): " + argument
            }

            5 -> {
                // Bounds passed as the target take priority. Only when they are null are they
                // computed from the coordinator, and only if the x flag of N0() is set; otherwise
                // the result is null.
                var bounds = target as Y0.d_2?
                if (bounds == null) {
                    val coordinator = argument as q1.X_2
                    bounds =
                        if (coordinator.N0().x) v5.l_2.I(0L, z3.a_2.U(coordinator.c)) else null
                }
                return bounds
            }

            6 -> {
                target as wc.h_2
                val shownData = argument as Gc.f_2
                return "InApp_8.7.0_ConfigurationChangeHandler saveLastInAppShownData() : Saving last in-app shown data: " + shownData.a + " " + shownData.g.name
            }

            7 -> {
                target as wc.n_2
                return "InApp_8.7.0_DeliveryLogger writeStatsToStorage() : Recorded Stats: " + (argument as JSONObject?)
            }

            8 -> {
                target as jd.e_2
                return "InApp_8.7.0_Evaluator canShowInAppOnActivity() : InApp blocked on screen: " + (argument as String)
            }

            9 -> {
                target as Lc.f_2
                // Here the target supplies the campaign id through d.a and the argument supplies
                // the reason's enum name.
                return "InApp_8.7.0_Evaluator getEligibleCampaignFromList() : Cannot show campaign: " + target.d.a + " reason: " + (argument as Kc.e_2).name
            }

            10 -> {
                target as inapp.C_2
                return "InApp_8.7.0_InAppController notifyLifecycleChange() : Notifying Listener with data: " + argument
            }

            11 -> {
                target as inapp.C_2
                return "InApp_8.7.0_InAppController onSessionTerminated(): TestInAppSession terminated: " + argument
            }

            12 -> {
                target as inapp.C_2
                return "InApp_8.7.0_InAppController showTriggerInAppIfPossible() : " + argument
            }

            13 -> {
                target as inapp.S_2
                return "InApp_8.7.0_TriggeredInAppHandler onCampaignEvaluationSuccess() : " + argument
            }

            14 -> {
                val currentContext = target as rf.v_2
                val sb = StringBuilder()
                sb.append("InApp_8.7.0_Utils isCampaignValidInContext() : currentContext=")
                sb.append(currentContext)
                sb.append(", campaignContexts=")
                return B0.e_2.h(sb, argument, ' ')
            }

            15 -> {
                target as L3.h_2
                return "InApp_8.7.0_ViewBuilder getPayloadForCampaign() : Campaign Payload: " + argument
            }

            16 -> {
                val sb2 = StringBuilder()
                sb2.append("InApp_8.7.0_ViewHandler buildAndShowInApp() : Could not create view for in-app campaign ")
                target as o2.a_2
                return B0.e_2.i(sb2, (argument as Lc.f_2).d.a, ')')
            }

            17 -> {
                target as o2.a_2
                return "InApp_8.7.0_ViewHandler removeAutoDismissRunnable() : filtered cache " + argument
            }

            18 -> {
                // Stores the new value only when its selection or composition differs from the current one.
                val newValue = target as F1.x_2
                val state = argument as G0.a0_2<Any?>
                val current = state.value as F1.x_2
                val selection = current.b
                // When z1.H_2.a returns true for the two selections, the state is written only if
                // c differs. When it returns false, the new value is stored unconditionally.
                if (z1.H_2.a(newValue.b, selection)) {
                    val currentValue = state.value as F1.x_2
                    val composition = currentValue.c
                    if (newValue.c != composition) {
                        state.value = newValue
                    }
                } else {
                    state.value = newValue
                }
                return Unit
            }

            19 -> {
                // A null holder skips the rebuild entirely and the argument is returned.
                val holder = target as y0.K0_2?
                if (holder != null) {
                    val transforms = holder.d
                    // Rebuilds the cached text by applying every pending transform to a fresh builder.
                    val annotatedString = if (transforms.isEmpty()) {
                        // With no transforms the cached text is kept as it is.
                        holder.c
                    } else {
                        val builder = z1.b_2()
                        builder.c(holder.a)
                        val scope = y0.o0_2(builder)
                        val lastIndex = transforms.lastIndex
                        // Transforms run in list order against one scope wrapping a single
                        // builder, so each later transform sees what the earlier ones appended.
                        for (i in 0..lastIndex) {
                            (transforms.get(i) as Function1<y0.o0_2, Any?>).invoke(scope)
                        }
                        builder.d()
                    }
                    // The cache is overwritten even with null, and a null result falls through to
                    // returning the argument.
                    holder.c = annotatedString
                    if (annotatedString != null) {
                        return annotatedString
                    }
                }
                return argument as z1.e_2?
            }

            20 -> {
                val handler = target as y0.f0_2
                val imeAction = (argument as F1.l_2).e
                // The action value from the argument goes through F1.k before the handler's u
                // callback receives it. This branch always returns true.
                val action = F1.k(imeAction)
                handler.u.invoke(action)
                return true
            }

            21 -> {
                val widgetFactory = target as yc.g_2
                // The prefix is the factory's f field rather than a fixed tag.
                return "${widgetFactory.f} createContainer() : Display type of widget is false. Will not create widget. ${argument as Gc.n_2?}"
            }

            22 -> {
                return "InApp_8.7.0_ViewEngineUtils handleBackPress() : will set back press handling, inAppView.id: ${(target as RelativeLayout).id} focusView.id: ${(argument as View).id}"
            }

            23 -> {
                // Both casts allow null, so absent values print as null.
                return "InApp_8.7.0_ViewEngineUtils setContainerGravity(): viewAlignment: ${target as Kc.p_2?}, gravity: ${argument as Int?}"
            }

            else -> {
                // Every kind not matched above, including negative ones, builds this widget
                // message.
                target as b3.g_2
                return "InApp_8.7.0_WidgetBuilder createWidget() : toExclude: ${argument as zb.D_2?}"
            }
        }
    }

    /**
     * Builds a kind-9 supplier with the campaign as target and the reason as argument; the
     * evaluator is not stored.
     */
    constructor(evaluator: jd.e_2, campaign: Lc.f_2, reason: Kc.e_2?) : this(
        9,
        campaign,
        reason
    ) {
    }
}
