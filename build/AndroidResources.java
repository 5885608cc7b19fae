/*
 * Build step (run by maven-antrun in generate-sources): does the part of Android's build that Maven lacks.
 * 1. Unpacks the AARs that maven-dependency-plugin copied: classes.jar and libs/*.jar into target/classes
 *    (test AARs into target/test-classes); res/ into target/aar-res, rewritten so that aapt 1 takes it.
 * 2. Compiles src/main/res with those resources by Debian's aapt into target/resources.ap_, pinning every app
 *    resource to its number in the committed R.java (a generated values/public.xml). aapt 1 wants attr as the
 *    first type, so attr and anim are compiled with their type ids swapped and swapped back in the binary.
 * 3. Checks every committed R id against the table, and writes an R class for each AAR package with the final
 *    ids (target/generated-sources/aar-r). The committed R.java stays the app's only R.
 * Arguments: project dir, build dir, framework-res.apk.
 */
import java.io.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    /**
     * Package 0x7f with type 1 or 3. The committed R.java uses anim=1 and attr=3, while aapt 1
     * numbers attr as 1 and anim as 3, so swapType exchanges exactly these two prefixes.
     */
    static final int ANIM = 0x7f01, ATTR = 0x7f03;
    /**
     * main sets these once, and unpack, readCommittedR and writeLibraryR resolve all their paths
     * against them, so they must be set before any of those run.
     */
    static Path project, build;

    public static void main(String[] args) throws Exception {
        project = Paths.get(args[0]);
        build = Paths.get(args[1]);
        Path frameworkRes = Paths.get(args[2]);
        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> symbolFiles = new TreeMap<>();
        // The main AARs fill resDirs (extra -S dirs for aapt) and symbolFiles (package name to
        // that AAR's R.txt), which the aapt call and writeLibraryR use later.
        unpack(build.resolve("aars"), build.resolve("classes"), resDirs, symbolFiles);
        // Passing null lists makes unpack copy only jars for test AARs, and unpack also skips any
        // test AAR whose file name is already among the main AARs.
        unpack(build.resolve("test-aars"), build.resolve("test-classes"), null, null);

        Map<String, Map<String, Integer>> committed = readCommittedR();
        Path appRes = build.resolve("app-res");
        // public.xml goes into a fresh copy of src/main/res, so the source tree is never written
        // to and stale files from an earlier run are gone.
        deleteTree(appRes);
        copyTree(project.resolve("src/main/res"), appRes);
        writePublicXml(appRes, committed);

        Path gen = build.resolve("aapt-gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = build.resolve("resources.ap_");
        // -m with -J writes R.java under gen, and --output-text-symbols writes gen/R.txt, which
        // readSymbols and writeLibraryR read. -I lets android: references resolve against the
        // framework package.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", appRes.toString()));
        for (Path dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir.toString());
        }
        cmd.addAll(List.of("-I", frameworkRes.toString(), "-J", gen.toString(), "--output-text-symbols",
                gen.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit aborts the build before the table is rewritten or checked.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // This changes only the binary table. R.txt keeps aapt's numbering, which is why
        // readSymbols and writeLibraryR swap each id themselves.
        swapInApk(apk);
        Map<String, Integer> symbols = readSymbols(gen.resolve("R.txt"));
        // check throws on any mismatch, so no library R class is written from a table that
        // disagrees with R.java.
        check(committed, symbols);
        writeLibraryR(symbolFiles, gen.resolve("R.txt"));
    }

    // ---- AARs ----

    static void unpack(Path aars, Path classes, List<Path> resDirs, Map<String, Path> symbolFiles) throws IOException {
        // A missing directory, for example when there are no test AARs, makes this a no-op.
        if (!Files.isDirectory(aars)) return;
        Files.createDirectories(classes);
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the order of the -S directories and of the jar extraction, so repeated
            // builds give the same classes and resource precedence.
            files = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            if (resDirs == null && Files.exists(build.resolve("aars").resolve(aar.getFileName()))) continue;
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // The AAR is unpacked into its own directory, which is cleared first so that files
            // from an older AAR with the same name do not linger.
            Path dir = build.resolve("aar/" + name);
            deleteTree(dir);
            unzip(aar, dir);
            // Every jar is extracted into one classes directory, so a later jar replaces an
            // earlier jar's entry with the same path.
            for (Path jar : jarsOf(dir)) unzip(jar, classes);
            Path res = dir.resolve("res");
            // A res directory that is empty adds no -S argument.
            if (resDirs != null && Files.isDirectory(res) && !isEmpty(res)) {
                Path fixed = build.resolve("aar-res/" + name);
                deleteTree(fixed);
                copyTree(res, fixed);
                // The rewrite runs on the aar-res copy, and the unpacked aar/<name>/res keeps its
                // original form.
                rewriteForAapt1(fixed);
                resDirs.add(fixed);
            }
            Path rtxt = dir.resolve("R.txt");
            // The package comes from the manifest's package attribute. With no match the AAR gets
            // no R class, and two AARs naming the same package leave only the later one in sorted
            // order.
            if (symbolFiles != null && Files.isRegularFile(rtxt) && Files.size(rtxt) > 0) {
                String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) symbolFiles.put(m.group(1), rtxt);
            }
        }
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar comes first and libs jars follow, so a libs jar overrides classes.jar on a
        // clashing path.
        if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        return jars;
    }

    /** AAR res is written for aapt2; these are the three spots where aapt 1 differs. */
    static void rewriteForAapt1(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : xmls) {
            // Only the parent folder name decides the rule set. values, values-v21 and so on get
            // the values rewrites, and every other folder gets the @id rewrite.
            String dir = f.getParent().getFileName().toString();
            String text = Files.readString(f), out = text;
            if (dir.startsWith("values")) {
                // For example, <id name="x"/> becomes <item type="id" name="x"/>.
                out = out.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Redeclared android: attrs lose their format, whichever order name and format
                // appear in. The two patterns cover both orders.
                out = out.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                out = out.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
                // Any bare lStar declaration is removed entirely.
                out = out.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "");
            } else {
                // A reference like @id/foo becomes @+id/foo, so the id is created wherever it is
                // first used instead of having to be declared already.
                out = out.replaceAll("=\"@id/", "=\"@+id/");
            }
            // Only files that changed are written back.
            if (!out.equals(text)) Files.writeString(f, out);
        }
    }

    // ---- public.xml ----

    static Map<String, Map<String, Integer>> readCommittedR() throws IOException {
        Map<String, Map<String, Integer>> r = new TreeMap<>();
        String type = null;
        // Each field is filed under the last nested class header seen. Only decimal values match,
        // so a line with a hex literal is not read.
        Pattern cls = Pattern.compile("static final class (\\w+)"), field = Pattern.compile("int (\\w+) = (-?\\d+);");
        for (String line : Files.readAllLines(project.resolve("src/main/java/com/vellalia/charging/R.java"))) {
            Matcher m = cls.matcher(line);
            if (m.find()) {
                type = m.group(1);
                continue;
            }
            m = field.matcher(line);
            // Styleable ints are attribute indexes and not resource ids, so they are not pinned or
            // checked.
            if (m.find() && !"styleable".equals(type)) {
                r.computeIfAbsent(type, k -> new TreeMap<>()).put(m.group(1), Integer.parseInt(m.group(2)));
            }
        }
        return r;
    }

    static int swapType(int id) {
        // The top 16 bits are package and type. For example, 0x7f010005 becomes 0x7f030005 and
        // back, while 0x7f050001 and framework ids like 0x0101xxxx are returned as they are.
        int t = id >>> 16;
        return t == ANIM ? (ATTR << 16) | (id & 0xffff) : t == ATTR ? (ANIM << 16) | (id & 0xffff) : id;
    }

    /** Pins each app resource that exists to its committed number; declares every committed id. */
    static void writePublicXml(Path res, Map<String, Map<String, Integer>> committed) throws IOException {
        // present maps each resource type to the names actually found in the copied res tree. Only
        // these get a public entry.
        Map<String, Set<String>> present = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        Pattern valuesItem = Pattern.compile("<(string|color|dimen|style|attr|integer|bool|item|string-array|integer-array|array|plurals|declare-styleable)\\b([^>]*)>");
        for (Path f : files) {
            // The type is the folder name before its first '-', so drawable-hdpi counts as
            // drawable.
            String dir = f.getParent().getFileName().toString(), type = dir.replaceAll("-.*", "");
            if (!type.equals("values")) {
                // Both the extension and a nine-patch .9 are stripped, so btn.9.png is named btn.
                String name = f.getFileName().toString().replaceAll("(\\.9)?\\.[a-z]+$", "");
                present.computeIfAbsent(type, k -> new HashSet<>()).add(name);
                continue;
            }
            Matcher m = valuesItem.matcher(Files.readString(f));
            while (m.find()) {
                Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(m.group(2));
                // Entries without a name, and redeclared android: attrs, are framework-owned and
                // not pinned.
                if (!n.find() || n.group(1).startsWith("android:")) continue;
                String tag = m.group(1), t = tag;
                // An item takes its type from its type attribute, and every array tag counts as
                // array. A declare-styleable is skipped, but the attr tags nested in it still
                // match as attr.
                if (tag.equals("item")) {
                    Matcher it = Pattern.compile("type=\"([^\"]+)\"").matcher(m.group(2));
                    if (!it.find()) continue;
                    t = it.group(1);
                } else if (tag.endsWith("array")) {
                    t = "array";
                } else if (tag.equals("declare-styleable")) {
                    continue;
                }
                present.computeIfAbsent(t, k -> new HashSet<>()).add(n.group(1));
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Every committed id is declared outright, so ids that only code refers to still exist in
        // the table and are pinned below.
        for (String id : committed.getOrDefault("id", Map.of()).keySet()) {
            sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        present.computeIfAbsent("id", k -> new HashSet<>()).addAll(committed.getOrDefault("id", Map.of()).keySet());
        for (Map.Entry<String, Map<String, Integer>> type : committed.entrySet()) {
            Map<String, String> names = new HashMap<>();
            // R field names have '.' turned into '_'. This map leads back from a field such as
            // Theme_App to the real resource name Theme.App.
            for (String n : present.getOrDefault(type.getKey(), Set.of())) names.put(n.replace('.', '_'), n);
            for (Map.Entry<String, Integer> e : type.getValue().entrySet()) {
                String real = names.get(e.getKey());
                // A committed name with no matching resource gets no pin.
                if (real == null) continue;
                sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type.getKey(), real,
                        swapType(e.getValue())));
            }
        }
        Files.writeString(res.resolve("values/public.xml"), sb.append("</resources>\n"));
    }

    // ---- the attr/anim swap in the compiled resources ----

    static void swapInApk(Path apk) throws IOException {
        // The new archive is written beside the old one and moved over it only after every entry
        // has been copied.
        Path tmp = apk.resolveSibling("resources.tmp");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(apk));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) swapTable(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) swapXml(b);
                ZipEntry o = new ZipEntry(e.getName());
                // The table and PNGs are kept uncompressed. ZipOutputStream needs the size and CRC
                // set in advance for STORED entries.
                if (e.getName().equals("resources.arsc") || e.getName().endsWith(".png")) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void swapRef(ByteBuffer b, int pos) {
        // Any 4-byte field can go through this, because ids outside the two swapped app types come
        // back unchanged.
        b.putInt(pos, swapType(b.getInt(pos)));
    }

    /** A Res_value at pos: size(2) res0(1) dataType(1) data(4). */
    static void swapValue(ByteBuffer b, int pos) {
        int type = b.get(pos + 3) & 0xff;
        // Only these four data types carry a resource id: reference, attribute and their dynamic
        // forms. Strings, numbers and colors stay untouched.
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) swapRef(b, pos + 4);
    }

    static void swapXml(ByteBuffer b) {
        // Chunks are walked from the end of the file header (its size sits at offset 2) up to the
        // total size at offset 4, each step advancing by the chunk's own size.
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0180) {
                // The resource map is a plain array of attribute ids, one 4-byte id for each
                // attribute-name string, filling the chunk after its header.
                for (int i = pos + header; i < pos + size; i += 4) swapRef(b, i);
            } else if (type == 0x0102) {
                // The attribute extension follows the node header and gives where the attributes
                // start, their stride and their count. Each attribute's typed value sits 12 bytes
                // into it.
                int ext = pos + header, start = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff,
                        count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(b, ext + start + i * attrSize + 12);
            } else if (type == 0x0104) {
                // A CDATA chunk's typed value follows its 4-byte data index. All other chunk kinds
                // are stepped over unchanged.
                swapValue(b, pos + header + 4);
            }
            pos += size;
        }
    }

    static void swapTable(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            // Only package chunks hold ids. The table's global string pool is skipped.
            if (type == 0x0200) swapPackage(b, pos);
            pos += size;
        }
    }

    static void swapPackage(ByteBuffer b, int pkg) {
        // The package header keeps the type-string pool's offset at byte 268, after its 4-byte id
        // and 256-byte name.
        int header = b.getShort(pkg + 2) & 0xffff, size = b.getInt(pkg + 4), typeStrings = b.getInt(pkg + 268);
        // The type string pool is indexed by type id - 1: swap the offsets of "anim" (1) and "attr" (3).
        int pool = pkg + typeStrings, offsets = pool + (b.getShort(pool + 2) & 0xffff);
        // Only the offsets move and the string bytes stay put, so the pool's size is unchanged.
        // This needs a pool with at least three type names.
        int first = b.getInt(offsets), third = b.getInt(offsets + 8);
        b.putInt(offsets, third);
        b.putInt(offsets + 8, first);
        for (int pos = pkg + header; pos < pkg + size; ) {
            int type = b.getShort(pos) & 0xffff, chunkHeader = b.getShort(pos + 2) & 0xffff, chunkSize = b.getInt(pos + 4);
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                // Both spec and type chunks carry the type id at byte 8. 4 - id maps 1 to 3 and 3
                // to 1, and leaves every other id alone.
                if (id == 1 || id == 3) b.put(pos + 8, (byte) (4 - id));
            }
            if (type == 0x0201) {
                // The entry count is at byte 12 and entriesStart at byte 16. An offset array of
                // count ints follows the chunk header.
                int count = b.getInt(pos + 12), entries = pos + b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(pos + chunkHeader + i * 4);
                    // -1 marks a resource with no entry in this configuration.
                    if (off == -1) continue;
                    int e = entries + off, entrySize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
                    if ((flags & 0x0001) != 0) {
                        // A map entry's parent id sits at offset 8 and its map count at 12. Each
                        // 12-byte map that follows is an attribute name id and a Res_value, and
                        // both are swapped.
                        if ((b.getInt(e + 8) >>> 24) == 0x7f) swapRef(b, e + 8);
                        int n = b.getInt(e + 12);
                        for (int k = 0; k < n; k++) {
                            int map = e + entrySize + k * 12;
                            swapRef(b, map);
                            swapValue(b, map + 4);
                        }
                    } else {
                        // A simple entry's Res_value follows straight after its header, whose size
                        // is entrySize.
                        swapValue(b, e + entrySize);
                    }
                }
            }
            pos += chunkSize;
        }
    }

    // ---- checks and library R classes ----

    /** aapt's R.txt, with the type ids swapped back: "type name" -> id (styleables left out). */
    static Map<String, Integer> readSymbols(Path rtxt) throws IOException {
        Map<String, Integer> symbols = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            if (p[0].equals("int") && !p[1].equals("styleable")) {
                // Lines read "int type name 0x…", and each id is swapped back to R.java's
                // numbering. int[] lines fail the first test.
                symbols.put(p[1] + " " + p[2], swapType(Integer.decode(p[3])));
            }
        }
        return symbols;
    }

    static void check(Map<String, Map<String, Integer>> committed, Map<String, Integer> symbols) {
        List<String> bad = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> type : committed.entrySet()) {
            for (Map.Entry<String, Integer> e : type.getValue().entrySet()) {
                Integer actual = symbols.get(type.getKey() + " " + e.getKey());
                // Only names that both sides have are compared, and names missing on either side
                // pass. Every mismatch is collected before one exception lists them all.
                if (actual != null && !actual.equals(e.getValue())) {
                    bad.add(String.format("R.%s.%s: committed 0x%08x, table 0x%08x", type.getKey(), e.getKey(),
                            e.getValue(), actual));
                }
            }
        }
        if (!bad.isEmpty()) throw new IllegalStateException("R.java does not match the resources:\n" + String.join("\n", bad));
    }

    static void writeLibraryR(Map<String, Path> symbolFiles, Path appSymbols) throws IOException {
        Map<String, String> ints = new HashMap<>();
        Map<String, List<String>> styleables = new HashMap<>();
        // The app's R.txt holds every merged resource, libraries included, so library classes take
        // their final ids from it.
        for (String line : Files.readAllLines(appSymbols)) {
            String[] p = line.split(" ", 4);
            if (p[0].equals("int[]")) {
                // For example, "{ 0x7f030001, 0x7f030002 }" becomes the list 0x7f030001 and
                // 0x7f030002 after braces and spaces are dropped. An empty "{ }" gives one empty
                // string.
                styleables.put(p[2], new ArrayList<>(List.of(p[3].replaceAll("[{}\\s]", "").split(","))));
            } else if (p[1].equals("styleable")) {
                // Styleable ints are attribute indexes and are kept as written, without a swap.
                ints.put("styleable " + p[2], p[3]);
            } else {
                ints.put(p[1] + " " + p[2], String.format("0x%08x", swapType(Integer.decode(p[3]))));
            }
        }
        // Array members get swapped too. Empty strings stay empty and are filtered out when the
        // array is written.
        for (List<String> arr : styleables.values()) arr.replaceAll(v -> v.isEmpty() ? v : String.format("0x%08x", swapType(Integer.decode(v))));
        Path out = build.resolve("generated-sources/aar-r");
        deleteTree(out);
        for (Map.Entry<String, Path> lib : symbolFiles.entrySet()) {
            // The app package is skipped, so the committed R.java stays the only R class for it.
            if (lib.getKey().equals("com.vellalia.charging")) continue;
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // Each library R.txt type becomes one nested class, and TreeMap keeps them in
                // sorted order.
                StringBuilder cls = classes.computeIfAbsent(p[1], k -> new StringBuilder());
                if (p[0].equals("int[]")) {
                    // The array takes its members from the app table under the same styleable
                    // name, and a name the app table lacks becomes an empty array.
                    List<String> arr = styleables.getOrDefault(p[2], List.of());
                    cls.append("    public static int[] ").append(p[2]).append(" = { ")
                            .append(arr.stream().filter(v -> !v.isEmpty()).collect(Collectors.joining(", "))).append(" };\n");
                } else {
                    String v = ints.get(p[1] + " " + p[2]);
                    // android:lStar is newer than aapt's framework: its index falls back to the app attr's.
                    if (v == null) v = ints.get(p[1] + " " + p[2].replace("_android_", "_"));
                    // Anything still unknown becomes -1 for a styleable index and 0 for an id.
                    if (v == null) v = p[1].equals("styleable") ? "-1" : "0";
                    cls.append("    public static int ").append(p[2]).append(" = ").append(v).append(";\n");
                }
            }
            // The fields are not final, so they are not compile-time constants.
            StringBuilder src = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
                src.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
            }
            Path file = out.resolve(lib.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src.append("}\n"));
        }
    }

    // ---- files ----

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isEmpty();
        }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // normalize plus the startsWith check drops any entry whose path would land
                // outside the target, such as ../x.
                Path f = to.resolve(e.getName()).normalize();
                // && binds tighter than ||, so the line skips paths outside the target and also
                // META-INF entries, except .kotlin_module files. The Kotlin compiler reads those
                // to find top-level declarations in the jars.
                if (!f.startsWith(to) || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(f);
                } else {
                    Files.createDirectories(f.getParent());
                    // REPLACE_EXISTING lets a later archive overwrite a file an earlier one wrote.
                    Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            // A missing source still yields a values folder, because writePublicXml writes into
            // it.
            Files.createDirectories(to.resolve("values"));
            return;
        }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.createDirectories(to.resolve("values"));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every child before its parent, so each directory is empty by the
            // time it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
