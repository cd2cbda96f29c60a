#!/bin/bash
# Unpacks the AAR dependencies, links the resources (and the main and test assets, the tests' dumps
# beside the bundled one) with aapt into R.java and the resource APK,
# and tells Robolectric where that APK is. Argument: the build directory (default target).
set -e
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
rm -rf $T/aar-x && mkdir -p $T/aar-x $T/gen $T/classes $T/test-classes/com/android/tools
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); mkdir -p $T/aar-x/$n; (cd $T/aar-x/$n && unzip -q -o "$a")
  [ -f $T/aar-x/$n/classes.jar ] && (cd $T/classes && unzip -q -o "$T/aar-x/$n/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
done
S=""; P=""
for d in $T/aar-x/*; do
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2); P="$P:$p"
  if [ -d $d/res ]; then
    [ -f $d/res/values/values.xml ] && sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' $d/res/values/values.xml
    S="$S -S $d/res"
  fi
done
aapt package -f -m --auto-add-overlay -J $T/gen -M src/main/AndroidManifest.xml -A src/main/assets -A src/test/assets -S src/main/res $S \
  --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F $T/app.ap_
printf 'android_resource_apk=%s/app.ap_\nandroid_custom_package=com.bosch.de.tt.heathub\n' "$T" \
  > $T/test-classes/com/android/tools/test_config.properties
