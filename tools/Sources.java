import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step: gathers the sources of one compile into a single folder.
 *   src=DIR list=FILE out=DIR : copies src less the files named in the list of sources that stay out of the build
 *                               (one path a line, relative to src; '#' starts a comment)
 *   stubs=DIR part=NAME out=DIR : copies every stubs/<library>/NAME folder (the stand-ins) into out
 * A copy whose content is unchanged keeps its time stamp; copies of files that are gone or left out are deleted.
 */
public class Sources {
  public static void main(String[] args) throws IOException {
    Map<String, String> o = new HashMap<>();
    for (String a : args) { int i = a.indexOf('='); o.put(a.substring(0, i), a.substring(i + 1)); }
    Path out = Paths.get(o.get("out"));
    Map<Path, Path> copies = new LinkedHashMap<>();   // target -> source
    Set<String> excluded = new HashSet<>();
    if (o.containsKey("src")) {
      for (String l : Files.readAllLines(Paths.get(o.get("list")))) {
        l = l.replaceAll("#.*", "").trim();
        if (!l.isEmpty()) excluded.add(l);
      }
      gather(Paths.get(o.get("src")), out, excluded, copies);
    } else if (Files.isDirectory(Paths.get(o.get("stubs")))) {
      try (Stream<Path> s = Files.list(Paths.get(o.get("stubs")))) {
        for (Path lib : s.sorted().collect(Collectors.toList())) {
          Path part = lib.resolve(o.get("part"));
          if (Files.isDirectory(part)) gather(part, out, excluded, copies);
        }
      }
    }
    int copied = 0;
    for (Map.Entry<Path, Path> e : copies.entrySet()) {
      byte[] b = Files.readAllBytes(e.getValue());
      Path t = e.getKey();
      if (Files.exists(t) && Arrays.equals(b, Files.readAllBytes(t))) continue;
      Files.createDirectories(t.getParent());
      Files.write(t, b);
      copied++;
    }
    int deleted = 0;
    if (Files.isDirectory(out)) {
      List<Path> old;
      try (Stream<Path> s = Files.walk(out)) { old = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path p : old) if (!copies.containsKey(p)) { Files.delete(p); deleted++; }
    }
    System.out.println("Sources -> " + out + ": " + copies.size() + " files, " + excluded.size() + " left out ("
        + copied + " copied, " + deleted + " removed)");
  }

  static void gather(Path src, Path out, Set<String> excluded, Map<Path, Path> copies) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      String rel = src.relativize(f).toString().replace('\\', '/');
      if (excluded.contains(rel)) continue;
      if (copies.put(out.resolve(rel), f) != null) throw new IllegalStateException("two stand-ins hold " + rel);
    }
  }
}
