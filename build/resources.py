#!/usr/bin/env python3
"""Unpacks the Android libraries' classes into target/lib-classes (kapt's class path) and
target/classes (the compilers' and tests'), packages src/main/res with their res
through Debian's aapt, writes R for the app and every library package, and tells Robolectric where
the packaged resources are."""
import glob, os, re, shutil, subprocess, sys, zipfile

target = sys.argv[1]
classes = f"{target}/lib-classes"


def extract_classes(archive):
    with zipfile.ZipFile(archive) as z:
        for entry in z.namelist():
            if not (entry.startswith("META-INF/versions/") or entry in ("module-info.class", "META-INF/MANIFEST.MF")):
                z.extract(entry, classes)


def unshade(jar, out):
    """Maven's Kotlin compiler is not the embeddable one that the published parcelize plugin is built for."""
    old, new = b"org/jetbrains/kotlin/com/intellij", b"com/intellij"
    with zipfile.ZipFile(jar) as src, zipfile.ZipFile(out, "w") as dst:
        for entry in src.infolist():
            data = src.read(entry)
            if entry.filename.endswith(".class"):
                data = unshade_class(data, old, new)
            dst.writestr(entry, data)


def unshade_class(data, old, new):
    count = int.from_bytes(data[8:10], "big")
    out, i, index = bytearray(data[:10]), 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length].replace(old, new).replace(old.replace(b"/", b"."), new.replace(b"/", b"."))
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


if not os.path.exists(f"{target}/plugins/parcelize.jar"):
    unshade(glob.glob(f"{target}/plugins/kotlin-parcelize-compiler*.jar")[0], f"{target}/plugins/parcelize.jar")

os.makedirs(f"{target}/aar", exist_ok=True)
fresh = False
for lib in sorted(glob.glob(f"{target}/libs/*")):
    done = f"{target}/aar/{os.path.basename(lib)}.done"
    if os.path.exists(done):
        continue
    fresh = True
    if lib.endswith(".jar"):
        extract_classes(lib)
    else:
        unpacked = f"{target}/aar/{os.path.basename(lib)[:-4]}"
        with zipfile.ZipFile(lib) as z:
            z.extractall(unpacked)
        for jar in [f"{unpacked}/classes.jar"] + glob.glob(f"{unpacked}/libs/*.jar"):
            if os.path.exists(jar):
                extract_classes(jar)
    open(done, "w").close()
if fresh or not os.path.exists(f"{target}/classes/androidx"):
    shutil.copytree(classes, f"{target}/classes", dirs_exist_ok=True)
aars = sorted(d for d in glob.glob(f"{target}/aar/*") if os.path.isdir(f"{d}/res"))
res_copy = f"{target}/aar-res"
shutil.rmtree(res_copy, ignore_errors=True)
packages = []


def rewrite_values(text):
    # aapt 10 knows no <id> tag, no attribute newer than API 29 and no format on android: attrs.
    text = re.sub(r'<id ([^>]*?)/>', r'<item type="id" \1/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'(<attr[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'(<attr[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]*")', r'\1\2', text)

    def dedupe(m):
        seen, out = set(), []
        for line in re.split(r'(?<=>)', m.group(0)):
            key = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if key and key.group(1) in seen:
                continue
            if key:
                seen.add(key.group(1))
            out.append(line)
        return ''.join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


for aar in aars:
    name = os.path.basename(aar)
    shutil.copytree(f"{aar}/res", f"{res_copy}/{name}")
    for path in glob.glob(f"{res_copy}/{name}/*/*.xml"):
        folder = os.path.basename(os.path.dirname(path))
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if folder.startswith("values"):
            text = rewrite_values(text)
        elif folder.startswith("layout"):
            text = text.replace('"@id/', '"@+id/')
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)
    with open(f"{aar}/AndroidManifest.xml", encoding="utf-8") as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

r_dir = f"{target}/generated-sources/r"
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
# aapt 10 knows no navigation folder: the graphs are packaged as xml and R.navigation points at them.
nav_res = f"{target}/nav-res"
shutil.rmtree(nav_res, ignore_errors=True)
graphs = glob.glob("src/main/res/navigation/*.xml")
main_res = "src/main/res"
if graphs:
    main_res = f"{target}/main-res"
    shutil.rmtree(main_res, ignore_errors=True)
    shutil.copytree("src/main/res", main_res, ignore=shutil.ignore_patterns("navigation"))
    os.makedirs(f"{main_res}/xml", exist_ok=True)
    for graph in graphs:
        shutil.copy(graph, f"{main_res}/xml/")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
       "-J", r_dir, "-F", f"{target}/resources.ap_", "--extra-packages", ":".join(sorted(set(packages))),
       "-S", main_res]
for aar in aars:
    cmd += ["-S", f"{res_copy}/{os.path.basename(aar)}"]
if os.path.isdir("src/main/assets"):
    cmd += ["-A", "src/main/assets"]
subprocess.run(cmd, check=True)

app_r = f"{r_dir}/co/meldelia/mojitto/R.java"
with open(app_r, encoding="utf-8") as f:
    text = f.read()
names = [os.path.basename(g)[:-4] for g in graphs]
navigation = "".join(f"        public static final int {n} = xml.{n};\n" for n in names)
text = text[:text.rindex("}")] + f"    public static final class navigation {{\n{navigation}    }}\n}}\n"
with open(app_r, "w", encoding="utf-8") as f:
    f.write(text)

# core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar.
for path in glob.glob(f"{r_dir}/**/R.java", recursive=True):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    text = re.sub(r'(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)',
                  r'\1 public static final int ColorStateListItem_android_lStar=\2;', text)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)

config = f"{target}/test-classes/com/android/tools"
os.makedirs(config, exist_ok=True)
with open(f"{config}/test_config.properties", "w") as f:
    f.write(f"android_resource_apk={os.path.abspath(target)}/resources.ap_\n"
            f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n"
            "android_custom_package=co.meldelia.mojitto\n")
