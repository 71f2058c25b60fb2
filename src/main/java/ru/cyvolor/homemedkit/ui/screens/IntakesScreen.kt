/*
 * Draws the intakes screen from the activity-scoped IntakesViewModel: a three-tab row, one
 * LazyColumn whose content follows the model's tab index, and up to two alert dialogs driven by
 * the model's dialog and deleteId state. The schedule and taken tabs emit, for each day, a date
 * header item followed by that day's rows keyed by their ids. The dialog buttons call hideDialogs
 * or delete, which clear the state that keeps a dialog up. The headers, the rows and the dialog
 * share dayFormat and timeFormat.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.data.model.Intake
import ru.cyvolor.homemedkit.data.model.IntakeTime
import ru.cyvolor.homemedkit.data.model.ScheduleModel
import ru.cyvolor.homemedkit.data.model.TakenModel
import ru.cyvolor.homemedkit.models.viewModels.IntakesViewModel

/**
 * The intakes screen: tabs of the intakes, the schedule and the taken doses, the last two by day.
 * The list pieces of this package are handed to the lazy lists as compiled lambdas are.
 */
@Composable
fun IntakesScreen(values: PaddingValues, navigateToIntake: (Intake) -> Unit) {
    // Scoped to the activity, so the chosen tab and any open dialog outlive switching to the
    // medicines bar item and back.
    val model: IntakesViewModel = viewModel()
    // Reading intValue here makes a tab click recompose this screen and rerun the when below.
    val tab = model.tab.intValue
    Column(Modifier.padding(values)) {
        TabRow(selectedTabIndex = tab) {
            // Indices 0, 1 and 2 must stay in the order the model's tab field documents.
            listOf(R.string.tab_list, R.string.tab_schedule, R.string.tab_taken).forEachIndexed { index, title ->
                Tab(tab == index, { model.tab.intValue = index }, text = { Text(stringResource(title)) })
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            when (tab) {
                // Keys are intake ids, unique as the table's primary key; every item gets the null
                // content type.
                0 -> items(
                    model.intakes.size,
                    ItemsKeyFunction({ item -> (item as Intake).intakeId }, model.intakes),
                    ItemsContentTypeFunction(NullContentTypeFunction, model.intakes),
                    IntakeItemContent(model.intakes, navigateToIntake) as @Composable LazyItemScope.(Int) -> Unit,
                )
                // schedule is a plain list built once in the model, so it doesn't change while the
                // screen is up.
                1 -> model.schedule.forEach { schedule ->
                    item { TextDate(schedule.date, currentComposer, 0) }
                    items(
                        schedule.intakes.size,
                        ScheduleKeyFunction({ _, item -> (item as ScheduleModel).id }, schedule.intakes),
                        ScheduleTypeFunction(schedule.intakes),
                        ScheduleItemContent(schedule.intakes, schedule) as @Composable LazyItemScope.(Int) -> Unit,
                    )
                }
                else -> model.taken.value.forEach { past ->
                    item(content = IntakeDateContent(past) as @Composable LazyItemScope.() -> Unit)
                    // taken.value is read during composition, so when delete() stores a fresh read
                    // the list redraws; removing id 3 at 08:00 on 17 December leaves that day with
                    // only id 2.
                    items(
                        past.intakes.size,
                        TakenKeyFunction({ _, item -> (item as TakenModel).id }, past.intakes),
                        TakenTypeFunction(past.intakes),
                        TakenItemContent(past.intakes, model, past) as @Composable LazyItemScope.(Int) -> Unit,
                    )
                }
            }
        }
    }
    // Shows the dose's medicine and both formats joined, as 18.12.2026 09:00; dismissing and Close
    // both go to hideDialogs, which also clears deleteId.
    model.dialog.value?.let { taken ->
        AlertDialog(
            onDismissRequest = model::hideDialogs,
            confirmButton = { TextButton(model::hideDialogs) { Text(stringResource(R.string.close)) } },
            title = { Text(taken.title) },
            text = { Text("${taken.dateTime.format(dayFormat)} ${taken.dateTime.format(timeFormat)}") },
        )
    }
    if (model.deleteId.value != null) {
        // Delete calls delete(), which removes the row, rereads taken and closes both dialogs;
        // Cancel and dismissal only close them.
        AlertDialog(
            onDismissRequest = model::hideDialogs,
            confirmButton = { TextButton(model::delete) { Text(stringResource(R.string.delete)) } },
            dismissButton = { TextButton(model::hideDialogs) { Text(stringResource(R.string.cancel)) } },
            text = { Text(stringResource(R.string.text_delete_taken)) },
        )
    }
}

/**
 * 17 December 2026 reads 17.12.2026.
 */
private val dayFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")
/**
 * HH is the 24-hour clock: 8 in the evening reads 20:00.
 */
private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

/** Runs [content] in [composer], as compiled code runs a composable lambda. */
internal fun compose(composer: Composer, content: @Composable () -> Unit) =
    @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, 0)

// The pieces below are called in compiled form, with the caller's composer and change flags.

fun TextDate(date: LocalDate, composer: Composer, changed: Int) = compose(composer) {
    // Same padding and style as the kit headers of the medicines screen.
    Text(date.format(dayFormat), Modifier.padding(16.dp, 8.dp), style = MaterialTheme.typography.titleSmall)
}

fun ItemIntake(intake: Intake, modifier: Modifier, navigateToIntake: (Intake) -> Unit, composer: Composer, changed: Int) =
    compose(composer) { ListItem(headlineContent = { Text(intake.title) }, modifier = modifier.clickable { navigateToIntake(intake) }) }

/**
 * A planned or taken time: its medicine and time, a tap calling [onClick] and a delete control
 * calling [onDelete] with its id. The bits of [default] mark the parameters left to their
 * defaults, which are null for both callbacks, as the caller passes them.
 */
fun ItemSchedule(
    item: IntakeTime,
    modifier: Modifier,
    onClick: ((Long) -> Unit)?,
    onDelete: ((Long) -> Unit)?,
    composer: Composer,
    changed: Int,
    default: Int,
) = compose(composer) {
    // A null onClick leaves the row unclickable and a null onDelete leaves out the delete button,
    // so with both defaults the row is display only.
    ListItem(
        headlineContent = { Text(item.title) },
        modifier = onClick?.let { modifier.clickable { it(item.id) } } ?: modifier,
        supportingContent = { Text(item.dateTime.format(timeFormat)) },
        trailingContent = onDelete?.let { { TextButton({ it(item.id) }) { Text(stringResource(R.string.delete)) } } },
    )
}
