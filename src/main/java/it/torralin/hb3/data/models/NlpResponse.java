package it.torralin.hb3.data.models;

/**
 * The search engine's answer: the operation code and up to ten attributes (comma-separated values).
 * Plain fields, read by Moshi's reflective adapter.
 */
public final class NlpResponse {
    public Body body;

    public static final class Body {
        public SearchResponse searchResponse;
    }

    public static final class SearchResponse {
        public String opCode;
        public Attributes attributes;
    }

    public static final class Attributes {
        public String attribute1;
        public String attribute2;
        public String attribute3;
        public String attribute4;
        public String attribute5;
        public String attribute6;
        public String attribute7;
        public String attribute8;
        public String attribute9;
        public String attribute10;
    }
}
