/*
 * Maps ForensicsEntity to rows and back: toValues fills every column except id, so SQLite assigns
 * it on insert, and toEntity reads all eleven columns, id included. FiloinkDB runs CREATE_TABLE in
 * onCreate and passes itself as helper, through which each call opens the readable or writable
 * database.
 */
package cn.dralatia.filoink.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper

/**
 * Reads and writes the "forensics" table. Every value goes into the SQL as a parameter.
 */
class ForensicsDao(private val helper: SQLiteOpenHelper) {

    companion object {
        const val TABLE = "forensics"

        /**
         * forensicsId carries no UNIQUE constraint, so duplicate inserts each get their own row.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS $TABLE (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "forensicsId TEXT NOT NULL, " +
                "name TEXT NOT NULL, " +
                "type INTEGER NOT NULL, " +
                "createTime INTEGER NOT NULL, " +
                "filePath TEXT NOT NULL, " +
                "startTime TEXT NOT NULL, " +
                "endTime TEXT NOT NULL, " +
                "owner TEXT NOT NULL, " +
                "isNew INTEGER NOT NULL, " +
                "ossUrl TEXT NOT NULL)"
    }

    /**
     * With several rows for one forensicsId, LIMIT 1 picks one in no set order.
     */
    fun queryByForensicsId(forensicsId: String): ForensicsEntity? {
        helper.readableDatabase.rawQuery(
            "SELECT * FROM $TABLE WHERE forensicsId = ? LIMIT 1", arrayOf(forensicsId)
        ).use { cursor ->
            return if (cursor.moveToFirst()) cursor.toEntity() else null
        }
    }

    /**
     * Returns the new row id, or -1 when the insert failed.
     */
    fun insert(entity: ForensicsEntity): Long {
        // entity.id is left as it is; use the returned value to address the row later with
        // updateEntity.
        return helper.writableDatabase.insert(TABLE, null, entity.toValues())
    }

    /**
     * Overwrites the row with the entity's id; returns the number of rows changed.
     */
    fun updateEntity(entity: ForensicsEntity): Int {
        // An entity whose id is still 0 matches no row and returns 0.
        return helper.writableDatabase.update(TABLE, entity.toValues(), "id = ?", arrayOf(entity.id.toString()))
    }

    fun deleteByForensicsId(forensicsId: String): Int {
        // Removes every row with this forensicsId and returns how many went.
        return helper.writableDatabase.delete(TABLE, "forensicsId = ?", arrayOf(forensicsId))
    }

    /**
     * The owner's tasks still waiting for upload, oldest first.
     */
    fun queryTotalList(owner: String): List<ForensicsEntity> {
        val list = ArrayList<ForensicsEntity>()
        // AUTOINCREMENT ids grow with each insert, so ORDER BY id gives insertion order.
        helper.readableDatabase.rawQuery(
            "SELECT * FROM $TABLE WHERE owner = ? ORDER BY id", arrayOf(owner)
        ).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(cursor.toEntity())
            }
        }
        return list
    }

    private fun ForensicsEntity.toValues() = ContentValues().also {
        it.put("forensicsId", forensicsId)
        it.put("name", name)
        it.put("type", type)
        it.put("createTime", createTime)
        it.put("filePath", filePath)
        it.put("startTime", startTime)
        it.put("endTime", endTime)
        it.put("owner", owner)
        // SQLite has no boolean type; toEntity reads any nonzero value back as true.
        it.put("isNew", if (isNew) 1 else 0)
        it.put("ossUrl", ossUrl)
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
     * cursor, for example a query that selects fewer columns.
     */
    private fun Cursor.toEntity() = ForensicsEntity().also {
        it.id = getLong(getColumnIndexOrThrow("id"))
        it.forensicsId = getString(getColumnIndexOrThrow("forensicsId"))
        it.name = getString(getColumnIndexOrThrow("name"))
        it.type = getInt(getColumnIndexOrThrow("type"))
        it.createTime = getLong(getColumnIndexOrThrow("createTime"))
        it.filePath = getString(getColumnIndexOrThrow("filePath"))
        it.startTime = getString(getColumnIndexOrThrow("startTime"))
        it.endTime = getString(getColumnIndexOrThrow("endTime"))
        it.owner = getString(getColumnIndexOrThrow("owner"))
        it.isNew = getInt(getColumnIndexOrThrow("isNew")) != 0
        it.ossUrl = getString(getColumnIndexOrThrow("ossUrl"))
    }
}
