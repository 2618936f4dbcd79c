/*
 * For the bank's server stand-ins: checks a soft token's passcode with the token's seed as CtkipServer
 * provisioned it (the server side of SecurIdManager.getOtp for algorithm-1 tokens): the tokencode of the
 * library's OtpGenerator in the current time step or the one before or after, with a PIN-pad PIN added
 * digit by digit (mod 10) into its right end.
 */
package stubs.ctkip

import com.rsa.securidlib.crypto.ByteZeroizer
import com.rsa.securidlib.otp.OtpClock
import com.rsa.securidlib.otp.OtpGenerator
import com.rsa.securidlib.otp.SerialParser

class SoftTokenVerifier(
    private val seeds: Map<String, ByteArray>,
    private val digits: Int = 8,
    private val interval: Int = 60,
) {
    fun verify(serial: String, passcode: String, pin: String = "", nowMillis: Long = System.currentTimeMillis()): Boolean {
        val seed = seeds[serial] ?: return false
        return (-1..1).any { step -> passcodeAt(serial, seed, pin, nowMillis + step * interval * 1000L) == passcode }
    }

    private fun passcodeAt(serial: String, seed: ByteArray, pin: String, millis: Long): String {
        val generator = OtpGenerator().apply {
            numDigits = digits
            timeStepSize = interval
            pinnedSeed = ByteZeroizer(ByteArray(0))
            serialNumber = serial
            encodedSerial = SerialParser.parse(serial, 4, 1)
            counter = -1
            timeWindowMode = true
            setMode(1)
            setClock(OtpClock().apply { setMillis(millis) })
            setSimpleSeed(seed)
        }
        val code = generator.generate(0).toString().toCharArray()
        val pinDigits = pin.takeLast(digits)
        pinDigits.forEachIndexed { i, c ->
            val at = digits - pinDigits.length + i
            code[at] = '0' + (code[at] - '0' + (c - '0')) % 10
        }
        return String(code)
    }
}
