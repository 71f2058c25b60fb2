package ru.cyvolor.homemedkit.ui.screens

import kotlin.jvm.internal.Lambda

/**
 * Returns null for every item, so all items share one content type.
 */
object NullContentTypeFunction : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
