/*
 * Stand-in for ksoap2's HttpTransportSE, which no registry here serves: POSTs the envelope's SOAP 1.1
 * request with its SOAPAction header and keeps the reply's result element as a SoapPrimitive.
 * The system property "ksoap2.endpoint" (for example http://127.0.0.1:8080), when set, replaces the
 * scheme, host and port of every service URL and keeps its path.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HttpTransportSE {
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		byte[] body = envelope.toXml().getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) target().openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream out = connection.getOutputStream();
		out.write(body);
		out.close();
		int status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		byte[] reply = readAll(in);
		connection.disconnect();
		if (status != 200) {
			throw new IOException("HTTP " + status + " from " + url);
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply)).getDocumentElement();
		// The result always becomes a SoapPrimitive of its whole text, so getResponse never yields
		// a SoapObject here, unlike ksoap2, which builds one for a result with child elements.
		Element result = firstChild(firstChild(firstChild(root, "Body"), null), null);
		envelope.setResponse(new SoapPrimitive(result.getTextContent()));
	}

	private URL target() throws IOException {
		URL given = new URL(url);
		String endpoint = System.getProperty("ksoap2.endpoint");
		if (endpoint == null || endpoint.length() == 0) {
			return given;
		}
		return new URL(new URL(endpoint), given.getFile());
	}

	private static Element firstChild(Element parent, String localName) throws IOException {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		throw new IOException("No " + (localName == null ? "result" : localName) + " element in the reply");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in == null) {
			return bytes.toByteArray();
		}
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}
}
