/*
 * Holds one contract condition's name, list position and accepted flag, all set once by the
 * constructor.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp.acceptContractConditions;

final class ContractCondition {
  private String name;
  private final boolean accepted;
  private int position;

  /**
   * Arguments come in the order name, position, accepted.
   */
  ContractCondition(String name,int position,  boolean accepted) {
    this.name = name;
    this.accepted = accepted;
    this.position = position;
  }

 public final int getPosition() {
    return position;
  }
  public final String getName() {
    return name;
  }

  public final boolean isAccepted() {
    return accepted;
  }
}
