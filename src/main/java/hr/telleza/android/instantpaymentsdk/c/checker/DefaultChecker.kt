/*
 * Validates a decoded payment Transaction against rules that depend on its kind, and throws
 * BarcodeException(-3) as soon as any combined condition fails. validate first maps
 * transactionIdentificationCode to a CodeKind. For that kind it then checks which fields must be
 * present or absent and runs the private matchers. Each matcher builds a regex whose length bounds
 * come from the matching FieldCode entry. The matchers share no state, and each call compiles its
 * pattern anew. countOccurrences is a separate helper that counts non-overlapping appearances of a
 * phrase.
 */
package hr.telleza.android.instantpaymentsdk.c.checker

import hr.telleza.android.instantpaymentsdk.BarcodeException
import hr.telleza.android.instantpaymentsdk.model.CodeKind
import hr.telleza.android.instantpaymentsdk.model.FieldCode
import hr.telleza.android.instantpaymentsdk.model.Transaction

/**
 * Default [Checker] implementation.
 */
internal class DefaultChecker : Checker {

  /**
   * Accepts only ASCII letters plus the ten letters given as Unicode escapes, with a length within
   * FieldCode.K bounds. regex.matches needs the whole input to match, so a single digit anywhere
   * fails it.
   */
  private fun matchesLetters(input: String, allowEmptyInput: Boolean = false): Boolean {
    val regex = ("[A-Za-z\\u010C\\u010D\\u0106\\u0107\\u017D\\u017E" +
        "\\u0110\\u0111\\u0160\\u0161]" +
        "{" + FieldCode.K.minLength + "," + FieldCode.K.maxLength + "}").toRegex()

    return regex.matches(input)
  }

  /**
   * True when at most one of ro, rl and rp is non-empty. Each clause forbids one pair from being
   * set together; for example, ro and rl both set fails the first clause.
   */
  private fun validateFlagCombination(transaction: Transaction): Boolean {
    return(transaction.ro.isEmpty() || transaction.rl.isEmpty()) &&
        (transaction.ro.isEmpty() || transaction.rp.isEmpty()) &&
        (transaction.rl.isEmpty() || transaction.rp.isEmpty())
  }

  /**
   * A non-empty ro takes precedence and is checked as a reference with emptiness not allowed. rp
   * is examined only when ro is empty.
   */
  private fun validateReferenceOrPersonalId(rp: String, ro: String): Boolean  {
    if (ro.isNotEmpty()) {
      return matchesReference(ro, false)
    }

    // The lookahead keeps the total rp length within FieldCode.RP bounds. The body then needs
    // exactly 8 letters or digits, 2 digits, a three-digit group and 6 digits, 19 characters in
    // all. The group accepts 0 then any digit then 1-9, any 1xx or 2xx, or 3 followed by two
    // digits from 0-6. So 005 and 250 pass, while 010 and 357 fail.
    val regex = ("^(?=.{" + FieldCode.RP.minLength + "," + FieldCode.RP.maxLength + "}" +
        "\$)" + ("[A-Za-z0-9\\u010C\\u010D\\u0106\\u0107\\u017D\\u017E" +
        "\\u0110\\u0111\\u0160\\u0161]")  +  "{8}[0-9]{2}((0[0-9][1-9])|([1-2][0-9][0-9])|" +
        "(3[0-6][0-6]))[0-9]{6}$").toRegex()

    return regex.matches(rp)
  }

  /**
   * Whole-string match, so only the exact text 01 passes; 1 or 010 fail.
   */
  private fun matchesZeroOne(input: String, allowEmptyInput: Boolean = false) =
      "01".toRegex().matches(input)

  /**
   * Passes only the exact text 1.
   */
  private fun matchesOne(input: String, allowEmptyInput: Boolean = false) =
      "1".toRegex().matches(input)

  /**
   * Digits only, with a length within FieldCode.R bounds; used for payeeAccountNumber.
   */
  private fun matchesNumeric(input: String, allowEmptyInput: Boolean = false): Boolean {
    val regex = ("[0-9]" +
        "{" + FieldCode.R.minLength + "," + FieldCode.R.maxLength + "}").toRegex()

    return regex.matches(input)
  }

  /**
   * Free-text set of ASCII letters, digits, space, common punctuation, a few typographic quotes
   * and the escaped letters, with a length within FieldCode.N bounds. validate passes the payee
   * name, address and city joined together, so the bound applies to their combined length.
   */
  private fun matchesText(input: String, allowEmptyInput: Boolean = false): Boolean {
    val regex = ("[A-Za-z0-9!\"#\\$%&`\\(\\)\\*\\+\u00B4\\.,/:;<=>\\?@\\[\\]\\^" +
            "_\\u02dd\\u201E{}~\\u2018\\u2019'\\- " +
            "\\u010C\\u010D\\u0106\\u0107\\u017D\\u017E\\u0110\\u0111\\u0160\\u0161]" +
            "{" + FieldCode.N.minLength + "," + FieldCode.N.maxLength + "}").toRegex()

    return regex.matches(input)
  }

  /**
   * Empty input passes only when allowEmptyInput is set. Otherwise the length must first fall
   * within FieldCode.I bounds before the pattern is tried.
   */
  private fun validateAmount(input: String, allowEmptyInput: Boolean): Boolean {
    if (allowEmptyInput && input.isEmpty()) {
      return true
    } else {
      if (input.length >= FieldCode.I.minLength && input.length <= FieldCode.I.maxLength) {
        // Requires the RSD prefix, then an integer part that is 0 or a number without a leading
        // zero, then a comma, then zero to two digits. So RSD0,50, RSD1250,00 and RSD5, pass,
        // while RSD01,00 and RSD100 fail.
        val regex = ("RSD((0,)|([1-9]{1}[0-9]{0,},))([0-9]{2}|[0-9]" +
            "{1}|[0-9]{0})").toRegex()

        return regex.matches(input)
      }
    }

    return false
  }

  /**
   * Empty input passes before any regex. Otherwise the same free-text set as matchesText applies
   * with FieldCode.P bounds; validate uses it for the joined payer name, address and city.
   */
  private fun matchesOptionalText(input: String, allowEmptyInput: Boolean): Boolean {
    if (input.isEmpty()) {
      return true
    }

    val regex = ("[A-Za-z0-9!\"#\\$%&`\\(\\)\\*\\+\u00B4\\.,/:;<=>\\?@\\[\\]\\^" +
        "_\\u02dd\\u201E{}~\\u2018\\u2019'\\- " +
        "\\u010C\\u010D\\u0106\\u0107\\u017D\\u017E\\u0110\\u0111\\u0160\\u0161]" +
        "{" + FieldCode.P.minLength + "," + FieldCode.P.maxLength + "}").toRegex()

    return regex.matches(input)
  }

  /**
   * Digits only, with a length within FieldCode.SF bounds; used for paymentCode.
   */
  private fun matchesDigitCode(input: String, allowEmptyInput: Boolean = false): Boolean {
    val regex = ("[0-9]" +
        "{" + FieldCode.SF.minLength + "," + FieldCode.SF.maxLength + "}").toRegex()

    return regex.matches(input)
  }

  /**
   * Empty input passes. Otherwise the free-text set applies with FieldCode.S bounds; used for
   * paymentPurpose.
   */
  private fun matchesOptionalAlnum(input: String, allowEmptyInput: Boolean): Boolean {
    if (input.isEmpty()) {
      return true
    }

    val regex = ("[A-Za-z0-9!\"#\\$%&`\\(\\)\\*\\+\u00B4\\.,/:;<=>\\?@\\[\\]\\^" +
        "_\\u02dd\\u201E{}~\\u2018\\u2019'\\- " +
        "\\u010C\\u010D\\u0106\\u0107\\u017D\\u017E\\u0110\\u0111\\u0160\\u0161]" +
        "{" + FieldCode.S.minLength + "," + FieldCode.S.maxLength + "}").toRegex()

    return regex.matches(input)
  }

  /**
   * Digits only, with a length within FieldCode.M bounds; used for mcc.
   */
  private fun matchesCode(input: String, allowEmptyInput: Boolean = false): Boolean {
    val regex = ("[0-9]" +
        "{" + FieldCode.M.minLength + "," + FieldCode.M.maxLength + "}").toRegex()

    return regex.matches(input)
  }

  private fun matchesReference(input: String, allowEmptyInput: Boolean = false): Boolean {
    // Empty input passes only when allowEmptyInput is set. PR passes true, while
    // validateReferenceOrPersonalId passes false and calls this only for a non-empty ro.
    if ((allowEmptyInput) && (input.isEmpty()) ) {
      return true
    }

    // take(2) returns fewer characters for short input, so a one-character value falls to the
    // general pattern.
    val prefix = input.take(2)

    // With the 97 prefix, the remainder must be letters or digits only, and its count runs from
    // RO.minLength to RO.maxLength-2, so the whole value stays within RO.maxLength. Otherwise the
    // lookahead bounds the total length by FieldCode.RO. The value must then be a first segment of
    // at least three letters or digits, followed by any number of hyphen-led segments: ABC-12-X
    // passes, while AB-123 and ABC--1 fail.
    val regex = if (prefix == "97") {
      ("97[A-Za-z0-9\\u010C\\u010D\\u0106\\u0107\\u017D\\u017E" +
        "\\u0110\\u0111\\u0160\\u0161]{" + FieldCode.RO.minLength + "," +
          (FieldCode.RO.maxLength-2) + "}").toRegex()
    } else{
      ( "(^(?=.{" + FieldCode.RO.minLength + "," + FieldCode.RO.maxLength +
          "}$)" +
          "[A-Za-z0-9\\u010C\\u010D\\u0106\\u0107\\u017D\\u017E" +
          "\\u0110\\u0111\\u0160\\u0161]{3,}" +
          "(?:-[A-Za-z0-9\\u010C\\u010D\\u0106\\u0107\\u017D\\u017E" +
          "\\u0110\\u0111\\u0160\\u0161]+){0,}" +
          "$)").toRegex()
    }

    return regex.matches(input)
  }

  /**
   * Empty input passes. Otherwise only letters, digits, space and the escaped letters are allowed,
   * within FieldCode.RL bounds, with no punctuation.
   */
  private fun matchesOptionalPhrase(input: String, allowEmptyInput: Boolean): Boolean {
    if (input.isEmpty()) {
      return true
    }

    val regex = ("[A-Za-z0-9 \\u010C\\u010D\\u0106\\u0107\\u017D\\u017E" +
        "\\u0110\\u0111\\u0160\\u0161]" +
        "{" + FieldCode.RL.minLength + "," + FieldCode.RL.maxLength + "}").toRegex()

    return regex.matches(input)
  }

  /**
   * Counts non-overlapping occurrences by cutting the string just past each match and then at the
   * next match. For abab and ab: count 1, remainder ab, count 2, remainder empty, so the result is
   * 2. For aaa and aa, the remainder after the first match is a, so the result is 1.
   */
  override fun countOccurrences(transactionElement: String, repeatingPhrase: String): Int {
    var countOccurrences = 0
    var someTransactionElement = transactionElement

    while (someTransactionElement.contains(repeatingPhrase)) {
      countOccurrences += 1

      val startIndex = someTransactionElement.indexOf(repeatingPhrase) +
          repeatingPhrase.length

      someTransactionElement = someTransactionElement.substring(startIndex)

      // This inner check lets the loop break at once when no further match exists. Otherwise it
      // trims the string to the next match before the loop tests again.
      if (someTransactionElement.contains(repeatingPhrase)) {
        val subtheIndex = someTransactionElement.indexOf(repeatingPhrase)
        someTransactionElement = someTransactionElement.substring(subtheIndex)
      } else {
        break
      }
    }

    return countOccurrences
  }

  @Throws(BarcodeException::class)
  override fun validate(transaction: Transaction) {
    // Any code other than EK, PK, PR or PT is rejected here, so every later branch sees one of
    // these four strings.
    val updatedFields = when (transaction.transactionIdentificationCode) {
      "EK" -> CodeKind.EK
      "PK" -> CodeKind.PK
      "PR" -> CodeKind.PR
      "PT" -> CodeKind.PT
      else -> throw BarcodeException(-3)
    }

    when (updatedFields) {
      // EK requires the payee account, some payee text, the amount, the payment code, the mcc and
      // one of ro or rp. The payer account, payer name, one-time payment code, client id and rl
      // must be empty. Since rl is empty, validateFlagCombination still rejects ro and rp set
      // together. Any failed check throws BarcodeException(-3).
      CodeKind.EK -> if (transaction.transactionIdentificationCode.isEmpty()
        || transaction.version.isEmpty()
        || transaction.charEncoding.isEmpty()
        || transaction.payeeAccountNumber.isEmpty()
        || (transaction.payeeName +
                transaction.payeeAddress +
                transaction.payeeCity).isEmpty()
        || transaction.amountAndCurrency.isEmpty()
        || transaction.paymentCode.isEmpty()
        || transaction.mcc.isEmpty()
        || (transaction.ro.isEmpty() && transaction.rp.isEmpty())
        || transaction.payerAccountNumber.isNotEmpty()
        || transaction.payerName.isNotEmpty()
        || transaction.oneTimePaymentCode.isNotEmpty()
        || transaction.clientId.isNotEmpty()
        || transaction.rl.isNotEmpty()
        || !validateFlagCombination(transaction)
        || !(matchesLetters(transaction.transactionIdentificationCode)
            && matchesZeroOne(transaction.version)
            && matchesOne(transaction.charEncoding)
            && matchesNumeric(transaction.payeeAccountNumber)
            && matchesText(transaction.payeeName +
                           transaction.payeeAddress +
                           transaction.payeeCity)
            && validateAmount(transaction.amountAndCurrency, false)
            && matchesDigitCode(transaction.paymentCode)
            && matchesOptionalAlnum(transaction.paymentPurpose, true)
            && matchesCode(transaction.mcc)
            && validateReferenceOrPersonalId(transaction.rp, transaction.ro))
      ) throw BarcodeException(-3)

      // PK has the opposite shape: the payer account is required, and the payee account, payee
      // name, payment code, mcc, ro, rl and rp must all be empty. The amount may be empty, and the
      // payer text and purpose are optional. The one-time payment code and client id are checked
      // against FieldCode.JS and RK only when present. The empty block means the transaction
      // passes.
      CodeKind.PK -> if (transaction.transactionIdentificationCode.isNotEmpty()
        && transaction.version.isNotEmpty()
        && transaction.charEncoding.isNotEmpty()
        && transaction.payerAccountNumber.isNotEmpty()
        && transaction.payeeAccountNumber.isEmpty()
        && transaction.payeeName.isEmpty()
        && transaction.paymentCode.isEmpty()
        && transaction.mcc.isEmpty()
        && transaction.ro.isEmpty()
        && transaction.rl.isEmpty()
        && transaction.rp.isEmpty()
        && matchesLetters(transaction.transactionIdentificationCode)
        && matchesZeroOne(transaction.version)
        && matchesOne(transaction.charEncoding)
        && validateAmount(transaction.amountAndCurrency, true)
        && transaction.payerAccountNumber.matches(("[0-9]{" + FieldCode.O.minLength + "," +
            FieldCode.O.maxLength + "}").toRegex())
        && matchesOptionalText(transaction.payerName +
                               transaction.payerAddress +
                               transaction.payerCity, true)
        && matchesOptionalAlnum(transaction.paymentPurpose, true)
        && (transaction.oneTimePaymentCode.isEmpty() ||
            transaction.oneTimePaymentCode.matches(("[A-Za-z0-9\\u010C\\u010D\\u0106\\u0107\\u017D\\u017E" +
                "\\u0110\\u0111\\u0160\\u0161]{" + FieldCode.JS.minLength + "," +
                FieldCode.JS.maxLength + "}").toRegex()))
        && (transaction.clientId.isEmpty() ||
            transaction.clientId.matches(("[A-Za-z0-9\\u010C\\u010D\\u0106\\u0107\\u017D\\u017E" +
                "\\u0110\\u0111\\u0160\\u0161]{" + FieldCode.RK.minLength + "," +
                FieldCode.RK.maxLength + "}").toRegex()))
      ) {}
      else throw BarcodeException(-3)

      // PR requires the payee account, payee name, amount and payment code, and forbids the payer
      // account, mcc, one-time code, client id and rp. ro and rl are each optional, but
      // validateFlagCombination rejects both being set at once.
      CodeKind.PR -> if (transaction.transactionIdentificationCode.isNotEmpty()
        && transaction.version.isNotEmpty()
        && transaction.charEncoding.isNotEmpty()
        && transaction.payeeAccountNumber.isNotEmpty()
        && transaction.payeeName.isNotEmpty()
        && (transaction.payeeName +
            transaction.payeeAddress +
            transaction.payeeCity).isNotEmpty()
        && transaction.amountAndCurrency.isNotEmpty()
        && transaction.paymentCode.isNotEmpty()
        && transaction.payerAccountNumber.isEmpty()
        && transaction.mcc.isEmpty()
        && transaction.oneTimePaymentCode.isEmpty()
        && transaction.clientId.isEmpty()
        && transaction.rp.isEmpty()
        && validateFlagCombination(transaction)
        && (matchesLetters(transaction.transactionIdentificationCode))
        && (matchesZeroOne(transaction.version))
        && (matchesOne(transaction.charEncoding))
        && (matchesNumeric(transaction.payeeAccountNumber))
        && (matchesText(transaction.payeeName +
                        transaction.payeeAddress +
                        transaction.payeeCity))
        && (validateAmount(transaction.amountAndCurrency, false))
        && (matchesOptionalText(transaction.payerName +
                                transaction.payerAddress +
                                transaction.payerCity, true))
        && (matchesDigitCode(transaction.paymentCode))
        && (matchesOptionalAlnum(transaction.paymentPurpose, true))
        && (matchesReference(transaction.ro, true))
        && (transaction.rl.isEmpty() || matchesOptionalPhrase(transaction.rl, true))
      ) {}
      else throw BarcodeException(-3)

      // PT applies exactly the same conditions as EK.
      CodeKind.PT -> if (transaction.transactionIdentificationCode.isEmpty()
        || transaction.version.isEmpty()
        || transaction.charEncoding.isEmpty()
        || transaction.payeeAccountNumber.isEmpty()
        || (transaction.payeeName + transaction.payeeAddress + transaction.payeeCity).isEmpty()
        || transaction.amountAndCurrency.isEmpty()
        || transaction.paymentCode.isEmpty()
        || transaction.mcc.isEmpty()
        || (transaction.ro.isEmpty() && transaction.rp.isEmpty())
        || transaction.payerAccountNumber.isNotEmpty()
        || transaction.payerName.isNotEmpty()
        || transaction.oneTimePaymentCode.isNotEmpty()
        || transaction.clientId.isNotEmpty()
        || transaction.rl.isNotEmpty()
        || !validateFlagCombination(transaction)
        || !(matchesLetters(transaction.transactionIdentificationCode)
            && matchesZeroOne(transaction.version)
            && matchesOne(transaction.charEncoding)
            && matchesNumeric(transaction.payeeAccountNumber)
            && matchesText(transaction.payeeName + transaction.payeeAddress + transaction.payeeCity)
            && validateAmount(transaction.amountAndCurrency, false)
            && matchesDigitCode(transaction.paymentCode)
            && matchesOptionalAlnum(transaction.paymentPurpose, true)
            && matchesCode(transaction.mcc)
            && validateReferenceOrPersonalId(transaction.rp,transaction.ro))
      ) throw BarcodeException(-3)
      else {}
        }
    }
}
