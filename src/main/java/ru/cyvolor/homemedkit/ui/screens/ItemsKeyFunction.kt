/*
 * Turns an index into a list key by applying key to items[index]; the index must lie within items.
 */
package ru.cyvolor.homemedkit.ui.screens

import kotlin.jvm.internal.Lambda

class ItemsKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Lambda<Any>(1), (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(items[index])
}
