/*
 * Orders customer cases by registration date, newest first, with undated cases last; the fragment
 * it holds plays no part in the comparison.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseTN;

import java.util.Comparator;

final class CustomerCaseDateComparator implements Comparator {
  final VirtualInboxFragment2 fragment;

  CustomerCaseDateComparator(VirtualInboxFragment2 fragment) {
    this.fragment = fragment;
  }

  // Newest registration date first; cases without a date come after those with one.
  @Override
  public final int compare(Object first, Object second) {
    CustomerCaseTN firstCase = (CustomerCaseTN)first;
    CustomerCaseTN secondCase = (CustomerCaseTN)second;
    if(firstCase.getRegistrationDate() != null && secondCase.getRegistrationDate() != null) {
      return secondCase.getRegistrationDate().compareTo(firstCase.getRegistrationDate());
    } else {
      // An undated first case against a dated second gives 1 - 0 = 1, which sorts the first case
      // after; two undated cases give 0.
      return (firstCase.getRegistrationDate() == null ? 1 : 0) - (secondCase.getRegistrationDate() == null ? 1 : 0);
    }
  }
}
