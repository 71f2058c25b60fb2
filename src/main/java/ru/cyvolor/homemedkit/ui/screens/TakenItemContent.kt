/*
 * Renders one taken-intake row of a past group in a lazy list. The TakenModel at index goes to
 * ItemSchedule together with two callbacks that open the intake dialog or the delete dialog on
 * viewModel. A divider follows unless the row is the group's last. Both callbacks are held in
 * composition memory, so recomposition reuses the same objects.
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
import ru.cyvolor.homemedkit.data.model.IntakePast
import ru.cyvolor.homemedkit.data.model.TakenModel
import ru.cyvolor.homemedkit.models.viewModels.IntakesViewModel

class TakenItemContent(
    private val items: List<Any?>,
    private val viewModel: IntakesViewModel,
    private val past: IntakePast,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        scopeChanged: Int,
    ) {
        sourceInformation(composer, "C188@8866L26:LazyDsl.kt#428nma")
        // Scope and index bits that arrive as zero are filled in from the composer: 4 or 32 for
        // changed, and 2 or 16 for unchanged.
        var changed = if (scopeChanged and 6 == 0) scopeChanged or (if (composer.changed(scope)) 4 else 2) else scopeChanged
        if (scopeChanged and 0x30 == 0) changed = changed or (if (composer.changed(index)) 32 else 16)
        // Skipping needs exactly 0x92 under mask 0x93, so a changed scope or index, or bit 0x01,
        // redraws the row.
        if (changed and 0x93 != 0x92 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(-1091073711, changed, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
            val item = items[index] as TakenModel
            composer.startReplaceGroup(1998523692)
            val modifier = with(scope) { Modifier.animateItem() }
            // Function references are remembered until the view model instance changes
            composer.startReplaceGroup(5004770)
            val showDialogChanged = composer.changedInstance(viewModel)
            // On the first pass rememberedValue yields Composer.Empty, so a new reference is
            // created and stored. Later passes reuse it unless changedInstance reports a different
            // view model.
            var showDialog = composer.rememberedValue()
            if (showDialogChanged || showDialog == Composer.Empty) {
                showDialog = ShowIntakeDialogFunction(viewModel)
                composer.updateRememberedValue(showDialog)
            }
            composer.endReplaceGroup()
            // A separate group with the same key gives the delete callback its own remembered
            // slot, apart from the one above.
            composer.startReplaceGroup(5004770)
            val showDialogDeleteChanged = composer.changedInstance(viewModel)
            var showDialogDelete = composer.rememberedValue()
            if (showDialogDeleteChanged || showDialogDelete == Composer.Empty) {
                showDialogDelete = ShowDeleteIntakeDialogFunction(viewModel)
                composer.updateRememberedValue(showDialogDelete)
            }
            composer.endReplaceGroup()
            // The remembered values are typed Any? and are cast to (Long) -> Unit here, under the
            // suppression on invoke.
            ItemSchedule(
                item,
                modifier,
                showDialog as (Long) -> Unit,
                showDialogDelete as (Long) -> Unit,
                composer,
                0,
                0,
            )
            composer.startReplaceGroup(1034309875)
            // Compares against past.intakes, so the group's last intake gets no divider.
            if (index < past.intakes.lastIndex) {
                compose(composer) { HorizontalDivider() }
            }
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
