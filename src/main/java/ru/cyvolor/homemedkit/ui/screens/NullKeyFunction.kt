package ru.cyvolor.homemedkit.ui.screens

import kotlin.jvm.internal.Lambda

/**
 * Returns null for every item, so no item gets a key of its own.
 */
object NullKeyFunction : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
