/*
 * Activity base that applies the stored theme, fetches the AppViewModel, keeps the screen on and
 * styles the bars, then calls the subclass hooks initData and then initEvent. When the content
 * view is bound, the AppViewModel goes into the layout as vmApp. If the view model is a BaseAiVm,
 * the activity sets itself as that view model's BaseUtil, so click calls from the view model reach
 * the activity. Theme changes are stored and announced on the "recreate" bus channel, and
 * subclasses may opt into a two-press back exit.
 */
package com.bratetra.appBase.base

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import com.bratetra.appBase.config.Config
import com.bratetra.appBase.resp.RepositoryLocal
import com.bratetra.app_base.BR
import com.bratetra.app_base.R
import com.bratetra.common.base.BaseActivity
import com.bratetra.common.base.BaseViewModel
import com.bratetra.common.utils.ActicityUtils
import com.bratetra.common.utils.CustomCountDownTime
import com.bratetra.common.utils.LiveDataBus
import com.bratetra.common.utils.toast
import com.bratetra.common.utils.statusBar.StatusBarUtils

abstract class BaseAiVBActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseActivity<VM, DB>(), BaseUtil {
    private var exitTime: Long = 0

    private var customCountDownTime: CustomCountDownTime? = null

    lateinit var mAppViewModel: AppViewModel

    protected fun closeOtherActivities() {
        ActicityUtils.getAppManager().finishOthersActivity(this.javaClass)
    }

    override fun initContentViewBinding(contentView: View) {
        super.initContentViewBinding(contentView)
        // Reads mAppViewModel, so onCreate assigns it before calling super.onCreate; reading a
        // lateinit property before it is assigned throws.
        mBind.setVariable(BR.vmApp, mAppViewModel)
        (mViewModel as? BaseAiVm)?.util?.set(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so that views inflated during creation use
        // it.
        setTheme(Config.themeId)
        mAppViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarUtils.setNavigationBarColor(mActivity, getColor(R.color.black))
        getDefaultConfig().fixSoftware().setBackgroundBlack().setTitleBg(R.color.color_2B2525).setStatusBarDarkMode(false).setTitleDarkMode(false)
        initData()
        initEvent()
    }

    protected abstract fun initData()
    protected open fun initEvent() {}

    fun changeAppTheme(type: Int) {
        RepositoryLocal.getTemp("THEME_TYPE") {
            val c = if (it.isNullOrEmpty()) 0 else it.toInt()
            // A c of 0 means no stored value or a stored 0, and then the save always runs;
            // otherwise it runs only on a change. For example, a stored "2" with type 3 saves, and
            // a stored "2" with type 2 does nothing.
            if (type != c || c == 0) {
                RepositoryLocal.saveTemp("THEME_TYPE", type.toString()) {
                    Config.themeId = type
                    // Only posts the signal; nothing here recreates the activity itself.
                    LiveDataBus.get().with("recreate").postValue(true);
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        customCountDownTime?.cancel()
    }

    private fun back() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && doubleClickExit()) {
            // exitTime starts at 0, so the first press always takes this branch: it shows the
            // toast, records the time and returns false without calling the base handler. A second
            // press within 2000 ms falls through to super.
            if (System.currentTimeMillis() - exitTime > 2000) {
                toast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
                false
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Returns false by default; override it to return true to require the second back press.
     */
    open fun doubleClickExit(): Boolean {
        return false
    }
}
