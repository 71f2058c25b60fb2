/*
 * Holds the medicines screen's selected tab, which starts on the list.
 */
package ru.cyvolor.homemedkit.models.states

import ru.cyvolor.homemedkit.helpers.enums.MedicineTab

data class MedicinesState(val tab: MedicineTab = MedicineTab.LIST)
