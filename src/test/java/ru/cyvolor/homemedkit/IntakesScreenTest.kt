/*
 * Checks the intakes screen on fixed rows: two medicines, one intake each, and the same three
 * times written into both schedule and taken. Most tests start the activity, open the Intakes bar
 * item and a tab, then check node texts, node positions or the database; the last builds the view
 * model directly.
 */
package ru.cyvolor.homemedkit

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvolor.homemedkit.data.model.TakenModel
import ru.cyvolor.homemedkit.models.viewModels.IntakesViewModel

class IntakesScreenTest : AppTest() {
    /** Aspirin planned and taken on December 17 at 8:00 and 18 at 9:00, Ibuprofen on 17 at 20:00. */
    private fun intakes() {
        row("medicines", 1, "Aspirin")
        row("medicines", 2, "Ibuprofen")
        row("intakes", 1, 1)
        row("intakes", 2, 2)
        // Ids run against time: by trigger the order is 3 (17th, 8:00), 2 (17th, 20:00), 1 (18th,
        // 9:00), so the sorting is really tested.
        listOf("schedule", "taken").forEach {
            row(it, 1, 1, at(18, 9))
            row(it, 2, 2, at(17, 20))
            row(it, 3, 1, at(17, 8))
        }
    }

    private fun startOn(tab: String) {
        intakes()
        start()
        click("Intakes")
        click(tab)
    }

    /**
     * Vertical position in the root, used to check top-to-bottom order.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    private fun deleteFirstTaken(answer: String) {
        startOn("Taken")
        // The first Delete button belongs to the earliest dose, id 3 at 08:00.
        rule.onAllNodesWithText("Delete").onFirst().performClick()
        // Delete also labels each row's button, so the answer is looked for only inside the
        // dialog.
        rule.onNode(hasText(answer) and hasAnyAncestor(isDialog())).performClick()
    }

    private fun takenIds() = database.times("taken", ::TakenModel).map { it.id }

    @Test
    fun listShowsEveryIntakeAndOpensOne() {
        startOn("List")
        shown("Aspirin")
        click("Ibuprofen")
        rule.onNodeWithText("Aspirin").assertDoesNotExist()
        click("Back")
        shown("Aspirin")
    }

    @Test
    fun scheduleShowsTimesByDayInOrder() {
        startOn("Schedule")
        val tops = listOf("17.12.2026", "08:00", "20:00", "18.12.2026", "09:00").map(::top)
        assertEquals(tops.sorted(), tops)
    }

    @Test
    fun takenDoseOpensADialogThatShowsIt() {
        startOn("Taken")
        listOf("17.12.2026", "18.12.2026").forEach(::shown)
        click("09:00")
        shown("18.12.2026 09:00")
        click("Close")
        rule.onNodeWithText("18.12.2026 09:00").assertDoesNotExist()
    }

    @Test
    fun confirmedDeleteRemovesTheDose() {
        deleteFirstTaken("Delete")
        rule.onNodeWithText("08:00").assertDoesNotExist()
        // With id 3 gone, time order leaves 2 then 1.
        assertEquals(listOf(2L, 1L), takenIds())
    }

    @Test
    fun dismissedDeleteKeepsTheDose() {
        deleteFirstTaken("Cancel")
        rule.onNodeWithText(context.getString(R.string.text_delete_taken)).assertDoesNotExist()
        shown("08:00")
        assertEquals(listOf(3L, 2L, 1L), takenIds())
    }

    @Test
    fun takenDosesAreGroupedByDayInOrder() {
        intakes()
        val days = IntakesViewModel(context).taken.value.map { past -> past.date.dayOfMonth to past.intakes.map { it.id } }
        // Ids 3 and 2 fall on the 17th in time order, and id 1 stands alone on the 18th.
        assertEquals(listOf(17 to listOf(3L, 2L), 18 to listOf(1L)), days)
    }
}
