/*
 * Hosts the online map page in a WebView and connects it to native controls, permissions and
 * device locating. onCreateView builds a HomeViewModel around the map's WebView and then registers
 * two observers. A loading-state observer swaps between the map, the error view and the loading
 * view. An instruction observer routes the page's calls to OnlineMapView or to locating. The
 * native controls call back through OnlineMapListener into the ViewModel or the host listener.
 * Locating runs from checkPermissions to startLocating; onResume restarts it, and onPause stops
 * both managers and drops the sensor subscription.
 */
package cn.syvotia.onlinemap.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.zenbeno.citypicker.bean.District
import cn.syvotia.onlinemap.bean.LocatingParams
import cn.syvotia.onlinemap.bean.LocationBean
import cn.syvotia.onlinemap.bean.MapSceneMode
import cn.syvotia.onlinemap.bean.MapTipParams
import cn.syvotia.onlinemap.bean.RedTouristBean
import cn.syvotia.onlinemap.databinding.FragmentHomeBinding
import cn.syvotia.onlinemap.imageryCompare.ImageryTime
import cn.syvotia.onlinemap.manager.LocationManager
import cn.syvotia.onlinemap.manager.TdtLocationClientOption
import cn.syvotia.onlinemap.manager.TdtSensorManager
import cn.syvotia.onlinemap.ui.BaseFragment
import cn.syvotia.onlinemap.ui.FragmentListener
import cn.syvotia.onlinemap.web.JSMethod
import cn.syvotia.onlinemap.web.LoadingState
import cn.syvotia.onlinemap.widget.dialog.PermissionDialog
import cn.syvotia.onlinemap.widget.map.OnlineMapView
import cn.syvotia.onlinemap.widget.map.PlotToolbar
import com.hjq.toast.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeFragment : BaseFragment<FragmentHomeBinding>() {


    /**
     * Can stay null if no listener was passed and the host is not a FragmentListener; it is only
     * called with ?., so openAbout then does nothing.
     */
    private var listener: FragmentListener? = null
    /**
     * Made again with every view in onCreateView; the many !! uses, including in onResume and
     * canBack, expect a view to exist.
     */
    private var homeViewModel: HomeViewModel? = null

    /**
     * 位置相关
     */
    private var rxPermissions: RxPermissions? = null
    /**
     * Sensor subscription; null means none is active, and startLocating subscribes only while it
     * is null.
     */
    private var disposable: Disposable? = null

    companion object {
        private const val TAG: String = "HomeFragment"

        fun newInstance(listener: FragmentListener): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            // The listener is held only in this field and is not stored in the arguments Bundle. A
            // fragment that the system re-creates takes its host activity as listener in onAttach.
            fragment.listener = listener
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener from newInstance wins; the context is used only as a fallback and only if
        // it implements FragmentListener.
        if (listener == null) listener = context as? FragmentListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The binding must already exist here, because the ViewModel is bound to the map's
        // WebView. This is why it is created after super.onCreateView has inflated the layout.
        // It is made anew with each view: a retained one would keep the destroyed WebView.
        val factory = HomeViewModelFactory(binding!!.onlineMapView.webView)
        homeViewModel = factory.create(HomeViewModel::class.java)
        initView()
        initListener()
        initDataListener()
        return view
    }

    private fun initView() {
        binding?.onlineMapView?.attachActivity(requireActivity())
        binding?.errorView?.tvEmpty?.text = "加载失败"
        // Tapping the error view asks the web client to load the page again; the loading-state
        // observer then shows the loading view.
        binding?.errorView?.clEmptyView?.setOnClickListener { homeViewModel?.webJsClient?.reLoad() }
    }

    private fun initListener() {
        // Exactly one of the three views stays visible: COMPLETE shows the map, ERROR shows the
        // error view, and every other state shows the loading view.
        homeViewModel!!.webJsClient.loadingState.observe(viewLifecycleOwner, {
            when (it) {
                LoadingState.COMPLETE -> {
                    binding!!.onlineMapView.visibility = View.VISIBLE
                    binding!!.errorView.root.visibility = View.GONE
                    binding!!.mainLoadingView.root.visibility = View.GONE
                }
                LoadingState.ERROR -> {
                    binding!!.onlineMapView.visibility = View.GONE
                    binding!!.errorView.root.visibility = View.VISIBLE
                    binding!!.mainLoadingView.root.visibility = View.GONE
                }
                else -> {
                    binding!!.onlineMapView.visibility = View.GONE
                    binding!!.errorView.root.visibility = View.GONE
                    binding!!.mainLoadingView.root.visibility = View.VISIBLE
                }
            }
        })
        binding!!.onlineMapView.setListener(object : OnlineMapView.OnlineMapListener {
            override fun invokeWeb(method: String, params: String) {
                homeViewModel?.invokeWeb(method, params)
            }

            override fun changeMapMode(): MapSceneMode {
                // The mode is switched first, so the page gets the new mode; wrapping the value in
                // single quotes passes it as a JS string literal. The returned object is the
                // ViewModel's mode after the switch.
                homeViewModel?.switchSceneMode()
                homeViewModel?.invokeWeb(
                    "changeSceneMode",
                    "'${homeViewModel!!.sceneMode.value()}'"
                )
                return homeViewModel!!.sceneMode
            }

            override fun changeDistrict(district: District) {
                homeViewModel?.changeDistrict(district)
            }

            override fun openLocating(once: Boolean,  onlySensor:Boolean) {
                // Locating requested from the native controls passes through the same permission
                // check as requests from the page.
                checkPermissions(once,onlySensor)
            }

            override fun openAbout() {
                listener?.openAbout()
            }

            override fun activePlotMeasure(active: Boolean, mode: PlotToolbar.PlotMode?, type: PlotToolbar.GeometryType?) {
                homeViewModel?.activePlotMeasure(active, mode, type)
            }
        })
    }

    private fun initDataListener() {
        homeViewModel!!.webJsClient.jsInstruction.observe(viewLifecycleOwner, { jsInstruction ->
            binding!!.toolbar.setRightVisible(View.GONE)
            when (jsInstruction.method) {
                JSMethod.METHOD_MAP_INIT_COMPLETE -> {
                    // When the map reports it is ready, a one-shot GPS fix is requested
                    // (once=true, onlySensor=false), and the map is shown without waiting for the
                    // loading state.
                    checkPermissions(true,false)
                    binding!!.mainLoadingView.root.visibility = View.GONE
                    binding!!.onlineMapView.visibility = View.VISIBLE
                    binding!!.onlineMapView.mapConfig
                }
                JSMethod.METHOD_SHOW_TOAST -> {
                    ToastUtils.show(jsInstruction.data.toString())
                }
                JSMethod.METHOD_SHOW_TIME_LINE -> {
                    // The cast expects a list of ImageryTime in the payload; any other payload
                    // type throws here.
                    val timeList = jsInstruction.data as MutableList<ImageryTime>
                    Log.i(TAG, "initDataListener: " + jsInstruction.data)
                    showTimeLine(timeList)
                }
                JSMethod.METHOD_CHECKED_POI -> {
                    binding!!.onlineMapView.updateCheckedPoi(jsInstruction.data as String)
                }
                JSMethod.METHOD_SHOW_MAP_TIP -> {
                    val mapTipParams = jsInstruction.data as MapTipParams
                    binding!!.onlineMapView.mapLevelView?.updateCurrentLevel(mapTipParams.level)
                    var lngLat: DoubleArray? = null
                    // A longitude of exactly 0.0 counts as no position, so the last stored fix is
                    // used instead. For example, a tip with lng 0.0 and lat 30 centres the search
                    // on homeViewModel.location, and its lat of 30 is ignored.
                    if (mapTipParams.lng == 0.0) {
                        lngLat = DoubleArray(2)
                        lngLat[0] = homeViewModel!!.location.lng
                        lngLat[1] = homeViewModel!!.location.lat
                    } else {
                        lngLat = DoubleArray(2)
                        lngLat[0] = mapTipParams.lng
                        lngLat[1] = mapTipParams.lat
                    }
                    // The centre array is ordered longitude first, then latitude.
                    binding!!.onlineMapView.searchLayout?.center = lngLat
                    binding!!.onlineMapView.mapToolView?.resetView()
                }
                JSMethod.METHOD_GET_MAP_CONFIG -> {
                    binding!!.onlineMapView.mapConfig
                }
                JSMethod.METHOD_LOCATION -> {
                    // The page's request carries the same once/onlySensor pair that startLocating
                    // takes.
                    val params = jsInstruction.data as LocatingParams
                    checkPermissions(params.isOnce, params.isOnlySensor)
                }
                JSMethod.METHOD_SHOW_RED_TOURIST_LIST -> {
                    binding!!.onlineMapView.showRedTouristList(jsInstruction.data as MutableList<RedTouristBean>)
                }
                else -> {}
            }
        })
    }

    private fun showTimeLine(timeList: List<ImageryTime>) {
        binding?.onlineMapView?.updateTimeLine(timeList)
    }

    /**
     * 检查定位权限
     */
    private fun checkPermissions(once: Boolean,onlySensor: Boolean) {
        // Created on first use and then reused for every later check.
        if (rxPermissions == null) {
            rxPermissions = RxPermissions(this)
        }
        val permissionArray = ArrayList<String>()
        // Only while a permission is still missing does the dialog explain them, and the ones
        // agreed to there are requested. When both are already granted, locating starts without
        // showing any dialog.
        if (!rxPermissions!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // This list only decides whether the dialog is shown; the permissions actually
            // requested come from the dialog's onAgree.
            permissionArray.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!rxPermissions!!.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionArray.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (permissionArray.isNotEmpty()) {
            PermissionDialog(requireContext(), object : PermissionDialog.OnPermissionAuthListener {
                override fun onAgree(permissions: MutableList<String>) {
                    // Each permission is answered on its own; only the location answer decides.
                    rxPermissions!!.requestEach(*permissions.toTypedArray())
                        .filter { it.name == Manifest.permission.ACCESS_FINE_LOCATION }
                        .subscribe({
                            // If the dialog's list leaves out ACCESS_FINE_LOCATION, the filter
                            // lets nothing through, and locating does not start.
                            if (it.granted) {
                                startLocating(once,onlySensor)
                            } else {
                                ToastUtils.show("请手动授予权限")
                                // After a refusal the app's settings page is opened so the user
                                // can grant the permission there.
                                goIntentSetting()
                            }
                        }, { Log.e(TAG, "requestPermission: ", it) })
                }

                // Declining leaves locating off, and no request is made.
                override fun onDisagree() {}
            }).show()
        } else {
            startLocating(once,onlySensor)
        }
    }

    /**
     * 跳转应用设置页面
     */
    private fun goIntentSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a "package:" URI with the app's own package name; if no activity can open it, the
        // exception is printed and nothing else happens.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开启定位
     */
    private fun startLocating(once: Boolean,onlySensor:Boolean) {
        Log.i(TAG, "startLocating: $once----$onlySensor", )
        // The sensor stream is subscribed at most once until onPause clears it, so repeated calls
        // only start the location part.
        if(disposable==null){
            // Registration runs on an IO thread, and readings arrive on the main thread because
            // they update views.
            disposable = TdtSensorManager.getInstance().register(requireContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { array ->
                    val directionView = binding!!.onlineMapView.directionView
                    // Readings are applied only while the direction view is visible. Index 2 turns
                    // the view by its negative (a reading of 90 gives updateRotation(-90)) and is
                    // turned into text by getTextByAngle. Index 1 is shown as the tilt and index 0
                    // as the rotation.
                    if (directionView?.visibility == View.VISIBLE) {
                        binding!!.onlineMapView.directionView?.updateRotation(-array[2])
                        binding!!.onlineMapView.directionView?.updateRotationText(
                            """
                            ${homeViewModel!!.getTextByAngle(array[2])}
                            倾斜角度：${array[1]}°
                            旋转角度:${array[0]}°
                            """.trimIndent()
                        )
                    }
                }
        }

        // A sensor-only call leaves isLocating and the location client untouched.
        if(onlySensor){
            return
        }
        // True for continuous locating; onResume reads it to choose whether location updates come
        // back.
        homeViewModel!!.isLocating = !once

        Log.e(TAG, "startLocating: " + "start")
        LocationManager.getInstance(requireActivity().applicationContext)
            .start(TdtLocationClientOption(once)) { locBean: LocationBean ->
                val position = "我的位置:${locBean.lng},${locBean.lat}"
                // trimIndent drops the raw string's empty first line but keeps the whitespace-only
                // line as the break after the position. The text becomes three lines: position,
                // accuracy and altitude.
                val content = position + """
                        
                        水平误差：±${locBean.accuracy}米
                        海拔:${locBean.alt}米
                        """.trimIndent()

                //高亮关键信息
                val spannableString = SpannableString(content)
                // Index 5 is just past the five characters of "我的位置:", so only the coordinates are
                // coloured. For "我的位置:116.4,39.9" (length 15), the span covers indices 5 to 15,
                // that is "116.4,39.9".
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#4988fd")),
                    5,
                    position.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                );
                binding!!.onlineMapView.directionView?.updateLocation(spannableString)
                // Kept as the fallback centre for map tips whose longitude is 0.0.
                homeViewModel!!.location = locBean
            }
    }

    override fun onResume() {
        super.onResume()
        // Continuous locating (isLocating true) resumes location updates, while after a one-shot
        // fix only the sensor stream comes back.
        startLocating(false, homeViewModel!!.isLocating.not())
    }

    override fun onPause() {
        super.onPause()
        // Both managers are stopped while the fragment is paused, and onResume starts them again.
        LocationManager.getInstance(requireActivity().applicationContext).stop()
        TdtSensorManager.getInstance().stop()
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
                disposable = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers are tied to viewLifecycleOwner, so they are already stopped when the
        // binding is cleared here.
        binding = null
    }


    /**
     * 是否可以返回
     */
    fun canBack(): Boolean {
        // Asks the map view whether it can handle a back step itself; this needs a live view
        // because the binding is read with !!.
        return binding!!.onlineMapView.canBack()
    }
}
