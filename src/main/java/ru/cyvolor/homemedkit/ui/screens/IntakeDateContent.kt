/*
 * Draws the header of one past-intake group in a lazy list by rendering the group's date through
 * TextDate, or skips to the end of its group when the composer allows.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ru.cyvolor.homemedkit.data.model.IntakePast

/**
 * Рисует заголовок группы приёмов для [IntakePast] — просто дату через [TextDate].
 */
internal class IntakeDateContent(
    private val past: IntakePast,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The body runs unless bit 0x10 is set, bit 0x01 is clear and the composer is skipping.
        // For example, changed = 0x10 while skipping jumps to the group end, while changed = 0x11
        // always redraws.
        if (changed and 0x11 != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(-1898616130, changed, -1, "ru.cyvolor.homemedkit.ui.screens.IntakesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IntakesScreen.kt:205)")
            TextDate(past.date, composer, 0)
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
