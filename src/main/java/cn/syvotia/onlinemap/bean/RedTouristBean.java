package cn.syvotia.onlinemap.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A red-tourism site sent by the map page; RedTouristListDialog also uses it as a line segment
 * whose children are the sites it spans.
 */
public class RedTouristBean {
    private String id;
    private String name;
    private String type;
    private String typeName;
    private String adName;
    private boolean checked;
    /**
     * This starts empty and has no setter, so getChildren never returns null.
     */
    private List<RedTouristBean> children = new ArrayList<>();

    /**
     * Leaves every string field null; checked starts false.
     */
    public RedTouristBean() {
    }

    /**
     * This constructor does not set typeName, which stays null.
     */
    public RedTouristBean(String id, String name, String type, String adName) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.adName = adName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Category code, e.g. "yz" or "jnb".
     */
    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Name of the administrative area the site lies in.
     */
    public String getAdName() {
        return adName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns the live list, so adding or removing here changes this bean's children.
     */
    public List<RedTouristBean> getChildren() {
        return children;
    }
}
