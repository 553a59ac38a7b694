/*
 * Sends one HTTP POST with a JSON body. setUrl and setJsonParams must be called before execute(),
 * which opens the connection, writes the body as UTF-8 and hands back the reply stream wrapped in
 * an XHttpResponse.
 */
package com;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body to a URL.
 */
public class XHttpConnect {
	private String url;
	private String jsonParams;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setJsonParams(String jsonParams) {
		this.jsonParams = jsonParams;
	}

	/** The reply of a status other than 200 is an IOException. */
	public XHttpResponse execute() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(60000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		try {
			out.write(jsonParams.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
		// getResponseCode sends the request and reads the status; any status but 200, such as 404,
		// ends as an IOException with the code in its message.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new IOException("HTTP " + conn.getResponseCode());
		return new XHttpResponse(conn.getInputStream());
	}
}
