/*
 * Declares an empty public class in the collection package, with no members.
 */
package com.baidu.tieba.myCollection;

public class MyCollectionPlaceholder {
}
