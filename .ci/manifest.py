#!/usr/bin/env python3
"""Lists in the manifest each activity, service and receiver class that is in the build (not in the
compiler's excludes), between the markers of src/main/AndroidManifest.xml. Entries written by hand
outside the markers stay, and a class named there is not listed again.
Run from the project's root after .ci/closure.py: python3 .ci/manifest.py"""
import os, re

KINDS = {'Activity': 'activity', 'FragmentActivity': 'activity', 'ListActivity': 'activity',
         'TabActivity': 'activity', 'Service': 'service', 'IntentService': 'service',
         'BroadcastReceiver': 'receiver'}
pom = open('pom.xml').read()
excluded = set(re.findall(r'<exclude>(.*?)</exclude>', pom))
base, files = {}, {}
for root in ('src/main/java', 'stubs'):
    for d, _, fs in os.walk(root):
        for f in fs:
            if not f.endswith('.java'):
                continue
            path = os.path.join(d, f)
            rel = os.path.relpath(path, root)
            src = open(path, encoding='utf-8', errors='replace').read()
            pkg = re.search(r'^\s*package\s+([\w.]+)\s*;', src, re.M)
            m = re.search(r'^public\s+(?:abstract\s+)?(?:final\s+)?class\s+(\w+)(?:<[^>]*>)?\s+extends\s+([\w.]+)', src, re.M)
            if pkg and m:
                name = pkg.group(1) + '.' + m.group(1)
                base[name] = (m.group(2).split('.')[-1], 'abstract class' in m.group(0))
                files[name] = (root == 'src/main/java' and rel not in excluded, rel)
def kind(n, seen=0):
    b = base.get(n)
    if not b or seen > 20:
        return None
    if b[0] in KINDS:
        return KINDS[b[0]]
    for o in base:
        if o.endswith('.' + b[0]):
            return kind(o, seen + 1)
    return None
man = open('src/main/AndroidManifest.xml').read()
head, rest = man.split('<!-- in the build: -->')
_, tail = rest.split('<!-- end -->')
lines = []
for n in sorted(base):
    k = kind(n)
    if k and files[n][0] and not base[n][1] and ('"%s"' % n) not in head + tail \
            and ('"%s"' % n.replace('com.pelneria.yida', '')) not in head + tail:
        lines.append('        <%s android:name="%s" />' % (k, n.replace('com.pelneria.yida.', '.')))
open('src/main/AndroidManifest.xml', 'w').write(head + '<!-- in the build: -->\n' + ''.join(l + '\n' for l in lines) + '        <!-- end -->' + tail)
print(len(lines), 'components listed')
