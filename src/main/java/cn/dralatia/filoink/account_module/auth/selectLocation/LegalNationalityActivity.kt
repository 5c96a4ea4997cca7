/*
 * Shows a list of legal nationality or region choices and returns the tapped choice's code to the
 * screen that opened it. The caller routes here with the current code under ARG_SEL_AREA_CODE, and
 * the view model marks the matching entry. The view model's areaList state feeds the RecyclerView.
 * Tapping a row sets RESULT_OK with that code under AR_SEL_AREA_CODE and closes the screen.
 */
package cn.dralatia.filoink.account_module.auth.selectLocation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.dralatia.android.mvvmlite.MVVMBaseActivity
import cn.dralatia.android.mvvmlite.activityViewModel
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.selectLocation.delegate.LocationDelegate
import cn.dralatia.filoink.widget.appbar.FLAppBar2
import kotlinx.android.synthetic.main.activity_legal_national.*

class LegalNationalityActivity : MVVMBaseActivity() {

    private val vm by lazy { activityViewModel(LegalNationalityVM::class.java) }

    override fun initComponents(savedInstanceState: Bundle?) {
        val selAreaCode = parse<Int>(ARG_SEL_AREA_CODE)
        // Cleared so each list the view model pushes redraws the rows without change animations.
        rv_location.itemAnimator = null
        rv_location.bind()
                .add(LocationDelegate(::handleItemClick))
                .initialize()

        app_bar.setTitle("法人所在国籍/地区")
        app_bar.onBackClick { finish() }

        vm.initData(selAreaCode)
    }

    override fun initState(savedInstanceState: Bundle?) {
    }

    override fun observeVM(savedInstanceState: Bundle?) {
        // Reacts only to changes in areaList and hands the whole new list to the adapter.
        vm.selectSubscribe(this, LegalNationalityVM.State::areaList) { list -> rv_location.update(list) }
    }

    // LocationDelegate calls this with the tapped row's code, which becomes the result returned to
    // the caller.
    private fun handleItemClick(areaCode: Int) {
        val intent = Intent()
        intent.putExtra(AR_SEL_AREA_CODE, areaCode)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun provideLayoutId() = R.layout.activity_legal_national

    companion object {
        const val PATH = "auth/legalNationality"
        const val ARG_SEL_AREA_CODE = "arg_sel_area_code"
        const val AR_SEL_AREA_CODE = "ar_sel_area_code"
        /**
         * Builds the route carrying the currently chosen code. The picked code comes back in the
         * result extra AR_SEL_AREA_CODE.
         */
        fun route(areaCode: Int): IRouter {
            return Router.getInstance()
                    .build(PATH)
                    .with(ARG_SEL_AREA_CODE, areaCode)
        }
    }
}
