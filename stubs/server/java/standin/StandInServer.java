/*
 * Stand-in server for the hosts the app talks to, which cannot be reached here:
 *  - www.google.com     the connection check (any request -> 200),
 *  - gdata.youtube.com  the YouTube GData feed API (user uploads, playlists, search),
 *                       answering Atom feeds built from the .tsv files in data/feeds,
 *  - i.ytimg.com        the video thumbnail host (placeholder data/images/thumb.png),
 *  - cms.nails.test     the app's config (CMS) host and its images/pages,
 *                       a static file server rooted at data/cms.
 * Every answer is computed from the files under {@link #root} (stubs/server/data)
 * and the request; the JVM maps the host names to 127.0.0.1 through
 * stubs/server/hosts (-Djdk.net.hosts.file=stubs/server/hosts).
 * JDK only; listens on 127.0.0.1:80 and dispatches on the Host header.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class StandInServer {

	/** Data directory, read on every request (relative to the working directory). */
	public static volatile File root = new File("stubs/server/data");

	private static final int PORT = 80;
	private static HttpServer server;
	private static ExecutorService executor;

	private StandInServer() {
	}

	/** Starts the server once on 127.0.0.1:80; returns when it is bound. Idempotent. */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		AtomicInteger n = new AtomicInteger();
		ExecutorService pool = Executors.newFixedThreadPool(6, r -> {
			Thread t = new Thread(r, "standin-" + n.incrementAndGet());
			t.setDaemon(true);
			return t;
		});
		HttpServer s;
		try {
			InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
			s = HttpServer.create(new InetSocketAddress(loopback, PORT), 50);
		} catch (IOException e) {
			pool.shutdownNow();
			throw new UncheckedIOException("stand-in server cannot bind 127.0.0.1:" + PORT, e);
		}
		s.createContext("/", StandInServer::handle);
		s.setExecutor(pool);
		// The dispatcher thread inherits daemon status from the thread that starts it.
		Thread starter = new Thread(s::start, "standin-starter");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		server = s;
		executor = pool;
	}

	/** Stops the server if it is running. */
	public static synchronized void stop() {
		if (server == null) {
			return;
		}
		server.stop(0);
		executor.shutdownNow();
		server = null;
		executor = null;
	}

	/** Starts the server and blocks, for trying it by hand. */
	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("stand-in server on 127.0.0.1:" + PORT + ", data " + root.getAbsolutePath());
		new CountDownLatch(1).await();
	}

	// ---------------------------------------------------------------- dispatch

	private static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private static Reply text(int status, String s) {
		return new Reply(status, "text/plain; charset=UTF-8", (s + "\n").getBytes(StandardCharsets.UTF_8));
	}

	private static Reply notFound() {
		return text(404, "Not Found");
	}

	private static void handle(HttpExchange ex) {
		try {
			try (InputStream in = ex.getRequestBody()) {
				in.transferTo(OutputStream.nullOutputStream());
			}
			Reply r;
			try {
				r = route(ex);
			} catch (RuntimeException | IOException e) {
				e.printStackTrace();
				r = text(500, "Internal error: " + e);
			}
			ex.getResponseHeaders().set("Content-Type", r.type);
			ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
			if (r.body.length > 0) {
				try (OutputStream out = ex.getResponseBody()) {
					out.write(r.body);
				}
			}
		} catch (IOException e) {
			// client went away
		} finally {
			ex.close();
		}
	}

	private static Reply route(HttpExchange ex) throws IOException {
		String host = ex.getRequestHeaders().getFirst("Host");
		host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
		URI uri = ex.getRequestURI();
		switch (host) {
			case "www.google.com":
				// Unlike the real site, which serves HTML pages, every path and method here gets
				// 200 with the plain text OK.
				return text(200, "OK");
			case "gdata.youtube.com":
				return gdata(uri);
			case "i.ytimg.com":
				return thumbnail(uri);
			case "cms.nails.test":
				return cms(uri);
			default:
				return notFound();
		}
	}

	/** Path segments of the request, each percent-decoded; empty segments dropped. */
	private static List<String> segments(URI uri) {
		List<String> out = new ArrayList<>();
		String raw = uri.getRawPath();
		if (raw == null) {
			return out;
		}
		for (String s : raw.split("/")) {
			if (!s.isEmpty()) {
				out.add(decodePath(s));
			}
		}
		return out;
	}

	private static String decodePath(String s) {
		// in a path '+' is a literal plus
		return decode(s.replace("+", "%2B"));
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** Query parameters: split on '&', then on the first '='; '+' is a space; first occurrence wins. */
	private static Map<String, String> query(URI uri) {
		Map<String, String> out = new HashMap<>();
		String raw = uri.getRawQuery();
		if (raw == null || raw.isEmpty()) {
			return out;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = decode(eq < 0 ? pair : pair.substring(0, eq));
			String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
			out.putIfAbsent(k, v);
		}
		return out;
	}

	/** A file name taken from the request: no separators, no "..". */
	private static boolean safeName(String s) {
		return !s.isEmpty() && !s.contains("/") && !s.contains("\\") && !s.contains("..")
				&& s.indexOf('\0') < 0;
	}

	// ---------------------------------------------------------------- gdata

	private static final class Video {
		final String id;
		final int seconds;
		final String title;

		Video(String id, int seconds, String title) {
			this.id = id;
			this.seconds = seconds;
			this.title = title;
		}
	}

	private static Reply gdata(URI uri) throws IOException {
		List<String> seg = segments(uri);
		if (seg.size() < 3 || !seg.get(0).equals("feeds") || !seg.get(1).equals("api")) {
			return notFound();
		}
		File feeds = new File(root, "feeds");
		Map<String, String> q = query(uri);
		String title;
		List<Video> videos;
		boolean uploads = seg.size() == 5 && seg.get(2).equals("users") && seg.get(4).equals("uploads");
		if (uploads || (seg.size() == 4 && seg.get(2).equals("playlists"))) {
			String name = seg.get(3);
			File f = new File(feeds, seg.get(2) + "/" + name + ".tsv");
			if (!safeName(name) || !f.isFile()) {
				return notFound();
			}
			title = (uploads ? "Uploads by " : "Playlist ") + name;
			videos = readTsv(f.toPath());
		} else if (seg.size() == 3 && seg.get(2).equals("videos")) {
			String terms = q.getOrDefault("q", "");
			title = "Videos matching " + terms;
			// Only titles are searched, each word as a lowercase substring, unlike the real API,
			// which also matched descriptions and tags.
			videos = search(feeds, terms);
		} else {
			return notFound();
		}
		// max-results has no upper limit here, while the real API allowed at most 50.
		int start = Math.max(1, intParam(q, "start-index", 1));
		int max = Math.max(0, intParam(q, "max-results", 25));
		int from = Math.min(videos.size(), start - 1);
		int to = (int) Math.min(videos.size(), (long) from + max);
		byte[] body = atom(title, videos.size(), start, videos.subList(from, to))
				.getBytes(StandardCharsets.UTF_8);
		return new Reply(200, "application/atom+xml; charset=UTF-8", body);
	}

	private static int intParam(Map<String, String> q, String name, int dflt) {
		String v = q.get(name);
		if (v == null) {
			return dflt;
		}
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	private static List<Video> readTsv(Path file) throws IOException {
		List<Video> out = new ArrayList<>();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t", 3);
			if (f.length < 3) {
				continue;
			}
			int seconds;
			try {
				seconds = Integer.parseInt(f[1].trim());
			} catch (NumberFormatException e) {
				continue;
			}
			out.add(new Video(f[0].trim(), seconds, f[2].trim()));
		}
		return out;
	}

	/** Every video of every .tsv under feeds/ (in path order, each id once) whose title has every word. */
	private static List<Video> search(File feeds, String terms) throws IOException {
		String[] words = terms.trim().toLowerCase(Locale.ROOT).split("\\s+");
		List<Path> files;
		if (!feeds.isDirectory()) {
			files = List.of();
		} else {
			try (Stream<Path> walk = Files.walk(feeds.toPath())) {
				files = walk.filter(p -> p.toString().endsWith(".tsv") && Files.isRegularFile(p))
						.sorted()
						.collect(Collectors.toList());
			}
		}
		Map<String, Video> found = new LinkedHashMap<>();
		for (Path p : files) {
			for (Video v : readTsv(p)) {
				if (found.containsKey(v.id)) {
					continue;
				}
				String t = v.title.toLowerCase(Locale.ROOT);
				boolean all = true;
				for (String w : words) {
					if (!w.isEmpty() && !t.contains(w)) {
						all = false;
						break;
					}
				}
				if (all) {
					found.put(v.id, v);
				}
			}
		}
		return new ArrayList<>(found.values());
	}

	private static String atom(String title, int total, int start, List<Video> page) {
		StringBuilder b = new StringBuilder();
		b.append("<?xml version='1.0' encoding='UTF-8'?>\n");
		b.append("<feed xmlns='http://www.w3.org/2005/Atom' xmlns:media='http://search.yahoo.com/mrss/'"
				+ " xmlns:openSearch='http://a9.com/-/spec/opensearch/1.1/'"
				+ " xmlns:yt='http://gdata.youtube.com/schemas/2007'>\n");
		b.append("<title>").append(esc(title)).append("</title>\n");
		b.append("<openSearch:totalResults>").append(total).append("</openSearch:totalResults>\n");
		b.append("<openSearch:startIndex>").append(start).append("</openSearch:startIndex>\n");
		for (Video v : page) {
			String id = esc(v.id);
			// Entries carry only a title, a media group, a duration and a video id; real GData
			// entries also had fields such as published, author and statistics.
			b.append("<entry>\n");
			b.append("<title>").append(esc(v.title)).append("</title>\n");
			b.append("<media:group>\n");
			b.append("<media:content url='http://www.youtube.com/v/").append(id)
					.append("?version=3' type='application/x-shockwave-flash' yt:format='5'/>\n");
			for (String name : new String[] {"default", "mqdefault", "hqdefault", "1", "2"}) {
				b.append("<media:thumbnail url='http://i.ytimg.com/vi/").append(id).append('/')
						.append(name).append(".jpg'/>\n");
			}
			b.append("<yt:duration seconds='").append(v.seconds).append("'/>\n");
			b.append("<yt:videoid>").append(id).append("</yt:videoid>\n");
			b.append("</media:group>\n");
			b.append("</entry>\n");
		}
		b.append("</feed>\n");
		return b.toString();
	}

	private static String esc(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': b.append("&amp;"); break;
				case '<': b.append("&lt;"); break;
				case '>': b.append("&gt;"); break;
				case '\'': b.append("&apos;"); break;
				case '"': b.append("&quot;"); break;
				default: b.append(c);
			}
		}
		return b.toString();
	}

	// ---------------------------------------------------------------- images and cms

	private static Reply thumbnail(URI uri) throws IOException {
		List<String> seg = segments(uri);
		File png = new File(root, "images/thumb.png");
		if (seg.size() != 3 || !seg.get(0).equals("vi") || !png.isFile()) {
			return notFound();
		}
		// Every video id and thumbnail name gets the same PNG, sent as image/png even for .jpg
		// URLs, where the real host serves each video's own JPEG.
		return new Reply(200, "image/png", Files.readAllBytes(png.toPath()));
	}

	private static Reply cms(URI uri) throws IOException {
		String path = uri.getRawPath() == null ? "" : decodePath(uri.getRawPath());
		if (path.contains("..") || path.contains("\\") || path.indexOf('\0') >= 0) {
			return text(400, "Bad Request");
		}
		File f = new File(new File(root, "cms"), path);
		if (!f.isFile()) {
			return notFound();
		}
		String name = f.getName().toLowerCase(Locale.ROOT);
		String type;
		if (name.endsWith(".xml")) {
			type = "text/xml; charset=UTF-8";
		} else if (name.endsWith(".png")) {
			type = "image/png";
		} else if (name.endsWith(".html") || name.endsWith(".htm")) {
			type = "text/html; charset=UTF-8";
		} else {
			type = "application/octet-stream";
		}
		return new Reply(200, type, Files.readAllBytes(f.toPath()));
	}
}
