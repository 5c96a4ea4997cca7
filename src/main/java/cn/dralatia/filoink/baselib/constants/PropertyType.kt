/*
 * Asset categories numbered 1 to 7 with labels, resolved from a number by mapper.
 */
package cn.dralatia.filoink.baselib.constants

/**
1-音乐
2-视频
3-小说
4-摄影
5-插画
6-工程图纸
7-其他
 */
enum class PropertyType(val type: Int, val desc: String) {
    TYPE_1(1, "音乐"),
    TYPE_2(2, "视频"),
    TYPE_3(3, "小说"),
    TYPE_4(4, "摄影"),
    TYPE_5(5, "插画"),
    TYPE_6(6, "工程图纸"),
    TYPE_7(7, "其他");
    companion object {
        fun mapper(type: Int): PropertyType {
            // An unknown number such as 0 or 9 falls back to TYPE_7 rather than throwing.
            return values().firstOrNull {
                it.type == type
            } ?: TYPE_7
        }
    }
}
