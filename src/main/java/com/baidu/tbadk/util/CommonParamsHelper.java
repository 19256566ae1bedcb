package com.baidu.tbadk.util;

/** The name some callers use for CommonParamsUtil. */
public class CommonParamsHelper extends NetMessageHelper {
    public static void fillCommonParams(Object builder, boolean isSocket) {
        // The same as bindCommonParamsToProtobufData, so the builder is left as it is.
        bindCommonParamsToProtobufData(builder, isSocket);
    }
}
