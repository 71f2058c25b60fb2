/*
 * Reports the content type of a schedule row. The cast throws if the entry at index is not a
 * ScheduleModel; otherwise every row shares the single type ScheduleModel::class.
 */
package ru.cyvolor.homemedkit.ui.screens

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import ru.cyvolor.homemedkit.data.model.ScheduleModel

class ScheduleTypeFunction(
    private val items: List<Any?>,
) : Lambda<KClass<ScheduleModel>>(1), (Int) -> KClass<ScheduleModel> {
    override fun invoke(index: Int): KClass<ScheduleModel> {
        items[index] as ScheduleModel
        return ScheduleModel::class
    }
}
