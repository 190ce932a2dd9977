#!/bin/sh
# Called by the pom in generate-sources, after maven-dependency-plugin copied every AAR into target/aars/.
# 1) AAR classes.jar (+ libs/*.jar) -> target/classes (so javac and surefire see them)
# 2) aapt v1: app res + all AAR res -> target/app.ap_ (with assets) and R.java for the app and every library package
# 3) Robolectric binary-resources config -> target/test-classes/com/android/tools/test_config.properties
set -e
cd "$(dirname "$0")"
T=target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES="-S src/main/res"; PKGS=""
for a in $T/aars/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  # aapt v1 knows neither <id name=.../>, nor format= on a framework attr in <declare-styleable>,
  # nor a forward @id/ reference (aapt2 output has all three)
  if [ -d $d/res ]; then
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
      's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find $d/res -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d $d/res ]; then RES="$RES -S $d/res"; fi
  if [ -s $d/R.txt ]; then PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${PKGS#:}" -M src/main/AndroidManifest.xml $RES \
  -A src/main/assets -I $FW -J $T/generated-sources/r -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=tgi.org.mehndidesign2
P
