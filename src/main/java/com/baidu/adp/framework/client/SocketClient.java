/*
 * send runs on a pool thread and writes each frame under the instance lock, after opening the
 * connection if none is open. Each connection gets a daemon reader thread. The pending maps link a
 * sequence number to its request and task, so the reader can match replies. When a read fails, the
 * reader closes the connection it owns and answers all outstanding requests with errors; the next
 * send reconnects.
 */
package com.baidu.adp.framework.client;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.task.HttpMessageTask;
import com.baidu.adp.framework.task.MessageTask;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.tbadk.TbConfig;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The socket transport: one connection to TbConfig.SOCKET_ADDRESS ("host:port"), opened on the
 * first send. A frame is the command id, a sequence number and the body's length (three ints),
 * then the protobuf body. A reply carries the sequence number of its request; a frame with
 * sequence 0 is a server push. Frames are decoded by the responded class of the socket task of
 * their command id and dispatched to the main thread. When the connection cannot be opened, a
 * request that also has an HTTP task goes over HTTP instead.
 */
public class SocketClient {
    /**
     * Limits only the connection attempt; reads have no timeout, so the reader blocks until a
     * frame arrives or the socket closes.
     */
    private static final int CONNECT_TIMEOUT_MS = 3000;
    private final MessageManager manager;
    private final HttpClient httpClient;
    /**
     * Starts at 1 because sequence 0 marks a server push.
     */
    private final AtomicInteger nextSeq = new AtomicInteger(1);
    /**
     * Written by send under the lock but removed by the reader thread and failPending without it,
     * hence concurrent maps.
     */
    private final Map<Integer, NetMessage> pending = new ConcurrentHashMap<>();
    private final Map<Integer, SocketMessageTask> pendingTasks = new ConcurrentHashMap<>();
    /**
     * socket and out change only under the instance lock, in connect and close; null means no
     * connection, and the next send opens one.
     */
    private Socket socket;
    private DataOutputStream out;

    public SocketClient(MessageManager manager, HttpClient httpClient) {
        this.manager = manager;
        this.httpClient = httpClient;
    }

    /** Runs on a background thread. */
    public void send(NetMessage message, SocketMessageTask task, HttpMessageTask httpFallback) {
        // Numbers are taken before the lock, so frames from different threads may go out of order;
        // replies are matched by number, not by order.
        int seq = this.nextSeq.getAndIncrement();
        try {
            // Encoding happens outside the lock, so one sender's encoding does not hold up the
            // others.
            byte[] body = message.toBytes(true);
            synchronized (this) {
                connect();
                // Both entries go in before the frame is written, so a reply that arrives at once
                // on the reader thread finds them.
                this.pending.put(seq, message);
                this.pendingTasks.put(seq, task);
                // Frame layout, e.g. cmd 1001, seq 7 and a 12-byte body: three big-endian ints (12
                // bytes), then the 12 body bytes, 24 bytes in all.
                this.out.writeInt(task.getCmd());
                this.out.writeInt(seq);
                this.out.writeInt(body.length);
                this.out.write(body);
                this.out.flush();
            }
        } catch (IOException e) {
            // The request leaves the pending maps and the connection is closed, so the next send
            // reconnects from scratch; closing the socket also ends that connection's reader.
            this.pending.remove(seq);
            this.pendingTasks.remove(seq);
            close();
            // With an HTTP task the same message is sent again over HTTP on this thread; without
            // one, the request gets an error reply.
            if (httpFallback != null) {
                this.httpClient.send(message, httpFallback);
                return;
            }
            fail(message, task, e);
        }
    }

    private void connect() throws IOException {
        if (this.socket != null) {
            return;
        }
        String address = TbConfig.SOCKET_ADDRESS;
        // Splits at the last colon, e.g. "host:8000" gives host "host" and port 8000.
        int colon = address.lastIndexOf(':');
        Socket s = new Socket();
        s.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))),
                CONNECT_TIMEOUT_MS);
        this.socket = s;
        this.out = new DataOutputStream(s.getOutputStream());
        DataInputStream in = new DataInputStream(s.getInputStream());
        // The reader gets its own socket so that, when it fails, it can tell whether a newer
        // connection has replaced it; as a daemon it does not keep the process alive.
        Thread reader = new Thread(() -> read(s, in), "socket-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(Socket s, DataInputStream in) {
        try {
            while (true) {
                int cmd = in.readInt();
                int seq = in.readInt();
                // The length read from the frame sizes the buffer, and readFully blocks until the
                // whole body has arrived.
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                // Removing by sequence matches each reply only once; for a push both lookups find
                // nothing, so the request stays null and the task comes from the registry.
                NetMessage request = this.pending.remove(seq);
                // A reply goes with the task its request was sent with; a push with the registered one.
                MessageTask task = this.pendingTasks.remove(seq);
                if (task == null) {
                    task = this.manager.findTask(cmd);
                }
                // A frame with no socket task for its command is read in full and then skipped, so
                // the stream stays aligned on frame boundaries.
                if (!(task instanceof SocketMessageTask)) {
                    continue;
                }
                ResponsedMessage<?> response = HttpClient.newResponse(((SocketMessageTask) task).getResponsedClass(), cmd);
                if (response == null) {
                    continue;
                }
                response.setOrginalMessage(request);
                // decoded ensures afterDispatchInBackGround runs only on a reply that decoded; a
                // failed decode is still dispatched, with NETWORK_ERROR and the exception text.
                boolean decoded = false;
                try {
                    response.decodeInBackGround(cmd, body);
                    decoded = true;
                } catch (Exception e) {
                    response.setError(HttpClient.NETWORK_ERROR);
                    response.setErrorString(e.toString());
                }
                // The dispatch is posted, so afterDispatchInBackGround on this thread may run
                // before or while listeners see the reply.
                this.manager.dispatchResponsedMessageToUI(response);
                if (decoded) {
                    response.afterDispatchInBackGround(cmd, body);
                }
            }
        } catch (IOException e) {
            synchronized (this) {
                // A reader whose socket was already replaced leaves the new connection open, and
                // its pending requests are failed only when no connection is left.
                if (this.socket == s) {
                    close();
                }
                if (this.socket == null) {
                    failPending(e);
                }
            }
        }
    }

    /** Answers the request with a network error. */
    private void fail(NetMessage message, SocketMessageTask task, IOException e) {
        // The error reply is built from the task's responded class and posted to the main thread;
        // nothing is sent when newResponse returns null.
        ResponsedMessage<?> response = HttpClient.newResponse(task.getResponsedClass(), task.getCmd());
        if (response != null) {
            response.setOrginalMessage(message);
            response.setError(HttpClient.NETWORK_ERROR);
            response.setErrorString(e.toString());
            this.manager.dispatchResponsedMessageToUI(response);
        }
    }

    private void failPending(IOException e) {
        // Removing while iterating a ConcurrentHashMap key set is allowed; a sequence that the
        // reader removed in the meantime gives null here and is skipped.
        for (Integer seq : this.pending.keySet()) {
            NetMessage message = this.pending.remove(seq);
            SocketMessageTask task = this.pendingTasks.remove(seq);
            if (message == null || task == null) {
                continue;
            }
            fail(message, task, e);
        }
    }

    /**
     * Synchronized so it can't overlap connect; it re-enters the lock when called from send's or
     * the reader's locked block.
     */
    private synchronized void close() {
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        this.socket = null;
        this.out = null;
    }
}
