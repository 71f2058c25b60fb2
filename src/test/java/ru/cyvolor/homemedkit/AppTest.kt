package ru.cyvolor.homemedkit

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvolor.homemedkit.data.AppDatabase

/** Puts rows in the app's database, then starts MainActivity on them. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule val rule = createEmptyComposeRule()
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    val database = AppDatabase(context)

    /** The default view model factory keeps the first Application it is given, and each test has its own. */
    @Before
    fun forgetEarlierApplication() = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").run {
        isAccessible = true
        set(null, null)
    }

    fun row(table: String, vararg values: Any) =
        database.writableDatabase.execSQL("INSERT INTO $table VALUES (${values.joinToString { "?" }})", values)

    fun start() {
        ActivityScenario.launch(MainActivity::class.java)
    }

    fun click(text: String) = rule.onNodeWithText(text).performClick()

    fun shown(text: String) = rule.onNodeWithText(text).assertExists()

    /** December [day] of 2026 at [hour], in epoch milliseconds. */
    fun at(day: Int, hour: Int) = LocalDateTime.of(2026, 12, day, hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
