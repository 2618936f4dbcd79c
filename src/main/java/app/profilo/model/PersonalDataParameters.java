/*
 * Immutable set of personal-data form options: nullable lists of ViaType and Province entries,
 * plus three booleans that say whether email, mobile number and domicile may be edited. The
 * no-argument form leaves both lists null and all three flags false. Equality, hashing and the
 * text form all use the five fields.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.core.data.domain.model.Province;
import common.util.text.helper.TextHelper;

public final class PersonalDataParameters {
    public final List<ViaType> personalDataAddressTypes;
    public final List<Province> personalDataProvinces;
    public final boolean isEmailEditEnabled;
    public final boolean isCellulareEditEnabled;
    public final boolean isDomicileEditEnabled;


    public PersonalDataParameters() {
        personalDataAddressTypes = null;
        personalDataProvinces = null;
        isEmailEditEnabled = false;
        isCellulareEditEnabled = false;
        isDomicileEditEnabled = false;
    }

    /**
     * The boolean arguments run in the reverse of the field declarations: z sets
     * isDomicileEditEnabled, z2 sets isCellulareEditEnabled and z3 sets isEmailEditEnabled.
     * Callers must therefore pass the domicile flag first and the email flag last.
     */
    public PersonalDataParameters(List<ViaType> list, List<Province> list2, boolean z, boolean z2, boolean z3) {
        this.personalDataAddressTypes = list;
        this.personalDataProvinces = list2;
        this.isDomicileEditEnabled = z;
        this.isCellulareEditEnabled = z2;
        this.isEmailEditEnabled = z3;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PersonalDataParameters) && Intrinsics.areEqual(this.personalDataAddressTypes, ((PersonalDataParameters) obj).personalDataAddressTypes) && Intrinsics.areEqual(this.personalDataProvinces, ((PersonalDataParameters) obj).personalDataProvinces) && this.isEmailEditEnabled == ((PersonalDataParameters) obj).isEmailEditEnabled && this.isCellulareEditEnabled == ((PersonalDataParameters) obj).isCellulareEditEnabled && this.isDomicileEditEnabled == ((PersonalDataParameters) obj).isDomicileEditEnabled;
        }
        return true;
    }

    public int hashCode() {
        List<ViaType> list = this.personalDataAddressTypes;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        List<Province> list2 = this.personalDataProvinces;
        int hashCode2 = (hashCode + (list2 != null ? list2.hashCode() : 0)) * 31;
        // Each boolean adds 1 or 0 before the next multiply by 31. With null lists and only
        // isEmailEditEnabled true, the result is ((0*31 + 0)*31 + 0)*31 + 1 = 1.
        int i3 = this.isDomicileEditEnabled ? 1 : 0;
        int i5 = 31 * (hashCode2 + i3);
        int i6 = this.isCellulareEditEnabled ? 1 : 0;
        int i8 = 31 * (i5 + i6);
        int i9 = this.isEmailEditEnabled ? 1 : 0;
        return i8 + i9;
    }

    public String toString() {
        StringBuilder A0 = TextHelper.newBuilder("CDParametriDatiPersonali(datiPersonaliCompletiTipoVia=");
        A0.append(this.personalDataAddressTypes);
        A0.append(", datiPersonaliCompletiProvince=");
        A0.append(this.personalDataProvinces);
        A0.append(", isDomicileEditEnabled=");
        A0.append(this.isDomicileEditEnabled);
        A0.append(", isCellulareEditEnabled=");
        A0.append(this.isCellulareEditEnabled);
        A0.append(", isEmailEditEnabled=");
        return TextHelper.finishWithPrimitiveBoolean(A0, this.isEmailEditEnabled, ")");
    }
}
