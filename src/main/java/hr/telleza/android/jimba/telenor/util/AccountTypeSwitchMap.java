/*
 * Maps each AccountKind constant to a case number from 1 to 7 through an int array indexed by the
 * constant's ordinal, so other code can branch on account kinds with an int switch. The table is
 * filled once, when the class initializes. Any kind not assigned here keeps the default value 0.
 */
package hr.telleza.android.jimba.telenor.util;

import hr.telleza.android.jimba.telenor.account.fields.AccountKind;

final class AccountTypeSwitchMap {

    /**
     * Sized to AccountKind.values().length, so every ordinal is a valid index; for example the
     * slot at SAVINGS_ACCOUNT.ordinal() holds 3.
     */
    static final int $SwitchMap$hr$telleza$android$jimba$telenor$model$account$AccountType[];

    static  {
        $SwitchMap$hr$telleza$android$jimba$telenor$model$account$AccountType = new int[AccountKind.values().length];
        // Each assignment has its own try block, so a constant missing from the loaded AccountKind
        // (NoSuchFieldError) skips only that one entry and the rest of the table is still filled.
        try {
            $SwitchMap$hr$telleza$android$jimba$telenor$model$account$AccountType[AccountKind.CURRENT_ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            $SwitchMap$hr$telleza$android$jimba$telenor$model$account$AccountType[AccountKind.OVERDRAFT_FACILITY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) { }
        try {
            $SwitchMap$hr$telleza$android$jimba$telenor$model$account$AccountType[AccountKind.SAVINGS_ACCOUNT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) { }
        try {
            $SwitchMap$hr$telleza$android$jimba$telenor$model$account$AccountType[AccountKind.SAVINGS_DEMAND_ACCOUNT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) { }
        try {
            $SwitchMap$hr$telleza$android$jimba$telenor$model$account$AccountType[AccountKind.TERM_LOAN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) { }
        try {
            $SwitchMap$hr$telleza$android$jimba$telenor$model$account$AccountType[AccountKind.CREDIT_FACILITY.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) { }
        try {
            $SwitchMap$hr$telleza$android$jimba$telenor$model$account$AccountType[AccountKind.TRANSACTIONAL_ENVELOPE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) { }
    }
}
