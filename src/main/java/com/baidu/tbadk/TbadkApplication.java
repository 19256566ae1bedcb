package com.baidu.tbadk;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * The name part of the app uses for TbadkCoreApplication.
 */
public class TbadkApplication extends TbadkCoreApplication {
}
