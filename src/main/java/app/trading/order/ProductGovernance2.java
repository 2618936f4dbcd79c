/*
 * Groups six nullable strings about product governance and compares, hashes and prints them by
 * value. equals and hashCode take the fields in the same order, so equal objects always hash
 * alike; the no-argument constructor leaves every field null. Nothing checks the content or format
 * of any string.
 */
package app.trading.order;

public final class ProductGovernance2 {

  public final String required;

  public final String requiredOptional;

  public final String all;

  public final String outcome;

  public final String checks;

  public final String derogated;

  public ProductGovernance2() {
    // Six nulls, one per field.
    this(null, null, null, null, null, null);
  }

  public ProductGovernance2(String required, String requiredOptional, String all,
      String outcome, String checks, String derogated) {
    this.required = required;
    this.requiredOptional = requiredOptional;
    this.all = all;
    this.outcome = outcome;
    this.checks = checks;
    this.derogated = derogated;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ProductGovernance2) {
        ProductGovernance2 that = (ProductGovernance2) other;
        // String.equals is exact and case-sensitive, so "S" and "s", or a value with a trailing
        // space, do not match.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.required, that.required)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.requiredOptional, that.requiredOptional)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.all, that.all)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.outcome, that.outcome)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.checks, that.checks)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.derogated, that.derogated)) {
          return true;
        }
      }
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    String value = this.required;
    // Same 31-multiplier chain as the other classes. Example: required "A" (hash 65) with the rest
    // null gives 65 multiplied by 31 five times; all null gives 0.
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.requiredOptional;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.all;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.outcome;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.checks;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.derogated;
    return result + (value != null ? value.hashCode() : 0);
  }

  @Override
  public String toString() {
    // The prefix and labels in the text differ from the Java class and field names; searches in
    // logs must use these labels.
    StringBuilder builder = new StringBuilder("CDProductGovernance(obbligatori=")
        .append(this.required).append(", obbligatoriFacoltativi=").append(this.requiredOptional)
        .append(", tutti=").append(this.all).append(", esito=").append(this.outcome)
        .append(", controlli=").append(this.checks).append(", derogata=");
    builder.append(this.derogated).append(")");
    return builder.toString();
  }
}
