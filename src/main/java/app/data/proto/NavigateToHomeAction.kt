package app.data.proto

import c.m.e3
import c.m.z1

/**
 * Applies the item's own d_4 through its a; nothing else changes.
 */
internal object NavigateToHomeAction : e3.u_2 {

    override fun a(item: z1) {
        item.a(item.d_4)
    }
}
