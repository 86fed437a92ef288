/*
 * Administrative tiers from province down to village, each with an explicit index equal to its
 * declaration position, returned by value().
 */
package cn.zenbeno.citypicker.bean;

public enum DistrictLevel{
    PROVINCE(0),       // 省级
    CITY(1),           // 市级
    COUNTY(2),         // 区县
    TOWN(3),           // 乡镇
    VILLAGE(4);        // 村级

    DistrictLevel(int index) {
        this.index = index;
    }

    private int index;

    public int value() {
        return index;
    }
}
