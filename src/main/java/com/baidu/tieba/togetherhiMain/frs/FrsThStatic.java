package com.baidu.tieba.togetherhiMain.frs;

import android.util.Log;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tieba.frs.FrsTypeRegistry;

public class FrsThStatic {
    static {
        Log.e("thdebug", "FrsThStatic .....");
        FrsTypeRegistry.getInstance().register(6);
        FrsThMessageListener httpMsgListener = new FrsThMessageListener(2003011);
        MessageManager.getInstance().registerListener(httpMsgListener);
    }
}
