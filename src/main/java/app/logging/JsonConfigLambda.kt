/*
 * Supplies a shared Json builder setting that enables lenient parsing and pretty-printed output.
 */
package app.logging

import kotlinx.serialization.json.JsonBuilder

class JsonConfigLambda private constructor(): (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        with(builder) {
            isLenient = true
            prettyPrint = true
        }
    }

    companion object {
        val jsonConfig = JsonConfigLambda()
    }

}
