/*
 * Builds a row key from an index by passing both the index and items[index] to key, so a key may
 * depend on position.
 */
package ru.cyvolor.homemedkit.ui.screens

import kotlin.jvm.internal.Lambda

class ScheduleKeyFunction(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>,
) : Lambda<Any>(1), (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
