#!/usr/bin/env bash
# generate-sources (exec-maven-plugin). Input: AAR files listed by dependency:build-classpath in target/aars-main.txt (compile+runtime)
# and target/aars-all.txt (+test). classes.jar -> target/classes (test-only AARs -> target/test-classes); res/ + src/main/res -> one
# aapt v1 run: R for the app and each library package (compiled into target/classes) + target/app-res.apk (Robolectric loads it).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target APK=target/app-res.apk FW=/usr/share/android-framework-res/framework-res.apk
# Up to date when nothing (manifest, res, assets, AAR lists, this script) is newer than the APK.
if [ -f $APK ] && [ -z "$(find src/main/AndroidManifest.xml src/main/res src/main/assets $T/aars-*.txt tools -newer $APK 2>/dev/null)" ]; then exit 0; fi
rm -rf $T/aar-x $T/generated-sources/r && mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
MAIN=$(tr ':' '\n' < $T/aars-main.txt) S=() PKGS=()
# refresh-layout-kernel and ucrop are built against android.support: their AndroidX copies (tools/Jetify.java) replace them
J=()
for aar in $(tr ':' '\n' < $T/aars-all.txt); do
  case "$(basename "$aar")" in refresh-layout-kernel-*|ucrop-*) J+=("$aar" "$T/jetified/$(basename "$aar")");; esac
done
mkdir -p $T/jetified && java -cp "$T/jetifier/*" tools/Jetify.java "${J[@]}"
for aar in $(tr ':' '\n' < $T/aars-all.txt); do
  v=$(dirname "$aar"); a=$(dirname "$v"); d=$T/aar-x/$(basename "$(dirname "$a")")-$(basename "$aar" .aar)  # e.g. test-core-1.7.0
  src=$aar; if [ -f "$T/jetified/$(basename "$aar")" ]; then src=$T/jetified/$(basename "$aar"); fi
  unzip -qo "$src" -d "$d"
  out=$T/test-classes; if grep -qxF "$aar" <<< "$MAIN"; then out=$T/classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi; done
  if [ $out = $T/test-classes ]; then continue; fi      # androidx.test AARs: classes only
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(grep -o ' package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
# aapt v1 rejects two aapt2-era spellings in current AARs; rewrite each to its exact aapt v1 equivalent:
#   <id name="x"/> -> <item name="x" type="id"/>  (activity, lifecycle, savedstate, core-viewtree)
#   <attr format="dimension" name="android:translationX"/> in a styleable -> no format= (constraintlayout 2.2)
find $T/aar-x -path '*/res/values*' -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
# core >= 1.7 uses android:lStar (API 31), unknown to API-29 framework-res.apk: a stub "android" package (-x: id 0x01) gives it its real
# id (android.R.attr.lStar = 0x01010647) as a 2nd -I, so R keeps ColorStateListItem_android_lStar (core reads it on API 31+).
mkdir -p $T/fw-stub/res/values && echo '<manifest package="android"/>' > $T/fw-stub/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $T/fw-stub/res/values/attrs.xml
aapt package -f -x -M $T/fw-stub/AndroidManifest.xml -S $T/fw-stub/res -F $T/fw-stub.apk
A=(); if [ -d src/main/assets ]; then A=(-A src/main/assets); fi
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -I $T/fw-stub.apk -S src/main/res "${S[@]}" \
     "${A[@]}" -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $APK > $T/aapt.log 2>&1; then
  cat $T/aapt.log >&2; rm -f $APK; exit 1
fi
grep -v -e 'is beyond type entryCount' -e 'entry count inconsistent' $T/aapt.log >&2 || true   # stub-table noise only
# ~30 MB of R.java: compile once per res change here, not in every kapt/kotlinc/javac run.
javac --release 17 -nowarn -encoding UTF-8 -d $T/classes $(find $T/generated-sources/r -name '*.java')
