/*
 * Maps each PersonalizeStep ordinal to a case number from 1 to 3 in declaration order; for
 * example, activateToken maps to 3.
 */
package hr.telleza.android.jimba.telenor.personalize;

final class StepSwitchMap {
   static final int[] $SwitchMap$hr$telleza$android$jimba$telenor$personalize$PersonalizeStep = new int[PersonalizeStep.values().length];

   static {
      // Each entry is set inside its own try, so a missing constant leaves only its own slot at 0
      // while the others are still filled.
      try {
         $SwitchMap$hr$telleza$android$jimba$telenor$personalize$PersonalizeStep[PersonalizeStep.addNewDevice.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$hr$telleza$android$jimba$telenor$personalize$PersonalizeStep[PersonalizeStep.createServiceActivation.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$hr$telleza$android$jimba$telenor$personalize$PersonalizeStep[PersonalizeStep.activateToken.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
