/*
 * Keeps one mutable list that callers fill and read with different element types. The override
 * joins a key and its URL-encoded value into a "key=value" string. The lookup methods cast the
 * same list to g0_2 items or to b_2 pairs and match them by runtime class. At construction the
 * list may be shared with the caller or copied, so in the shared case changes are visible on both
 * sides.
 */
package app.http

import F.g0_2
import T4.b_2
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

@Suppress("UNCHECKED_CAST")
class ParameterList : com.facebook.q_2 {
    @JvmField
    val entries: ArrayList<Any>?

    constructor() {
        entries = ArrayList()
    }

    /**
     * Mode 2 keeps the caller's list itself, so later additions show through to the caller; any
     * other mode copies it and needs a non-null list.
     */
    constructor(mode: Int, list: ArrayList<Any>?) {
        when (mode) {
            2 -> entries = list
            else -> entries = ArrayList(list!!)
        }
    }

    @Throws(UnsupportedEncodingException::class)
    override fun a(key: String?, value: String) {
        // Only the value is encoded, as UTF-8, while the key goes in as given and a null key
        // becomes the text null; for example, ("q", "a b") gives "q=a+b".
        val k: String = String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))

        entries!!.add(k)
    }

    fun hasInstanceOf(type: Class<*>?): Boolean {
        for (item in entries as ArrayList<g0_2>) {
            if (type!!.isAssignableFrom(item.javaClass)) {
                return true
            }
        }
        return false
    }

    fun findExact(type: Class<*>?): g0_2? {
        for (item in entries as ArrayList<g0_2>) {
            if (item.javaClass == type) {
                return item
            }
        }
        return null
    }

    fun findAllOf(type: Class<*>?): ArrayList<*> {
        val arrayList = ArrayList<g0_2>()
        for (item in entries as ArrayList<g0_2>) {
            if (type!!.isAssignableFrom(item.javaClass)) {
                arrayList.add(item)
            }
        }
        return arrayList
    }

    @Synchronized
    fun findCompatible(type: Class<*>, state: Class<*>): ArrayList<Class<*>> {
        val res = ArrayList<Class<*>>()

        // If type already fits state, the result is just [state]; for example, with type String
        // and state CharSequence the loop is skipped.
        if (state.isAssignableFrom(type)) {
            res.add(state)
            return res
        }
        // Otherwise each pair whose a is a supertype of type adds its b, once, if b fits state.
        for (entry in entries as ArrayList<b_2<*, *>>) {
            if (entry.a.isAssignableFrom(type)
                && state.isAssignableFrom(entry.b)
                && !res.contains(entry.b)
            ) {
                res.add(entry.b)
            }
        }
        return res
    }
}
