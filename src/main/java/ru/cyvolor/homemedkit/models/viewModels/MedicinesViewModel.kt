/*
 * Reads the medicine list and the kit groups once, when the view model is built, and holds them as
 * Compose state beside the selected tab and a scroll position; pickTab stores a changed copy so
 * readers recompose.
 */
package ru.cyvolor.homemedkit.models.viewModels

import android.app.Application
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import ru.cyvolor.homemedkit.data.AppDatabase
import ru.cyvolor.homemedkit.helpers.enums.MedicineTab
import ru.cyvolor.homemedkit.models.states.MedicinesState

class MedicinesViewModel(application: Application) : AndroidViewModel(application) {
    private val database = AppDatabase(application)

    val listState = LazyListState()
    val state = mutableStateOf(MedicinesState())
    val medicines = mutableStateOf(database.medicines())
    val grouped = mutableStateOf(database.grouped())

    fun pickTab(tab: MedicineTab) {
        state.value = state.value.copy(tab = tab)
    }

    /**
     * Queries the database on each call rather than the loaded list.
     */
    fun title(id: Long) = database.medicineTitle(id)
}
