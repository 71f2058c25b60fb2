/*
 * Builds the medicines screen: MedicinesScreen takes the activity-scoped MedicinesViewModel,
 * passes its tab state, both lists and the navigation callback to MedicinesScreenLambda, and calls
 * the result with the padding. The composables below draw a tab per MedicineTab, a medicine row, a
 * kit header and a row inside a kit.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.cyvolor.homemedkit.data.model.MedicineGrouped
import ru.cyvolor.homemedkit.data.model.MedicineList
import ru.cyvolor.homemedkit.helpers.enums.MedicineTab
import ru.cyvolor.homemedkit.models.states.MedicinesState
import ru.cyvolor.homemedkit.models.viewModels.MedicinesViewModel

@Composable
fun MedicinesScreen(values: PaddingValues, navigateToMedicine: (Long) -> Unit) {
    val model: MedicinesViewModel = viewModel()
    MedicinesScreenLambda(model.state, model, model.medicines, navigateToMedicine, model.grouped)(values)
}

/**
 * Tabs follow MedicineTab's declaration order; a click goes to pickTab, whose new state reselects
 * the tab.
 */
@Composable
fun MedicinesTabsContent(model: MedicinesViewModel, state: State<MedicinesState>) = MedicineTab.entries.forEach { tab ->
    Tab(state.value.tab == tab, { model.pickTab(tab) }, text = { Text(stringResource(tab.title)) })
}

/**
 * The row reads list[index] when drawn and when tapped, and passes the medicine's id, which
 * MainActivity turns into a title.
 */
@Composable
fun MedicineListItem(list: List<MedicineList>, index: Int, navigateToMedicine: (Long) -> Unit) = ListItem(
    headlineContent = { Text(list[index].title) },
    modifier = Modifier.clickable { navigateToMedicine(list[index].id) },
)

@Composable
fun MedicineGroupHeader(group: MedicineGrouped) =
    Text(group.kit.title, Modifier.padding(16.dp, 8.dp), style = MaterialTheme.typography.titleSmall)

/**
 * A medicine kept in two kits gets two such rows, both opening its id.
 */
@Composable
fun MedicineGroupItem(list: List<MedicineList>, index: Int, navigateToMedicine: (Long) -> Unit) =
    MedicineListItem(list, index, navigateToMedicine)
