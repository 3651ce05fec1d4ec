/*
 * Runs a referral dialog in a Chrome custom tab and sends its outcome back to the host activity.
 * onCreate builds a ReferralClient, whose fragment, state and chromePackage fields carry data
 * between the callbacks. onResume checks the internet permission and a custom-tab package, stores
 * a random challenge and starts CustomTabMainActivity with request code 1; if it cannot, it
 * finishes the host with an error. onActivityResult matches the redirect URL, checks the echoed
 * state against the stored challenge, merges the query into the result intent and finishes the
 * host.
 */
package com.facebook.referrals

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.facebook.CustomTabMainActivity
import com.facebook.internal.e
import com.facebook.internal.f_2
import com.facebook.internal.n0_2
import com.facebook.login.CustomTabPrefetchHelper

import app.datamatrix.DeviceInfoHelper

import java.math.BigInteger
import java.security.SecureRandom

@Deprecated(message = "")
open class ReferralFragment : Fragment() {
	
	/**
	 * Created in onCreate, which the fragment lifecycle runs before onResume and onActivityResult,
	 * so both can read it.
	 */
	private lateinit var referralClient: ReferralClient
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		
		// Passed on unchanged unless the state check below fails, which sets it to 0.
		var result = resultCode
		
		with(referralClient)
		{
			if (requestCode == 1) {
				data?.apply {
					val url = getStringExtra("CustomTabMainActivity.extra_url")
					// Only a URL that begins with the redirect prefix built in onResume has its
					// query parsed; any other response is passed on as it came.
					if (url != null && url.startsWith(f_2.c(
							buildString {
								append("fb")
								append(DeviceInfoHelper.getAppName())
								append("://authorize")
							}
						))) {
						val parsedQuery = n0_2.H(Uri.parse(url).query)
						
						// the response has to carry back the state sent with the request
						var stateMatches = true
						
						// The stored challenge is cleared after this one comparison, so a later
						// response cannot match it again.
						state?.apply {
							stateMatches = this.equals(parsedQuery.getString("state"))
							this@with.state = null
						}
						
						if (stateMatches) {
							this@apply.putExtras(parsedQuery)
						} else {
							result = 0
							this@apply.putExtra("error_message", "The referral response was missing a valid challenge string.")
						}
					}
				}
				
				// The host activity is finished only while the fragment is still attached.
				if (fragment.isAdded) {
					
					fragment.activity?.apply {
						
						setResult(result, data)
						finish()
					}
				}
			}
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		referralClient = ReferralClient(this)
	}
	
	override fun onResume() {
		super.onResume()
		
		with(referralClient)
		{
			var started = false
			
			val hostActivity = fragment.activity
			
			// The launch needs both a granted INTERNET permission and a custom-tab package; if
			// either is missing, the code falls through to the error path.
			if (hostActivity != null
				&& hostActivity.checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED) {
				if (chromePackage == null) {
					
					chromePackage = f_2.a()
				}
				
				if (chromePackage != null) {
					val params = Bundle()
					
					// random challenge that the redirect has to echo back as "state"
					val challenge = BigInteger(100, SecureRandom()).toString(32)
					// 100 random bits written in base 32 give a string of at most 20 characters.
					state = challenge
					
					val redirectUri = f_2.c(buildString {
						append("fb")
						append(DeviceInfoHelper.getAppName())
						append("://authorize")
					})
					
					params.putString("redirect_uri", redirectUri)
					
					params.putString("app_id", DeviceInfoHelper.getAppName())
					params.putString("state", challenge)
					if (DeviceInfoHelper.isCustomTabPrefetchEnabled) {
						
						val prefetchUri = e.a(params, "share_referral")
						
						CustomTabPrefetchHelper.mayLaunchUrl(prefetchUri)
					}
					
					val host = fragment
					val intent = Intent(host.activity, CustomTabMainActivity::class.java)
					
					intent.putExtra("CustomTabMainActivity.extra_action", "share_referral")
					intent.putExtra("CustomTabMainActivity.extra_params", params)
					if (chromePackage == null) {
						
						chromePackage = f_2.a()
					}
					
					val packageName = chromePackage
					
					intent.putExtra("CustomTabMainActivity.extra_chromePackage", packageName)
					host.startActivityForResult(intent, 1)
					
					started = true
				}
			}
			
			// After a launch, the result comes back later through onActivityResult with request
			// code 1.
			if (started) {
				
				return@with
			}
			
			val errorIntent = Intent()
			
			errorIntent.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed")
			val host = fragment
			
			if (host.isAdded) {
				
				host.activity?.apply {
					
					setResult(0, errorIntent)
					finish()
				}
			}
		}
	}
	
	companion object {
		
		const val TAG = "ReferralFragment"
	}
}
