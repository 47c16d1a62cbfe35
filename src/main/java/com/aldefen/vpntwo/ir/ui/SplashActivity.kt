/*
 * Runs the startup sequence shown behind the splash layout. It first asks the backend whether this
 * app version needs an update, then probes a list of server addresses until one answers, then
 * either reuses stored tokens or logs in for new ones, and finally fetches ad values and opens
 * MainActivity with them. Each network step is started from the success callback of the step
 * before it, so a failure or an unmatched result ends the chain at that step with the splash still
 * on screen. Status and server entries in SharedPre are cleared on every launch, and the probed
 * server and login tokens are saved there.
 */
package com.aldefen.vpntwo.ir.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.aldefen.vpntwo.BuildConfig
import com.aldefen.vpntwo.databinding.ActivitySplashBinding
import com.aldefen.vpntwo.remote.api.ApiClient
import com.aldefen.vpntwo.remote.api.ApiInterface
import com.aldefen.vpntwo.remote.api.model.admob.AdmobResponse
import com.aldefen.vpntwo.remote.api.model.login.LoginResponse
import com.aldefen.vpntwo.remote.api.model.update.UpdateResponse
import com.aldefen.vpntwo.remote.config.ViewModelvpn
import com.aldefen.vpntwo.remote.local.SharedPre
import com.aldefen.vpntwo.ui.MainActivity
import com.aldefen.vpntwo.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class SplashActivity : AppCompatActivity() {

    var next: Boolean = false
    lateinit var ctx: Context
    lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var sharedPre: SharedPre
    /**
     * Both tokens are read once here. checkScreen decides from these copies, so tokens saved later
     * by getlogin are never reread in this activity.
     */
    lateinit var userToken: String
    lateinit var cToken: String

    private lateinit var viewModelvpn: ViewModelvpn
    private lateinit var binding: ActivitySplashBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        sharedPre = SharedPre(this)
        sharedPre.clearStatus()
        // Clearing the stored server means serverOne can only hold an address reached during this
        // launch. The probe loop relies on that to decide when to stop.
        sharedPre.clearServer()

        userToken= sharedPre.userToken
        cToken=sharedPre.cToken


        ctx = this
        //logEvent
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "app_opened")
        firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        // The ViewModel must exist before getupdate runs, because the update callback can reach
        // getservers, which uses it.
        viewModelvpn = ViewModelProvider(this).get(ViewModelvpn::class.java)


        getupdate()
    }

    private fun getupdate(){
        val apiInterface = ApiClient.getInstance().create(ApiInterface::class.java)
        // Retrofit's enqueue is asynchronous. This try therefore only catches exceptions thrown
        // while creating or enqueuing the call, not errors raised inside the callbacks.
        lifecycleScope.launchWhenCreated {
            try {
                apiInterface.update(BuildConfig.VERSION_NAME).enqueue(object : Callback<UpdateResponse> {
                    override fun onFailure(call: Call<UpdateResponse>, t: Throwable) {
                        val snackbar = Snackbar.make(binding.root, "Connection Error", Snackbar.LENGTH_LONG)
                        snackbar.show()
                    }

                    override fun onResponse(call: Call<UpdateResponse>, response: Response<UpdateResponse>) {
                        // Result 3 shows the required-update popup and goes no further. Result 1
                        // shows the optional popup and continues. Result 0 continues silently. Any
                        // other value, or a null body such as from an HTTP error, leaves the app
                        // on the splash screen.
                        when (response.body()?.result) {
                            3 -> {

                                popupview_update_required(this@SplashActivity, this@SplashActivity).show()

                            }
                            1 -> {

                                popupview_update_not_required(this@SplashActivity, this@SplashActivity).show()
                                getservers()
                            }
                            0 -> {
                                getservers()

                            }

                        }
                    }
                })

            } catch (e: Exception) {
                Log.e("Error Splash Login", e.toString())
            }

        }

    }

    fun getAdtoken() {

        val apiInterface = ApiClient.getInstance().create(ApiInterface::class.java)
        lifecycleScope.launchWhenCreated {
            try {
                apiInterface.admob().enqueue(object : Callback<AdmobResponse> {
                    override fun onFailure(call: Call<AdmobResponse>, t: Throwable) {
                        val snackbar = Snackbar.make(binding.root, "Connection Error", Snackbar.LENGTH_LONG)
                        snackbar.show()
                    }

                    override fun onResponse(call: Call<AdmobResponse>, response: Response<AdmobResponse>) {
                        try {
                            // If the manifest has no meta-data, assigning it to the non-null
                            // Bundle throws. The catch below absorbs that, so navigation still
                            // happens.
                            val ai: ApplicationInfo =
                                packageManager.getApplicationInfo(this@SplashActivity.packageName, PackageManager.GET_META_DATA)
                            val bundle: Bundle = ai.metaData
                            bundle.putString("com.google.android.gms.ads.APPLICATION_ID",response.body()?.appID.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // When the body is null, each extra becomes the literal string "null",
                        // because toString on a null value returns "null".
                        var intent = Intent(this@SplashActivity, MainActivity::class.java)
                        intent.putExtra("banner",response.body()?.nativeAdvanced.toString())
                        intent.putExtra("video",response.body()?.rewardedVideo.toString())
                        startActivity(intent)
                        // Finishing the splash removes it from the back stack, so pressing back in
                        // MainActivity does not return here.
                        finish()
                    }
                })

            } catch (e: Exception) {
                Log.e("Error Splash Login", e.toString())
            }

        }

    }

    fun getservers(){
        viewModelvpn.onGetAdress()
        // An observer is added on every call. Each value the LiveData emits reruns the whole probe
        // loop and then checkScreen.
        viewModelvpn.primaryResponse.observe(this) { response ->

            lifecycleScope.launch {
                for (item in response) {
                    var url1 = "http://"+Utils.decode(item.address)
                    // HttpURLConnection blocks, so each probe runs on the IO dispatcher. Only the
                    // loop control and checkScreen run on the main thread.
                    withContext(Dispatchers.IO) {

                        try {
                            val connection =
                                URL(url1).openConnection() as HttpURLConnection
                            connection.setRequestProperty(
                                "User-Agent",
                                "Mozilla/5.0 (Linux; Android 11; SM-A515F) AppleWebKit/537.36 (KHTML, like Gecko) Brave Chrome/89.0.4389.114 Mobile Safari/537.36"
                            )
                            connection.setRequestProperty("Connection", "close")
                            // Only the connect timeout is set. With three unreachable hosts, the
                            // loop can wait up to about 90 seconds before checkScreen runs.
                            connection.connectTimeout = 30000
                            connection.connect()
                            // Only HTTP 200 stores the address. Other status codes, or the
                            // exceptions caught below, leave serverOne empty, and the next item is
                            // tried.
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                Log.e("url", url1)

                                sharedPre.clearServer()
                                sharedPre.setServer(url1)
                            }
                            connection.disconnect()
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // stop probing once a reachable server has been stored
                    if (sharedPre.serverOne.isNullOrEmpty()) {


                    } else {
                        break
                    }
                }
                // checkScreen runs whether or not any server answered, including when the response
                // list is empty.
                checkScreen()
            }
        }
    }

    private fun checkScreen(){

        popupview_update_not_required(this@SplashActivity, this@SplashActivity).dismiss()
        // Both stored tokens must be non-empty to skip login. For example, userToken "abc" with
        // cToken "" still leads to getlogin.
        if (userToken.length > 0 && cToken.length > 0) {

           getAdtoken()
        }else{
            getlogin()
        }
    }





    private fun getlogin(){

        val apiInterface = ApiClient.getInstance().create(ApiInterface::class.java)
        lifecycleScope.launchWhenCreated {
            try {
                // Login uses fixed credentials. A valid response saves both tokens and moves on to
                // getAdtoken, where a missing token is saved as the string "null". An invalid
                // response only shows a toast and leaves the splash on screen.
                apiInterface.login("app","app").enqueue(object : Callback<LoginResponse> {
                    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                        val snackbar = Snackbar.make(binding.root, "Connection Error", Snackbar.LENGTH_LONG)
                        snackbar.show()
                    }

                    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                        // A null body compares unequal to true, so a missing response body takes
                        // the error-toast branch.
                        if (response.body()?.valid == true) {
                            Log.e("is true", "yes")
                            sharedPre.setUserToken(response.body()?.token.toString())
                            sharedPre.setCToken(response.body()?.connection_token.toString())
                            getAdtoken()

                        }else{
                            Toast.makeText(ctx,"Error Call with Support",Toast.LENGTH_LONG).show()
                        }
                    }
                })
            } catch (e: Exception) {
                Log.e("Error Splash Login", e.toString())
            }
        }
    }
}
