/*
 * 漢字ケシマスのゲームサーバーの代わり(スタンドイン)。本物のサーバーではない。
 * A stand-in for the game's server, for this machine only. It answers the https URLs in the app
 * (their hosts point at 127.0.0.1 through stubs/server/hosts) from what the app sends and the data
 * it holds: the mondai and hyoka rows of src/main/assets/keshimasu.sql and stubs/server/seed.sql,
 * one "INSERT INTO <table> VALUES(...);" per line (table koushin = dated changes for
 * update_keshimasu2: VALUES('yyMMddHHmmss','col=val,...')).
 * The app sends its data as the POST body (UTF-8). Run from the project root:
 *   java stubs/server/stub/StubServer.java      (port 443, or -Dstub.port=N)
 * It makes its self-signed certificate with keytool into target/stub-server/ when missing
 * (only that, with the argument "keys").
 */
package stub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Every piece of state is static: start fills it, and the single "/" handler reads and changes it
 * through answer for as long as the server runs.
 */
public class StubServer {
    /**
     * Each host is written into the certificate's subject alternative names, so TLS to these names
     * verifies against the generated truststore.
     */
    static final String[] HOSTS = {"localhost", "updates.example", "app-server.example", "server.example",
            "oogiri.example", "app.example", "word-server.example", "words.example"};
    /**
     * A relative path, which is why the server must be run from the project root.
     */
    static final File DIR = new File("target/stub-server");
    /**
     * Password for both keystores; keys() passes the same text to keytool literally, so the two
     * must match.
     */
    static final char[] PASS = "changeit".toCharArray();

    static HttpsServer server;
    /**
     * Sorted by filename so tailMap and lastKey give problems in numeric order.
     */
    static TreeMap<Integer, String> mondai;      // filename → 値の並び(insert into mondai VALUES(...)の中身)
    static TreeMap<Integer, int[]> hyoka;        // filename → {total, plus, minus}
    static List<String[]> koushin;               // {日時, "col=val,..."}
    static List<String> addkanji;                // 送られた「漢字,読み,userid」
    /**
     * Highest user id found in the mondai rows; id requests hand out the next value.
     */
    static int lastid;

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("keys")) {   // 証明書だけ作る
            keys();
            return;
        }
        start();
        System.out.println("stub server: https://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Order matters: the maps are reset, the asset file is loaded and then seed.sql (a later row
     * with the same filename replaces an earlier one; koushin rows accumulate), lastid is derived,
     * and the keystore must exist before it is opened.
     */
    public static void start() throws Exception {
        mondai = new TreeMap<>();
        hyoka = new TreeMap<>();
        koushin = new ArrayList<>();
        addkanji = new ArrayList<>();
        load(Path.of("src/main/assets/keshimasu.sql"));
        load(Path.of("stubs/server/seed.sql"));
        lastid = 0;
        for (String row : mondai.values()) {
            // The third value of a mondai row is the user id, as regist builds it (number, time,
            // userid, ...); a row "5,'t',12,..." gives 12.
            lastid = Math.max(lastid, Integer.parseInt(values(row).get(2)));
        }
        keys();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(DIR, "server.p12"))) {
            ks.load(in, PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Binds to loopback only; a backlog of 0 lets the system choose.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 443)), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ex -> {
            String data = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            String body;
            // 400 stays if answer throws (bad numbers, short data, an index out of range); it
            // becomes 404 only once answer returns, so a null result from an unknown name gives
            // 404 and any text gives 200.
            int code = 400;
            try {
                // Only the last path segment picks the handler, so any directories before it are
                // ignored.
                body = answer(path.substring(path.lastIndexOf('/') + 1), data);
                code = 404;
            } catch (Exception e) {
                body = null;
            }
            if (body == null) {
                ex.sendResponseHeaders(code, -1);
            } else {
                byte[] b = ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
            }
            ex.close();
        });
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }

    // 本文(<body>と</body>の間)を返す。nullは失敗
    static String answer(String name, String data) throws Exception {
        StringBuilder sb = new StringBuilder();
        switch (name) {
            case "update_keshimasu.html": {    // data = 端末の問題数 → それより後の問題
                // Exclusive tail: with filenames 1..125 and data "120", rows 121..125 are
                // returned, each as the raw value text load stored.
                for (String row : mondai.tailMap(Integer.parseInt(data.trim()), false).values()) {
                    sb.append("<p>").append(row).append("</p>");
                }
                return sb.toString();
            }
            case "update_keshimasu2.html": {   // data = "yyMMddHHmmss,問題数" → その日時より後の変更
                // Only the time before the comma is compared; fixed-width yyMMddHHmmss values
                // compare in time order as longs.
                long time = Long.parseLong(data.split(",")[0]);
                for (String[] k : koushin) {
                    if (Long.parseLong(k[0]) > time) sb.append("<p>").append(k[1]).append("</p>");
                }
                return sb.toString();
            }
            case "id_keshimasu.html":          // 新しいユーザーID
                // Pre-increment, so the first id handed out is one above the highest loaded.
                return "" + (++lastid);
            case "regist_keshimasu.html": {    // data = "userid","名前","列1",...,"読み12","文字数","0" → 登録番号
                // Drops the outer quotes and splits on "," with limit -1, so empty fields survive:
                // "7","a","","3" gives 7, a, (empty), 3.
                String[] f = data.substring(1, data.length() - 1).split("\",\"", -1);
                // Numbered one past the highest filename, or 1 on an empty table.
                int n = mondai.isEmpty() ? 1 : mondai.lastKey() + 1;
                sb.append(n).append(",'").append(new SimpleDateFormat("yyMMddHHmmss").format(new Date())).append("',");
                sb.append(Integer.parseInt(f[0]));
                // Middle fields are re-quoted with ' doubled, so values() can split the stored row
                // again.
                for (int i = 1; i < f.length - 1; i++) {
                    sb.append(",'").append(f[i].replace("'", "''")).append("'");
                }
                sb.append(",").append(Integer.parseInt(f[f.length - 1]));
                mondai.put(n, sb.toString());
                // A new problem starts with a zero rating row, so get_keshimasu_hyoka lists it.
                hyoka.put(n, new int[]{0, 0, 0});
                return "" + n;
            }
            case "get_keshimasu_hyoka.html":   // 評価の全行 filename,total,plus,minus
                for (Map.Entry<Integer, int[]> e : hyoka.entrySet()) {
                    sb.append(hyokaRow(e.getKey()));
                }
                return sb.toString();
            case "regist_keshimasu_hyoka.html": {  // data = 問題順(filename順)に1桁ずつの評価の変化
                // 1:良→悪 2:良→なし 3:なし→悪 4:悪→良 5:悪→なし 6:なし→良
                int[] plus = {0, -1, -1, 0, 1, 0, 1};
                int[] minus = {0, 1, 0, 1, -1, -1, 0};
                // The s-th digit applies to the s-th filename in ascending order; more digits than
                // problems, or a digit above 6 or below 0, throws an index error and so answers
                // 400.
                List<Integer> files = new ArrayList<>(mondai.keySet());
                for (int s = 0; s < data.length(); s++) {
                    int d = data.charAt(s) - '0';
                    if (d == 0) continue;
                    // A problem without a rating row gets zeros before the change.
                    int[] h = hyoka.computeIfAbsent(files.get(s), k -> new int[3]);
                    h[1] += plus[d];
                    h[2] += minus[d];
                    // The total is recomputed from plus and minus rather than adjusted.
                    h[0] = h[1] - h[2];
                    // Only the rows that changed are returned.
                    sb.append(hyokaRow(files.get(s)));
                }
                return sb.toString();
            }
            case "change_keshimasu_hyoka.html": {  // data = filename,total,plus,minus
                String[] v = data.split(",");
                int f = Integer.parseInt(v[0]);
                // Replaces the whole row as sent; here the total is taken as given, not
                // recomputed.
                hyoka.put(f, new int[]{Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3])});
                return hyokaRow(f);
            }
            case "addkanji.html":
            case "addkanji_keshimasu.html":    // data = 漢字,読み,userid
                addkanji.add(data);
                DIR.mkdirs();
                // Appended to a file as well as kept in memory, so submissions survive a restart.
                Files.writeString(new File(DIR, "addkanji.txt").toPath(), data + "\n", StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                return "<p>" + data + "</p>";
        }
        // Unknown names give null, which the handler answers with 404.
        return null;
    }

    static String hyokaRow(int f) {
        // Every caller stores the row before calling, so the lookup finds it.
        int[] h = hyoka.get(f);
        return "<p>" + f + "," + h[0] + "," + h[1] + "," + h[2] + "</p>";
    }

    static void load(Path file) throws Exception {
        // Case-insensitive, and the whole trimmed line must be one statement; the greedy group
        // reaches the last ')' before ';', so parentheses inside values are kept. Statements split
        // across lines are skipped.
        Pattern p = Pattern.compile("(?i)INSERT INTO (\\w+) VALUES\\s*\\((.*)\\)\\s*;\\s*");
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            Matcher m = p.matcher(line.trim());
            if (!m.matches()) continue;
            String table = m.group(1).toLowerCase();
            List<String> v = values(m.group(2));
            if (table.equals("mondai")) {
                // The raw value text is stored so update_keshimasu can return it unchanged.
                mondai.put(Integer.parseInt(v.get(0)), m.group(2));
            } else if (table.equals("hyoka")) {
                hyoka.put(Integer.parseInt(v.get(0)),
                        new int[]{Integer.parseInt(v.get(1)), Integer.parseInt(v.get(2)), Integer.parseInt(v.get(3))});
            } else if (table.equals("koushin")) {
                // Only the first two values, time and changes, are kept.
                koushin.add(new String[]{v.get(0), v.get(1)});
            }
        }
    }

    // 値の並びを分ける('…'の引用を外す)
    static List<String> values(String tuple) {
        List<String> v = new ArrayList<>();
        StringBuilder s = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < tuple.length(); i++) {
            char c = tuple.charAt(i);
            // Inside quotes, '' is a literal quote: 'it''s' gives it's. Any other quote only
            // toggles quoting and is dropped, so 'a' and a both give a.
            if (c == '\'' && quoted && i + 1 < tuple.length() && tuple.charAt(i + 1) == '\'') {
                s.append(c);
                i++;
            } else if (c == '\'') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                v.add(s.toString().trim());
                s.setLength(0);
            } else {
                s.append(c);
            }
        }
        // The last value is added after the loop, so an empty tuple gives one empty string.
        v.add(s.toString().trim());
        return v;
    }

    // 自己署名証明書(server.p12)とトラストストア(truststore.p12)をkeytoolで作る
    static void keys() throws Exception {
        File key = new File(DIR, "server.p12");
        File trust = new File(DIR, "truststore.p12");
        // Both files are remade if either is missing; they are deleted first so keytool does not
        // find an existing alias or store.
        if (key.exists() && trust.exists()) return;
        DIR.mkdirs();
        key.delete();
        trust.delete();
        String san = "SAN=ip:127.0.0.1";
        for (String h : HOSTS) san += ",dns:" + h;
        // The keytool of the JDK running this server.
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        File cer = new File(DIR, "server.cer");
        // Order: make the key pair in server.p12, export its certificate, then import that
        // certificate into the truststore; the key lasts 3650 days.
        keytool(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", san, "-storetype", "PKCS12", "-keystore", key.getPath(), "-storepass", "changeit");
        keytool(keytool, "-exportcert", "-alias", "stub", "-keystore", key.getPath(), "-storepass", "changeit", "-file", cer.getPath());
        keytool(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", cer.getPath(),
                "-storetype", "PKCS12", "-keystore", trust.getPath(), "-storepass", "changeit");
    }

    static void keytool(String... cmd) throws Exception {
        // Output is discarded; a non-zero exit throws, which stops start before the server is
        // created.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + String.join(" ", cmd));
    }
}
