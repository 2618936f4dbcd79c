/*
 * Parses an XML byte array into a DOM and answers lookups against it by tag name. parse2, also
 * reached through handleResponse, must succeed first: until then document is null, the text and
 * attribute getters return null, and collectElements cannot run. The encoding named in the prolog,
 * or the constructor's value, is recorded and handed to the parser. collectElements walks matched
 * elements recursively, turning each leaf with a single text child into an XmlField keyed by the
 * dotted path of its enclosing element names.
 */
package com.rsa.securidlib.android.xml;

import com.rsa.ctkip.session.ResponseHandler;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.exceptions.XmlParseException;
import com.rsa.securidlib.sdtid.XmlDocument;
import com.rsa.securidlib.sdtid.XmlField;
import com.rsa.securidlib.xml.XmlParser;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class XmlDocumentReader implements ResponseHandler, XmlDocument,
		XmlParser {

	/**
	 * Replaced on each successful parse2; a failed parse leaves the previous document.
	 */
	public Document document;
	/**
	 * UTF-8 by default; overwritten by parse2 when the prolog declares an encoding.
	 */
	public String encoding;

	/**
	 * Returns the first element with this tag in document order, or null when there is none or no
	 * document.
	 */
	private Element findElement(String tag) {
		if (document != null) {
			NodeList list = document.getElementsByTagName(tag);
			if (list == null) {
				return null;
			}

			if (list.getLength() > 0) {
				return (Element) list.item(0);
			}
		}

		return null;
	}

	private void collectNodes(String prefixData, Node node, boolean isMac,
			Vector v) throws InvalidParameterException {
		if (prefixData == null || node == null) {
			throw new InvalidParameterException();
		}

		// Text, comment and other non-element nodes are skipped, which lets the loop below recurse
		// on every child.
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return;
		}
		// An element named, say, TokenMAC is dropped with its whole subtree unless isMac is set.
		if (node.getNodeName().endsWith("MAC") && !isMac) {
			return;
		}
		NodeList kids = node.getChildNodes();
		int nodeCount = kids.getLength();
		Node child = kids.item(0);
		// An empty element has no children, so nodeCount is 0, the test stops before touching the
		// null child, and the loop below adds nothing.
		if (nodeCount == 1 && child.getNodeType() == Node.TEXT_NODE) {
			String nodeValue = child.getNodeValue();
			try {
				// Round-trips the string through the recorded encoding, so characters that
				// encoding cannot represent come back replaced.
				byte[] strBytes = nodeValue.getBytes(encoding);
				nodeValue = new String(strBytes, encoding);
			} catch (UnsupportedEncodingException uex) {
				// keep the value as read
			}
			// The field gets the enclosing path without this element's own name, which is passed
			// separately.
			v.add(new XmlField(prefixData, node.getNodeName(), nodeValue));
			return;
		}

		// Children get the extended path: prefix "A" with this node "B" gives "A.B"; an empty
		// prefix gives just "B".
		String newData = "";
		if (prefixData.length() > 0) {
			StringBuilder forDefaultNodes = new StringBuilder(prefixData).append(
					".");
			newData = forDefaultNodes.append(node.getNodeName()).toString();
		} else {
			newData = node.getNodeName();
		}

		for (int i = 0; i < nodeCount; i++) {
			child = kids.item(i);
			collectNodes(newData, child, isMac, v);
		}

	}

	@Override
	public final String getEncoding() {
		return encoding;
	}

	@Override
	public final String getText(String attrString) {
		if (document != null) {
			Element el = findElement(attrString);
			if (el != null) {
				// get the child to get the text
				NodeList kids = el.getChildNodes();
				// Only direct text children are joined, so text in nested elements is left out; an
				// element with no children yields null, one with only element children yields "".
				if (kids.getLength() > 0) {
					StringBuffer tempBuffer = new StringBuffer();
					for (int i = 0; i < kids.getLength(); i++) {
						Node node = kids.item(i);
						if (Node.TEXT_NODE == node.getNodeType()) {
							tempBuffer.append(node.getNodeValue());
						}
					}

					return tempBuffer.toString();
				}
			}
		}
		return null;
	}

	@Override
	public final String getAttributeValue(String element) {
		if (document != null) {
			Element el = findElement(element);
			if (el != null) {
				NamedNodeMap nodes = el.getAttributes();
				if (nodes != null) {
					// NamedNodeMap makes no promise about attribute order, so with several
					// attributes which one is returned depends on the DOM implementation.
					if (nodes.getLength() > 0) {
						Node node = nodes.item(0);
						if (node != null) {
							return node.getNodeValue();
						}
					}
				}
			}
		}

		return null;
	}

	@Override
	public final void parse2(byte[] data) throws InvalidParameterException,
			XmlParseException {
		if (data == null || data.length == 0) {
			throw new InvalidParameterException();
		}
		// look for the string encoding grab just the first 128 bytes to check
		String xmlText = new String(data, 0, Math.min(data.length, 128));
		int index = xmlText.indexOf("encoding=");
		if (index >= 0) {
			// the character after "encoding=" is the quote that ends the value
			String encodingString = xmlText.substring(index + 10);
			int startIndex = encodingString.indexOf(xmlText.substring(
					index + 9, index + 10));
			encoding = encodingString.substring(0, startIndex);
		}

		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		InputSource is = new InputSource(bais);
		// The recorded name overrides whatever encoding the parser would detect itself.
		is.setEncoding(encoding);

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				// do not load external entities or DTDs
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException pce) {
				// the parser does not offer these features
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			document = db.parse(is);
		} catch (Exception e) {
			throw new XmlParseException();
		}
	}

	@Override
	public final Vector collectElements(String prefixData,
			String[] nameToCollect, boolean isMac)
			throws InvalidParameterException {
		// Null names are skipped; document must already be parsed.
		if (nameToCollect == null) {
			throw new InvalidParameterException();
		}

		int count = nameToCollect.length;
		Vector nodes = new Vector();
		for (int i = 0; i < count; i++) {
			String name = nameToCollect[i];
			if (name != null) {
				// get all required elements
				NodeList list = document.getElementsByTagName(name);
				int iterations = list.getLength();
				if (list.getLength() > 0) {
					// without MAC processing only the first match is collected
					if (!isMac) {
						collectNodes(prefixData, list.item(0), isMac, nodes);
					} else {
						// collect every matching element
						for (int j = 0; j < iterations; j++) {
							collectNodes(prefixData, list.item(j), isMac, nodes);
						}
					}
				}
			}
		}

		return nodes;
	}

	public XmlDocumentReader() {
		document = null;
		encoding = "UTF-8";
	}

	public XmlDocumentReader(String enc) {
		document = null;
		encoding = "UTF-8";
		// An empty string keeps the UTF-8 default; a null enc throws NullPointerException.
		if (!enc.equals("")) {
			encoding = enc;
		}
	}

	@Override
	public final String getTrimmedText(String attrString) {
		if (document != null) {
			NodeList list = document.getElementsByTagName(attrString);
			if (list.getLength() > 0) {
				Node node = list.item(0);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					NodeList kids = node.getChildNodes();
					int numChildren = kids.getLength();
					Node child = kids.item(0);
					// Unlike getText, gives a value only for a leaf with exactly one text child,
					// trimmed of surrounding whitespace; otherwise null.
					if (numChildren == 1
							&& child.getNodeType() == Node.TEXT_NODE) {
						return child.getNodeValue().trim();
					}
				}
			}
		}

		return null;
	}

	@Override
	public final void handleResponse(byte[] response) {
		// parse2's exceptions pass straight through, which compiles only because they are
		// unchecked.
		parse2(response);
	}

	@Override
	public final String getElementValue(String element) {
		// Same result as getText: the direct text of the first matching element.
		return getText(element);
	}
}
