/*
 * Signs a user in. On creation it calls the clearing methods of SharedPre and the view model's
 * cleardata; each submit tap then shows the progress bar and sends the typed username and password
 * through the Retrofit login call. A valid reply is stored as a UserModel, its two tokens go to
 * SharedPre, and control moves to SplashActivity. Any other reply or a transport failure keeps the
 * user here with a message.
 */
package com.aldefen.vpntwo.ir.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.aldefen.vpntwo.databinding.ActivityLoginBinding
import com.aldefen.vpntwo.remote.api.ApiClient
import com.aldefen.vpntwo.remote.api.ApiInterface
import com.aldefen.vpntwo.remote.api.model.login.LoginResponse
import com.aldefen.vpntwo.remote.local.SharedPre
import com.aldefen.vpntwo.remote.local.room.UserModel
import com.aldefen.vpntwo.remote.viewmodel.ViewModelUsers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {

    lateinit var usernames: EditText
    lateinit var password: EditText
    lateinit var binding: ActivityLoginBinding
    lateinit var viewModelUsers: ViewModelUsers
    lateinit var prg: ProgressBar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModelUsers = ViewModelProvider(this)[ViewModelUsers::class.java]

        prg = binding.progresLogin

        // This runs on every creation, including recreation after rotation, so these clear calls
        // repeat before each fresh login attempt.
        SharedPre(this).clearUserToken()
        SharedPre(this).clearCToken()
        viewModelUsers.cleardata()

        usernames = binding.usernameLogin
        password = binding.passwordLogin

        binding.submitLogin.setOnClickListener {
            // The spinner is hidden in both onResponse branches and in onFailure.
            prg.visibility = View.VISIBLE
            getdata()
        }

    }




    /**
     * The fields are read when the coroutine body runs, so the credentials sent are the ones typed
     * at the time of the tap.
     */
    fun getdata(){
        var apiInterface = ApiClient.getInstance().create(ApiInterface::class.java)

        // enqueue returns at once, so this coroutine ends straight away and the result arrives
        // later in a callback.
        lifecycleScope.launchWhenCreated {
            // This only catches exceptions thrown while building or enqueueing the call, because
            // the callbacks run after the block has finished.
            try {
                apiInterface.login(usernames.text.toString(),password.text.toString()).enqueue(object: Callback<LoginResponse>{
                    override fun onResponse(
                        call: Call<LoginResponse>,
                        response: Response<LoginResponse>
                    ) {
                        // A non-2xx reply has a null body, so it also falls to the else branch and
                        // is shown as wrong credentials.
                        if (response.body()?.valid == true){

                            // A missing field is stored as the text "null", because toString on a
                            // null value returns that string.
                            val userModel = UserModel(
                                response.body()?.username.toString(),
                                response.body()?.expireDate.toString(),
                                response.body()?.message.toString())
                            viewModelUsers.insert(userModel)

                            prg.visibility = View.GONE
                            Toast.makeText(this@LoginActivity, "Login was successfully", Toast.LENGTH_LONG).show()
                            SharedPre(this@LoginActivity).setUserToken(response.body()!!.token.toString())
                            SharedPre(this@LoginActivity).setCToken(response.body()!!.connection_token.toString())

                            val intent = Intent(this@LoginActivity, SplashActivity::class.java)
                            startActivity(intent)
                            // finish removes this screen from the back stack, so Back from
                            // SplashActivity does not return to the login form.
                            finish()


                        } else {
                            prg.visibility = View.GONE
                            Toast.makeText(this@LoginActivity, "Incorrect Username or password", Toast.LENGTH_LONG).show()
                        }
                    }

                    // Retrofit calls this for transport or parsing errors, while HTTP error codes
                    // go to onResponse instead.
                    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                        prg.visibility = View.GONE
                        val snackbar = Snackbar.make(
                            binding.root, "Connection Error", Snackbar.LENGTH_LONG
                        )
                        snackbar.show()
                    }

                })
            }catch (e:Exception) {
                Log.e("Error", e.toString())
            }
        }

    }
}
