package cn.dralatia.filoink.guide

import cn.dralatia.filoink.R
import cn.dralatia.filoink.guide.delegate.Item
import cn.dralatia.filoink.mvrx.BaseViewModel

class GuideVM(state: GuideState) : BaseViewModel<GuideState>(state) {

    /**
     * Pages are set once when the model is created. titleRes and imageRes are mipmap resource ids,
     * and only the last page sets showBtn.
     */
    init {
        // Fixed guide pages
        listOf(
            Item.State(
                titleRes = R.mipmap.ic_guide_text_1,
                description = "录像、拍照、录音、录屏、网页、文件",
                imageRes = R.mipmap.ic_guide_img_1
            ),
            Item.State(
                titleRes = R.mipmap.ic_guide_text_2,
                description = "接入互联网法院、互联网公证处\n等司法机构",
                imageRes = R.mipmap.ic_guide_img_2
            ),
            Item.State(
                titleRes = R.mipmap.ic_guide_text_3,
                description = "飞洛印一站式区块链存证、取证",
                imageRes = R.mipmap.ic_guide_img_3,
                showBtn = true
            )
        ).let { setState { copy(items = it) } }
    }
}
