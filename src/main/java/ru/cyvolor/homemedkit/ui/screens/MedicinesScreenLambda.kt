/*
 * Renders the medicines screen body as a composable function object that takes the padding
 * supplied by its caller. On each composition it reads the selected tab from state, draws a tab
 * row, then shows either a flat list from medicines or a kit-grouped list from grouped. When the
 * chosen list is empty it shows a message instead. Both lists scroll with the same
 * model.listState, so the scroll position carries across a tab switch, and a tap on any row passes
 * the medicine id to navigateToMedicine.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.data.model.MedicineGrouped
import ru.cyvolor.homemedkit.data.model.MedicineList
import ru.cyvolor.homemedkit.helpers.enums.MedicineTab
import ru.cyvolor.homemedkit.models.states.MedicinesState
import ru.cyvolor.homemedkit.models.viewModels.MedicinesViewModel
import ru.cyvolor.homemedkit.ui.elements.BoxWithEmptyListText

/**
 * The State parameters are read through .value inside invoke, so a change in any of them
 * recomposes this content.
 */
internal class MedicinesScreenLambda(
    private val state: State<MedicinesState>,
    private val model: MedicinesViewModel,
    private val medicines: State<List<MedicineList>>,
    private val navigateToMedicine: (Long) -> Unit,
    private val grouped: State<List<MedicineGrouped>>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(values: PaddingValues) {
        Column(
            modifier = Modifier.padding(values),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // TabRow selects a tab by its position, so the declaration order of MedicineTab must
            // match the order in which MedicinesTabsContent emits its tabs.
            TabRow(selectedTabIndex = state.value.tab.ordinal, tabs = { MedicinesTabsContent(model, state) })
            when (state.value.tab) {
                MedicineTab.LIST -> {
                    val list = medicines.value
                    if (list.isNotEmpty()) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = model.listState
                        ) {
                            // Each row is keyed by the medicine id, so ids must be unique within
                            // the list; Compose rejects duplicate keys at runtime, and stable keys
                            // keep each item's state tied to its medicine when the list reorders.
                            items(
                                count = list.size,
                                key = { index -> list[index].id }
                            ) { index ->
                                MedicineListItem(list, index, navigateToMedicine)
                            }
                        }
                    } else {
                        BoxWithEmptyListText(
                            message = R.string.text_no_data_found,
                            modifier = Modifier
                                .fillMaxSize()
                        )
                    }
                }

                MedicineTab.GROUPS -> {
                    val list = grouped.value
                    if (list.isNotEmpty()) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = model.listState
                        ) {
                            // Each group adds one unkeyed header item followed by its medicines,
                            // all in the same LazyColumn, so a header scrolls together with its
                            // rows.
                            list.forEach { group ->
                                item {
                                    MedicineGroupHeader(group)
                                }
                                val groupMedicines = group.medicines
                                // For kit 3 holding medicine 17 the key is "3_17", which differs
                                // from the key for the same medicine under another kit; each kit
                                // and medicine pair must still be unique across the whole column.
                                items(
                                    count = groupMedicines.size,
                                    // A medicine can appear in several kits, so the key includes the kit id
                                    key = { index ->
                                        "${group.kit.kitId}_${groupMedicines[index].id}"
                                    }
                                ) { index ->
                                    MedicineGroupItem(groupMedicines, index, navigateToMedicine)
                                }
                            }
                        }
                    } else {
                        BoxWithEmptyListText(
                            message = R.string.text_no_data_group_found,
                            modifier = Modifier
                                .fillMaxSize()
                        )
                    }
                }
            }
        }
    }
}
