/*
 * Holds the account, savings account, envelope, related account and arrangement number that a
 * close-account screen works on, so callers can hand them over through setters before a subclass
 * reads them. The account and savings account getters are protected and meant for subclasses,
 * while the envelope and related account can also be read from outside. Nothing here checks or
 * links the values; each setter simply overwrites its own field.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import hr.telleza.android.jimba.telenor.selfcare.myprofile.AccountFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnvelopeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingsAccountTN;

public abstract class CloseAccountBaseFragment extends AccountFragment {

    protected AccountTN account;
    protected SavingsAccountTN savingsAccount;
    protected String arrangementNumber;
    protected EnvelopeTN envelope;
    protected AccountTN relatedAccount;

    public void setAccount(AccountTN account) {
        this.account = account;
    }

    public void setArrangementNumber(String arrangementNumber) {
        this.arrangementNumber = arrangementNumber;
    }

    public AccountTN getRelatedAccount() {
        return relatedAccount;
    }

    public void setRelatedAccount(AccountTN relatedAccount) {
        this.relatedAccount = relatedAccount;
    }

    public void setEnvelope(EnvelopeTN envelope) {
        this.envelope = envelope;
    }

    public EnvelopeTN getEnvelope() {
        return envelope;
    }

    public void setSavingsAccount(SavingsAccountTN savingsAccount) {
        this.savingsAccount = savingsAccount;
    }

    protected SavingsAccountTN getSavingsAccount() {
        return savingsAccount;
    }

    protected AccountTN getAccount() {
        return account;
    }
}
