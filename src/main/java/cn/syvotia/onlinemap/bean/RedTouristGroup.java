package cn.syvotia.onlinemap.bean;

import java.util.List;

/**
 * A group header of the red-tourism list and its items; value is the type code, or null for
 * groups keyed by area.
 */
public class RedTouristGroup {
    private final String title;
    private final String value;
    /**
     * The list is kept as passed, not copied, so later changes by the caller show through getList.
     */
    private final List<RedTouristBean> list;

    /**
     * Pass null for value when the group is keyed by area, not by type code.
     */
    public RedTouristGroup(String title, String value, List<RedTouristBean> list) {
        this.title = title;
        this.value = value;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public List<RedTouristBean> getList() {
        return list;
    }
}
