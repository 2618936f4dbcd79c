package com.rsa.securidlib.xml;

/**
 * Reads element text and attribute values out of a parsed XML message.
 */
public interface XmlParser {
    String getElementValue(String element);

    String getAttributeValue(String element);
}
