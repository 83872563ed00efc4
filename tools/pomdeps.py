#!/usr/bin/env python3
"""flatten.py output (g:a:v:type lines) on stdin -> <dependency> lines for the pom.
AndroidX/Material modules get their type and exclusions *:*; androidx.test* ones get scope test;
other groups (kotlin, kotlinx, guava...) are left out: declare those yourself, normally."""
import sys
for l in sys.stdin:
    l = l.strip()
    if not l: continue
    g, a, v, t = l.split(':')
    if g.startswith('org.jetbrains.kotlin'): continue
    typ = '<type>aar</type>' if t == 'aar' else ''
    sc = '<scope>test</scope>' if g.startswith('androidx.test') else ''
    print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}'
          '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
