#!/bin/sh
# Unpacks the aar libraries, makes R with Debian's aapt and writes BuildConfig.
# Run by Maven in generate-sources: sh scripts/aapt.sh <build dir>
set -e
cd "$(dirname "$0")/.."
T=$1
G=$T/generated-sources/r
mkdir -p $T/aar-unpacked $T/aar-classes $G/cn/syvotia/onlinemap $T/test-config/com/android/tools
RES=""
PKGS=""
for a in $T/aars/*.aar; do
    d=$T/aar-unpacked/$(basename $a .aar)
    if [ ! -d $d ]; then
        unzip -qo $a -d $d
        [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/aar-classes -x 'META-INF/*'
        for j in $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/aar-classes -x 'META-INF/*'; done
        # two aapt2-isms that aapt 1 cannot read
        [ -d $d/res ] && find $d/res -name '*.xml' -path '*/values*' -exec sed -i \
            -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    fi
    if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
        RES="$RES -S $d/res"
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    --extra-packages "${PKGS#:}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $G -F $T/resources.ap_
cat > $G/cn/syvotia/onlinemap/BuildConfig.java <<JAVA
package cn.syvotia.onlinemap;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "cn.syvotia.onlinemap";
    public static final String VERSION_NAME = "2.0.0";
    public static final int VERSION_CODE = 200;
    public static final int BASE_PAGE_SIZE = 10;
}
JAVA
P=$(pwd)
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_merged_assets=$P/src/main/assets
android_custom_package=cn.syvotia.onlinemap
PROPS
