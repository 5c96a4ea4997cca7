/*
 * Nationality categories with numeric codes and labels, looked up by code.
 */
package cn.dralatia.filoink.baselib.constants

enum class LegalNationality(
    val code: Int,
    val desc: String
) {
    OTHER(0, "其他"),
    CHINA(1, "中国大陆"),
    CHINA_HK_MACAO(2, "中国香港/澳门"),
    TAI_WAN(3, "中国台湾");

    companion object {
        /**
         * first throws NoSuchElementException when no entry matches, for example code 4.
         */
        fun getNationalityByCode(code: Int) = values().first {
            it.code == code
        }
    }
}
