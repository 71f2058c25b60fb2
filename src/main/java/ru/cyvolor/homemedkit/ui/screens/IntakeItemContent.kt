/*
 * Renders one intake row of a lazy list. It reads the entry at index from items and draws it with
 * ItemIntake, using an animated-placement modifier and navigateToIntake as the tap handler. A
 * divider is drawn below every row.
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
import ru.cyvolor.homemedkit.data.model.Intake

class IntakeItemContent(
    private val items: List<Any?>,
    private val navigateToIntake: (Intake) -> Unit,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        scopeChanged: Int,
    ) {
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        // Bits 0x06 describe the scope and bits 0x30 the index. When these bits arrive as zero,
        // the composer is asked: 4 or 32 marks a change, and 2 or 16 marks none.
        var changed = if (scopeChanged and 6 == 0) (if (composer.changed(scope)) 4 else 2) or scopeChanged else scopeChanged
        if (scopeChanged and 0x30 == 0) changed = changed or (if (composer.changed(index)) 32 else 16)
        // Skips only when the masked value is exactly 0x92. For example, scopeChanged 0x80 with
        // nothing changed gives 0x92 and skips, while a changed index gives 0xA2 and recomposes.
        if (changed and 0x93 != 0x92 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(-632812321, changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            // Throws ClassCastException if the entry at index is not an Intake.
            val item = items[index] as Intake
            composer.startReplaceGroup(1543467443)
            ItemIntake(
                item,
                with(scope) { Modifier.animateItem() },
                navigateToIntake,
                composer,
                0,
            )
            compose(composer) { HorizontalDivider() }
            composer.endReplaceGroup()
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
