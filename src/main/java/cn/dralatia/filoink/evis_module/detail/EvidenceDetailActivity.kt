/*
 * Shows the detail screen for one evidence record. It reads the category type and id from the
 * launch extras, asks the view model for the detail, and renders the resulting items in a
 * RecyclerView through one binder per VO class. Row taps come back into this activity, which
 * either opens a preview directly or asks the view model to run a request. Each request's result
 * returns through a selectSubscribe on an EvidenceDetailState field, which drives its loading
 * dialog, error handling and next screen. The data-certificate flow chains the checkDataCertReq
 * subscription, a confirm dialog, getDataCertUrl and a polling loading dialog that reads
 * getDataCertReq.
 */
package cn.dralatia.filoink.evis_module.detail

import android.content.Context
import android.view.Gravity
import android.view.View
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.android.utillib.chooser.choose
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.dialog.FLNotarizeDelegate
import cn.dralatia.filoink.databinding.ActivityEvidenceDetailBinding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.detail.delegate.ArrowLabelItem
import cn.dralatia.filoink.evis_module.detail.delegate.ConfirmDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.CopyableLabelItem
import cn.dralatia.filoink.evis_module.detail.delegate.DataCertItem
import cn.dralatia.filoink.evis_module.detail.delegate.LabelItem
import cn.dralatia.filoink.evis_module.detail.delegate.LinkItem
import cn.dralatia.filoink.evis_module.detail.delegate.MultiLineLabelItem
import cn.dralatia.filoink.evis_module.detail.delegate.SectionDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.TypeDelegate
import cn.dralatia.filoink.evis_module.detail.dialog.DataConfirmCreateFailDialog
import cn.dralatia.filoink.evis_module.detail.dialog.DataConfirmCreateSuccDialog
import cn.dralatia.filoink.evis_module.detail.dialog.DataConfirmLoadingDialog
import cn.dralatia.filoink.evis_module.homepage.SoftConsumer
import cn.dralatia.filoink.media_module.audio.AudioPreviewDialog
import cn.dralatia.filoink.media_module.image.PhotoPreviewActivity
import cn.dralatia.filoink.media_module.largeImage.WebScreenshotPreviewActivity
import cn.dralatia.filoink.media_module.pdf.PdfPreviewActivity
import cn.dralatia.filoink.media_module.videoPlayer.VideoPlayerActivity
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.widget.SpaceProvider
import cn.dralatia.filoink.widget.dialog.LoadingDialogRef
import cn.dralatia.filoink.widget.dialog.MessageAlertDialog
import cn.dralatia.filoink.widget.dialog.NoTitleDialog
import cn.dralatia.filoink.widget.recyclerview.quickBindAdapter
import cn.dralatia.filoink.widget.recyclerview.setBindAdapterDiffData
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.didi.drouter.api.DRouter
import java.io.File
import java.io.Serializable

class EvidenceDetailActivity : BaseActivity() {

    companion object {
        const val PATH = "/evidence_detail"
        const val ARG_TYPE = "category_type"
        const val ARG_ID = "id"

        /**
         * Lives in the companion object, so one lazily created dialog ref is shared by every
         * instance of this activity. It is shown and hidden only by the getPropertyCertReq
         * subscription. The lambda parameter named loading in showDataCertLoadingDialog shadows
         * it.
         */
        private val loading by lazy { LoadingDialogRef() }

        /**
         * The type is put as Serializable so that parse<CategoryType>(ARG_TYPE) can read it back.
         * initData, showDataCertDialog and several click handlers parse both extras, so callers
         * must always supply both.
         */
        fun route(type: CategoryType, id: String, ctx: Context) {
            DRouter.build(PATH)
                .putExtra(ARG_TYPE, type as Serializable)
                .putExtra(ARG_ID, id)
                .start(ctx)
        }
    }

    private lateinit var binding: ActivityEvidenceDetailBinding


    private val vm: EvidenceDetailVM by viewModel()
    /**
     * Shown on Loading and dismissed on completion of notarizeReq in observeVM.
     */
    private val notarizeLoading by lazy { createProgressDialog(this, "等待中...") }

    override fun createContentView(): View {
        // binding is a lateinit, so any use of it before this assignment throws
        // UninitializedPropertyAccessException.
        binding = ActivityEvidenceDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        super.initWidget()
        binding.appBar.run {
            setTitle("证据详情")
            onBackClick { finish() }
        }
        // Each binder pairs a VO class with the delegate that renders it. Click callbacks are
        // passed as method references, so taps land in the handlers of this activity.
        binding.rcvList.quickBindAdapter().apply {
            // Plain labels get an empty click block, so tapping them does nothing.
            addItemBinder(
                LabelItem.VO::class.java,
                LabelItem {
                },
            )
            addItemBinder(
                TypeDelegate.VO::class.java,
                TypeDelegate(::handlePreviewClick)
            )
            addItemBinder(
                SectionDelegate.VO::class.java,
                SectionDelegate()
            )
            addItemBinder(
                SpaceProvider.Item::class.java,
                SpaceProvider()
            )
            addItemBinder(
                LinkItem.VO::class.java,
                LinkItem(::onLinkClick)
            )
            addItemBinder(
                CopyableLabelItem.VO::class.java,
                CopyableLabelItem (::onLeftIconClick)
            )
            addItemBinder(
                ArrowLabelItem.VO::class.java,
                ArrowLabelItem(::toItemDetail)
            )
            addItemBinder(
                DataCertItem.VO::class.java,
                DataCertItem(::showDataCertDialog)
            )
            addItemBinder(
                MultiLineLabelItem.VO::class.java,
                MultiLineLabelItem()
            )
            addItemBinder(ConfirmDelegate.VO::class.java, ConfirmDelegate(::displayNotarizeDialog))
        }
    }

    /**
     * Returns silently when the row has no type or no id. Otherwise it hands the row to
     * checkCommand with the "TAG_PREVIEW" tag. The SoftConsumer block opens the preview through
     * toDetail, and the view model decides when that block runs. Failures surface through the
     * checkCommandReq subscription.
     */
    fun handlePreviewClick(item: TypeDelegate.VO) {
        if (item.type == null) {
            return
        }
        val id = item.id ?: return

        vm.checkCommand(item.type, id, "TAG_PREVIEW", item, SoftConsumer({
            toDetail(item)
        }, true))
    }

    /**
     * Type and id come from the launch extras, not from the tapped row. The answer arrives in the
     * checkDataCertReq subscription, which either opens the existing PDF or offers to generate
     * one.
     */
    fun showDataCertDialog(item: DataCertItem.VO) {
        val type = parse<CategoryType>(ARG_TYPE)
        val id = parse<String>(ARG_ID)
        vm.checkDataCertUrl(type, id)
    }

    fun showDataCertLoadingDialog() {
        // The callback receives the dialog, how long it has been shown in milliseconds, and
        // whether the user cancelled it. For example, at showTime 1500 it returns at once. At 2500
        // with the request still Loading and not cancelled, it leaves the dialog up and shows
        // nothing.
        DataConfirmLoadingDialog.showDialog(this) { loading, showTime, canceled ->
            // 加载框至少展示2秒后再处理结果
            if (showTime < 2000) return@showDialog
            // withState reads the current state snapshot synchronously, so the branch below acts
            // on whatever the request holds at this tick.
            val getDataCertReq = withState(vm) {
                return@withState it.getDataCertReq
            }
            // The dialog closes when the request has finished or the user cancelled. In the
            // cancel-while-Loading case, it closes and a failure dialog is shown.
            if (getDataCertReq.complete || canceled) {
                loading.doDismiss()
            }
            when {
                getDataCertReq is Success -> {
                    // The URL is stored in the view model before the success dialog opens. A null
                    // URL becomes "" both here and in the PDF route.
                    vm.onDataCertSucceed(getDataCertReq().url ?: "")
                    DataConfirmCreateSuccDialog.showDialog(this) {
                        PdfPreviewActivity.route(this, getDataCertReq().url ?: "")
                    }
                }
                getDataCertReq is Fail -> {
                    DataConfirmCreateFailDialog.showDialog(this)
                }
                getDataCertReq is Loading -> {
                    if (canceled) {
                        // A cancel while the request is still running is reported to the user as a
                        // creation failure.
                        DataConfirmCreateFailDialog.showDialog(this)
                    }
                }
            }
        }
    }

    override fun initData() {
        val type = parse<CategoryType>(ARG_TYPE)
        val id = parse<String>(ARG_ID)
        // Only starts the load. The list itself is filled by the items subscription in observeVM,
        // and errors go through the detailReq subscription.
        vm.getDetail(type, id)
    }

    fun toItemDetail(item: ArrowLabelItem.VO) {
        when (item.tag) {
            "TAG_COPYRIGHT_CERT" -> {
                vm.getPropertyCertUrl(parse(ARG_ID))
            }
            "TAG_TIMESTAMP" -> {
                // A timestamp row is opened as a PDF straight from its originValue, and only when
                // that value is a String.
                if (item.originValue is String) {
                    PdfPreviewActivity.route(this, item.originValue)
                }
            }
            "TAG_CONFIRM_URL" -> {
                // A non-String originValue is passed as null. The callback treats its argument as
                // the PDF URL and falls back to "" when it is not a String.
                vm.getConfirmUrl(item.originValue as? String, parse(ARG_TYPE), parse(ARG_ID), SoftConsumer({
                    PdfPreviewActivity.route(this, it as? String ?: "")
                }, true))
            }
        }
    }

    fun onLinkClick(item: LinkItem.VO) {
        // Rows whose value is not a String are ignored. Otherwise the URL is offered through
        // choose, whose block shows the not-supported toast.
        if (item.originValue !is String) {
            return
        }
        choose("可信时间验证地址", item.originValue) {
            toNotSupport()
        }.start()
    }

    private fun onLeftIconClick(item: CopyableLabelItem.VO) {
        // Only the fingerprint and chain-id tags show an explanatory dialog. The left icon on any
        // other copyable row does nothing.
        when (item.tag) {
            "TAG_TX_HASH" -> {
                MessageAlertDialog.show(this, "证据指纹", "该值是通过SHA256算法计算原始证据文件后得出的文件HASH值，与证据文件唯一对应。", Gravity.CENTER)
            }
            "TAG_CHAIN_ID" -> {
                MessageAlertDialog.show(this, "印刻链唯一编号", "该编号为证据存至印刻链上的唯一操作标识编号，通过此编号可以在印刻链上查询到该证据的上链信息。", Gravity.CENTER)
            }
        }
    }

    override fun observeVM() {
        // There is no UniqueOnly here, so every change to items diffs the adapter against the new
        // list.
        vm.selectSubscribe(EvidenceDetailState::items) {
            binding.rcvList.setBindAdapterDiffData(it)
        }

        // UniqueOnly with a fixed id delivers each value of the request only once, even after
        // re-subscription. A Fail or Success is therefore not handled twice, for example after a
        // configuration change.
        vm.selectSubscribe(EvidenceDetailState::notarizeReq, UniqueOnly("notarize")) { req ->
            req.isFail(::handleCommonError)
            req.isLoading { notarizeLoading.show() }
            // The isComplete check runs before isSuccess, so the progress dialog is dismissed
            // before the notarize-complete screen is opened.
            req.isComplete { notarizeLoading.dismiss() }
            req.isSuccess {
                toNotarize()
            }
        }

        vm.selectSubscribe(EvidenceDetailState::detailReq, UniqueOnly("detailReq")) { req ->
            req.isFail(::handleCommonError)
        }

        vm.selectSubscribe(
            EvidenceDetailState::getPropertyCertReq,
            UniqueOnly("getPropertyCertReq")
        ) { req ->
            req.isFail(::handleCommonError)
            req.isSuccess {
                PdfPreviewActivity.route(this, it.url ?: "")
            }
            // Uses the companion-level loading ref, not notarizeLoading.
            req.isLoading { loading.show(this) }
            req.isComplete { loading.hide() }
        }

        vm.selectSubscribe(
            EvidenceDetailState::checkCommandReq,
            UniqueOnly("checkCommandReq")
        ) { req ->
            req.isFail(::handleCommonError)
        }

        vm.selectSubscribe(
            EvidenceDetailState::checkDataCertReq,
            UniqueOnly("checkDataCertReq")
        ) { req ->
            req.isFail(::handleCommonError)
            req.isSuccess {
                // When a certificate already exists, its PDF is opened at once. Otherwise a
                // confirm dialog starts generation and immediately shows the polling loading
                // dialog.
                if (it.hasCert) {
                    PdfPreviewActivity.route(this, it.url ?: "")
                } else {
                    NoTitleDialog.show(this, "是否确认生成?", positiveClick = {
                        vm.getDataCertUrl(parse(ARG_TYPE), parse(ARG_ID))
                        showDataCertLoadingDialog()
                    })
                }
            }
        }

    }

    private fun toDetail(state: TypeDelegate.VO) {
        val isFile = state.type == CategoryType.File || state.type == CategoryType.Copyright
        when {
            isFile -> {
                // checkNotNull throws IllegalStateException when a file-like record has no
                // resources.
                choose(state.title ?: "", checkNotNull(state.resources)) {
                    toNotSupport()
                }.start()
            }
            state.type == CategoryType.Content -> {
                DRouter.build("/content_preview")
                    .putExtra("content", state.content!!)
                    .start(this)
            }
            state.type == CategoryType.Audio || state.type == CategoryType.PHONE -> {
                // For id "42" the fallback path is filesDir + "/lyqz_42/录音文件_42.mp3". If that file
                // is missing, only a toast is shown.
                if (state.resources.isNullOrEmpty()) {
                    // 未上传时回退到本地录音文件
                    val dirFile =
                        filesDir?.absolutePath + "/lyqz_${state.id}" + "/录音文件_${state.id}.mp3"
                    if (File(dirFile).exists()) {
                        AudioPreviewDialog.showAudioPreview(
                            this,
                            state.title ?: "",
                            dirFile
                        )
                        return
                    } else {
                        showToast("证据未上传，暂时无法查看")
                    }
                } else {
                    AudioPreviewDialog.showAudioPreview(
                        this,
                        state.title ?: "",
                        state.resources ?: ""
                    )
                }
            }
            state.type == CategoryType.Screen -> {
                if (state.resources.isNullOrEmpty()) {
                    // Screen recordings use the lpqz prefix and an mp4 name, following the same
                    // local-file fallback as audio. The local path is opened with the extra true
                    // flag, and a remote resource without it.
                    val dirFile =
                        filesDir?.absolutePath + "/lpqz_${state.id}" + "/录屏文件_${state.id}.mp4"
                    if (File(dirFile).exists()) {
                        VideoPlayerActivity.route(this, dirFile, true)
                        return
                    } else {
                        showToast("证据未上传，暂时无法查看")
                    }
                } else {
                    VideoPlayerActivity.route(this, state.resources!!)
                }
            }
            state.type == CategoryType.Video -> {
                if (state.resources.isNullOrEmpty()) {
                    // Camera videos use the lxqz prefix and an mp4 name. Otherwise this branch
                    // handles them exactly as the screen branch does.
                    val dirFile =
                        filesDir?.absolutePath + "/lxqz_${state.id}" + "/录像文件_${state.id}.mp4"
                    if (File(dirFile).exists()) {
                        VideoPlayerActivity.route(this, dirFile, true)
                        return
                    } else {
                        showToast("证据未上传，暂时无法查看")
                    }
                } else {
                    VideoPlayerActivity.route(this, state.resources!!)
                }
            }
            state.type == CategoryType.Photo -> {
                // Photo and Web records assume resources is set, because the !! throws otherwise.
                // Types not matched by any branch do nothing.
                PhotoPreviewActivity.route(state.resources!!, this)
            }
            state.type == CategoryType.Web -> {
                WebScreenshotPreviewActivity.route(state.resources!!, state.size ?: "", this)
            }
        }
    }

    private fun notarize(item: ConfirmDelegate.VO) {
        // Returns without a request when the row lacks an id or a type. The outcome drives the
        // notarizeReq subscription.
        val id = item.id ?: return
        item.type ?: return
        vm.notarize(id, item.type)
    }

    private fun displayNotarizeDialog(confirm: ConfirmDelegate.VO) {
        // The confirmation dialog is rendered by FLNotarizeDelegate. Only the positive button runs
        // notarize, with the row the dialog was opened for.
        QuDialogFragment.Builder(supportFragmentManager)
            .setTitle("确认申请公证")
            .putExtras("provider_icon", R.mipmap.ic_notarize_logo)
            .putExtras("provider_name", "杭州互联网公证处")
            .putExtras("price", "￥600.00~1200.00")
            .setNegativeListener("取消")
            .setPositiveListener("确定") {
                notarize(confirm)
            }
            .addDelegate(FLNotarizeDelegate())
            .setDimAmount(0.65f)
            .create()
            .show()
    }

    private fun displayAudioPlayer(state: TypeDelegate.VO) {
        AudioPreviewDialog.showAudioPreview(this, state.title ?: "", state.resources ?: "")
    }

    private fun toNotSupport() {
        showToast("暂不支持")
    }

    fun toNotarize() {
        // Reached only from a successful notarizeReq. Navigation here uses Router, not DRouter,
        // with the "notarize_complete" path.
        Router.getInstance()
            .build("notarize_complete")
            .go(this)
    }
}
