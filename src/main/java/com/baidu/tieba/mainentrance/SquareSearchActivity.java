package com.baidu.tieba.mainentrance;

/**
 * The name under which the "squaresearch:" link and SquareSearchActivityConfig open the forum
 * search screen.
 */
public class SquareSearchActivity extends NewSquareSearchActivity {
}
