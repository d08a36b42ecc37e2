/*
 * Adds nothing to TelenorActivity, so subclasses get its behaviour unchanged and no sliding menu.
 */
package hr.telleza.android.jimba.telenor.base;

public abstract class TelenorNoMenuTabActivity extends TelenorActivity{
}
