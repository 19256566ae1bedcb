/*
 * Empty class that declares no fields, no methods and no static initializer.
 */
package com.baidu.tieba.pluginInjectAll;

public class Static {
}
