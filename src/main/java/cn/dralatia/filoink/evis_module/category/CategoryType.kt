/*
 * Defines the fixed set of evidence categories, each pairing an integer code with a display title
 * and an icon resource. The companion turns a server code back into its singleton and sorts a
 * category into EVIDENCE or FORENSICS. The view model uses both when it parses list items and
 * checks details.
 */
package cn.dralatia.filoink.evis_module.category

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.constants.EvidenceType
import java.io.Serializable

sealed class CategoryType(val type: Int, val title: String, val icon: Int) : Serializable {

    //取证
    object Audio : CategoryType(-1, "录音取证", R.mipmap.ic_type_audio)
    object Video : CategoryType(-2, "录像取证", R.mipmap.ic_type_video)
    object Photo : CategoryType(-3, "拍照取证", R.mipmap.ic_type_photo)
    object Screen : CategoryType(-4, "录屏取证", R.mipmap.ic_type_screen)

    object Web : CategoryType(2, "网页取证", R.mipmap.ic_type_web)

    object Process : CategoryType(3, "过程取证", R.mipmap.ic_type_web)

    object Auto : CategoryType(4, "自动取证", R.mipmap.ic_type_web)

    object PHONE : CategoryType(5, "通话取证", R.drawable.ic_type_phone)

    //存证
    object File : CategoryType(0, "文件存证", R.mipmap.ic_type_file)
    object Content : CategoryType(1, "内容存证", R.mipmap.ic_type_content)
    object Copyright : CategoryType(9, "版权存证", R.mipmap.ic_type_content)

    object AI_PEN : CategoryType(-1000, "示例AI笔", R.mipmap.ic_type_content)

    companion object {

        /**
         * Matches the code against each listed singleton's type, so mapper(-2) returns Video; a
         * code not listed, such as 7, throws IllegalStateException through error.
         */
        fun mapper(type: Int): CategoryType {
            return when (type) {
                Audio.type -> Audio
               Video.type -> Video
                Photo.type -> Photo
                Screen.type -> Screen
                Web.type -> Web
                File.type -> File
                Content.type -> Content
                PHONE.type -> PHONE
                AI_PEN.type -> AI_PEN
                Copyright.type -> Copyright
                else ->error("unknown type: ${type}")
            }
        }

        fun getEvidenceType(categoryType: CategoryType): EvidenceType {
            val type = when (categoryType.type) {
                Content.type,
                File.type,
                AI_PEN.type,
                Copyright.type-> EvidenceType.EVIDENCE
                else -> EvidenceType.FORENSICS
            }
            return type
        }
    }
}
