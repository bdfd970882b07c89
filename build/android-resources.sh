#!/usr/bin/env bash
# Turns the AAR dependencies and src/main/res into what javac and Robolectric need:
# AAR classes unpacked into the class folders, the R classes from Debian's aapt, the
# resources apk and Robolectric's test_config.properties. Called by Maven (generate-sources).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
android=$target/android
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$android/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

split() { tr ':' '\n' < "$1"; echo; }
mapfile -t main_aars < <(split "$android/main-aars.txt" | sed '/^$/d')
mapfile -t all_aars < <(split "$android/all-aars.txt" | sed '/^$/d')

# aapt 1 cannot read some newer resource forms: rewrite them the way it can.
patch_res() {
    local res=$1
    rm -rf "$res"/*-v3[0-9] "$res"/*-v3[0-9]-* 2>/dev/null || true
    find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;
        s{<attr format="[^"]*" (name="android:[^"]+")}{<attr $1}g;
        s{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item type="dimen" name="$1" format="fraction">$2</item>}g;'
}

unpack() {  # aar, class folder
    local aar=$1 classes=$2 name dir
    name=$(basename "$aar" .aar)
    dir=$android/aars/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -d "$dir/res" ] && patch_res "$dir/res"
        touch "$dir/.done"
    fi
    if [ ! -f "$classes/.aar-$name" ]; then
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        touch "$classes/.aar-$name"
    fi
}

declare -A is_main=()
for aar in "${main_aars[@]}"; do is_main[$aar]=1; unpack "$aar" "$target/classes"; done
for aar in "${all_aars[@]}"; do [ -n "${is_main[$aar]:-}" ] || unpack "$aar" "$target/test-classes"; done

# Every @+id/ of all resources, declared up front: AAR layouts use @id/x before its @+id/x.
res_dirs=("$base/src/main/res")
for aar in "${main_aars[@]}"; do
    d=$android/aars/$(basename "$aar" .aar)/res
    [ -d "$d" ] && res_dirs+=("$d")
done
ids=$android/ids/values
mkdir -p "$ids"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_dirs[@]}" | sed 's|@+id/||' | sort -u | sed 's|.*|    <item type="id" name="&"/>|'
    echo '</resources>'
} > "$ids/ids.xml"

args=(package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml")
for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
args+=(-S "$android/ids")
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt "${args[@]}" -I "$framework" -J "$gen" -F "$android/resources.ap_"

# The app R keeps final ids (switch on R.id works); its nested classes are made open so that
# each library package's R can extend them and see the same ids.
app_r=$gen/com/tz/galaxy/R.java
perl -pi -e 's/public static final class (\w+) \{/public static class $1 {/' "$app_r"
classes=$(grep -oE 'public static class \w+' "$app_r" | awk '{print $4}')
packages="com.kotlin.core.fastbase com.example.common"
for aar in "${main_aars[@]}"; do
    m=$android/aars/$(basename "$aar" .aar)/AndroidManifest.xml
    [ -f "$m" ] && packages="$packages $(grep -oE 'package="[^"]+"' "$m" | head -1 | cut -d'"' -f2)"
done
for p in $(echo "$packages" | tr ' ' '\n' | sort -u); do
    [ "$p" = com.tz.galaxy ] && continue
    dir=$gen/$(echo "$p" | tr . /)
    mkdir -p "$dir"
    {
        echo "package $p;"
        echo
        echo "public final class R {"
        for c in $classes; do echo "    public static class $c extends com.tz.galaxy.R.$c {}"; done
        echo "}"
    } > "$dir/R.java"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$android/resources.ap_
PROPS
