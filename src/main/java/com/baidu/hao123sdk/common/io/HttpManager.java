/*
 * Sends HTTP requests for a Context: one form-encoded POST that returns JSON, and three GETs that
 * return a string, a JSON object or a success marker. Every request first runs detectProxy, which
 * resets and may set mProxy, then opens the connection either through that proxy or directly,
 * applies the shared static timeouts and User-Agent, and accepts only status 200 or 304. Any other
 * status throws ServerException. Bodies are read by convertStream2String or readInputStream. Every
 * failure leaves through sneakyThrow unchanged. mProxy is per-instance state that each request
 * overwrites.
 */
package com.baidu.hao123sdk.common.io;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.util.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.json.JSONObject;

/**
 * Sends form POSTs and plain GETs over HttpURLConnection, routing through the mobile network's
 * default proxy when one is set. The request methods rethrow every failure as it is (the ones
 * Http calls declare it), so callers must catch broadly.
 */
public class HttpManager
{
  public static final String TAG = "HttpManager";
  /**
   * Computed once, when the class is initialized. Because it is public and static, reassigning it
   * changes the header of every later request from every instance.
   */
  public static String HTTP_CONTENT_USER_AGENT = Config.USER_AGENT();
  /**
   * Captured at class load, before any constructor replaces the default. The wrapper installed
   * later can therefore delegate to this one instead of calling itself. Building many instances
   * still leaves a single level of delegation.
   */
  private static final HostnameVerifier SYSTEM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
  private Context mContext;
  private Proxy mProxy = null;
  
  public static int connectTimeout = 15000;//超时15s
  /**
   * Milliseconds, so 30 seconds. Both timeouts are static and read when each connection is opened,
   * so changing them affects every later request from any instance.
   */
  public static int readTimeout = 30000;
  
  /**
   * The Context is kept for detectProxy, which looks up the active network on every request, so it
   * must be non-null by the time a request runs.
   */
  public HttpManager(Context paramContext)
  {
    this.mContext = paramContext;
    try
    {
      // Replaces the process-wide default verifier for every HttpsURLConnection, not just those
      // opened here.
      setDefaultHostnameVerifier();
    }
    catch (ClassNotFoundException e)
    {
      LogUtil.i("HttpManager", "HttpManager=HttpManager()=e=" + e);
    }
  }
  
  /**
   * Sets mProxy only when the active network is available and is of type 0 (mobile) and a default
   * proxy host exists. Otherwise mProxy is cleared, so later calls connect directly.
   */
  private void detectProxy()
  {
    // Cleared first so that a proxy found on an earlier mobile connection is not reused after the
    // device switches to another network type.
    this.mProxy = null;
    NetworkInfo localNetworkInfo = getNetworkInfo(this.mContext);
    if ((localNetworkInfo != null) && (localNetworkInfo.isAvailable()) && (localNetworkInfo.getType() == 0))
    {
      String str = android.net.Proxy.getDefaultHost();
      int i = android.net.Proxy.getDefaultPort();
      // With no default host, the port read above is ignored and the request goes direct.
      if (str != null)
      {
        InetSocketAddress localInetSocketAddress = new InetSocketAddress(str, i);
        this.mProxy = new Proxy(java.net.Proxy.Type.HTTP, localInetSocketAddress);
      }
    }
  }
  
  private void setDefaultHostnameVerifier() throws ClassNotFoundException
  {
    HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier()
    {
      public boolean verify(String paramAnonymousString, SSLSession paramAnonymousSSLSession)
      {
        return SYSTEM_HOSTNAME_VERIFIER.verify(paramAnonymousString, paramAnonymousSSLSession);
      }
    });
  }
  
  public JSONObject SendAndWaitResponse(ArrayList<NameValuePair> paramArrayList, String paramString) throws Exception
  {
    try
    {
      detectProxy();
      // Built before any connection is opened, so an unsupported encoding fails without touching
      // the network.
      UrlEncodedFormEntity localUrlEncodedFormEntity = new UrlEncodedFormEntity(paramArrayList, "utf-8");
      String urlString = paramString.replaceAll(" ", "%20");
      URL localURL = new URL(urlString);
      HttpURLConnection localHttpURLConnection;
      if (this.mProxy != null) {
        localHttpURLConnection = (HttpURLConnection)localURL.openConnection(this.mProxy);
      } else {
        localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
      }
      localHttpURLConnection.setConnectTimeout(connectTimeout);
      localHttpURLConnection.setReadTimeout(readTimeout);
      // Enabling output makes HttpURLConnection send this request as a POST, because no method is
      // set explicitly.
      localHttpURLConnection.setDoOutput(true);
      localHttpURLConnection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
      localHttpURLConnection.setRequestProperty("Charset", "UTF-8");
      localHttpURLConnection.setRequestProperty("User-Agent", HTTP_CONTENT_USER_AGENT);
      localHttpURLConnection.connect();
      // The body is written after connect and before getResponseCode. Asking for the status is
      // what completes the request and reads the reply.
      OutputStream localOutputStream = localHttpURLConnection.getOutputStream();
      localUrlEncodedFormEntity.writeTo(localOutputStream);
      localOutputStream.flush();
      switch (localHttpURLConnection.getResponseCode())
      {
      case 200:
      case 304:
      {
        // convertStream2String drops line breaks, which is harmless for JSON, where they are only
        // whitespace.
        String response = convertStream2String(localHttpURLConnection.getInputStream());
        LogUtil.d("HttpManager", "response:" + urlString + "\n" + response);
        return new JSONObject(response);
      }
      default: 
        localHttpURLConnection.disconnect();
        // ServerException is an inner class, so it is built against this instance. The catch below
        // rethrows it unchanged, like any other throwable.
        throw new ServerException();
      }
    }
    catch (Throwable t)
    {
      // The explicit RuntimeException type argument lets the call sit in a throw statement. The
      // original throwable, checked or not, is what actually propagates.
      throw HttpManager.<RuntimeException>sneakyThrow(t);
    }
  }
  
  /**
   * GET that returns the body text with its line breaks removed. It declares no exceptions, yet
   * IOException, MalformedURLException and ServerException can still escape through sneakyThrow,
   * so the compiler will not force callers to handle them.
   */
  public String SendAndGetString(String paramString)
  {
    try
    {
      detectProxy();
      String urlString = paramString.replaceAll(" ", "%20");
      URL localURL = new URL(urlString);
      HttpURLConnection localHttpURLConnection;
      if (this.mProxy != null) {
        localHttpURLConnection = (HttpURLConnection)localURL.openConnection(this.mProxy);
      } else {
        localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
      }
      localHttpURLConnection.setConnectTimeout(connectTimeout);
      localHttpURLConnection.setDoInput(true);
      localHttpURLConnection.setRequestMethod("GET");
      // Asks the server to close the connection after the reply instead of keeping it alive.
      localHttpURLConnection.setRequestProperty("Connection", "close");
      localHttpURLConnection.setRequestProperty("Charset", "UTF-8");
      localHttpURLConnection.setRequestProperty("accept", "*/*");
      localHttpURLConnection.setReadTimeout(readTimeout);
      localHttpURLConnection.setRequestProperty("User-Agent", HTTP_CONTENT_USER_AGENT);
      localHttpURLConnection.connect();
      switch (localHttpURLConnection.getResponseCode())
      {
      case 200:
      case 304:
      {
        String response = convertStream2String(localHttpURLConnection.getInputStream());
        LogUtil.d("HttpManager", "url=" + urlString + "\nresponse=" + response);
        localHttpURLConnection.disconnect();
        return response;
      }
      default: 
        localHttpURLConnection.disconnect();
        throw new ServerException();
      }
    }
    catch (Throwable t)
    {
      throw HttpManager.<RuntimeException>sneakyThrow(t);
    }
  }
  
  /**
   * Same GET as SendAndGetString, but the body is read by readInputStream, which keeps line breaks
   * and decodes with the platform default charset, and is then parsed as a JSON object.
   */
  public JSONObject SendAndWaitResponse(String paramString) throws Exception
  {
    try
    {
      detectProxy();
      String urlString = paramString.replaceAll(" ", "%20");
      URL localURL = new URL(urlString);
      HttpURLConnection localHttpURLConnection;
      if (this.mProxy != null) {
        localHttpURLConnection = (HttpURLConnection)localURL.openConnection(this.mProxy);
      } else {
        localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
      }
      localHttpURLConnection.setConnectTimeout(connectTimeout);
      localHttpURLConnection.setDoInput(true);
      localHttpURLConnection.setRequestMethod("GET");
      localHttpURLConnection.setRequestProperty("Connection", "close");
      localHttpURLConnection.setRequestProperty("Charset", "UTF-8");
      localHttpURLConnection.setRequestProperty("accept", "*/*");
      localHttpURLConnection.setReadTimeout(readTimeout);
      localHttpURLConnection.setRequestProperty("User-Agent", HTTP_CONTENT_USER_AGENT);
      localHttpURLConnection.connect();
      switch (localHttpURLConnection.getResponseCode())
      {
      case 200:
      case 304:
      {
        String response = readInputStream(localHttpURLConnection.getInputStream());
        LogUtil.d("HttpManager", "url=" + urlString + "\nresponse=" + response);
        JSONObject localJSONObject = new JSONObject(response);
        // The disconnect comes after parsing succeeds. When parsing throws, execution goes
        // straight to the catch.
        localHttpURLConnection.disconnect();
        return localJSONObject;
      }
      default: 
        localHttpURLConnection.disconnect();
        throw new ServerException();
      }
    }
    catch (Throwable t)
    {
      throw HttpManager.<RuntimeException>sneakyThrow(t);
    }
  }
  
  /**
   * Fire-and-forget GET. The body is never read. On 200 or 304 it returns the literal "true", and
   * on any other status it throws, so no other return value is possible.
   */
  public String SendAndWaitResponseForLog(String paramString) throws Exception
  {
    try
    {
      detectProxy();
      String urlString = paramString.replaceAll(" ", "%20");
      URL localURL = new URL(urlString);
      // Logged before connecting, so the URL appears in the log even when the send later fails.
      LogUtil.d("HttpManager", "send log url is : " + urlString);
      HttpURLConnection localHttpURLConnection;
      if (this.mProxy != null) {
        localHttpURLConnection = (HttpURLConnection)localURL.openConnection(this.mProxy);
      } else {
        localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
      }
      localHttpURLConnection.setConnectTimeout(connectTimeout);
      localHttpURLConnection.setDoInput(true);
      localHttpURLConnection.setRequestMethod("GET");
      localHttpURLConnection.setRequestProperty("Connection", "close");
      localHttpURLConnection.setRequestProperty("Charset", "UTF-8");
      localHttpURLConnection.setRequestProperty("accept", "*/*");
      localHttpURLConnection.setReadTimeout(readTimeout);
      localHttpURLConnection.setRequestProperty("User-Agent", HTTP_CONTENT_USER_AGENT);
      localHttpURLConnection.connect();
      switch (localHttpURLConnection.getResponseCode())
      {
      case 200: 
        localHttpURLConnection.disconnect();
        break;
      case 304: 
        localHttpURLConnection.disconnect();
        break;
      default: 
        localHttpURLConnection.disconnect();
        throw new ServerException();
      }
      return "true";
    }
    catch (Throwable t)
    {
      throw HttpManager.<RuntimeException>sneakyThrow(t);
    }
  }
  
  /**
   * "connectivity" is the literal value of Context.CONNECTIVITY_SERVICE. getActiveNetworkInfo
   * returns null when no network is active, and detectProxy checks for that.
   */
  public static NetworkInfo getNetworkInfo(Context paramContext)
  {
    return ((ConnectivityManager)paramContext.getSystemService("connectivity")).getActiveNetworkInfo();
  }
  
  /**
   * Joins lines with nothing between them, so "a\nb" becomes "ab". On I/O failure the IOException
   * is rethrown unchecked; on running out of memory it returns whatever was read so far instead of
   * throwing. The stream is always closed.
   */
  public static String convertStream2String(InputStream paramInputStream)
  {
    // No charset is given, so bytes are decoded with the platform default.
    BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(paramInputStream));
    StringBuilder localStringBuilder = new StringBuilder();
    try
    {
      while (true)
      {
        String str = localBufferedReader.readLine();
        if (str == null) {
          break;
        }
        localStringBuilder.append(str);
      }
      return localStringBuilder.toString();
    }
    catch (IOException localIOException)
    {
      LogUtil.e("hao123", localIOException.toString());
      throw HttpManager.<RuntimeException>sneakyThrow(localIOException);
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
      LogUtil.e("hao123", localOutOfMemoryError.toString());
      return localStringBuilder.toString();
    }
    finally
    {
      try
      {
        // Runs on every exit path, including the return after an OutOfMemoryError. A failure to
        // close is only logged.
        paramInputStream.close();
      }
      catch (IOException e)
      {
        LogUtil.e("hao123", e.toString());
      }
    }
  }
  
  /**
   * Reads the whole stream in 1024-byte chunks. On an I/O error the IOException is rethrown
   * unchecked; on running out of memory it returns "". Bytes are decoded with the platform default
   * charset.
   */
  public static String readInputStream(InputStream paramInputStream)
  {
    
    byte[] arrayOfByte = new byte[1024];
    
    try {
    	
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    try
    {
      while (true)
      {
        int i = paramInputStream.read(arrayOfByte);
        if (i == -1) {
          break;
        }
        // Writes only the i bytes actually read, because the last read is usually partial: a
        // 2500-byte body arrives as 1024, 1024 and 452.
        localByteArrayOutputStream.write(arrayOfByte, 0, i);
      }
      localByteArrayOutputStream.close();
      paramInputStream.close();
      }catch (IOException localIOException)
    {
      LogUtil.e("hao123", localIOException.toString());
      throw HttpManager.<RuntimeException>sneakyThrow(localIOException);}
			
    	return new String(localByteArrayOutputStream.toByteArray());
    }catch (OutOfMemoryError e)
    {
      // Requests a collection before returning "", after the partial buffer has gone out of scope.
      System.gc();
      LogUtil.e("hao123", e.toString());
    }
    return "";

    
  }
  
  // Rethrows any throwable, checked ones included, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
  
  /**
   * Marks a non-200/304 status. It carries no message or status code, so callers cannot tell which
   * status caused it.
   */
  public class ServerException extends HttpException
  {
    public ServerException() {}
  }
}
