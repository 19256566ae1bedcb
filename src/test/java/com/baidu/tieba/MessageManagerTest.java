/*
 * Exercises the message manager's HTTP and socket paths end to end against a loopback server,
 * whose handlers each test puts in the shared HTTP and SOCKET maps. Each test registers a task
 * that maps a command to an address or socket command and a response class. It then registers a
 * listener that appends every reply to received, sends a message, waits for the expected count,
 * and checks the decoded text or error code. The nested Echo types supply a tiny Wire message plus
 * decoders for raw HTTP bodies and Wire-encoded socket bodies.
 */
package com.baidu.tieba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.client.HttpClient;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tbadk.task.TbSocketMessageTask;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.squareup.wire.Wire;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The transports that every network job rests on, against the loopback server. */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {
    /**
     * A one-field Wire message that EchoRequest encodes and EchoSocketResponse parses back.
     */
    public static final class Echo extends Message {
        @ProtoField(tag = 1)
        public String text;

        private Echo(Builder builder, boolean flag) {
            super(builder);
        }

        public static final class Builder extends Message.Builder<Echo> {
            public String text;

            public Builder() {
            }

            @Override
            public Echo build(boolean flag) {
                return new Echo(this, flag);
            }
        }
    }

    public static class EchoHttpResponse extends HttpResponsedMessage {
        String text;

        public EchoHttpResponse(int cmd) {
            super(cmd);
        }

        @Override
        public void decodeInBackGround(int cmd, byte[] data) {
            // Reads the body as UTF-8 text, so with an echoing handler it holds exactly what was
            // posted, for example the form body kw=a+b.
            this.text = new String(data, StandardCharsets.UTF_8);
        }
    }

    public static class EchoSocketResponse extends SocketResponsedMessage {
        String text;

        public EchoSocketResponse() {
            // Fixed to 777002, the socket command that EchoRequest names and the socket task
            // registers.
            super(777002);
        }

        @Override
        public void decodeInBackGround(int cmd, byte[] data) {
            this.text = new Wire().parseFrom(data, Echo.class).text;
        }
    }

    static class EchoRequest extends NetMessage {
        EchoRequest() {
            // 777001 is the HTTP command and 777002 the socket command; the tests expect the
            // socket path while task 777002 is registered and the HTTP path once it is removed.
            super(777001, 777002);
        }

        @Override
        protected Object encode(boolean isSocket) {
            Echo.Builder builder = new Echo.Builder();
            // Marks which transport encoded the body, so an echo reveals the path taken: "socket"
            // or "http".
            builder.text = isSocket ? "socket" : "http";
            return builder.build(false);
        }
    }

    /**
     * Filled from listener callbacks; JUnit makes a new test instance per method, so each test
     * starts with an empty list.
     */
    private final List<ResponsedMessage<?>> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs before every test so the loopback server is up before any task sends.
        LoopbackServer.start();
    }

    @Test
    public void httpMessagePostsItsParamsAndOnlyItsSenderHearsTheSelfReply() throws Exception {
        // Echo handler: the response body is the request body, unchanged.
        LoopbackServer.HTTP.put("c/echo", body -> body);
        TbHttpMessageTask task = new TbHttpMessageTask(777000, TbConfig.SERVER_ADDRESS + "c/echo");
        task.setResponsedClass(EchoHttpResponse.class);
        MessageManager.getInstance().registerTask(task);
        BdUniqueId mine = BdUniqueId.gen();
        HttpMessageListener listener = new HttpMessageListener(777000, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                received.add(message);
            }
        };
        listener.setTag(mine);
        MessageManager.getInstance().registerListener(listener);
        // A request under another tag goes first; the listener's tag is mine, so that reply must
        // not reach received.
        HttpMessage other = new HttpMessage(777000, BdUniqueId.gen());
        other.addParam("kw", "other");
        MessageManager.getInstance().sendMessage(other);
        HttpMessage message = new HttpMessage(777000, mine);
        message.addParam("kw", "a b");
        MessageManager.getInstance().sendMessage(message);
        LoopbackServer.await(() -> !received.isEmpty());
        // After the first reply arrives, the pause gives any late reply to other time to be
        // delivered before the count is checked.
        Thread.sleep(200);
        LoopbackServer.await(() -> true);
        assertEquals(1, received.size());
        assertSame(message, received.get(0).getOrginalMessage());
        // Form encoding turns the space in "a b" into +, and the echo handler returns that body as
        // it came.
        assertEquals("kw=a+b", ((EchoHttpResponse) received.get(0)).text);
        MessageManager.getInstance().unRegisterListener(mine);
    }

    @Test
    public void netMessageGoesOverTheSocketAndAnUnansweredPathIsAnError() throws Exception {
        LoopbackServer.SOCKET.put(777002, body -> body);
        TbSocketMessageTask socketTask = new TbSocketMessageTask(777002);
        socketTask.setResponsedClass(EchoSocketResponse.class);
        MessageManager.getInstance().registerTask(socketTask);
        TbHttpMessageTask httpTask = new TbHttpMessageTask(777001, TbConfig.SERVER_ADDRESS + "c/missing");
        httpTask.setResponsedClass(EchoHttpResponse.class);
        MessageManager.getInstance().registerTask(httpTask);
        NetMessageListener listener = new NetMessageListener(777001, 777002) {
            @Override
            public void onMessage(ResponsedMessage<?> message) {
                received.add(message);
            }
        };
        MessageManager.getInstance().registerListener(listener);
        // With socket task 777002 registered, the request travels over the socket and encode(true)
        // writes "socket".
        MessageManager.getInstance().sendMessage(new EchoRequest());
        LoopbackServer.await(() -> received.size() == 1);
        assertEquals("socket", ((EchoSocketResponse) received.get(0)).text);

        // Without the socket task, the same request goes to HTTP task 777001. Its path c/missing
        // has no loopback handler, so the test expects a 404 and no decoded text.
        MessageManager.getInstance().unRegisterTask(777002);
        MessageManager.getInstance().sendMessage(new EchoRequest());
        LoopbackServer.await(() -> received.size() == 2);
        assertEquals(404, received.get(1).getError());
        assertNull(((EchoHttpResponse) received.get(1)).text);
        MessageManager.getInstance().unRegisterListener(listener);
    }

    @Test
    public void aTagCancelledTwiceStillHearsTheReplyToItsNextRequest() throws Exception {
        LoopbackServer.HTTP.put("c/echo", body -> body);
        TbHttpMessageTask task = new TbHttpMessageTask(777010, TbConfig.SERVER_ADDRESS + "c/echo");
        task.setResponsedClass(EchoHttpResponse.class);
        MessageManager.getInstance().registerTask(task);
        HttpMessageListener listener = new HttpMessageListener(777010) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                received.add(message);
            }
        };
        MessageManager.getInstance().registerListener(listener);
        BdUniqueId tag = BdUniqueId.gen();
        // Cancelling a tag that has nothing pending, twice in a row, must not block later messages
        // sent with that tag.
        MessageManager.getInstance().removeMessage(tag);
        MessageManager.getInstance().removeMessage(tag);
        MessageManager.getInstance().sendMessage(new HttpMessage(777010, tag));
        LoopbackServer.await(() -> received.size() == 1);
        MessageManager.getInstance().unRegisterListener(listener);
    }

    @Test
    public void aConnectionTheServerDropsFailsTheRequestStillWaiting() throws Exception {
        // The handler throws instead of replying, and the test expects the waiting request to end
        // with NETWORK_ERROR.
        LoopbackServer.SOCKET.put(777002, body -> {
            throw new IllegalStateException("the server goes away");
        });
        TbSocketMessageTask socketTask = new TbSocketMessageTask(777002);
        socketTask.setResponsedClass(EchoSocketResponse.class);
        MessageManager.getInstance().registerTask(socketTask);
        NetMessageListener listener = new NetMessageListener(777001, 777002) {
            @Override
            public void onMessage(ResponsedMessage<?> message) {
                received.add(message);
            }
        };
        MessageManager.getInstance().registerListener(listener);
        MessageManager.getInstance().sendMessage(new EchoRequest());
        LoopbackServer.await(() -> received.size() == 1);
        assertEquals(HttpClient.NETWORK_ERROR, received.get(0).getError());
        // Removed from the shared map so the throwing handler does not stay registered for command
        // 777002.
        LoopbackServer.SOCKET.remove(777002);
        MessageManager.getInstance().unRegisterListener(listener);
    }
}
