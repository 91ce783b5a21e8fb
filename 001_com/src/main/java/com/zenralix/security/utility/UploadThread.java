/*
 * Sends a list of byte-array parts to a URL as one multipart/form-data POST and collects the reply
 * body. Callers build it with addPart, may shorten the timeout, then start the thread. run
 * performs upload on that thread and hands the response, or null on any failure, to the listener
 * together with a cancellation flag. Progress goes to the listener while parts are written and
 * while the reply is read.
 */
package com.zenralix.security.utility;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public final class UploadThread extends Thread {

	protected URL url;
	protected Context context;
	protected boolean cancelled;
	protected UploadListener listener;
	protected ArrayList parts;
	/**
	 * Applied to both connect and read; 60 seconds unless useShortTimeout lowers it to 10 before
	 * the upload starts.
	 */
	protected int timeout = 60 * 1000;

	public UploadThread(Context context, URL url, UploadListener listener) {
		this.context = context;
		this.url = url;
		this.parts = new ArrayList();
		this.listener = listener;
		this.cancelled = false;
	}

	/**
	 * Parts are sent in the order added; returns this so calls can be chained.
	 */
	public final UploadThread addPart(String name, String filename, byte[] data) {
		parts.add(new FormPart(this, name, filename, data));
		return this;
	}

	public final void useShortTimeout() {
		timeout = 10 * 1000;
	}

	public final byte[] upload() {
		InputStream inputStream = null;
		DataOutputStream outputStream = null;

		try {
			HttpURLConnection conn = null;
			// On carrier WAP APNs the request is routed through a fixed HTTP proxy on port 80.
			if (CommonUtils.isWapProxyNetwork(context)) {
				String proxyHost = "10.0.0.172";
				int proxyPort = 80;
				Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
				conn = (HttpURLConnection) url.openConnection(proxy);
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			// The boundary declared here must match the "--******" separators written into the
			// body below.
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=******");

			conn.addRequestProperty("LBE-ClienTime", "" + System.currentTimeMillis());
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			try {
				conn.connect();
			} catch (Exception e1) {
				e1.printStackTrace();
				return null;
			}

			outputStream = new DataOutputStream(conn.getOutputStream());
			for (Iterator it = parts.iterator(); it.hasNext();) {
				FormPart p = (FormPart) it.next();
				outputStream.writeBytes("--******\r\n");
				outputStream.writeBytes("Content-Disposition: form-data; name=\"" + p.name + "\"; filename=\""
						+ p.fileName + "\"\r\n");
				outputStream.writeBytes("Content-Type:application/octet-stream;\r\n\r\n");

				ByteArrayInputStream bais = new ByteArrayInputStream(p.data);
				int bytesRead, bytesAvailable, bufferSize;
				byte[] buffer;
				int maxBufferSize = 4096;
				bytesAvailable = p.data.length;
				int totalBytes = bytesAvailable;

				bufferSize = Math.min(bytesAvailable, maxBufferSize);
				buffer = new byte[bufferSize];
				bytesRead = 0;
				bytesAvailable = 0;
				while ((bytesRead = bais.read(buffer)) >= 0) {
					outputStream.write(buffer, 0, bytesRead);
					bytesAvailable += bytesRead;

					if (listener != null) {
						// Percentages restart for each part: a 10000-byte part copied in 4096-byte
						// chunks reports 40, 81 and 100.
						listener.onUploadProgress(bytesAvailable * 100 / totalBytes);
					}
				}
				outputStream.writeBytes("\r\n");
			}
			// The closing boundary with trailing dashes ends the multipart body.
			outputStream.writeBytes("--******--\r\n");
			outputStream.flush();

			inputStream = conn.getInputStream();
			int totalBytes = conn.getContentLength();
			int bytesDownloaded = 0;

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] responseBuffer = new byte[4096];
			int waterMark = 0;
			while ((waterMark = inputStream.read(responseBuffer)) >= 0) {
				baos.write(responseBuffer, 0, waterMark);
				bytesDownloaded += waterMark;

				if (listener != null) {
					listener.onDownloadProgress(bytesDownloaded * 100 / totalBytes);
				}
			}

			inputStream.close();

			byte[] inBytes = baos.toByteArray();
			return inBytes;
		} catch (Exception e) {
			// Other I/O errors also end in null; the finally block closes whichever streams were
			// opened.
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null)
					outputStream.close();
				if (inputStream != null)
					inputStream.close();
			} catch (Exception ex) {
			}
		}
		return null;
	}

	@Override
	public final void run() {
		byte[] data = upload();
		if (listener != null)
			listener.onFinished(interrupted() || cancelled, data);
	}
}
