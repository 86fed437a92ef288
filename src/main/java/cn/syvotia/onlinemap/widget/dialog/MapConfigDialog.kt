/*
 * Lets the user choose which map widgets are shown and the map clarity, with the values stored in
 * MMKV. Values are read into config when the dialog is built and again on every show, pushed into
 * the views by initView, and edited by row clicks and the radio group. Radio changes go into
 * config at once, but checkbox states are copied only when the confirm button is pressed, which
 * then writes MMKV and notifies the listener. Cancel just dismisses, and the next show reloads the
 * stored values.
 */
package cn.syvotia.onlinemap.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RadioGroup
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.bean.MapWidgetConfig
import cn.syvotia.onlinemap.databinding.DialogMapConfigBinding
import cn.syvotia.onlinemap.utils.ScreenUtils
import com.tencent.mmkv.MMKV

class MapConfigDialog(context: Context, val listener: OnMapConfigChangeListener?) :
    Dialog(context),
    View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private val TAG = MapConfigDialog::class.java.simpleName

    private var binding: DialogMapConfigBinding? = null
    /**
     * Holds the values being edited; it is replaced on every initConfigData call, so changes that
     * were not saved are lost at the next show.
     */
    var config: MapWidgetConfig? = null


    init {
        initConfigData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogMapConfigBinding.inflate(LayoutInflater.from(context))
        setContentView(binding!!.root)
        // The dialog takes 85% of the screen width, e.g. 1080 px gives 918, and its height fits
        // its content.
        val width: Int = (ScreenUtils.getScreenWidth(context) * 0.85).toInt()
        window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        initView()
    }

    /**
     * Keys that were never stored fall back to all widgets shown and HD clarity.
     */
    private fun initConfigData() {
        val showCompass = MMKV.defaultMMKV().getBoolean("showCompass", true)
        val showLngLat = MMKV.defaultMMKV().getBoolean("showLngLat", true)
        val showDisLegend = MMKV.defaultMMKV().getBoolean("showDisLegend", true)
        val clarity = MMKV.defaultMMKV().getString("mapClarity", "HD")
        config = MapWidgetConfig(showCompass, showLngLat, showDisLegend, clarity)
    }

    private fun saveConfigData() {
        MMKV.defaultMMKV().putBoolean("showCompass", config!!.isShowCompass)
        MMKV.defaultMMKV().putBoolean("showLngLat", config!!.isShowLngLat)
        MMKV.defaultMMKV().putBoolean("showDisLegend", config!!.isShowDisLegend)
        MMKV.defaultMMKV().putString("mapClarity", config!!.clarity)
    }

    private fun initView() {
        // Existing values are applied to the views before listeners are attached (the radio
        // listener is detached first on a later show), so setting them does not trigger
        // onCheckedChanged.
        with(binding!!) {
            rgClarity.setOnCheckedChangeListener(null)
            cbShowLngLat.isChecked = config!!.isShowLngLat
            cbShowCompass.isChecked = config!!.isShowCompass
            cbShowDisLegend.isChecked = config!!.isShowDisLegend
            // Clarity is matched by exact string, so a stored value other than SD, HD or UD leaves
            // no radio button checked.
            rbSD.isChecked = config!!.clarity.equals("SD")
            rbHD.isChecked = config!!.clarity.equals("HD")
            rbUD.isChecked = config!!.clarity.equals("UD")

            vLngLat.setOnClickListener(this@MapConfigDialog)
            vCompass.setOnClickListener(this@MapConfigDialog)
            vDisLegend.setOnClickListener(this@MapConfigDialog)
            btnCancel.setOnClickListener(this@MapConfigDialog)
            btnSure.setOnClickListener(this@MapConfigDialog)
            rgClarity.setOnCheckedChangeListener(this@MapConfigDialog)
        }
    }

    /**
     * The row views toggle their checkboxes, but nothing reaches config until the confirm button
     * is pressed; cancel and any other id just dismiss.
     */
    override fun onClick(view: View) {
        when (view.id) {

            binding!!.vLngLat.id -> {
                binding!!.cbShowLngLat.isChecked = !binding!!.cbShowLngLat.isChecked
            }

            binding!!.vCompass.id -> {
                binding!!.cbShowCompass.isChecked = !binding!!.cbShowCompass.isChecked
            }

            binding!!.vDisLegend.id -> {
                binding!!.cbShowDisLegend.isChecked = !binding!!.cbShowDisLegend.isChecked
            }

            binding!!.btnSure.id -> {
                config!!.isShowCompass = binding!!.cbShowCompass.isChecked
                config!!.isShowLngLat = binding!!.cbShowLngLat.isChecked
                config!!.isShowDisLegend = binding!!.cbShowDisLegend.isChecked
                saveConfigData()
                listener?.onMapConfigChanged(config!!)
                dismiss()
            }

            else -> {
                dismiss()
            }
        }
    }

    /**
     * Clarity is written to config immediately, yet it reaches MMKV only through saveConfigData on
     * confirm.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rbHD -> {
                config!!.clarity = "HD"
            }
            R.id.rbSD -> {
                config!!.clarity = "SD"
            }
            R.id.rbUD -> {
                config!!.clarity = "UD"
            }
        }
    }

    /**
     * Before the first show, binding is still null, so onCreate builds the views and calls
     * initView; on later shows the existing views are refreshed here from the reloaded values.
     */
    override fun show() {
        initConfigData()
        if (binding != null) {
            initView()
        }
        super.show()
    }

    interface OnMapConfigChangeListener {
        fun onMapConfigChanged(config: MapWidgetConfig)
    }
}
