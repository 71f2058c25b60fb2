package ru.cyvolor.homemedkit.data.model

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

data class MedicineList(val id: Long, val title: String)

data class Kit(val kitId: Long, val title: String)

data class MedicineGrouped(val kit: Kit, val medicines: List<MedicineList>)

/** An intake of one medicine, shown by that medicine's [title]. */
data class Intake(val intakeId: Long, val title: String)

/** A planned or taken time of an intake's medicine; [trigger] is in epoch milliseconds. */
interface IntakeTime {
    val id: Long
    val title: String
    val trigger: Long
    val dateTime: LocalDateTime get() = LocalDateTime.ofInstant(Instant.ofEpochMilli(trigger), ZoneId.systemDefault())
}

data class ScheduleModel(override val id: Long, override val title: String, override val trigger: Long) : IntakeTime

data class TakenModel(override val id: Long, override val title: String, override val trigger: Long) : IntakeTime

/** The planned times of one day. */
data class IntakeSchedule(val date: LocalDate, val intakes: List<ScheduleModel>)

/** The doses taken on one day. */
data class IntakePast(val date: LocalDate, val intakes: List<TakenModel>)
