package com.baidu.tieba.im.util;

import android.text.InputFilter;

/** Keeps a text at most the given number of characters long. */
public class MaxLengthInputFilter extends InputFilter.LengthFilter {
    public MaxLengthInputFilter(int max) {
        // The length is counted in chars, so a character outside the BMP takes two.
        super(max);
    }
}
