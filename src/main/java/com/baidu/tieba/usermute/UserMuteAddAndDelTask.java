package com.baidu.tieba.usermute;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The user-mute module's task for 2001510: sends the mute or un-mute request of a
 * UserMuteAddAndDelCustomMessage (HTTP CMD_USER_MUTE, params user_id and is_mute) and answers
 * on 2001507 with the message as its original. A message with no user starts nothing, and one
 * already accepted (a screen forwards it on) is not sent again.
 */
public class UserMuteAddAndDelTask extends HttpMessageListener implements CustomMessageTask.CustomRunnable<Object> {
    public static final int CMD_USER_MUTE = 1003027;
    /**
     * Weak keys let accepted messages nobody holds drop out; synchronized since both run and
     * onMessage touch it.
     */
    private final Set<UserMuteAddAndDelCustomMessage> accepted = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public UserMuteAddAndDelTask() {
        super(CMD_USER_MUTE);
        MessageManager.getInstance().registerListener(this);
    }

    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Object> message) {
        UserMuteAddAndDelCustomMessage request = (UserMuteAddAndDelCustomMessage) message;
        // remove both checks and clears the mark: an accepted message forwarded on is skipped
        // once, and a third send goes out again.
        if (request.userId == null || this.accepted.remove(request)) {
            return null;
        }
        HttpMessage http = new HttpMessage(CMD_USER_MUTE);
        http.addParam("user_id", request.userId);
        http.addParam("is_mute", request.isMute ? 1 : 0);
        // The request rides along so the answer can name it as its original.
        http.setExtra(request);
        MessageManager.getInstance().sendMessage(http);
        return null;
    }

    @Override
    public void onMessage(HttpResponsedMessage response) {
        UserMuteAddAndDelCustomMessage request = (UserMuteAddAndDelCustomMessage) response.getOrginalMessage().getExtra();
        // Only an accepted request is marked; a failed one may be sent again.
        if (!response.hasError()) {
            this.accepted.add(request);
        }
        // Answered whether or not the request succeeded, with the HTTP error copied.
        CustomResponsedMessage<Object> answer = new CustomResponsedMessage<>(2001507);
        answer.setOrginalMessage(request);
        answer.setError(response.getError());
        answer.setErrorString(response.getErrorString());
        MessageManager.getInstance().dispatchResponsedMessage(answer);
    }
}
