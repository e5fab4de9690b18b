"""Writes an R class for each library package (AAR folders on stdin): the symbols listed in the
AAR's R.txt, with the values of the app's own link (aapt's R.txt, argv[1]), under argv[2]."""
import os, re, sys

app_r, out = sys.argv[1], sys.argv[2]
values = {}
for line in open(app_r):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    values[(typ, name)] = (kind, value)

packages = {}
for folder in sys.stdin.read().split():
    r_txt = os.path.join(folder, "R.txt")
    manifest = os.path.join(folder, "AndroidManifest.xml")
    if not os.path.isfile(r_txt) or not os.path.getsize(r_txt) or not os.path.isfile(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    symbols = packages.setdefault(package, {})
    for line in open(r_txt):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in values:
            symbols.setdefault(parts[1], set()).add(parts[2])

for package, symbols in packages.items():
    if package == "com.lornemex.studentsms":
        continue
    lines = ["package %s;" % package, "", "public final class R {"]
    for typ in sorted(symbols):
        lines.append("  public static final class %s {" % typ)
        for name in sorted(symbols[typ]):
            kind, value = values[(typ, name)]
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(out, package.replace(".", "/"))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")
