#!/usr/bin/env bash
# Android side of the Maven build, run by exec-maven-plugin at generate-sources:
#  1. unpacks every AAR that maven-dependency-plugin copied (transitively, repository layout) to
#     <build>/aar-files/main (compile+runtime scope) and <build>/aar-files/test (test scope);
#  2. extracts each AAR's classes.jar and libs/*.jar into <classes> resp. <test-classes>, which
#     kotlinc, javac and surefire already have on their class paths;
#  3. runs Debian's aapt2 (the pom's default) or aapt v1 over src/main/res + every main AAR's res/: R.java for
#     the app package and for each library package that has resources (--extra-packages), and the
#     binary resources apk <build>/android/resources.ap_;
#  4. writes Robolectric's build-system config <test-classes>/com/android/tools/test_config.properties.
#
# usage: aapt.sh <basedir> <build-dir> <classes-dir> <test-classes-dir>
# env:   AAPT                   aapt (default) or aapt2, or a path to either
#        ANDROID_FRAMEWORK_RES  default /usr/share/android-framework-res/framework-res.apk (API 29)
set -euo pipefail

basedir=$1
target=$2
classes=$3
testclasses=$4
aapt_bin=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

manifest=$basedir/src/main/AndroidManifest.xml
gen=$target/generated-sources/r
out=$target/android

for tool in "$aapt_bin" unzip; do
  command -v "$tool" >/dev/null 2>&1 || {
    echo "aapt.sh: '$tool' not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "aapt.sh: $framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# AARs are built with aapt2, whose values syntax aapt v1 rejects in two ways; rewrite in place:
#   <id name="x"/>                        -> <item type="id" name="x"/>
#   <attr format="f" name="android:x"/>   -> <attr name="android:x"/>   (framework attr re-declared)
fix_values_for_aapt1() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}

# unpack_aars <copied-aar-dir> <unpack-dir> <classes-dest>
# Unpacked dirs are named after group/artifact/version, so one is reused until that version goes away.
unpack_aars() {
  local src=$1 dst=$2 dest_classes=$3 aar rel dir jar stamp services=$2.services
  local -A current=()
  mkdir -p "$dst" "$dest_classes"
  rm -rf "$services"
  [ -d "$src" ] || return 0
  while IFS= read -r aar; do
    rel=${aar#"$src"/}
    dir=$dst/${rel%.aar}
    current[$dir]=1
    if [ ! -f "$dir/.unpacked" ] || [[ $rel == *-SNAPSHOT* ]]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      fix_values_for_aapt1 "$dir"
      touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$dest_classes"
      # service files of the same name would overwrite each other: collect and concatenate them
      unzip -Z1 "$jar" | grep '^META-INF/services/[^/]\+$' | while IFS= read -r svc; do
        mkdir -p "$services"; unzip -p "$jar" "$svc" >> "$services/${svc##*/}"; echo >> "$services/${svc##*/}"
      done || true
    done
  done < <(find "$src" -name '*.aar' | LC_ALL=C sort)
  if [ -d "$services" ]; then
    mkdir -p "$dest_classes/META-INF/services"; cp "$services"/* "$dest_classes/META-INF/services/"
  fi
  # a class directory must not look like a module; the jar plugin writes its own manifest
  rm -f "$dest_classes/module-info.class" "$dest_classes/META-INF/MANIFEST.MF"
  # forget AARs that are no longer dependencies (a version change without 'mvn clean'), and the
  # copies, so that the next build copies the current set afresh
  while IFS= read -r stamp; do
    [ -n "${current[${stamp%/.unpacked}]+x}" ] || rm -rf "${stamp%/.unpacked}"
  done < <(find "$dst" -name .unpacked)
  find "$dst" -mindepth 1 -type d -empty -delete
  rm -rf "$src"
}

unpack_aars "$target/aar-files/main" "$target/aars/main" "$classes"
unpack_aars "$target/aar-files/test" "$target/aars/test" "$testclasses"

mkdir -p "$out"
app_pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)

# Resource directories, highest priority first: the app, then the libraries.
res_dirs=()
[ -d "$basedir/src/main/res" ] && res_dirs+=("$basedir/src/main/res")
asset_args=()
[ -d "$basedir/src/main/assets" ] && asset_args+=(-A "$basedir/src/main/assets")
pkgs=()
if [ -d "$target/aars/main" ]; then
  while IFS= read -r lib_manifest; do
    dir=${lib_manifest%/AndroidManifest.xml}
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=("$dir/res"); fi
    if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then asset_args+=(-A "$dir/assets"); fi
    # a library needs its own R class when it declares resources (non-empty R.txt)
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib_manifest" | head -n1)
      if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
    fi
  done < <(find "$target/aars/main" -name AndroidManifest.xml | LC_ALL=C sort)
fi
# the app's own code also imports R under other package names (unnamed.R, com.sdk.cp.R, ...): give each one
# the same R, unless the tree holds that R itself
while IFS= read -r pkg; do
  dir=${pkg//.//}
  [ -f "$basedir/src/main/java/$dir/R.java" ] || [ -f "$basedir/stubs/src/main/java/$dir/R.java" ] || pkgs+=("$pkg")
done < <(grep -rhoE --include='*.kt' --include='*.java' \
    -e '^import [a-z][A-Za-z0-9_.]*\.R;?[[:space:]]*$' \
    -e '\b([a-z][A-Za-z0-9_]*\.)+R\.(anim|array|attr|bool|color|dimen|drawable|font|id|integer|layout|menu|mipmap|raw|string|style|styleable|xml)\b' \
    "$basedir/src/main/java" "$basedir/stubs/src/main/java" 2>/dev/null \
  | sed -E 's/^import //; s/;?[[:space:]]*$//; s/\.R(\..*)?$//' | grep -vx -e android -e "$app_pkg" | LC_ALL=C sort -u)
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)")
fi

rm -rf "$gen"
mkdir -p "$gen" "$testclasses/com/android/tools"

if [ "$(basename "$aapt_bin")" = aapt2 ]; then
  # aapt2: compile each res dir to a flat zip (libraries cached), link them as overlays,
  # lowest priority first, so the app (last) wins.
  mkdir -p "$out/flat"
  overlays=()
  for ((i = ${#res_dirs[@]} - 1; i >= 0; i--)); do
    d=${res_dirs[i]}
    if [ "$d" = "$basedir/src/main/res" ]; then
      flat=$out/flat/app.zip; rm -f "$flat"
    else
      flat=$out/flat/$(echo "${d#"$target"/aars/main/}" | tr '/' '_').zip
    fi
    [ -f "$flat" ] || "$aapt_bin" compile --dir "$d" -o "$flat"
    overlays+=(-R "$flat")
  done
  set -x
  "$aapt_bin" link --auto-add-overlay \
    --manifest "$manifest" \
    -I "$framework" \
    "${overlays[@]}" \
    ${asset_args[@]+"${asset_args[@]}"} \
    --java "$gen" \
    ${extra[@]+"${extra[@]}"} \
    --output-text-symbols "$out/R.txt" \
    -o "$out/resources.ap_"
  { set +x; } 2>/dev/null
else
  # aapt v1 rejects forward references (@id/x before the @+id/x that defines it), which aapt2 and
  # AAR layouts allow: declare every id used anywhere up front, as the lowest-priority overlay.
  mkdir -p "$out/ids-res/values"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    for d in "${res_dirs[@]}"; do
      grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$d" --include='*.xml' || true
    done | sed -E 's#^@\+?id/##' | LC_ALL=C sort -u | sed 's#.*#  <item type="id" name="&"/>#'
    echo '</resources>'
  } > "$out/ids-res/values/ids.xml"
  res_args=()
  for d in "${res_dirs[@]}" "$out/ids-res"; do res_args+=(-S "$d"); done
  # the first -S wins, later ones are overlays; --auto-add-overlay lets them add new resources
  set -x
  "$aapt_bin" package -f -m --auto-add-overlay \
    -M "$manifest" \
    -I "$framework" \
    "${res_args[@]}" \
    ${asset_args[@]+"${asset_args[@]}"} \
    -J "$gen" \
    ${extra[@]+"${extra[@]}"} \
    --output-text-symbols "$out" \
    -F "$out/resources.ap_"
  { set +x; } 2>/dev/null
fi

cp "$manifest" "$out/AndroidManifest.xml"
mkdir -p "$out/assets"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$out/AndroidManifest.xml
android_merged_assets=$out/assets
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "aapt.sh: $(basename "$aapt_bin"): R.java for $app_pkg + ${#pkgs[@]} more packages from $(find "$target/aars/main" -name .unpacked 2>/dev/null | wc -l) AARs; $out/resources.ap_"
