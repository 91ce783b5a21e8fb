// Part of the stand-in server (StubServer): what it answers to each path the app's code asks,
// read from the request and from the data files in stubs/server/data (the virus pattern, the
// app, plugin and patch package manifests, the permission answers, the survey page). The messages
// are read and written by field number with protobuf-java, as the app's message classes read them.
package server;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.UnknownFieldSet;
import com.zenralix.protocol.KeyedCipher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Answers {
    private static final String DOWNLOADS = "http://downloads.example";
    private static final Pattern VERSION_CODE = Pattern.compile("android:versionCode=\"(\\d+)\"");
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    private static final Pattern LABEL = Pattern.compile("android:label=\"([^\"]*)\"");
    private static final Pattern AMOUNT = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*(GB|MB|KB|G|M|K)", Pattern.CASE_INSENSITIVE);
    private static final Pattern USED = Pattern.compile("\\bused\\b", Pattern.CASE_INSENSITIVE);
    private static final Pattern REMAINING = Pattern.compile("\\bremain|\\bleft\\b", Pattern.CASE_INSENSITIVE);

    private final StubServer server;

    Answers(StubServer server) {
        this.server = server;
    }

    StubServer.Reply answer(StubServer.Request request) throws Exception {
        String path = request.uri.getPath();
        switch (path) {
        case "/application_service2/manual-upgrade.action":
            return proto(update(Forms.parts(request.type, request.body).get("uuid")));
        case "/application_service2/report.action":
            return report(request);
        case "/application_service2/feedback.action":
            return feedback(request);
        case "/feedback/up":
            return logUpload(request);
        case "/application_service2/calibration.action":
            return calibration(request);
        case "/rf/p4":
        case "/rf/r4":
            return patch(request, path.endsWith("p4"));
        case "/pkgperm":
            return permissions(request.body);
        case "/dl":
            return download(packageFile("plugins/" + ("privacy".equals(request.param("pkg")) ? "privacyspace" : request.param("pkg"))));
        case "/files/app.apk":
            return download(packageFile("app"));
        case "/files/virus_pattern.zip":
            return download(virusPatternZip());
        case "/survey/show":
            return survey(request);
        default:
            return new StubServer.Reply(404, "text/plain", ("no such page: " + path).getBytes());
        }
    }

    // ---- update check (UpgradeLoader, UpdateManager, the report answer) ----

    /**
     * The request is the app's SecurityReport: 4 its version code, 7 the mask of the components
     * asked for (1 app, 2 virus pattern, 128 anti-theft, 256 privacy space, 512 adware pattern),
     * 8.1 its virus pattern version. The answer is a ServiceConfig2 that names each component under
     * its own field number in payload (1, version), body (2, download url) and meta (3, the url the
     * update list downloads from): 1 app, 2 virus pattern, 10 anti-theft, 11 privacy space. The
     * app (data/app) and the virus pattern are offered only when newer than the ones sent; the
     * plugins, whose versions the app does not send, with the version shipped (the app compares it
     * with the installed one). The app marks its own row new from the alternative-version records
     * in options (5.1, each an AppInfo2 with all seven fields required: 1 version, 2 and 3 the url,
     * 4 the package, 5 its label, 6 unread, 7 the intent that opens it), so the offered app is
     * also answered as one such record.
     */
    byte[] update(byte[] report) throws IOException {
        UnknownFieldSet sent = UnknownFieldSet.parseFrom(report == null ? new byte[0] : report);
        long mask = varint(sent, 7);
        String sentPattern = string(UnknownFieldSet.parseFrom(bytes(sent, 8)), 1);
        Map<Integer, String[]> offered = new TreeMap<>();
        String pattern = virusPatternVersion(), app = versionCode("app");
        if ((mask & 1) != 0 && app != null && Long.parseLong(app) > varint(sent, 4))
            offered.put(1, new String[] { app, DOWNLOADS + "/files/app.apk" });
        if ((mask & 2) != 0 && pattern != null && isNewerDateVersion(pattern, sentPattern))
            offered.put(2, new String[] { pattern, DOWNLOADS + "/files/virus_pattern.zip" });
        if ((mask & 128) != 0 && versionCode("plugins/antitheft") != null)
            offered.put(10, new String[] { versionCode("plugins/antitheft"), DOWNLOADS + "/dl?pkg=antitheft" });
        if ((mask & 256) != 0 && versionCode("plugins/privacyspace") != null)
            offered.put(11, new String[] { versionCode("plugins/privacyspace"), DOWNLOADS + "/dl?pkg=privacy" });
        List<Object> payload = new ArrayList<>(), body = new ArrayList<>();
        for (Map.Entry<Integer, String[]> e : offered.entrySet()) {
            payload.add(e.getKey());
            payload.add(e.getValue()[0]);
            body.add(e.getKey());
            body.add(e.getValue()[1]);
        }
        List<Object> answer = new ArrayList<>(List.of(1, message(payload.toArray()), 2, message(body.toArray()), 3, message(body.toArray())));
        if (offered.containsKey(1)) {
            String url = offered.get(1)[1], pkg = manifest("app", PACKAGE);
            answer.addAll(List.of(5, message(1, message(1, app, 2, url, 3, url, 4, pkg, 5, manifest("app", LABEL), 6, "", 7,
                    "intent:#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;package=" + pkg + ";end"))));
        }
        return message(answer.toArray());
    }

    /** The "ver=" line of the virus pattern file that the server offers (stubs/server/data/virus/update.avl). */
    private String virusPatternVersion() throws IOException {
        for (String line : Files.readAllLines(new File(server.data, "virus/update.avl").toPath()))
            if (line.startsWith("ver="))
                return line.substring(4).trim();
        return null;
    }

    /** yyyyMMdd.suffix versions: a later date, or the same date and a later suffix; anything is newer than a version not in that form. */
    static boolean isNewerDateVersion(String offered, String sent) {
        String[] a = offered.trim().split("\\."), b = sent.trim().split("\\.");
        if (b.length != 2 || !b[0].matches("\\d{8}"))
            return true;
        int dates = a[0].compareTo(b[0]);
        return dates != 0 ? dates > 0 : a[1].compareToIgnoreCase(b[1]) > 0;
    }

    private byte[] virusPatternZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("update.avl"));
            zip.write(Files.readAllBytes(new File(server.data, "virus/update.avl").toPath()));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // ---- uploads that are kept ----

    /** AnonymousReporter: "uuid" (the SecurityReport) and "file" (the reports, zipped when large); answered as an update check. */
    private StubServer.Reply report(StubServer.Request request) throws IOException {
        Map<String, byte[]> parts = Forms.parts(request.type, request.body);
        if (!parts.containsKey("file"))
            return new StubServer.Reply(400, "text/plain", "no reports".getBytes());
        server.keep("reports", "report.bin", parts.get("file"));
        return proto(update(parts.get("uuid")));
    }

    /** FeedbackSubmitTask: a form with imei, pkg, ver and content; kept as text. */
    private StubServer.Reply feedback(StubServer.Request request) throws IOException {
        Map<String, String> form = Forms.decode(new String(request.body, StandardCharsets.UTF_8));
        String content = form.get("content");
        if (content == null || content.trim().isEmpty())
            return new StubServer.Reply(400, "text/plain", "no content".getBytes());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet())
            text.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        server.keep("feedback", "feedback.txt", text.toString().getBytes(StandardCharsets.UTF_8));
        return text("success");
    }

    /** FeedbackActivity.uploadLog: the log file as part "upload", the device in the query. */
    private StubServer.Reply logUpload(StubServer.Request request) throws IOException {
        byte[] log = Forms.parts(request.type, request.body).get("upload");
        if (log == null)
            return text("no log");
        server.keep("logs", "log-" + request.param("pkg") + "-" + request.param("ver") + ".txt", log);
        return text("success");
    }

    /**
     * Traffic calibration: a CalibrationRequest (5: replies, each 1 address, 2 text) is kept; the
     * answer is a TrafficQuota. Each part of a reply (split at commas and semicolons) that says
     * "used" gives its first amount as the used total (1, bytes); one that says "remaining" or
     * "left" gives what remains (2, bytes), answered only when no used total is named, as the app
     * takes it from the plan itself. Empty when the replies name neither.
     */
    private StubServer.Reply calibration(StubServer.Request request) throws IOException {
        byte[] sent = Forms.parts(request.type, request.body).get("calibration");
        if (sent == null)
            return new StubServer.Reply(400, "text/plain", "no calibration".getBytes());
        server.keep("calibration", "calibration.bin", sent);
        long used = -1, remaining = -1;
        for (ByteString reply : UnknownFieldSet.parseFrom(sent).getField(5).getLengthDelimitedList()) {
            for (String part : string(UnknownFieldSet.parseFrom(reply), 2).split("[,;]")) {
                Matcher m = AMOUNT.matcher(part);
                if (!m.find())
                    continue;
                String unit = m.group(2).toUpperCase();
                long amount = (long) (Double.parseDouble(m.group(1))
                        * (unit.startsWith("G") ? 1L << 30 : unit.startsWith("M") ? 1L << 20 : 1L << 10));
                if (USED.matcher(part).find())
                    used = amount;
                else if (REMAINING.matcher(part).find())
                    remaining = amount;
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        if (used >= 0)
            out.writeInt64(1, used);
        else if (remaining >= 0)
            out.writeInt64(2, remaining);
        out.flush();
        return proto(bytes.toByteArray());
    }

    // ---- root-free patch ----

    /**
     * The request ("req") is an Announcement: 3 the device (1 the patch version it has, 2 maker,
     * 3 model), 11 the type. r4 (HIPS screen) is only kept. p4 is answered with a Token: 1 the patch
     * package (built from data/patch/AndroidManifest.xml), 2 its MD5, 3 its version; a device that
     * has this version or a later one gets the version alone.
     */
    private StubServer.Reply patch(StubServer.Request request, boolean wantsPatch) throws Exception {
        byte[] sent = Forms.parts(request.type, request.body).get("req");
        if (sent == null)
            return new StubServer.Reply(400, "text/plain", "no request".getBytes());
        server.keep("rootfree", wantsPatch ? "patch-request.bin" : "hips-request.bin", sent);
        if (!wantsPatch)
            return text("");
        long has = varint(UnknownFieldSet.parseFrom(bytes(UnknownFieldSet.parseFrom(sent), 3)), 1);
        String version = versionCode("patch");
        byte[] apk = packageFile("patch");
        if (version == null || apk == null)
            return new StubServer.Reply(404, "text/plain", "no patch".getBytes());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        if (Long.parseLong(version) > has) {
            out.writeBytes(1, ByteString.copyFrom(apk));
            out.writeString(2, md5(apk));
        }
        out.writeInt32(3, Integer.parseInt(version));
        out.flush();
        return proto(bytes.toByteArray());
    }

    // ---- permission lookup ----

    /**
     * HttpPoster/PermissionCache: a RuleSet (1 packages, each 1 name; 2 the key as hex). The answer
     * is a RuleList (1 policies: 1 package, 2 permissions to deny, 3 to allow, 6 reasons: 1 flag,
     * 2 text) of the asked packages that data/permissions.txt lists, as Base64 text encrypted with
     * the request's key (KeyedCipher, the exchange's cipher).
     */
    private StubServer.Reply permissions(byte[] sent) throws IOException {
        UnknownFieldSet set = UnknownFieldSet.parseFrom(sent);
        String key = string(set, 2);
        if (key.isEmpty())
            return new StubServer.Reply(400, "text/plain", "no key".getBytes());
        List<String> asked = new ArrayList<>();
        for (ByteString rule : set.getField(1).getLengthDelimitedList())
            asked.add(string(UnknownFieldSet.parseFrom(rule), 1));
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(list);
        for (String line : Files.readAllLines(new File(server.data, "permissions.txt").toPath())) {
            String[] fields = line.trim().split("\\s+", 4);
            if (line.startsWith("#") || fields.length < 3 || !asked.contains(fields[0]))
                continue;
            List<Object> policy = new ArrayList<>(List.of(1, fields[0], 2, Long.decode(fields[1]), 3, Long.decode(fields[2])));
            if (fields.length > 3)
                for (String reason : fields[3].split(";")) {
                    String[] r = reason.split("=", 2);
                    policy.add(6);
                    policy.add(message(1, Long.decode(r[0].trim()), 2, r.length > 1 ? r[1].trim() : ""));
                }
            out.writeByteArray(1, message(policy.toArray()));
        }
        out.flush();
        KeyedCipher cipher = new KeyedCipher();
        cipher.init(KeyedCipher.decodeKey(key));
        return new StubServer.Reply(200, "application/octet-stream",
                cipher.encrypt(Base64.getEncoder().encodeToString(list.toByteArray())));
    }

    // ---- survey page ----

    /** The survey page (data/survey.html) for the device id and version code in the query; each visit, and each answer posted back, is kept. */
    private StubServer.Reply survey(StubServer.Request request) throws IOException {
        String id = request.param("i"), version = request.param("v");
        server.keep("survey", "visit.txt", ("i=" + id + "\nv=" + version + "\n" + new String(request.body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        String page = new String(Files.readAllBytes(new File(server.data, "survey.html").toPath()), StandardCharsets.UTF_8);
        return new StubServer.Reply(200, "text/html; charset=utf-8",
                page.replace("{device}", String.valueOf(id)).replace("{version}", String.valueOf(version)).getBytes(StandardCharsets.UTF_8));
    }

    // ---- packages ----

    /** android:versionCode of a package's manifest under data/, or null. */
    private String versionCode(String name) throws IOException {
        return manifest(name, VERSION_CODE);
    }

    /** The first group of the pattern in a package's manifest under data/, or null. */
    private String manifest(String name, Pattern attribute) throws IOException {
        File manifest = new File(server.data, name + "/AndroidManifest.xml");
        if (!manifest.exists())
            return null;
        Matcher m = attribute.matcher(new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    /** The package built by aapt from data/<name>/AndroidManifest.xml (once a run), or null. */
    private synchronized byte[] packageFile(String name) throws Exception {
        File manifest = new File(server.data, name + "/AndroidManifest.xml");
        if (!manifest.exists())
            return null;
        File apk = new File(server.dir, "packages/" + name.replace('/', '-') + ".apk");
        if (!apk.exists() || apk.lastModified() < manifest.lastModified()) {
            apk.getParentFile().mkdirs();
            if (!StubServer.run("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                    System.getProperty("stub.server.framework", "/usr/share/android-framework-res/framework-res.apk"),
                    "-F", apk.getPath()))
                return null;
        }
        return Files.readAllBytes(apk.toPath());
    }

    private static StubServer.Reply download(byte[] file) {
        return file == null ? new StubServer.Reply(404, "text/plain", "no such file".getBytes())
                : new StubServer.Reply(200, "application/octet-stream", file);
    }

    // ---- wire helpers ----

    private static StubServer.Reply proto(byte[] message) {
        return new StubServer.Reply(200, "application/octet-stream", message);
    }

    private static StubServer.Reply text(String text) {
        return new StubServer.Reply(200, "text/plain", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A message of (field number, value) pairs: String and byte[] length-delimited, Long varint. */
    static byte[] message(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i < fields.length; i += 2) {
            int number = (Integer) fields[i];
            Object value = fields[i + 1];
            if (value instanceof Long)
                out.writeInt64(number, (Long) value);
            else if (value instanceof String)
                out.writeString(number, (String) value);
            else
                out.writeByteArray(number, (byte[]) value);
        }
        out.flush();
        return bytes.toByteArray();
    }

    private static long varint(UnknownFieldSet set, int number) {
        List<Long> values = set.getField(number).getVarintList();
        return values.isEmpty() ? 0 : values.get(values.size() - 1);
    }

    private static byte[] bytes(UnknownFieldSet set, int number) {
        List<ByteString> values = set.getField(number).getLengthDelimitedList();
        return values.isEmpty() ? new byte[0] : values.get(values.size() - 1).toByteArray();
    }

    private static String string(UnknownFieldSet set, int number) {
        return new String(bytes(set, number), StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data))
            hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }
}
