#!/usr/bin/env python3
"""Build step for the Android parts that Maven has no plugin for (run by exec-maven-plugin in generate-sources).

1. Unzips each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes).
2. Compiles src/main/res with the AARs' resources through Debian's aapt into R.java and resources.ap_.
3. Writes an R.java for each library package with that library's symbols and the final ids, and the
   test_config.properties through which Robolectric finds the manifest and the compiled resources.
Usage: build-android.py <target dir> <framework-res.apk>
"""
import io, os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
work = os.path.join(target, "android")
os.makedirs(work, exist_ok=True)
os.makedirs(os.path.join(target, "native"), exist_ok=True)


def aars(name):
    path = os.path.join(work, name)
    text = open(path).read().strip() if os.path.exists(path) else ""
    return [p for p in text.split(os.pathsep) if p]


def unjar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith(".class") or (not entry.endswith("/") and not entry.startswith("META-INF/")):
                jar.extract(entry, dest)


runtime = aars("aar-runtime.txt")
test_only = [a for a in aars("aar-test.txt") if a not in runtime]
libraries = []  # (manifest package, res dir, R.txt text)
for aar in runtime + test_only:
    dest = os.path.join(target, "classes" if aar in runtime else "test-classes")
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                unjar(z.read(entry), dest)
        if aar not in runtime:
            continue
        package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        rtxt = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
        res = os.path.join(work, "res", name)
        shutil.rmtree(res, ignore_errors=True)
        for entry in z.namelist():
            if entry.startswith("res/") and not entry.endswith("/"):
                out = os.path.join(res, entry[4:])
                os.makedirs(os.path.dirname(out), exist_ok=True)
                data = z.read(entry)
                if entry.endswith(".xml"):
                    text = data.decode("utf-8")
                    text = re.sub(r"<id name=", '<item type="id" name=', text)
                    text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text))
                    data = text.encode("utf-8")
                open(out, "wb").write(data)
        libraries.append((package, res if os.path.isdir(res) else None, rtxt))

# every @+id declared up front, so that a forward @id/x resolves in aapt v1
dirs = ["src/main/res"] + [r for _, r, _ in libraries if r]
ids = set()
for d in dirs:
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith(".xml"):
                ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', open(os.path.join(root, f), encoding="utf-8").read()))
gen = os.path.join(work, "ids", "values")
os.makedirs(gen, exist_ok=True)
with open(os.path.join(gen, "ids.xml"), "w") as f:
    f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")

java_out = os.path.join(target, "generated-sources", "aapt")
os.makedirs(java_out, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--min-sdk-version", "21",
       "--target-sdk-version", "29", "-M", "src/main/AndroidManifest.xml", "-I", framework,
       "-S", "src/main/res", "-S", os.path.join(work, "ids")]
for d in dirs[1:]:
    cmd += ["-S", d]
cmd += ["-J", java_out, "--output-text-symbols", work, "-F", os.path.join(work, "resources.ap_")]
subprocess.run(cmd, check=True)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.galvedex.busrodaegu\n"
            % (os.path.abspath("src/main/AndroidManifest.xml"), os.path.abspath(os.path.join(work, "resources.ap_"))))

final = {}
for line in open(os.path.join(work, "R.txt")):
    kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
    final[(rtype, name)] = (kind, value)
for package, _, rtxt in libraries:
    types = {}
    for line in rtxt.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            types.setdefault(parts[1], []).append(parts[2])
    if not types:
        continue
    out = os.path.join(java_out, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for rtype, names in sorted(types.items()):
            f.write("    public static final class %s {\n" % rtype)
            for name in names:
                kind, value = final[(rtype, name)]
                f.write("        public static final %s %s = %s;\n" % (kind, name, value))
            f.write("    }\n")
        f.write("}\n")
