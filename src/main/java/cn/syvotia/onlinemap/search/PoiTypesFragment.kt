/*
 * Shows a bottom dialog that lists point-of-interest types in sections, each a colored title row
 * for a top-level type followed by a three-column grid of its child types. Types are read from a
 * local database first, and the view model is asked only when no top-level types are stored there.
 * The view model's replies are saved and drawn by the single observer in initData. Tapping a child
 * type hands it to onTypeChecked and closes the dialog, whose window is sized in onStart from the
 * screen metrics read by measure().
 */
package cn.syvotia.onlinemap.search

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.app.data.TdtYnDatabase
import cn.syvotia.onlinemap.databinding.FragmentDialogPoiTypesBinding
import cn.syvotia.onlinemap.search.data.POIType
import cn.syvotia.onlinemap.utils.SizeUtils
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PoiTypesFragment : DialogFragment() {
    internal val TAG = "PoiTypesFragment"
    private var binding: FragmentDialogPoiTypesBinding? = null
    private var viewModel: SearchViewModel? = null
    /**
     * Screen size in pixels, filled by measure() just before onStart sizes the window, and zero
     * until then.
     */
    private var height = 0
    private var width = 0

    /** 选中的类型交给搜索 */
    var onTypeChecked: ((POIType) -> Unit)? = null

    /**
     * Holds the top-level types, from either the local table or the first view model reply; child
     * lists whose parent is not found here are dropped.
     */
    internal val parentTypes: MutableList<POIType> = mutableListOf()
    private val childTypes: MutableList<POIType> = mutableListOf()
    internal var adapter: DelegateAdapter? = null
    /**
     * Seeded with the current time, so section title colors differ between openings.
     */
    internal val random: Random = Random(System.currentTimeMillis())
    /**
     * Each section title takes one entry at random, so two sections can share a color.
     */
    internal val colors: IntArray =
        intArrayOf(
            Color.parseColor("#bb86fc"),
            Color.parseColor("#6200ee"),
            Color.parseColor("#03dac5"),
            Color.parseColor("#00a8ff"),
            Color.parseColor("#ff0000"),
            Color.parseColor("#ffd300"),
            Color.parseColor("#ff9c00"),
            Color.parseColor("#67c33a")
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFragment)
        // Scoped to this fragment, so each dialog instance observes its own poiTypes.
        viewModel =
            ViewModelProvider(this)[SearchViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogPoiTypesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        val layoutManager = VirtualLayoutManager(requireContext())
        binding?.rvPoiTypes?.layoutManager = layoutManager
        // Holds one sub-adapter per title and one per grid; sections appear in the order they are
        // added.
        adapter = DelegateAdapter(layoutManager)
        binding?.rvPoiTypes?.adapter = adapter
        binding?.ivPoiTypeBack?.setOnClickListener {
            dismiss()
        }
    }

    private fun initData() {
        // Every list the view model publishes is written to the local table on a background
        // thread. The view model only publishes when the table was empty: the top-level types
        // then ask for their children, and each parent's children, arriving in order, add its
        // section.
        viewModel?.poiTypes?.observe(this) {
            GlobalScope.launch(Dispatchers.IO) {
                Log.i(TAG, "initData: $it")
                val poiTypeDao = TdtYnDatabase.getDatabase(requireContext()).poiTypeData()
                poiTypeDao.insertPOITypes(it)
            }
            // An empty reply is still handed to the insert above but draws nothing.
            if (it.isNullOrEmpty()) return@observe
            // The first element's parentId decides the kind of list: 0 means top-level types,
            // whose ids all go back out in one child query; any other value is read as the
            // children of that single parent.
            if (it[0].parentId == 0L) {
                this@PoiTypesFragment.parentTypes.addAll(it)
                viewModel?.queryPoiTypeByParentIds(it.map { type -> type.id }.toLongArray())
            } else {
                // Only the first element is checked, so the whole list is drawn under one parent.
                val parent = this@PoiTypesFragment.parentTypes.find { type -> type.id == it[0].parentId } ?: return@observe
                adapter?.addAdapter(PoiTypeTitleAdapter(LinearLayoutHelper(1), parent, colors[random.nextInt(colors.size)]))
                // Three columns; with auto expand off, a short last row is not stretched to fill
                // the width.
                val gridLayoutHelper = GridLayoutHelper(3, 3)
                gridLayoutHelper.setAutoExpand(false)
                adapter?.addAdapter(PoiTypeAdapter(gridLayoutHelper, it, object : PoiTypeAdapter.OnPoiTypeListener {
                    override fun onPoiTypeChecked(type: POIType) {
                        onTypeChecked?.invoke(type)
                        dismiss()
                    }
                }))
            }
        }
        // Load the top-level types locally; request them when the local table is empty.
        GlobalScope.launch(Dispatchers.IO) {
            val poiTypeDao = TdtYnDatabase.getDatabase(requireContext()).poiTypeData()
            // A parent id of 0 selects the top-level types.
            var data =  poiTypeDao.queryTypesByParentId(longArrayOf(0))
            Log.i(TAG, "init data types: $data")
            if (data.isNullOrEmpty()) {
                // With an empty table this only requests the types and ends here; the observer
                // above saves the reply and draws the sections from it.
                viewModel?.queryPoiTypeByParentIds(longArrayOf(0))
                return@launch
            }
            this@PoiTypesFragment.parentTypes.addAll(data)
            val parentIds = mutableListOf<Long>()
            // Every parent gets an empty list up front, so a child whose parentId matches no
            // top-level type is skipped at the add below.
            val childrenByParent = mutableMapOf<Long, MutableList<POIType>>()
            this@PoiTypesFragment.parentTypes.forEach {
                parentIds.add(it.id)
                childrenByParent[it.id] = mutableListOf()
            }
            // One query fetches the children of all parents at once.
            data = poiTypeDao.queryTypesByParentId(parentIds.toLongArray())
            Log.i(TAG, "init data list: $data")
            data?.forEach {
                childrenByParent[it.parentId]?.add(it)
            }
            // Adapters are added on the main thread in parentTypes order, and parents without
            // children get no section.
            GlobalScope.launch(Dispatchers.Main) {
                this@PoiTypesFragment.parentTypes.forEach {
                    if (!childrenByParent[it.id].isNullOrEmpty()) {
                        val linearLayoutHelper = LinearLayoutHelper(1)
                        val color = colors[random.nextInt(colors.size)]
                        val titleAdapter = PoiTypeTitleAdapter(linearLayoutHelper, it, color)
                        adapter?.addAdapter(titleAdapter)
                        val gridLayoutHelper = GridLayoutHelper(3, 3)
                        gridLayoutHelper.setAutoExpand(false)
                        val listener = object : PoiTypeAdapter.OnPoiTypeListener{
                            override fun onPoiTypeChecked(type: POIType) {
                                Log.i(TAG, "onPoiTypeChecked: $type")
                                onTypeChecked?.invoke(type)
                                dismiss()
                            }
                        }
                        // The non-null assertion holds because the emptiness check above has
                        // already passed.
                        val typeAdapter = PoiTypeAdapter(gridLayoutHelper, childrenByParent[it.id]!!, listener)
                        adapter?.addAdapter(typeAdapter)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Returning false lets every key, including back, go on to the dialog's default handling.
        dialog!!.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            false
        }
        measure()
        dialog!!.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            setGravity(Gravity.BOTTOM)
            // Leaves 24dp uncovered at the top; for example, a 2400 px screen at density 3 gives a
            // height of 2400 - 72 = 2328 px.
            setLayout(width, height - SizeUtils.dp2px(24f))
            setWindowAnimations(R.style.DefaultPickerAnimation)
        }
    }

    private fun measure() {
        // Real metrics give the full display size; older versions fall back to the resources'
        // metrics.
        val displayMetrics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DisplayMetrics().also {
                requireActivity().windowManager.defaultDisplay.getRealMetrics(it)
            }
        } else {
            resources.displayMetrics
        }
        height = displayMetrics.heightPixels
        width = displayMetrics.widthPixels
    }

    companion object {
        /**
         * Takes no arguments, and onTypeChecked is not saved with the fragment, so it has to be
         * set on each instance.
         */
        fun newInstance() = PoiTypesFragment()
    }
}
