/*
 * Wraps showDialog of an IntakesViewModel as a one-argument function. The view model is kept as
 * the bound receiver, and invoke casts it back and passes the id on.
 */
package ru.cyvolor.homemedkit.ui.screens

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.cyvolor.homemedkit.models.viewModels.IntakesViewModel

internal class ShowIntakeDialogFunction(
    viewModel: IntakesViewModel,
) : FunctionReferenceImpl(1, viewModel, IntakesViewModel::class.java, "showDialog", "showDialog(J)V", 0),
    (Long) -> Any? {
    override fun invoke(id: Long) = (receiver as IntakesViewModel).showDialog(id)
}
