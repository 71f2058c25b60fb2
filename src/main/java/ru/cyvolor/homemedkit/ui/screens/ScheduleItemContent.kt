/*
 * Renders one row of an intake schedule in a lazy list. The ScheduleModel at index is drawn by
 * ItemSchedule with an animated-placement modifier and both callbacks null, and a divider is drawn
 * only between rows. Scope and index change bits are folded into one mask, which decides whether
 * the row can be skipped.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import ru.cyvolor.homemedkit.data.model.IntakeSchedule
import ru.cyvolor.homemedkit.data.model.ScheduleModel

class ScheduleItemContent(
    private val items: List<Any?>,
    private val schedule: IntakeSchedule,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        scopeChanged: Int,
    ) {
        sourceInformation(composer, "C188@8866L26:LazyDsl.kt#428nma")
        // Scope and index bits that arrive as zero are resolved through the composer: 4 and 32
        // mean changed, and 2 and 16 mean unchanged.
        var changed = if (scopeChanged and 6 == 0) scopeChanged or (if (composer.changed(scope)) 4 else 2) else scopeChanged
        if (scopeChanged and 0x30 == 0) changed = changed or (if (composer.changed(index)) 32 else 16)
        // The row is skipped only for 0x92 under mask 0x93 while the composer is skipping. That
        // requires scope and index to be unchanged and bit 0x01 to be clear.
        if (changed and 0x93 != 0x92 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(-1091073711, changed, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
            val item = items[index] as ScheduleModel
            composer.startReplaceGroup(274441276)
            ItemSchedule(
                item,
                with(scope) { Modifier.animateItem() },
                null,
                null,
                composer,
                0,
                12,
            )
            composer.startReplaceGroup(-1376614673)
            // The divider goes only under rows before the last intake. With three intakes,
            // lastIndex is 2, so rows 0 and 1 get a divider and row 2 does not.
            if (index < schedule.intakes.lastIndex) {
                compose(composer) { HorizontalDivider() }
            }
            // The inner group closes before the outer one. Start and end calls must stay
            // paired in this order.
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
