/*
 * Describes one notification service: an area code, two function codes and the sms and email
 * ChannelSettings, any of which may be null. The three strings are final, but sms and email can be
 * reassigned. Because equals and hashCode read all five fields, an instance stored as a map key or
 * set member must not have either channel replaced while it is stored there. The no-arg
 * constructor leaves all five fields null.
 */
package app.notifications.preferences;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceSettings {
    public final String areaCode;
    public final String ihbFunction;
    public ChannelSettings email;
    public final String smsAlertFunction;
    public ChannelSettings sms;

    public ServiceSettings() {
        this.areaCode = null;
        this.smsAlertFunction = null;
        this.ihbFunction = null;
        this.sms = null;
        this.email = null;
    }

    /**
     * Arguments come in the order areaCode, smsAlertFunction, ihbFunction, sms, email, which
     * differs from the field declaration order; toString, hashCode and equals all follow this
     * argument order.
     */
    public ServiceSettings(String areaCode, String smsAlertFunction, String ihbFunction, ChannelSettings sms, ChannelSettings email) {
        this.areaCode = areaCode;
        this.smsAlertFunction = smsAlertFunction;
        this.ihbFunction = ihbFunction;
        this.sms = sms;
        this.email = email;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDServizio(codiceArea=");
        sb.append(this.areaCode);
        sb.append(", funzioneSmsAlert=");
        sb.append(this.smsAlertFunction);
        sb.append(", funzioneIhb=");
        sb.append(this.ihbFunction);
        sb.append(", sms=");
        sb.append(this.sms);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Chains h = 31*h + field over the five fields in argument order, with null as 0; e.g. an
     * instance with only areaCode set hashes to areaCode.hashCode() * 31^4, because each later
     * step multiplies by 31 again, with int wrap-around.
     */
    public final int hashCode() {
        String areaCode = this.areaCode;
        int i = 0;
        int hashCode = (areaCode != null ? areaCode.hashCode() : 0) * 31;
        String smsAlertFunction = this.smsAlertFunction;
        int hashCode2 = (hashCode + (smsAlertFunction != null ? smsAlertFunction.hashCode() : 0)) * 31;
        String ihbFunction = this.ihbFunction;
        int hashCode3 = (hashCode2 + (ihbFunction != null ? ihbFunction.hashCode() : 0)) * 31;
        ChannelSettings sms = this.sms;
        int hashCode4 = (hashCode3 + (sms != null ? sms.hashCode() : 0)) * 31;
        ChannelSettings email = this.email;
        if (email != null) {
            i = email.hashCode();
        }
        return hashCode4 + i;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ServiceSettings) {
                ServiceSettings serviceSettings = (ServiceSettings) obj;
                if (Intrinsics.areEqual(this.areaCode, serviceSettings.areaCode) && Intrinsics.areEqual(this.smsAlertFunction, serviceSettings.smsAlertFunction) && Intrinsics.areEqual(this.ihbFunction, serviceSettings.ihbFunction) && Intrinsics.areEqual(this.sms, serviceSettings.sms) && Intrinsics.areEqual(this.email, serviceSettings.email)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
