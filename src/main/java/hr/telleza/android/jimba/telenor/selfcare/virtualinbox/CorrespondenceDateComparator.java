/*
 * Orders correspondence items by creation date, newest first, with undated items last; the
 * fragment it holds plays no part in the comparison.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;

import java.util.Comparator;

final class CorrespondenceDateComparator implements Comparator {
  final ArchivedInboxFragment fragment;

  CorrespondenceDateComparator(ArchivedInboxFragment fragment) {
    this.fragment = fragment;
  }

  // Newest creation date first; entries without a date come after those with one.
  @Override
  public final int compare(Object first, Object second) {
    // Elements must be CorrespondenceCommunicationTN, or the cast throws.
    CorrespondenceCommunicationTN firstItem = (CorrespondenceCommunicationTN)first;
    CorrespondenceCommunicationTN secondItem = (CorrespondenceCommunicationTN)second;
    if(firstItem.getDateCreated() != null && secondItem.getDateCreated() != null) {
      return secondItem.getDateCreated().compareTo(firstItem.getDateCreated());
    } else {
      // An undated first item against a dated second gives 1 - 0 = 1, so the first item sorts
      // after; two undated items give 0.
      return (firstItem.getDateCreated() == null ? 1 : 0) - (secondItem.getDateCreated() == null ? 1 : 0);
    }
  }
}
