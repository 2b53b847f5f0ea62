#!/usr/bin/env bash
# Builds the app and runs its tests: `bash build.sh`.
# Starts the app in Robolectric on a storage folder: `bash build.sh start DIR`.
# Maven puts no AAR on a class path and resolves system paths before any phase, so this
# fetches the AARs, unzips their classes into target/aar/classes.jar and runs aapt first.
set -euo pipefail
cd "$(dirname "$0")"
aar=target/aar
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=$aar
rm -rf $aar/classes && mkdir -p $aar/classes target/generated-sources/r target/generated-test-resources/robolectric/com/android/tools
res=(-S src/main/res)
for f in $aar/*.aar; do
    d=${f%.aar}
    rm -rf "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d $aar/classes
    done
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
done
rm -rf $aar/classes/META-INF
jar cf $aar/classes.jar -C $aar/classes .
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:net.i2p.android.ext.floatingactionbutton:zhou.tools.fileselector
cat > target/generated-test-resources/robolectric/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=me.valvilio.wechatbackup
PROPS
if [ "${1:-}" = start ]; then
    mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstorage="$(realpath "$2")"
else
    mvn test
fi
