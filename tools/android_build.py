#!/usr/bin/env python3
"""Android build steps that Maven has no plug-in for (no Android SDK, no Gradle on this machine).

Called by pom.xml (exec-maven-plugin, phase generate-sources) as:
  android_build.py <basedir> <build directory> [steps]
steps: "all" (the default), or "sources" to copy the sources again and keep the resources built last time
(for a quicker compile while editing, with -Dandroid.steps=sources -Dmdep.skip=true). It
  1. copies src/main/java and stubs/java into target/build-src, less the files listed in build-excluded.txt;
  2. unpacks the classes of each library AAR (target/aars/main -> target/classes,
     the test-only ones in target/aars/test -> target/test-classes);
  3. copies each AAR's res/ into target/aar-res/<name>, filtered so that Debian's aapt 10 reads it;
  4. runs aapt: R.java for com.evderen.muzikna, R.txt, and target/resources.ap_;
  5. writes an R class for each library package with the final ids (what AGP does);
  6. writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.evderen.muzikna"
MAX_API = 29  # the API level of Debian's framework-res.apk

base = os.path.abspath(sys.argv[1])
target = os.path.abspath(sys.argv[2])
steps = sys.argv[3] if len(sys.argv) > 3 else "all"
src_java = os.path.join(base, "src", "main", "java")
stubs_java = os.path.join(base, "stubs", "java")  # stand-ins for what no registry serves
build_src = os.path.join(target, "build-src")


def excluded_sources():
    path = os.path.join(base, "build-excluded.txt")
    out = set()
    if os.path.exists(path) and not os.environ.get("ANDROID_BUILD_ALL_SOURCES"):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                out.add(line)
    return out


def copy_sources():
    r_classes = {}
    if os.path.isdir(build_src):
        for root, _, files in os.walk(build_src):
            if "R.java" in files and not os.path.exists(os.path.join(src_java, os.path.relpath(root, build_src), "R.java")):
                r_classes[os.path.join(root, "R.java")] = open(os.path.join(root, "R.java"), encoding="utf-8").read()
        shutil.rmtree(build_src)
    skip = excluded_sources()
    for root, _, files in list(os.walk(src_java)) + list(os.walk(stubs_java)):
        for name in files:
            full = os.path.join(root, name)
            rel = os.path.relpath(full, src_java if full.startswith(src_java) else stubs_java)
            parents = rel.split("/")[:-1]
            if rel in skip or any("/".join(parents[:i]) + "/" in skip for i in range(1, len(parents) + 1)):
                continue
            dest = os.path.join(build_src, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(full, dest)
    if steps == "sources":
        for path, text in r_classes.items():
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for jar in jars:
            data = z.read(jar)
            tmp = os.path.join(target, "tmp.jar")
            with open(tmp, "wb") as f:
                f.write(data)
            with zipfile.ZipFile(tmp) as j:
                for entry in j.namelist():
                    upper = entry.upper()
                    if entry.endswith("/") or (upper.startswith("META-INF/") and upper.endswith((".SF", ".RSA", ".DSA", ".EC"))):
                        continue
                    if upper.startswith("META-INF/") and upper.endswith("MANIFEST.MF"):
                        continue
                    out = os.path.join(dest, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, "wb") as f:
                        f.write(j.read(entry))
            os.remove(tmp)


def aar_package(z):
    try:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
    except KeyError:
        return None
    m = re.search(r'package="([^"]+)"', manifest)
    return m.group(1) if m else None


# ---------------------------------------------------------------- resource filtering for aapt 10

def folder_api(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def filter_values(text, macros):
    text = MACRO.sub("", text)
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'(<attr name="android:[A-Za-z0-9_]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[A-Za-z0-9_]+")', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r"@android:color/system_[A-Za-z0-9_]+", "#FF808080", text)
    text = re.sub(r"\?android:attr/dialogCornerRadius\b", "@dimen/abc_dialog_corner_radius_material", text)
    text = re.sub(r"\?android:attr/(lStar|dialogCornerRadius)\b", "?attr/colorControlNormal", text)
    return text


def filter_file(text, macros):
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'@id/', '@+id/', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    text = re.sub(r"@android:color/system_[A-Za-z0-9_]+", "#FF808080", text)
    return text


def values_names(text):
    names = set()
    for m in re.finditer(r"<(string|color|dimen|style|bool|integer|attr|array|string-array|integer-array|plurals|drawable|item|declare-styleable)\b([^>]*)>", text):
        tag, attrs = m.group(1), m.group(2)
        n = re.search(r'\bname="([^"]+)"', attrs)
        if not n:
            continue
        t = re.search(r'\btype="([^"]+)"', attrs)
        kind = t.group(1) if tag == "item" and t else tag
        names.add((kind, n.group(1)))
    return names


PLAIN = {"color": '<color name="{n}">#FF808080</color>', "dimen": '<dimen name="{n}">0dp</dimen>',
         "style": '<style name="{n}"/>', "bool": '<bool name="{n}">false</bool>',
         "integer": '<integer name="{n}">0</integer>', "string": '<string name="{n}"></string>'}


def filter_res(res_dir, dest):
    folders = sorted(os.listdir(res_dir))
    macros = {}
    for folder in folders:
        d = os.path.join(res_dir, folder)
        if folder.startswith("values"):
            for name in os.listdir(d):
                for m in MACRO.finditer(open(os.path.join(d, name), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    kept_values, kept_files = set(), set()
    skipped_values, skipped_files = {}, {}
    for folder in folders:
        d = os.path.join(res_dir, folder)
        if not os.path.isdir(d):
            continue
        skip = folder_api(folder) > MAX_API
        kind = folder.split("-")[0]
        for name in os.listdir(d):
            path = os.path.join(d, name)
            if folder.startswith("values"):
                text = filter_values(open(path, encoding="utf-8").read(), macros)
                if skip:
                    for n in values_names(text):
                        skipped_values.setdefault(n, True)
                    continue
                kept_values |= values_names(text)
            else:
                key = (kind, os.path.splitext(name.replace(".9.png", ".png"))[0])
                if skip:
                    skipped_files.setdefault(key, path)
                    continue
                kept_files.add(key)
            out = os.path.join(dest, folder, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if name.endswith(".xml"):
                with open(out, "w", encoding="utf-8") as f:
                    f.write(text if folder.startswith("values") else filter_file(open(path, encoding="utf-8").read(), macros))
            else:
                shutil.copy2(path, out)
    # names that only newer API folders define get a plain value (or the file itself) in the default folder
    plain = [PLAIN[k].format(n=n) for (k, n) in skipped_values if (k, n) not in kept_values and k in PLAIN]
    if plain:
        os.makedirs(os.path.join(dest, "values"), exist_ok=True)
        with open(os.path.join(dest, "values", "zz_newer_api.xml"), "w", encoding="utf-8") as f:
            f.write("<resources>\n" + "\n".join(sorted(plain)) + "\n</resources>\n")
    for key, path in skipped_files.items():
        if key in kept_files:
            continue
        out = os.path.join(dest, key[0], os.path.basename(path))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if path.endswith(".xml"):
            with open(out, "w", encoding="utf-8") as f:
                f.write(filter_file(open(path, encoding="utf-8").read(), macros))
        else:
            shutil.copy2(path, out)


# ---------------------------------------------------------------- R classes

def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, symbols, names, dest, final):
    by_type = {}
    for (kind, name) in names:
        if (kind, name) in symbols:
            by_type.setdefault(kind, []).append((name,) + symbols[(kind, name)])
    mod = "public static final" if final else "public static"
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(by_type):
        lines.append("  public static final class %s {" % kind)
        for name, jtype, value in sorted(by_type[kind]):
            if jtype == "int[]":
                value = "{" + value.strip("{} ") + "}"
            lines.append("    %s %s %s = %s;" % (mod, jtype, name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(dest, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def main():
    copy_sources()
    if steps == "sources":
        return
    aar_res_root = os.path.join(target, "aar-res")
    if os.path.isdir(aar_res_root):
        shutil.rmtree(aar_res_root)
    libraries = []  # (package, R.txt text)
    res_dirs = []
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        folder = os.path.join(target, "aars", scope)
        if not os.path.isdir(folder):
            continue
        main_names = set(os.listdir(os.path.join(target, "aars", "main"))) if scope == "test" else set()
        for name in sorted(os.listdir(folder)):
            if not name.endswith(".aar") or name in main_names:
                continue
            aar = os.path.join(folder, name)
            unpack_classes(aar, os.path.join(target, classes))
            if scope != "main":
                continue
            with zipfile.ZipFile(aar) as z:
                package = aar_package(z)
                res_entries = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
                if res_entries:
                    raw = os.path.join(target, "tmp-res", name)
                    for entry in res_entries:
                        out = os.path.join(raw, entry)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, "wb") as f:
                            f.write(z.read(entry))
                    dest = os.path.join(aar_res_root, name[:-4])
                    filter_res(os.path.join(raw, "res"), dest)
                    res_dirs.append(dest)
                if package and "R.txt" in z.namelist():
                    libraries.append((package, z.read("R.txt").decode("utf-8")))
    shutil.rmtree(os.path.join(target, "tmp-res"), ignore_errors=True)

    # aapt 10 has no "navigation" resource type: graphs are served as xml (NavInflater only calls getXml())
    app_res = os.path.join(base, "src", "main", "res")
    nav_dir = os.path.join(app_res, "navigation")
    graphs = []
    if os.path.isdir(nav_dir):
        copy = os.path.join(target, "app-res")
        shutil.rmtree(copy, ignore_errors=True)
        shutil.copytree(app_res, copy, ignore=shutil.ignore_patterns("navigation"))
        os.makedirs(os.path.join(copy, "xml"), exist_ok=True)
        for name in os.listdir(nav_dir):
            shutil.copy2(os.path.join(nav_dir, name), os.path.join(copy, "xml", name))
            graphs.append(os.path.splitext(name)[0])
        for root, _, files in os.walk(copy):
            for name in files:
                if name.endswith(".xml"):
                    path = os.path.join(root, name)
                    text = open(path, encoding="utf-8").read()
                    if "@navigation/" in text:
                        with open(path, "w", encoding="utf-8") as f:
                            f.write(text.replace("@navigation/", "@xml/"))
        app_res = copy

    symbols_dir = os.path.join(target, "r-symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK_RES,
           "-J", os.path.join(target, "r-gen"), "-F", os.path.join(target, "resources.ap_"),
           "--custom-package", APP_PACKAGE, "--output-text-symbols", symbols_dir,
           "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    os.makedirs(os.path.join(target, "r-gen"), exist_ok=True)
    subprocess.run(cmd, check=True)
    symbols = read_symbols(os.path.join(symbols_dir, "R.txt"))
    for name in graphs:
        symbols[("navigation", name)] = symbols[("xml", name)]
    write_r(APP_PACKAGE, symbols, symbols.keys(), build_src, True)
    done = {APP_PACKAGE}
    for package, text in libraries:
        if package in done:
            continue
        done.add(package)
        names = set()
        for line in text.splitlines():
            parts = line.split(" ", 3)
            if len(parts) == 4:
                names.add((parts[1], parts[2]))
        write_r(package, symbols, names, build_src, False)

    config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
