/*
 * Decodes the suggestion reply from protobuf bytes into a ForumSuggestModel. Its static decode is
 * also called by SearchListHttpResMessage, so both transports record the server error on their own
 * message and build the model the same way.
 */
package com.baidu.tieba.mainentrance.searchSuggestList;

import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.mainentrance.ForumSuggestModel;
import com.squareup.wire.Wire;

import tbclient.SearchSug.ForumInfo;
import tbclient.SearchSug.SearchSugResIdl;

/**
 * The search-suggestion reply (socket 309438): the forums that match the typed word.
 */
public class SearchListSocketResMessage extends SocketResponsedMessage {
    private ForumSuggestModel suggestModel;

    public SearchListSocketResMessage() {
        super(309438);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        this.suggestModel = decode(this, data);
    }

    public ForumSuggestModel getSuggestModel() {
        return this.suggestModel;
    }

    /** Reads a SearchSugResIdl into the message's error and the suggested forums. */
    static ForumSuggestModel decode(ResponsedMessage<?> message, byte[] data) {
        // Malformed bytes make parseFrom throw out of decodeInBackGround, leaving suggestModel
        // unassigned.
        SearchSugResIdl idl = new Wire(new Class[0]).parseFrom(data, SearchSugResIdl.class);
        ForumSuggestModel model = new ForumSuggestModel();
        // The error fields are copied only when errorno is set, and forums are read either way, so
        // a reply may carry both.
        if (idl.error != null && idl.error.errorno != null) {
            message.setError(idl.error.errorno);
            message.setErrorString(idl.error.usermsg);
        }
        // A reply without data yields an empty model, not null.
        if (idl.data != null) {
            for (ForumInfo info : idl.data.forum_list) {
                ForumSuggestModel.Forum forum = new ForumSuggestModel.Forum();
                forum.avatar = info.avatar;
                forum.forum_name = info.forum_name;
                forum.slogan = info.slogan;
                // Each missing count becomes 0 instead of throwing a NullPointerException when the
                // Integer is unboxed; for example a null member_num gives 0.
                forum.member_num = info.member_num == null ? 0 : info.member_num;
                forum.thread_num = info.thread_num == null ? 0 : info.thread_num;
                forum.is_offical = info.is_offical == null ? 0 : info.is_offical;
                model.forum_list.add(forum);
            }
        }
        return model;
    }
}
