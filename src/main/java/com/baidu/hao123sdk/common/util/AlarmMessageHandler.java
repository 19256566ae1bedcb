/*
 * Runs on the Looper of the thread that created it, and on message 10 triggers a server pull with
 * the Context carried in obj.
 */
package com.baidu.hao123sdk.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

class AlarmMessageHandler
  extends Handler
{
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 10: 
      AlarmMessageUtil.pullMessageFromServer((Context)paramMessage.obj);
      break;
    default: 
      break;
    }
  }
}
