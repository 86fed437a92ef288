/*
 * Derives a district's administrative level from a 12-digit division code and cuts codes down to
 * the prefix of a chosen level. Each lookup first normalizes its input through getFullPac. It then
 * reads the segments: province is digits 0-2, city 2-4, county 4-6, town 6-9 and village 9-12.
 */
package cn.zenbeno.citypicker;

import android.util.Log;

import cn.zenbeno.citypicker.bean.DistrictLevel;

public class DistrictLevelUtils {
    private static final String TAG = "DistrictLevelUtils";

    public DistrictLevelUtils() {
    }

    /**
     * Checks segments from deepest to shallowest, so the first non-zero one decides, and an
     * all-zero tail means PROVINCE. Example: "5301" pads to "530100000000"; the village, town and
     * county segments are zero and the city segment is "01", so the result is CITY.
     */
    public static DistrictLevel getLevelByCode(String districtCode) {
        DistrictLevel districtLevel = DistrictLevel.PROVINCE;
        String districtCodeStr = getFullPac(districtCode, 12);
        String lastLevel = districtCodeStr.substring(9, 12);
        String fourthLevel = districtCodeStr.substring(6, 9);
        String thirdLevel = districtCodeStr.substring(4, 6);
        String secondLevel = districtCodeStr.substring(2, 4);
        if (!lastLevel.equals("000")) {
            districtLevel = DistrictLevel.VILLAGE;
        } else if (!fourthLevel.equals("000")) {
            districtLevel = DistrictLevel.TOWN;
        } else if (!thirdLevel.equals("00")) {
            districtLevel = DistrictLevel.COUNTY;
        } else if (!secondLevel.equals("00")) {
            districtLevel = DistrictLevel.CITY;
        }

        return districtLevel;
    }

    /**
     * Forces the code to exactly defaultLength characters, using 12 when defaultLength is zero or
     * negative. Longer input is truncated, shorter input is right-padded with '0', and null
     * becomes the fixed province code. Example: ("530102", 12) gives "530102000000".
     */
    public static String getFullPac(String districtCode, int defaultLength) {
        if (defaultLength <= 0) {
            defaultLength = 12;
        }

        if (districtCode == null) {
            districtCode = "530000000000";
        }

        if (districtCode.length() >= defaultLength) {
            districtCode = districtCode.substring(0, defaultLength);
        } else {
            int needToFill = defaultLength - districtCode.length();

            for(int i = 0; i < needToFill; ++i) {
                districtCode = districtCode + "0";
            }
        }

        return districtCode;
    }

    /**
     * When level is null it is derived from the code itself, so only the significant prefix is
     * kept. Example: "530102" yields COUNTY and returns "530102". The result is logged before it
     * is returned.
     */
    public static String getShortDistrictCode(String districtCode, DistrictLevel level) {
        String code = getFullPac(districtCode, 12);
        DistrictLevel districtLevel = level;
        if (level == null) {
            districtLevel = getLevelByCode(districtCode);
        }

        switch(districtLevel) {
            case PROVINCE:
                code = code.substring(0, 2);
                break;
            case CITY:
                code = code.substring(0, 4);
                break;
            case COUNTY:
                code = code.substring(0, 6);
                break;
            case TOWN:
                code = code.substring(0, 9);
                break;
            case VILLAGE:
                code = code.substring(0, 12);
        }

        Log.i(TAG, "getShortDistrictCode: " + code);
        return code;
    }

    /**
     * Uses the same prefixes as getShortDistrictCode, but a VILLAGE or null level returns the
     * input exactly as given, not the padded code.
     */
    public static String getDistrictCodeByLevel(DistrictLevel level, String acDistrictCode) {
        String districtCode = getFullPac(acDistrictCode, 12);
        if (level == DistrictLevel.PROVINCE) {
            districtCode = districtCode.substring(0, 2);
        } else if (level == DistrictLevel.CITY) {
            districtCode = districtCode.substring(0, 4);
        } else if (level == DistrictLevel.COUNTY) {
            districtCode = districtCode.substring(0, 6);
        } else if (level == DistrictLevel.TOWN) {
            districtCode = districtCode.substring(0, 9);
        } else {
            districtCode = acDistrictCode;
        }

        return districtCode;
    }

    /**
     * Two codes match when their prefixes at this level agree. Example: at CITY, "530102" and
     * "530103000000" both reduce to "5301" and compare equal.
     */
    public static boolean levelEqual(DistrictLevel level, String districtCode1, String districtCode2) {
        districtCode1 = getDistrictCodeByLevel(level, districtCode1);
        districtCode2 = getDistrictCodeByLevel(level, districtCode2);
        return districtCode1.equals(districtCode2);
    }
}
