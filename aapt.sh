#!/bin/bash
# aapt (Debian) makes R (package biz.alridor.ids, biz.talretix.fire_android and each AAR's package) and the
# resource apk from src/main/AndroidManifest.xml, src/main/res, src/main/assets and each unpacked AAR's res/.
# Usage: aapt.sh [R-dir [apk [aars-dir]]]; defaults under target/. The AARs in target/aar-files are unpacked first.
set -e
cd "$(dirname "$0")"
gen=${1:-target/generated-sources/r}; apk=${2:-target/resources.ap_}; a=${3:-target/aars}
for f in target/aar-files/*.aar; do
  d=$a/$(basename $f .aar)
  if [ ! -d $d ]; then mkdir -p $d && (cd $d && jar xf "$OLDPWD/$f"); fi
done
# aapt1 rejects ConstraintLayout 2.x's <attr format="..." name="android:...">
sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' $a/androidx.constraintlayout.constraintlayout-*/res/values/values.xml
args=(); pk=biz.talretix.fire_android
if [ -d src/main/res ]; then args+=(-S src/main/res); fi
for d in $a/*/; do
  if [ ! -d ${d}res ]; then continue; fi
  args+=(-S ${d}res)
  pk+=:$(grep -o 'package="[^"]*"' ${d}AndroidManifest.xml | cut -d'"' -f2)
done
# the AARs' assets (threetenabp's TZDB.dat, libphonenumber's metadata) merge with the app's, as the Android build merges them
m=target/merged-assets; rm -rf $m; mkdir -p $m
for d in $a/*/ src/main/; do if [ -d ${d}assets ]; then cp -r ${d}assets/. $m/; fi; done
args+=(-A $m)
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk" \
  --custom-package biz.alridor.ids --extra-packages $pk
