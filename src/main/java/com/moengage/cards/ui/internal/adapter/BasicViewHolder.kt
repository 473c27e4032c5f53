/*
 * Binds one card into a list row that can show an image, header, message, call-to-action button,
 * pin marker, unread dot, timestamp and an optional background colour. onBind first resets the
 * optional views. It then walks the widgets of the card's first container and fills the view that
 * matches each widget's id and type. Last it applies the card's metadata and sets the click
 * handlers. A tap on the button or on the whole row hides the unread dot and passes the widget's
 * or container's actions to an ActionHandler. A long press opens a one-item dialog, and choosing
 * that item deletes the card through the adapter.
 */
package com.moengage.cards.ui.internal.adapter

import app.notification.ActionHandler
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import cardlist.BaseCardViewHolder
import cardlist.CardListAdapter
import cardmodel.Card
import cardmodel.CardContent
import cardmodel.CardWidget
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.n_2
import com.moengage.cards.ui.R
import com.moengage.cards.ui.widgets.MoEUnClickedIndicator
import app.config.Dimension
import app.config.SdkInstance
import datetime.DateTimeUtils
import enums.WidgetType
import app.imageloader.LoaderExecutor
import style.CardBackground
import text.HtmlTextFormatter
import utils.ClassPathChecker
import sdk.utils.CoreUtils

@Keep
internal class BasicViewHolder(
    val view: View,
    private val sdkInstance: SdkInstance,
) :
    BaseCardViewHolder(view) {

    val tag = "CardsUI_2.4.1_BasicViewHolder"
    private val image: ImageView = view.findViewById(R.id.imageView)
    private val header: TextView = view.findViewById(R.id.header)
    private val unClickedIndicator: MoEUnClickedIndicator =
        view.findViewById(R.id.unClickedIndicator)
    private val message: TextView = view.findViewById(R.id.message)
    private val time: TextView = view.findViewById(R.id.time)
    private val ctaButton: Button = view.findViewById(R.id.ctaButton)
    private val pinIndicator: ImageView = view.findViewById(R.id.pin)

    /**
     * Returns a square size based on screen width minus 8 dp of padding on each side: a tenth of
     * that width on tablets or in landscape, and a sixth otherwise. For example, a phone 1080 px
     * wide in portrait where 8 dp is 24 px gives (1080 - 48) / 6 = 172 px per side, with integer
     * division dropping any remainder.
     */
    private fun getImageViewDimensions(context: Context): Dimension {

        val screenDimensions: Dimension = CoreUtils.getScreenDimension(context)
        val screenWidthWithoutPadding = screenDimensions.width - 2 * (CoreUtils.dpToPx(context, 8.0))

        sdkInstance.logger.log(message = { "$tag getImageViewDimensions() : Screen dimensions: $screenDimensions" })
        val calculatedDimensions: Dimension =
            if (CoreUtils.isTablet(context) || context.resources.getBoolean(com.moengage.core.R.bool.moeIsLand))
                Dimension((screenWidthWithoutPadding / 10), (screenWidthWithoutPadding / 10)).apply {
                    sdkInstance.logger.log(message = { "$tag getImageViewDimensions() : Tablet or landscape mode" })
                    sdkInstance.logger.log(message = { "$tag getImageViewDimensions() : Calculated dimensions: $this" })
                }
            else
                Dimension((screenWidthWithoutPadding / 6), (screenWidthWithoutPadding / 6)).apply {
                    sdkInstance.logger.log(message = { "$tag getImageViewDimensions() : Mobile portrait mode" })
                    sdkInstance.logger.log(message = { "$tag getImageViewDimensions() : Calculated dimensions: $this" })
                }

        return calculatedDimensions
    }

    /**
     * Optional views and the background colour are reset here so a recycled holder does not show
     * the previous card's image, message, call to action, pin, unread dot or custom colour.
     */
    private fun resetDefaultState(context: Context) {
        image.visibility = View.GONE
        message.visibility = View.GONE
        unClickedIndicator.visibility = View.GONE
        ctaButton.visibility = View.GONE
        pinIndicator.visibility = View.GONE

        view.setBackgroundColor(context.resources.getColor(R.color.moe_card_background_color))
    }

    private fun setUpImage(
        activity: Activity, cardWidget: CardWidget,
    ) {

        // The size is computed and logged before the empty check, so an empty image widget leaves
        // the view hidden, as resetDefaultState set it.
        val imageViewDimensions: Dimension = getImageViewDimensions(activity)
        if (cardWidget.content.isEmpty())
            return

        image.layoutParams.height = imageViewDimensions.height
        image.layoutParams.width = imageViewDimensions.width
        image.visibility = View.VISIBLE

        var placeholderResId: Int =
            sdkInstance.initConfig.cardConfig.placeholderImageResId
        // A configured id of -1 or below means no placeholder was set, so the bundled placeholder
        // drawable is used instead.
        if (placeholderResId <= -1) {
            placeholderResId = R.drawable.moe_card_placeholder
        }

        val imageUrl = cardWidget.content

        val isGifImageUrl: Boolean = CoreUtils.isGifFile(imageUrl)

        // The first branch is taken only when the URL is a GIF and the listed Glide classes are
        // found on the class path; every other image goes through the second branch.
        if (isGifImageUrl && ClassPathChecker(0).hasClasses(CoreUtils.glideClassNames)) {
            Glide.c(activity)
                .b(activity)
                .c(GifDrawable::class.java)
                .a(n_2.r)
                .z(imageUrl)
                .j(placeholderResId)
                .y(image)
        } else {
            Glide.c(activity)
                .b(activity)
                .l(imageUrl)
                .b()
                .j(placeholderResId)
                .y(image)
        }

    }

    private fun setupCta(
        cardWidget: CardWidget, activity: Activity, card: Card,
    ) {
        // An empty call-to-action leaves the button hidden, as resetDefaultState set it, and
        // attaches no listener.
        if (cardWidget.content.isEmpty()) {

            sdkInstance.logger.log(message = { "$tag setupCta() : Call to action text is empty" })

            return
        }

        ctaButton.text = HtmlTextFormatter.fromHtml(cardWidget.content, 63)
        ctaButton.visibility = View.VISIBLE

        // The listener captures this card and widget, and a later bind of the same holder replaces
        // it.
        ctaButton.setOnClickListener { onCtaClick(this, activity, cardWidget, card, it) }
    }

    @Suppress("ComplexMethod")
    override fun onBind(
        activity: Activity, card: Card, imageLoader: LoaderExecutor,
        itemPosition: Int, cardListAdapter: CardListAdapter
    ) {
        val context = activity.applicationContext

        // Must come first so that a recycled row starts from hidden optional views and the default
        // background.
        resetDefaultState(context)

        // Only the first container is read, and a template with no containers throws an index
        // exception here.
        val mCardContent: CardContent = card.template.containers[0]

        for (cardWidget in mCardContent.widgets) {
            sdkInstance.logger.log(message = { "$tag onBind() : Widget: $cardWidget" })

            val widgetPosition = cardWidget.id
            val widgetType = cardWidget.type
            val widgetText = cardWidget.content

            // Widget ids: 0 image, 1 header, 2 message, 3 call to action
            when {
                widgetPosition == 0 && widgetType == WidgetType.IMAGE
                -> {
                    setUpImage(activity, cardWidget)
                }

                widgetPosition == 1 && widgetType == WidgetType.TEXT
                -> {
                    header.text = HtmlTextFormatter.fromHtml(widgetText, 63)
                }

                widgetPosition == 2 && widgetType == WidgetType.TEXT
                -> {
                    if (widgetText.isEmpty()) {

                        sdkInstance.logger.log(1, message = { "$tag onBind() : Message text is empty" })

                        // Skips only this widget, so later widgets in the list are still bound.
                        continue
                    }

                    message.text = HtmlTextFormatter.fromHtml(widgetText, 63)
                    message.visibility = View.VISIBLE
                }

                widgetPosition == 3 && widgetType == WidgetType.BUTTON
                -> {
                    setupCta(cardWidget, activity, card)
                }

            }

        }

        val cardState = card.metaData

        // The pin marker shows only when the card is pinned and is bound at the top row.
        if (cardState.isPinned && (itemPosition == 0)) {
            pinIndicator.visibility = View.VISIBLE
        }

        if (!cardState.campaignState.isClicked)
            unClickedIndicator.visibility = View.VISIBLE

        // The row click uses the container's actions, not any single widget's actions.
        view.setOnClickListener { onContainerClick(this, activity, mCardContent, card, it) }

        val cardBackground: CardBackground? = mCardContent.style
        val cardBackgroundColor: String? = cardBackground?.backgroundColor

        // A null or empty colour keeps the default background. A string that Color.parseColor
        // rejects is logged and also leaves the default in place.
        if (!cardBackgroundColor.isNullOrEmpty()) {
            try {
                view.setBackgroundColor(Color.parseColor(cardBackgroundColor))
            } catch (e: IllegalArgumentException) {
                sdkInstance.logger.log(1, message = { "$tag onBind() : Unrecognised background colour" })
            }
        }


        view.setOnLongClickListener {
            onCardLongClick(
                this,
                activity,
                cardListAdapter,
                itemPosition,
                card,
                it
            )
        }

        // updatedTime is multiplied by 1000 before formatting, so it is read as seconds and passed
        // on as milliseconds. For example, 1,700,000,000 becomes 1,700,000,000,000.
        time.text = DateTimeUtils.formatTimestamp(sdkInstance, cardState.updatedTime * 1000)
    }


    /**
     * These handlers are passed the holder explicitly, and they reach its private fields and
     * logger through that reference.
     */
    companion object {
        private fun onCtaClick(
            basicViewHolder: BasicViewHolder,
            activity: Activity, cardWidget: CardWidget, card: Card, view: View,
        ) {
            // The dot is hidden at once on tap and stays hidden until the next bind reads the
            // campaign state again.
            basicViewHolder.unClickedIndicator.visibility = View.GONE

            val actionHandler = ActionHandler(
                basicViewHolder.sdkInstance,
                1
            )
            // Passes the widget's own id, whereas a container click passes -1 in the same place.
            actionHandler.handleActions(activity, cardWidget.actions, card, cardWidget.id)
        }

        private fun onContainerClick(
            basicViewHolder: BasicViewHolder,
            activity: Activity,
            mCardContent: CardContent, card: Card, view: View,
        ) {
            basicViewHolder.unClickedIndicator.visibility = View.GONE

            val actionHandler = ActionHandler(
                basicViewHolder.sdkInstance,
                1
            )
            // Passes -1 where a call-to-action click passes the widget id.
            actionHandler.handleActions(activity, mCardContent.actions, card, -1)
        }

        private fun onDeleteConfirmed(
            cardListAdapter: CardListAdapter,
            itemPosition: Int, card: Card, dialog: DialogInterface, which: Int,
        ) {
            // itemPosition is the position captured when the row was bound, not a position read
            // again when the choice is made.
            cardListAdapter.deleteCard(itemPosition, card)
        }

        private fun onCardLongClick(
            basicViewHolder: BasicViewHolder,
            activity: Activity, cardListAdapter: CardListAdapter,
            itemPosition: Int, card: Card, view: View,
        ): Boolean {

            basicViewHolder.sdkInstance.logger.log(message = {
                "${basicViewHolder.tag} onBind() : Long click, showing delete option"
            })

            // The dialog lists a single entry, so any selection reaches onDeleteConfirmed.
            val deleteListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener {
                    dialog, which ->
                onDeleteConfirmed(cardListAdapter, itemPosition, card, dialog, which)
            }

            val choices: Array<CharSequence> =
                arrayOf(
                    activity.applicationContext.getString(
                        R.string.moe_card_delete_title
                    )
                )

            val builder = AlertDialog.Builder(activity)
            builder.setItems(choices, deleteListener)

            builder.create().show()
            // Returning true consumes the long press, so it does not also fire as a normal click.
            return true
        }
    }

}
