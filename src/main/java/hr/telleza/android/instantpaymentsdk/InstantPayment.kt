/*
 * Checks an app licence when an instance is created, decodes payment deep links into transactions,
 * and offers static helpers that turn a transaction into a QR bitmap and control a barcode camera
 * view. The public constructor must finish before any instance method runs. It stores the context
 * that the camera permission check reads. It throws BarcodeException(-2) when the key does not
 * verify for the app's package name. Deep link parsing reads a query parameter, Base64-decodes it
 * as UTF-8 text and passes that text to a shared TransactionParser. Every failure reaches the
 * caller as a BarcodeException with a negative code.
 */
package hr.telleza.android.instantpaymentsdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import app.licence.GroupFormatter
import app.licence.LicenceHasher
import app.licence.LicenceVerifier
import hr.telleza.android.crypto.CharMapper
import hr.telleza.android.crypto.SecretValue
import hr.telleza.android.instantpaymentsdk.callback.Listener
import hr.telleza.android.instantpaymentsdk.data.config.ConfigLoader
import hr.telleza.android.instantpaymentsdk.c.parsing.TransactionParser
import hr.telleza.android.instantpaymentsdk.model.DeepLinkData
import hr.telleza.android.instantpaymentsdk.model.FieldCode
import hr.telleza.android.instantpaymentsdk.model.Transaction
import hr.telleza.android.instantpaymentsdk.qrcode.BarcodeScannerSetup
import hr.telleza.android.instantpaymentsdk.qrcode.QrCodeEncoder
import com.journeyapps.barcodescanner.BarcodeView
import java.nio.charset.StandardCharsets

/**
 * Instances come only from the two-argument constructor below, which runs the licence check. The
 * private primary constructor takes the key but keeps no reference to it.
 */
class InstantPayment private constructor(licenceKey: SecretValue) {

    /**
     * Assigned only in the public constructor, before the licence check. isCameraPermissionDenied
     * reads it.
     */
    private lateinit var context: Context
    private val session = SdkConstants()

    private val qrEncoder = QrCodeEncoder()
    private val barcodeBinder = BarcodeScannerSetup()
    private val configStore = ConfigLoader()
    /**
     * One parser instance serves every deep link parsed by this object.
     */
    private val transactionParser = TransactionParser(null, null, 3, null)

    @Throws(BarcodeException::class)
    constructor(applicationContext: Context, licenceKey: SecretValue) : this(licenceKey) {
        this.context = applicationContext

        // Builds the key the licence is verified against
        val verificationKey = CharMapper.create().B().O().j().h().B().R().C()
            .p().Q().e().N().M().i().p().M().x().e().S().l().N().p().i()
            .l().S().O().q().l().S().p().i().f().T().S().o().W().T().t().S()
            .v().L().o().f().s().L().S().t().o().v().s().f().o().t()
            .o().N().e().D().i().l().q().t().L().o().L()
            .h().c().I().c().I().c().I().J().y().v().W()
            .s().h().O().j().h().A().E().j().O().z().h().H()
            .w().E().O()
            .build()

        // A verifier that cannot be loaded (LicenceHasher's hidden parameters unavailable) verifies
        // nothing, so the licence is refused like any invalid key.
        val valid = try {
            val licenceHasher = LicenceHasher(GroupFormatter(), verificationKey)
            val licenceVerifier = LicenceVerifier(licenceHasher)
            val secretKey = licenceKey.secret
            // The app's package name goes in with the secret, so the result depends on both the
            // key and the application id.
            licenceVerifier.isValid(secretKey, applicationContext.packageName)
        } catch (error: LinkageError) {
            false
        }
        if (!valid) {
            // Code -2 stands for a key that failed to verify or a verifier that could not load. In
            // both cases the constructor throws and no instance reaches the caller.
            throw BarcodeException(-2)
        }

    }

    /**
     * Passes a null version. A null qrCodeKey makes the payload come from the query parameter
     * named deeplinkkey.
     */
    fun parseDeepLink(uri: Uri, qrCodeKey: String?): DeepLinkData {
        return parseDeepLinkInternal(uri, qrCodeKey, null)
    }

    fun isCameraPermissionDenied(): Boolean {
        val result = context.checkCallingOrSelfPermission(Manifest.permission.CAMERA)
        // Any result other than PERMISSION_GRANTED counts as denied.
        return result != PackageManager.PERMISSION_GRANTED
    }

    private fun parseDeepLinkInternal(barcodeUrl: Uri, qrCodeKey: String?, version: String?): DeepLinkData {
        var deeplinkKey = qrCodeKey

        if (deeplinkKey == null) {
            deeplinkKey = "deeplinkkey"
        }

        val encodedResult: String?
        val callback: String
        try {
            // An absent parameter returns null here rather than throwing, and then fails at the
            // Base64 step as -4. Only an exception from the lookup itself, such as on an opaque
            // URI, maps to -5.
            encodedResult = barcodeUrl.getQueryParameter(deeplinkKey)
        } catch (exception: Exception) {
            throw BarcodeException(-5)
        }

        try {
            // A missing callback makes the not-null assertion throw. Catching Throwable turns that
            // into -4, so every returned DeepLinkData carries a callback.
            callback = barcodeUrl.getQueryParameter("callback")!!
        } catch (exception: Throwable) {
            throw BarcodeException(-4)
        }

        try {
            // A null payload, malformed Base64 and any parser exception all end in the catch below
            // as -4. Example: a value of SzoxMjM= decodes to the text K:123 before parsing.
            val rawString = String(Base64.decode(encodedResult!!, Base64.DEFAULT), StandardCharsets.UTF_8)
            val transaction = transactionParser.parse(rawString)
            return DeepLinkData(transaction, callback)
        } catch (any: Exception) {
            throw BarcodeException(-4)
        }
    }

    companion object {
        @JvmStatic
        fun createQrCode(transaction: Transaction, w: Int, h: Int): Bitmap {
            val sb = StringBuilder()
            // Fields are written as code:value| in a fixed order. K, V and C are always written,
            // even with empty values, so the text ends with | until the final step.
            sb.append(FieldCode.K).append(":").append(transaction.transactionIdentificationCode).append("|")
                .append(FieldCode.V).append(":").append(transaction.version).append("|")
                .append(FieldCode.C).append(":").append(transaction.charEncoding).append("|")

            val iban = if (transaction.payeeAccountNumber.isEmpty()) "" else "${FieldCode.R}:" + transaction.payeeAccountNumber + "|"
            sb.append(iban)

            // With address and city, N holds name, address and city separated by newlines. With no
            // address, N holds the name alone and is left out when the name is empty too. With an
            // address but no city, N holds name and address, e.g. N:Shop\nMain 1|.
            val payeeAddressAndCity = if (transaction.payeeAddress.isNotEmpty() && transaction.payeeCity.isNotEmpty()) {
                StringBuilder()
                    .append(FieldCode.N).append(":").append(transaction.payeeName)
                ?.append('\n') ?.append(transaction.payeeAddress)?.append('\n') ?.append(transaction.payeeCity)
                ?.append("|")?.toString()
            } else if (transaction.payeeAddress.isEmpty() || transaction.payeeCity.isNotEmpty()) {
                if (transaction.payeeName.isEmpty()) "" else StringBuilder().append(FieldCode.N).append(":").append(transaction.payeeName)
                    ?.append("|")?.toString()
            } else {
                StringBuilder().append(FieldCode.N).append(":").append(transaction.payeeName)
                    ?.append('\n')?.append(transaction.payeeAddress)?.append("|")?.toString()
            }
            sb.append(payeeAddressAndCity)

            val amount = if (transaction.amountAndCurrency.isEmpty()) "" else "${FieldCode.I}:" + transaction.amountAndCurrency + "|"
            sb.append(amount)

            val payerIban = if (transaction.payerAccountNumber.isEmpty()) "" else "${FieldCode.O}:" + transaction.payerAccountNumber + "|"
            sb.append(payerIban)

            // The payer follows the same pattern under P, but the name-only case is the fallback
            // here. It therefore also covers an empty address with a city set.
            val payerAddressAndCity = if (transaction.payerAddress.isNotEmpty() && transaction.payerCity.isNotEmpty()) {
                StringBuilder().append(FieldCode.P).append(":").append(transaction.payerName)
                    ?.append('\n')?.append(transaction.payerAddress)?.append('\n')?.append(transaction.payerCity)?.append("|")?.toString()
            } else if (transaction.payerAddress.isNotEmpty() && transaction.payerCity.isEmpty()) {
                StringBuilder().append(FieldCode.P).append(":").append(transaction.payerName)?.append('\n')?.append(transaction.payerAddress)?.append("|")
                    ?.toString()
            } else {
                if (transaction.payerName.isEmpty()) "" else StringBuilder().append(FieldCode.P).append(":").append(transaction.payerName)
                    ?.append("|")?.toString()
            }
            sb.append(payerAddressAndCity)

            val paymentCode = if (transaction.paymentCode.isEmpty()) "" else "${FieldCode.SF}:" + transaction.paymentCode + "|"
            sb.append(paymentCode)

            val paymentPurpose = if (transaction.paymentPurpose.isEmpty()) "" else "${FieldCode.S}:" + transaction.paymentPurpose + "|"
            sb.append(paymentPurpose)

            val mcc = if (transaction.mcc.isEmpty()) "" else "${FieldCode.M}:" + transaction.mcc + "|"
            sb.append(mcc)

            val oneTimePaymentCode = if (transaction.oneTimePaymentCode.isEmpty()) "" else "${FieldCode.JS}:" + transaction.oneTimePaymentCode + "|"
            sb.append(oneTimePaymentCode)

            val clientCode = if (transaction.clientId.isEmpty()) "" else "${FieldCode.RK}:" + transaction.clientId + "|"
            sb.append(clientCode)

            // At most one of RO, RL and RP is written, checked in that order. Whichever is written
            // comes last and gets no trailing separator.
            if (transaction.ro.isNotEmpty()) {
                sb.append("${FieldCode.RO}:" + transaction.ro)
            } else if (transaction.rl.isNotEmpty()) {
                sb.append("${FieldCode.RL}:" + transaction.rl)
            } else if (transaction.rp.isEmpty()) {
                // Drop the trailing field separator
                val stringBuilder = sb.toString()
                // Example: K:1|V:2|C:3| becomes K:1|V:2|C:3, so the encoded text never ends with a
                // separator.
                val trimmedStringBuilder = stringBuilder.substring(0, stringBuilder.length - 1)
                sb.setLength(0)
                sb.append(trimmedStringBuilder)
            } else {
                sb.append("${FieldCode.RP}:" + transaction.rp)
            }
            // w and h are passed unchanged as the bitmap width and height.
            return QrCodeEncoder.encodeQrCode(sb.toString(), w, h)

        }

        /**
         * Pausing stops the view's camera preview and decoding. resumeScanning restarts them on
         * the same view.
         */
        @JvmStatic
        fun stopScanning(barcodeView: BarcodeView) = barcodeView.pause()

        /**
         * Delegates to BarcodeScannerSetup, which receives the listener that scan results are
         * delivered to.
         */
        @JvmStatic
        fun startScanning(barcodeView: BarcodeView, handleBarcodeResult: Listener) =
            BarcodeScannerSetup.startScanning(barcodeView, handleBarcodeResult)

        @JvmStatic
        fun resumeScanning(barcodeView: BarcodeView) = barcodeView.resume()
    }
}
