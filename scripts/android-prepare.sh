#!/usr/bin/env bash
# Makes the Android parts that Maven can't: unzips the AARs onto the class path,
# links the resources with Debian's aapt (R classes + resources.ap_), gathers the
# Kotlin sources in the build, and tells Robolectric where the resources and the
# manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
out=target/aar
gen=target/generated-sources/r
rm -rf "$gen"
mkdir -p "$out/exploded" target/classes target/test-classes "$gen"

resdirs=()
# the packages that the code imports R from, besides the manifest's
packages="com.syvetor.business:com.syvetor.main:com.syvetor.web:com.telmeno.core:com.telmeno.core.kuaishoucore:com.telmeno.core.baiducore:com.telmeno.core.bingomobicore:cn.syvetor.company.base"
explode() { # $1 aar file, $2 classes dir, $3 "res" to link its resources
    local name dir
    name=$(basename "$1" .aar)
    dir="$out/exploded/$name"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qq -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$2"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2"
    done
    if [ "${3:-}" = res ] && [ -d "$dir/res" ]; then
        # aapt v1 wants <item type="id"> where newer AARs write <id>
        find "$dir/res" -name '*.xml' -path '*values*' -exec \
            sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)">([^<]*)</id>#<item type="id" name="\1">\2</item>#g' {} +
        resdirs+=(-S "$dir/res")
        local pkg
        pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
    return 0
}

for aar in "$out"/main/*.aar; do explode "$aar" target/classes res; done
for aar in "$out"/test/*.aar; do [ -f "$aar" ] && explode "$aar" target/test-classes; done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$(tr ':' '\n' <<<"${packages#:}" | sort -u | paste -sd:)" \
    -F target/resources.ap_

# Kotlin sees src/main/java through links, less the .kt files that the pom's
# compiler excludes name
kotlin=target/kotlin-sources
rm -rf "$kotlin"
mkdir -p "$kotlin"
cp -rs "$base/src/main/java/." "$kotlin/"
sed -n -E 's#.*<exclude>(.*\.kt)</exclude>.*#\1#p' pom.xml | while read -r rel; do
    rm -f "$kotlin/$rel"
done

mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$base/target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.syvetor.vipgift
PROPS
