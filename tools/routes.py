#!/usr/bin/env python3
"""Writes the app's route table from the @Route annotations of the sources in the build.

Usage: routes.py SRC_DIR OUT_DIR
ARouter's runtime finds its route classes by scanning dex files (or through code its Gradle plugin
adds); neither exists here. This step reads every `@Route(path = "...")` in SRC_DIR and writes
OUT_DIR/app/router/RouteTable.java, which puts each path with its class into a map;
app.router.RouteRegistry hands the map to ARouter at start.
"""
import os, re, sys

src, out = sys.argv[1], sys.argv[2]
ROUTE = re.compile(r'@Route\s*\(\s*path\s*=\s*"([^"]+)"[^)]*\)\s*(?:(?://[^\n]*|@\w+(?:\([^)]*\))?)\s*)*'
                   r'(?:(?:public|internal|open|final|abstract|private)\s+)*class\s+(\w+)')
PACKAGE = re.compile(r'^\s*package\s+([\w.]+)', re.M)
routes = []
for d, _, files in os.walk(src):
    for f in sorted(files):
        if not f.endswith((".kt", ".java")):
            continue
        text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
        if "@Route" not in text:
            continue
        pkg = PACKAGE.search(text)
        for path, name in ROUTE.findall(text):
            routes.append((path, (pkg.group(1) + "." if pkg else "") + name))
routes.sort()
os.makedirs(os.path.join(out, "app", "router"), exist_ok=True)
with open(os.path.join(out, "app", "router", "RouteTable.java"), "w") as w:
    w.write("package app.router;\n\n/** Written by tools/routes.py: the @Route classes of this build by path. */\n")
    w.write("final class RouteTable {\n\n  static void loadInto(java.util.Map<String, Class<?>> routes) {\n")
    for path, cls in routes:
        w.write('    routes.put("%s", %s.class);\n' % (path, cls))
    w.write("  }\n}\n")
