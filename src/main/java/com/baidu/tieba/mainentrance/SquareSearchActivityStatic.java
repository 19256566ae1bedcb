/*
 * Registers everything the square search feature needs with the app's message and URL frameworks,
 * all inside a static block that runs when the class is first loaded. This covers the activity
 * mapping for SquareSearchActivityConfig and local tasks that supply forum-name and word lists or
 * read and write person-search history. It also adds a task that opens the forum search page,
 * socket and HTTP tasks for hot forums, search suggestions and post forum search, and two URL
 * handlers. No registration happens until the class has been loaded.
 */
package com.baidu.tieba.mainentrance;

import android.net.Uri;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.SquareSearchActivityConfig;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.core.util.UrlManager;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.forumsearch.message.SearchPostForumHttpResponseMessage;
import com.baidu.tieba.forumsearch.message.SearchPostForumSocketResponseMessage;
import com.baidu.tieba.mainentrance.searchSuggestList.SearchListHttpResMessage;
import com.baidu.tieba.mainentrance.searchSuggestList.SearchListSocketResMessage;
import com.baidu.tieba.tbadkCore.registry.TbadkCoreMessageRegistry;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SquareSearchActivityStatic {
    /**
     * Command id of the synchronized task that opens NewSquareSearchActivity from the IntentConfig
     * carried in the message.
     */
    private static final int CMD_ENTER_FORUM_SEARCH = 2015003;

    static {
        TbadkCoreApplication.getInst().RegisterIntent(SquareSearchActivityConfig.class, SquareSearchActivity.class);
        registerForumNameListTask();
        registerWordListTask();

        // Starts NewSquareSearchActivity through the message's IntentConfig, ignores a null
        // message or config, and always returns null.
        CustomMessageTask.CustomRunnable jumpToForumSearchPageTask = new CustomMessageTask.CustomRunnable<IntentConfig>() {

            @Override
            public CustomResponsedMessage<?> run(CustomMessage<IntentConfig> customMessage) {
                if (customMessage != null && customMessage.getData() != null) {
                    customMessage.getData().startActivity(NewSquareSearchActivity.class);
                }
                return null;
            }
        };
        CustomMessageTask customMessageTask = new CustomMessageTask(
                SquareSearchActivityStatic.CMD_ENTER_FORUM_SEARCH, jumpToForumSearchPageTask);
        customMessageTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(customMessageTask);

        // Maps the history write task to 2001190 and the read task to 2001191; each task rejects
        // messages of the other request type.
        TbadkCoreMessageRegistry.registerCustomTask(2001190,
                SearchPersonHistoryWriteTask.class);

        TbadkCoreMessageRegistry.registerCustomTask(2001191,
                SearchPersonHistoryReadTask.class);

        registerHotForumTask();

        // Hot forums answer on socket command 303116; registerHotForumTask builds its HTTP url
        // from the same id, while the HTTP task itself uses 1001534.
        TbadkCoreMessageRegistry.registerSocketTask(303116, HotForumSocketResponseMessage.class, false);

        registerSearchSuggestTasks();

        // the post search by word
        TbadkCoreMessageRegistry.registerSocketTask(309466, SearchPostForumSocketResponseMessage.class, false);
        // The post forum search reply can arrive as socket command 309466 or as HTTP command
        // 1003335 from c/s/searchPostForum.
        TbadkCoreMessageRegistry.registerTask(309466, 1003335, "c/s/searchPostForum", SearchPostForumHttpResponseMessage.class, false, false, false, false);

        registerCreateForumUrlHandler();
        registerSquareSearchUrlHandler();
    }

    /**
     * Suggestions can come over either channel: socket command 309438 with acks, no compression
     * and duplicate mode NONE, or HTTP command 1003196, whose url is built from c/s/searchSug and
     * the socket id.
     */
    private static void registerSearchSuggestTasks() {
        //socket
        com.baidu.tbadk.task.TbSocketMessageTask suggestSocketTask = new com.baidu.tbadk.task.TbSocketMessageTask(309438);
        suggestSocketTask.setResponsedClass(SearchListSocketResMessage.class);
        suggestSocketTask.setNeedAck(true);
        suggestSocketTask.setNeedCompress(false);
        suggestSocketTask.setDupLicateMode(SocketMessageTask.DupLicateMode.NONE);
        MessageManager.getInstance().registerTask(suggestSocketTask);

        //http
        String url = TbadkCoreMessageRegistry.buildHttpUrl("c/s/searchSug", 309438);
        TbHttpMessageTask suggestHttpTask = new TbHttpMessageTask(1003196, url);
        suggestHttpTask.setResponsedClass(SearchListHttpResMessage.class);
        MessageManager.getInstance().registerTask(suggestHttpTask);
    }

    /**
     * Answers command 2009002 with SearchListUtil's forum name list on an asynchronized task; a
     * null message gets no response.
     */
    private static void registerForumNameListTask() {
        CustomMessageTask.CustomRunnable<ArrayList<String>> getForumNamesCustomTask = new CustomMessageTask.CustomRunnable<ArrayList<String>>() {

            @Override
            public CustomResponsedMessage<ArrayList<String>> run(CustomMessage<ArrayList<String>> customMessage) {
                if (customMessage == null) {
                    return null;
                }

                ArrayList<String> forumNames = com.baidu.tieba.tbadkCore.util.SearchListUtil.getForumNameList();

                CustomResponsedMessage<ArrayList<String>> responseMessage = new CustomResponsedMessage<ArrayList<String>>(
                        2009002,
                        forumNames
                );

                return responseMessage;
            }

        };
        CustomMessageTask customMessageTask = new CustomMessageTask(
                2009002, getForumNamesCustomTask
        );
        customMessageTask.setType(CustomMessageTask.TASK_TYPE.ASYNCHRONIZED);
        MessageManager.getInstance().registerTask(customMessageTask);
    }

    /**
     * Answers command 2009001 with SearchListUtil's word list on an asynchronized task; a null
     * message gets no response.
     */
    private static void registerWordListTask() {
        CustomMessageTask.CustomRunnable<ArrayList<String>> getWordsCustomTask = new CustomMessageTask.CustomRunnable<ArrayList<String>>() {

            @Override
            public CustomResponsedMessage<ArrayList<String>> run(CustomMessage<ArrayList<String>> customMessage) {
                if (customMessage == null) {
                    return null;
                }

                ArrayList<String> words = com.baidu.tieba.tbadkCore.util.SearchListUtil.getWordList();

                CustomResponsedMessage<ArrayList<String>> responseMessage = new CustomResponsedMessage<ArrayList<String>>(
                        2009001,
                        words
                );

                return responseMessage;
            }

        };

        CustomMessageTask customMessageTask = new CustomMessageTask(
                2009001, getWordsCustomTask);
        customMessageTask.setType(CustomMessageTask.TASK_TYPE.ASYNCHRONIZED);
        MessageManager.getInstance().registerTask(customMessageTask);
    }

    private static void registerHotForumTask() {
        String url = TbadkCoreMessageRegistry.buildHttpUrl("c/f/forum/hotforum", 303116);
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(1001534, url);
        tbHttpMessageTask.setResponsedClass(HotForumHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
    }

    /**
     * Returns 0 when it takes the URL and 3 otherwise, including for null params. A matching
     * create-forum link has its word value URL-decoded and dispatched as a 2001608 response
     * carrying that name.
     */
    private static void registerCreateForumUrlHandler() {
        UrlManager.UrlHandler handler = new UrlManager.UrlHandler() {
            @Override
            public int handleUrl(TbPageContext<?> pageContext, String[] params) {
                int result = 0;
                if (params == null || params[0] == null) {
                    result = 3;
                } else {
                    String scheme = params[0];
                    // find may match anywhere in the string, and the greedy group takes everything
                    // between word= and the fixed tail. A word value of abc%20d is therefore
                    // decoded by Uri.decode to "abc d".
                    String pattern = "http[s]?://tieba\\.baidu\\.com/mo/q/creat\\?word=(.*)&jump_tieba_native=1&type=create_forum";
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(scheme);
                    if (m.find()) {
                        String barName = Uri.decode(m.group(1));
                        CustomResponsedMessage<String> responsedMessage = new CustomResponsedMessage<String>(2001608, barName);
                        MessageManager.getInstance().dispatchResponsedMessage(responsedMessage);
                    } else {
                        result = 3;
                    }
                }
                return result;
            }
        };
        UrlManager.getInstance().addHandler(handler);
    }

    /**
     * Any URL containing squaresearch: opens SquareSearchActivity from a config built with an
     * empty string and false, and returns 0; any other URL, or null params, returns 3.
     */
    private static void registerSquareSearchUrlHandler() {
        UrlManager.UrlHandler handler = new UrlManager.UrlHandler() {
            @Override
            public int handleUrl(TbPageContext<?> pageContext, String[] params) {
                int result = 0;
                if (params == null || params[0] == null) {
                    result = 3;
                } else {
                    String scheme = params[0];
                    if (scheme.contains("squaresearch:")) {
                        SquareSearchActivityConfig config = new SquareSearchActivityConfig(pageContext.getPageActivity(), "", false);
                        config.startActivity(SquareSearchActivity.class);
                    } else {
                        result = 3;
                    }
                }
                return result;
            }
        };
        UrlManager.getInstance().addHandler(handler);
    }
}
