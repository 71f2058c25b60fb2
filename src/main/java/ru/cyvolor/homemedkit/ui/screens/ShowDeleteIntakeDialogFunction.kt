/*
 * Acts as a bound reference to showDialogDelete on the given IntakesViewModel.
 * FunctionReferenceImpl keeps the view model as receiver, with the name and JVM signature (one
 * long, no result). invoke casts the receiver back and forwards the id.
 */
package ru.cyvolor.homemedkit.ui.screens

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.cyvolor.homemedkit.models.viewModels.IntakesViewModel

internal class ShowDeleteIntakeDialogFunction(
    viewModel: IntakesViewModel,
) : FunctionReferenceImpl(1, viewModel, IntakesViewModel::class.java, "showDialogDelete", "showDialogDelete(J)V", 0),
    (Long) -> Any? {
    override fun invoke(id: Long) = (receiver as IntakesViewModel).showDialogDelete(id)
}
