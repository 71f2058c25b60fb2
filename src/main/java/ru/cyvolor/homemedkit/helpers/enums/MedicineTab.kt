package ru.cyvolor.homemedkit.helpers.enums

import ru.cyvolor.homemedkit.R

/** The medicines screen's tabs, in the tab row's order, each with its title. */
enum class MedicineTab(val title: Int) {
    LIST(R.string.tab_list),
    GROUPS(R.string.tab_groups),
}
