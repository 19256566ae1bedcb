package com.baidu.tbadk.util;

/** The name some callers use for CommonParamsUtil. */
public class NetMessageHelper extends CommonParamsUtil {
    public static void bindCommonParams(Object builder, boolean isSocket) {
        // Another way in to the same binding, which leaves the builder as it is.
        bindCommonParamsToProtobufData(builder, isSocket);
    }
}
