#!/usr/bin/env python3
# Gives the resource types of the apk that aapt built the type ids that R.java has (aapt always
# puts attr first), so that the ids compiled into the code keep their values.
# Usage: renumber.py APK R.java
import re, struct, sys, zipfile

apk, rjava = sys.argv[1], sys.argv[2]
wanted = {m[0]: int(m[1], 16) for m in re.findall(r'class (\w+) \{\s*public static final int \w+=0x7f(\w\w)', open(rjava).read())}

def pool_offsets(data, at):
    count, _, flags, start = struct.unpack_from('<IIII', data, at + 8)
    return count, flags, at + struct.unpack_from('<H', data, at + 2)[0], at + start

def pool_string(data, at, i):
    count, flags, offsets, start = pool_offsets(data, at)
    pos = start + struct.unpack_from('<I', data, offsets + 4 * i)[0]
    if flags & 0x100:  # UTF-8: character count, then byte count
        pos += 2 if data[pos] & 0x80 else 1
        n = data[pos]; pos += 1
        return data[pos:pos + n].decode()
    n = struct.unpack_from('<H', data, pos)[0]
    return data[pos + 2:pos + 2 + 2 * n].decode('utf-16-le')

def renumber_table(data):
    data = bytearray(data)
    header = struct.unpack_from('<H', data, 2)[0]
    package = header + struct.unpack_from('<I', data, header + 4)[0]  # past the global string pool
    types = package + struct.unpack_from('<I', data, package + 268)[0]
    count, _, offsets, _ = pool_offsets(data, types)
    names = [pool_string(data, types, i) for i in range(count)]
    free = iter(sorted(set(range(1, count + 1)) - set(wanted.values())))
    new_id = {i + 1: wanted.get(name) or next(free) for i, name in enumerate(names)}
    # The type-name pool is indexed by type id - 1: reorder its offsets to the new ids.
    old = [data[offsets + 4 * i:offsets + 4 * i + 4] for i in range(count)]
    for old_id, nid in new_id.items():
        data[offsets + 4 * (nid - 1):offsets + 4 * nid] = old[old_id - 1]
    pos = package + struct.unpack_from('<H', data, package + 2)[0]
    end = package + struct.unpack_from('<I', data, package + 4)[0]
    while pos < end:
        kind, _, size = struct.unpack_from('<HHI', data, pos)
        if kind in (0x0201, 0x0202):  # type and typeSpec chunks: the id byte
            data[pos + 8] = new_id[data[pos + 8]]
        pos += size
    return bytes(data), new_id

def renumber_references(data, new_id):
    # A Res_value that refers to one of this package's resources: size 8, res0, TYPE_REFERENCE, data.
    return re.sub(rb'\x08\x00\x00\x01(..)([\x01-\x7e])\x7f', lambda m: m.group(0)[:6] + bytes([new_id[m.group(2)[0]], 0x7f]), data, flags=re.S)

with zipfile.ZipFile(apk) as z:
    entries = [(info, z.read(info)) for info in z.infolist()]
table, new_id = renumber_table(dict((i.filename, d) for i, d in entries)['resources.arsc'])
with zipfile.ZipFile(apk, 'w') as z:
    for info, data in entries:
        if info.filename == 'resources.arsc':
            data = table
        if info.filename == 'resources.arsc' or info.filename.endswith('.xml'):
            data = renumber_references(data, new_id)
        z.writestr(info, data)
