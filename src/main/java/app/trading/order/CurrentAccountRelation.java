/*
 * Identifies a current-account relation by three nullable numbers, with equals, hashCode and
 * toString over all three.
 */
package app.trading.order;

public final class CurrentAccountRelation {

  public final Integer service;

  public final Integer branch;

  /**
   * account is a Long while service and branch are Integer; Long.hashCode folds the high 32 bits
   * into the low ones.
   */
  public final Long account;

  public CurrentAccountRelation() {
    this(null, null, null);
  }

  public CurrentAccountRelation(Integer service, Integer branch, Long account) {
    this.service = service;
    this.branch = branch;
    this.account = account;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof CurrentAccountRelation) {
        CurrentAccountRelation that = (CurrentAccountRelation) other;
        // Each field is compared with Intrinsics.areEqual, so two nulls match and a null never
        // matches a number.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.service, that.service)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.branch, that.branch)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.account, that.account)) {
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
    Integer number = this.service;
    int result = (number != null ? number.hashCode() : 0) * 31;
    number = this.branch;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    Long accountNumber = this.account;
    // Example: service 1, branch 2, account 3 gives 1*31 = 31, then (31+2)*31 = 1023, then 1023 +
    // 3 = 1026; all three null gives 0.
    return result + (accountNumber != null ? accountNumber.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("CDRapportoContoCorrente(servizio=")
        .append(this.service).append(", filiale=").append(this.branch).append(", conto=");
    builder.append(this.account).append(")");
    return builder.toString();
  }
}
