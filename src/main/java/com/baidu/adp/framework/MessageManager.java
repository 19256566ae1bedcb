/*
 * A single shared bus sends each outgoing message to the task registered under its command id and
 * returns each reply to the listeners of the reply's command id. sendMessage picks the path from
 * the message and task types. HTTP sends, socket sends and asynchronous custom tasks run on a
 * cached thread pool. Synchronized custom tasks run on the caller's thread. Replies come back
 * through dispatchResponsedMessage or dispatchResponsedMessageToUI, and deliver runs on the main
 * thread: it drops replies whose request tag was passed to removeMessage, then filters listeners
 * by tag and by reply type. Tasks and listeners are guarded by the instance lock, while the
 * removed-tag list is a synchronized list that background threads read.
 */
package com.baidu.adp.framework;

import android.os.Handler;
import android.os.Looper;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.client.HttpClient;
import com.baidu.adp.framework.client.SocketClient;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.framework.task.HttpMessageTask;
import com.baidu.adp.framework.task.MessageTask;
import com.baidu.adp.framework.task.SocketMessageTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's message bus. Tasks are registered by command id and run for the messages sent under
 * it: custom tasks in process, HTTP tasks over HTTP, socket tasks over the socket connection.
 * Every reply or broadcast is handed to the listeners of its command id on the main thread.
 */
public class MessageManager {
    /**
     * Created when the class loads; every caller shares this one bus, its thread pool and its
     * single socket connection.
     */
    private static final MessageManager INSTANCE = new MessageManager();

    /**
     * One task per command id; registering a second task under the same id replaces the first.
     */
    private final Map<Integer, MessageTask> tasks = new HashMap<>();
    /**
     * Each command id's listeners are kept sorted by ascending priority, so deliver calls lower
     * priority values first.
     */
    private final Map<Integer, List<MessageListener<?>>> listeners = new HashMap<>();
    /**
     * Holds tags whose pending replies are to be dropped; sendMessage removes a tag from it when a
     * new message is sent with that tag.
     */
    private final List<BdUniqueId> removedTags = Collections.synchronizedList(new ArrayList<>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts a new thread for each send that finds no idle thread, so many sends at
     * once mean many threads.
     */
    private final ExecutorService background = Executors.newCachedThreadPool();
    /**
     * SocketClient is given this HTTP client for its fallback, so this field must be set first,
     * which the declaration order ensures.
     */
    private final HttpClient httpClient = new HttpClient(this);
    private final SocketClient socketClient = new SocketClient(this, this.httpClient);

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null task is ignored.
     */
    public synchronized void registerTask(MessageTask task) {
        if (task != null) {
            this.tasks.put(task.getCmd(), task);
        }
    }

    public synchronized void unRegisterTask(int cmd) {
        this.tasks.remove(cmd);
    }

    public synchronized MessageTask findTask(int cmd) {
        return this.tasks.get(cmd);
    }

    /**
     * A NetMessageListener is registered under both its command id and its socket command id, so
     * it hears replies of either kind.
     */
    public void registerListener(MessageListener<?> listener) {
        if (listener == null) {
            return;
        }
        registerListener(listener.getCmd(), listener);
        if (listener instanceof NetMessageListener) {
            registerListener(((NetMessageListener) listener).getSocketCmd(), listener);
        }
    }

    public synchronized void registerListener(int cmd, MessageListener<?> listener) {
        if (listener == null) {
            return;
        }
        // The contains check makes a second registration of the same listener under the same id a
        // no-op.
        List<MessageListener<?>> list = this.listeners.computeIfAbsent(cmd, k -> new ArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
            // List.sort is stable, so listeners of equal priority keep their registration order.
            list.sort(Comparator.comparingInt(MessageListener::getPriority));
        }
    }

    /**
     * Removes the listener from every command id, including the second id a NetMessageListener was
     * registered under.
     */
    public synchronized void unRegisterListener(MessageListener<?> listener) {
        for (List<MessageListener<?>> list : this.listeners.values()) {
            list.remove(listener);
        }
    }

    /** Removes every listener registered with the given tag. */
    public synchronized void unRegisterListener(BdUniqueId tag) {
        for (List<MessageListener<?>> list : this.listeners.values()) {
            // Tags are compared by identity, so only listeners holding this same BdUniqueId
            // instance are removed.
            list.removeIf(l -> l.getTag() == tag);
        }
    }

    /** Drops the replies still to come for the messages sent with this tag. */
    public void removeMessage(BdUniqueId tag) {
        // Replies are dropped in deliver by their request's tag; the tag stays in the list until
        // sendMessage is called again with it.
        if (tag != null && !this.removedTags.contains(tag)) {
            this.removedTags.add(tag);
        }
    }

    /**
     * Behaves like sendMessage; a synchronized custom task runs on the calling background thread,
     * and dispatchResponsedMessage posts its reply to the main thread.
     */
    public void sendMessageFromBackground(Message<?> message) {
        sendMessage(message);
    }

    /** Sends a message to the task of its command id; false when none is registered. */
    public boolean sendMessage(Message<?> message) {
        if (message == null) {
            return false;
        }
        // Sending under a tag cancels an earlier removeMessage for it, so replies to older
        // requests with the same tag are delivered again as well.
        if (message.getTag() != null) {
            this.removedTags.remove(message.getTag());
        }
        // A NetMessage is routed by its socket and HTTP command ids; a task of the wrong type
        // under either id counts as absent.
        if (message instanceof NetMessage) {
            NetMessage netMessage = (NetMessage) message;
            MessageTask socketTask = findTask(netMessage.getSocketCmd());
            MessageTask httpTask = findTask(netMessage.getHttpCmd());
            return sendMessage(netMessage, socketTask instanceof SocketMessageTask ? (SocketMessageTask) socketTask : null,
                    httpTask instanceof HttpMessageTask ? (HttpMessageTask) httpTask : null);
        }
        // Other messages use their own command id; if the message type and task type don't match,
        // e.g. an HttpMessage under a custom task, the result is false.
        MessageTask task = findTask(message.getCmd());
        if (message instanceof HttpMessage && task instanceof HttpMessageTask) {
            this.background.execute(() -> this.httpClient.send(message, (HttpMessageTask) task));
            return true;
        }
        if (message instanceof CustomMessage && task instanceof CustomMessageTask) {
            CustomMessageTask customTask = (CustomMessageTask) task;
            // A SYNCHRONIZED task runs right here; when the caller is the main thread, listeners
            // get the reply before sendMessage returns. Otherwise the task runs on the pool and
            // its reply is always posted, and a null reply is ignored.
            if (customTask.getType() == CustomMessageTask.TASK_TYPE.SYNCHRONIZED) {
                dispatchResponsedMessage(run(customTask, (CustomMessage<?>) message));
            } else {
                this.background.execute(() -> dispatchResponsedMessageToUI(run(customTask, (CustomMessage<?>) message)));
            }
            return true;
        }
        return false;
    }

    /** Sends a NetMessage through the given tasks, registered or not: over the socket task when given. */
    public boolean sendMessage(NetMessage message, SocketMessageTask socketTask, HttpMessageTask httpTask) {
        if (message == null) {
            return false;
        }
        if (message.getTag() != null) {
            this.removedTags.remove(message.getTag());
        }
        // The socket always wins when a socket task is given; the HTTP task is then used only by
        // SocketClient, after a failed connect or write.
        if (socketTask != null) {
            this.background.execute(() -> this.socketClient.send(message, socketTask, httpTask));
            return true;
        }
        if (httpTask != null) {
            this.background.execute(() -> this.httpClient.send(message, httpTask));
            return true;
        }
        return false;
    }

    /** Runs the custom task of a command id at once and returns its reply without dispatching it. */
    public <T> CustomResponsedMessage<T> runTask(int cmd, Class<T> resultClass) {
        return runTask(cmd, resultClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T> CustomResponsedMessage<T> runTask(int cmd, Class<T> resultClass, Object data) {
        // Returns null when the id has no custom task; resultClass only fixes the static type of
        // the unchecked cast and is not checked against the reply.
        MessageTask task = findTask(cmd);
        if (!(task instanceof CustomMessageTask)) {
            return null;
        }
        return (CustomResponsedMessage<T>) run((CustomMessageTask) task, new CustomMessage<>(cmd, data));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private CustomResponsedMessage<?> run(CustomMessageTask task, CustomMessage<?> message) {
        // The reply is linked to its request unless the task already did so; deliver needs that
        // link to read the request's tag.
        CustomResponsedMessage<?> response = ((CustomMessageTask.CustomRunnable) task.getRunnable()).run(message);
        if (response != null && response.getOrginalMessage() == null) {
            response.setOrginalMessage(message);
        }
        return response;
    }

    /** Hands a message to its listeners: at once on the main thread, else posted to it. */
    public void dispatchResponsedMessage(ResponsedMessage<?> message) {
        // Comparing loopers tells whether this is the main thread; if so, listeners are called
        // before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(message);
        } else {
            dispatchResponsedMessageToUI(message);
        }
    }

    public void dispatchResponsedMessageToUI(ResponsedMessage<?> message) {
        if (message != null) {
            this.mainHandler.post(() -> deliver(message));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(ResponsedMessage<?> message) {
        if (message == null) {
            return;
        }
        // The request tag drives both the removed-tag check and the self-listener filter; a reply
        // with no request, such as a socket push, has no tag and is never dropped here.
        Message<?> request = message.getOrginalMessage();
        BdUniqueId requestTag = request == null ? null : request.getTag();
        if (requestTag != null && this.removedTags.contains(requestTag)) {
            return;
        }
        List<MessageListener<?>> targets;
        synchronized (this) {
            List<MessageListener<?>> list = this.listeners.get(message.getCmd());
            if (list == null) {
                return;
            }
            // The list is copied under the lock and called outside it, so a listener may register
            // or unregister listeners while being called; such changes apply from the next reply
            // on.
            targets = new ArrayList<>(list);
        }
        for (MessageListener listener : targets) {
            // A self listener that has a tag hears only replies to requests sent with that same
            // tag instance; all other listeners hear every reply of the command id.
            if (listener.isSelfListener() && listener.getTag() != null && listener.getTag() != requestTag) {
                continue;
            }
            if (accepts(listener, message)) {
                listener.onMessage(message);
            }
        }
    }

    /**
     * Typed listeners accept only their matching reply class, e.g. an HttpMessageListener
     * registered under a socket id skips a SocketResponsedMessage; any other listener accepts
     * every reply.
     */
    private static boolean accepts(MessageListener<?> listener, ResponsedMessage<?> message) {
        if (listener instanceof CustomMessageListener) {
            return message instanceof CustomResponsedMessage;
        }
        if (listener instanceof HttpMessageListener) {
            return message instanceof HttpResponsedMessage;
        }
        if (listener instanceof SocketMessageListener) {
            return message instanceof SocketResponsedMessage;
        }
        return true;
    }
}
