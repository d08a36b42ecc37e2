/*
 * Posted by CloseAccountFragment after a launched activity returns RESULT_OK. It starts the
 * wrapper and account cache tasks with the fragment's activity, then reloads the list; nothing
 * here makes the reload wait for those tasks.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import hr.telleza.android.jimba.telenor.util.AccountHelper;

/**
 * Refreshes cached account data and reloads the accounts list.
 */
final class RefreshRunnable implements Runnable {

	final CloseAccountFragment fragment;

	RefreshRunnable(CloseAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		AccountHelper.startWrapperCacheTask(fragment.getActivity());
		AccountHelper.startAccountCacheTask(fragment.getActivity());
		fragment.loadAccounts();
	}

}
