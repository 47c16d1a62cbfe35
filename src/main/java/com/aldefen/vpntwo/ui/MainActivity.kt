/*
 * Main screen of a VPN client. It fetches a server list from a backend whose base URL is stored in
 * SharedPre, decodes each entry and imports it as a config through AngConfigManager, then lets the
 * user pick a server and connect. A connect request goes to the backend through ViewModelvpn
 * first, and only a response with connectionValid true goes on to runvpnir, which gets VPN consent
 * if needed and starts V2RayServiceManager. MainViewModel's isRunning LiveData then drives the
 * connected and disconnected views, the ad loading and the backend disconnect call. Two panels,
 * rootviewir and rootServersIr, share the screen, and the click and back handlers switch between
 * them.
 */
package com.aldefen.vpntwo.ui

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.navigation.NavigationView
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.databinding.ActivityMainBinding
import com.aldefen.vpntwo.databinding.AdlayoutNativAdmobBinding
import com.aldefen.vpntwo.databinding.AdlayoutNativAdmobSelectServerBinding
import com.aldefen.vpntwo.extension.toast
import com.aldefen.vpntwo.ir.ui.PrivacyPolicy
import com.aldefen.vpntwo.ir.ui.popupview_update_not_required
import com.aldefen.vpntwo.remote.config.ViewModelvpn
import com.aldefen.vpntwo.remote.local.SharedPre
import com.aldefen.vpntwo.service.V2RayServiceManager
import com.aldefen.vpntwo.util.AngConfigManager
import com.aldefen.vpntwo.util.MmkvManager
import com.aldefen.vpntwo.util.Utils
import com.aldefen.vpntwo.viewmodel.MainViewModel
import com.tbruyelle.rxpermissions.RxPermissions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.drakeet.support.toast.ToastCompat
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created on first access and bound to this activity; onCreate attaches it to serverslist and
     * setupViewModel drives its refreshes and its isRunning flag.
     */
    private val adapter by lazy { MainRecyclerAdapter(this) }
    /**
     * Activity result launchers must be registered before the activity starts, so this is a field
     * initializer. RESULT_OK means the user accepted the system VPN consent dialog, so the service
     * is started.
     */
    private val requestVpnPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            startV2Ray()
        }
    }
    val mainViewModel: MainViewModel by viewModels()
    private var canGet: Boolean = true
    private lateinit var viewModelvpn: ViewModelvpn
    private lateinit var binding: ActivityMainBinding
    /**
     * Mirrors the last isRunning value delivered to setupViewModel's observer; the connect button
     * branches on it.
     */
    private var isrun: Boolean = false
    private var show_inter: Boolean? = false
    /**
     * Copies isRunning; it starts as false, so the !! read in the server panel click handler
     * cannot hit null.
     */
    private var show_banner: Boolean? = false
    /**
     * Each native ad is kept so it can be destroyed when it is replaced or its screen goes away.
     */
    private var selectServerNativeAd: NativeAd? = null
    private var mainNativeAd: NativeAd? = null
    /**
     * Ad unit ids come from intent extras; a missing extra becomes the literal text "null" because
     * of the string template.
     */
    private lateinit var bannerid: String
    private lateinit var videoid: String
    lateinit var rewardAd_adRequest: AdRequest
    /**
     * Holds a loaded rewarded ad until it is shown; it is cleared on load failure, on dismissal
     * and when showing fails.
     */
    private var mRewardAd: RewardedAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView, and the loading panel stays hidden until
        // a connection begins.
        binding = ActivityMainBinding.inflate(layoutInflater)
        binding.loadingPanel.visibility = View.GONE
        setContentView(binding.root)
        bannerid = "${intent.getStringExtra("banner")}"
        videoid = "${intent.getStringExtra("video")}"
        // When no backend base URL is stored, a default one is saved. Every endpoint URL below is
        // built by appending a path such as "config?..." to it, so the stored value must end with
        // a slash.
        val pref = SharedPre(this).serverOne
        if (pref.isNullOrEmpty()) {
            SharedPre(this).setServer("http://backend.example/")
        }
        try {
            // Asks Google Play services to update the security provider, then creates a TLSv1.2
            // context and engine. Only the repairable Play services exception is caught here.
            ProviderInstaller.installIfNeeded(applicationContext)
            val sslContext: SSLContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(null, null, null)
            sslContext.createSSLEngine()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        }
        try {
            // Reads the ads application id from the manifest meta-data and logs it. Any failure,
            // including a missing meta-data bundle, is caught and printed.
            val ai = this.getPackageManager().getApplicationInfo(
                this.getPackageName(), PackageManager.GET_META_DATA
            )
            val bundle = ai.metaData
            val myApiKey = bundle.getString("com.google.android.gms.ads.APPLICATION_ID")
            Log.e("APPID", myApiKey + "")
        } catch (e: Exception){
            e.printStackTrace()
        }
        MobileAds.initialize(this) {}
        rewardAd_adRequest = AdRequest.Builder().build()
        title = getString(R.string.app_name)
        setSupportActionBar(binding.toolbars)
        viewModelvpn = ViewModelProvider(this).get(ViewModelvpn::class.java)
        // All stored servers are cleared on every creation, so the list shown is rebuilt from what
        // getdata imports from the backend.
        MmkvManager.removeAllServer()
        mainViewModel.reloadServerList()
        // Only IOException is caught around the backend fetch.
        try {
            getdata()
        }catch (e:IOException){
            Log.e("error","${e.message}")
        }

        // Opens the server list panel in place of the main panel. The select-screen ad container
        // is shown only while connected, that is, when show_banner is true.
        binding.selectserverir.setOnClickListener {
            show_inter = true
            binding.rootviewir.visibility=View.GONE
            binding.rootServersIr.visibility=View.VISIBLE
            if (show_banner!!){
                binding.bannerAdirSelectserver.visibility=View.VISIBLE
                binding.serverslist.visibility = View.VISIBLE
            }else{
                binding.bannerAdirSelectserver.visibility = View.GONE
            }

        }
        // Returns to the main panel and frees the select-screen native ad. The label shows
        // SharedPre.status, where an empty value means no server has been chosen yet.
        binding.backToMain.setOnClickListener {
            canGet=true
            binding.rootviewir.visibility=View.VISIBLE
            binding.rootServersIr.visibility=View.GONE
            selectServerNativeAd?.destroy()
            if (SharedPre(this).status.isEmpty()){
                binding.servername.setText("Select Server")
            }else{
                binding.servername.setText(SharedPre(this).status)
            }
        }
        binding.opendIR.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding.settingIr.setOnClickListener {
            toast("Coming soon")
        }
        // Applies the same label rule on creation: empty status shows the placeholder, otherwise
        // the stored status text.
        if (SharedPre(this).status.isEmpty()){
            binding.servername.setText("Select Server")
        }else{
            binding.servername.setText(SharedPre(this).status)
        }
        // When not connected, a chosen server is required before anything happens; when connected,
        // the same flow runs without that check. In both branches a running service is stopped and
        // the backend is told, otherwise the backend connect endpoint is called.
        binding.connectBtn.setOnClickListener {
            if (!isrun){
                if (SharedPre(this).status.isEmpty()){
                    toast("please select a server and try again")
                }else{
                    binding.servername.setText(SharedPre(this).status)
                    val cToken = SharedPre(this).cToken
                    val serverid = SharedPre(this).getid()

                    val onConnecturl = SharedPre(this).serverOne + "connect?t_c=" + cToken +"&s_id="+ serverid
                    if (mainViewModel.isRunning.value == true) {
                        Utils.stopVService(this)
                        disconnectserverir()
                    } else {
                        // LiveData replays its current value to a new observer, so old observers
                        // are removed and the value is nulled first. Without this, a stale valid
                        // response from an earlier tap would start the VPN at once.
                        viewModelvpn.connectresponse.removeObservers(this)
                        viewModelvpn.connectresponse.value = null
                        viewModelvpn.onGetconnect(onConnecturl)
                        viewModelvpn.connectresponse.observe(this,Observer {
                            // Only an explicit connectionValid true proceeds; false or a null
                            // response leaves the VPN stopped.
                            if (it?.connectionValid == true){
                                runvpnir()
                            }
                        })
                    }
                }
            }else{
                // Connected branch: it repeats the URL building and the stop-or-connect decision
                // without the empty-status check.
                binding.servername.setText(SharedPre(this).status)
                val cToken = SharedPre(this).cToken
                val serverid = SharedPre(this).getid()

                val onConnecturl = SharedPre(this).serverOne + "connect?t_c=" + cToken +"&s_id="+ serverid
                if (mainViewModel.isRunning.value == true) {
                    Utils.stopVService(this)
                    disconnectserverir()
                } else {
                    viewModelvpn.connectresponse.removeObservers(this)
                    viewModelvpn.connectresponse.value = null
                    viewModelvpn.onGetconnect(onConnecturl)
                    viewModelvpn.connectresponse.observe(this,Observer {
                        if (it?.connectionValid == true){
                            runvpnir()
                        }
                    })
                }
            }


        }
        // A real ping test of the current server is run only while the service is running; the
        // result arrives through updateTestResultAction.
        binding.layoutTest.setOnClickListener {
            if (mainViewModel.isRunning.value == true) {
                setTestState(getString(R.string.connection_test_testing))
                mainViewModel.testCurrentServerRealPing()
            }
        }
        binding.serverslist.setHasFixedSize(true)
        binding.serverslist.layoutManager = LinearLayoutManager(this)
        binding.serverslist.adapter = adapter
        // The drawer toggle is tied to binding.toolbar, while the support action bar was set to
        // binding.toolbars.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        // Brought to the front so the navigation view gets touches above the content.
        binding.navView.bringToFront()
        binding.navView.setNavigationItemSelectedListener(this)
        binding.showtel.setText("Powered By  @example_channel")
        binding.showtel.visibility = View.GONE
        binding.showtel.setOnClickListener {
        }

        // Observers are attached before all servers are pinged, so the ping updates reach the
        // adapter.
        setupViewModel()
        mainViewModel.testAllRealPing()

        // Both tasks run on Dispatchers.IO inside lifecycleScope, so they are cancelled if the
        // activity is destroyed.
        copyAssets()
        migrateLegacy()
    }


    /**
     * Called each time isRunning turns true. It builds a fresh request, and a successful load goes
     * straight to showvideoads, so every connection tries to show a rewarded ad.
     */
    private fun loadRewardedAd() {
        rewardAd_adRequest = AdRequest.Builder().build()
        RewardedAd.load(this, videoid, rewardAd_adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("rewarded", adError.message)
                mRewardAd = null
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.d("rewarded", "Ad was loaded.")
                mRewardAd = rewardedAd
                showvideoads()
            }
        })
    }
    /**
     * Does nothing when no ad is loaded. The callback drops the reference after dismissal or a
     * show failure, so a used ad is never shown twice.
     */
    private fun showvideoads(){
        if (mRewardAd != null) {
            mRewardAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("rewarded", "Ad was dismissed.")
                    mRewardAd = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d("rewarded", "Ad failed to show.")
                    mRewardAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d("rewarded", "Ad showed fullscreen content.")
                }
            }

            mRewardAd?.show(this,
                OnUserEarnedRewardListener {
                    // Declared but never invoked, so nothing is logged.
                    fun onUserEarnedReward(rewardItem: RewardItem) {
                        Log.d("TAG", "User earned the reward.")
                    }
                })
        }

    }

    /**
     * Registers each asset view with the NativeAdView so the ads SDK can attribute clicks and
     * impressions. Missing text assets are made INVISIBLE, which keeps their layout space, while a
     * missing icon is GONE.
     */
    private fun populateNativeAdViewMain(
        nativeAd: NativeAd,
        unifiedAdBinding: AdlayoutNativAdmobBinding
    ) {
        val adView: NativeAdView = unifiedAdBinding.root
        adView.headlineView = unifiedAdBinding.adMainHeadline
        adView.bodyView = unifiedAdBinding.adMainBody
        adView.callToActionView = unifiedAdBinding.adMainCallToAction
        adView.iconView = unifiedAdBinding.adMainIcon
        adView.priceView = unifiedAdBinding.adMainPrice
        adView.storeView = unifiedAdBinding.adMainStore
        adView.advertiserView = unifiedAdBinding.adMainAttribution
        unifiedAdBinding.adMainHeadline.text = nativeAd.headline
        if (nativeAd.getBody() == null) {
            unifiedAdBinding.adMainBody.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adMainBody.visibility = View.VISIBLE
            unifiedAdBinding.adMainBody.text = nativeAd.getBody()
        }
        if (nativeAd.getCallToAction() == null) {
            unifiedAdBinding.adMainCallToAction.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adMainCallToAction.visibility = View.VISIBLE
            unifiedAdBinding.adMainCallToAction.text = nativeAd.getCallToAction()
        }
        if (nativeAd.getIcon() == null) {
            unifiedAdBinding.adMainIcon.setVisibility(View.GONE)
        } else {
            unifiedAdBinding.adMainIcon.setImageDrawable(
                nativeAd.getIcon()?.getDrawable()
            )
            unifiedAdBinding.adMainIcon.setVisibility(View.VISIBLE)
        }
        if (nativeAd.getPrice() == null) {
            unifiedAdBinding.adMainPrice.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adMainPrice.visibility = View.VISIBLE
            unifiedAdBinding.adMainPrice.text = nativeAd.getPrice()
        }
        if (nativeAd.getStore() == null) {
            unifiedAdBinding.adMainStore.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adMainStore.visibility = View.VISIBLE
            unifiedAdBinding.adMainStore.text = nativeAd.getStore()
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedAdBinding.adMainAttribution.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adMainAttribution.text = nativeAd.getAdvertiser()
            unifiedAdBinding.adMainAttribution.visibility = View.VISIBLE
        }
        // The ad is attached only after every asset view is registered and filled.
        adView.nativeAd = nativeAd
    }
    private fun showmainNativAd(){
        // The banner id extra is used as the native ad unit id.
        val builder: AdLoader.Builder = AdLoader.Builder(this, bannerid)
        builder.forNativeAd { nativeAd ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isDestroyed) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
            }
            if (isFinishing || isChangingConfigurations) {
                nativeAd.destroy()
                return@forNativeAd
            }
            // The previous main ad is destroyed before the new one replaces it, so only one stays
            // alive.
            if (mainNativeAd != null) {
                mainNativeAd?.destroy()
            }
            mainNativeAd = nativeAd
            val adBinding = AdlayoutNativAdmobBinding.inflate(layoutInflater)
            populateNativeAdViewMain(nativeAd, adBinding)
            // Clearing the container keeps exactly one ad view in it.
            binding.bannerAdir.removeAllViews()
            binding.bannerAdir.addView(adBinding.root)

        }
        val adOptions: NativeAdOptions = NativeAdOptions.Builder()
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {}).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
    /**
     * Same binding rules as populateNativeAdViewMain, applied to the server select layout.
     */
    private fun populateNativeAdViewSelect(
        nativeAd: NativeAd,
        unifiedAdBinding: AdlayoutNativAdmobSelectServerBinding
    ) {
        val adView: NativeAdView = unifiedAdBinding.root
        adView.headlineView = unifiedAdBinding.adSelectHeadline
        adView.bodyView = unifiedAdBinding.adSelectBody
        adView.callToActionView = unifiedAdBinding.adSelectCallToAction
        adView.iconView = unifiedAdBinding.adSelectIcon
        adView.priceView = unifiedAdBinding.adSelectPrice
        adView.storeView = unifiedAdBinding.adSelectStore
        adView.advertiserView = unifiedAdBinding.adSelectAttribution
        unifiedAdBinding.adSelectHeadline.text = nativeAd.headline
        if (nativeAd.getBody() == null) {
            unifiedAdBinding.adSelectBody.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adSelectBody.visibility = View.VISIBLE
            unifiedAdBinding.adSelectBody.text = nativeAd.getBody()
        }
        if (nativeAd.getCallToAction() == null) {
            unifiedAdBinding.adSelectCallToAction.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adSelectCallToAction.visibility = View.VISIBLE
            unifiedAdBinding.adSelectCallToAction.text = nativeAd.getCallToAction()
        }
        if (nativeAd.getIcon() == null) {
            unifiedAdBinding.adSelectIcon.setVisibility(View.GONE)
        } else {
            unifiedAdBinding.adSelectIcon.setImageDrawable(
                nativeAd.getIcon()?.getDrawable()
            )
            unifiedAdBinding.adSelectIcon.setVisibility(View.VISIBLE)
        }
        if (nativeAd.getPrice() == null) {
            unifiedAdBinding.adSelectPrice.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adSelectPrice.visibility = View.VISIBLE
            unifiedAdBinding.adSelectPrice.text = nativeAd.getPrice()
        }
        if (nativeAd.getStore() == null) {
            unifiedAdBinding.adSelectStore.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adSelectStore.visibility = View.VISIBLE
            unifiedAdBinding.adSelectStore.text = nativeAd.getStore()
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedAdBinding.adSelectAttribution.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adSelectAttribution.text = nativeAd.getAdvertiser()
            unifiedAdBinding.adSelectAttribution.visibility = View.VISIBLE
        }
        adView.nativeAd = nativeAd
    }

    /**
     * Loads a native ad into the server select panel's container, with the same lifecycle checks
     * as the main ad.
     */
    private fun showSelectNativAd(){
        val builder: AdLoader.Builder = AdLoader.Builder(this, bannerid)
        builder.forNativeAd { nativeAd ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isDestroyed) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
            }
            if (isFinishing || isChangingConfigurations) {
                nativeAd.destroy()
                return@forNativeAd
            }
            // The previous select-screen ad is destroyed before the new one replaces it.
            if (selectServerNativeAd != null) {
                selectServerNativeAd?.destroy()
            }
            selectServerNativeAd = nativeAd
            val adBinding = AdlayoutNativAdmobSelectServerBinding.inflate(layoutInflater)
            populateNativeAdViewSelect(nativeAd, adBinding)
            binding.bannerAdirSelectserver.removeAllViews()
            binding.bannerAdirSelectserver.addView(adBinding.root)
        }
        val adOptions: NativeAdOptions = NativeAdOptions.Builder()
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {}).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * In VPN mode the system consent is needed. VpnService.prepare returns null when it is already
     * granted, so the service starts at once; otherwise the consent dialog is launched and
     * requestVpnPermission handles the result. Other modes start directly.
     */
    private fun runvpnir(){
        if (V2RayServiceManager.isVpnMode()) {
            val intent = VpnService.prepare(this)
            if (intent == null) {
                startV2Ray()
            }else{
                requestVpnPermission.launch(intent)
            }
        }else{
            startV2Ray()
        }
    }
    private fun setupViewModel() {
        // A non-negative index refreshes one row; a negative index, such as -1, refreshes the
        // whole list.
        mainViewModel.updateListAction.observe(this) { index ->
            if (index >= 0) {
                adapter.notifyItemChanged(index)
            } else {
                adapter.notifyDataSetChanged()
            }
        }
        mainViewModel.updateTestResultAction.observe(this) { setTestState(it) }
        // Connected state shows the loading panel and then, after a 6000 ms delay, swaps to the
        // connected view. Disconnected state swaps back immediately, hides the banner, tells the
        // backend and frees the main ad.
        mainViewModel.isRunning.observe(this) { isRunning ->
            adapter.isRunning = isRunning
            show_banner = isRunning
            if (isRunning) {
                isrun=true
                // Handler() with no arguments binds to the current thread's looper, the main
                // thread here, so the delayed view changes run on the UI thread.
                Handler().postDelayed({
                                binding.showConnect.visibility = View.VISIBLE
                                binding.showDisconnect.visibility = View.GONE
                                binding.loadingPanel.visibility = View.GONE
                            }, 6000)
                binding.loadingPanel.visibility = View.VISIBLE
                binding.bannerAdir.visibility = View.VISIBLE
                showmainNativAd()
                loadRewardedAd()

            } else {
                isrun=false
                binding.showConnect.visibility = View.GONE
                binding.showDisconnect.visibility = View.VISIBLE
                binding.bannerAdir.visibility = View.GONE
                disconnectserverir()
                mainNativeAd?.destroy()
            }
        }
        // Broadcast listening starts only after all observers are attached.
        mainViewModel.startListenBroadcast()
    }

    /**
     * Copies geosite.dat and geoip.dat from the apk assets to the user asset folder, and only when
     * the target file does not exist yet. The nested loops match each listed asset name against
     * the two wanted names. The first exception aborts the rest of the copy and is logged.
     */
    private fun copyAssets() {
        val extFolder = Utils.userAssetPath(this)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val assetManager = assets
                val files = listOf("geosite.dat", "geoip.dat")
                val assetNames = assetManager.list("")
                if (assetNames != null) {
                    for (file in assetNames) {
                        for (i in files) {
                            if (i == file) {
                                val target = File(extFolder, i)
                                if (!target.exists()) {
                                    assetManager.open(i).use { input ->
                                        FileOutputStream(target).use { output ->
                                            input.copyTo(output)
                                        }
                                    }
                                    Log.i("com.aldefen.vpntwo", "Copied from apk assets folder to ${target.absolutePath}")
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("com.aldefen.vpntwo", "asset copy failed", e)
            }
        }
    }

    /**
     * A null result shows nothing. True shows a success toast and reloads the list on the main
     * thread. False does nothing visible.
     */
    private fun migrateLegacy() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = AngConfigManager.migrateLegacyConfig(this@MainActivity)
            if (result != null) {
                launch(Dispatchers.Main) {
                    if (result) {
                        toast(getString(R.string.migration_success))
                        mainViewModel.reloadServerList()
                    }
                }
            }
        }
    }

    /**
     * Starting is a no-op when MmkvManager has no selected server.
     */
    fun startV2Ray() {
        if (MmkvManager.getSelectServer().isNullOrEmpty()) {
            return
        }
        V2RayServiceManager.startV2Ray(this)
    }

    /**
     * The service is stopped if running, and the start runs on the main thread 500 ms later, so
     * the stop and the start are never issued back to back.
     */
    fun restartV2Ray() {
        if (mainViewModel.isRunning.value == true) {
            Utils.stopVService(this)
        }
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startV2Ray()
            }
    }

    fun getdata(){
        val token = SharedPre(this).userToken
        val onServersurl = "${SharedPre(this).serverOne}config?t_crazy=$token"
        viewModelvpn.onGetServers(onServersurl)
            viewModelvpn.configResponse.observe(this) {
                for (server in it) {
                    importBatchConfig(Utils.decode(server.link))
                }
                binding.selectprogreesbar.visibility = View.GONE
            }
    }


    /**
     * Builds "<base>disconnect?t_c=<token>" and sends it; the observer ignores the response.
     */
    private fun disconnectserverir() {
        Log.e("disconnect v1", "true called")
        val cToken = SharedPre(this).cToken
        val onConnecturl = SharedPre(this).serverOne + "disconnect?t_c=" + cToken
        viewModelvpn.onGetdisconnect(onConnecturl)
        viewModelvpn.disconnectresponse.observe(this) {
        }
    }


    /**
     * The server list is reloaded on every resume so the list reflects changes made in other
     * screens.
     */
    public override fun onResume() {
        super.onResume()

        mainViewModel.reloadServerList()
    }

    public override fun onPause() {

        super.onPause()


    }


    /**
     * The main native ad is released before the activity is destroyed.
     */
    override fun onDestroy() {
        mainNativeAd?.destroy()
        super.onDestroy()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menuir, menu)
        return true
    }

    /**
     * Only the Profile item is handled here; every other item falls back to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.Profile -> {
            openpopup()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun openpopup() {
        popupview_update_not_required(this@MainActivity, this@MainActivity).show()
    }
    /**
     * ServerActivity receives the config type and the current subscription id.
     */
    private fun importManually(createConfigType: Int) {
        startActivity(
                Intent()
                        .putExtra("createConfigType", createConfigType)
                        .putExtra("subscriptionId", mainViewModel.subscriptionId)
                        .setClass(this, ServerActivity::class.java)
        )
    }
    /**
     * import config from qrcode
     */
    fun importQRcode(forConfig: Boolean): Boolean {
        // Camera permission is requested first; the result chooses between the config and URL
        // scanners. The method returns true at once, before the permission result arrives.
        RxPermissions(this)
            .request(Manifest.permission.CAMERA)
            .subscribe {
                if (it)
                    if (forConfig)
                        scanQRCodeForConfig.launch(Intent(this, ScannerActivity::class.java))
                    else
                        scanQRCodeForUrlToCustomConfig.launch(Intent(this, ScannerActivity::class.java))
                else
                    toast(R.string.toast_permission_denied)
            }
        return true
    }
    /**
     * Returns false only when reading or importing the clipboard throws.
     */
    fun importClipboard(): Boolean
    {
        try {
            importBatchConfig(Utils.getClipboard(this))
        }
        catch (e:Exception)
        {
            e.printStackTrace()
            return false
        }
        return true
    }
    /**
     * An empty subid imports into the current subscription and appends. A given subid imports into
     * that subscription with append false. If the raw text yields no configs, one retry decodes it
     * with Utils.decode, and server!! makes a null input throw at that point. For example, subid
     * "" gives subid2 = mainViewModel.subscriptionId and append = true.
     */
    fun importBatchConfig(server: String?, subid: String = "") {
        var append = true
        var subid2 = subid
        if (subid.isEmpty()) {
            subid2 = this.mainViewModel.subscriptionId
        } else {
            append = false
        }
        var configCount = AngConfigManager.importBatchConfig(server, subid2, append)
        if (configCount <= 0) {
            configCount = AngConfigManager.importBatchConfig(Utils.decode(server!!), subid2, append)
        }
        if (configCount > 0) {
            this.mainViewModel.reloadServerList()
        } else {
            toast(R.string.toast_failure)
        }

    }
    /**
     * Returns false for an empty clipboard or an exception, and true once the text has been handed
     * to importCustomizeConfig.
     */
    fun importConfigCustomClipboard()
            : Boolean {
        try {
            val configText = Utils.getClipboard(this)
            if (TextUtils.isEmpty(configText)) {
                toast(R.string.toast_none_data_clipboard)
                return false
            }
            importCustomizeConfig(configText)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }
    /**
     * Null or empty text only shows a toast. Exceptions from appending are reported with the
     * malformed-JSON message plus the cause's message.
     */
    fun importCustomizeConfig(server: String?) {
        try {
            if (server == null || TextUtils.isEmpty(server)) {
                toast(R.string.toast_none_data)
                return
            }
            this.mainViewModel.appendCustomConfigServer(server)
            this.mainViewModel.reloadServerList()
            return
        } catch (e: Exception) {
            ToastCompat.makeText(this, getString(R.string.toast_malformed_josn) + " " + e.cause?.message, Toast.LENGTH_LONG)
                .show()
            e.printStackTrace()
        }
    }
    /**
     * Reads a URL from the clipboard and delegates to importConfigCustomUrl, whose result it
     * returns.
     */
    fun importConfigCustomUrlClipboard(): Boolean {
        try {
            val url = Utils.getClipboard(this)

            if (TextUtils.isEmpty(url)) {
                toast(R.string.toast_none_data_clipboard)
                return false
            }
            return importConfigCustomUrl(url)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * The URL is checked before any network use. The fetch runs on IO, and a failure becomes "",
     * which importCustomizeConfig then reports as no data. True only means the fetch was started.
     */
    fun importConfigCustomUrl(url: String?): Boolean {
        try {
            if (!Utils.isValidUrl(url)) {
                toast(R.string.toast_invalid_url)
                return false
            }
            lifecycleScope.launch(Dispatchers.IO) {
                val configText = try {
                    Utils.getUrlContentWithCustomUserAgent(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                launch(Dispatchers.Main) {
                    importCustomizeConfig(configText)
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    /**
     * Each subscription is fetched in its own coroutine, so results arrive independently and in
     * any order. An empty body shows a failure toast; otherwise the text is imported under that
     * subscription's id.
     */
    fun importConfigViaSub(): Boolean

    {
        try {
            toast(R.string.title_sub_update)
            MmkvManager.decodeSubscriptions().forEach {
                if (TextUtils.isEmpty(it.first)
                    || TextUtils.isEmpty(it.second.remarks)
                    || TextUtils.isEmpty(it.second.url)
                )
                    // Inside forEach, return@forEach skips to the next subscription, like
                    // continue. Entries missing an id, remarks or URL are skipped.
                    return@forEach
                // Disabled subscriptions and entries with an invalid URL are skipped too.
                if (!it.second.enabled)
                    return@forEach
                val url = it.second.url
                if (!Utils.isValidUrl(url))
                    return@forEach
                Log.d("com.aldefen.vpntwo", url)
                lifecycleScope.launch(Dispatchers.IO) {

                    val configText = try {
                        Utils.getUrlContentWithCustomUserAgent(url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }

                    launch(Dispatchers.Main) {
                        if (configText.isEmpty()) {
                            toast(R.string.toast_failure)
                        } else {
                            importBatchConfig(configText, it.first)
                            mainViewModel.reloadServerList()
                        }
                    }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    /**
     * Scanner results carry the text in the SCAN_RESULT extra; a null extra reaches
     * importBatchConfig as null.
     */
    private val scanQRCodeForConfig = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            importBatchConfig(it.data?.getStringExtra("SCAN_RESULT"))
        }
    }
    private val scanQRCodeForUrlToCustomConfig = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            importConfigCustomUrl(it.data?.getStringExtra("SCAN_RESULT"))
        }
    }
    /**
     * Returns false only if launching the file chooser throws.
     */
    fun importConfigCustomLocal(): Boolean {
        try {
            showFileChooser()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Any file type can be picked, limited to openable content. When no app can handle the
     * chooser, a file manager toast is shown.
     */
    private fun showFileChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        try {
            chooseFileForCustomConfig.launch(Intent.createChooser(intent, getString(R.string.title_file_chooser)))
        } catch (ex: android.content.ActivityNotFoundException) {
            toast(R.string.toast_require_file_manager)
        }
    }

    private val chooseFileForCustomConfig = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Safe calls guard against a result with no intent or no URI; only RESULT_OK with a URI is
        // read.
        val uri = it?.data?.data
        if (it.resultCode == RESULT_OK && uri != null) {
            readContentFromUri(uri)
        }
    }

    /**
     * READ_EXTERNAL_STORAGE is requested before reading. use closes the stream, and a null stream
     * gives null text, which importCustomizeConfig reports as no data.
     */
    private fun readContentFromUri(uri: Uri) {
        RxPermissions(this)
            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe {
                if (it) {
                    try {
                        contentResolver.openInputStream(uri).use { input ->
                            importCustomizeConfig(input?.bufferedReader()?.readText())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else
                    toast(R.string.toast_permission_denied)
            }
    }
    fun setTestState(content: String?) {
        binding.tvTestState.text = content
    }

    /**
     * Back on the main panel sends the task to the background instead of finishing. On the server
     * panel it restores the label and switches panels, and then still passes the key to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (binding.rootviewir.visibility==View.VISIBLE && binding.rootServersIr.visibility!=View.VISIBLE){
                moveTaskToBack(false)
                return true
            }else if (binding.rootServersIr.visibility==View.VISIBLE){
                if (SharedPre(this).status.isEmpty()){
                    binding.servername.setText("Select Server")
                }else{
                    binding.servername.setText(SharedPre(this).status)
                }
                binding.rootServersIr.visibility=View.GONE
                binding.rootviewir.visibility=View.VISIBLE
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * show circle
     */
    fun showCircle() {
        binding.fabProgressCircle.show()
    }

    /**
     * hide circle
     */
    fun hideCircle() {
        // Waits 300 ms, then on the main thread hides the progress circle only if it is shown;
        // errors on either side are logged rather than thrown.
        try {
            Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    try {
                        if (binding.fabProgressCircle.isShown) {
                            binding.fabProgressCircle.hide()
                        }
                    } catch (e: Exception) {
                        Log.w("com.aldefen.vpntwo", e)
                    }
                }
        } catch (e: Exception) {
            Log.d("com.aldefen.vpntwo", e.toString())
        }
    }

    /**
     * super is never called, so back never finishes the activity here. It closes an open drawer
     * and returns from the server panel to the main one.
     */
    override fun onBackPressed() {
        val serversVisible = binding.rootServersIr.visibility == View.VISIBLE
        Log.e("is visiblae",serversVisible.toString())

        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)){
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        if (binding.rootServersIr.visibility==View.VISIBLE){
            binding.rootServersIr.visibility=View.GONE
            binding.rootviewir.visibility=View.VISIBLE
        }
        if (binding.rootviewir.visibility==View.VISIBLE){
            if (binding.rootServersIr.visibility==View.VISIBLE){

            }
        }

    }

    /**
     * The about item opens an external link, the privacy item opens PrivacyPolicy, and the share
     * item opens the store listing through the market scheme, falling back to the web page when no
     * store app handles it. The drawer is closed in every case and true marks the item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var id = item.itemId
        if (id == R.id.aboutus) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")))
            } catch (e: ActivityNotFoundException) {

            }
        }else if (id == R.id.privacy) {
            try {
                startActivity(Intent(this, PrivacyPolicy::class.java))
            } catch (e: ActivityNotFoundException) {

            }
        }else if (id == R.id.sharevpn) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$packageName")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                startActivity(intent)
            }
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }


}
