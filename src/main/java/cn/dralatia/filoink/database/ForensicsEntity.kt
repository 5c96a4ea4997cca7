package cn.dralatia.filoink.database

/**
 * One upload task kept in the "forensics" table until its evidence is submitted. id is the row id,
 * 0 until the row is inserted.
 */
class ForensicsEntity {
    var id: Long = 0
    var forensicsId: String = ""
    var name: String = ""
    var type: Int = 0
    var createTime: Long = 0
    var filePath: String = ""
    var startTime: String = ""
    var endTime: String = ""

    /**
     * The phone number of the user who made the recording.
     */
    var owner: String = ""
    var isNew: Boolean = false
    var ossUrl: String = ""

    override fun toString(): String {
        return "ForensicsEntity(id=$id, forensicsId='$forensicsId', name='$name', type=$type, " +
                "createTime=$createTime, filePath='$filePath', startTime='$startTime', endTime='$endTime', " +
                "owner='$owner', isNew=$isNew, ossUrl='$ossUrl')"
    }
}
