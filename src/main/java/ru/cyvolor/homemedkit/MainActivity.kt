/*
 * Hosts the app's one Compose tree: the activity wraps HomeMedKit in the Material theme, and
 * HomeMedKit picks what fills the scaffold above a two-item bottom bar. Two saved values decide
 * it: intakesShown picks the tab, and opened, when not null, replaces either tab with the opened
 * item's title and a back button. MedicinesScreen reports a medicine id, which is turned into a
 * title through MedicinesViewModel, while IntakesScreen reports an Intake that already carries its
 * title.
 */
package ru.cyvolor.homemedkit

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.cyvolor.homemedkit.models.viewModels.MedicinesViewModel
import ru.cyvolor.homemedkit.ui.screens.IntakesScreen
import ru.cyvolor.homemedkit.ui.screens.MedicinesScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { HomeMedKit() } }
    }
}

/**
 * The medicines and intakes screens, switched by the bottom bar. An opened medicine or intake
 * shows its name in their place, with a way back.
 */
@Composable
private fun HomeMedKit() {
    // viewModel() here and in MedicinesScreen uses the same activity store and class, so both get
    // one instance.
    val medicines: MedicinesViewModel = viewModel()
    var intakesShown by rememberSaveable { mutableStateOf(false) }
    var opened by rememberSaveable { mutableStateOf<String?>(null) }
    // Enabled only while an item is open, so back first closes it; with nothing open, back is left
    // to the activity.
    BackHandler(opened != null) { opened = null }
    Scaffold(bottomBar = {
        NavigationBar {
            // Index 0 is medicines and 1 is intakes; tapping either also clears opened.
            listOf(R.string.medicines, R.string.intakes).forEachIndexed { index, title ->
                NavigationBarItem(
                    selected = intakesShown == (index == 1),
                    onClick = { opened = null; intakesShown = index == 1 },
                    icon = {},
                    label = { Text(stringResource(title)) },
                )
            }
        }
    }) { values ->
        val title = opened
        when {
            title != null -> Column(Modifier.padding(values).padding(16.dp)) {
                Text(title, style = MaterialTheme.typography.headlineSmall)
                TextButton({ opened = null }) { Text(stringResource(R.string.back)) }
            }
            intakesShown -> IntakesScreen(values) { opened = it.title }
            else -> MedicinesScreen(values) { opened = medicines.title(it) }
        }
    }
}
