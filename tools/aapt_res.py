#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt (v1) and writes the R classes.

Usage: aapt_res.py APP_DIR AAR_DIR OUT_DIR
Each AAR's res/ is copied into OUT_DIR/aar-res with the few rewrites aapt v1 needs for
newer library resources, then aapt links src/main/res over them against Debian's
framework-res.apk, writes R.java for the app's R packages and each library package,
the binary resources that Robolectric loads, and Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys

APP_R_PACKAGES = ["com.frame.plank", "com.frame.book", "com.frame.mine", "com.frame.home", "com.book.find",
                  "com.frame.fengshen", "com.book.tts", "com.base.durian.soon", "com.frame.jpush",
                  "com.jaredrummler.android.colorpicker2", "me.wcy.datepicker", "com.frame.test.eggs"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

app, aars, out = (os.path.abspath(a) for a in sys.argv[1:4])
manifest = os.path.join(app, "src/main/AndroidManifest.xml")
res_root = os.path.join(out, "aar-res")
shutil.rmtree(res_root, ignore_errors=True)


def dedupe_styleable(m):
    seen, parts = set(), []
    for a in re.finditer(r"<attr\b[^>]*?(/>|>.*?</attr>)|[^<]+|<[^>]*>", m.group(2), re.S):
        text = a.group(0)
        if text.startswith("<attr"):
            name = re.search(r'name="([^"]+)"', text).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                text = '<attr name="%s"/>' % name
        parts.append(text)
    return m.group(1) + "".join(parts) + "</declare-styleable>"


def fix_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return re.sub(r"(<declare-styleable[^>]*>)(.*?)</declare-styleable>", dedupe_styleable, text, flags=re.S)


packages, res_dirs = [], []
for name in sorted(os.listdir(aars)):
    src = os.path.join(aars, name, "res")
    rtxt = os.path.join(aars, name, "R.txt")
    if not os.path.isdir(src):
        continue
    dst = os.path.join(res_root, name)
    for root, _, files in os.walk(src):
        for f in files:
            s = os.path.join(root, f)
            d = os.path.join(dst, os.path.relpath(s, src))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if f.endswith(".xml"):
                text = open(s, encoding="utf-8").read()
                if os.path.basename(root).startswith("values"):
                    text = fix_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                open(d, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(s, d)
    res_dirs.append(dst)
    if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
        m = re.search(r'package="([^"]+)"', open(os.path.join(aars, name, "AndroidManifest.xml")).read())
        packages.append(m.group(1))

gen = os.path.join(out, "generated-sources/r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(out, "res/resources.ap_")
os.makedirs(os.path.dirname(apk), exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
       "-I", FRAMEWORK, "-J", gen, "-F", apk, "-S", os.path.join(app, "src/main/res")]
assets = os.path.join(app, "src/main/assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["--extra-packages", ":".join(APP_R_PACKAGES + packages)]
r = subprocess.run(cmd)
if r.returncode:
    sys.exit(r.returncode)

conf = os.path.join(out, "test-classes/com/android/tools/test_config.properties")
os.makedirs(os.path.dirname(conf), exist_ok=True)
with open(conf, "w") as f:
    f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.ixrodex.book\n"
            % (apk, manifest))
