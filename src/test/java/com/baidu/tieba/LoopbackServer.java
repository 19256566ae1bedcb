/*
 * Runs, once per process, an HTTP server and a framed socket server on loopback, routing each
 * request to a test function looked up at request time in HTTP or SOCKET, so handlers may be set
 * before or after start. Socket clients each get a thread and are listed in CLIENTS for push;
 * write locks each stream so replies and pushes cannot interleave. await drives the main looper
 * while tests wait.
 */
package com.baidu.tieba;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Shadows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * The tests' own backend on this machine, at the addresses that the settings tieba.server and
 * tieba.socket name (set in pom.xml): HTTP paths and socket command ids answered by handlers
 * that the tests give, from the request body (a bodiless request's query) to the reply body; a
 * Range request gets those bytes of the reply; and frames pushed to the app over its socket
 * connection (push).
 */
public final class LoopbackServer {
    /**
     * Keyed by the request path without its leading slash: GET /a/b?x=1 looks up "a/b". Concurrent
     * because server threads read while the test thread writes.
     */
    public static final Map<String, Function<byte[], byte[]>> HTTP = new ConcurrentHashMap<>();
    public static final Map<Integer, Function<byte[], byte[]>> SOCKET = new ConcurrentHashMap<>();
    /**
     * Copy-on-write so push can iterate while serve threads add and remove streams.
     */
    private static final List<DataOutputStream> CLIENTS = new CopyOnWriteArrayList<>();
    private static boolean started;

    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        started = true;
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port("tieba.server")), 0);
        http.createContext("/", exchange -> {
            Function<byte[], byte[]> handler = HTTP.get(exchange.getRequestURI().getPath().substring(1));
            byte[] body = exchange.getRequestBody().readAllBytes();
            String query = exchange.getRequestURI().getRawQuery();
            // With an empty body and a query, the handler gets the raw query bytes, e.g. "x=1"; no
            // handler or a null result gives 404.
            byte[] reply = handler == null ? null : handler.apply(body.length == 0 && query != null ? query.getBytes() : body);
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (reply != null && range != null) {
                // For "bytes=2-5" the bounds are 2 and 5, and copyOfRange's end is exclusive,
                // hence the +1: four bytes, indexes 2 to 5.
                String[] bounds = range.substring("bytes=".length()).split("-");
                reply = java.util.Arrays.copyOfRange(reply, Integer.parseInt(bounds[0]), Integer.parseInt(bounds[1]) + 1);
            }
            // A length of -1 tells HttpServer there is no body; a range reply is 206, a full one
            // 200.
            exchange.sendResponseHeaders(reply == null ? 404 : range != null ? 206 : 200, reply == null ? -1 : reply.length);
            if (reply != null) {
                exchange.getResponseBody().write(reply);
            }
            exchange.close();
        });
        http.start();
        ServerSocket server = new ServerSocket(port("tieba.socket"), 0, java.net.InetAddress.getLoopbackAddress());
        // Accept loop: each client gets its own thread; an IOException from accept ends the loop.
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket client = server.accept();
                    new Thread(() -> serve(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * Answers frames until the client disconnects; a reply reuses the request's command and
     * sequence number, and a command with no handler gets no reply.
     */
    private static void serve(Socket client) {
        DataOutputStream out = null;
        try (Socket s = client) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = new DataOutputStream(s.getOutputStream());
            CLIENTS.add(out);
            while (true) {
                int cmd = in.readInt();
                int seq = in.readInt();
                // The frame is cmd, seq and body length as 4-byte big-endian ints, then the body;
                // a length of 3 reads 3 more bytes.
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                Function<byte[], byte[]> handler = SOCKET.get(cmd);
                if (handler != null) {
                    write(out, cmd, seq, handler.apply(body));
                }
            }
        } catch (IOException e) {
            // client gone
        } finally {
            CLIENTS.remove(out);
        }
    }

    private static void write(DataOutputStream out, int cmd, int seq, byte[] body) throws IOException {
        // Locks the stream so a push from the test thread and a reply from a serve thread cannot
        // mix their bytes.
        synchronized (out) {
            out.writeInt(cmd);
            out.writeInt(seq);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }
    }

    /** Pushes a frame (sequence 0) to the app over its socket connection, once it has one. */
    public static void push(int cmd, byte[] body) throws Exception {
        // Waits up to five seconds for the app to connect, running the main looper meanwhile.
        await(() -> !CLIENTS.isEmpty());
        for (DataOutputStream out : CLIENTS) {
            write(out, cmd, 0, body);
        }
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static int port(String setting) {
        String address = System.getProperty(setting);
        String hostPort = address.replaceAll("^\\w+://", "").replaceAll("/.*$", "");
        return Integer.parseInt(hostPort.substring(hostPort.lastIndexOf(':') + 1));
    }
}
