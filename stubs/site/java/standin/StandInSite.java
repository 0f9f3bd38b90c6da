// A stand-in for the quote, travel, question-bank and interview sites the app reads
// (www.juzikong.com, www.nanjingzu.com, www.tiku.cn, www.rshgt.com). It serves their page shapes,
// computed from the request and from the data in /standin/site-data.txt, and answers as an HTTP
// proxy on loopback: CONNECT + TLS for the https hosts, absolute-URI GET for the http ones.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StandInSite {
    /** System property holding the live ServerSocket, shared by every class loader of the JVM. */
    private static final String KEY = "standin.server";
    /** System property set while the sites are down. */
    private static final String DOWN = "standin.down";
    private static final String J = "https://www.juzikong.com";
    private static final int PER_PAGE = 10;
    private static final String HTML = "text/html; charset=utf-8";

    private record Page(int status, String type, byte[] body) {}

    /** Data records by kind (first field), each split on "|". */
    private final Map<String, List<String[]>> data = new HashMap<>();
    /** Server side of the TLS tunnels; null when no key store is configured. */
    private final SSLContext ssl;

    private StandInSite() throws IOException, GeneralSecurityException {
        try (InputStream in = StandInSite.class.getResourceAsStream("/standin/site-data.txt")) {
            if (in == null) throw new FileNotFoundException("/standin/site-data.txt");
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.split("\\|", -1);
                data.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f);
            }
        }
        String store = System.getProperty("javax.net.ssl.trustStore");
        if (store == null) {
            ssl = null;
            return;
        }
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, pass);
        }
        if (!ks.isKeyEntry("site")) throw new GeneralSecurityException("no key entry 'site' in " + store);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
    }

    // ---------------------------------------------------------------- lifecycle

    /** Binds 127.0.0.1 on the port of http.proxyPort (default 18089), or brings a downed site back up. */
    public static synchronized void start() {
        Properties props = System.getProperties();
        synchronized (props) {
            props.remove(DOWN);
            if (props.get(KEY) instanceof ServerSocket s && !s.isClosed()) return;
            try {
                StandInSite site = new StandInSite();
                ServerSocket server = new ServerSocket();
                server.setReuseAddress(true);
                server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"),
                        Integer.getInteger("http.proxyPort", 18089)));
                props.put(KEY, server);
                daemon(() -> site.accept(server));
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("stand-in site did not start", e);
            }
        }
    }

    /**
     * Takes the sites down: every connection is then closed without an answer. The proxy keeps
     * listening, because the JDK would try a refused proxy's hosts directly.
     */
    public static synchronized void stop() {
        System.getProperties().put(DOWN, Boolean.TRUE);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stand-in site");
        t.setDaemon(true);
        t.start();
    }

    private void accept(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                if (System.getProperties().containsKey(DOWN)) s.close();
                else daemon(() -> handle(s));
            } catch (IOException e) {
                // a failed accept: the loop goes on while the socket is open
            }
        }
    }

    // ---------------------------------------------------------------- protocol

    private void handle(Socket sock) {
        try (Socket s = sock) {
            s.setSoTimeout(30_000);
            Map<String, String> headers = new HashMap<>();
            String[] line = head(s.getInputStream(), headers);
            if (line == null) return;
            if (!line[0].equals("CONNECT")) {
                // A request that is not CONNECT is answered here rather than forwarded to its
                // host, as a proxy would do. Every method other than HEAD, including POST, gets
                // the same page, and any request body is left unread.
                answer(s.getOutputStream(), line, headers, "");
                return;
            }
            String host = line[1].replaceFirst(":\\d+$", "");
            if (ssl == null) {
                respond(s.getOutputStream(), "GET", new Page(502, "text/plain", bytes("no key store")));
                return;
            }
            OutputStream out = s.getOutputStream();
            out.write(bytes("HTTP/1.1 200 Connection Established\r\n\r\n"));
            out.flush();
            // A CONNECT proxy relays the tunnel's bytes to the named host, but this one ends TLS
            // itself with the "site" key from the trust-store file and answers from its own data.
            // It drops the port given in the CONNECT target and always passes 443 as the peer
            // port.
            try (SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(s, host, 443, true)) {
                tls.setUseClientMode(false);
                headers.clear();
                line = head(tls.getInputStream(), headers);
                if (line != null) answer(tls.getOutputStream(), line, headers, host);
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or spoke nonsense; nothing to answer
        }
    }

    /** Reads a request line and its headers (names lower-cased); null at end of stream. */
    private static String[] head(InputStream in, Map<String, String> headers) throws IOException {
        String first = line(in);
        if (first == null || first.isEmpty()) return null;
        for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
            int colon = h.indexOf(':');
            // When a header name repeats, the later value replaces the earlier one, whereas HTTP
            // treats repeated fields as one comma-joined list.
            if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
        }
        String[] parts = first.split(" ");
        return parts.length < 2 ? null : parts;
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private void answer(OutputStream out, String[] line, Map<String, String> headers, String tunnelHost) throws IOException {
        String target = line[1];
        String host = headers.getOrDefault("host", tunnelHost);
        Matcher abs = Pattern.compile("(?i)https?://([^/?#]+)(.*)").matcher(target);
        if (abs.matches()) {
            host = abs.group(1);
            target = abs.group(2).isEmpty() ? "/" : abs.group(2);
        }
        host = host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        int q = target.indexOf('?');
        String query = q < 0 ? "" : target.substring(q + 1);
        Matcher pm = Pattern.compile("(?:^|&)page=(\\d{1,6})(?:&|$)").matcher(query);
        int page = pm.find() ? Math.max(1, Integer.parseInt(pm.group(1))) : 1;
        Page p;
        try {
            String path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), StandardCharsets.UTF_8);
            p = route(host, path, page);
        } catch (IllegalArgumentException e) {
            p = null; // malformed percent-encoding
        }
        respond(out, line[0], p != null ? p : new Page(404, HTML, bytes(page("Not Found", "<h1>404 Not Found</h1>"))));
    }

    private static void respond(OutputStream out, String method, Page p) throws IOException {
        // Any status other than 200 or 404 is given the reason phrase "Bad Gateway", whatever its
        // code.
        String reason = switch (p.status) { case 200 -> "OK"; case 404 -> "Not Found"; default -> "Bad Gateway"; };
        out.write(bytes("HTTP/1.1 " + p.status + " " + reason + "\r\nContent-Type: " + p.type
                + "\r\nContent-Length: " + p.body.length + "\r\nConnection: close\r\n\r\n"));
        if (!method.equals("HEAD")) out.write(p.body);
        out.flush();
    }

    private Page route(String host, String path, int page) {
        Matcher img = Pattern.compile("/img/([\\w-]{1,40})\\.png").matcher(path);
        if (img.matches() && (host.equals("www.juzikong.com") || host.equals("www.nanjingzu.com"))) {
            return new Page(200, "image/png", png(img.group(1)));
        }
        return switch (host) {
            case "www.juzikong.com" -> juzi(path, page);
            case "www.nanjingzu.com" -> nanjing(path);
            case "www.tiku.cn" -> tiku(path);
            case "www.rshgt.com" -> rshgt(path);
            // A proxy would fetch a host outside these four from the network, but here such a host
            // gets the 404 page built in answer.
            default -> null;
        };
    }

    // ---------------------------------------------------------------- www.juzikong.com

    private Page juzi(String path, int page) {
        String[] p = path.split("/", -1);
        if (path.equals("/")) return html("句子", home());
        if (path.equals("/channels")) return html("频道", channels());
        if (p.length == 4 && p[1].equals("categories") && p[2].equals("works")) return workCards(p[3], page);
        if (p.length == 4 && p[1].equals("channels")) {
            for (String[] g : rows("H")) {
                if (g[1].equals(p[2]) && Arrays.asList(g[2].split(" ")).contains(p[3])) {
                    return quoteList("title_Yf0px", p[3], labelled(p[2] + "/" + p[3]), page);
                }
            }
            return null;
        }
        if (p.length != 3) return null;
        String id = p[2];
        String[] r;
        switch (p[1]) {
            case "sentences":
                return sentence(id);
            case "works":
                r = find("W", 1, id);
                return r == null ? null : quoteList("title__XP6B", r[3], quotes(q -> q[2].equals(id)), page);
            case "authors":
                String[] a = find("A", 2, id);
                return a == null ? null : quoteList("title_12kvC", a[3], quotes(q -> q[2].equals(a[1])), page);
            case "collections":
                r = find("C", 2, id);
                return r == null ? null : quoteList("title_Yf0px", r[3], labelled(r[1]), page);
            case "tags":
                List<String[]> tagged = labelled("#" + id);
                return tagged.isEmpty() ? null : quoteList("title_Yf0px", id, tagged, page);
            default:
                return null;
        }
    }

    /** Home page: the recommended quotes; ParseUtil skips the first span of each. */
    private String home() {
        StringBuilder b = new StringBuilder("<h1>今日推荐</h1>");
        for (String id : rows("R").get(0)[1].split(" ")) {
            String[] q = find("Q", 1, id);
            b.append("<article class=\"container_3DEAJ\"><a class=\"contentLink_1mEsJ\" href=\"/sentences/").append(id)
                    .append("\"><p class=\"content_3JN90\"><span class=\"quote_mark\">“</span>");
            for (String l : q[4].split("/")) b.append("<span>").append(esc(l)).append("</span>");
            b.append("</p></a>");
            String src = source(q, false);
            if (!src.isEmpty()) b.append("<div class=\"source_2RP0v\">").append(src).append("</div>");
            b.append("</article>");
        }
        return b.toString();
    }

    /** /categories/works/<kind>: one card per work, ten a page. */
    private Page workCards(String kind, int page) {
        List<String[]> works = rows("W").stream().filter(w -> w[2].equals(kind)).toList();
        if (works.isEmpty()) return null;
        StringBuilder b = new StringBuilder();
        for (String[] w : slice(works, page)) {
            b.append(String.format("<div class=\"card_Agfcp\"><div class=\"cover_3EOzk\"><a href=\"/works/%1$s\">"
                    + "<img src=\"%2$s/img/%1$s.png\"></a></div><div class=\"title_1SM0X\"><a href=\"/works/%1$s\">%3$s</a>"
                    + "</div><p>%4$s</p></div>", w[1], J, esc(w[3]), esc(w[4])));
        }
        return html(kind, b.toString());
    }

    /** A titled page of quotes: works, authors, collections, tags and channels all look alike. */
    private Page quoteList(String titleClass, String title, List<String[]> quotes, int page) {
        StringBuilder b = new StringBuilder("<div class=\"" + titleClass + "\"><span>" + esc(title) + "</span></div>");
        for (String[] q : slice(quotes, page)) {
            b.append("<div class=\"content_1M-w2\"><a href=\"/sentences/").append(q[1]).append("\">").append(text(q))
                    .append("</a><div class=\"source_67xHV\">").append(source(q, false)).append("</div></div>");
        }
        return html(title, b.toString());
    }

    /** /sentences/<id>: the quote, its source, its tags and up to five related quotes. */
    private Page sentence(String id) {
        String[] q = find("Q", 1, id);
        if (q == null) return null;
        List<String> mine = Arrays.asList(q[3].split(" "));
        List<String[]> related = quotes(r -> r != q && (!r[2].equals("-") && r[2].equals(q[2])
                || Arrays.stream(r[3].split(" ")).anyMatch(mine::contains)));
        StringBuilder b = new StringBuilder("<div class=\"body_X2Erj\"><h1 class=\"content_3Ophc\">").append(text(q))
                .append("</h1><div class=\"source_k3c7N\">").append(source(q, true)).append("</div><div class=\"tags\">");
        for (String l : mine) if (l.startsWith("#")) b.append("<a href=\"/tags/").append(enc(l.substring(1))).append("\">").append(esc(l)).append("</a> ");
        b.append("</div></div><h2>相关句子</h2><ul class=\"related-list_n1kTi\">");
        for (String[] r : related.subList(0, Math.min(5, related.size()))) {
            b.append("<li><a href=\"/sentences/").append(r[1]).append("\">").append(text(r)).append("</a></li>");
        }
        return html(q[4].split("/")[0], b.append("</ul>").toString());
    }

    /** /channels: one dl per channel group, with absolute links and images. */
    private String channels() {
        StringBuilder b = new StringBuilder();
        int g = 0;
        for (String[] group : rows("H")) {
            b.append("<dl class=\"channel_1WBov\"><dt>").append(esc(group[1])).append("</dt>");
            int i = 0;
            g++;
            for (String name : group[2].split(" ")) {
                b.append(String.format("<dd><a title=\"%1$s\" href=\"%2$s/channels/%3$s/%4$s\"><img src=\"%2$s/img/ch%5$d_%6$d.png\">"
                        + "<span>%1$s</span></a></dd>", esc(name), J, enc(group[1]), enc(name), g, ++i));
            }
            b.append("</dl>");
        }
        return b.toString();
    }

    /**
     * A quote's source: a work link, an author link (wrapped in div.source_67xHV on detail pages),
     * a source named without a link, or "".
     */
    private String source(String[] q, boolean detail) {
        String[] w = find("W", 1, q[2]);
        if (w != null) return "——<span class=\"link-wrapper_100nX\"><a href=\"/works/" + w[1] + "\">《" + esc(w[3]) + "》</a></span>";
        String[] a = find("A", 1, q[2]);
        if (a == null) return q[2].equals("-") ? "" : "——" + esc(q[2]);
        String link = "——<a class=\"link_2Axjj\" href=\"/authors/" + a[2] + "\">" + esc(a[3]) + "</a>";
        return detail ? "<div class=\"source_67xHV\">" + link + "</div>" : link;
    }

    // ---------------------------------------------------------------- the other hosts

    /** www.nanjingzu.com: /gonglue|youji/list_N.html and /gonglue|youji/<id>.html. */
    private Page nanjing(String path) {
        Matcher m = Pattern.compile("/(gonglue|youji)/(list_)?(\\d{1,6})\\.html").matcher(path);
        if (!m.matches()) return null;
        String kind = m.group(1).equals("gonglue") ? "G" : "Y";
        String heading = kind.equals("G") ? "旅游攻略" : "游记";
        if (m.group(2) == null) {
            String[] r = find(kind, 1, m.group(3));
            return r == null ? null : article(r[3], r[2], r[4]);
        }
        int n = Integer.parseInt(m.group(3));
        if (n < 1) return null;
        StringBuilder b = new StringBuilder("<main class=\"l-main\"><h1>" + heading + "</h1>");
        for (String[] r : slice(rows(kind), n)) {
            b.append(String.format("<div class=\"col-grid\"><div class=\"image\"><a href=\"/%1$s/%2$s.html\"><img src=\"/img/%3$s%2$s.png\">"
                    + "</a></div><div class=\"title\"><h2>%4$s</h2></div><p>%5$s</p><span class=\"u-time\">%6$s</span></div>",
                    m.group(1), r[1], kind.toLowerCase(Locale.ROOT), esc(r[3]), esc(r[4]), r[2]));
        }
        return html(heading, b.append("</main>").toString());
    }

    /** www.tiku.cn: / lists the question bank after a header li; /tiku/<id>.html shows one entry. */
    private Page tiku(String path) {
        if (path.equals("/")) {
            StringBuilder b = new StringBuilder("<div class=\"container\"><div class=\"row\"><div class=\"col-lg\">"
                    + "<ul class=\"list-group\"><li class=\"list-group-item active\">题库分类</li>");
            for (String[] t : rows("T")) {
                b.append("<li class=\"list-group-item\"><span class=\"text-muted\">").append(esc(t[2]))
                        .append("</span> <a href=\"/tiku/").append(t[1]).append(".html\">").append(esc(t[3])).append("</a></li>");
            }
            return html("题库", b.append("</ul></div></div></div>").toString());
        }
        Matcher m = Pattern.compile("/tiku/(\\d{1,6})\\.html").matcher(path);
        String[] t = m.matches() ? find("T", 1, m.group(1)) : null;
        return t == null ? null : article(t[3], t[2], t[4]);
    }

    /** www.rshgt.com: /m/<list>/N.html (p.lst1/p.lst2 pairs) and /m/<list>/show_<id>.html. */
    private Page rshgt(String path) {
        Matcher m = Pattern.compile("/m/(\\w+)/(show_)?(\\d{1,6})\\.html").matcher(path);
        if (!m.matches()) return null;
        String list = m.group(1);
        List<String[]> items = rows("L").stream().filter(r -> r[1].equals(list)).toList();
        if (m.group(2) != null) {
            String[] r = items.stream().filter(i -> i[2].equals(m.group(3))).findFirst().orElse(null);
            return r == null ? null : article(r[3], list, r[4]);
        }
        int n = Integer.parseInt(m.group(3));
        if (items.isEmpty() || n < 1) return null;
        StringBuilder b = new StringBuilder("<div class=\"list02\">");
        for (String[] r : slice(items, n)) {
            b.append(String.format("<p class=\"lst1\"><a href=\"http://www.rshgt.com/m/%s/show_%s.html\">%s</a></p><p class=\"lst2\">%s</p>",
                    list, r[2], esc(r[3]), esc(r[4])));
        }
        return html(list, b.append("</div>").toString());
    }

    private static Page article(String title, String meta, String text) {
        return html(title, "<article><h1>" + esc(title) + "</h1><p class=\"meta\">" + esc(meta) + "</p><p>" + esc(text) + "</p></article>");
    }

    // ---------------------------------------------------------------- helpers

    private List<String[]> rows(String kind) {
        return data.getOrDefault(kind, List.of());
    }

    private String[] find(String kind, int field, String value) {
        for (String[] r : rows(kind)) if (r[field].equals(value)) return r;
        return null;
    }

    private List<String[]> quotes(Predicate<String[]> p) {
        return rows("Q").stream().filter(p).toList();
    }

    private List<String[]> labelled(String label) {
        return quotes(q -> Arrays.asList(q[3].split(" ")).contains(label));
    }

    /** Page N (from 1) of ten; empty past the end. */
    private static <T> List<T> slice(List<T> all, int page) {
        int from = (int) Math.min(all.size(), (long) (page - 1) * PER_PAGE);
        return all.subList(from, Math.min(all.size(), from + PER_PAGE));
    }

    /** A quote's text as HTML, its lines split by br (jsoup's text() turns each into a space). */
    private static String text(String[] q) {
        return String.join("<br>", Arrays.stream(q[4].split("/")).map(StandInSite::esc).toList());
    }

    private static Page html(String title, String body) {
        return new Page(200, HTML, bytes(page(title, body)));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>\n"
                + body + "\n</body></html>\n";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** A 16x16 PNG of one colour computed from the name, written by hand (no java.awt). */
    private static byte[] png(String name) {
        int rgb = name.hashCode() & 0x7f7f7f | 0x606060;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                raw.writeTo(d);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put(new byte[] {8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e); // in-memory streams do not fail
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }
}
