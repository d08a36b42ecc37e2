/*
 * Answers APDU commands as a ByteTransform. transform renders each command as uppercase hex and
 * compares it with two fixed select commands, returning a fixed response for each. A command
 * starting with 5555 carries transaction data. That data is cut out of the hex and sent as a local
 * broadcast through applicationContext. Every other command gets the status 9000.
 */
package hr.telleza.android.instantpaymentsdk.hce

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import hr.telleza.android.instantpaymentsdk.c.encoding.ByteArrayHexKt.toHexString
import hr.telleza.android.instantpaymentsdk.c.encoding.HexStringKt.hexToBytes

/**
 * Holds the context only to reach LocalBroadcastManager. It keeps no state between commands, so
 * each call to transform is judged on its own.
 */
class ApduHandler(private val applicationContext: Context) : ByteTransform {


  override fun transform(commandApdu: ByteArray): ByteArray {
      Log.d("instantpaymentsdk.hce", "process command Apdu called")

    // Uppercasing matters because every fixed command below is written in uppercase hex; a
    // lowercase rendering would never match.
    val apduCommandHex = toHexString(commandApdu).uppercase()

      // 1) Processor command event
      Log.d("instantpaymentsdk.hce", "------------------------------------------------------------------------")
      Log.d("instantpaymentsdk.hce", "received APDU command")
      Log.d("instantpaymentsdk.hce", "------------------------------------------------------------------------")
      Log.d("instantpaymentsdk.hce", apduCommandHex)

      // 2) Respond to the first select command
          val selectAPDUFileCommand = "00A404000E325041592E5359532E444446303100"
          // This is exact string equality, so a select command with any extra or different byte
          // falls through to the later checks.
          if(apduCommandHex == selectAPDUFileCommand) {

              Log.d("instantpaymentsdk.hce", "------------------------------------------------------------------------")
              Log.d("instantpaymentsdk.hce", "sending select APDU response")
              Log.d("instantpaymentsdk.hce", "------------------------------------------------------------------------")

              val selectAPDUFileResponse = "6F2D840E325041592E5359532E4444463031A51BBF0C1861164F07A0000000991010500B41535345434F20415050319000"

              Log.d("instantpaymentsdk.hce", selectAPDUFileResponse)
              return hexToBytes(selectAPDUFileResponse)
          }

      // 3) Respond to the second select command
      val selectAPDUFileCommand1 = "00A4040007A000000099101000"
      if(apduCommandHex == selectAPDUFileCommand1) {

          Log.d("instantpaymentsdk.hce", "------------------------------------------------------------------------")
          Log.d("instantpaymentsdk.hce", "sending select (unknown) APDU response")
          Log.d("instantpaymentsdk.hce", "------------------------------------------------------------------------")

          val selectAPDUFileResponse = "6F1B8407A0000000991010A510500B496E7374616E74205061798701019000"

          Log.d("instantpaymentsdk.hce", "00A4040007A000000099101000")
          return hexToBytes(selectAPDUFileResponse)
      }

      // 4) Processor command event
      val comdinCodeForTransactionData = apduCommandHex.take(4)
      // The length check keeps the substring end (length-2) at or after its start at 10. Without
      // it, a shorter command with this prefix would make substring throw.
      if(comdinCodeForTransactionData == "5555" && apduCommandHex.length >= 12) {

          Log.d("instantpaymentsdk.hce", "------------------------------------------------------------------------")
          Log.d("instantpaymentsdk.hce", "received transaction data")
          Log.d("instantpaymentsdk.hce", "sending transaction data to the application")
          Log.d("instantpaymentsdk.hce", "------------------------------------------------------------------------")

          // Drops the first ten hex characters and the last two. For 5555000003414243 followed by
          // 00, the extract is 414243, and a 12-character command yields an empty string. The
          // value stays hex text, not bytes.
          val transactionInformation = apduCommandHex.substring(10, apduCommandHex.length-2)

          val intent = Intent("hr.telleza.android.instantpaymentsdk.HCE_BROADCAST")
              .putExtra("transaction_information", transactionInformation)

          // LocalBroadcastManager delivers only to receivers registered with it in this process.
          // These receivers listen for this action and read the transaction_information extra.
          LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)

          Log.d("instantpaymentsdk.hce", "------------------------------------------------------------------------")
          Log.d("instantpaymentsdk.hce", "sending final response OK")
          Log.d("instantpaymentsdk.hce", "------------------------------------------------------------------------")

          return hexToBytes("9000")
      }

      // 5) Send generic response
      Log.d("instantpaymentsdk.hce", "sending final response, but something went wrong")

      // Unrecognised commands also get 9000, the same status as a handled data command.
      return hexToBytes("9000")
  }

}
