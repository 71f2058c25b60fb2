/*
 * Gives every taken row the content type TakenModel::class; the cast makes a non-TakenModel entry
 * at index throw instead.
 */
package ru.cyvolor.homemedkit.ui.screens

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import ru.cyvolor.homemedkit.data.model.TakenModel

class TakenTypeFunction(
    private val items: List<Any?>,
) : Lambda<KClass<TakenModel>>(1), (Int) -> KClass<TakenModel> {
    override fun invoke(index: Int): KClass<TakenModel> {
        items[index] as TakenModel
        return TakenModel::class
    }
}
