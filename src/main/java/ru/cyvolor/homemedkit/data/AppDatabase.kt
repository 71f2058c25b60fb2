/*
 * Keeps the app's data in a SQLite file through SQLiteOpenHelper: onCreate builds six tables when
 * the file is first made, and each read method runs one SELECT through query, mapping rows into
 * the model classes. Tables refer to each other only by integer ids, with no foreign keys
 * declared: medicines_kits pairs a medicine with a kit, intakes point at a medicine, and schedule
 * and taken rows point at an intake with a trigger time. deleteTaken is the only write.
 */
package ru.cyvolor.homemedkit.data

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import ru.cyvolor.homemedkit.data.model.Intake
import ru.cyvolor.homemedkit.data.model.Kit
import ru.cyvolor.homemedkit.data.model.MedicineGrouped
import ru.cyvolor.homemedkit.data.model.MedicineList

/**
 * The app's own database: medicines, kits and which medicine is in which kit, intakes (each of one
 * medicine), their planned times (schedule) and the doses taken.
 */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, "homemedkit.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = listOf(
        "CREATE TABLE medicines (id INTEGER PRIMARY KEY, title TEXT NOT NULL)",
        "CREATE TABLE kits (kitId INTEGER PRIMARY KEY, title TEXT NOT NULL)",
        "CREATE TABLE medicines_kits (medicineId INTEGER NOT NULL, kitId INTEGER NOT NULL, PRIMARY KEY (medicineId, kitId))",
        "CREATE TABLE intakes (intakeId INTEGER PRIMARY KEY, medicineId INTEGER NOT NULL)",
        "CREATE TABLE schedule (id INTEGER PRIMARY KEY, intakeId INTEGER NOT NULL, trigger INTEGER NOT NULL)",
        "CREATE TABLE taken (id INTEGER PRIMARY KEY, intakeId INTEGER NOT NULL, trigger INTEGER NOT NULL)",
    ).forEach(db::execSQL)

    /**
     * Not reached while the version passed to the helper stays 1.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Columns are read by position, so each row lambda must match its SELECT's column order; use
     * closes the cursor, and a query with no matching rows gives an empty list.
     */
    private fun <T> query(sql: String, vararg args: String, row: (Cursor) -> T): List<T> =
        readableDatabase.rawQuery(sql, args).use { cursor -> buildList { while (cursor.moveToNext()) add(row(cursor)) } }

    fun medicines() = query("SELECT id, title FROM medicines ORDER BY title") { MedicineList(it.getLong(0), it.getString(1)) }

    /**
     * first() throws NoSuchElementException when no medicine has this id.
     */
    fun medicineTitle(id: Long) = query("SELECT title FROM medicines WHERE id = ?", id.toString()) { it.getString(0) }.first()

    /** Each kit that holds a medicine, with its medicines: one kept in two kits stands in both. */
    fun grouped() = query(
        "SELECT k.kitId, k.title, m.id, m.title FROM kits k JOIN medicines_kits mk ON mk.kitId = k.kitId " +
            "JOIN medicines m ON m.id = mk.medicineId ORDER BY k.title, k.kitId, m.title"
    ) { Kit(it.getLong(0), it.getString(1)) to MedicineList(it.getLong(2), it.getString(3)) }
        .groupBy({ it.first }, { it.second })
        .map { (kit, medicines) -> MedicineGrouped(kit, medicines) }

    /**
     * The inner join drops any intake whose medicine row is missing.
     */
    fun intakes() = query("SELECT i.intakeId, m.title FROM intakes i JOIN medicines m ON m.id = i.medicineId ORDER BY m.title") {
        Intake(it.getLong(0), it.getString(1))
    }

    /** The rows of [table], schedule or taken, with their medicine, in time order. */
    fun <T> times(table: String, make: (Long, String, Long) -> T) = query(
        "SELECT t.id, m.title, t.trigger FROM $table t JOIN intakes i ON i.intakeId = t.intakeId " +
            "JOIN medicines m ON m.id = i.medicineId ORDER BY t.trigger"
    ) { make(it.getLong(0), it.getString(1), it.getLong(2)) }

    /**
     * Returns how many rows were removed, 0 if the id is absent.
     */
    fun deleteTaken(id: Long) = writableDatabase.delete("taken", "id = ?", arrayOf(id.toString()))
}
