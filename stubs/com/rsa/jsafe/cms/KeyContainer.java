package com.rsa.jsafe.cms;

/**
 * Stand-in for Crypto-J's CMS key container (what holds a recipient's keys when a CMS message is
 * opened). The library's RecipientInfo2 only names it as the source of the key it extracts.
 */
public interface KeyContainer {
}
