/*
 * Builds the homepage's list of view items once, when the view model is created, and runs the
 * verify request for a tapped entry. The init block puts a title, the banner and two entry grids
 * into state. verify calls the user API, notifies the caller through a SoftConsumer for each
 * emitted value, and stores the request's status in state as request.
 */
package cn.dralatia.filoink.evis_module.homepage

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.homepage.delegate.EvisItem
import cn.dralatia.filoink.evis_module.homepage.list.EvisItemBinder
import cn.dralatia.filoink.evis_module.homepage.list.HomeBannerItemBinder
import cn.dralatia.filoink.evis_module.homepage.list.TitleItemBinder
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle

class HomepageVM(state: HomePageState) : BaseViewModel<HomePageState>(state) {
    /**
     * This runs before userApi below is initialized, because Kotlin runs initializers and init
     * blocks in declaration order, so getItems must not touch userApi.
     */
    init {
        val items = getItems()
        setState {
            copy(items = items)
        }
    }

    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    fun verify(state: EvisItem.State, softRunnable: SoftConsumer) {
        // 笔记存证不传类型
        val type =
            if (state.type == CategoryType.AI_PEN.type) null else state.type
        userApi.verify(type = type)
                .handle()
                .subscribeOnIO()
                .doOnNext {
                    // This runs once per value that passes handle, before execute updates state;
                    // if the SoftConsumer's target has been collected, nothing is called.
                    softRunnable.accept(null)
                }
                .execute {
                    // Stores whatever execute passes in, the request's current status, into the
                    // request field of state.
                    copy(request = it)
                }
    }

    private fun getItems(): List<ItemVO> {
        // The banner is read from ConfigRepo only here, at construction, so later config changes
        // are not shown until a new view model is built.
        val banner = ConfigRepo.config.banner
        val audioState = EvisItem.State(
            "录音取证",
            R.mipmap.ic_record_audio,
            "/forensics/commonForm",
            CategoryType.Audio.type)
        val videoState = EvisItem.State(
            "录像取证",
            R.mipmap.ic_record_video,
            "/forensics/commonForm",
            CategoryType.Video.type)
        val photoState = EvisItem.State(
            "拍照取证",
            R.mipmap.ic_record_picture,
            "forensics_photo",
            CategoryType.Photo.type)
        val screenState = EvisItem.State(
            "录屏取证",
            R.mipmap.ic_record_screen,
            "/forensics/commonForm",
            CategoryType.Screen.type)
        val phoneState = EvisItem.State(
            "通话取证",
            R.drawable.icon_home_thqz,
            "/phone/record",
            CategoryType.PHONE.type)
        val moreState = EvisItem.State(
            "更多取证",
            R.drawable.home_icon_gdqz,
            "more",
            1
        )
        val store1 = EvisItem.State(
            "文件存证",
            R.mipmap.ic_record_file,
            "evidence_file",
            CategoryType.File.type)
        val store2 = EvisItem.State(
            "版权存证",
            R.mipmap.ic_record_content,
            "/evidence/copyright",
            CategoryType.Copyright.type)
        val store3 = EvisItem.State(
            "笔记存证",
            R.drawable.home_icon_bjcz,
            "/pen/bluetooth",
            CategoryType.AI_PEN.type
        )
        // This entry is marked isNone, so EvisItem draws it invisible and ignores its taps while
        // it still takes its grid slot; its path and type 1 are never acted on by the item view.
        val store4 = EvisItem.State(
            "TETs",
            R.drawable.home_icon_bjcz,
            "/phone/record",
            1,
            true
        )

        val evisItemVO = EvisItemBinder.State("我要取证",
            listOf(audioState, videoState, photoState, screenState, phoneState, moreState))
        val evisStoreVO =
            EvisItemBinder.State("我要存证", listOf(store1, store2, store3, store4))
        // The order here is the display order: title, banner, then the six-entry collect grid and
        // the four-entry store grid.
        return listOf(TitleItemBinder.State("首页"),
            HomeBannerItemBinder.State(banner),
            evisItemVO,
            evisStoreVO)
    }
}
