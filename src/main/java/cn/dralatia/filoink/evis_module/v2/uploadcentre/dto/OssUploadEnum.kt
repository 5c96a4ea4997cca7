/*
 * Integer upload-state codes 0 to 3, the same values that list rows use in uploadState.
 */
package cn.dralatia.filoink.evis_module.v2.uploadcentre.dto

class OssUploadEnum {

    companion object {
        //未开始
        const val STATE_UN_START = 0

        //上传中
        const val LOADING = 1

        //失败
        const val FAIL = 2

        //成功
        const val SUCCEED = 3
    }

}
