package cn.dralatia.filoink.evis_module.copyright

import android.Manifest
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.form.IFormInput
import cn.dralatia.filoink.baselib.constants.PropertyType
import cn.dralatia.filoink.baselib.constants.ServicePackEnum
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.ActivityCopyrightEvidenceBinding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.copyright.widget.CopyrightSelectorDialog
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.permission.PermissionUtil
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import java.io.FileNotFoundException
import kotlin.text.isNotBlank

class CopyrightEvidenceActivity : BaseActivity() {

    companion object {
        const val PATH = "/evidence/copyright"
    }

    private val vm: CopyrightVM by viewModel()
    private lateinit var binding: ActivityCopyrightEvidenceBinding
    private val mimeTypes = listOf(
        "application/vnd.android.package-archive",
        "image/bmp",
        "image/jpeg",
        "image/jpeg",
        "image/gif",
        "image/png",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "text/html",
        "application/pdf",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "text/plain",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "audio/mpeg",
        "audio/wav",
        "video/mp4",
        "video/quicktime",
        "audio/x-pn-realaudio",
        "audio/x-ms-wma"
    )
    /**
     * Created on first use and then reused for later submissions. It is shown and dismissed only
     * from the submitRequest subscription.
     */
    private val progressDialog: QuDialogFragment by lazy {
        createProgressDialog("提交中...")
    }

    override fun createContentView(): View {
        binding = ActivityCopyrightEvidenceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.appBar.apply {
            setTitle("版权存证")
            setRightBtn("", false)
            onBackClick { ifDropFromData() }
            setRightBtnColor(ColorUtils.getColor(R.color.color_app_primary))
        }
        // Read-only field, since the evidence type is fixed on this screen.
        binding.evidenceType.setState(
            IFormInput.State("存证类型", content = "版权存证", editable = false)
        )

        binding.evidenceName.apply {
            setState(IFormInput.State("存证名称", hint = "请输入存证名称"))
            // Each edit is pushed to the view model, so state.evidenceName is what ifDropFromData
            // checks when leaving.
            contentChanged {
                vm.onNameChange(it)
            }
        }

        binding.evidenceCategory.apply {
            renderUI(
                title = "作品类型",
                content = "",
                hint = "请选择作品类型",
                showDivider = true,
                editable = true,
            )
            onItemClick {
                showCategoryDialog()
            }
        }

        binding.filePicker.apply {
            openPickerBtn.throttleFirstClick {
                // Reads the current count from state at click time. With 9 or more files already
                // held, the picker is not opened at all.
                if (withState(vm) { it.fileList.size } >= 9) {
                    showToast("最多可选择9个作品文件")
                    return@throttleFirstClick
                }
                openFilePicker()
            }
            onDeleteClick {
                vm.deleteFile(it)
            }
        }

        binding.bottomPriceBar.setLifecycle(this)
        // Tab 0 selects the authoritative pack, anything else the standard one
        binding.servicePack.setOnTabClickListener {
            if (it == null || it != 0) {//标准版
                vm.setServiceType(ServicePackEnum.STANDARD)
            } else {
                vm.setServiceType(ServicePackEnum.AUTHORITATIVE)
            }
        }

        // submit reports messages through the callback, and they are posted to the UI thread so
        // the toast runs on the main thread whichever thread invokes it. Progress and outcome
        // arrive separately through submitRequest in observeVM.
        binding.tvSubmit.throttleFirstClick {
            vm.submit {
                ThreadUtils.runOnUiThread {
                    showToast(it)
                }
            }
        }
    }

    private fun showCategoryDialog() {
        // selItem pairs the label shown in the form (first) with the type value (second). Only the
        // value is needed to mark the current choice.
        val selType = withState(vm) {
            it.selItem?.second
        }
        // One entry per PropertyType. isSel is true only for the entry whose type equals the
        // stored value, so with no selection nothing is marked.
        val list = PropertyType.values()
            .map {
                CopyrightSelectorDialog.CopyrightItem(
                    content = it.desc, value = it.type, isSel = if (selType != null) {
                        it.type == selType
                    } else {
                        false
                    }
                )
            }
            .toList()
        // The chosen value goes back to setCategoryType. The label is then shown by the selItem
        // subscription, not here.
        CopyrightSelectorDialog.showDialog(
            ctx = this@CopyrightEvidenceActivity,
            items = list,
            onItemClick = {
                vm.setCategoryType(it)
            }
        )
    }

    override fun observeVM() {
        // UniqueOnly keeps Mavericks from redelivering the same submitRequest value to this
        // subscriber, for example after the activity is recreated, so the dialog and navigation
        // are not repeated.
        vm.selectSubscribe(CopyrightState::submitRequest, UniqueOnly("submitRequest")) {
            it.apply {
                isLoading {
                    progressDialog.show()
                }
                isComplete {
                    progressDialog.dismiss()
                }
                isFail {
                    // A missing file gets its own message, and every other error goes to the
                    // shared handler.
                    if (it is FileNotFoundException) {
                        showToast("请查看文件是否存在")
                    } else {
                        handleCommonError(e = it)
                    }
                }
                isSuccess {
                    toComplete()
                }
            }
        }

        vm.selectSubscribe(CopyrightState::selItem) { selItem ->
            selItem?.let {
                binding.evidenceCategory.renderContent(it.first)
            }
        }

        vm.selectSubscribe(CopyrightState::fileList) {
            binding.filePicker.setData(it)
        }

        vm.selectSubscribe(CopyrightState::servicePack) {
            handleServicePackChange(it)
        }
        // evidenceNo is only watched for failure. On failure the screen shows a message and
        // closes.
        vm.selectSubscribe(CopyrightState::evidenceNo) {
            it.isFail {
                showToast("初始化失败，请重试")
                finish()
            }
        }
    }

    /**
     * Prices come from the global fee config, not from state. Standard pack with flagFall set
     * shows that single price. Authoritative pack with both flagFall and flagFallOff calls
     * setPackPrice(flagFallOff, flagFall), and with only flagFall it falls back to the single
     * price. When the needed values are null, the price bar is left unchanged.
     */
    private fun handleServicePackChange(servicePack: Int) {
        val copyRightFee = ConfigRepo.config.feeRules?.propertyStandard
        val copyRightAFee = ConfigRepo.config.feeRules?.propertyAuthoritative
        if (servicePack == ServicePackEnum.STANDARD) {//标准版
            copyRightFee?.flagFall?.let {
                binding.bottomPriceBar.setPrice(it)
            }
        } else {
            if (copyRightAFee?.flagFall != null && copyRightAFee.flagFallOff != null) {
                binding.bottomPriceBar.setPackPrice(copyRightAFee.flagFallOff!!, copyRightAFee.flagFall!!)
            } else {
                copyRightAFee?.flagFall?.let {
                    binding.bottomPriceBar.setPrice(it)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Hardware back is consumed by returning true, and it goes through the same check as the
        // app bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ifDropFromData()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun ifDropFromData() {
        withState(vm) { state ->
            if (state.evidenceName.isEmpty() && state.selItem == null && state.fileList.isEmpty()) {
                finish()
            } else {
                createCommonDialog(
                    "确认提交",
                    "退出后，该版权存证将无法保留，是否确认退出？",
                ) {
                    finish()
                }.show()
            }
        }
    }

    private fun toComplete() {
        // finish() only schedules the teardown, so this activity still serves as the context for
        // starting the completion screen right after.
        finish()
        EvisCompleteActivity.route(CategoryType.Copyright)
            .go(this@CopyrightEvidenceActivity)
    }

    private fun openFilePicker() {
        // The picker is launched from the granted callback, so it opens only once both storage
        // permissions are granted.
        PermissionUtil.requestPermission(
            this,
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ),
            Runnable {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                // The same request code is matched in onActivityResult to recognise this picker's
                // result.
                startActivityForResult(intent, 10086)
            }
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A single pick arrives in data.data. Multiple picks arrive in clipData, which is read
        // only when data.data is null.
        if (requestCode == 10086) {
            val list = arrayListOf<String>()
            val url = data?.data
            if (url != null) {
                if (url.toString().isNotBlank()) {
                    list.add(url.toString())
                }
            } else {
                data?.clipData?.let { cd ->
                    val count = cd.itemCount
                    for (index in 0 until count) {
                        val item = cd.getItemAt(index)
                        LogUtils.d("clipData", item.uri.toString())
                        list.add(item.uri.toString())
                    }
                }
            }
            // The list is empty when neither field carries a URI. Messages from the callback are
            // shown on the UI thread.
            vm.setUriList(list) {
                ThreadUtils.runOnUiThread {
                    showToast(it)
                }
            }
        }
    }
}
