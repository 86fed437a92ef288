/*
 * Room entity for one search history row keyed by keyword, which can also be passed through a
 * Parcel. Only type and keyword cross a Parcel, written and read in that order. The uuid and both
 * timestamps are set fresh whenever an object is built, including when it is rebuilt from a
 * Parcel.
 */
package cn.syvotia.onlinemap.search.data

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import cn.syvotia.onlinemap.utils.StringUtils
import cn.syvotia.onlinemap.utils.TimeUtils

/**
 * 搜索历史，每次搜索之后都需要更新历史记录
 */
@Entity(tableName = "TbSearchHistory")
data class SearchHistory @JvmOverloads constructor(@ColumnInfo(name = "type") var type: String?,
                                                   @PrimaryKey @ColumnInfo(
                                                           name = "keyword") var keyword: String
) : Parcelable {
    @ColumnInfo(name = "uuid")
    var uid : String = StringUtils.getUuid()
    @ColumnInfo(name = "createTime")
    var createTime : Long = TimeUtils.getNowMills()
    @ColumnInfo(name = "updateTime")
    var updateTime : Long = TimeUtils.getNowMills()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the parcel constructor and readFromParcel, which read type
     * first, then keyword.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.type)
        dest.writeString(this.keyword)
    }

    fun readFromParcel(source: Parcel) {
        this.type = source.readString()
        // A null keyword becomes an empty string because the keyword primary key is non-null.
        this.keyword = source.readString() ?: ""
    }


    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString() ?: "")


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchHistory> = object : Parcelable.Creator<SearchHistory> {
            override fun createFromParcel(source: Parcel): SearchHistory {
                return SearchHistory(source)
            }
            override fun newArray(size: Int): Array<SearchHistory?> {
                return arrayOfNulls(size)
            }
        }
    }

}
