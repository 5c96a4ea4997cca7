/*
 * Runs the forensics DAO through one Robolectric test that stores three upload tasks for two
 * owners and then reads, updates, lists and deletes them in a fixed order. Each step relies on the
 * rows left by the step before it. The task helper fixes every field except the id and the owner,
 * so the assertions can predict the name and path from the id. Lookups with quote-bearing text
 * check that those values match no row.
 */
package cn.dralatia.filoink.database

import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The upload-task database: keeps, updates and deletes a task, and lists a user's unfinished ones. */
@RunWith(RobolectricTestRunner::class)
class ForensicsDaoTest {

    /**
     * Derives name and filePath from the id, so "f1" gives "录像 f1" and "/data/f1.zip". createTime,
     * type and the start and end times are the same for every task.
     */
    private fun task(id: String, owner: String) = ForensicsEntity().apply {
        forensicsId = id; name = "录像 $id"; type = 2; createTime = 1000L; filePath = "/data/$id.zip"
        startTime = "1"; endTime = "2"; this.owner = owner
    }

    @Test
    fun keepsUpdatesDeletesAndListsByOwner() {
        // Gives the utility library the Robolectric application before FiloinkDB.get() opens the
        // database.
        Utils.init(RuntimeEnvironment.getApplication())
        val dao = FiloinkDB.get().forensicsDao
        // Only the first insert's return value is checked: a positive value for the newly stored
        // row.
        assertTrue(dao.insert(task("f1", "13800000000")) > 0)
        dao.insert(task("f2", "13800000000"))
        dao.insert(task("f3", "13900000000"))

        val kept = dao.queryByForensicsId("f1")!!
        assertEquals(listOf("录像 f1", "/data/f1.zip", "13800000000", "1", "2"),
            listOf(kept.name, kept.filePath, kept.owner, kept.startTime, kept.endTime))
        // task() never sets isNew, so a freshly stored task reads back false.
        assertEquals(false, kept.isNew)

        kept.ossUrl = "http://127.0.0.1/filoink/f1.zip"; kept.isNew = true
        // updateEntity answers how many rows changed, here 1. The re-read below keeps the same id,
        // so the update changed the stored row rather than adding one.
        assertEquals(1, dao.updateEntity(kept))
        val updated = dao.queryByForensicsId("f1")!!
        assertEquals(kept.id, updated.id)
        assertEquals("http://127.0.0.1/filoink/f1.zip", updated.ossUrl)
        assertTrue(updated.isNew)

        // Owner 13800000000 has only f1 and f2, listed in insertion order. f3 belongs to the other
        // owner.
        assertEquals(listOf("f1", "f2"), dao.queryTotalList("13800000000").map { it.forensicsId })
        // values are parameters, not SQL text
        assertNull(dao.queryByForensicsId("x' OR '1'='1"))
        assertEquals(emptyList<ForensicsEntity>(), dao.queryTotalList("x' OR '1'='1"))

        // Deleting answers 1 row. Afterwards f2 remains for the first owner and f3 is untouched
        // for the second.
        assertEquals(1, dao.deleteByForensicsId("f1"))
        assertNull(dao.queryByForensicsId("f1"))
        assertEquals(listOf("f2"), dao.queryTotalList("13800000000").map { it.forensicsId })
        assertEquals(listOf("f3"), dao.queryTotalList("13900000000").map { it.forensicsId })
    }
}
