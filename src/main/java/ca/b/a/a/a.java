package ca.b.a.a;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Date;

import common.util.text.helper.TextHelper;

/**
 * The shrunk name under which some data classes call {@link TextHelper}: the same helpers, one
 * letter code each, delegating to it.
 */
public final class a {

    private a() {
    }

    public static StringBuilder A0(String start) {
        return TextHelper.newBuilder(start);
    }

    public static String h0(StringBuilder builder, Object value, String end) {
        return TextHelper.finish(builder, value, end);
    }

    public static String g0(StringBuilder builder, Object value, String end) {
        return TextHelper.finish(builder, value, end);
    }

    public static String k0(StringBuilder builder, Object value, String end) {
        return TextHelper.finish(builder, value, end);
    }

    public static String m0(StringBuilder builder, Object value, String end) {
        return TextHelper.finish(builder, value, end);
    }

    public static String n0(StringBuilder builder, Object value, String end) {
        return TextHelper.finish(builder, value, end);
    }

    public static ArrayList<Date> J0(Object picker, Date first, Date second, Date third) {
        return TextHelper.buildDateValidators(picker, first, second, third);
    }

    public static void V0(Parcel parcel, int flag, double value) {
        TextHelper.writeDoubleWithFlag(parcel, flag, value);
    }

    public static void W0(Parcel parcel, int flag, int value) {
        TextHelper.writeIntWithFlag(parcel, flag, value);
    }

    public static void X0(Parcel parcel, int flag, long value) {
        TextHelper.writeLongWithFlag(parcel, flag, value);
    }
}
