/*
 * Converts ResponseFailure to and from its encoded form one field at a time. errorCode uses index
 * 0 and errorMessage uses index 1, the order in which the descriptor lists them. Decoding reads
 * indices until -1 and notes each field it reads in a bit mask. It then passes the mask and both
 * values to the ResponseFailure constructor.
 */
package app.network

import dg.B
import dg.I_2
import dg.b0_2
import dg.o0_2
import Zf.b_2
import Zf.m_2
import bg.g_2
import cg.c_2
import cg.d_2

internal object ResponseFailureSerializer : B<ResponseFailure> {
    override val descriptor: g_2 =
        b0_2("com.moengage.core.internal.rest.ResponseFailure",this,2).apply {
            k("errorCode",false)
            k("errorMessage",false)
        }

    override fun serialize(encoder: d_2, value: ResponseFailure) {
        with(encoder.c(descriptor)){
            this.A(0,value.errorCode,descriptor)
            this.i(descriptor,1,value.errorMessage)
            this.a(descriptor)
        }
    }

    override fun deserialize(decoder: c_2): ResponseFailure {
        val inputDecoder = decoder.c(descriptor)
        // bit mask of the fields that were read
        var seenFields = 0
        var fieldCode = 0
        var fieldMessage: String? = null
        loop@ while (true){
            when(val index = inputDecoder.n(descriptor)){
                -1 -> break@loop
                0 -> {
                    fieldCode = inputDecoder.z(descriptor,0)
                    // errorCode sets bit 1 and errorMessage sets bit 2. Example: input holding
                    // only errorMessage ends with seenFields 2, and fieldCode stays 0.
                    seenFields = seenFields or 1
                }
                1 -> {
                    fieldMessage = inputDecoder.C(descriptor,1)
                    seenFields = seenFields or 2
                }
                else -> throw m_2(index)
            }
        }
        inputDecoder.a(descriptor)
        return ResponseFailure(seenFields,fieldCode,fieldMessage)
    }

    override fun childSerializers(): Array<b_2<*>> {
        return arrayOf(I_2, o0_2)
    }
}
