/*
 * Binds a list of POI search results to horizontal list items, showing name, address, an optional
 * call button and a collected or not-collected icon, and wiring the collect, share and navigate
 * taps. When the adapter is built, it looks up on an IO coroutine which result uids are already
 * stored in the local collect table. It then applies those flags on the main thread and redraws. A
 * collect tap flips the result's flag, records its uid in toggled so the lookup cannot overwrite
 * it, and writes the insert or delete in the background. getPositionById maps a uid back to its
 * row.
 */
package cn.syvotia.onlinemap.search

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.zenbeno.openmap.OpenExternalMapAppUtils
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.app.data.TdtYnDatabase
import cn.syvotia.onlinemap.collect.CollectEntity
import cn.syvotia.onlinemap.databinding.ListItemPoiHorBinding
import cn.syvotia.onlinemap.search.data.POISearchResult
import cn.syvotia.onlinemap.utils.AppUtils
import cn.syvotia.onlinemap.utils.StringUtils
import cn.syvotia.onlinemap.widget.dialog.ShareContent
import cn.syvotia.onlinemap.widget.dialog.ShareDialog
import com.hjq.toast.ToastUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 搜索结果列表adapter
 *
 */
class POIResultHorAdapter(private val activity: Activity, private val list: List<POISearchResult>) :
    RecyclerView.Adapter<POIResultHorAdapter.POIResultHorViewHolder>() {

    /** Uids whose collect flag the user toggled; the background lookup leaves them. */
    private val toggled = HashSet<String>()

    /**
     * The lookup starts as soon as the adapter is constructed, so the first binds show whatever
     * isCollect values the results arrived with until the main-thread pass redraws.
     */
    init {
        // 查询搜索结果是否已在本地收藏
        queryCollectState()
    }

    inner class POIResultHorViewHolder(val binding: ListItemPoiHorBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 查询搜索结果集合里面的 POI 是否有过本地收藏
     */
    private fun queryCollectState() {
        GlobalScope.launch(Dispatchers.IO) {
            // idList is reused: it first holds every result uid for the query, then is cleared and
            // refilled with only the ids the database returned.
            val idList: MutableList<String> = ArrayList()
            for (poiSearchResult in list) {
                idList.add(poiSearchResult.uid)
            }
            val collectEntityDao = TdtYnDatabase.getDatabase(activity).collectEntityData()
            val collectedEntities = collectEntityDao.queryCollectEntitiesByIds(idList)
            idList.clear()
            for (entity in collectedEntities) {
                idList.add(entity.id)
            }
            // The flags are set on the main thread, where taps toggle them. Every item the user has
            // not toggled meanwhile is overwritten: a result is marked collected exactly when its
            // uid is among the stored ids.
            GlobalScope.launch(Dispatchers.Main) {
                for (poiSearchResult in list) {
                    // Example: results with uids a, b and c and stored ids [c] give a=false,
                    // b=false and c=true, unless c was tapped earlier, in which case the tapped
                    // value is kept.
                    if (poiSearchResult.uid !in toggled) poiSearchResult.isCollect = idList.indexOf(poiSearchResult.uid) != -1
                }
                // Any number of flags may have changed, so every row is rebound.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): POIResultHorViewHolder {
        val binding = ListItemPoiHorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return POIResultHorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: POIResultHorViewHolder, position: Int) {
        val poiSearchResult = list[position]
        // An empty name or address becomes empty text, so a recycled holder never shows the
        // previous row's text.
        if (!TextUtils.isEmpty(poiSearchResult.name)) {
            holder.binding.tvPoiName.text = poiSearchResult.name
        } else {
            holder.binding.tvPoiName.text = ""
        }
        if (!TextUtils.isEmpty(poiSearchResult.address)) {
            holder.binding.tvPoiDes.text = poiSearchResult.address
        } else {
            holder.binding.tvPoiDes.text = ""
        }
        // The call button is hidden when the result has no phone.
        if (!TextUtils.isEmpty(poiSearchResult.phone)) {
            holder.binding.ivCallPhone.visibility = View.VISIBLE
            holder.binding.ivCallPhone.setOnClickListener {
                AppUtils.callPhone(
                    holder.itemView.context,
                    poiSearchResult.phone,
                    false
                )
            }
        } else {
            holder.binding.ivCallPhone.visibility = View.GONE
        }
        // The icon is derived from isCollect on every bind, so changing the flag and notifying is
        // enough to update it.
        if (poiSearchResult.isCollect) {
            holder.binding.ivPoiCollect.setImageResource(R.mipmap.ic_collected)
        } else {
            holder.binding.ivPoiCollect.setImageResource(R.mipmap.ic_collect)
        }
        // The correction button only shows a "feature in development" toast.
        holder.binding.vPoiCorrect.setOnClickListener {
            ToastUtils.show("功能研发中,敬请期待~")
        }
        holder.binding.vPoiCollect.setOnClickListener { // 收藏
            // The flag is flipped before the write is launched, and updateEntityCollectState reads
            // it to choose between insert and delete. Adding the uid to toggled keeps
            // queryCollectState's main-thread pass from replacing this choice.
            poiSearchResult.isCollect = !poiSearchResult.isCollect
            toggled.add(poiSearchResult.uid)
            if (poiSearchResult.isCollect) {
                ToastUtils.show("收藏成功")
            } else {
                ToastUtils.show("已取消收藏")
            }
            // 更新收藏信息到数据库
            updateEntityCollectState(poiSearchResult)
            notifyDataSetChanged()
        }
        holder.binding.vPoiShare.setOnClickListener {
            // The share payload embeds the result's objectId and adCode in a script-like string.
            // The payload goes through StringUtils.encrypt, then is URL-encoded as UTF-8 into the
            // sid query parameter.
            val data: String =
                "getSearchId();function getSearchId(){return{ sid:'" + poiSearchResult.objectId + "',an:'云南省',ac:'" + poiSearchResult.adCode + "'}}"
            try {
                val content = "https://yunnan.tianditu.gov.cn/onlineMap/?sid=" + URLEncoder.encode(
                    StringUtils.encrypt(
                        data
                    ), "utf-8"
                )
                Log.i("TAG", "分享地址: $content")
                val shareContent = ShareContent(content)
                shareContent.title = poiSearchResult.name
                shareContent.description = poiSearchResult.address
                ShareDialog(activity, shareContent).show()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        // 第三方外部地图APP路线规划
        holder.binding.btnPoiNavigate.setOnClickListener { v ->
            var text = "去这里"
            // The label falls back to "去这里" when the name is empty and is passed twice to
            // openMapNavi.
            if (!TextUtils.isEmpty(poiSearchResult.name)) {
                text = "去${poiSearchResult.name}"
            }
            // Longitude is passed before latitude, both as strings.
            OpenExternalMapAppUtils.openMapNavi(
                activity,
                poiSearchResult.lng.toString(),
                poiSearchResult.lat.toString(),
                text,
                text,
                AppUtils.getAppName(v.context)
            )
        }
    }

    /**
     *  更新实体
     */
    private fun updateEntityCollectState(poi: POISearchResult) {
        // Inserting stores a new CollectEntity built from the whole result. Removing first loads
        // the stored row by uid and deletes that row.
        GlobalScope.launch(Dispatchers.IO) {
            val collectEntityDao = TdtYnDatabase.getDatabase(activity).collectEntityData()
            // 插入收藏
            if (poi.isCollect) {
                val entities: MutableList<CollectEntity> = ArrayList()
                entities.add(CollectEntity(poi))
                collectEntityDao.insertEntities(entities)
            } else {
                // If no row is stored for the uid, the coroutine returns without deleting
                // anything.
                val entity = collectEntityDao.queryCollectEntityById(poi.uid) ?: return@launch
                val records: MutableList<CollectEntity> = ArrayList()
                records.add(entity)
                collectEntityDao.deleteEntities(records)
            }
        }
    }

    /**
     * 根据 ID 获得当前 POI Item 的位置
     *
     * @param id 唯一标识
     * @return 返回位置，若没找到返回 -1
     */
    fun getPositionById(id: String): Int {
        // Returns the first index whose uid equals id; TextUtils.equals also treats two nulls as
        // equal.
        for (i in list.indices) {
            if (TextUtils.equals(list[i].uid, id)) {
                return i
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        // The count reads the list passed to the constructor directly, so caller changes to that
        // list only show after a notify.
        return list.size
    }

}
