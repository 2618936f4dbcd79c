/*
 * Static helpers for the data classes, with no state of their own. Most methods are aliases that
 * forward to one worker, so the real behaviour sits in a few places: finish and the primitive
 * finishers close a toString builder, the three write…WithFlag methods and writeFlaggedBoolean do
 * the Parcel output, checkNotNull backs every null check, and buildDateValidators builds the
 * picker lists. A toString starts a StringBuilder with one of the starters, has its fields
 * appended by the caller, then is closed with a finish variant. Each Parcel writer puts the
 * caller's flag int before the value, so a reader must take both in that order.
 */
package common.util.text.helper;

import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Small shared helpers that the data classes call from toString(), writeToParcel() and
 * fromBundle(): building "Name(field=value, ...)" strings, writing a nullable value behind a
 * presence flag, checking required parameters and bundles.
 */
public class TextHelper {

    /** Only the helpers' other names (Outlines, CommonHelpers) extend it; nothing makes one. */
    protected TextHelper() {
    }

    // --- Starting a builder ---------------------------------------------------------------

    public static StringBuilder newBuilder(String start) {
        // Each starter returns a new builder seeded with [start], e.g. newBuilder("Item(id=")
        // holds Item(id=. A null start makes the StringBuilder constructor throw
        // NullPointerException.
        return new StringBuilder(start);
    }

    /**
     * The five starters differ only in name and behave the same.
     */
    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    // --- Ending a builder: appends the last value and the closing text ----------------------

    public static String finish(StringBuilder builder, Object value, String end) {
        // Appends the last value, then the closing text, and returns the whole string. A null
        // value appends the text "null" through append(Object). Example: a builder holding
        // "Item(id=3, name=", with value "Box" and end ")", yields "Item(id=3, name=Box)". The
        // builder keeps the appended text, so using it again continues after the finished string.
        return builder.append(value).append(end).toString();
    }

    /**
     * Every Object-taking finishWith… and append…End variant forwards to finish unchanged. The
     * name does not change how the value prints: a Date passed to finishWithDateTime prints
     * through its own toString.
     */
    public static String finishWithString(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String finishWithText(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String finishWithCharSequence(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String finishWithList(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String finishWithMap(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String finishWithObject(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String finishWithDateTime(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String finishWithNumber(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String finishWithLong(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String finishWithDouble(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String finishWithInteger(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    /**
     * append(int) prints the number directly, with no boxing: value 42 and end ")" add "42)".
     */
    public static String finishWithInt(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String finishWithBoolean(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    /**
     * append(boolean) prints true or false, so value true and end ")" add "true)".
     */
    public static String finishWithPrimitiveBoolean(StringBuilder builder, boolean value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String appendValueAndBuild(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String appendAndClose(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String appendAndToString(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String appendToString(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String appendBooleanEnd(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String appendInfoEnd(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String appendNavEnd(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String appendLabelsEnd(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    /** Appends the class name and the rest of the message (Safe Args' unsupported-type error). */
    public static String appendClassName(Class<?> type, StringBuilder builder, String rest) {
        // getName gives the binary name, so a nested class shows as Outer$Inner in the message.
        return builder.append(type.getName()).append(rest).toString();
    }

    /** Appends the cause's message to the message begun in [builder]. */
    public static String appendMessage(Throwable cause, StringBuilder builder) {
        // A cause whose getMessage is null appends the text "null".
        return builder.append(cause.getMessage()).toString();
    }

    // --- Concatenation --------------------------------------------------------------------

    public static String concat(String first, Object second) {
        // String + Object goes through String.valueOf, so concat("x=", null) gives "x=null".
        return first + second;
    }

    /**
     * This overload is finish under another name; it returns the closed string and leaves the
     * builder holding it.
     */
    public static String concat(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String concat3(Object first, Object second, Object third) {
        // The leading literal makes each + a string concatenation of the three Objects in order:
        // (1, "-", 2) gives "1-2". concatAll returns the same result.
        return "" + first + second + third;
    }

    public static String concatAll(Object first, Object second, Object third) {
        return "" + first + second + third;
    }

    /**
     * concatInt("n=", 5) gives "n=5". concatWithLong works the same way for a long.
     */
    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static String concatWithLong(String text, long value) {
        return text + value;
    }

    public static String concatWithInt(String start, int value, String end) {
        return start + value + end;
    }

    /**
     * The builder is returned still open, so finishConcat can add a second number and the end.
     * Example: startConcat("(", 1, ", ") followed by finishConcat(b, 2, ")") gives "(1, 2)".
     */
    public static StringBuilder startConcat(String start, int value, String middle) {
        return new StringBuilder(start).append(value).append(middle);
    }

    public static String finishConcat(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    // --- Parcel: a present value is written as flag 1 followed by the value ---------------------

    public static void writeDoubleWithFlag(Parcel parcel, int flag, double value) {
        // The flag int goes before the double, so the reading side must read an int and then a
        // double, in this order. The flag is written as given and is not checked.
        parcel.writeInt(flag);
        parcel.writeDouble(value);
    }

    /**
     * Alias of writeDoubleWithFlag, like the two double writers that follow.
     */
    public static void writeFlagAndDouble(Parcel parcel, int flag, double value) {
        writeDoubleWithFlag(parcel, flag, value);
    }

    public static void writeFlaggedDouble(Parcel parcel, int flag, double value) {
        writeDoubleWithFlag(parcel, flag, value);
    }

    public static void writePresentDouble(Parcel parcel, int flag, double value) {
        writeDoubleWithFlag(parcel, flag, value);
    }

    /**
     * Same layout with an int value. The int writers that follow, except writeBooleanValue,
     * forward here unchanged.
     */
    public static void writeIntWithFlag(Parcel parcel, int flag, int value) {
        parcel.writeInt(flag);
        parcel.writeInt(value);
    }

    public static void writeFlaggedInt(Parcel parcel, int flag, int value) {
        writeIntWithFlag(parcel, flag, value);
    }

    public static void writeFlagAndInt(Parcel parcel, int flag, int value) {
        writeIntWithFlag(parcel, flag, value);
    }

    public static void writeIntegerValue(Parcel parcel, int flag, int value) {
        writeIntWithFlag(parcel, flag, value);
    }

    /** A present Boolean: flag 1, then 1 for true and 0 for false. */
    public static void writeBooleanValue(Parcel parcel, int flag, boolean value) {
        // Writes the same two ints as writeFlaggedBoolean for the same arguments.
        writeIntWithFlag(parcel, flag, value ? 1 : 0);
    }

    public static void writeFlaggedInteger(Parcel parcel, int flag, int value) {
        writeIntWithFlag(parcel, flag, value);
    }

    public static void writeOptionalInt(Parcel parcel, int flag, int value) {
        writeIntWithFlag(parcel, flag, value);
    }

    public static void writePresentInt(Parcel parcel, int flag, int value) {
        writeIntWithFlag(parcel, flag, value);
    }

    /**
     * Writes the flag int, then the long, so the reader must read them in that order.
     */
    public static void writeLongWithFlag(Parcel parcel, int flag, long value) {
        parcel.writeInt(flag);
        parcel.writeLong(value);
    }

    public static void writeFlagAndLong(Parcel parcel, int flag, long value) {
        writeLongWithFlag(parcel, flag, value);
    }

    public static void writeFlaggedLong(Parcel parcel, int flag, long value) {
        writeLongWithFlag(parcel, flag, value);
    }

    public static void writePresentLong(Parcel parcel, int flag, long value) {
        writeLongWithFlag(parcel, flag, value);
    }

    /** A Boolean travels as flag 1 followed by 1 (true) or 0 (false). */
    public static void writeFlagAndBoolean(Parcel parcel, int flag, boolean value) {
        writeFlaggedBoolean(parcel, flag, value);
    }

    public static void writeFlaggedBoolean(Parcel parcel, int flag, boolean value) {
        parcel.writeInt(flag);
        parcel.writeInt(value ? 1 : 0);
    }

    // --- Checks ---------------------------------------------------------------------------

    public static void checkParametersNotNull(Object first, String firstName, Object second, String secondName,
                                              Object third, String thirdName) {
        // The checks run in argument order, so when several values are null the message names the
        // first. For example, with first and third both null, it names firstName.
        checkNotNull(first, firstName);
        checkNotNull(second, secondName);
        checkNotNull(third, thirdName);
    }

    /** Checks the argument, then returns a new bundle for it (Safe Args' toBundle()). */
    public static Bundle newCheckedBundle(Object value, String name, Object argument, String argumentName) {
        // Both values are checked before the Bundle is made. The returned Bundle is empty and the
        // caller fills it.
        checkNotNull(value, name);
        checkNotNull(argument, argumentName);
        return new Bundle();
    }

    /** Safe Args' fromBundle(): sets the args class loader and tells whether [key] is present. */
    public static boolean bundleHasArgument(Bundle bundle, String name, Class<?> argsClass, String key) {
        checkNotNull(bundle, name);
        // The class loader is set before the key lookup so that later reads of Parcelable values
        // from this bundle can resolve the args' own classes. This method only reports whether the
        // key is present and reads no value.
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static View inflate(ViewGroup parent, String name, int layout, ViewGroup root, boolean attach) {
        // Only parent is checked. The inflater comes from the parent's context, while [root] and
        // [attach] pass to inflate unchanged, so the view joins [root] only when attach is true.
        checkNotNull(parent, name);
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    private static void checkNotNull(Object value, String name) {
        if (value == null) {
            // The message ends with the given name: "bundle" gives "Parameter specified as
            // non-null is null: bundle".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    // --- Dates ----------------------------------------------------------------------------

    /** Today (now): the date a draft falls back to when its own date is past. */
    public static Date currentDate() {
        // Each call builds a new Date at the current millisecond. The three date methods are
        // identical, so two calls may differ by the time that passes between them.
        return new Date();
    }

    public static Date defaultDate() {
        return new Date();
    }

    public static Date defaultTransferDate() {
        return new Date();
    }

    // --- Date picker ----------------------------------------------------------------------

    /** The dates handed to a CDSDatePicker's validator for [picker], in the order given. */
    public static ArrayList<Date> buildDateValidators(Object picker, Date first, Date second, Date third) {
        // Only picker is checked. Null dates are kept in their place in the list.
        checkNotNull(picker, "picker");
        // Arrays.asList is fixed-size, so the copy into an ArrayList gives the validator a list it
        // can change. The order first, second, third is kept.
        return new ArrayList<>(Arrays.asList(first, second, third));
    }

    public static ArrayList<Date> buildValidators(Object picker, Date first, Date second, Date third) {
        // Alias of buildDateValidators, as is dateRangeValidator.
        return buildDateValidators(picker, first, second, third);
    }

    public static ArrayList<Date> dateRangeValidator(Object picker, Date first, Date second, Date third) {
        return buildDateValidators(picker, first, second, third);
    }
}
