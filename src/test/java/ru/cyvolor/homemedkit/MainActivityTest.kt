/*
 * Checks that a medicine already in the database shows on first start.
 */
package ru.cyvolor.homemedkit

import org.junit.Test

class MainActivityTest : AppTest() {
    @Test
    fun startShowsMedicineFromDatabase() {
        row("medicines", 1, "Aspirin")
        start()
        shown("Aspirin")
    }
}
