/*
 * Kind 0 returns a fixed missing-module message. Other kinds create the cards UI handler
 * reflectively through its no-argument constructor; if that throws anything, they log that message
 * at level 3 and return null.
 */
package cards.ui

import app.tasks.CompatHelper
import com.moengage.cards.ui.internal.CardUIHandlerImpl

internal class CardHandlerLoader(private val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> "Core_CardUIManager loadHandler() : CardsUI module not found"
    else -> try {
      CardUIHandlerImpl::class.java.newInstance() as? CardUIHandlerImpl
    } catch (e: Throwable) {
      CompatHelper.log(3, message = missingModuleLogger)
      null
    }
  }

  companion object {
    val missingModuleLogger = CardHandlerLoader(0)
    val handlerLoader = CardHandlerLoader(1)
  }
}
