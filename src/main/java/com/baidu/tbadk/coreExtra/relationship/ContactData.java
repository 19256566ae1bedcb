package com.baidu.tbadk.coreExtra.relationship;

/**
 * A row of the address list: a contact filed under the first letter of its name (with the full
 * pinyin of the name for ordering) and where the contact was last seen, or a letter row that
 * carries only the letter.
 */
public class ContactData extends Contact {
    /**
     * On a letter row only this is set; the Contact fields keep their defaults (id 0, name null,
     * type 0).
     */
    private String firstLetter;
    /**
     * Full pinyin, used to order contacts under a letter.
     */
    private String quanpin;
    /**
     * Null until set, as on a letter row.
     */
    private LbsInfo lbsInfo;

    /** Where a contact was last seen: hidden (1) or shown (0), how far away and when. */
    public static class LbsInfo {
        private int hiddenState;
        private String distance;
        private long time;

        /**
         * There are no setters, so the values are fixed once made.
         */
        public LbsInfo(int hiddenState, String distance, long time) {
            this.hiddenState = hiddenState;
            this.distance = distance;
            this.time = time;
        }

        public int getHiddenState() {
            return this.hiddenState;
        }

        public String getDistance() {
            return this.distance;
        }

        public long getTime() {
            return this.time;
        }
    }

    public String getFirstLetter() {
        return this.firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getQuanpin() {
        return this.quanpin;
    }

    public void setQuanpin(String quanpin) {
        this.quanpin = quanpin;
    }

    public LbsInfo getLbsInfo() {
        return this.lbsInfo;
    }

    public void setLbsInfo(LbsInfo lbsInfo) {
        this.lbsInfo = lbsInfo;
    }
}
