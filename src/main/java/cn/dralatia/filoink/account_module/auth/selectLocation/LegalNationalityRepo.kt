/*
 * Supplies the fixed legal nationality choices as list items and finds a nationality by its
 * numeric code.
 */
package cn.dralatia.filoink.account_module.auth.selectLocation

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.account_module.auth.selectLocation.vo.LocationVO
import cn.dralatia.filoink.baselib.constants.LegalNationality

object LegalNationalityRepo {

    /**
     * The getter builds a new list of four entries on every read, always in the same order.
     */
    val areaList: List<ItemVO>
        get() = listOf(
                LocationVO(LegalNationality.CHINA),
                LocationVO(LegalNationality.CHINA_HK_MACAO),
                LocationVO(LegalNationality.TAI_WAN),
                LocationVO(LegalNationality.OTHER)
        )

    fun getLegalNationalityByCode(code: Int): LegalNationality? {
        // Scans the enum values in order and returns the first constant whose code matches, or
        // null when none does.
        return LegalNationality.values().firstOrNull { code == it.code }
    }
}
