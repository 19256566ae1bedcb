package com.baidu.tieba;

/** A one-letter alias of R used by the live screens: their dimens. */
public final class u {
    /**
     * Each constant is the R.dimen id of the same name.
     */
    public static final int ds20 = R.dimen.ds20;
    public static final int ds80 = R.dimen.ds80;
}
