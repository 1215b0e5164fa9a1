#!/usr/bin/env python3
"""Writes the aapt pins (public.xml + ids.xml) that keep the checked-in R classes' ids.

usage: r-pins.py <basedir> <pins-res-dir> <unpacked-aar-dir>

Every field of a checked-in R class (src/main/java/**/R.java) whose resource exists, in src/main/res or in an
AAR's res, is pinned at the class's value, so the ids can't drift from the checked-in R classes. Pinned ids are
also declared (aapt1 counts an id made only by "@+id" in a layout as undefined). aapt1 aborts unless `attr`
has the lowest type id, so every other type present is pinned once above it, at a type id no checked-in R
class uses.
"""
import glob
import os
import re
import sys
import xml.etree.ElementTree as ET

BASE, PINS, AARS = sys.argv[1:4]
RES = os.path.join(BASE, "src/main/res")
VALUE_TAGS = {"string-array": "array", "integer-array": "array", "array": "array", "declare-styleable": "styleable"}


def checked_in_fields():
    fields = {}
    for path in glob.glob(os.path.join(BASE, "src/main/java/**/R.java"), recursive=True):
        kind = None
        for line in open(path, encoding="utf-8"):
            m = re.search(r"class (\w+) \{", line)
            if m and m.group(1) != "R":
                kind = m.group(1)
            m = re.search(r"static (?:final )?int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
            if m and kind and kind != "styleable":
                key, value = (kind, m.group(1)), int(m.group(2), 0)
                if fields.setdefault(key, value) != value:
                    sys.exit(f"r-pins: {kind}/{key[1]} has two values in the checked-in R classes")
    return fields


def res_resources(res, found):
    """Adds (type, R field name) -> name as written, for every resource defined in one res folder."""
    for folder in glob.glob(os.path.join(res, "*")):
        kind = os.path.basename(folder).split("-")[0]
        for f in glob.glob(os.path.join(folder, "*")):
            if kind != "values":
                name = os.path.basename(f).split(".")[0]
                found[(kind, name)] = name
            if not f.endswith(".xml"):
                continue
            text = open(f, encoding="utf-8").read()
            found.update((("id", n), n) for n in re.findall(r"@\+id/(\w+)", text))
            if kind != "values":
                continue
            for el in ET.fromstring(text).iter():
                name = el.get("name")
                if not name or el.tag in ("resources", "public", "enum", "flag") or name.startswith("android:"):
                    continue
                if el.tag == "item":
                    kind_here = el.get("type")
                else:
                    kind_here = VALUE_TAGS.get(el.tag, el.tag)
                if kind_here:
                    found[(kind_here, re.sub(r"[.:-]", "_", name))] = name


def main():
    fields = checked_in_fields()
    existing = {}
    for res in [RES] + glob.glob(os.path.join(AARS, "*", "res")):
        res_resources(res, existing)
    pins = {key: value for key, value in fields.items() if key in existing}
    type_ids = {}
    for (kind, _), value in pins.items():
        type_ids[kind] = (value >> 16) & 0xFF
    checked_in_types = {kind: (value >> 16) & 0xFF for (kind, _), value in fields.items()}
    reserved = set(checked_in_types.values())
    attr = type_ids.get("attr", 0x04)
    if any(t <= attr for k, t in type_ids.items() if k != "attr"):
        sys.exit("r-pins: a checked-in R type lies below attr; move it above (aapt1 needs attr first)")
    extra = []
    if "attr" not in type_ids and any(k == "attr" for k, _ in existing):
        extra.append(("attr", min(n for (k, _), n in existing.items() if k == "attr"), 0x7F000000 | attr << 16))
        type_ids["attr"] = attr
    free = attr
    for kind in sorted({k for k, _ in existing if k not in type_ids and k != "styleable"}):
        type_id = checked_in_types.get(kind)
        if type_id is None:
            free += 1
            while free in reserved:
                free += 1
            type_id = free
        extra.append((kind, min(n for (k, _), n in existing.items() if k == kind), 0x7F000000 | type_id << 16))
    os.makedirs(os.path.join(PINS, "values"), exist_ok=True)
    with open(os.path.join(PINS, "values", "public.xml"), "w", encoding="utf-8") as out:
        out.write("<resources>\n")
        for key, value in sorted(pins.items(), key=lambda kv: kv[1]):
            out.write(f'  <public type="{key[0]}" name="{existing[key]}" id="0x{value:08x}"/>\n')
        for kind, name, value in extra:
            out.write(f'  <public type="{kind}" name="{name}" id="0x{value:08x}"/>\n')
        out.write("</resources>\n")
    with open(os.path.join(PINS, "values", "ids.xml"), "w", encoding="utf-8") as out:
        out.write("<resources>\n")
        for kind, name in sorted(pins):
            if kind == "id":
                out.write(f'  <item type="id" name="{name}"/>\n')
        out.write("</resources>\n")
    print(f"r-pins: {len(pins)} of {len(fields)} checked-in R fields pinned ({len(extra)} type pins)")


main()
