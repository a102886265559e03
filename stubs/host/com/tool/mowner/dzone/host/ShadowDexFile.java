// Host stand-in (Robolectric shadow) for the dex files that ARouter scans on a device.
package com.tool.mowner.dzone.host;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no dex files: make DexFile list the classes of the test class path's
 * directories (target/classes, target/test-classes), which is what ARouter's
 * ClassUtils.getFileNameByPackageName scans for its generated route tables.
 * Registered in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
  private static volatile List<String> classNames;

  /**
   * Both constructors ignore the path they get, unlike Android's DexFile, which opens that dex
   * file and throws when it cannot.
   */
  @Implementation
  protected void __constructor__(String fileName) {}

  @Implementation
  protected void __constructor__(File file) {}

  @Implementation
  protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
    return new DexFile(sourcePathName);
  }

  @Implementation
  protected Enumeration<String> entries() {
    // Every instance lists the same classes, those of the whole test class path, where Android's
    // DexFile lists only the classes inside its own dex file.
    return Collections.enumeration(classNames());
  }

  @Implementation
  protected void close() {}

  private static synchronized List<String> classNames() {
    if (classNames != null) return classNames;
    Set<String> out = new LinkedHashSet<>();
    String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path", ""));
    for (String entry : cp.split(File.pathSeparator)) {
      Path p = Paths.get(entry);
      if (Files.isDirectory(p)) {
        try (Stream<Path> s = Files.walk(p)) {
          s.filter(f -> f.toString().endsWith(".class")).forEach(f -> out.add(toName(p.relativize(f).toString())));
        } catch (IOException ignored) { }
      } else if (entry.endsWith(".jar") && !entry.contains("android-all") && Files.isRegularFile(p)) {
        try (JarFile jar = new JarFile(entry)) {
          jar.stream().filter(e -> e.getName().endsWith(".class")).forEach(e -> out.add(toName(e.getName())));
        } catch (IOException ignored) { }
      }
    }
    return classNames = new ArrayList<>(out);
  }

  private static String toName(String path) {
    return path.substring(0, path.length() - ".class".length()).replace(File.separatorChar, '.').replace('/', '.');
  }
}
