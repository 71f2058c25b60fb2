package ru.cyvolor.homemedkit.ui.elements

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** Stands in for an empty list: the [message] string, centred. */
@Composable
fun BoxWithEmptyListText(message: Int, modifier: Modifier) =
    Box(modifier, contentAlignment = Alignment.Center) { Text(stringResource(message)) }
