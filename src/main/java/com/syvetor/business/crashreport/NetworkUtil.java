/*
 * Sends a map as a URL-encoded form body over a URLConnection and logs each response line at debug
 * level. openConnection sets a 3-second connect and read timeout and, for HTTPS, installs a socket
 * factory from a fresh SSLContext. sendFormPost builds the body, writes it, then reads the
 * response to its end.
 */
package com.syvetor.business.crashreport;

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

class NetworkUtil {
	private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});

	private static final int TIMEOUT_MS = 3000;

	/**
	 * Every key and value must be a String, since both are cast; other types throw
	 * ClassCastException. Pairs are joined as key=value with '&' in the map's iteration order,
	 * e.g. {a=1, b=x y} gives a=1&b=x+y. An empty map posts an empty body.
	 */
	static void sendFormPost(final Map<?, ?> map, URL url) throws UnsupportedEncodingException, IOException,
			KeyManagementException, NoSuchAlgorithmException {
		URLConnection connection = openConnection(url);
		StringBuilder body = new StringBuilder();
		for (Iterator<?> keysIt = map.keySet().iterator(); keysIt.hasNext();) {
			if (body.length() != 0) {
				body.append('&');
			}
			String key = (String) keysIt.next();
			String charset = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
			// An empty decoded charset falls back to the one-argument encode, which uses the
			// platform default encoding.
			body.append(charset.isEmpty() ? URLEncoder.encode(key) : URLEncoder.encode(key, charset));
			body.append('=');
			body.append(charset.isEmpty() ? URLEncoder.encode((String) map.get(key)) : URLEncoder.encode((String) map.get(key), charset));
		}
		// setDoOutput(true) must come before getOutputStream; otherwise the connection refuses to
		// give an output stream.
		connection.setDoOutput(true);
		OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
		Logger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
		out.write(body.toString());
		out.flush();
		out.close();
		Logger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
		// Reading the input stream waits for the reply. On an HTTP error status of 400 or above,
		// getInputStream throws an IOException.
		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String line;
		while ((line = in.readLine()) != null) {
			Logger.debug(TAG, line);
		}
		in.close();
	}

	private static URLConnection openConnection(final URL url) throws IOException, NoSuchAlgorithmException,
			KeyManagementException {
		URLConnection res = url.openConnection();
		if (res instanceof HttpsURLConnection) {
			SSLContext sslc = SSLContext.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			// null selects the platform's default trust managers
			sslc.init(new KeyManager[0], null, new SecureRandom());
			SSLSocketFactory sf = sslc.getSocketFactory();
			HttpsURLConnection https = (HttpsURLConnection) res;
			https.setSSLSocketFactory(sf);
		}
		// The same 3000 ms bound applies to connecting and to each read, for HTTP and HTTPS alike.
		res.setConnectTimeout(TIMEOUT_MS);
		res.setReadTimeout(TIMEOUT_MS);
		return res;
	}
}
