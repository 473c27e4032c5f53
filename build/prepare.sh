#!/usr/bin/env bash
# Build step run by Maven (antrun) before compiling:
# 1. unzips each AAR's classes into target/classes (Maven puts no AAR on a class path),
# 2. links src/main/res with the AARs' resources through Debian's aapt, making R and resources.ap_,
# 3. writes the config Robolectric reads the linked resources from,
# 4. stages the sources of src/main/java minus out-of-build.txt into target/staged-src.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
mkdir -p "$t/classes" "$t/aar-res" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

pkgs=() ; resargs=()
for aar in "$t"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$t/aar-res/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$t/classes" -x 'META-INF/*'; fi
    done
    # aapt v1 rejects <id name=".."/> in values: rewrite to <item type="id" .../>
    if [ -d "$dir/res" ]; then
      { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
      # nor an @id that the same layout declares further down, nor a format given again to a framework attr
      find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
      find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    fi
  fi
  # the old support library's resources are androidx core's under the same names: its classes are enough
  case "$name" in support-compat-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resargs+=(-S "$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then resargs+=(-A "$dir/assets"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resargs[@]}" \
  ${extra:+--extra-packages "$extra"} $( [ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" -J "$t/generated-sources/r"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=belvitec.engVarta.app
PROPS

rm -rf "$t/staged-src"; mkdir -p "$t/staged-src"
(cd "$root/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$t/all-sources.txt"
grep -v '^\s*$' "$root/out-of-build.txt" | sort > "$t/out-sorted.txt" || true
comm -23 "$t/all-sources.txt" "$t/out-sorted.txt" > "$t/in-build.txt"
(cd "$root/src/main/java" && tar -cf - -T "$t/in-build.txt") | (cd "$t/staged-src" && tar -xf -)
