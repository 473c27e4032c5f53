/*
 * A single Observer whose behaviour is chosen by a type code fixed at construction. target is cast
 * to the type that code expects, so a mismatched pair throws ClassCastException on the first
 * change. Codes 0 and 7 fill a card list or a message list: an empty list shows an empty-state
 * view, and a non-empty one shows the list and gives the adapter a mutable copy before
 * notifyDataSetChanged. Code 8 turns a verification result into button and message text. Codes 1
 * to 4 pass the value to a function, and the remaining codes forward it to a flow, a view, an
 * input box or a state holder.
 */
package app.cardsui

import android.view.View
import androidx.lifecycle.Observer
import app.capture.StateHolder
import app.cardsdata.CategoryCardsData
import app.dispatch4.DispatchLambda
import app.flow.ValueFlowImpl
import core.moengage.ComponentLifecycleLogs
import app.messages.MessageListScreen
import app.messages.model.MessageListData
import app.remoteconfig.LogMessageLambda
import app.tasks.CompatHelper
import app.verification.VerificationResult
import com.moengage.integrationverifier.R
import com.moengage.integrationverifier.internal.IntegrationVerificationActivity
import com.stripe.android.model.BankStatuses
import com.stripe.android.view.AddPaymentMethodFpxView
import zendesk.classic.messaging.ui.InputBox

class ResultObserver(private val target: Any, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type){
            0 -> {
                // A null CategoryCardsData is ignored. Otherwise the views are redrawn only while
                // the fragment reports isActive, so data that arrives while it is inactive is
                // dropped.
                val data = value as CategoryCardsData?
                val b = target as CategoryFragment
                data?.let {
                    b.sdkInstance.logger.logToAdapters(logs = LogMessageLambda(7, b, it))
                    val response = it.cards
                    // Any Throwable raised while updating the views is logged with IndexedRunnable
                    // code 14 and swallowed, so a failed redraw leaves the previous content on
                    // screen.
                    try {
                        if(b.isActive) {
                            if (response.isEmpty()) {
                                b.sdkInstance.logger.logToAdapters(logs = IndexedRunnable(b, 12))
                                b.showNoCards()
                            } else {
                                b.sdkInstance.logger.logToAdapters(logs = IndexedRunnable(b, 13))
                                b.noCardsView?.visibility = View.GONE
                                b.cardsView?.visibility = View.VISIBLE
                                b.cardsAdapter?.let {
                                    // The adapter gets its own mutable copy, then the whole list
                                    // is redrawn.
                                    it.cards = response.toMutableList()
                                    it.notifyDataSetChanged()
                                }
                            }
                        }
                    }catch (e: Throwable){
                        b.sdkInstance.logger.logToAdapters(1, e, logs = IndexedRunnable(b, 14))
                    }
                }
            }
            // Codes 1 to 4 behave the same way, and each needs target to be a one-argument
            // function.
            1 -> (target as Function1<Any?, *>).invoke(value)
            2 -> (target as Function1<Any?, *>).invoke(value)
            3 -> (target as Function1<Any?, *>).invoke(value)
            4 -> (target as Function1<Any?, *>).invoke(value)
            5 -> (target as ValueFlowImpl).update(value)
            // Passes the view, and the value cast to BankStatuses, to the view class's static a. A
            // null value fails that cast.
            6 -> AddPaymentMethodFpxView.a(target as AddPaymentMethodFpxView, value as BankStatuses)
            7 -> {
                // Unlike code 0, this value must be non-null, and there is no isActive check.
                val data = value as MessageListData
                val b = target as MessageListScreen
                data.let {
                    val response = it.messages
                    try {
                        if(response.isEmpty()) {
                            CompatHelper.log(logs = ComponentLifecycleLogs(b, 4))
                            b.listView?.visibility = View.GONE
                            b.emptyView?.visibility = View.VISIBLE
                        } else {
                            CompatHelper.log(logs = DispatchLambda(19, b, it))
                            b.listView?.visibility = View.VISIBLE
                            b.emptyView?.visibility = View.GONE

                            b.adapter?.let {
                                val new = response.toMutableList()
                                CompatHelper.log(logs = DispatchLambda(6, it, new))
                                it.items = new
                                it.notifyDataSetChanged()
                            }
                        }
                    }catch (e: Throwable){
                        CompatHelper.log(1, e, logs = ComponentLifecycleLogs(b, 5))
                    }
                }
            }
            8 -> {
                val data = value as VerificationResult
                val context = target as IntegrationVerificationActivity
                // If d is present, it is dismissed before the result is applied.
                val dialog = context.d

                if(dialog != null){
                    dialog.dismiss()
                }

                context.h.logger.logToAdapters(logs = DispatchLambda(22, context, data))

                // Ordinal 0 sets f to the unregister text and p to true. Ordinal 1 sets the
                // register text and p to false. In both, a blank message is replaced by the
                // matching default string. Any other ordinal leaves the texts and p unchanged.
                when(data.state.ordinal){
                    0 -> {
                        context.f.text = context
                            .applicationContext
                            .getString(R.string.moe_integration_validation_unregister)
                        var message = data.message
                        if(message.isBlank()){
                            message = context
                                .applicationContext
                                .getString(R.string.moe_integration_validation_message_to_unregister)
                        }
                        context.e.text = message
                        context.p = true
                    }
                    1 -> {
                        context.f.text = context
                            .applicationContext
                            .getString(R.string.moe_integration_validation_register)
                        var message = data.message
                        if(message.isBlank()){
                            message = context
                                .applicationContext
                                .getString(R.string.moe_integration_validation_message_to_register)
                        }
                        context.e.text = message
                        context.p = false
                    }
                }
                // This runs for every state, so f and e are shown, and f is enabled, even when no
                // branch matched.
                context.f.visibility = View.VISIBLE
                context.f.isEnabled = true
                context.e.visibility = View.VISIBLE
            }
            // The value must be a non-null Int, or the cast throws.
            9 -> (target as InputBox).setAttachmentsCount(value as Int)
            else -> (target as StateHolder).setValue(value)
        }
    }
}
