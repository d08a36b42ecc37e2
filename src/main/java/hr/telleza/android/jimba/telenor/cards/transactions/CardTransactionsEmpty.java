/*
 * Declares an empty package-private class with no members.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

final class CardTransactionsEmpty {}
