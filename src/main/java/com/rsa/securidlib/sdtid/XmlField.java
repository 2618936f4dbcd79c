package com.rsa.securidlib.sdtid;

/**
 * One text element collected from a token file: its parent path, name and value.
 */
public final class XmlField {
    private final String prefix;
    private final String name;
    private final String value;

    public XmlField(String prefix, String name, String value) {
        this.prefix = prefix;
        this.name = name;
        this.value = value;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
