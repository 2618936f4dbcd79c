/*
 * Contract for values that expose both a code and a description string.
 */
package app.bank.transfer.params;

public interface CodePair {
    String code();

    String description();
}
