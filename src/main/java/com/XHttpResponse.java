/*
 * Holds the reply body stream of a POST; the caller reads it and closes it.
 */
package com;

import java.io.InputStream;

public class XHttpResponse {
	private final InputStream contentStream;

	XHttpResponse(InputStream contentStream) {
		this.contentStream = contentStream;
	}

	public InputStream getContentStream() {
		return contentStream;
	}
}
