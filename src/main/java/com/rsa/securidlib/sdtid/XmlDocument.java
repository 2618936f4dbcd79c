package com.rsa.securidlib.sdtid;

import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.exceptions.XmlParseException;

import java.util.Vector;

/**
 * A parsed token-file XML document.
 */
public interface XmlDocument {
    void parse2(byte[] data) throws InvalidParameterException, XmlParseException;

    String getEncoding();

    String getText(String tag);

    String getTrimmedText(String tag);

    String getAttributeValue(String tag);

    /** The text elements under the named elements, as XmlField values. */
    Vector collectElements(String prefix, String[] names, boolean isMac) throws InvalidParameterException;
}
