#!/usr/bin/env bash
# Compiles src/main/res + every unpacked AAR's res with Debian's aapt (aapt1) into a resource APK,
# generates R.java for AAR packages (+ extra project packages), puts AAR classes on the class path
# (unzipped into target/classes), and writes Robolectric's com/android/tools/test_config.properties.
# usage: aapt-res.sh <basedir> <builddir> <extra:project:packages> <android-all.jar>
set -euo pipefail
BASE=$1; OUT=$2; EXTRA=${3:-}; ANDROID_ALL=${4:-}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
AARS=$OUT/aar; GEN=$OUT/generated-sources/aapt; APK=$OUT/resources.ap_
MANIFEST=$BASE/src/main/AndroidManifest.xml; RES=$BASE/src/main/res
mkdir -p "$OUT/classes" "$GEN"
stamp=$OUT/aapt.stamp
# inputs: the resources, manifest, assets, AARs, these tools and the checked-in R classes (their ids are pinned)
if [ -f "$stamp" ] && [ -z "$(find "$RES" "$MANIFEST" "$OUT/aar-files" "$BASE/tools" "$BASE/src/main/assets" -newer "$stamp" 2>/dev/null;
                             find "$BASE/src/main/java" -name R.java -newer "$stamp")" ]; then
  echo "aapt-res: up to date"; exit 0
fi
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2"; (cd "$2" && jar xf "$1"); fi; }
rm -rf "$AARS"; mkdir -p "$AARS"
S=(); P=()
for a in "$OUT"/aar-files/*.aar; do
  d=$AARS/$(basename "$a" .aar); unz "$a" "$d"
  # 1. classes: AAR classes.jar and libs/*.jar -> target/classes (on every class path Maven builds)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unz "$j" "$OUT/classes"
  done
  # 2. resources, with aapt1 fix-ups (idempotent)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e \
      's/<id name=/<item type="id" name=/g;
       s{<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
       s/<attr( [^>]*?)? format="[^"]*"( [^>]*?)? name="android:/<attr$1$2 name="android:/g;
       s/<attr( [^>]*?)?name="(android:[^"]*)"( [^>]*?)? format="[^"]*"/<attr$1name="$2"$3/g'
    perl "$BASE/tools/aapt-macros.pl" "$d/res"
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
    S+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # no R for packages that have a checked-in R.java
    [ -n "$pkg" ] && [ ! -f "$BASE/src/main/java/${pkg//.//}/R.java" ] && P+=("$pkg")
  fi
done
[ -n "$EXTRA" ] && P+=(${EXTRA//:/ })
# public.xml: the checked-in R classes' ids, and one pin of every other type above attr (aapt1 needs attr first)
PINS=$OUT/aapt-pins; rm -rf "$PINS"
python3 "$BASE/tools/r-pins.py" "$BASE" "$PINS" "$AARS"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
[ -f "$OUT/android-ext.apk" ] || bash "$BASE/tools/android-ext.sh" "$ANDROID_ALL" "$OUT"
EP=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M "$MANIFEST" -S "$RES" -S "$PINS" "${S[@]}" "${ASSETS[@]}" \
  -I "$FW" -I "$OUT/android-ext.apk" -J "$GEN" -F "$APK" ${EP:+--extra-packages "$EP"} > "$OUT/aapt.log" 2>&1 \
  || { grep -v 'ResourceType W\|Package not found' "$OUT/aapt.log" >&2; exit 1; }   # aapt.log: thousands of harmless warnings
# drop generated R/Manifest classes that a checked-in R.java replaces (e.g. the manifest package's)
( cd "$GEN" && find . -name R.java | while read -r f; do [ -f "$BASE/src/main/java/$f" ] && rm "$f"; done ) || true
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_custom_package=$PKG
P
touch "$stamp"
echo "aapt-res: $(find "$GEN" -name R.java | wc -l) R classes generated, $APK"
