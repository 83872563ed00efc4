#!/usr/bin/env python3
"""Gradle-like flattening of AndroidX/Material dependency graphs for Maven.
Usage: flatten.py g:a:v [g:a:v ...]  -> prints <dependency> blocks (type aar/jar, exclusions *:* for
AndroidX/Material modules). Highest requested version wins; POM dependencyManagement entries
(AndroidX 'atomic group' constraints) are applied to modules already in the graph.
POMs are fetched through `mvn dependency:resolve` of a throw-away pom (batch per round)."""
import os, re, subprocess, sys, tempfile
M2 = os.path.expanduser('~/.m2/repository')
FLAT = lambda g: not (g.startswith('org.jetbrains.kotlin') or g.startswith('org.jetbrains.kotlinx'))
def vkey(v):
    base, _, qual = v.partition('-')
    nums = [int(p) if p.isdigit() else 0 for p in base.split('.')]
    nums += [0] * (6 - len(nums))
    return (nums, 1 if not qual else 0, qual)   # a release sorts above its -alpha/-beta/-rc
def pom_path(g, a, v):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')
def fetch(coords):
    coords = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not coords: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                   for g, a, v in coords)
    d = tempfile.mkdtemp()
    open(os.path.join(d, 'pom.xml'), 'w').write(
        '<project><modelVersion>4.0.0</modelVersion><groupId>t</groupId><artifactId>t</artifactId><version>1</version>'
        f'<dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
def clean_v(v):
    v = v.strip()
    m = re.match(r'^[\[(]([^,\])]*)', v)
    return m.group(1).strip() if m else v
def parse(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p): return None
    s = re.sub(r'<!--.*?-->', '', open(p, encoding='utf-8').read(), flags=re.S)
    props = dict(re.findall(r'<(?!/)([\w.\-]+)>([^<]*)</\1>', (re.search(r'<properties>(.*?)</properties>', s, re.S) or [None, ''])[1]))
    props.update({'project.version': v, 'pom.version': v})
    sub = lambda x: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), x or '')
    pk = re.search(r'<packaging>\s*(\w+)\s*</packaging>', s)
    dm = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', s, re.S)
    def deps(txt):
        out = []
        for m in re.finditer(r'<dependency>(.*?)</dependency>', txt, re.S):
            b = m.group(1)
            f = lambda t: sub((re.search(rf'<{t}>\s*(.*?)\s*</{t}>', b, re.S) or [None, None])[1])
            out.append(dict(g=f('groupId'), a=f('artifactId'), v=f('version'), scope=f('scope') or 'compile',
                            type=f('type') or 'jar', optional=f('optional') == 'true'))
        return out
    managed = deps(dm.group(1)) if dm else []
    body = s.replace(dm.group(0), '') if dm else s
    dd = re.search(r'<dependencies>(.*?)</dependencies>', body, re.S)
    return dict(packaging=pk.group(1) if pk else 'jar', managed=managed, deps=deps(dd.group(1)) if dd else [])
def main(roots):
    want = {}
    for r in roots:
        g, a, v = r.split(':'); want[(g, a)] = v
    for _ in range(50):
        sel = dict(want)
        fetch([(g, a, v) for (g, a), v in sel.items() if FLAT(g)])
        changed = False
        for (g, a), v in list(sel.items()):
            if not FLAT(g): continue
            info = parse(g, a, v)
            if info is None:
                print(f'<!-- MISSING POM {g}:{a}:{v} -->', file=sys.stderr); continue
            mg = {(d['g'], d['a']): d['v'] for d in info['managed']}
            for d in info['deps']:
                if d['scope'] not in ('compile', 'runtime') or d['optional']: continue
                dv = clean_v(d['v'] or mg.get((d['g'], d['a']), ''))
                if not dv or '$' in dv: continue
                k = (d['g'], d['a'])
                if k not in want or vkey(dv) > vkey(want[k]):
                    want[k] = dv; changed = True
            for d in info['managed']:   # atomic-group constraints: only bump modules already present
                k = (d['g'], d['a'])
                dv = clean_v(d['v'] or '')
                if k in want and dv and '$' not in dv and vkey(dv) > vkey(want[k]) and d['type'] != 'pom':
                    want[k] = dv; changed = True
        if not changed: break
    for (g, a), v in sorted(want.items()):
        t = 'jar'
        if FLAT(g):
            info = parse(g, a, v)
            t = 'aar' if info and info['packaging'] == 'aar' else 'jar'
        print(f'{g}:{a}:{v}:{t}')
if __name__ == '__main__':
    main(sys.argv[1:])
