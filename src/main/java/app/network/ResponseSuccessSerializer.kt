/*
 * Converts ResponseSuccess to and from its encoded form using a single data element at index 0.
 * Decoding reads indices until -1, then passes a bit mask of what it read and the value to the
 * ResponseSuccess constructor.
 */
package app.network

import dg.B
import dg.b0_2
import dg.o0_2
import Zf.b_2
import Zf.m_2
import bg.g_2
import cg.c_2
import cg.d_2

internal object ResponseSuccessSerializer : B<ResponseSuccess> {
    override val descriptor: g_2 =
        b0_2("com.moengage.core.internal.rest.ResponseSuccess",this,1).apply {
            k("data",false)
        }

    override fun serialize(encoder: d_2, value: ResponseSuccess) {
        with(encoder.c(descriptor)){
            this.i(descriptor,0,value.data)
            this.a(descriptor)
        }
    }

    override fun deserialize(decoder: c_2): ResponseSuccess {
        val inputDecoder = decoder.c(descriptor)
        // bit mask of the fields that were read
        var seenFields = 0
        var fieldMessage: String? = null
        loop@ while (true){
            when(val index = inputDecoder.n(descriptor)){
                -1 -> break@loop
                0 -> {
                    fieldMessage = inputDecoder.C(descriptor,0)
                    // With one field, plain assignment gives the same mask as setting bit 1. If
                    // data is absent, the mask stays 0 and fieldMessage stays null.
                    seenFields = 1
                }
                else -> throw m_2(index)
            }
        }
        inputDecoder.a(descriptor)
        return ResponseSuccess(seenFields,fieldMessage)
    }

    override fun childSerializers(): Array<b_2<*>> {
        return arrayOf(o0_2)
    }
}
