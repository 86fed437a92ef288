/*
 * Shows a home screen and an about screen in one container, switching between them by showing and
 * hiding fragments found by their tags "main" and "about". onCreate sets homeFragment before
 * anything else uses it, checks for updates and starts loading point-of-interest types, storing
 * each list it gets in the local database. The back key goes from about to home, then asks the
 * home fragment, and closes the activity only on a second press within one second.
 */
package cn.syvotia.onlinemap.ui

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.syvotia.onlinemap.app.data.TdtYnDatabase
import cn.syvotia.onlinemap.databinding.ActivityMainBinding
import cn.syvotia.onlinemap.search.SearchViewModel
import cn.syvotia.onlinemap.ui.main.AboutFragment
import cn.syvotia.onlinemap.ui.main.HomeFragment
import cn.syvotia.onlinemap.utils.AppUtils
import cn.syvotia.onlinemap.utils.StatusBarUtil
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ActivityMainBinding>(), FragmentListener {
    private var lastTime: Long = 0
    private var homeFragment: HomeFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window setup comes before super.onCreate, because requestWindowFeature must run before
        // any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        StatusBarUtil.setRootViewFitsSystemWindows(this, true)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
        // A re-created activity gets its home fragment back from the saved state; only a new
        // one is added.
        homeFragment = supportFragmentManager.findFragmentByTag("main") as HomeFragment?
            ?: HomeFragment.newInstance(this)
                .also {
                    supportFragmentManager.beginTransaction().add(binding!!.mainFragmentContent.id, it, "main").commit()
                }
        //检查更新
        AppUtils.checkNewVersion(this, false)
        queryPoiTypes()
    }

    /**
     * Reuses an about fragment that was added earlier instead of adding a second one, and hides
     * home in the same transaction so only one screen shows.
     */
    override fun openAbout() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        var fragment = supportFragmentManager.findFragmentByTag("about")
        if (fragment == null) {
            fragment = AboutFragment.newInstance(this)
            fragmentTransaction.add(binding!!.mainFragmentContent.id, fragment, "about")
        } else {
            fragmentTransaction.show(fragment)
        }
        fragmentTransaction.hide(homeFragment!!)
        fragmentTransaction.commit()
    }

    override fun openMain() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag("about")
        if (fragment != null) {
            fragmentTransaction.hide(fragment)
        }
        fragmentTransaction.show(homeFragment!!)
        fragmentTransaction.commit()
    }

    /**
     * 查询poi种类信息
     */
    private fun queryPoiTypes() {
        val searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        // Each delivered list is written to the database on an IO thread.
        searchViewModel.poiTypes.observe(this) { data ->
            GlobalScope.launch(Dispatchers.IO) {
                TdtYnDatabase.getDatabase(this@MainActivity).poiTypeData().insertPOITypes(data)
                // Only a top-level list, one whose first entry has parentId 0, leads to a child
                // query. For example, top-level ids 1, 2 and 3 become queryPoiTypeByParentIds([1,
                // 2, 3]).
                if (!data.isNullOrEmpty() && data[0].parentId == 0L) {
                    val ids: MutableList<Long> = ArrayList()
                    for (poiType in data) {
                        ids.add(poiType.id)
                    }
                    searchViewModel.queryPoiTypeByParentIds(ids.toLongArray())
                }
            }
        }
        // Parent id 0 requests the top level, which starts the chain above.
        searchViewModel.queryPoiTypes(0L)
    }

    override fun onBackPressed() {
        if(visibleFragmentTag() == "about"){
            openMain()
            return
        }
        // A false result means the home fragment used the back press itself.
        if (!homeFragment!!.canBack()) {
            return
        }
        exit()
    }

    /**
     * Returns the tag of the first added, visible fragment in manager order. Returns "" when none
     * is visible, or null if that fragment has no tag.
     */
    private fun visibleFragmentTag(): String? {
        val fragmentManager = supportFragmentManager
        val fragList = fragmentManager.fragments
        val size = fragList.size
        if (size > 0) {
            for (i in 0 until size) {
                val fragment: Fragment? = fragList[i]
                if (fragment != null && fragment.isAdded && fragment.isVisible) {
                    return fragment.tag
                }
            }
        }
        return ""
    }

    private fun exit() {
        // lastTime starts at 0, so the first press always shows the toast. If the previous press
        // was at t, a press at t+800 finishes the activity, while one at t+1200 resets lastTime
        // and shows the toast again.
        if (System.currentTimeMillis() - lastTime < 1000) {
            finish()
        } else {
            lastTime = System.currentTimeMillis()
            ToastUtils.show("再按一次退出程序")
        }
    }

}
