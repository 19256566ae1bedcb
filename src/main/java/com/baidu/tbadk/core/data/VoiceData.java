package com.baidu.tbadk.core.data;

import java.io.Serializable;

/** Voice clips of posts. */
public class VoiceData {
    /** A voice clip: its id (the md5 the server stores it under) and its length in seconds. */
    public static class VoiceModel implements Serializable {
        private String id;
        /**
         * Public and writable, unlike id, which only the constructor sets.
         */
        public int duration;

        public VoiceModel(String id, int duration) {
            this.id = id;
            this.duration = duration;
        }

        public String getId() {
            return this.id;
        }
    }
}
