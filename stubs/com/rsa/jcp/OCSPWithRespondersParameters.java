package com.rsa.jcp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Crypto-J core's OCSP settings with configured responders, and the two flags its
 * callers set: whether the configured responder is the one to ask (it has a URL) and whether the
 * responder a certificate names is asked instead.
 */
public final class OCSPWithRespondersParameters extends OCSPParameters {
    private final List<OCSPResponderConfig> responders;
    private final boolean useConfiguredResponder;
    private final boolean useCertificateResponder;

    public OCSPWithRespondersParameters(List<OCSPResponderConfig> responders, boolean useConfiguredResponder,
                                        boolean useCertificateResponder) {
        this.responders = Collections.unmodifiableList(new ArrayList<OCSPResponderConfig>(responders));
        this.useConfiguredResponder = useConfiguredResponder;
        this.useCertificateResponder = useCertificateResponder;
    }

    public List<OCSPResponderConfig> getResponders() {
        return responders;
    }
}
