package com.rsa.cryptoj.cipher;

import java.util.Date;

/** Stand-in for the Crypto-J core's entry of a key store: its alias, creation date and attribute content. */
public interface StoredEntry {
    String getAlias();

    Date getDate();

    ContentInfo getContent();
}
