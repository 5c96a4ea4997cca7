package cn.dralatia.filoink.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.blankj.utilcode.util.Utils

/**
 * The app's local database, "filoink.db", opened with the Application's context. One instance per
 * Application (a new Application, as each Robolectric test has, gets its own).
 */
class FiloinkDB private constructor(private val context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    companion object {
        const val DB_NAME = "filoink.db"
        const val DB_VERSION = 1

        @Volatile
        private var instance: FiloinkDB? = null

        fun get(): FiloinkDB {
            val app = Utils.getApp()
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                instance?.takeIf { it.context === app } ?: FiloinkDB(app).also { instance = it }
            }
        }
    }

    val forensicsDao = ForensicsDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(ForensicsDao.CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
