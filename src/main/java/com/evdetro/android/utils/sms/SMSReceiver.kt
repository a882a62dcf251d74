/*
 * Receives SMS Retriever broadcasts and passes the first run of digits in a retrieved message to a
 * registered listener.
 */
package com.evdetro.android.utils.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.regex.Pattern

class SMSReceiver : BroadcastReceiver() {
    /**
     * Must be set before messages arrive; while it is null, extracted codes are dropped.
     */
    var otpListener: OTPReceiveListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            // Extras are asserted non-null, so a broadcast without them throws.
            val extras = intent.extras!!
            val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status
            // Only SUCCESS is handled; other status codes, such as a timeout, are ignored.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS ->
                    // Get SMS message contents
                    extras[SmsRetriever.EXTRA_SMS_MESSAGE]?.let {
                        (it as String?)?.let {
                            // Takes the first digit sequence, so "Your code is 4821, valid 2 min"
                            // gives 4821.
                            val matcher = Pattern.compile("\\d+").matcher(it)
                            if (matcher.find()) {
                                otpListener?.onOtpReceived(matcher.group())
                            }
                        }
                    }
            }
        }
    }

    interface OTPReceiveListener {
        fun onOtpReceived(otp: String)
    }
}
