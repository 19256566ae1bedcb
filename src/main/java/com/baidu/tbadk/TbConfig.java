package com.baidu.tbadk;

/**
 * Server addresses. Both come from settings (system properties), with this machine as default.
 */
public class TbConfig {
    /** Base URL of the HTTP API, ending in "/": setting tieba.server. */
    public static final String SERVER_ADDRESS = System.getProperty("tieba.server", "http://127.0.0.1:8080/");
    /** host:port of the long-lived socket connection: setting tieba.socket. */
    public static final String SOCKET_ADDRESS = System.getProperty("tieba.socket", "127.0.0.1:8081");

    /** Size (sp) of post text at the font-size setting (0 largest .. 3 smallest). */
    public static int getContentSize() {
        // Out-of-range font sizes clamp to the nearest end. Example: 5 gives 14 and -1 gives 20.
        int[] sizes = {20, 18, 16, 14};
        int fontSize = com.baidu.tbadk.core.TbadkCoreApplication.getInst().getFontSize();
        return sizes[Math.max(0, Math.min(sizes.length - 1, fontSize))];
    }

    /** The folder under the external storage where the app keeps its temporary files (camera photos in cameras/). */
    public static String getTempDirName() {
        // This is a folder name, not a path. Callers join it to the external storage root.
        return "tieba";
    }

    /** Broadcast by TiebaPrepareImageService when a picked picture has been resized and saved. */
    public static String getBroadcastActionImageResized() {
        return "com.baidu.tieba.broadcast.image.resized";
    }

    /** The widest picture of a thread the app shows, in pixels. */
    public static int getThreadImageMaxWidth() {
        return 640;
    }
}
