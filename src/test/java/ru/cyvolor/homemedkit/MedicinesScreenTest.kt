/*
 * Checks both tabs of the medicines screen against three medicines and two kits, through the UI
 * and through AppDatabase.grouped, and the empty texts shown when there is no medicine or no kit
 * link.
 */
package ru.cyvolor.homemedkit

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvolor.homemedkit.data.model.Kit
import ru.cyvolor.homemedkit.data.model.MedicineGrouped
import ru.cyvolor.homemedkit.data.model.MedicineList

class MedicinesScreenTest : AppTest() {
    /** Aspirin in the kits Car and Home, Ibuprofen in Home, Zinc in none. */
    private fun kits() {
        row("medicines", 1, "Aspirin")
        row("medicines", 2, "Ibuprofen")
        row("medicines", 3, "Zinc")
        row("kits", 1, "Car")
        row("kits", 2, "Home")
        // Pairs are (medicine id, kit id).
        listOf(1 to 1, 1 to 2, 2 to 2).forEach { (medicine, kit) -> row("medicines_kits", medicine, kit) }
    }

    @Test
    fun listShowsEveryMedicineAndOpensOne() {
        kits()
        start()
        listOf("Aspirin", "Ibuprofen").forEach(::shown)
        // Zinc sits in no kit, yet it still shows in the list tab.
        click("Zinc")
        rule.onNodeWithText("Aspirin").assertDoesNotExist()
        shown("Zinc")
        click("Back")
        shown("Aspirin")
    }

    @Test
    fun groupsShowEachKitWithItsMedicinesAndOpenOne() {
        kits()
        start()
        click("Groups")
        listOf("Car", "Home", "Ibuprofen").forEach(::shown)
        rule.onNodeWithText("Zinc").assertDoesNotExist()
        // Kits sort by title, so Aspirin's second node is the one under Home; opening it leaves
        // only the detail, so Car is gone.
        rule.onAllNodesWithText("Aspirin").assertCountEquals(2)[1].performClick()
        rule.onNodeWithText("Car").assertDoesNotExist()
        shown("Aspirin")
    }

    @Test
    fun groupedPutsAMedicineUnderEachOfItsKitsAndLeavesOutOneInNone() {
        kits()
        val aspirin = MedicineList(1, "Aspirin")
        // Kits come in title order, and medicines by title within each kit.
        assertEquals(
            listOf(
                MedicineGrouped(Kit(1, "Car"), listOf(aspirin)),
                MedicineGrouped(Kit(2, "Home"), listOf(aspirin, MedicineList(2, "Ibuprofen"))),
            ),
            database.grouped(),
        )
    }

    @Test
    fun noMedicinesShowsNoDataFound() {
        start()
        shown(context.getString(R.string.text_no_data_found))
    }

    @Test
    fun noMedicineInAKitShowsNoGroupFound() {
        row("medicines", 1, "Aspirin")
        start()
        click("Groups")
        // A medicine with no kit link gives grouped() an empty list.
        shown(context.getString(R.string.text_no_data_group_found))
    }
}
