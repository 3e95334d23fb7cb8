#!/usr/bin/env bash
# Links the app's resources with those of its AARs through Debian's aapt (called by the pom in
# generate-sources). It puts each AAR's classes on the class path (target/classes, or
# target/aar-test-classes for the test-only AARs), writes R for the app, for each package whose R the
# code imports and for each AAR's own package, copies R to R2 where ButterKnife's twin is imported,
# and writes the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
gen=$target/generated-sources/r
fresh=$target/r-fresh
mkdir -p "$target/classes" "$target/aar-test-classes" "$gen"
rm -rf "$fresh" && mkdir -p "$fresh"

unpack_aars() { # folder of .aar files: each is unpacked into a folder of its name, once
    local file
    for file in "$1"/*.aar; do
        [ -f "$file" ] && [ ! -d "${file%.aar}" ] || continue
        mkdir -p "${file%.aar}" && (cd "${file%.aar}" && jar xf "../$(basename "$file")")
    done
}
unpack_classes() { # aar folder, destination; once per destination
    local jar stamp="$2/.unpacked-$(basename "$1")"
    [ -f "$stamp" ] && return
    for jar in "$1"/classes.jar "$1"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$2" && jar xf "$OLDPWD/$jar")
    done
    rm -rf "$2/META-INF"
    touch "$stamp"
}

unpack_aars "$target/aar"
unpack_aars "$target/aar-test"
res_dirs=(-S src/main/res)
packages=(com.torvavel.bottom com.selrovel.core com.torvavel.press.biz.core com.torvavel.press.detail.page
          com.torvavel.press.home com.torvavel.press.launcher com.torvavel.press.observe
          com.torvavel.press.push com.torvavel.press.report com.torvavel.press.user.center)
for aar in "$target"/aar/*/; do
    unpack_classes "$aar" "$target/classes"
    [ -d "$aar/res" ] && res_dirs+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && [ -f "$aar/R.txt" ] && [ -s "$aar/R.txt" ] && packages+=("$package")
done
for aar in "$target"/aar-test/*/; do
    unpack_classes "$aar" "$target/aar-test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}" \
    "${res_dirs[@]}" "${assets[@]}" -J "$fresh" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

for r2 in com/torvavel/press/detail/page com/torvavel/press/home com/torvavel/press/launcher \
          com/torvavel/press/observe com/torvavel/press/report com/torvavel/press/user/center; do
    sed 's/^public final class R {/public final class R2 {/' "$fresh/$r2/R.java" > "$fresh/$r2/R2.java"
done
# Only changed R files are replaced, so an unchanged build compiles nothing again.
(cd "$fresh" && find . -name '*.java') | while read -r file; do
    cmp -s "$fresh/$file" "$gen/$file" || { mkdir -p "$(dirname "$gen/$file")" && cp "$fresh/$file" "$gen/$file"; }
done
