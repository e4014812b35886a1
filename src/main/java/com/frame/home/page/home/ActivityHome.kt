/*
 * Hosts the main screen: a bottom tab bar, a ViewPager2 of four routed pages, load-state pages and
 * a double-tap back exit. The ViewModel's load state drives everything. The first Success builds
 * the tabs and pages once, selects the saved tab, starts an update check and reads the open-ad
 * config. Global TabState holds the selected tab across builds, and exiting resets it. A
 * page-change callback is registered only between onResume and onPause, so popup checks run only
 * while the screen is in front.
 */
package com.frame.home.page.home

import activity.ActivityCheckHelper
import addata.AdType
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.dorvilin.base.ext.lifecycleLaunch
import com.dorvilin.base.ext.tryLaunch
import com.frame.admob.UMengApp
import com.frame.book.page.meshstore.MeshStoreEventObserver
import com.frame.book.page.meshstore.MeshStoreNavigationObserver
import com.frame.book.page.meshstore.MeshStoreTabObserver
import com.frame.book.page.meshstore.MultiCaseObserver
import com.frame.home.R
import com.frame.home.databinding.HomeActivityHomeBinding
import com.frame.home.databinding.HomeBottomNavigationItemBinding
import com.frame.plank.ad.AdManager
import com.frame.plank.bean.TabState
import com.frame.plank.bean.TabType
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.widget.ui.ActivityCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import com.google.android.play.core.appupdate.d_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.callback.Callback
import app.util.AppChannel
import config.AppConfig
import app.event.CityTabEvent
import app.event.RestartHomeEvent
import app.event.ForceUpdateEvent
import app.event.TabChangeEvent
import coroutine.CoroutineUtils
import util.BackPressHandler
import app.util.ToastManager
import viewbinding.ActivityBindingLazy
import app.xupdate.XUpdateManager
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicBoolean

class ActivityHome : ActivityCommon() {
    
    val binding: HomeActivityHomeBinding by ActivityBindingLazy(HomeActivityHomeBinding::class) { layoutInflater }
    
    val viewModel by viewModels<HomeViewModel>()
    /**
     * Becomes true on the first successful load so the tab bar and pages are built only once, even
     * if Success is shown again after a reload.
     */
    private val dataLoaded = AtomicBoolean(false)
    /**
     * Lazy so the controller is created only once the binding is in use; it holds parallel lists
     * of items, icons, titles and count views indexed by tab position.
     */
    val bottomTabs = lazy { HomeTabController(binding) }
    private val pageAdapterLazy = lazy { HomePopupHandler(this@ActivityHome) }
    /**
     * Lazy so onResume and onPause get the same callback instance and unregistering removes
     * exactly the one registered.
     */
    private val pageCallbackLazy = lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageAdapterLazy.value.check(position)
            }
        }
    }
    
    private val backPressHandler = object : BackPressHandler.Callbacks {
        override fun showExitHint() {
            val text = getString(R.string.home_press_again_exit)
            ToastManager.getInstance().showToast(0, text)
        }
        
        // Resets the shared tab to Store before finishing every activity, so the tab read when the
        // bar is next built is Store.
        override fun exitApp() {
            TabState.tab = TabType.Store
            TabState.tabChanged = true
            
            UMengApp.exit(this@ActivityHome)
            ActivityCheckHelper.finishAll()
        }
    }
    
    override fun bindRootView(): View = binding.root
    
    override fun isOpenLoadSir(): Boolean = true
    
    override fun initEvent() {
        lifecycleLaunch(this@ActivityHome) {
            // Loading, Success and Fail map to the LoadSir pages, and any other state is ignored;
            // Success is what triggers the one-time UI build.
            viewModel.loadState.collect(object : FlowCollector<LoadState> {
                override suspend fun emit(value: LoadState) {
                    when (value) {
                        LoadState.Loading -> showLoadSirLoading()
                        LoadState.Success -> showLoadSirSuccess()
                        LoadState.Fail -> showLoadSirError()
                        else -> {}
                    }
                }
            })
        }
        
        // Each event bus is observed with this activity as the lifecycle owner, so delivery
        // follows the activity's lifecycle.
        LiveEventBus.get(ForceUpdateEvent::class.java).observe(this@ActivityHome, MeshStoreEventObserver(this, 3))
        LiveEventBus.get(RestartHomeEvent::class.java).observe(this@ActivityHome, MeshStoreNavigationObserver(this, 1))
        LiveEventBus.get(TabChangeEvent::class.java).observe(this@ActivityHome, MeshStoreTabObserver(this, 2))
        LiveEventBus.get(CityTabEvent::class.java).observe(this@ActivityHome, MultiCaseObserver(this, 2))
    }
    
    override fun showLoadSirLoading() {
        val loadingText = getString(com.frame.plank.R.string.plank_loadsir_loading_text)
        super.showLoadSirLoading(loadingText)
    }
    
    /**
     * Keeps the rest of the incoming config and only replaces its message text.
     */
    override fun showLoadSirError(config: ErrorConfig) {
        super.showLoadSirError(config.copyWithMsg("请求失败，请检查网络或手机时间后重试！"))
    }
    
    override fun setOnReloadListener(): Callback.OnReloadListener? = ReloadListener(this)
    
    override fun onInitStart() {
        super.onInitStart()
        getSimpleTitleBar()?.run {
            // Uses the cached flag when set; otherwise it reads the preference, defaulting to
            // false, and apply writes the value back into the cache while still yielding the
            // boolean.
            val isDarkTheme = PlankCacheConfig.darkTheme ?: PlankCacheConfig.sp.getBoolean(PlankCacheConfig.darkThemeKey, false).apply {
                PlankCacheConfig.darkTheme = this
            }
            // The simple title bar is shown only when the dark theme is off.
            setVisible(!isDarkTheme)
        }
    }
    
    override fun showLoadSirSuccess() {
        super.showLoadSirSuccess()
        
        // Skips building views for an activity that is already finishing.
        if (isFinishing) {
            return
        }
        
        if (!dataLoaded.get()) {
            dataLoaded.set(true)
            val items = arrayOf(
                NavigationItem(R.string.home_book_store, R.drawable.home_icon_shujia_selector, "/book/FragmentBookStore"),
                NavigationItem(R.string.home_book_city, R.drawable.home_icon_shucheng_selector, "/book/FragmentBookCity"),
                NavigationItem(R.string.home_book_find, R.drawable.home_icon_faxian_selector, "/find/FragmentFind"),
                NavigationItem(R.string.home_book_mine, R.drawable.home_icon_wode_selector, "/mine/FragmentMine"),
            )
            
            // Read before the tabs are built; its ordinal is later passed to selectTab as a list
            // position.
            val savedType = TabState.tab.ordinal
            bottomTabs.value.run {
                items.forEach { navigationItems.value.add(it) }
                // Clears any existing children so the bar holds exactly one view per navigation
                // item.
                binding.nvBottom.removeAllViews()
                // Each item's icon, title and count view are added to the controller's lists at
                // the same index as the item, and the click listener gets that index.
                navigationItems.value.forEachIndexed { index, item ->
                    val view = HomeBottomNavigationItemBinding.inflate(layoutInflater, binding.root, false)
                    view.ivItem.setImageResource(item.icon)
                    icons.value.add(view.ivItem)
                    view.tvItem.setText(item.title)
                    titles.value.add(view.tvItem)
                    buttons.value.add(view.rbCount)
                    binding.nvBottom.addView(view.root)
                    view.root.setOnClickListener(TabClickListener(this, index))
                }
            }
            
            val viewPage2 = binding.viewPage2
            // Swiping is off, so pages change only through tab selection.
            viewPage2.isUserInputEnabled = false
            FragmentViewPage2.Builder(this).run {
                bottomTabs.value.run {
                    navigationItems.value.forEach {
                        addPage(it.path, it.path, null)
                    }
                }
                attach(viewPage2)
            }
            // With four items the limit is 4, so every page stays alive once it has been created.
            viewPage2.offscreenPageLimit = bottomTabs.value.navigationItems.value.size
            bottomTabs.value.selectTab(savedType)
            
            // The lowercase compare also matches "Google". Only release builds on that channel use
            // the home service check; otherwise doCheckUpdate runs only if XUpdateManager is not
            // yet initialized.
            if (AppChannel.getChannel().lowercase() == "google" && AppConfig.isReleaseApp) {
                CoroutineUtils.getHomeService().googleChannelCheckUpdate(this, false)
            } else if (!XUpdateManager.initialized) {
                // Runs in the ViewModel's scope, so the check is cancelled with the ViewModel
                // rather than with a single activity instance.
                viewModel.viewModelScope.tryLaunch(null) { doCheckUpdate(this@ActivityHome) }
            }
            
            initActivityAd()
            // Forward the launch intent's extras
            d_2.e(this, intent?.extras)
        }
    }
    
    override fun onPause() {
        super.onPause()
        binding.viewPage2.unregisterOnPageChangeCallback(pageCallbackLazy.value)
    }
    
    /**
     * From here until onPause, every page selection calls the popup handler's check with the new
     * position.
     */
    override fun onResume() {
        super.onResume()
        binding.viewPage2.registerOnPageChangeCallback(pageCallbackLazy.value)
    }
    
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        val interval = currentTimeMillis - BackPressHandler.lastBackPressTime
        // Example: a previous press at 9000 ms and a new press at 10000 ms give an interval of
        // 1000, so the app exits; at 12000 ms the interval is 3000, so the hint is shown and the
        // time is updated to 12000.
        if (interval < 2000L) {
            backPressHandler.exitApp()
        } else {
            backPressHandler.showExitHint()
            BackPressHandler.lastBackPressTime = currentTimeMillis
        }
    }
    
    /**
     * Reads the ad entry stored under "open" and stops early if that ad is switched off or has no
     * data.
     */
    private fun initActivityAd() {
        val data = AdManager.getAdData("open")
        if (!AdManager.isAdOpen("open") || data == null) {
            return
        }
        if (data.adType() == AdType.GroMore) {
            // No extra setup is done here for GroMore.
        }
    }
    
    companion object {
        const val defaultIndex: Int = 0
    }
}
