/*
 * Stand-in for ksoap2's SoapSerializationEnvelope, which no registry here serves: writes the SOAP 1.1
 * request for the outgoing SoapObject and holds the result element of the reply.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/**
	 * dotNet is never read here, unlike ksoap2, where it changes how the request is written.
	 */
	public boolean dotNet;
	private SoapObject request;
	private Object response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject request) {
		this.request = request;
	}

	public Object getResponse() {
		return response;
	}

	public void setResponse(Object response) {
		this.response = response;
	}

	public String toXml() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:d=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Header /><v:Body>");
		xml.append('<').append(request.getName()).append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
		for (PropertyInfo property : request.getProperties()) {
			Object value = property.getValue();
			xml.append('<').append(property.getName());
			if (value == null) {
				xml.append(" i:null=\"true\" />");
			} else {
				// Every value that is not an Integer is typed string, where ksoap2 also types
				// Boolean and Long.
				xml.append(" i:type=\"d:").append(value instanceof Integer ? "int" : "string").append("\">")
						.append(escape(value.toString())).append("</").append(property.getName()).append('>');
			}
		}
		xml.append("</").append(request.getName()).append("></v:Body></v:Envelope>");
		return xml.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
