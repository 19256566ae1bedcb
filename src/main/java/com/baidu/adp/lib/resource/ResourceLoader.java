package com.baidu.adp.lib.resource;

/** The resource loader under the package the ad cards import it from. */
public class ResourceLoader extends com.baidu.adp.lib.loader.ResourceLoader {
}
