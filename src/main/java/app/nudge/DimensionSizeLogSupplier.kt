/*
 * Lazily formats the current width and height with the controller's tag. Mode 0 labels it as the
 * container update, and any other mode labels it as the view update.
 */
package app.nudge

class DimensionSizeLogSupplier(
    private val controller: ResizeableNudgeBuilder,
    private val width: Int,
    private val height: Int,
    private val mode: Int
) : () -> String {

    override fun invoke(): String = when (mode) {
        0 -> "${controller.tag} updateContainerAnimatedDimension(): currentWidth= $width currentHeight=$height"
        else -> "${controller.tag} updateViewAnimatedDimension(): currentWidth= $width currentHeight=$height"
    }
}
