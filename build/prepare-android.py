#!/usr/bin/env python3
"""Prepares the Android side of the Maven build (called by maven-antrun-plugin).

1. Unpacks each AAR of target/aar-files into target/aar/<name> and its classes.jar into target/classes.
2. Copies each AAR's res/ to target/aar-res/<name>, rewritten so that Debian's aapt 10 reads it.
3. Runs aapt over src/main/res and those copies: R.java for the app, the SDK's packages and every AAR
   package (target/generated-sources/r), and target/resources.ap_ for Robolectric.
4. Writes com/android/tools/test_config.properties for Robolectric (target/robolectric-config).
Usage: prepare-android.py <target dir> <project dir> <framework-res.apk>
"""
import os, re, shutil, subprocess, sys, zipfile

target, project, framework = sys.argv[1:4]
APP_PACKAGE = 'it.torralin.evmera.desio.brianza'
SDK_PACKAGES = ['com.privator.android_sdk', 'com.privator.sdk_design', 'com.privator.core_av',
                'com.privator.android_chat_sdk']
aar_dir = os.path.join(target, 'aar')
res_dir = os.path.join(target, 'aar-res')
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'r')
manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')
main_res = os.path.join(project, 'src', 'main', 'res')


def unpack_aars():
    packages = []
    for f in sorted(os.listdir(os.path.join(target, 'aar-files'))):
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        out = os.path.join(aar_dir, name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(target, 'aar-files', f)) as z:
                z.extractall(out)
        jar = os.path.join(out, 'classes.jar')
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n != 'META-INF/MANIFEST.MF' and not n.endswith('/'):
                        z.extract(n, classes)
        m = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read())
        packages.append((name, m.group(1)))
    return packages


def rewrite_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'(<dimen name="[^"]+">)\s*([0-9.]+)%\s*(</dimen>)',
                  lambda m: '%s%sdp%s' % (m.group(1), m.group(2), m.group(3)), text)

    def one_attr_each(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*name="([^"]+)"', line)
            if a and '/>' in line and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            lines.append(line)
        return '\n'.join(lines)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', one_attr_each, text, flags=re.S)


def copy_res(packages):
    dirs = []
    for name, _ in packages:
        src = os.path.join(aar_dir, name, 'res')
        if not os.path.isdir(src):
            continue
        dst = os.path.join(res_dir, name)
        if not os.listdir(src):
            continue
        dirs.append(dst)
        if os.path.isdir(dst):
            continue
        macros = {}
        for root, _, files in os.walk(src):
            for f in files:
                if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f)).read()):
                        macros[m.group(1)] = m.group(2)
        for folder in os.listdir(src):
            v = re.search(r'-v(\d+)', folder)
            if v and int(v.group(1)) >= 30:
                continue
            os.makedirs(os.path.join(dst, folder))
            for f in os.listdir(os.path.join(src, folder)):
                s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
                if not f.endswith('.xml'):
                    shutil.copy(s, d)
                    continue
                text = open(s, encoding='utf-8').read()
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
                if folder.startswith('values'):
                    text = rewrite_values(text, macros)
                else:
                    text = text.replace('"@id/', '"@+id/')
                open(d, 'w', encoding='utf-8').write(text)
    return dirs


def run_aapt(packages, dirs):
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    extra = SDK_PACKAGES + sorted({p for _, p in packages} - {APP_PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', manifest, '-S', main_res]
    for d in dirs:
        cmd += ['-S', d]
    cmd += ['--auto-add-overlay', '--extra-packages', ':'.join(extra), '-I', framework,
            '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    for root, _, files in os.walk(gen):
        for f in files:
            if f == 'R.java':
                p = os.path.join(root, f)
                text = open(p).read()
                m = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\d+);', text)
                if m and 'ColorStateListItem_android_lStar' not in text:
                    text = text.replace(m.group(0), m.group(0) +
                                        '\n        public static final int ColorStateListItem_android_lStar=%s;' % m.group(1))
                    open(p, 'w').write(text)


def robolectric_config():
    d = os.path.join(target, 'robolectric-config', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


packages = unpack_aars()
run_aapt(packages, copy_res(packages))
robolectric_config()
