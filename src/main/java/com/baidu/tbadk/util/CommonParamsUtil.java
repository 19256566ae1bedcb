package com.baidu.tbadk.util;

/**
 * Puts the client's common request params into a protobuf request. The requests of this build
 * carry no common-params block (the server reads the account from the request itself), so there
 * is nothing to put.
 */
public class CommonParamsUtil {
    /**
     * Leaves the builder as it is, whatever its type, and accepts null.
     */
    public static void bindCommonParamsToProtobufData(Object builder, boolean isSocket) {
    }

    public static void addCommonParams(Object builder, boolean isSocket) {
        // Only passes the call on, with the same result.
        bindCommonParamsToProtobufData(builder, isSocket);
    }

    public static void bindCommonParamsToProtobufData(Object builder, boolean isSocket, boolean needCuid, boolean needTbs) {
        // needCuid and needTbs change nothing; the call goes to the two-argument form.
        bindCommonParamsToProtobufData(builder, isSocket);
    }
}
