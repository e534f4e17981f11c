/*
 * Sends a map of form parameters as a URL-encoded request body and writes each line of the
 * response to the debug log. postForm builds the body, writes it and then reads the reply. It gets
 * its connection from openConnection, which sets an SSL socket factory for HTTPS URLs and applies
 * 3-second connect and read timeouts. Nothing is returned, and every failure surfaces as a thrown
 * exception.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 将表单参数 Post 到服务器，并把响应逐行写入日志。
 */
public class HttpFormPoster
{
    private static final int TIMEOUT_MILLIS = 3000;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void postForm(Map<?, ?> paramsKeyVal, URL url) throws UnsupportedEncodingException, IOException,
            KeyManagementException, NoSuchAlgorithmException
    {
        // Opening does not connect yet; the connection is made when getOutputStream is first
        // called.
        final URLConnection urlConnection = openConnection(url);

        final StringBuilder buffer = new StringBuilder();

        // Pairs follow the map's iteration order. Every key and value is cast to String, so other
        // types throw ClassCastException, and a null value makes URLEncoder throw. For example,
        // {a="1", b="x y"} becomes "a=1&b=x+y".
        final Iterator<?> iterator = paramsKeyVal.keySet().iterator();
        while (iterator.hasNext())
        {
            // The separator goes before each pair except the first, so the body never starts or
            // ends with '&'.
            if (buffer.length() != 0)
            {
                buffer.append('&');
            }

            final String oneKey = (String)iterator.next();

            buffer.append(URLEncoder.encode(oneKey, StringDecoder.decode(new byte[]{}, new byte[]{})));
            buffer.append('=');
            buffer.append(URLEncoder.encode((String)paramsKeyVal.get(oneKey), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        // This must be set before getOutputStream. On an HTTP connection it also turns the request
        // into a POST.
        urlConnection.setDoOutput(true);

        // The writer uses the platform default charset, but URLEncoder output contains only ASCII
        // characters, so the bytes sent do not depend on it.
        final OutputStreamWriter osw = new OutputStreamWriter(urlConnection.getOutputStream());

        LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        osw.write(buffer.toString());
        osw.flush();
        osw.close();

        LogUtils.debugMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // On an HttpURLConnection, a 4xx or 5xx status makes getInputStream throw an IOException
        // instead of returning the error body.
        final BufferedReader rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
        String line;
        while ((line = rd.readLine()) != null)
        {
            LogUtils.debugMessage(TAG, line);
        }
        rd.close();
    }

    private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException,
            KeyManagementException
    {
        final URLConnection urlConnection = url.openConnection();
        if (urlConnection instanceof HttpsURLConnection)
        {
            final SSLContext sc = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 使用系统默认的证书校验
            sc.init(new KeyManager[]{}, null, new SecureRandom());
            final SSLSocketFactory factory = sc.getSocketFactory();

            final HttpsURLConnection credURLConnection = (HttpsURLConnection)urlConnection;
            credURLConnection.setSSLSocketFactory(factory);
        }
        // The two limits apply separately: 3000 ms to connect and 3000 ms for each read. Going
        // past either one throws SocketTimeoutException.
        urlConnection.setConnectTimeout(TIMEOUT_MILLIS);
        urlConnection.setReadTimeout(TIMEOUT_MILLIS);
        return urlConnection;
    }

}
