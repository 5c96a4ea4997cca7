package cn.dralatia.filoink.baselib.utils

object CharUtil {

    /**
     * 全角转半角: the ideographic space becomes a plain space, and full-width ASCII forms
     * (U+FF01..U+FF5E) become their ASCII characters.
     */
    fun ToDBC(input: String): String {
        val c = input.toCharArray()
        for (i in c.indices) {
            if (c[i].code == 12288) {
                c[i] = 32.toChar()
                continue
            }
            if (c[i].code in 65281..65374) {
                c[i] = (c[i].code - 65248).toChar()
            }
        }
        return String(c)
    }
}
