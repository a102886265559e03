import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step of the Maven build (run by exec-maven-plugin in generate-sources as
 * "java tools/AndroidRes.java BASEDIR BUILDDIR"; plain Java 17 single-file program, no deps).
 *
 *  1. unzip target/aar-files/*.aar (put there by maven-dependency-plugin copy-dependencies)
 *     into target/aars/NAME/ and their classes.jar + libs/*.jar into target/classes, which is on
 *     the compile and test class paths of kotlinc, javac and surefire;
 *  2. copy every AAR's res/ to target/aapt/lib-res/NAME/, rewriting the few AAPT2-only constructs
 *     that Debian's aapt (v1) rejects;
 *  3. pin the ids of every committed R.java (src/main/java/**&#47;R.java) through a generated
 *     values/public.xml (two aapt passes: the first one only learns the real resource names);
 *  4. aapt package -> target/resources.ap_, R.java for every AAR package that has no committed R
 *     -> target/generated-sources/aapt-r, then checks every pinned id in the final table;
 *  5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
 *
 * Further arguments name app modules' packages that have no committed R: each gets the app's full R.
 *
 * System properties / env: AAPT (aapt binary, default "aapt"), ANDROID_JAR (framework-res.apk,
 * default /usr/share/android-framework-res/framework-res.apk), env ANDROID_RES_STRICT=true makes a committed
 * R entry without a resource an error instead of a warning.
 */
public class AndroidRes {
  static Path base, out;
  /**
   * Only the exact value "true" turns strict mode on; any other value, or none, keeps warnings.
   */
  static final boolean STRICT = "true".equals(System.getenv("ANDROID_RES_STRICT"));

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    base = Paths.get(args[0]).toAbsolutePath().normalize();
    out = Paths.get(args[1]).toAbsolutePath().normalize();
    String aapt = env("AAPT", "aapt");
    Path frameworkRes = Paths.get(env("ANDROID_JAR", "/usr/share/android-framework-res/framework-res.apk"));
    // Checked before any work, so a missing tool fails with the install hint rather than a
    // ProcessBuilder error halfway through.
    if (!Files.isRegularFile(frameworkRes) || !onPath(aapt)) {
      fail("aapt or " + frameworkRes + " missing: run `apt-get install -y aapt android-framework-res` (see .ci/run)");
    }
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");
    Path assets = base.resolve("src/main/assets");
    Path aapt_ = out.resolve("aapt");
    Files.createDirectories(aapt_);

    // ---- 1. AARs -------------------------------------------------------------------------
    Path aarFiles = out.resolve("aar-files"), aars = out.resolve("aars"), classes = out.resolve("classes");
    Files.createDirectories(classes);
    List<Path> aarList = Files.isDirectory(aarFiles) ? list(aarFiles, p -> p.toString().endsWith(".aar")) : List.of();
    boolean aarsChanged = false;
    for (Path aar : aarList) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aars.resolve(name), stamp = dir.resolve(".extracted");
      // The stamp is written last, so an extraction that was cut off leaves no stamp and is redone
      // in full on the next run.
      if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
      aarsChanged = true;
      // The old directory goes first so that files dropped from a newer AAR do not linger.
      deleteTree(dir);
      unzip(aar, dir, e -> true);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) jars.addAll(list(dir.resolve("libs"), p -> p.toString().endsWith(".jar")));
      for (Path jar : jars) {
        // keep META-INF/*.kotlin_module (kotlinc needs them for top-level functions), drop signatures
        unzip(jar, classes, e -> !e.equals("META-INF/MANIFEST.MF") && !e.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
            && !e.endsWith("module-info.class"));
      }
      Files.writeString(stamp, "");
    }
    // drop directories of AARs that are no longer among the dependencies (e.g. after a version change)
    Set<String> aarNames = new HashSet<>();
    for (Path aar : aarList) aarNames.add(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
    // Without the aar-files directory (copy-dependencies has not run), nothing is pruned, so the
    // extracted AARs survive.
    if (Files.isDirectory(aarFiles) && Files.isDirectory(aars))
      for (Path d : list(aars, Files::isDirectory))
        if (!aarNames.contains(d.getFileName().toString())) { deleteTree(d); aarsChanged = true; }
    List<Path> aarDirs = Files.isDirectory(aars) ? list(aars, Files::isDirectory) : List.of();

    // ---- 2. library res, sanitized for aapt v1 ----------------------------------------------
    Path libResRoot = aapt_.resolve("lib-res");
    // Library res is rebuilt all at once whenever any AAR changed, was removed, or lib-res is
    // missing.
    if (aarsChanged || !Files.isDirectory(libResRoot)) {
      deleteTree(libResRoot);
      for (Path d : aarDirs) {
        Path res = d.resolve("res");
        // An AAR with an empty res/ gets no -S directory.
        if (!Files.isDirectory(res) || list(res, p -> true).isEmpty()) continue;
        copySanitized(res, libResRoot.resolve(d.getFileName().toString()));
      }
    }
    List<Path> libResDirs = Files.isDirectory(libResRoot) ? list(libResRoot, Files::isDirectory) : List.of();

    // ---- 3. packages, committed R classes ----------------------------------------------------
    String appPkg = attr(Files.readString(manifest), "package");
    Map<String, Path> committedR = new TreeMap<>();
    try (Stream<Path> s = Files.walk(base.resolve("src/main/java"))) {
      for (Path p : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
        Matcher m = Pattern.compile("(?m)^\\s*package\\s+([\\w.]+)\\s*;").matcher(Files.readString(p));
        // R.java files without a package line are ignored, and a later file with the same package
        // replaces the earlier one.
        if (m.find()) committedR.put(m.group(1), p);
      }
    }
    Set<String> libPkgs = new TreeSet<>();
    for (Path d : aarDirs) {
      Path m = d.resolve("AndroidManifest.xml");
      if (Files.exists(m)) libPkgs.add(attr(Files.readString(m), "package"));
    }
    libPkgs.remove(appPkg);
    // The app package and packages with a committed R get no generated library R.
    libPkgs.removeAll(committedR.keySet());

    // type -> field -> id, from all committed R classes
    Map<String, Map<String, Integer>> pins = new TreeMap<>();
    // byId lets parseR reject one id given to two different names.
    Map<Integer, String> byId = new HashMap<>();
    for (Map.Entry<String, Path> e : committedR.entrySet()) {
      parseR(Files.readString(e.getValue()), e.getValue(), pins, byId);
    }

    List<String> common = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", frameworkRes.toString()));
    if (Files.isDirectory(assets)) common.addAll(List.of("-A", assets.toString()));
    List<String> resArgs = new ArrayList<>();
    // aapt v1: the first -S wins, later ones are overlays (with --auto-add-overlay they may add resources)
    if (Files.isDirectory(appRes)) resArgs.addAll(List.of("-S", appRes.toString()));
    for (Path d : libResDirs) resArgs.addAll(List.of("-S", d.toString()));

    Path pinnedRes = aapt_.resolve("pinned-res");
    deleteTree(pinnedRes);
    int pinned = 0;
    if (!pins.isEmpty()) {
      // pass 1: unpinned, only to learn which resources exist and their real names (R field
      // names have '.', '-', ':' turned into '_')
      Path pass1 = aapt_.resolve("pass1.ap_");
      List<String> cmd = new ArrayList<>(common);
      cmd.addAll(resArgs);
      cmd.addAll(List.of("-F", pass1.toString()));
      run(cmd);
      Map<String, Map<String, String>> realNames = new HashMap<>();
      for (String[] r : dumpResources(aapt, pass1)) {
        // The key is the R field form of the name and the value is aapt's real name, e.g.
        // "Theme_App" -> "Theme.App".
        realNames.computeIfAbsent(r[1], k -> new HashMap<>()).put(r[2].replaceAll("[.:-]", "_"), r[2]);
      }
      // aapt v1 aborts ("First type is not attr!") unless type 0x01 is attr or unused. AAPT2 puts
      // attr at 0x03 after anim/animator, so the committed type at 0x01 (anim) must move to a free
      // type id: its committed ids cannot be kept (listed in target/aapt/relocated.txt).
      Map<String, Integer> typeId = new TreeMap<>();
      for (Map.Entry<String, Map<String, Integer>> t : pins.entrySet())
        for (int id : t.getValue().values()) {
          // The type id is bits 16-23 of the id, e.g. 0x7f030012 -> 0x03.
          Integer old = typeId.put(t.getKey(), (id >> 16) & 0xff);
          if (old != null && old != ((id >> 16) & 0xff)) fail("committed R: type " + t.getKey() + " has ids in type 0x" + Integer.toHexString(old) + " and 0x" + Integer.toHexString((id >> 16) & 0xff));
        }
      // The first free type id is one past the highest committed one, e.g. committed types up to
      // 0x14 give 0x15.
      int nextType = typeId.values().stream().max(Integer::compare).orElse(0) + 1;
      Map<String, Map<String, Integer>> effective = new TreeMap<>();
      List<String> relocated = new ArrayList<>();
      for (Map.Entry<String, Map<String, Integer>> t : pins.entrySet()) {
        int tid = typeId.get(t.getKey());
        // Only a non-attr type at 0x01 moves; every other type keeps its committed type id.
        int newTid = tid == 1 && !t.getKey().equals("attr") ? nextType++ : tid;
        Map<String, Integer> m = effective.computeIfAbsent(t.getKey(), k -> new TreeMap<>());
        for (Map.Entry<String, Integer> f : t.getValue().entrySet()) {
          // This keeps the package byte and the entry index and swaps in the type byte, e.g.
          // 0x7f010005 moved to type 0x15 -> 0x7f150005.
          int id = (f.getValue() & 0xff00ffff) | (newTid << 16);
          m.put(f.getKey(), id);
          if (newTid != tid) relocated.add(t.getKey() + "/" + f.getKey() + " committed 0x" + Integer.toHexString(f.getValue()) + " -> 0x" + Integer.toHexString(id));
        }
      }
      // types the committed R classes don't know get fresh type ids too (an unpinned type would
      // otherwise be put into the free slot 0x01 and trip the same abort)
      for (String type : new TreeSet<>(realNames.keySet())) {
        // attr is left to aapt only when no committed type held 0x01.
        if (type.equals("attr") && !typeId.containsValue(1)) continue;
        Map<String, Integer> known = effective.get(type);
        // a committed type none of whose entries exist yet would be unpinned too: pin one real entry
        // in its own type id (at an index the committed entries don't use)
        if (known != null && known.keySet().stream().anyMatch(realNames.get(type)::containsKey)) continue;
        // Taking the first name in sorted order makes the pin the same on every run.
        String first = new TreeSet<>(realNames.get(type).keySet()).first();
        // A new type pins entry 0 of a fresh type, e.g. 0x7f160000. A known type reuses the type
        // byte of its first committed id at one past its highest index, e.g. highest 0x7f0b0004 ->
        // 0x7f0b0005.
        int id = known == null ? 0x7f000000 | (nextType++ << 16)
            : (known.values().iterator().next() & 0xffff0000) | (known.values().stream().mapToInt(v -> v & 0xffff).max().getAsInt() + 1);
        effective.computeIfAbsent(type, k -> new TreeMap<>()).put(first, id);
      }
      pins = effective;
      // This is written even when empty, so a list left by an earlier run is overwritten.
      Files.write(aapt_.resolve("relocated.txt"), relocated);
      if (!relocated.isEmpty()) System.out.println("[android-res] WARNING: " + relocated.size() + " committed ids of type 0x01 moved (aapt v1 needs attr or nothing at type 0x01), see " + aapt_.resolve("relocated.txt"));
      StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by tools/AndroidRes.java from the committed R classes -->\n<resources>\n");
      List<String> missing = new ArrayList<>();
      for (Map.Entry<String, Map<String, Integer>> t : pins.entrySet()) {
        for (Map.Entry<String, Integer> f : t.getValue().entrySet()) {
          String real = realNames.getOrDefault(t.getKey(), Map.of()).get(f.getKey());
          // A committed field that pass 1 did not produce stays out of public.xml and is only
          // reported.
          if (real == null) { missing.add(t.getKey() + "/" + f.getKey() + " = 0x" + Integer.toHexString(f.getValue())); continue; }
          xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t.getKey(), real, f.getValue()));
          // ids made by "@+id/" in layouts only exist after aapt has applied public.xml: declare them
          if (t.getKey().equals("id")) xml.append(String.format("  <item type=\"id\" name=\"%s\"/>%n", real));
          pinned++;
        }
      }
      xml.append("</resources>\n");
      Files.createDirectories(pinnedRes.resolve("values"));
      Files.writeString(pinnedRes.resolve("values/public.xml"), xml);
      Files.write(aapt_.resolve("unpinned.txt"), missing);
      if (!missing.isEmpty()) {
        String msg = missing.size() + " entries of the committed R classes name no resource (see " + aapt_.resolve("unpinned.txt") + "), e.g. " + missing.subList(0, Math.min(5, missing.size()));
        if (STRICT) fail(msg);
        System.out.println("[android-res] WARNING: " + msg);
      }
    }

    // ---- 4. pass 2: the real thing ----------------------------------------------------------
    Path apk = out.resolve("resources.ap_");
    Path rAll = aapt_.resolve("r-all");
    deleteTree(rAll);
    Files.createDirectories(rAll);
    List<String> cmd = new ArrayList<>(common);
    if (pinned > 0) cmd.addAll(List.of("-S", pinnedRes.toString()));   // public.xml; it pins, it defines nothing
    cmd.addAll(resArgs);
    // one full R (for the app package) only; library R classes are cut from it below, each to the
    // symbols of its AAR's R.txt (like AGP). --extra-packages would write ~2 MB of R.java per AAR.
    cmd.addAll(List.of("-F", apk.toString(), "-m", "-J", rAll.toString(), "--output-text-symbols", aapt_.toString()));
    // There are at most two attempts: a failure that names undefined public symbols drops those
    // pins and retries, and any other failure, or a second one, ends in fail().
    for (int attempt = 0; ; attempt++) {
      // resources that aapt only creates while compiling XML files (inline <aapt:attr> drawables,
      // named like avd_x_1) can't be pinned: aapt says "Public symbol T/N declared here is not
      // defined."; drop those pins and retry once
      Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      // The whole output is read before waitFor, so a full pipe cannot stall aapt.
      String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      if (p.waitFor() == 0) { System.out.print(log); break; }
      Matcher m = Pattern.compile("Public symbol (\\S+)/(\\S+) declared here is not defined").matcher(log);
      Set<String> undefined = new TreeSet<>();
      while (m.find()) undefined.add(m.group(1) + "/" + m.group(2));
      if (attempt > 0 || undefined.isEmpty()) { System.out.print(log); fail("aapt failed: " + String.join(" ", cmd)); }
      System.out.println("[android-res] WARNING: not pinnable (made while compiling XML files): " + undefined);
      Path pub = pinnedRes.resolve("values/public.xml");
      List<String> keep = new ArrayList<>();
      for (String line : Files.readAllLines(pub)) {
        Matcher l = Pattern.compile("<public type=\"([^\"]+)\" name=\"([^\"]+)\"").matcher(line);
        // The pin is also dropped from pins (under its R field name), so the check below does not
        // expect its id.
        if (l.find() && undefined.contains(l.group(1) + "/" + l.group(2))) { pins.get(l.group(1)).remove(l.group(2).replaceAll("[.:-]", "_")); continue; }
        keep.add(line);
      }
      Files.write(pub, keep);
    }

    if (pinned > 0) {   // verify: every pinned id is in the table where the committed R says
      Map<String, Integer> actual = new HashMap<>();
      // Keys use the R field form of the name so that they match the keys in pins.
      for (String[] r : dumpResources(aapt, apk)) actual.put(r[1] + "/" + r[2].replaceAll("[.:-]", "_"), Integer.parseUnsignedInt(r[0], 16));
      List<String> bad = new ArrayList<>();
      for (Map.Entry<String, Map<String, Integer>> t : pins.entrySet())
        for (Map.Entry<String, Integer> f : t.getValue().entrySet()) {
          Integer a = actual.get(t.getKey() + "/" + f.getKey());
          // Only ids that differ are reported; a pinned entry absent from the final table is not.
          if (a != null && !a.equals(f.getValue())) bad.add(t.getKey() + "/" + f.getKey() + " committed 0x" + Integer.toHexString(f.getValue()) + " but aapt gave 0x" + Integer.toHexString(a));
        }
      if (!bad.isEmpty()) fail("aapt did not honour pinned ids: " + bad);
    }

    // library R classes (not the app's, not the committed ones), from each AAR's R.txt
    Path gen = out.resolve("generated-sources/aapt-r");
    deleteTree(gen);
    // This needs the app package's R.java, which -m and -J write under r-all.
    Map<String, Map<String, String>> full = parseGeneratedR(Files.readString(rAll.resolve(appPkg.replace('.', '/')).resolve("R.java")));
    Map<String, Map<String, Set<String>>> symbolsByPkg = new TreeMap<>();
    for (Path d : aarDirs) {
      Path m = d.resolve("AndroidManifest.xml"), rtxt = d.resolve("R.txt");
      if (!Files.exists(m) || !Files.exists(rtxt)) continue;
      String pkg = attr(Files.readString(m), "package");
      if (!libPkgs.contains(pkg)) continue;
      Map<String, Set<String>> syms = symbolsByPkg.computeIfAbsent(pkg, k -> new TreeMap<>());
      for (String line : Files.readAllLines(rtxt)) {
        String[] f = line.trim().split("\\s+");
        // R.txt lines read "int type name 0x..." or "int[] styleable Name { ... }"; lines with
        // fewer than three fields are skipped.
        if (f.length >= 3) syms.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
      }
    }
    int rFields = 0;
    for (Map.Entry<String, Map<String, Set<String>>> e : symbolsByPkg.entrySet()) {
      StringBuilder java = new StringBuilder("/* generated by tools/AndroidRes.java from aapt's R and the AAR's R.txt */\npackage ")
          .append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, Set<String>> t : e.getValue().entrySet()) {
        Map<String, String> decls = full.getOrDefault(t.getKey(), Map.of());
        java.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
        for (String name : t.getValue()) {
          String decl = decls.get(name);
          // A symbol from R.txt that the app's full R lacks is left out without a warning.
          if (decl != null) { java.append("    ").append(decl).append("\n"); rFields++; }
        }
        java.append("  }\n");
      }
      java.append("}\n");
      Path dst = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(dst.getParent());
      Files.writeString(dst, java);
    }
    // Only packages that actually got an R.java are counted in the summary.
    libPkgs.retainAll(symbolsByPkg.keySet());
    // app modules that have no committed R (named after BUILDDIR): the app's full R under their package
    String appR = Files.readString(rAll.resolve(appPkg.replace('.', '/')).resolve("R.java"));
    for (int i = 2; i < args.length; i++) {
      Path dst = gen.resolve(args[i].replace('.', '/')).resolve("R.java");
      Files.createDirectories(dst.getParent());
      // Only the first package line is rewritten; the field values stay those of the app's R.
      Files.writeString(dst, appR.replaceFirst("(?m)^package\\s+[\\w.]+;", "package " + args[i] + ";"));
    }

    // ---- 5. Robolectric build-system API --------------------------------------------------------
    Path props = out.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    // Robolectric reads these keys to find the manifest, the packaged resources and the R package;
    // the paths are absolute.
    Files.writeString(props, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + appPkg + "\n");

    System.out.printf("[android-res] %d AARs (%d with res), %d library R classes (%d fields), %d pinned ids from %s, %s in %d ms%n",
        aarDirs.size(), libResDirs.size(), libPkgs.size(), rFields, pinned, committedR.keySet(), base.relativize(apk.getParent()).resolve(apk.getFileName()), System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------------------------------------
  // resource names may be CJK: \\w must match letters beyond ASCII
  static final Pattern CLASS = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{", Pattern.UNICODE_CHARACTER_CLASS);
  static final Pattern FIELD = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;", Pattern.UNICODE_CHARACTER_CLASS);

  static void parseR(String src, Path file, Map<String, Map<String, Integer>> pins, Map<Integer, String> byId) {
    // Comments are stripped first so that commented-out classes or fields are not pinned.
    src = src.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\\n]*", "");
    Matcher c = CLASS.matcher(src);
    List<int[]> spans = new ArrayList<>();
    List<String> names = new ArrayList<>();
    while (c.find()) { spans.add(new int[]{c.end()}); names.add(c.group(1)); }
    for (int i = 0; i < names.size(); i++) {
      String type = names.get(i);
      // The outer R has no fields of its own, and styleable ints are indices into arrays rather
      // than resource ids.
      if (type.equals("R") || type.equals("styleable")) continue;
      // A type's fields are taken from its opening brace up to the next class header, which works
      // because R's inner classes are not nested in each other.
      int from = spans.get(i)[0], to = i + 1 < spans.size() ? spans.get(i + 1)[0] : src.length();
      Matcher f = FIELD.matcher(src.substring(from, to));
      while (f.find()) {
        String v = f.group(2);
        // Hex is parsed unsigned, so ids at or above 0x80000000 do not overflow, while decimal
        // values go through parseInt.
        int id = v.startsWith("0x") ? Integer.parseUnsignedInt(v.substring(2), 16) : Integer.parseInt(v);
        String key = type + "/" + f.group(1);
        Integer old = pins.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), id);
        // The same type/name in two committed R classes must have the same id.
        if (old != null && old != id) fail(file + ": " + key + " = 0x" + Integer.toHexString(id) + " but another committed R has 0x" + Integer.toHexString(old));
        String prev = byId.put(id, key);
        if (prev != null && !prev.equals(key)) fail(file + ": id 0x" + Integer.toHexString(id) + " is both " + prev + " and " + key);
      }
    }
  }


  /** type -> name -> "public static final int x=0x7f..;" from an aapt-generated R.java */
  static Map<String, Map<String, String>> parseGeneratedR(String src) {
    src = src.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\\n]*", "");
    Map<String, Map<String, String>> out = new HashMap<>();
    Matcher c = CLASS.matcher(src);
    List<Integer> starts = new ArrayList<>();
    List<String> names = new ArrayList<>();
    while (c.find()) { starts.add(c.end()); names.add(c.group(1)); }
    // int[] styleable arrays are kept with their initializer, and whitespace is collapsed to
    // single spaces.
    Pattern decl = Pattern.compile("public\\s+static\\s+final\\s+int(\\[\\])?\\s+(\\w+)\\s*=\\s*([^;]+);", Pattern.UNICODE_CHARACTER_CLASS);
    for (int i = 0; i < names.size(); i++) {
      if (names.get(i).equals("R")) continue;
      String body = src.substring(starts.get(i), i + 1 < starts.size() ? starts.get(i + 1) : src.length());
      Matcher d = decl.matcher(body);
      Map<String, String> m = out.computeIfAbsent(names.get(i), k -> new HashMap<>());
      while (d.find()) m.put(d.group(2), "public static final int" + (d.group(1) == null ? " " : "[] ") + d.group(2) + " = " + d.group(3).replaceAll("\\s+", " ").trim() + ";");
    }
    return out;
  }

  /** rows of {hexId, type, name} from `aapt dump resources` */
  static List<String[]> dumpResources(String aapt, Path apk) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", apk.toString()).redirectErrorStream(true).start();
    List<String[]> rows = new ArrayList<>();
    // A row like "spec resource 0x7f010000 com.example:anim/fade: flags=..." gives {"7f010000",
    // "anim", "fade"}.
    Pattern spec = Pattern.compile("^\\s*spec resource 0x([0-9a-f]{8}) [^:]+:([^/]+)/(.+?): flags=");
    // The output is read to the end before waitFor, so aapt cannot block on a full pipe.
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = spec.matcher(line);
        if (m.find()) rows.add(new String[]{m.group(1), m.group(2), m.group(3)});
      }
    }
    if (p.waitFor() != 0) fail("aapt dump resources " + apk + " failed");
    return rows;
  }

  /** AAPT2-only syntax that Debian's aapt v1 rejects, rewritten to the aapt v1 equivalent. */
  static String sanitize(Path rel, String xml) {
    // <id> and format rewrites apply only under values* directories; other XML files only get the
    // @id -> @+id change.
    if (rel.getParent() != null && rel.getParent().getFileName().toString().startsWith("values")) {
      // <id name="x"/>  ->  <item type="id" name="x"/>
      xml = xml.replaceAll("<id\\s+name=(\"[^\"]*\")\\s*/>", "<item type=\"id\" name=$1/>");
      xml = xml.replaceAll("<id\\s+name=(\"[^\"]*\")\\s*>\\s*</id>", "<item type=\"id\" name=$1/>");
      // <attr name="android:foo" format="..."/> inside declare-styleable: format may not be redefined
      xml = xml.replaceAll("(<attr\\b[^>]*name=\"android:[^\"]*\"[^>]*?)\\s+format=\"[^\"]*\"", "$1");
      // The second pattern covers format written before the android: name, which the first pattern
      // does not match.
      xml = xml.replaceAll("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*name=\"android:[^\"]*\")", "$1$2");
    } else {
      // forward references to ids declared later in the same file: "@id/x" -> "@+id/x"
      xml = xml.replace("\"@id/", "\"@+id/");
    }
    return xml;
  }

  static void copySanitized(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      // Files.walk visits a directory before its contents, so dst's parent always exists when a
      // file is written.
      for (Path p : s.collect(Collectors.toList())) {
        Path rel = from.relativize(p), dst = to.resolve(rel.toString());
        if (Files.isDirectory(p)) { Files.createDirectories(dst); continue; }
        if (p.toString().endsWith(".xml")) Files.writeString(dst, sanitize(rel, Files.readString(p)));
        else Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) fail("command failed (" + p.exitValue() + "): " + String.join(" ", cmd));
  }

  static String attr(String xml, String name) {
    Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(xml);
    if (!m.find()) fail("no " + name + "= in manifest");
    return m.group(1);
  }

  static void unzip(Path zip, Path dir, java.util.function.Predicate<String> keep) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path dst = dir.resolve(e.getName()).normalize();
        // Entries whose normalized path leaves dir are skipped, as are entries the predicate
        // rejects.
        if (!dst.startsWith(dir) || !keep.test(e.getName())) continue;
        if (e.isDirectory()) { Files.createDirectories(dst); continue; }
        Files.createDirectories(dst.getParent());
        Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static List<Path> list(Path dir, java.util.function.Predicate<Path> f) throws IOException {
    // The listing is sorted so that AAR order, and with it the -S overlay order, is the same on
    // every run.
    try (Stream<Path> s = Files.list(dir)) { return s.filter(f).sorted().collect(Collectors.toList()); }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order deletes children before their parent directory.
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }

  static boolean onPath(String exe) {
    // A name containing '/' is checked as a path; any other name is searched for in each PATH
    // directory.
    if (exe.contains("/")) return Files.isExecutable(Paths.get(exe));
    for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
      if (Files.isExecutable(Paths.get(d, exe))) return true;
    return false;
  }

  /**
   * The environment wins over the system property, and an empty environment value counts as unset.
   */
  static String env(String k, String d) { String v = System.getenv(k); return v == null || v.isEmpty() ? System.getProperty(k, d) : v; }

  /**
   * fail always throws, so callers such as attr need no return after it.
   */
  static void fail(String msg) { throw new IllegalStateException("[android-res] " + msg); }
}
