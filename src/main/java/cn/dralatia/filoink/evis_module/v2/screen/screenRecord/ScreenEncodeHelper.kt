/*
 * Steps through two encoder names for screen recording and stores the chosen one in the
 * SCREEN_RECORD preferences file under BEST_ENCODE.
 */
package cn.dralatia.filoink.evis_module.v2.screen.screenRecord

import com.blankj.utilcode.util.SPUtils

/**
 * 录屏编解码助手
 */
class ScreenEncodeHelper {

    companion object {
        const val BEST_ENCODE = "BEST_ENCODE"
        const val SP_NAME = "SCREEN_RECORD"
    }

    private val encodeList = listOf("H264", "DEFAULT")

    var curEncodeIndex = 0

    fun tryNextEncode(){
         curEncodeIndex++
    }

    fun persisCurrentEncode(){
         SPUtils.getInstance(SP_NAME).put(BEST_ENCODE,getCurrentEncode())
    }

    fun getCurrentEncode():String{
        // tryNextEncode only increments, so the wrap happens here: index 2 resets to 0, which
        // returns H264 again after DEFAULT.
        if (curEncodeIndex>=encodeList.size){
            curEncodeIndex = 0
        }
        return encodeList[curEncodeIndex]
    }

    fun getBestEncode():String{
        return SPUtils.getInstance(SP_NAME).getString(BEST_ENCODE,"")
    }


}
