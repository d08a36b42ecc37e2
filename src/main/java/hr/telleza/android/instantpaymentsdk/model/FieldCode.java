/*
 * Sixteen field codes, each fixing an allowed value length range; the constructor takes the
 * minimum first, so I(5, 18) allows five to eighteen characters and R(18, 18) exactly eighteen.
 */
package hr.telleza.android.instantpaymentsdk.model;

public enum FieldCode
{
  K(2, 2), V(2, 2), C(1, 1), R(18, 18), N(1, 70), I(5, 18), O(18, 18), P(1, 70), SF(3, 3), S(1, 35), M(4, 4), JS(5, 10), RK(5, 8), RO(1, 25), RL(1, 140), RP(19, 19);

  private final int maxLength;
  private final int minLength;

  public final int getMaxLength()
  {
    return this.maxLength;
  }

  public final int getMinLength()
  {
    return this.minLength;
  }

  private FieldCode(int paramInt1, int paramInt2)
  {
    this.minLength = paramInt1;
    this.maxLength = paramInt2;
  }
}
