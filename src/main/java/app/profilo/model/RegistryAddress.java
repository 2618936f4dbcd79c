/*
 * Immutable postal address record of fifteen nullable fields: street type, name and number,
 * locality, postal code, municipality, province, an address kind, a care field, a branch, mailbox
 * and post-office-box codes with descriptions, and extra information. The full constructor stores
 * every value. The masked constructor fills only the first seven and leaves the rest null, and the
 * no-argument form goes through the masked one and ends with every field null. Equality and
 * hashing compare all fifteen fields in constructor order, and toString prints them under Italian
 * labels.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

public final class RegistryAddress {

    public final String addressKind;

    public final String addressType;

    public final String care;

    public final String postalCode;

    public final String province;

    public final String locality;

    public final String streetNumber;

    public final String streetName;

    public final Integer branch;

    public final Integer mailboxCode;

    public final String mailboxDescription;

    public final Integer postOfficeBoxCode;

    public final String postOfficeBoxDescription;

    public final String extraInfo;

    public final String municipality;

    /**
     * 32767 has the fifteen low bits set, which covers mask bits 1 through 64. All seven leading
     * arguments are therefore dropped, and the eight trailing ones are null regardless.
     */
    public RegistryAddress() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767);
    }

    /**
     * Parameter order differs from field declaration order: str is addressType, str2 streetName,
     * str3 streetNumber, str4 locality, str5 postalCode, str6 municipality, str7 province, str8
     * addressKind and str9 care. After these come branch, mailboxCode, mailboxDescription,
     * postOfficeBoxCode, postOfficeBoxDescription and extraInfo. Since most parameters share the
     * type String, a swapped argument compiles without error.
     */
    public RegistryAddress(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, Integer num, Integer num2, String str10, Integer num3, String str11, String str12) {
        this.addressType = str;
        this.streetName = str2;
        this.streetNumber = str3;
        this.locality = str4;
        this.postalCode = str5;
        this.municipality = str6;
        this.province = str7;
        this.addressKind = str8;
        this.care = str9;
        this.branch = num;
        this.mailboxCode = num2;
        this.mailboxDescription = str10;
        this.postOfficeBoxCode = num3;
        this.postOfficeBoxDescription = str11;
        this.extraInfo = str12;
    }

    public RegistryAddress(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, Integer num, Integer num2, String str10, Integer num3, String str11, String str12, int i) {
        // only the first seven arguments are used, each dropped when its mask bit is set
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : str7, null, null, null, null, null, null, null, null);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Two addresses are equal only if all fifteen fields match under null-safe comparison,
            // so a null branch differs from branch 0.
            return (obj instanceof RegistryAddress) && Intrinsics.areEqual(this.addressType, ((RegistryAddress) obj).addressType) && Intrinsics.areEqual(this.streetName, ((RegistryAddress) obj).streetName) && Intrinsics.areEqual(this.streetNumber, ((RegistryAddress) obj).streetNumber) && Intrinsics.areEqual(this.locality, ((RegistryAddress) obj).locality) && Intrinsics.areEqual(this.postalCode, ((RegistryAddress) obj).postalCode) && Intrinsics.areEqual(this.municipality, ((RegistryAddress) obj).municipality) && Intrinsics.areEqual(this.province, ((RegistryAddress) obj).province) && Intrinsics.areEqual(this.addressKind, ((RegistryAddress) obj).addressKind) && Intrinsics.areEqual(this.care, ((RegistryAddress) obj).care) && Intrinsics.areEqual(this.branch, ((RegistryAddress) obj).branch) && Intrinsics.areEqual(this.mailboxCode, ((RegistryAddress) obj).mailboxCode) && Intrinsics.areEqual(this.mailboxDescription, ((RegistryAddress) obj).mailboxDescription) && Intrinsics.areEqual(this.postOfficeBoxCode, ((RegistryAddress) obj).postOfficeBoxCode) && Intrinsics.areEqual(this.postOfficeBoxDescription, ((RegistryAddress) obj).postOfficeBoxDescription) && Intrinsics.areEqual(this.extraInfo, ((RegistryAddress) obj).extraInfo);
        }
        return true;
    }

    public int hashCode() {
        String str = this.addressType;
        int i = 0;
        // The fields are folded in constructor order: each adds its hash or 0 and the sum is then
        // multiplied by 31, except the last, which is only added. An instance with every field
        // null therefore hashes to 0, and one with only extraInfo set hashes to extraInfo's own
        // hash.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.streetName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.streetNumber;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.locality;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.postalCode;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.municipality;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.province;
        int hashCode7 = (hashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.addressKind;
        int hashCode8 = (hashCode7 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.care;
        int hashCode9 = (hashCode8 + (str9 != null ? str9.hashCode() : 0)) * 31;
        Integer num = this.branch;
        int hashCode10 = (hashCode9 + (num != null ? num.hashCode() : 0)) * 31;
        Integer num2 = this.mailboxCode;
        int hashCode11 = (hashCode10 + (num2 != null ? num2.hashCode() : 0)) * 31;
        String str10 = this.mailboxDescription;
        int hashCode12 = (hashCode11 + (str10 != null ? str10.hashCode() : 0)) * 31;
        Integer num3 = this.postOfficeBoxCode;
        int hashCode13 = (hashCode12 + (num3 != null ? num3.hashCode() : 0)) * 31;
        String str11 = this.postOfficeBoxDescription;
        int hashCode14 = (hashCode13 + (str11 != null ? str11.hashCode() : 0)) * 31;
        String str12 = this.extraInfo;
        if (str12 != null) {
            i = str12.hashCode();
        }
        return hashCode14 + i;
    }

    public String toString() {
        // The printed labels are Italian and differ from the field names; for example, streetName
        // prints as nomeVia and postalCode as cap.
        StringBuilder A0 = TextHelper.newBuilder("CDIndirizzoAnagrafe(tipoVia=");
        A0.append(this.addressType);
        A0.append(", nomeVia=");
        A0.append(this.streetName);
        A0.append(", numeroVia=");
        A0.append(this.streetNumber);
        A0.append(", localita=");
        A0.append(this.locality);
        A0.append(", cap=");
        A0.append(this.postalCode);
        A0.append(", comune=");
        A0.append(this.municipality);
        A0.append(", provincia=");
        A0.append(this.province);
        A0.append(", tipoIndirizzo=");
        A0.append(this.addressKind);
        A0.append(", presso=");
        A0.append(this.care);
        A0.append(", filiale=");
        A0.append(this.branch);
        A0.append(", codiceCasellario=");
        A0.append(this.mailboxCode);
        A0.append(", descrizioneCasellario=");
        A0.append(this.mailboxDescription);
        A0.append(", codiceCasellaPostale=");
        A0.append(this.postOfficeBoxCode);
        A0.append(", descrizioneCasellaPostale=");
        A0.append(this.postOfficeBoxDescription);
        A0.append(", infoAggiuntive=");
        return TextHelper.finishWithString(A0, this.extraInfo, ")");
    }
}
