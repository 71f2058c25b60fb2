package ru.cyvolor.homemedkit.models.viewModels

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import java.time.LocalDate
import ru.cyvolor.homemedkit.data.AppDatabase
import ru.cyvolor.homemedkit.data.model.IntakePast
import ru.cyvolor.homemedkit.data.model.IntakeSchedule
import ru.cyvolor.homemedkit.data.model.IntakeTime
import ru.cyvolor.homemedkit.data.model.ScheduleModel
import ru.cyvolor.homemedkit.data.model.TakenModel

class IntakesViewModel(application: Application) : AndroidViewModel(application) {
    private val database = AppDatabase(application)

    /** The selected tab: 0 intakes, 1 schedule, 2 taken. */
    val tab = mutableIntStateOf(0)
    val intakes = database.intakes()
    val schedule = byDay(database.times("schedule", ::ScheduleModel), ::IntakeSchedule)
    val taken = mutableStateOf(readTaken())

    /** The taken dose that a dialog shows, and the id of the one whose deletion waits for a confirmation. */
    val dialog = mutableStateOf<TakenModel?>(null)
    val deleteId = mutableStateOf<Long?>(null)

    private fun readTaken() = byDay(database.times("taken", ::TakenModel), ::IntakePast)

    fun showDialog(id: Long) {
        dialog.value = taken.value.flatMap { it.intakes }.first { it.id == id }
    }

    fun showDialogDelete(id: Long) {
        deleteId.value = id
    }

    fun hideDialogs() {
        dialog.value = null
        deleteId.value = null
    }

    fun delete() {
        deleteId.value?.let(database::deleteTaken)
        taken.value = readTaken()
        hideDialogs()
    }
}

/** Groups [times], which come in time order, by their day. */
private fun <T : IntakeTime, G> byDay(times: List<T>, group: (LocalDate, List<T>) -> G) =
    times.groupBy { it.dateTime.toLocalDate() }.map { (date, list) -> group(date, list) }
