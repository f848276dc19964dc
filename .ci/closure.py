#!/usr/bin/env python3
"""Finds the sources that compile together: javac runs on every source, and the files that give
errors leave the set until what is left compiles clean. Writes the rest, the files that don't
compile yet, as the compiler plugin's excludes in pom.xml.
Run from the project's root after `mvn -q generate-sources` (aapt's R): python3 .ci/closure.py
With --gen DIR --out DIR it takes R from DIR and leaves the classes that compile in --out, and pom.xml as it is."""
import os, re, subprocess, sys, tempfile, glob

ROOTS = ['src/main/java', 'stubs']
GEN = 'target/aapt/gen'
# A.2.java pieces belong in A.java.
LEFT = re.compile(r'\.\d+\.java$')

def sources():
    out = []
    for r in ROOTS:
        for d, _, fs in os.walk(r):
            out += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return sorted(out)

def main():
    args = dict(zip(sys.argv[1::2], sys.argv[2::2]))
    if not os.path.exists('target/cp.txt'):
        subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt',
                        '-Dmdep.includeScope=compile'], check=True)
    cp = open('target/cp.txt').read().strip() + ':target/libs/etsy/classes.jar'
    allf = sources()
    cur = [f for f in allf if not LEFT.search(f)]
    gen = glob.glob(args.get('--gen', GEN) + '/**/*.java', recursive=True)
    out = args.get('--out') or tempfile.mkdtemp()
    os.makedirs(out, exist_ok=True)
    while True:
        with open(out + '/args', 'w') as a:
            a.write('\n'.join(cur + gen))
        p = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                            '-implicit:none', '-sourcepath', '', '-d', out + '/c', '-cp', cp, '@' + out + '/args'],
                           capture_output=True, text=True)
        bad = set(m.group(1) for m in re.finditer(r'^(\S+\.java):\d+: error', p.stderr, re.M))
        bad = set(os.path.relpath(b) for b in bad)
        print(len(cur), 'files,', len(bad), 'with errors', file=sys.stderr)
        if not bad:
            break
        if not bad & set(cur):
            sys.exit(p.stderr)
        cur = [f for f in cur if f not in bad]
    if '--out' in args:
        return
    ex = [f for f in allf if f not in cur]
    pom = open('pom.xml').read()
    lines = ''.join('\n            <exclude>%s</exclude>' % re.sub(r'^(src/main/java|stubs)/', '', f) for f in ex)
    pom = re.sub(r'(<excludes>).*?(\n\s*</excludes>)', lambda m: m.group(1) + lines + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
    print(len(cur), 'compile,', len(ex), 'excluded', file=sys.stderr)

main()
