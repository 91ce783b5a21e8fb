/*
 * Sends a byte payload as an HTTP POST to a fixed URL, either directly or through the static
 * proxy, and reads the whole response body into memory. A non-empty body is decrypted with a
 * KeyedCipher initialised from the caller's key string, and the resulting text is Base64-decoded
 * into the returned bytes. An IOException is rethrown; other exceptions and an empty body yield
 * null.
 */
package com.zenralix.protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

public final class HttpPoster {

	/**
	 * When proxy is null, openConnection is called without a proxy.
	 */
	private static Proxy proxy = null;

	public static byte[] postRequest(byte[] data, String serverPubKey)
			throws IOException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			URL url = new URL("http://www.service.example/pkgperm");
			HttpURLConnection conn = null;
			if (proxy != null) {
				conn = (HttpURLConnection) url.openConnection(proxy);
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			// Both connecting and reading give up after 5000 ms, and the resulting IOException
			// reaches the caller through the rethrow below.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setRequestProperty("Content-Type", "UTF-8");
			conn.getOutputStream().write(data);
			conn.getOutputStream().flush();
			conn.getOutputStream().close();
			byte[] b = new byte[1024];
			int l = 0;
			InputStream in = conn.getInputStream();
			while ((l = in.read(b)) != -1) {
				stream.write(b, 0, l);
				stream.flush();
			}
		} catch (MalformedURLException e) {
			return null;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			return null;
		}
		// An empty body returns null before any key decoding or decryption is attempted.
		if (stream.size() == 0) {
			stream.close();
			return null;
		}
		// The response body is decrypted with the given key, then Base64-decoded.
		KeyedCipher cipher = new KeyedCipher();
		cipher.init(KeyedCipher.decodeKey(serverPubKey));
		String response = cipher.decrypt(stream.toByteArray());
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return Base64.decode(response);
	}

}
