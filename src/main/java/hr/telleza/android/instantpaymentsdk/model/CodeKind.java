/*
 * Four bare enum constants with no fields, constructors or methods.
 */
package hr.telleza.android.instantpaymentsdk.model;

public enum CodeKind
{
  PR, PT, PK, EK;
}
