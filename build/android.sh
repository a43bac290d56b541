#!/bin/bash
# Run by pom.xml in generate-sources. Maven copies the AARs to target/aar-files but puts none of them on a
# class path: this unpacks each one, adds its classes.jar (and libs/*.jar) to target/classes, and runs
# Debian's aapt over the app's res/ and every AAR's res/ to make R (final ids) and target/resources.ap_,
# the packed resources that Robolectric loads. Usage: build/android.sh TARGET_DIR
set -euo pipefail
target=$1
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r"
res=()
for f in "$target"/aar-files/*.aar; do
    d=$aars/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' || [ $? -eq 11 ]
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$target/classes" -x 'META-INF/*'; fi
        done
    fi
    case $(basename "$d") in monitor-*|espresso-*) continue;; esac
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.constraintlayout.widget:androidx.core:androidx.recyclerview:com.bumptech.glide:com.makeramen.roundedimageview:com.blankj.utilcode:com.tencent.bugly.beta:com.flyco.tablayout:com.hyphenate.easeui
# Where Robolectric finds the manifest and the packed resources.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cn.priteno.wisdomsite
PROPS
